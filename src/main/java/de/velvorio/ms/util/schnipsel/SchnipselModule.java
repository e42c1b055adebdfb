/*
 * Toothpick module that binds DocumentRepository to a repository class the caller chooses. Its
 * nested PhotoRepositoryNoOp variant selects a non-operational repository and a DocumentDao whose
 * operations only log an error and then return null, zero or nothing. With it, code that depends
 * on the repository can run without a working database.
 */
package de.velvorio.ms.util.schnipsel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import de.velvorio.ms.util.schnipsel.database.Document;
import de.velvorio.ms.util.schnipsel.database.DocumentDao;
import de.velvorio.ms.util.schnipsel.database.DocumentRepository;

import java.util.List;

import javax.inject.Inject;

import toothpick.config.Module;

public class SchnipselModule extends Module {
    public SchnipselModule(Class<? extends DocumentRepository> productionRepository) {
        // Requests for DocumentRepository in a scope that installs this module are served by
        // productionRepository.
        this.bind(DocumentRepository.class).to(productionRepository);
    }

    public static class PhotoRepositoryNoOp extends SchnipselModule {
        public PhotoRepositoryNoOp() {
            super(SchnipselNonOperationalFotoRepository.class);
            // The no-op repository's constructor takes a DocumentDao, so its factory resolves that
            // argument through this binding.
            this.bind(DocumentDao.class).to(SchnipselNonOperationalDocumentDao.class);
        }

        static class NonOperationalDocument extends Document<String> {
            @Override
            public String getPrimaryKey() {
                warnDeveloper();
                return "";
            }
        }

        /**
         * Each DAO method and getPrimaryKey calls this, so every use shows up at error level under
         * the SCHNIPSEL tag.
         */
        public static void warnDeveloper() {
            Log.e("SCHNIPSEL", "NON OPERATIONAL REPOSITORY IN USE");
        }

        static class SchnipselNonOperationalFotoRepository extends DocumentRepository {

            @Inject
            protected SchnipselNonOperationalFotoRepository(Application application, DocumentDao documentDao) {
                super(application, documentDao, "noop", "noop");
            }

            @Override
            protected Document createNewModel() {
                // Models this repository creates are NonOperationalDocument instances, whose
                // primary key lookup also logs the warning.
                return new NonOperationalDocument();
            }
        }

        static class SchnipselNonOperationalDocumentDao implements DocumentDao<NonOperationalDocument> {

            @Inject
            public SchnipselNonOperationalDocumentDao() {
            }

            @Override
            public Long insertDocumentBlocking(NonOperationalDocument document) {
                warnDeveloper();
                // Callers get null instead of a row id.
                return null;
            }

            @Override
            public int updateDocumentBlocking(NonOperationalDocument document) {
                warnDeveloper();
                return 0;
            }

            @Override
            public void deleteDocumentBlocking(NonOperationalDocument document) {
                warnDeveloper();
            }

            @Override
            public NonOperationalDocument getBlocking(SupportSQLiteQuery query) {
                warnDeveloper();
                return null;
            }

            @Override
            public List<NonOperationalDocument> getListBlocking(SupportSQLiteQuery query) {
                warnDeveloper();
                // Like the other query methods, this returns null instead of a list or LiveData,
                // so callers must check for null before iterating or observing.
                return null;
            }

            @Override
            public LiveData<NonOperationalDocument> get(SupportSQLiteQuery query) {
                warnDeveloper();
                return null;
            }

            @Override
            public LiveData<List<NonOperationalDocument>> getList(SupportSQLiteQuery query) {
                warnDeveloper();
                return null;
            }
        }
    }
}
