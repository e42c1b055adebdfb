/*
 * Creates a VorgangWorker by taking the Context and WorkerParameters from the given scope, passing
 * them to the constructor, and then filling the injected fields through
 * VorgangWorker$$MemberInjector. The target scope is the scope passed in, and no scope or
 * singleton annotation applies, so each call builds a new worker.
 */
package com.elvonor.android.driver.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VorgangWorker$$Factory implements Factory<VorgangWorker> {

  private MemberInjector<VorgangWorker> memberInjector = new VorgangWorker$$MemberInjector();

  @Override
  public VorgangWorker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    WorkerParameters workerParams = targetScope.getInstance(WorkerParameters.class);
    VorgangWorker vorgangWorker = new VorgangWorker(context, workerParams);
    // Field injection runs after construction, so the constructor must not use the injected
    // fields.
    memberInjector.inject(vorgangWorker, targetScope);
    return vorgangWorker;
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
