package de.velvorio.ms.util.kiste.annotations;

public class Names {
    /** when generating default classes, a prefix is prepended on the name */
    public static final String DEFAULT_PREFIX = "DEFAULT_";
    /** appended to the class name if it is in a different module (same package though) **/
    public static final String POSTFIX = "Entwurf";
    /**
     * Package of the runtime classes such as AppLager and Encrypter.
     */
    public static final String RUNTIME_PACKAGE = "de.velvorio.ms.util.kiste.runtime";

}
