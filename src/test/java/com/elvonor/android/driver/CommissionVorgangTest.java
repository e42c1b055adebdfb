/*
 * Drives the commission flow end to end through the UI. From the dashboard a delivered Vorgang is
 * created with a scanned reference number. Racks are then scanned in, a duplicate is refused, one
 * row is deleted and the Vorgang is finished. After that a picked-up Vorgang is created, scanned
 * and deleted. The static helpers wait on the screen stack, the view model and the database
 * through Eventually and Screen, because the app does its work off the test's thread.
 */
package com.elvonor.android.driver;

import static com.elvonor.android.driver.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.network.SyncData;
import com.elvonor.android.driver.ui.dashboard.DashboardFragment;
import com.elvonor.android.driver.ui.main.MainActivity;
import com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionFragment;
import com.elvonor.android.driver.util.Utils;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommissionVorgangTest extends AppTest {

   /**
    * Two rack barcodes shared by both Vorgänge: RACK_2 is deleted from the first and scanned again
    * into the second.
    */
   private static final String RACK_1 = "100000000000001";
   private static final String RACK_2 = "100000000000002";

   /**
    * Waits until the commission fragment is on top, then returns the Vorgang ID it was opened
    * with, which the test uses for database lookups.
    */
   static long shownVorgang(MainActivity activity) {
      Eventually.until("commission screen", () -> Screen.top(activity) instanceof VorgangCommissionFragment);
      return Screen.top(activity).getArguments().getLong(VorgangCommissionFragment.KEY_VORGANGS_KOMMISSION_ID);
   }

   /** Waits until the commission screen has loaded its Vorgang and its racks; a scan before that is ignored. */
   static void loaded(MainActivity activity) {
      VorgangCommissionFragment fragment = (VorgangCommissionFragment) Screen.top(activity);
      // Both conditions are needed: the view model must hold the Vorgang, and the rack counter
      // must be rendered with 0, which shows the rack list is bound too.
      Eventually.until("Vorgang loaded", () -> fragment.getViewModel().currentVorgang.getValue() != null
            && Screen.texts(fragment.getView()).contains(activity.getString(R.string.racks_pattern, 0)));
   }

   /** The dashboard's bottom button, labelled for commission mode. */
   static void newVorgang(MainActivity activity) {
      ((View) byText(Screen.top(activity).getView(), activity.getString(R.string.commission)).getParent()).performClick();
      Screen.idle();
   }

   @Test
   public void commissionVorgangDeliveredAndPickedUp() throws Exception {
      long tourID = loggedIn(true);
      MainActivity activity = Screen.start();
      assertTrue(Screen.top(activity) instanceof DashboardFragment);

      // new Vorgang: delivered asks for the reference number
      newVorgang(activity);
      // Positive in the first dialog chooses delivered; the picked-up case below presses negative
      // here instead.
      press(DialogInterface.BUTTON_POSITIVE);
      AlertDialog refDialog = dialog();
      EditText refNumber = refDialog.findViewById(R.id.et_ref_number);
      // Confirming with an empty reference only shows a toast, and the dialog stays open.
      press(DialogInterface.BUTTON_POSITIVE);
      assertEquals(activity.getString(R.string.toast_empty_ref_number_text), ShadowToast.getTextOfLatestToast());
      assertTrue(refDialog.isShowing());
      // A scan while the reference dialog is showing fills its field instead of booking a rack.
      scan("REF-0815");
      assertEquals("REF-0815", refNumber.getText().toString());
      press(DialogInterface.BUTTON_POSITIVE);

      long delivered = shownVorgang(activity);
      View screen = Screen.top(activity).getView();
      assertEquals("REF-0815", vorgang(delivered).getRefNumber());
      assertFalse(vorgang(delivered).isCollect());
      loaded(activity);

      // racks scanned in as B1, a duplicate refused
      scan(RACK_1);
      // The booking and the row appear separately, so the test waits for both.
      Eventually.until("first rack", () -> buchungen(delivered).size() == 1);
      Eventually.until("first row", () -> Screen.texts(screen).contains(activity.getString(R.string.racks_pattern_single, 1)));
      // Scanning the same barcode again opens a dialog; negative dismisses it, and the count of 2
      // after RACK_2 shows no second booking was made.
      scan(RACK_1);
      assertEquals(activity.getString(R.string.dialog_already_scanned_buchung_msg), dialogMessage());
      press(DialogInterface.BUTTON_NEGATIVE);
      scan(RACK_2);
      Eventually.until("second rack", () -> buchungen(delivered).size() == 2);
      for (BuchungEntity buchung : buchungen(delivered)) {
         assertEquals(BuchungEntity.Type.BUCHUNG_1, buchung.getType());
      }
      // The counter uses racks_pattern_single for one rack and racks_pattern for other counts, so
      // with 2 it switches strings.
      Eventually.until("two rows", () -> Screen.texts(screen).contains(activity.getString(R.string.racks_pattern, 2)));
      assertEquals(2, buchungen(delivered).size());

      // an item deleted from its row
      RecyclerView list = Eventually.find(screen, RecyclerView.class, v -> true);
      Eventually.until("rows shown", () -> list.getChildCount() == 2);
      // Each row shows the formatted barcode; the parent of that text is the row holding its
      // delete button.
      View row2 = (View) byText(list, Utils.formatBarcode(RACK_2)).getParent();
      byDescription(row2, activity.getString(R.string.delete)).performClick();
      press(DialogInterface.BUTTON_POSITIVE);
      Eventually.until("one rack left", () -> buchungen(delivered).size() == 1);
      assertEquals(RACK_1, buchungen(delivered).get(0).getBarCode());

      // finished: finished, synced, back to the dashboard
      Eventually.until("finish shown", () -> byText(screen, activity.getString(R.string.finish)) != null);
      byText(screen, activity.getString(R.string.finish)).performClick();
      // Confirms the finish dialog; the Vorgang is then marked finished and leaves the HOLD sync
      // state.
      press(DialogInterface.BUTTON_POSITIVE);
      Eventually.until("dashboard", () -> Screen.top(activity) instanceof DashboardFragment);
      assertTrue(vorgang(delivered).isFinished());
      assertTrue(vorgang(delivered).getSyncData().getState() != SyncData.SyncState.HOLD);
      // Finishing enqueues exactly one unique work named VORGANG.
      List<WorkInfo> work = WorkManager.getInstance().getWorkInfosForUniqueWork("VORGANG").get();
      assertEquals(1, work.size());

      // new Vorgang: picked up, racks scanned in as B4, then the Vorgang deleted
      newVorgang(activity);
      press(DialogInterface.BUTTON_NEGATIVE);
      long pickedUp = shownVorgang(activity);
      assertTrue(vorgang(pickedUp).isCollect());
      loaded(activity);
      scan(RACK_2);
      Eventually.until("picked-up rack", () -> buchungen(pickedUp).size() == 1);
      assertEquals(BuchungEntity.Type.BUCHUNG_4, buchungen(pickedUp).get(0).getType());
      // With no row targeted, the delete control found on the screen removes the whole Vorgang
      // after confirmation and returns to the dashboard.
      byDescription(Screen.top(activity).getView(), activity.getString(R.string.delete)).performClick();
      press(DialogInterface.BUTTON_POSITIVE);
      Eventually.until("back on the dashboard", () -> Screen.top(activity) instanceof DashboardFragment);
      assertNull(vorgang(pickedUp));
      // Deleting the second Vorgang leaves the first one in place, still tied to the tour that
      // loggedIn created.
      assertEquals(tourID, (long) vorgang(delivered).getTourID());
   }
}
