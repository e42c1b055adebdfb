/*
 * UI tests of the Vorgang screen inside MainActivity under Robolectric. Setup logs a driver onto a
 * tour and launches the activity on the dashboard. Each test taps views or scans barcodes through
 * Steps, then polls with Eventually until the database, read through Steps, and the screen agree.
 * The private steps at the end find views in the fragment on top by text, description or type,
 * expand item rows, open a new Vorgang and wait until it has loaded, and swipe the slider that
 * sets the type of the next scanned item. A scan before loading is ignored, so every scanning test
 * opens its Vorgang through openNewVorgang first.
 */
package com.elvonor.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.FailedPickUp;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.utils.Async;
import com.elvonor.android.driver.ui.dashboard.DashboardFragment;
import com.elvonor.android.driver.ui.main.MainActivity;
import com.elvonor.android.driver.ui.vorgang.VorgangsFragment;
import com.elvonor.android.driver.ui.vorgang.failedpickup.FailedPickUpDialogFragment;
import com.elvonor.android.driver.util.Utils;

import de.velvorio.ms.crossfader.SwipeToggle;
import de.velvorio.ms.util.trampolin.Trampolin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From the dashboard in driver mode into the Vorgang screen: new and opened Vorgänge, scanned items. */
@Config(qualifiers = "w360dp-h760dp") // a phone's screen: the failed pickup dialog lists all reasons
public class VorgangTest extends AppTest {

   /**
    * Valid fifteen-digit codes. aCodeOfOtherThanFifteenDigitsIsRefused uses a 14-digit variant of
    * them.
    */
   private static final String RACK_1 = "400000000000001";
   private static final String RACK_2 = "400000000000002";

   private long tourID;
   /**
    * The controller is kept so turnedVorgangScreenKeepsOnePhotoPart can recreate the activity as a
    * turn of the device would.
    */
   private ActivityController<MainActivity> controller;
   private MainActivity activity;

   @Before
   public void driverOnTour() {
      // loggedIn(false) stores the tour id, which Steps.vorgaenge later uses to list the tour's
      // Vorgänge.
      tourID = Steps.loggedIn(false);
      controller = Screen.launch();
      activity = controller.get();
      assertTrue(Screen.top(activity) instanceof DashboardFragment);
   }

   @Test
   public void newVorgangAndOpenOneFromTheList() {
      // no Vorgang yet: all are finished, so "new Vorgang" is enabled
      View newVorgang = newVorgangButton();
      // The button is enabled only while no Vorgang of the tour is open. The wait covers the time
      // until the dashboard has loaded them.
      Eventually.until("new Vorgang enabled", newVorgang::isEnabled);
      newVorgang.performClick();
      long vorgangsID = shownVorgang();
      // The shown id must be the tour's first and only Vorgang, so the click created exactly one.
      assertEquals(vorgangsID, (long) Steps.vorgaenge(tourID).get(0).getId());

      activity.onBackPressed();
      Eventually.until("the dashboard", () -> Screen.top(activity) instanceof DashboardFragment);
      // an open Vorgang disables "new Vorgang"; the list row opens it again
      Eventually.until("new Vorgang disabled", () -> !newVorgangButton().isEnabled());
      // Row 0 is the Vorgang just left; tapping it must show the same id again.
      rows().getChildAt(0).performClick();
      assertEquals(vorgangsID, shownVorgang());
   }

