package de.velvorio.ms.util.blitzdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.R;
import com.elvonor.android.driver.Screen;
import com.elvonor.android.driver.ui.main.MainActivity;

import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.core.services.FailureType;
import de.velvorio.ms.util.blitzdings.ui.vision.VisionScannerDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera scanner as the QR initialisation screen opens it. This host has a camera but no
 * Google Play services, so the dialog opens and tells so instead of scanning.
 */
public class VisionScannerTest extends AppTest {

   @Test
   public void dialogOpensAndReportsMissingPlayServices() {
      Application app = RuntimeEnvironment.getApplication();
      shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
      shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
      List<StateData> states = new ArrayList<>();
      BlitzdingsReceiver receiver = new BlitzdingsReceiver() {
         @Override
         public void onBarcodeScanned(BarcodeData barcodeData) {
         }

         @Override
         public void onStateChanged(StateData stateData) {
            states.add(stateData);
         }
      };
      receiver.register(app);

      MainActivity activity = Screen.start();
      String qrScan = activity.getString(R.string.qr_scan);
      click(activity.getWindow().getDecorView(), qrScan);
      Screen.idle();

      VisionScannerDialogFragment dialog = (VisionScannerDialogFragment) activity.getSupportFragmentManager()
            .getFragments().stream().filter(f -> f instanceof VisionScannerDialogFragment).findFirst().get();
      assertTrue(dialog.getDialog().isShowing());
      assertEquals(qrScan, ((androidx.appcompat.widget.Toolbar) dialog.getView().findViewById(
            de.velvorio.ms.util.blitzdings.R.id.blitzdings_toolbar)).getTitle().toString());
      assertEquals(activity.getString(R.string.blitzdings_no_play_services), ShadowToast.getTextOfLatestToast());
      StateData last = states.get(states.size() - 1);
      assertEquals(ScannerState.FAILURE, last.getScannerState());
      assertEquals(FailureType.PLAY_SERVICES_MISSING, last.getFailureTypeOnFailure());
      receiver.unregister(app);
   }

   private static void click(View view, String text) {
      ArrayList<View> found = new ArrayList<>();
      view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
      assertTrue(found.get(0) instanceof TextView);
      found.get(0).performClick();
   }
}
