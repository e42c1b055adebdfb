package de.velvorio.ms.util.schnipsel.database;

/**
 * Names the typeDir/entityDir folder pair under which a document file is stored and queried.
 */
public interface DocumentParent {

    String getTypeDir();

    String getEntityDir();

    /**
     * @return true if all files should be stored on external storage
     */
    boolean useExternalStorage();

}
