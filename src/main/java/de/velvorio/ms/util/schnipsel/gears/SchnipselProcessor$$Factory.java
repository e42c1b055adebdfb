/*
 * Builds each SchnipselProcessor with its no-argument constructor, taking nothing from the scope,
 * and reports the type as neither scoped nor a singleton, so the given scope is returned
 * unchanged.
 */
package de.velvorio.ms.util.schnipsel.gears;

import toothpick.Factory;
import toothpick.Scope;

public final class SchnipselProcessor$$Factory implements Factory<de.velvorio.ms.util.schnipsel.gears.SchnipselProcessor> {
  @Override public de.velvorio.ms.util.schnipsel.gears.SchnipselProcessor createInstance(Scope scope) {
    return new de.velvorio.ms.util.schnipsel.gears.SchnipselProcessor();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
