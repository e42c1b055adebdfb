/*
 * Builds a Toothpick module that binds a database instance to its class. It also binds the return
 * type of each non-synthetic method the class declares to a provider that calls that method on the
 * instance.
 */
package de.velvorio.ms.util.trampolin.room;

import androidx.annotation.VisibleForTesting;
import androidx.room.RoomDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import toothpick.Lazy;
import toothpick.config.Module;

public class MagicDatabaseModuleBuilder {

  public <DB extends RoomDatabase> Module createModule(Class<DB> dbClass, DB db) {
    final Module module = new Module();
    bindDatabaseToModule(module, dbClass, db);
    return module;
  }

  @VisibleForTesting
  <DB extends RoomDatabase> void bindDatabaseToModule(Module module, Class<DB> dbClass, DB db) {
    module.bind(dbClass).toInstance(db);
    final Method[] methods = dbClass.getDeclaredMethods();
    for (final Method method : methods) {
      if (!method.isSynthetic()) {
        module.bind((Class) method.getReturnType()).toProviderInstance(new Lazy<Object>() {
          @Override
          public Object get() {
            // The method runs on each provider call, and a reflection failure yields null instead
            // of an exception.
            try {
              return method.invoke(db);
            } catch (IllegalAccessException | InvocationTargetException e) {
              return null;
            }
          }
        });
      }
    }
  }
}
