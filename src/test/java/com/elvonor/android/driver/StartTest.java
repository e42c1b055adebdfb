/*
 * Starts MainActivity as the launcher does, then checks that the QR initialisation fragment is on
 * top and that the scan button's text is among the visible texts.
 */
package com.elvonor.android.driver;

import static org.junit.Assert.assertTrue;

import com.elvonor.android.driver.ui.main.MainActivity;
import com.elvonor.android.driver.ui.qr_initialization.QrInitializationFragment;

import java.util.List;

import org.junit.Test;

public class StartTest extends AppTest {

   @Test
   public void newDeviceStartsIntoQrInitialisation() {
      MainActivity activity = Screen.start();
      // Screen.top idles the main looper first, so fragment transactions posted during start have
      // run before this check.
      assertTrue(Screen.top(activity) instanceof QrInitializationFragment);
      List<String> texts = Screen.texts(activity.getWindow().getDecorView());
      // no scanner on this host: the camera scan button shows
      assertTrue(texts.contains(activity.getString(R.string.qr_scan)));
   }
}
