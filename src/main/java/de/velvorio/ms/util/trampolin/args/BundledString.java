/*
 * Runtime-retained marker telling MagicFactory the bundle key of a String parameter;
 * defaultValue() is returned when the key is absent.
 */
package de.velvorio.ms.util.trampolin.args;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface BundledString {
    String key();
    String defaultValue() default "";
}
