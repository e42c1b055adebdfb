/*
 * Maps a class to the Toothpick MemberInjector that fills the injected members of an existing
 * instance, for twenty classes of the driver app. Its structure mirrors FactoryRegistry: the
 * constructor fills a name-to-index table, getMemberInjector looks up the class's fully qualified
 * name and picks a group from the index, and a switch creates a new injector for that index.
 * Unlisted classes are passed on to the inherited child-registry lookup. The set of classes
 * differs from FactoryRegistry's: the view models appear only here, and the repositories only
 * there.
 */
package com.elvonor.android.driver;

import com.elvonor.android.driver.gears.printing.PrintService$$MemberInjector;
import com.elvonor.android.driver.gears.vorgang.VorgangsService$$MemberInjector;
import com.elvonor.android.driver.network.DocumentWorker$$MemberInjector;
import com.elvonor.android.driver.network.GestellWorker$$MemberInjector;
import com.elvonor.android.driver.network.VorgangWorker$$MemberInjector;
import com.elvonor.android.driver.ui.dashboard.DashboardViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.gestell.GestellFragment$$MemberInjector;
import com.elvonor.android.driver.ui.gestell.GestellViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.history.HistoryViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.login.LoginViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.main.MainActivity$$MemberInjector;
import com.elvonor.android.driver.ui.print.PrintViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.signature.SignatureViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.vorgang.VorgangsFragment$$MemberInjector;
import com.elvonor.android.driver.ui.vorgang.VorgangsViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel$$MemberInjector;
import com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel$$MemberInjector;

import java.util.HashMap;
import java.util.Map;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

public final class MemberInjectorRegistry extends AbstractMemberInjectorRegistry {

  /**
   * Keys are Class.getName() strings and values are case labels in getFromGroup0. The index of a
   * name must equal the case that builds that class's injector, because the cast there is
   * unchecked. Indices are local to this registry: VorgangsService is 1 here but 8 in
   * FactoryRegistry.
   */
  private final Map<String, Integer> classNameToIndex = new HashMap<>();

  @SuppressWarnings("unchecked")
  public MemberInjectorRegistry() {
    // Runs once per instance, so the table is complete before any lookup reads it. Nothing writes
    // to the map afterwards.
    registerGroup0();
  }

  /**
   * Twenty entries, indices 0 to 19 without gaps. A class listed in FactoryRegistry but not here,
   * such as TourRepository, gets no injector from this registry and its lookup goes to the
   * children.
   */
  private void registerGroup0() {
    classNameToIndex.put("com.elvonor.android.driver.gears.printing.PrintService", 0);
    classNameToIndex.put("com.elvonor.android.driver.gears.vorgang.VorgangsService", 1);
    classNameToIndex.put("com.elvonor.android.driver.network.DocumentWorker", 2);
    classNameToIndex.put("com.elvonor.android.driver.network.GestellWorker", 3);
    classNameToIndex.put("com.elvonor.android.driver.network.VorgangWorker", 4);
    classNameToIndex.put("com.elvonor.android.driver.ui.dashboard.DashboardViewModel", 5);
    classNameToIndex.put("com.elvonor.android.driver.ui.gestell.GestellFragment", 6);
    classNameToIndex.put("com.elvonor.android.driver.ui.gestell.GestellViewModel", 7);
    classNameToIndex.put("com.elvonor.android.driver.ui.history.HistoryViewModel", 8);
    classNameToIndex.put("com.elvonor.android.driver.ui.login.LoginViewModel", 9);
    classNameToIndex.put("com.elvonor.android.driver.ui.main.MainActivity", 10);
    classNameToIndex.put("com.elvonor.android.driver.ui.print.PrintViewModel", 11);
    classNameToIndex.put("com.elvonor.android.driver.ui.qr_initialization.QrInitializationViewModel", 12);
    classNameToIndex.put("com.elvonor.android.driver.ui.signature.SignatureViewModel", 13);
    classNameToIndex.put("com.elvonor.android.driver.ui.tour_finish.FinishTourViewModel", 14);
    classNameToIndex.put("com.elvonor.android.driver.ui.vorgang.VorgangsFragment", 15);
    classNameToIndex.put("com.elvonor.android.driver.ui.vorgang.VorgangsViewModel", 16);
    classNameToIndex.put("com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogViewModel", 17);
    classNameToIndex.put("com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionViewModel", 18);
    classNameToIndex.put("com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangViewModel", 19);
  }

  @SuppressWarnings({ "unchecked", "WeakerAccess" })
  @Override public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
    MemberInjector<T> memberInjector = getFromThisRegistry(clazz);
    if (memberInjector == null) {
      return getMemberInjectorInChildrenRegistries(clazz);
    }
    return memberInjector;
  }

  @SuppressWarnings({ "unchecked", "WeakerAccess" })
  private <T> MemberInjector<T> getFromThisRegistry(Class<T> clazz) {
    // For example, LoginViewModel maps to 9. A name that is absent, including a nested class not
    // given in its Outer$Inner form, returns null here. A null clazz throws NullPointerException
    // on getName.
    Integer index = classNameToIndex.get(clazz.getName());
    if (index == null) return null;
    
    // Groups are blocks of 200 indices. Index 9 gives 9 / 200 = 0 and goes to getFromGroup0. No
    // index in the table reaches 200, so the default is reached only by unlisted values.
    int group = index / 200;
    switch(group) {
      case 0: return getFromGroup0(index);
      default: return null;
    }
  }

  @SuppressWarnings({ "unchecked", "WeakerAccess" })
  private <T> MemberInjector<T> getFromGroup0(int index) {
    // Each call builds a fresh injector and nothing is cached. The cast relies on the table
    // pairing each name with its own injector, so reordering the table without reordering these
    // cases would hand a class another class's injector. An index outside 0 to 19 returns null.
    switch(index) {
      case 0: return (MemberInjector<T>) new PrintService$$MemberInjector();
      case 1: return (MemberInjector<T>) new VorgangsService$$MemberInjector();
      case 2: return (MemberInjector<T>) new DocumentWorker$$MemberInjector();
      case 3: return (MemberInjector<T>) new GestellWorker$$MemberInjector();
      case 4: return (MemberInjector<T>) new VorgangWorker$$MemberInjector();
      case 5: return (MemberInjector<T>) new DashboardViewModel$$MemberInjector();
      case 6: return (MemberInjector<T>) new GestellFragment$$MemberInjector();
      case 7: return (MemberInjector<T>) new GestellViewModel$$MemberInjector();
      case 8: return (MemberInjector<T>) new HistoryViewModel$$MemberInjector();
      case 9: return (MemberInjector<T>) new LoginViewModel$$MemberInjector();
      case 10: return (MemberInjector<T>) new MainActivity$$MemberInjector();
      case 11: return (MemberInjector<T>) new PrintViewModel$$MemberInjector();
      case 12: return (MemberInjector<T>) new QrInitializationViewModel$$MemberInjector();
      case 13: return (MemberInjector<T>) new SignatureViewModel$$MemberInjector();
      case 14: return (MemberInjector<T>) new FinishTourViewModel$$MemberInjector();
      case 15: return (MemberInjector<T>) new VorgangsFragment$$MemberInjector();
      case 16: return (MemberInjector<T>) new VorgangsViewModel$$MemberInjector();
      case 17: return (MemberInjector<T>) new FailedPickUpDialogViewModel$$MemberInjector();
      case 18: return (MemberInjector<T>) new VorgangCommissionViewModel$$MemberInjector();
      case 19: return (MemberInjector<T>) new FinishVorgangViewModel$$MemberInjector();
      default: return null;
    }
  }
}
