/*
 * Toothpick factory that builds the no-op document DAO through its no-argument constructor, taking
 * nothing from the scope.
 */
package de.velvorio.ms.util.schnipsel;

import toothpick.Factory;
import toothpick.Scope;

public final class SchnipselModule$PhotoRepositoryNoOp$SchnipselNonOperationalDocumentDao$$Factory implements Factory<SchnipselModule.PhotoRepositoryNoOp.SchnipselNonOperationalDocumentDao> {

  @Override
  public SchnipselModule.PhotoRepositoryNoOp.SchnipselNonOperationalDocumentDao createInstance(Scope scope) {
    return new SchnipselModule.PhotoRepositoryNoOp.SchnipselNonOperationalDocumentDao();
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means the instance is built in whichever scope asks for
    // it.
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
