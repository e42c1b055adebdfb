/*
 * Stores document files on disk and keeps a matching database row for each one, through a
 * `DocumentDaoDelegate`. An insert first copies the source file to a new path built from a
 * `DocumentParent` and a random file name, and writes the row only if the copy succeeded. Deletes
 * remove the file first and drop the row only once the file is gone. Queries by id, entity, type
 * or all rows come as blocking lists for worker threads or as `LiveData` for the UI.
 */
package de.velvorio.ms.util.schnipsel.database;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import de.velvorio.ms.util.schnipsel.Util;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Subclasses provide `createNewModel`; everything else works through the `Document` setters and
 * getters.
 */
public abstract class DocumentRepository<Model extends Document<PrimaryKeyType>, PrimaryKeyType> {

    private final Context context;
    private final DocumentDaoDelegate<Model, PrimaryKeyType> dao;

    /**
     * The context is kept for resolving the storage root and the app label.
     */
    protected DocumentRepository(Application context, DocumentDao<Model> dao, String tableName, String primaryKeyRowName) {
        this.context = context;
        this.dao = new DocumentDaoDelegate<>(dao, tableName, primaryKeyRowName);
    }

    @NonNull
    protected abstract Model createNewModel();

    @WorkerThread
    public PrimaryKeyType insertDocumentBlocking(DocumentParent parent, File file) {
        return insertDocumentBlocking(null, null, parent, file);
    }

    @WorkerThread
    public PrimaryKeyType insertDocumentBlocking(String name, DocumentParent parent, File file) {
        return insertDocumentBlocking(name, null, parent, file);
    }

    @WorkerThread
    public PrimaryKeyType insertDocumentBlocking(@Nullable String name, @Nullable String description, DocumentParent parent, File file) {
        Model model = createNewModel();
        if (!TextUtils.isEmpty(name)) {
            model.setName(name);
        }
        if (!TextUtils.isEmpty(description)) {
            model.setDescription(description);
        }
        model.setBaseDir(getRoot(parent.useExternalStorage()).getAbsolutePath());
        model.setTypeDir(parent.getTypeDir());
        model.setEntityDir(parent.getEntityDir());
        // The stored name is a random UUID plus the source extension. For example, `Scan.PNG`
        // becomes `<uuid>.png`, so two inserts of the same file never share a name.
        model.setFileName(UUID.randomUUID().toString() + getExtension(file));
        model.setExternalStorage(parent.useExternalStorage());
        model.setLastModified(file.lastModified());

        File photoFile = model.getPhotoFile();

        // `&&` short-circuits: the copy runs only if the parent directory exists or could be
        // created. If either step fails, no row is written and the method returns null.
        boolean success = ensureDir(photoFile.getParentFile()) && Util.copyFile(file, photoFile);

        if (success) {
            Long rowId = dao.insertDocumentBlocking(model);
            // check the class of id field. if it is of type long, return the inserted row_id otherwise the primaryKey
            if (model.getPrimaryKey().getClass() != Long.class) {
                return model.getPrimaryKey();
            }
            // A non-positive row id from the insert yields null.
            return rowId > 0 ? (PrimaryKeyType) rowId : null;
        }
        return null;
    }

    @WorkerThread
    public PrimaryKeyType updateDocumentBlocking(Model model) {
        // The stored timestamp is refreshed from the file before the update. The key is returned
        // only when exactly one row changed.
        model.setLastModified(model.getPhotoFile().lastModified());
        return (dao.updateDocumentBlocking(model) == 1) ? model.getPrimaryKey() : null;
    }

    @WorkerThread
    public Model getDocumentForIdBlocking(PrimaryKeyType id) {
        return dao.getForIdBlocking(id);
    }

    @WorkerThread
    public List<Model> getDocumentsForEntityBlocking(DocumentParent parent) {
        return dao.getAllForEntityBlocking(parent);
    }

    @WorkerThread
    public List<Model> getDocumentsForTypeBlocking(DocumentParent parent) {
        return dao.getAllForTypeBlocking(parent);
    }

