package de.velvorio.ms.util.kiste.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates a {@link SharedPrefsKiste} field as encrypted, this attribute will be stored in an
 * encrypted manner, if the {@link KistenContext} is set to use encryption.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Encrypted {
    /**
     * defines which version of a kiste introduced this encrypted attribute, older versions
     * are treated as not encrypted
     */
    int sinceVersion() default 0;
}