   @Test
   public void scanItemsTurnAndDeleteThemAndTheVorgang() {
      long vorgangsID = openNewVorgang();
      // slide(true) makes the next scan a delivery (BUCHUNG_2), and slide(false) makes it a
      // collection (BUCHUNG_3), as the asserts below confirm.
      slide(true);
      Steps.scan(RACK_1);
      Eventually.until("a row", () -> rowCount() == 1);
      slide(false);
      Steps.scan(RACK_2);
      Eventually.until("two items", () -> Steps.buchungen(vorgangsID).size() == 2);
      assertEquals(BuchungEntity.Type.BUCHUNG_2, Steps.buchungen(vorgangsID).get(0).getType());
      assertEquals(BuchungEntity.Type.BUCHUNG_3, Steps.buchungen(vorgangsID).get(1).getType());
      Eventually.until("rows", () -> rowCount() == 2);

      // the delivered item is collected after all
      inExpandedRow(RACK_1, activity.getString(R.string.buchung_change_direction)).performClick();
      // The change-direction dialog is answered with its negative button, after which the first
      // item reads BUCHUNG_3.
      Steps.press(DialogInterface.BUTTON_NEGATIVE);
      Eventually.until("turned", () -> Steps.buchungen(vorgangsID).get(0).getType() == BuchungEntity.Type.BUCHUNG_3);

      // the second item is deleted
      inExpandedRow(RACK_2, activity.getString(R.string.delete)).performClick();
      // The delete dialog is answered with its positive button; only one item is left afterwards.
      Steps.press(DialogInterface.BUTTON_POSITIVE);
      Eventually.until("deleted", () -> Steps.buchungen(vorgangsID).size() == 1);

      // the dashboard counts what is left: none delivered, one collected
      activity.onBackPressed();
      // Trace: RACK_1 was delivered and then turned to collected, and RACK_2 was deleted. The
      // Vorgang row therefore shows 0 delivered and 1 collected.
      Eventually.until("dashboard counts", () -> Screen.top(activity) instanceof DashboardFragment
            && rowCount() == 1
            && "0".contentEquals(((TextView) rows().getChildAt(0).findViewById(R.id.tv_counter_delivered)).getText())
            && "1".contentEquals(((TextView) rows().getChildAt(0).findViewById(R.id.tv_counter_collected)).getText()));

      // the Vorgang is deleted from its screen
      rows().getChildAt(0).performClick();
      shownVorgang();
      // The delete button is found by its content description, not its text.
      Steps.byDescription(Screen.top(activity).getView(), activity.getString(R.string.delete)).performClick();
      Steps.press(DialogInterface.BUTTON_POSITIVE);
      // After deleting, the screen returns to the dashboard. The tour has no Vorgang left and the
      // list shows no rows.
      Eventually.until("back on an empty dashboard", () -> Screen.top(activity) instanceof DashboardFragment
            && Steps.vorgaenge(tourID).isEmpty() && rowCount() == 0);
   }

   @Test
   public void aCodeOfOtherThanFifteenDigitsIsRefused() {
      long vorgangsID = openNewVorgang();
      slide(true);
      // Fourteen digits; a toast reports the bad format and no item is stored.
      Steps.scan("40000000000001");
      assertEquals(activity.getString(R.string.error_msg_barcode_format_invalid), ShadowToast.getTextOfLatestToast());
      assertTrue(Steps.buchungen(vorgangsID).isEmpty());
   }

   @Test
   public void aCodeAlreadyInTheVorgangIsRefused() {
      long vorgangsID = openNewVorgang();
      slide(true);
      Steps.scan(RACK_1);
      Eventually.until("a row", () -> rowCount() == 1);
      // The same code a second time opens a dialog instead of adding a second item.
      Steps.scan(RACK_1);
      assertEquals(activity.getString(R.string.dialog_already_scanned_buchung_msg), Steps.dialogMessage());
      assertEquals(1, Steps.buchungen(vorgangsID).size());
   }

   @Test
   public void failedPickupReasonAndFreeTextAreStoredAndShown() {
      long vorgangsID = openNewVorgang();
      slide(false);
      Steps.scan(RACK_1);
      Eventually.until("a row", () -> rowCount() == 1);

      inExpandedRow(RACK_1, activity.getString(R.string.failed_pick_up)).performClick();
      View dialog = failedPickUpDialog();
      // A reason is chosen by tapping its text in the dialog. The stored item then carries
      // GLASS_ON_THE_RACK.
      Steps.byText(dialog, FailedPickUp.Type.GLASS_ON_THE_RACK.getReason()).performClick();
      Steps.byText(dialog, activity.getString(R.string.ok)).performClick();
      Eventually.until("reason stored", () -> Steps.buchungen(vorgangsID).get(0).getFailedPickupReason() != null);
      assertEquals(FailedPickUp.Type.GLASS_ON_THE_RACK, Steps.buchungen(vorgangsID).get(0).getFailedPickupReason().getType());
      // The row repeats the chosen reason as text.
      Eventually.until("reason shown", () -> Steps.byText(row(RACK_1), FailedPickUp.Type.GLASS_ON_THE_RACK.getReason()) != null);

      // changed to a free text
      Steps.byText(row(RACK_1), activity.getString(R.string.failed_pick_up_modify)).performClick();
      View changeDialog = failedPickUpDialog();
      Steps.byText(changeDialog, FailedPickUp.Type.FREE_TEXT.getReason()).performClick();
      // The text field appears only after FREE_TEXT is chosen, so the test waits for it before
      // typing.
      Eventually.until("free text field", () -> Eventually.find(changeDialog, EditText.class, v -> true) != null);
      Eventually.find(changeDialog, EditText.class, v -> true).setText("Tor verschlossen");
      Steps.byText(changeDialog, activity.getString(R.string.ok)).performClick();
      // The free text is stored together with the type FREE_TEXT.
      Eventually.until("free text stored", () -> "Tor verschlossen".equals(Steps.buchungen(vorgangsID).get(0).getFailedPickupReason().getFreeText()));
      assertEquals(FailedPickUp.Type.FREE_TEXT, Steps.buchungen(vorgangsID).get(0).getFailedPickupReason().getType());
      Eventually.until("free text shown", () -> Steps.byText(row(RACK_1), "Tor verschlossen") != null);
   }

