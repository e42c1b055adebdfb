/*
 * Builds a new EmailService with no dependencies each time Toothpick asks; no scope annotation is
 * reported, so this factory does not share instances.
 */
package com.elvonor.android.driver.network;

import toothpick.Factory;
import toothpick.Scope;

public final class EmailService$$Factory implements Factory<EmailService> {
  @Override
  public EmailService createInstance(Scope scope) {
    EmailService emailService = new EmailService();
    return emailService;
  }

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
