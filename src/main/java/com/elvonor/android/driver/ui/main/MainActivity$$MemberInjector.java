/*
 * Sets MainActivity's two injected fields from the given Toothpick scope. MainActivity$$Factory
 * calls this right after constructing the activity.
 */
package com.elvonor.android.driver.ui.main;

import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivity$$MemberInjector implements MemberInjector<MainActivity> {
  @Override
  public void inject(MainActivity target, Scope scope) {
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
    target.syncService = scope.getInstance(SyncService.class);
  }
}
