/*
 * Opens the camera scanner dialog from the QR initialisation screen by clicking the scan button's
 * text, then checks two outcomes. In the first, the camera feature and permission are granted but
 * Play services are missing: the dialog shows with the scan title, a toast appears, and a failure
 * state reaches a BlitzdingsReceiver. In the second, the system answers the camera permission
 * request with a denial, and the dialog is removed. Both tests start MainActivity through
 * Screen.start and find the dialog among the activity's fragments.
 */
package de.velvorio.ms.util.blitzdings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera scanner as the QR initialisation screen opens it. This host has a camera but no
 * Google Play services, so the dialog opens and tells so instead of scanning.
 */
public class VisionScannerTest extends AppTest {

   @Test
   public void dialogOpensAndReportsMissingPlayServices() {
      Application app = RuntimeEnvironment.getApplication();
      // A camera is declared and its permission granted up front, unlike in the denial test, where
      // the missing grant leads to a permission request.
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
      // Registered before the activity starts, so any state sent while the dialog opens is
      // recorded. The overload without a URI is used here.
      receiver.register(app);

      MainActivity activity = Screen.start();
      String qrScan = activity.getString(R.string.qr_scan);
      VisionScannerDialogFragment dialog = openDialog(activity);
      assertTrue(dialog.getDialog().isShowing());
      // The dialog's toolbar title must be the same string as the button that opened it.
      assertEquals(qrScan, ((androidx.appcompat.widget.Toolbar) dialog.getView().findViewById(
            de.velvorio.ms.util.blitzdings.R.id.blitzdings_toolbar)).getTitle().toString());
      assertEquals(activity.getString(R.string.blitzdings_no_play_services), ShadowToast.getTextOfLatestToast());
      // The list may hold earlier states. Only the latest one must be the failure for missing Play
      // services.
      StateData last = states.get(states.size() - 1);
      assertEquals(ScannerState.FAILURE, last.getScannerState());
      assertEquals(FailureType.PLAY_SERVICES_MISSING, last.getFailureTypeOnFailure());
      // Unregistering stops this receiver from recording broadcasts sent by later tests.
      receiver.unregister(app);
   }

   @Test
   public void dialogClosesWhenTheCameraPermissionIsDenied() {
      Application app = RuntimeEnvironment.getApplication();
      shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
      // location was allowed before, so the camera is the only permission asked for
      shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
      MainActivity activity = Screen.start();
      VisionScannerDialogFragment dialog = openDialog(activity);

      // the system's permission dialog answers the request the scanner dialog made
      PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
      // Exactly one permission must be requested, and it must be the camera.
      assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
      // Calling the activity's onRequestPermissionsResult takes the place of the system's answer.
      // Idling afterwards lets the dismissal transaction run before isAdded is checked.
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            new int[] {PackageManager.PERMISSION_DENIED});
      Screen.idle();
      assertFalse(dialog.isAdded());
   }

   /** Taps "QR-Code scannen" on the QR initialisation screen: the camera scanner dialog opens. */
   private static VisionScannerDialogFragment openDialog(MainActivity activity) {
      // Idling after the click lets the dialog fragment's add transaction run before the fragment
      // list is searched.
      click(activity.getWindow().getDecorView(), activity.getString(R.string.qr_scan));
      Screen.idle();
      // findFirst().get() throws NoSuchElementException when no VisionScannerDialogFragment was
      // added, so the test fails right here.
      return (VisionScannerDialogFragment) activity.getSupportFragmentManager()
            .getFragments().stream().filter(f -> f instanceof VisionScannerDialogFragment).findFirst().get();
   }

   private static void click(View view, String text) {
      ArrayList<View> found = new ArrayList<>();
      // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
      // the first match is checked to be a TextView before it is clicked.
      view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
      assertTrue(found.get(0) instanceof TextView);
      // If no view carries the text, found.get(0) above throws IndexOutOfBoundsException.
      found.get(0).performClick();
   }
}
