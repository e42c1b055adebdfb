/*
 * Toothpick member injector for DashboardViewModel. inject looks up six dependencies in the given
 * scope by class and assigns each one directly into a package-private @Inject field of the view
 * model. These fields stay null until inject has run, and onAttachedToLifecycle reads
 * deviceConfigKiste and the repositories.
 */
package com.elvonor.android.driver.ui.dashboard;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.gears.tour.TourService;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DashboardViewModel$$MemberInjector implements MemberInjector<DashboardViewModel> {
  @Override public void inject(DashboardViewModel target, Scope scope) {
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
    target.tourRepository = scope.getInstance(TourRepository.class);
    target.tourService = scope.getInstance(TourService.class);
    target.buchungsRepository = scope.getInstance(BuchungsRepository.class);
    target.syncService = scope.getInstance(SyncService.class);
  }
}
