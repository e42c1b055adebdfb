/*
 * Drives the rack first-registration screen end to end against a local test server. Each test logs
 * a driver in through the login screen's "next" and "first recognition" choices, which lands on a
 * GestellFragment showing a fresh rack whose ID is in the fragment's arguments. Scans, the type
 * chooser, the camera round trip and the save dialogs are then driven through the views. Results
 * are checked in the repositories and in the server's inbox of posted requests. The controller
 * field is set by firstRecognition and read by the rotation test, so that helper must run first.
 */
package com.elvonor.android.driver;

import static com.elvonor.android.driver.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.data.repository.GestellTypRepository;
import com.elvonor.android.driver.network.SyncData;
import com.elvonor.android.driver.ui.gestell.GestellFragment;
import com.elvonor.android.driver.ui.login.LoginFragment;
import com.elvonor.android.driver.ui.main.MainActivity;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Rack (Gestell) first registration, opened from the login screen. */
public class GestellTest extends AppTest {

   /**
    * Rack barcode the first test expects on screen in three groups as 001 123 000000042, and
    * posted unchanged as the barcode field.
    */
   private static final String RACK = "001123000000042";

   /**
    * Per-test server whose url and issued token go into the device config before launch;
    * inbox(name) returns the files it received per request kind, here createGestell and foto.
    */
   @Rule public ServerRule server = new ServerRule();

   /**
    * Set by firstRecognition; after recreate() the activity changes, so controller.get() must be
    * read again instead of keeping the first activity.
    */
   private ActivityController<MainActivity> controller;

   @Test
   public void rackRegisteredThenNextThenBackOnTheEmptyOne() throws Exception {
      // Reports a validated Wi-Fi network so that network-bound background work can run; only this
      // test waits for the rack to be posted and synced.
      Host.online();
      MainActivity activity = firstRecognition();
      // Remembered so later checks can tell this rack apart from the new one shown after save &
      // next.
      long gestellID = shownGestell(activity);
      View screen = Screen.top(activity).getView();

      // the first valid scan is the rack's barcode, later scans go to the notice
      scan(RACK);
      // Arrives after the barcode, so it lands in the notice and is later posted as
      // kurzbeschreibung.
      scan("HINWEIS-7");
      assertTrue(Screen.texts(screen).contains("001 123 000000042"));
      assertTrue(Screen.texts(screen).contains("HINWEIS-7"));

      // the type from the favourites of the GestellTyp table
      byText(screen, activity.getString(R.string.drop_down_gestell)).performClick();
      // The chooser dialog appears asynchronously, so wait before clicking; item 1 is L-Bock,
      // which the server later receives as gestelltypnummer 102.
      Eventually.until("type chooser", () -> dialog() != null);
      shadowOf((android.app.AlertDialog) dialog()).clickOnItem(1);
      press(DialogInterface.BUTTON_POSITIVE);
      assertTrue(Screen.texts(screen).contains("L-Bock"));

      // one photo through the schnipsel camera
      takePhoto(activity, screen);
      // The photo is stored as a Dokument of this rack; its file name without .jpg is the uuid
      // that the rack's JSON must list and the uploaded file name must end with.
      Eventually.until("photo stored", () -> dokumente(gestellID).size() == 1);
      String uuid = dokumente(gestellID).get(0).getFileName().replace(".jpg", "");

      // save & next: queued, synced, and a new rack on the screen
      byDescription(screen, activity.getString(R.string.gestell_save)).performClick();
      // With a type set, saving asks whether to register another rack: positive means save & next,
      // and negative (second test) means save & finish.
      assertEquals(activity.getString(R.string.dialog_new_gestell_message), dialogMessage());
      press(DialogInterface.BUTTON_POSITIVE);
      // The check needs a different rack ID as well, because a GestellFragment was already on top
      // before saving.
      Eventually.until("next rack", () -> Screen.top(activity) instanceof GestellFragment && shownGestell(activity) != gestellID);
      // Exactly one of each; a count of two would mean the rack or photo was posted twice.
      Eventually.until("rack and photo posted", () -> server.inbox("createGestell").length == 1 && server.inbox("foto").length == 1);
      String posted = new String(Files.readAllBytes(server.inbox("createGestell")[0].toPath()), StandardCharsets.UTF_8);
      // Checked by substring, so the field order in the JSON does not matter; on failure the
      // message shows the whole posted body.
      assertTrue(posted, posted.contains("\"barcode\":\"" + RACK + "\"") && posted.contains("\"kurzbeschreibung\":\"HINWEIS-7\"")
            && posted.contains("\"gestelltypnummer\":\"102\"") && posted.contains("\"uuids\":[\"" + uuid + "\"]"));
      File foto = server.inbox("foto")[0];
      assertTrue(foto.getName(), foto.getName().endsWith("-" + uuid + ".jpg"));
      // JPEG data begins with byte 0xFF, so this shows the upload carries the image the fake
      // camera wrote.
      assertEquals((byte) 0xFF, Files.readAllBytes(foto.toPath())[0]);
      // Posting alone is not enough: the local rack must also reach SYNCED, read anew through the
      // repository on each poll.
      Eventually.until("synced", () -> gestell(gestellID).getSyncData().getState() == SyncData.SyncState.SYNCED);

      // back on the new, empty rack discards it and returns to the login screen
      long emptyID = shownGestell(activity);
      activity.onBackPressed();
      Eventually.until("login", () -> Screen.top(activity) instanceof LoginFragment);
      // A rack with nothing entered is deleted rather than kept, so the lookup returns null.
      Eventually.until("empty rack discarded", () -> gestell(emptyID) == null);
   }

