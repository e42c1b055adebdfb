/*
 * Creates DocumentWorker for Toothpick, taking the constructor's Context and WorkerParameters from
 * the given scope and then letting the member injector fill the @Inject fields from that same
 * scope. No scope annotation is reported, so the requesting scope is used as it is.
 */
package com.elvonor.android.driver.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DocumentWorker$$Factory implements Factory<DocumentWorker> {
  private MemberInjector<DocumentWorker> memberInjector = new DocumentWorker$$MemberInjector();

  @Override
  public DocumentWorker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    WorkerParameters workerParams = targetScope.getInstance(WorkerParameters.class);
    DocumentWorker documentWorker =
        new DocumentWorker(context, workerParams);
    // Field injection runs after construction, so the injected fields are still null inside the
    // constructor.
    memberInjector.inject(documentWorker, targetScope);
    return documentWorker;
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
