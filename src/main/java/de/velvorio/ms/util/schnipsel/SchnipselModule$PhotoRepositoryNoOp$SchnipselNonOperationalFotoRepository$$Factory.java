/*
 * Toothpick factory that builds the no-op photo repository, pulling both of its constructor
 * arguments from the scope it is asked in.
 */
package de.velvorio.ms.util.schnipsel;

import android.app.Application;

import de.velvorio.ms.util.schnipsel.database.DocumentDao;

import toothpick.Factory;
import toothpick.Scope;

public final class SchnipselModule$PhotoRepositoryNoOp$SchnipselNonOperationalFotoRepository$$Factory implements Factory<SchnipselModule.PhotoRepositoryNoOp.SchnipselNonOperationalFotoRepository> {

  @Override
  public SchnipselModule.PhotoRepositoryNoOp.SchnipselNonOperationalFotoRepository createInstance(
      Scope scope) {
    Scope current = getTargetScope(scope);
    // Both lookups need the scope to hold bindings for Application and DocumentDao, where
    // SchnipselModule.PhotoRepositoryNoOp binds the DAO and the Application must be bound by other
    // means.
    Application property0 = current.getInstance(Application.class);
    DocumentDao property1 = current.getInstance(DocumentDao.class);
    return new SchnipselModule.PhotoRepositoryNoOp.SchnipselNonOperationalFotoRepository(property0, property1);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
