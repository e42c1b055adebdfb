package de.velvorio.ms.util.kiste.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Find this annotation on a {@link SharedPrefsKiste} or {@link FileKiste} to support
 * other features like migration or inclusion information.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Kiste {
    /**
     * Set the version of this kiste.
     *
     * If the version is set to something greater than 0, this kiste becomes a migrateable kiste.
     * Migration then is considered to be supported by this kiste, therefore an implementation of the
     * method {@link SharedPrefsKiste#migrate(de.velvorio.ms.util.kiste.model.Migration)} is required.
     *
     * After every change of the stored tuple layout of an annotated kiste, a new migration has to
     * be written down to support users to migrate from an existing app installation from an older
     * version of the app to a newer version.
     *
     * Usually this affects every {@link SharedPrefsKiste} or {@link FileKiste} in the
     * project.
     */
    int version() default 0;

    /**
     * in case you want to generate a inclusion list in another module,
     * e.g. the lager is part of a library
     */
    boolean generateSyncMethods() default false;

    /**
     * A {@link SharedPrefsKiste} can run multiple instances of itself for different objects. By default these access
     * the apps preference store. With the use of a {@link SimpleKistenContext} you can set the context to access the store
     * for a user or any other entity. Through these entities you are akle to enable multiuser capabilities for an app.
     *
     * @return name of this instance and the corresponding file in the apps preference store
     */
    String prefsName() default "";


    /**
     * A kiste can have amy subkisten it should go over when copying. This should only be set if you know what you are doing.
     *
     * @return true if you want to enable subkisten
     */
    boolean enableSubkisten() default false;
}