   @Test
   public void aPhotoOfAnItemIsStoredAsDokumentAndJpeg() throws Exception {
      long vorgangsID = openNewVorgang();
      slide(false);
      Steps.scan(RACK_1);
      Eventually.until("a row", () -> rowCount() == 1);

      // the driver has allowed the camera; the camera app is asked for a picture
      shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
      row(RACK_1).performClick();
      // The photo button exists only in the expanded row that the tap opens.
      Eventually.until("photo button", () -> Steps.byDescription(row(RACK_1), activity.getString(R.string.buchung_add_photo)) != null);
      Steps.byDescription(row(RACK_1), activity.getString(R.string.buchung_add_photo)).performClick();
      Screen.idle();
      // Robolectric records the started activity instead of running it, so the test acts as the
      // camera app.
      Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
      assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

      // the camera app writes its JPEG where EXTRA_OUTPUT points and reports success
      BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
      picture.getGraphics().fillRect(100, 100, 400, 250);
      // The camera intent's EXTRA_OUTPUT names the URI the app will read the photo from. The test
      // writes its 640 by 480 JPEG there.
      try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
         ImageIO.write(picture, "jpg", out);
      }
      // Reporting RESULT_OK for that intent makes the app store the photo as a Dokument of the
      // item.
      shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

