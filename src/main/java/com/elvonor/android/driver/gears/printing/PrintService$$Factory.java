/*
 * Builds a PrintService for Toothpick. createInstance takes the Application from the given scope
 * and passes it to the constructor. PrintService$$MemberInjector then fills the @Inject fields, so
 * those fields are still null while the PrintService constructor runs.
 */
package com.elvonor.android.driver.gears.printing;

import android.app.Application;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Code generated automatically by Toothpick
 * Do not modify by hand.
 */
public final class PrintService$$Factory implements Factory<PrintService> {

  private MemberInjector<PrintService> memberInjector = new PrintService$$MemberInjector();

  @Override
  public PrintService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    PrintService printService = new PrintService(application);
    memberInjector.inject(printService, targetScope);
    return printService;
  }

  /**
   * Returns the caller's scope unchanged, so the Application and the members are looked up where
   * the request came in.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
