/*
 * Sets up the application when the process starts. It first stores itself as a static singleton.
 * It then initializes Kiste, starts Trampolin with a module binding one DeviceConfigKiste instance
 * plus a SchnipselModule built for DokumentRepository, and registers AppDatabase with
 * DatabaseProvider. Last, on Unitech devices only, it starts the Unitech scan service.
 */
package com.elvonor.android.driver;

import androidx.multidex.MultiDexApplication;

import com.elvonor.android.driver.data.AppDatabase;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechScanService;
import de.velvorio.ms.util.kiste.runtime.Kiste;
import de.velvorio.ms.util.schnipsel.SchnipselModule;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.velvorio.ms.util.trampolin.room.DatabaseProvider;

import toothpick.config.Module;

public class App extends MultiDexApplication {

  private static App instance;

  @Override
  public void onCreate() {
    super.onCreate();

    // Assigned before any initializer runs, so getInstance already returns this object while those
    // calls execute.
    instance = this;

    Kiste.init(getApplicationContext());
    Trampolin.jump(this, new Module() {
      {
        bind(DeviceConfigKiste.class).toInstance(new DeviceConfigKiste());
      }
    }, new SchnipselModule(DokumentRepository.class));

    DatabaseProvider.init(this, AppDatabase.class);

    if (Blitzdings.isUnitechDevice()) {
      UnitechScanService.startUnitechScanService(this);
    }
  }

  /**
   * Returns null until onCreate has reached the assignment above.
   */
  public static App getInstance() {
    return instance;
  }
}
