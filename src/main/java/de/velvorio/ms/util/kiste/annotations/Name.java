package de.velvorio.ms.util.kiste.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Change the value of the variable in the {@link SharedPrefsKiste} to be used as a key and
 * visible by other components other than the kiste itself. It may be usefull to expose e.g. a
 * key to another android component that cannot access the kiste directly.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Name {
    /**
     * If you leave the value at the default "" the value of the annotated variable is used. This
     * can also be any string.
     *
     * @return String to use as a name for the access to persistent storage.
     */
    String value() default "";
}
