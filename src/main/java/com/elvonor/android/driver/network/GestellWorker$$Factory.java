/*
 * Creates GestellWorker for Toothpick, taking the constructor's Context and WorkerParameters from
 * the given scope and then filling the @Inject fields through the member injector. No scope
 * annotation is reported, so the requesting scope is used as it is.
 */
package com.elvonor.android.driver.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GestellWorker$$Factory implements Factory<GestellWorker> {
  private MemberInjector<GestellWorker> memberInjector = new GestellWorker$$MemberInjector();

  @Override
  public GestellWorker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    WorkerParameters workerParams = targetScope.getInstance(WorkerParameters.class);
    GestellWorker gestellWorker =
        new GestellWorker(context, workerParams);
    // Field injection runs after construction, so the injected fields are still null inside the
    // constructor.
    memberInjector.inject(gestellWorker, targetScope);
    return gestellWorker;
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
