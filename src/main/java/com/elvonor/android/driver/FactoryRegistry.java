/*
 * Maps a class to the Toothpick Factory that builds its instances, for eighteen classes of the
 * driver app. The constructor fills a name-to-index table once. getFactory then looks up the
 * class's fully qualified name, derives a group from the index, and a switch for that group
 * creates a new factory for that index. A class that is not listed here falls through to the
 * inherited child-registry lookup.
 */
package com.elvonor.android.driver;

import com.elvonor.android.driver.data.repository.BuchungsRepository$$Factory;
import com.elvonor.android.driver.data.repository.DokumentRepository$$Factory;
import com.elvonor.android.driver.data.repository.GestellRepository$$Factory;
import com.elvonor.android.driver.data.repository.GestellTypRepository$$Factory;
import com.elvonor.android.driver.data.repository.TourRepository$$Factory;
import com.elvonor.android.driver.data.repository.VorgangsRepository$$Factory;
import com.elvonor.android.driver.gears.printing.PrintService$$Factory;
import com.elvonor.android.driver.gears.tour.TourService$$Factory;
import com.elvonor.android.driver.gears.vorgang.VorgangsService$$Factory;
import com.elvonor.android.driver.network.ApiService$$Factory;
import com.elvonor.android.driver.network.DocumentWorker$$Factory;
import com.elvonor.android.driver.network.EmailService$$Factory;
import com.elvonor.android.driver.network.GestellWorker$$Factory;
import com.elvonor.android.driver.network.SyncService$$Factory;
import com.elvonor.android.driver.network.VorgangWorker$$Factory;
import com.elvonor.android.driver.ui.gestell.GestellFragment$$Factory;
import com.elvonor.android.driver.ui.main.MainActivity$$Factory;
import com.elvonor.android.driver.ui.vorgang.VorgangsFragment$$Factory;

import java.util.HashMap;
import java.util.Map;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

public final class FactoryRegistry extends AbstractFactoryRegistry {

  /**
   * Keys are Class.getName() strings and values are case labels in getFromGroup0. Each index must
   * match the case that builds that class's factory. The cast there is unchecked, so a mismatch
   * would only surface when the wrong factory is used.
   */
  private final Map<String, Integer> classNameToIndex = new HashMap<>();

  @SuppressWarnings("unchecked")
  public FactoryRegistry() {
    // The table is filled once per instance, before any getFactory call can read it, and is not
    // written afterwards.
    registerGroup0();
  }

  /**
   * Indices run from 0 to 17 without gaps. Adding a class means taking the next free index and
   * adding a matching case in getFromGroup0.
   */
  private void registerGroup0() {
    classNameToIndex.put("com.elvonor.android.driver.data.repository.BuchungsRepository", 0);
    classNameToIndex.put("com.elvonor.android.driver.data.repository.DokumentRepository", 1);
    classNameToIndex.put("com.elvonor.android.driver.data.repository.GestellRepository", 2);
    classNameToIndex.put("com.elvonor.android.driver.data.repository.GestellTypRepository", 3);
    classNameToIndex.put("com.elvonor.android.driver.data.repository.TourRepository", 4);
    classNameToIndex.put("com.elvonor.android.driver.data.repository.VorgangsRepository", 5);
    classNameToIndex.put("com.elvonor.android.driver.gears.printing.PrintService", 6);
    classNameToIndex.put("com.elvonor.android.driver.gears.tour.TourService", 7);
    classNameToIndex.put("com.elvonor.android.driver.gears.vorgang.VorgangsService", 8);
    classNameToIndex.put("com.elvonor.android.driver.network.ApiService", 9);
    classNameToIndex.put("com.elvonor.android.driver.network.DocumentWorker", 10);
    classNameToIndex.put("com.elvonor.android.driver.network.EmailService", 11);
    classNameToIndex.put("com.elvonor.android.driver.network.GestellWorker", 12);
    classNameToIndex.put("com.elvonor.android.driver.network.SyncService", 13);
    classNameToIndex.put("com.elvonor.android.driver.network.VorgangWorker", 14);
    classNameToIndex.put("com.elvonor.android.driver.ui.gestell.GestellFragment", 15);
    classNameToIndex.put("com.elvonor.android.driver.ui.main.MainActivity", 16);
    classNameToIndex.put("com.elvonor.android.driver.ui.vorgang.VorgangsFragment", 17);
  }

  @SuppressWarnings({ "unchecked", "WeakerAccess" })
  @Override public <T> Factory<T> getFactory(Class<T> clazz) {
    Factory<T> factory = getFromThisRegistry(clazz);
    if (factory == null) {
      return getFactoryInChildrenRegistries(clazz);
    }
    return factory;
  }

  @SuppressWarnings({ "unchecked", "WeakerAccess" })
  private <T> Factory<T> getFromThisRegistry(Class<T> clazz) {
    // getName returns the binary name, so a nested class would need its Outer$Inner form as the
    // key. A null clazz throws NullPointerException at this point.
    Integer index = classNameToIndex.get(clazz.getName());
    if (index == null) return null;
    
    // Indices are split into blocks of 200. For example, TourService has index 7, and 7 / 200 = 0,
    // so it resolves through getFromGroup0. With 18 entries no listed index reaches 200, so the
    // default branch yields null only for unlisted indices.
    int group = index / 200;
    switch(group) {
      case 0: return getFromGroup0(index);
      default: return null;
    }
  }

  @SuppressWarnings({ "unchecked", "WeakerAccess" })
  private <T> Factory<T> getFromGroup0(int index) {
    // A new factory object is created on every call and nothing is cached here. An index outside 0
    // to 17 returns null.
    switch(index) {
      case 0: return (Factory<T>) new BuchungsRepository$$Factory();
      case 1: return (Factory<T>) new DokumentRepository$$Factory();
      case 2: return (Factory<T>) new GestellRepository$$Factory();
      case 3: return (Factory<T>) new GestellTypRepository$$Factory();
      case 4: return (Factory<T>) new TourRepository$$Factory();
      case 5: return (Factory<T>) new VorgangsRepository$$Factory();
      case 6: return (Factory<T>) new PrintService$$Factory();
      case 7: return (Factory<T>) new TourService$$Factory();
      case 8: return (Factory<T>) new VorgangsService$$Factory();
      case 9: return (Factory<T>) new ApiService$$Factory();
      case 10: return (Factory<T>) new DocumentWorker$$Factory();
      case 11: return (Factory<T>) new EmailService$$Factory();
      case 12: return (Factory<T>) new GestellWorker$$Factory();
      case 13: return (Factory<T>) new SyncService$$Factory();
      case 14: return (Factory<T>) new VorgangWorker$$Factory();
      case 15: return (Factory<T>) new GestellFragment$$Factory();
      case 16: return (Factory<T>) new MainActivity$$Factory();
      case 17: return (Factory<T>) new VorgangsFragment$$Factory();
      default: return null;
    }
  }
}
