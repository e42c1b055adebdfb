/*
 * Checks the history list opened from the login screen. Three Vorgänge of a finished tour get
 * different sync records, and then each row's status label and attempt count, expanding a row, the
 * sync-log dialog, deleting and syncing again are checked. The synced helper replays enqueue, sync
 * and fail or success on a Vorgang's SyncData and stores it, so the list shows what a worker would
 * have left. Rows are found by their reference text among the RecyclerView's laid-out children.
 */
package com.elvonor.android.driver;

import static com.elvonor.android.driver.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.network.SyncData;
import com.elvonor.android.driver.ui.history.HistoryFragment;
import com.elvonor.android.driver.ui.login.LoginFragment;
import com.elvonor.android.driver.ui.main.MainActivity;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HistoryTest extends AppTest {

   /**
    * R-B gets both racks, so its expanded row must show RACK_1 and RACK_2.
    */
   private static final String RACK_1 = "100000000000001";
   private static final String RACK_2 = "100000000000002";
   /** SyncData gives up after 20 failed attempts. */
   private static final int GIVE_UP = 20;

   /** Sync attempts recorded on the Vorgang as VorgangWorker records them. */
   private static void synced(long vorgangsID, boolean success, int failures) {
      VorgangsRepository repository = Trampolin.getAppScope().getInstance(VorgangsRepository.class);
      // Runs inside Eventually.query, returning null only to fit its callable form; the replay is
      // one load, modify and update of the entity.
      Eventually.query(() -> {
         VorgangEntity vorgang = repository.getVorgang(vorgangsID);
         vorgang.getSyncData().enqueue();
         // Each failure is a sync attempt followed by fail, so the row shows failures as its
         // count: R-A 1, R-B 20, R-C 0; with GIVE_UP the state is FAILED.
         for (int i = 0; i < failures; i++) {
            vorgang.getSyncData().sync();
            vorgang.getSyncData().fail("HTTP 500 Server Error");
         }
         if (success) {
            vorgang.getSyncData().sync();
            vorgang.getSyncData().success();
         }
         // Without the update, the replayed state would stay on the loaded object only.
         repository.update(vorgang);
         return null;
      });
   }

   /**
    * Only rows currently laid out are children, so this finds rows on screen and returns null when
    * none shows the text.
    */
   private static View row(RecyclerView list, String refNumber) {
      for (int i = 0; i < list.getChildCount(); i++) {
         if (Screen.texts(list.getChildAt(i)).contains(refNumber)) {
            return list.getChildAt(i);
         }
      }
      return null;
   }

   @Test
   public void historyShowsSyncStatesExpandsDeletesAndSyncsAgain() throws Exception {
      // a finished tour, the driver logged out
      long tourID = loggedIn(false);
      // R-A gets one failure then success, R-B gets GIVE_UP failures, and R-C is only enqueued.
      long synced = vorgang(tourID, "R-A", true, BuchungEntity.Type.BUCHUNG_2, RACK_1);
      long failed = vorgang(tourID, "R-B", true, BuchungEntity.Type.BUCHUNG_3, RACK_1, RACK_2);
      long queued = vorgang(tourID, "R-C", true, BuchungEntity.Type.BUCHUNG_3, RACK_2);
      synced(synced, true, 1);
      synced(failed, false, GIVE_UP);
      synced(queued, false, 0);
      // With driver and tour cleared, the activity starts on the login screen.
      kiste().setDriverID("");
      kiste().setCurrentTourID(-1L);
      MainActivity activity = Screen.start();
      assertTrue(Screen.top(activity) instanceof LoginFragment);

      byDescription(Screen.top(activity).getView(), activity.getString(R.string.login_history)).performClick();
      Eventually.until("history", () -> Screen.top(activity) instanceof HistoryFragment);
      View screen = Screen.top(activity).getView();
      RecyclerView list = screen.findViewById(R.id.recycler_view);
      // Rows are bound asynchronously, so wait until all three are laid out before reading them.
      Eventually.until("three rows", () -> list.getChildCount() == 3);
      assertTrue(Screen.texts(row(list, "R-A")).containsAll(Arrays.asList(activity.getString(R.string.finished_vorgaenge), "1")));
      assertTrue(Screen.texts(row(list, "R-B")).containsAll(Arrays.asList(activity.getString(R.string.failed), "20")));
      assertTrue(Screen.texts(row(list, "R-C")).containsAll(Arrays.asList(activity.getString(R.string.queued), "0")));

      // a row expands to its items
      row(list, "R-B").findViewById(R.id.card).performClick();
      // Waits on RACK_2 appearing, then checks the other item texts of the expanded row.
      Eventually.until("items shown", () -> Screen.texts(row(list, "R-B")).contains(RACK_2));
      assertTrue(Screen.texts(row(list, "R-B")).contains(RACK_1));
      assertTrue(Screen.texts(row(list, "R-B")).contains(activity.getString(R.string.buchung_3)));

      // info shows the sync log
      row(list, "R-B").findViewById(R.id.info).performClick();
      Screen.idle();
      Dialog log = ShadowDialog.getLatestDialog();
      assertTrue(log.isShowing());
      // The dialog's message must equal the stored history text exactly, and its window shows the
      // R-B reference.
      String history = vorgang(failed).getSyncData().getHistory();
      assertTrue(history.contains("HTTP 500 Server Error"));
      assertEquals(history, ((TextView) log.findViewById(android.R.id.message)).getText().toString());
      assertTrue(Screen.texts(log.getWindow().getDecorView()).contains(activity.getString(R.string.ref_prefix, "R-B")));
      log.dismiss();

      // delete removes the synced and the failed Vorgang
      byDescription(screen, activity.getString(R.string.delete)).performClick();
      // Confirming removes the synced and the failed Vorgang but keeps the queued R-C.
      press(DialogInterface.BUTTON_POSITIVE);
      Eventually.until("one row left", () -> list.getChildCount() == 1 && row(list, "R-C") != null);
      assertNull(vorgang(synced));
      assertNull(vorgang(failed));

      // sync again resets the failed Vorgang and syncs
      synced(queued, false, GIVE_UP);
      // The replay pushes R-C to GIVE_UP failures, and the list must update to show it as failed.
      Eventually.until("failed shown", () -> Screen.texts(row(list, "R-C")).contains(activity.getString(R.string.failed)));
      byDescription(screen, activity.getString(R.string.sync)).performClick();
      press(DialogInterface.BUTTON_POSITIVE);
      // Sync again must take R-C out of FAILED and reset its retry count to 0.
      Eventually.until("reset", () -> vorgang(queued).getSyncData().getState() != SyncData.SyncState.FAILED);
      assertEquals(0, vorgang(queued).getSyncData().getRetryCount());
      Eventually.until("sync started", () -> {
         try {
            // The resync also enqueues unique work named VORGANG; one entry shows it started.
            return WorkManager.getInstance().getWorkInfosForUniqueWork("VORGANG").get().size() == 1;
         } catch (Exception e) {
            throw new AssertionError(e);
         }
      });
   }
}
