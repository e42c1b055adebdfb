package de.velvorio.ms.util.schnipsel.database;

import androidx.room.Ignore;

import java.io.File;

/**
 * Base of every document row: the file lives at baseDir/typeDir/entityDir/fileName, the row keeps
 * those parts plus a name, a description and the file's last modification time. The subclass
 * declares the primary key column.
 */
public abstract class Document<PK> {

    private String baseDir;

    private String typeDir;

    private String entityDir;

    private String fileName;

    /**
     * Stored only. getPhotoFile does not read it; the location comes from baseDir alone.
     */
    private boolean externalStorage;

    private String name;

    private String description;

    /**
     * A stored value, not read from the file by this class.
     */
    private long lastModified;

    /**
     * Whatever the subclass uses as its key column.
     */
    public abstract PK getPrimaryKey();

    /**
     * The file is not a column; it is built from the stored directory parts.
     */
    @Ignore
    public File getPhotoFile() {
        // A null baseDir gives a path starting at typeDir. A null typeDir, entityDir or fileName
        // throws NullPointerException.
        return new File(new File(new File(baseDir, typeDir), entityDir), fileName);
    }

    public String getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public String getTypeDir() {
        return typeDir;
    }

    public void setTypeDir(String typeDir) {
        this.typeDir = typeDir;
    }

    public String getEntityDir() {
        return entityDir;
    }

    public void setEntityDir(String entityDir) {
        this.entityDir = entityDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isExternalStorage() {
        return externalStorage;
    }

    public void setExternalStorage(boolean externalStorage) {
        this.externalStorage = externalStorage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
