/*
 * Checks what finishing a tour from the dashboard does in three setups. An open Vorgang blocks it.
 * With ALL_B3_RACKS, racks picked up and not delivered again must be scanned back before the tour
 * closes, and they come back as B4 bookings. With NONE, the tour closes after a plain
 * confirmation. Data is seeded through the Steps helpers before the activity starts. Each finished
 * case ends on the login screen, with the tour finished, the current tour ID reset to -1 and one
 * VORGANG sync work queued.
 */
package com.elvonor.android.driver;

import static com.elvonor.android.driver.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.network.SyncData;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.ui.dashboard.DashboardFragment;
import com.elvonor.android.driver.ui.login.LoginFragment;
import com.elvonor.android.driver.ui.main.MainActivity;
import com.elvonor.android.driver.ui.tour_finish.FinishTourFragment;
import com.elvonor.android.driver.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FinishTourTest extends AppTest {

   private static final String RACK_1 = "100000000000001";
   private static final String RACK_2 = "100000000000002";
   private static final String RACK_3 = "100000000000003";
   /**
    * Never seeded into any Vorgang: it stands for a rack scanned back that was not on the loaded
    * list.
    */
   private static final String RACK_9 = "100000000000009";

   /** The dashboard's finish button, once the tour's Vorgänge have loaded. */
   private static void finishTour(MainActivity activity, int vorgaenge) {
      // Waits until the list shows exactly the expected number of Vorgänge, so the button acts on
      // loaded data.
      View dashboard = Screen.top(activity).getView();
      RecyclerView list = Eventually.find(dashboard, RecyclerView.class, v -> true);
      Eventually.until("Vorgänge listed", () -> list.getChildCount() == vorgaenge);
      byText(dashboard, activity.getString(R.string.title_close_tour_button)).performClick();
      Screen.idle();
   }

   private static void syncStarted() throws Exception {
      assertEquals(1, WorkManager.getInstance().getWorkInfosForUniqueWork("VORGANG").get().size());
   }

   @Test
   public void openVorgangKeepsTheTourOpen() {
      long tourID = loggedIn(false);
      // The false flag, true in the other tests, leaves this Vorgang open, so the finish dialog
      // shows its error message.
      vorgang(tourID, "R-1", false, BuchungEntity.Type.BUCHUNG_3, RACK_1);
      MainActivity activity = Screen.start();

      finishTour(activity, 1);
      assertEquals(activity.getString(R.string.dialog_finish_tour_msg_error), dialogMessage());
      // Negative dismisses the dialog and leaves the dashboard and the tour unchanged.
      press(DialogInterface.BUTTON_NEGATIVE);
      assertTrue(Screen.top(activity) instanceof DashboardFragment);
      assertFalse(tour(tourID).isFinished());
   }

   @Test
   public void racksStillLoadedAreScannedBackAndTheTourFinished() throws Exception {
      long tourID = loggedIn(false);
      kiste().setSendB4onTourFinish(DeviceConfig.SendB4onTourFinishEnum.ALL_B3_RACKS.getValue());
      // R-1 picks up RACK_1, RACK_2 and RACK_3 as B3; R-2 then delivers RACK_3 again as B2. That
      // leaves RACK_1 and RACK_2 loaded, so the counter reads 0 of 2 and RACK_3 is not listed.
      long pickup = vorgang(tourID, "R-1", true, BuchungEntity.Type.BUCHUNG_3, RACK_1, RACK_2, RACK_3);
      vorgang(tourID, "R-2", true, BuchungEntity.Type.BUCHUNG_2, RACK_3);
      MainActivity activity = Screen.start();

      finishTour(activity, 2);
      Eventually.until("finish tour screen", () -> Screen.top(activity) instanceof FinishTourFragment);
      View screen = Screen.top(activity).getView();
      // The first visible Button on the finish-tour screen is its finish button.
      View finish = Eventually.find(screen, View.class, v -> v instanceof android.widget.Button);
      // the racks picked up and still loaded, none scanned back yet
      Eventually.until("loaded racks", () -> Screen.texts(screen).contains(activity.getString(R.string.racks_count, 0, 2)));
      assertTrue(Screen.texts(screen).contains(Utils.formatBarcode(RACK_1)));
      assertTrue(Screen.texts(screen).contains(Utils.formatBarcode(RACK_2)));
      assertFalse(Screen.texts(screen).contains(Utils.formatBarcode(RACK_3)));
      assertFalse(finish.isEnabled());

      scan(RACK_1);
      // RACK_9 is not loaded but is still accepted, which raises the total: after RACK_1 and
      // RACK_9 the counter reads 2 of 3.
      scan(RACK_9);
      Eventually.until("two of three", () -> Screen.texts(screen).contains(activity.getString(R.string.racks_count, 2, 3)));
      assertTrue(Screen.texts(screen).contains(Utils.formatBarcode(RACK_9)));
      assertFalse(finish.isEnabled());
      scan(RACK_2);
      // The button enables only once every loaded rack has been scanned back; RACK_2 completes the
      // set.
      Eventually.until("all scanned", finish::isEnabled);

      finish.performClick();
      press(DialogInterface.BUTTON_POSITIVE);
      Eventually.until("login", () -> Screen.top(activity) instanceof LoginFragment);
      assertTrue(tour(tourID).isFinished());
      assertEquals(-1L, (long) kiste().getCurrentTourID());
      syncStarted();
      // the racks returned as B4 in new Vorgänge, one per reference number
      List<String> returned = new ArrayList<>();
      for (VorgangEntity vorgang : vorgaenge(tourID)) {
         // The two seeded Vorgänge take IDs pickup and pickup + 1, so any larger ID belongs to a
         // Vorgang created by finishing the tour.
         if (vorgang.getId() > pickup + 1) {
            assertTrue(vorgang.getSyncData().getState() != SyncData.SyncState.HOLD);
            for (BuchungEntity buchung : buchungen(vorgang.getId())) {
               assertEquals(BuchungEntity.Type.BUCHUNG_4, buchung.getType());
               returned.add(vorgang.getRefNumber() + ":" + buchung.getBarCode());
            }
         }
      }
      // Sorting makes the check independent of creation order. "R-1:…" sorts before "null:…"
      // because 'R' precedes 'n', and RACK_9 yields "null" since it belongs to no reference
      // number.
      returned.sort(null);
      assertEquals(Arrays.asList("R-1:" + RACK_1, "R-1:" + RACK_2, "null:" + RACK_9), returned);
   }

   @Test
   public void withoutRackReturnTheTourIsFinishedSyncedAndReset() throws Exception {
      long tourID = loggedIn(false);
      // With NONE, no rack return is asked for and the plain finish dialog shows.
      kiste().setSendB4onTourFinish(DeviceConfig.SendB4onTourFinishEnum.NONE.getValue());
      vorgang(tourID, "R-1", true, BuchungEntity.Type.BUCHUNG_3, RACK_1);
      MainActivity activity = Screen.start();

      finishTour(activity, 1);
      assertEquals(activity.getString(R.string.dialog_finish_tour_msg), dialogMessage());
      press(DialogInterface.BUTTON_POSITIVE);
      Eventually.until("login", () -> Screen.top(activity) instanceof LoginFragment);
      assertTrue(tour(tourID).isFinished());
      assertEquals(-1L, (long) kiste().getCurrentTourID());
      // No return Vorgang is created, so only the seeded one remains.
      assertEquals(1, vorgaenge(tourID).size());
      syncStarted();
   }
}
