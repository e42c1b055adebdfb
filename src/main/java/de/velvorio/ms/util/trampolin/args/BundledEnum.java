/*
 * Names the bundle key where an enum constant's name is stored; defaultValue() is the name read
 * when the key is absent.
 */
package de.velvorio.ms.util.trampolin.args;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface BundledEnum {
    String key();
    String defaultValue() default "";
}
