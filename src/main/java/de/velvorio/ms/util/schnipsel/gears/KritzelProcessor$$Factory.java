/*
 * Toothpick factory that builds a new KritzelProcessor through its no-argument constructor on
 * every createInstance call. It reports no scope or singleton annotation and targets the root
 * scope it receives.
 */
package de.velvorio.ms.util.schnipsel.gears;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KritzelProcessor$$Factory implements Factory<KritzelProcessor> {
  @Override
  public KritzelProcessor createInstance(Scope scope) {
    return new KritzelProcessor();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope rootScope) {
    return rootScope;
  }
}