   @Test
   public void rackWithoutTypeIsRefusedThenSavedAndFinished() {
      // No Host.online here: this test checks only the local states HOLD and PENDING and never
      // waits for an upload.
      MainActivity activity = firstRecognition();
      long gestellID = shownGestell(activity);
      View screen = Screen.top(activity).getView();
      scan(RACK);

      // save is offered only with a type; saving without one shows the message
      assertNull(byDescription(screen, activity.getString(R.string.gestell_save)));
      ((GestellFragment) Screen.top(activity)).getViewModel().onClickSaveGestell();
      // The view model is called directly because the save button is absent without a type; it
      // must answer with the type-required dialog.
      assertEquals(activity.getString(R.string.dialog_gestell_typ_message), dialogMessage());
      press(DialogInterface.BUTTON_NEGATIVE);
      // HOLD means not queued; dismissing the dialog must leave the rack unqueued.
      assertEquals(SyncData.SyncState.HOLD, gestell(gestellID).getSyncData().getState());

      // with a type: save & finish queues the rack and goes to the login screen
      byText(screen, activity.getString(R.string.drop_down_gestell)).performClick();
      Eventually.until("type chooser", () -> dialog() != null);
      // Item 0 is A-Bock, the first favourite.
      shadowOf((android.app.AlertDialog) dialog()).clickOnItem(0);
      press(DialogInterface.BUTTON_POSITIVE);
      byDescription(screen, activity.getString(R.string.gestell_save)).performClick();
      // Negative on the new-rack dialog means finish: the rack is queued and the login screen
      // returns.
      press(DialogInterface.BUTTON_NEGATIVE);
      Eventually.until("login", () -> Screen.top(activity) instanceof LoginFragment);
      Gestell saved = gestell(gestellID);
      assertEquals(RACK, saved.getBarcode());
      assertEquals("A-Bock", saved.getGestellTyp().getBezeichnung());
      // PENDING rather than SYNCED, because the rack is only queued and nothing here waits for an
      // upload.
      assertEquals(SyncData.SyncState.PENDING, saved.getSyncData().getState());
   }

   @Test
   public void turnedRackScreenKeepsOnePhotoPart() {
      firstRecognition();
      // Recreates the activity as a configuration change would; the test then reads the new
      // instance through the controller.
      controller.recreate();
      Eventually.until("rack screen again", () -> Screen.top(controller.get()) instanceof GestellFragment);
      // Counts the child fragments placed in photo_container; exactly one shows the recreated
      // screen did not add a second photo part beside the restored one.
      assertEquals(1, Screen.top(controller.get()).getChildFragmentManager().getFragments().stream()
            .filter(f -> f.getId() == R.id.photo_container).count());
   }

   // region helpers

   /** A driver on the login screen, which loads the rack types; "next", then "first recognition". */
   private MainActivity firstRecognition() {
      // Sets the device config as if QR initialisation and a driver login had already happened,
      // pointing at this test's server.
      kiste().setInitialized(true);
      kiste().setDriverID("4711");
      kiste().setBaseUrl(server.url());
      kiste().setToken(server.issueToken());
      controller = Screen.launch();
      MainActivity activity = controller.get();
      GestellTypRepository typen = Trampolin.getAppScope().getInstance(GestellTypRepository.class);
      // Waits for the login screen's background refresh, that is the Werksnummer from the server's
      // device config and eight favourite types, which the type chooser later lists.
      Eventually.until("rack types and device config loaded", () -> "123".equals(kiste().getWerksnummer())
            && Eventually.query(typen::getFavoriteGestellTypen).size() == 8);
      byText(Screen.top(activity).getView(), activity.getString(R.string.next)).performClick();
      // Lets the transition from the click settle before looking for the next button on the new
      // top fragment.
      Screen.idle();
      byText(Screen.top(activity).getView(), activity.getString(R.string.login_first_recognition)).performClick();
      Eventually.until("rack screen", () -> Screen.top(activity) instanceof GestellFragment);
      return activity;
   }

   /**
    * Requires a GestellFragment on top; with any other fragment, the arguments read would be that
    * fragment's.
    */
   private static long shownGestell(MainActivity activity) {
      return Screen.top(activity).getArguments().getLong(GestellFragment.KEY_GESTELL_ID);
   }

   /** The photo button, then the camera app writes a JPEG where the intent says and returns OK. */
   private static void takePhoto(MainActivity activity, View screen) throws Exception {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
      byDescription(screen, activity.getString(R.string.buchung_add_photo)).performClick();
      Screen.idle();
      // The capture intent the app started for a result; its EXTRA_OUTPUT URI is where the app
      // expects the image.
      ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
      assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
      Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
      try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
         // Writes a real 320x240 JPEG so the stored and uploaded file holds valid image bytes.
         ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", out);
      }
      // Returns RESULT_OK for the same intent with no data, as a camera that wrote to EXTRA_OUTPUT
      // does.
      shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
      Screen.idle();
   }

   private static Gestell gestell(long id) {
      GestellRepository repository = Trampolin.getAppScope().getInstance(GestellRepository.class);
      // Null once the rack is deleted, which the back-press check relies on.
      return Eventually.query(() -> repository.getGestellByID(id));
   }

   private static List<Dokument> dokumente(long gestellID) {
      // A bare Gestell with only its ID set serves as the key for the repository's document
      // lookup.
      Gestell gestell = new Gestell();
      gestell.setId(gestellID);
      DokumentRepository repository = Trampolin.getAppScope().getInstance(DokumentRepository.class);
      return Eventually.query(() -> repository.getDocumentsForEntityBlocking(gestell));
   }

   // endregion
}
