package de.velvorio.ms.util.trampolin.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.elvonor.android.driver.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check as the app start runs it: the first run of an installation and a newer version
 * are each reported once to their listener.
 */
public class AppUpdateWatchdogTest extends AppTest {

   @Test
   public void reportsTheFirstRunAndANewVersionOnce() {
      Application app = RuntimeEnvironment.getApplication();
      // the app's start has already checked; a fresh installation has no stored version
      app.getSharedPreferences("AppUpdateWatchdog", Context.MODE_PRIVATE).edit().clear().commit();
      List<String> heard = new ArrayList<>();
      AppUpdateWatchdog.OnNewVersionListener newVersion = (old, current) -> heard.add("neu " + old + " -> " + current);
      AppUpdateWatchdog.OnFirstRunListener firstRun = version -> heard.add("erster Start " + version);

      AppUpdateWatchdog.runAppUpdateCheck(app, newVersion, firstRun);
      // The version is unchanged, so this call reports nothing.
      AppUpdateWatchdog.runAppUpdateCheck(app, newVersion, firstRun);
      // Raising versionCode in the shadowed package info to 2 has the next check see a newer
      // version.
      shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
      AppUpdateWatchdog.runAppUpdateCheck(app, newVersion, firstRun);
      // Version 2 is now stored, so this call reports nothing.
      AppUpdateWatchdog.runAppUpdateCheck(app, newVersion, firstRun);

      // Exactly two reports: the first run with version 1 and the step from 1 to 2.
      assertEquals("[erster Start 1, neu 1 -> 2]", heard.toString());
   }
}