      BuchungEntity buchung = Steps.buchungen(vorgangsID).get(0);
      DokumentRepository dokumente = Trampolin.getAppScope().getInstance(DokumentRepository.class);
      Eventually.until("a Dokument", () -> Eventually.query(() -> dokumente.getDocumentsForEntityBlocking(buchung)).size() == 1);
      File jpeg = Eventually.query(() -> dokumente.getDocumentsForEntityBlocking(buchung)).get(0).getPhotoFile();
      // The stored file has the camera picture's width of 640.
      assertEquals(640, ImageIO.read(jpeg).getWidth());
      // the item's row counts it with its photo marker
      Eventually.until("photo marker", () -> Steps.byDescription(row(RACK_1), activity.getString(R.string.buchung_photo)) != null);
   }

   @Test
   public void withoutAPositionTheScreenWorksAndFinishingWarns() {
      // the driver allows the position, but Play services, which would deliver it, is not on this device
      shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
      long vorgangsID = openNewVorgang();
      slide(true);
      Steps.scan(RACK_1);
      Eventually.until("a row", () -> rowCount() == 1);

      // Finishing without a position shows a warning dialog, and the Vorgang keeps no location.
      Steps.byText(Screen.top(activity).getView(), activity.getString(R.string.finish)).performClick();
      Eventually.until("a warning", () -> Steps.dialog() != null);
      assertEquals(activity.getString(R.string.dialog_gps_warning_msg), Steps.dialogMessage());
      assertNull(Steps.vorgang(vorgangsID).getLocation());
   }

   @Test
   public void turnedVorgangScreenKeepsOnePhotoPart() {
      openNewVorgang();
      // Recreation rebuilds the activity and its fragments as a configuration change would. The
      // field is reassigned so later lookups use the new activity.
      activity = controller.recreate().get();
      shownVorgang();
      // Exactly one child fragment may sit in photo_container after the rebuild.
      assertEquals(1, Screen.top(activity).getChildFragmentManager().getFragments().stream()
            .filter(f -> f.getId() == R.id.photo_container).count());
   }

   @Test
   public void cancelledBackgroundWorkStopsWhileItRuns() throws Exception {
      // as the item list cancels its pairing of items and photos when newer ones arrive
      CountDownLatch running = new CountDownLatch(1);
      CompletableFuture<Boolean> stopped = new CompletableFuture<>();
      Async.BackgroundTask task = Async.execute(signal -> {
         running.countDown();
         // The loop ends on cancellation or after 5 seconds. The future records which one
         // happened, and only cancellation makes the final assert pass.
         long end = System.currentTimeMillis() + 5_000;
         while (!signal.isCanceled() && System.currentTimeMillis() < end) {
            Thread.yield();
         }
         stopped.complete(signal.isCanceled());
      });
      assertTrue(running.await(5, TimeUnit.SECONDS));
      task.cancelWork();
      assertTrue(stopped.get(10, TimeUnit.SECONDS));
   }

   // region steps

   /** The failed pickup dialog's content, once its reasons are listed. */
   private View failedPickUpDialog() {
      // Waits until the fragment tagged "failedPickUp" has a view that already lists the
      // NO_INFORMATION reason. Only then are its reasons clickable.
      Eventually.until("failed pickup dialog", () -> {
         Fragment dialog = Screen.top(activity).getChildFragmentManager().findFragmentByTag("failedPickUp");
         return dialog instanceof FailedPickUpDialogFragment && dialog.getView() != null
               && Steps.byText(dialog.getView(), FailedPickUp.Type.NO_INFORMATION.getReason()) != null;
      });
      return Screen.top(activity).getChildFragmentManager().findFragmentByTag("failedPickUp").getView();
   }

   private View newVorgangButton() {
      // The text belongs to a child view; its parent is the view that is enabled and clicked.
      return (View) Steps.byText(activity.getWindow().getDecorView(), activity.getString(R.string.tv_deliver_collect_button)).getParent();
   }

   /** The list of the screen on top (Vorgänge on the dashboard, items in a Vorgang). */
   private RecyclerView rows() {
      // The first RecyclerView in the top fragment's view. It is null while none is found, which
      // rowCount treats as 0 rows.
      return Eventually.find(Screen.top(activity).getView(), RecyclerView.class, v -> true);
   }

   /** Rows shown; the list itself is hidden while it is empty. */
   private int rowCount() {
      RecyclerView rows = rows();
      return rows == null ? 0 : rows.getChildCount();
   }

   private View row(String barcode) {
      RecyclerView rows = rows();
      // Rows are matched by the barcode formatted as the screen shows it. A missing row fails the
      // test with the barcode in the message.
      for (int i = 0; i < rows.getChildCount(); i++) {
         // shown grouped as 3, 3 and 9 digits
         if (Steps.byText(rows.getChildAt(i), Utils.formatBarcode(barcode)) != null) {
            return rows.getChildAt(i);
         }
      }
      throw new AssertionError("no row for " + barcode);
   }

   /** A button of an item's row, which a tap on the row expands. */
   private View inExpandedRow(String barcode, String text) {
      // The tap expands the row. The button is looked up again after the wait, because the row may
      // have been rebound in between.
      row(barcode).performClick();
      Eventually.until(text, () -> Steps.byText(row(barcode), text) != null);
      return Steps.byText(row(barcode), text);
   }

   private long shownVorgang() {
      Eventually.until("the Vorgang screen", () -> Screen.top(activity) instanceof VorgangsFragment);
      // The id comes from the fragment's arguments under KEY_VORGANGS_ID, so it matches the
      // Vorgang the screen was opened for.
      return Screen.top(activity).getArguments().getLong(VorgangsFragment.KEY_VORGANGS_ID);
   }

   private long openNewVorgang() {
      View newVorgang = newVorgangButton();
      Eventually.until("new Vorgang enabled", newVorgang::isEnabled);
      newVorgang.performClick();
      long vorgangsID = shownVorgang();
      // a scan before the Vorgang and its racks have loaded is ignored
      VorgangsFragment fragment = (VorgangsFragment) Screen.top(activity);
      // Loaded means the view model holds the Vorgang and the screen shows the racks text
      // formatted with 0.
      Eventually.until("Vorgang loaded", () -> fragment.getViewModel().currentVorgang.getValue() != null
            && Screen.texts(fragment.getView()).contains(activity.getString(R.string.racks_pattern, 0)));
      return vorgangsID;
   }

   /** Swipes the deliver/collect slider to the left (deliver) or right (collect) end. */
   private void slide(boolean left) {
      // The first SwipeToggle in the screen on top.
      SwipeToggle toggle = Eventually.find(Screen.top(activity).getView(), SwipeToggle.class, v -> true);
      // the slider takes touches once its intro animation has run
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      assertTrue(toggle.isInitialAnimationFinished);
      // End point x 0 for left. Twice the view's width for right lies past the right edge, so the
      // knob is pushed fully to that end.
      float end = left ? 0 : toggle.getWidth() * 2;
      long now = SystemClock.uptimeMillis();
      // One gesture with times 0, 500 and 1000 ms after now: down at the knob's centre, a move to
      // the end, and a release there.
      toggle.button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, toggle.centerX, 0, 0));
      toggle.button.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, end, 0, 0));
      toggle.button.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, end, 0, 0));
      // One more second of looper time lets the knob settle before isLeft is checked.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertEquals(left, toggle.isLeft);
   }

   // endregion
}