    @WorkerThread
    public List<Model> getAllDocumentsBlocking() {
        return dao.getAllBlocking();
    }

    @WorkerThread
    public boolean deleteDocumentBlocking(Model model) {
        // The row is removed only when the file no longer exists afterwards. The result reports
        // only the file delete. For example, if the file was already missing, `delete` returns
        // false but `exists` is also false, so the row is removed and the method returns false.
        boolean fileDeleted = model.getPhotoFile().delete();
        if (!model.getPhotoFile().exists()) {
            dao.deleteDocumentBlocking(model);
        }
        return fileDeleted;
    }

    @WorkerThread
    public boolean deleteDocumentsForEntityBlocking(DocumentParent parent) {
        List<Model> allForEntity = dao.getAllForEntityBlocking(parent);
        // The loop stops at the first false result, and documents deleted before it stay deleted.
        // An entry whose file was already missing therefore ends the loop too.
        for (Model document : allForEntity) {
            if (!deleteDocumentBlocking(document)) {
                return false;
            }
        }
        return true;
    }

    @WorkerThread
    public boolean deleteDocumentsForTypeBlocking(DocumentParent parent) {
        List<Model> allForType = dao.getAllForTypeBlocking(parent);
        // This loop has the same early stop as the entity variant.
        for (Model document : allForType) {
            if (!deleteDocumentBlocking(document)) {
                return false;
            }
        }
        return true;
    }

    @WorkerThread
    public int deleteEntriesWithoutFilesBlocking() {
        int count = 0;
        // Cleans up rows whose file has disappeared and returns how many were removed.
        for (Model document : dao.getAllBlocking()) {
            if (!document.getPhotoFile().exists()) {
                dao.deleteDocumentBlocking(document);
                count++;
            }
        }
        return count;
    }

    @UiThread
    public LiveData<Model> getDocumentForId(PrimaryKeyType id) {
        return dao.getForId(id);
    }

    @UiThread
    public LiveData<List<Model>> getDocumentsForEntity(DocumentParent parent) {
        return dao.getAllForEntity(parent);
    }

    @UiThread
    public LiveData<List<Model>> getDocumentsForType(DocumentParent parent) {
        return dao.getAllForType(parent);
    }

    @UiThread
    public LiveData<List<Model>> getAllDocuments() {
        return dao.getAll();
    }

    private boolean ensureDir(File directory) {
        // A null directory, such as a path with no parent, counts as failure.
        return directory != null &&
                (directory.exists() || directory.mkdirs());
    }

    private String getApplicationName() {
        ApplicationInfo aInfo = context.getApplicationInfo();
        int stringId = aInfo.labelRes;
        // The label is resolved in order: the label resource if `labelRes` is non-zero, otherwise
        // `nonLocalizedLabel`, otherwise the package name.
        return stringId == 0 ? aInfo.nonLocalizedLabel != null ? aInfo.nonLocalizedLabel.toString() : aInfo.packageName : context.getString(stringId);
    }

    private File getRoot(boolean externalStorage) {
        if (externalStorage) {
            // A missing write permission is only logged; the external path is still returned, so
            // the later directory creation or copy is where the failure shows.
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.e("DocumentRepository", "getRoot(useExternalStorage): Manifest.permission.WRITE_EXTERNAL_STORAGE is missing for this operation");
            }
            return new File(Environment.getExternalStorageDirectory(), getApplicationName());
        }
        return context.getFilesDir();
    }

    public String getExtension(File file) {
        String path = file.getName();
        int lastIndexOfDot = path.lastIndexOf(".");
        // `> 0` treats a name that starts with its only dot, such as `.nomedia`, as having no
        // extension. The result includes the dot and is lower-cased: `a.JPG` gives `.jpg`, while
        // `a` gives `""`.
        if (lastIndexOfDot > 0) {
            return path.substring(lastIndexOfDot).toLowerCase();
        }
        return "";
    }


}
