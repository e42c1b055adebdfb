/*
 * Fills QrInitializationViewModel's two package-visible fields from the Toothpick scope:
 * deviceConfigKiste first, then apiService, each resolved by its class.
 */
package com.elvonor.android.driver.ui.qr_initialization;

import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.ApiService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class QrInitializationViewModel$$MemberInjector implements MemberInjector<QrInitializationViewModel> {
  @Override public void inject(QrInitializationViewModel target, Scope scope) {
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
    target.apiService = scope.getInstance(ApiService.class);
  }
}
