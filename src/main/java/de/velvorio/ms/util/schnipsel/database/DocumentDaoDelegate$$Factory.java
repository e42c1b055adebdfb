/*
 * Builds a `DocumentDaoDelegate` for the Toothpick injector by resolving the DAO and the two name
 * strings from the scope it is given. It creates a new delegate on every call and marks itself as
 * neither scoped nor a singleton.
 */
package de.velvorio.ms.util.schnipsel.database;

import toothpick.Factory;
import toothpick.Scope;

public final class DocumentDaoDelegate$$Factory implements Factory<DocumentDaoDelegate> {

@Override
public DocumentDaoDelegate createInstance(Scope scope) {
        // The target scope is the caller's own scope, so all three dependencies are looked up
        // there.
        Scope targetScope = getTargetScope(scope);
        DocumentDao documentDao = targetScope.getInstance(DocumentDao.class);
        String tableName = targetScope.getInstance(String.class);
        String primaryKeyRowName = targetScope.getInstance(String.class);
        // The diamond gives the delegate raw type arguments, because the DAO is resolved as a raw
        // `DocumentDao`.
        return new DocumentDaoDelegate<>(documentDao, tableName, primaryKeyRowName);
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
