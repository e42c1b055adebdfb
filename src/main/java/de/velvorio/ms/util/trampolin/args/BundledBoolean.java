/*
 * Runtime-retained marker telling MagicFactory the bundle key of a boolean parameter;
 * defaultValue() is used when the key is absent.
 */
package de.velvorio.ms.util.trampolin.args;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface BundledBoolean {
    String key();
    boolean defaultValue() default false;
}
