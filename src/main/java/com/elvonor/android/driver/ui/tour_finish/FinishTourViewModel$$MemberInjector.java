/*
 * Assigns all six of FinishTourViewModel's injected fields by looking each type up in the given
 * Toothpick scope. Each field is written directly, so all of them must stay non-private. The
 * assignments run in order, so an exception from one lookup leaves the later fields unset.
 */
package com.elvonor.android.driver.ui.tour_finish;

import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.gears.tour.TourService;
import com.elvonor.android.driver.gears.vorgang.VorgangsService;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FinishTourViewModel$$MemberInjector implements MemberInjector<FinishTourViewModel> {
  @Override public void inject(FinishTourViewModel target, Scope scope) {
    target.deviceConfigKiste = scope.getInstance(DeviceConfigKiste.class);
    target.tourService = scope.getInstance(TourService.class);
    target.vorgangsRepository = scope.getInstance(VorgangsRepository.class);
    target.buchungsRepository = scope.getInstance(BuchungsRepository.class);
    target.vorgangsService = scope.getInstance(VorgangsService.class);
    target.syncService = scope.getInstance(SyncService.class);
  }
}
