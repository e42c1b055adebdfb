/*
 * Test helpers that act as a driver would. Scans arrive as broadcasts, dialogs are found and their
 * buttons pressed, and views are found by text or description. Device config, tours, Vorgänge and
 * Buchungen are set up and read back through the instances Trampolin's app scope hands out. Each
 * UI step idles the main looper or waits through Eventually, so work posted by one step has run
 * before the next one. All repository reads and writes go through Eventually.query.
 */
package com.elvonor.android.driver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a driver does in the tests: scans, dialog buttons, views found by text, and the state after login. */
public final class Steps {

   /**
    * Holds only static helpers, so it is never instantiated.
    */
   private Steps() {
   }

   /** A broadcast as a scanner service sends it to the fragments' BlitzdingsReceiver URI. */
   public static void scan(String code) {
      // CODE128 is the type sent when the caller names none.
      scan(code, "CODE128");
   }

   public static void scan(String code, String type) {
      // The broadcast goes out through the application context and is delivered on the main
      // looper; idling afterwards lets the receiver run before this method returns.
      RuntimeEnvironment.getApplication().sendBroadcast(new Intent("de.velvorio.ms.util.blitzdings.DATA")
            .putExtra("BLITZDINGS_EXTRA_BARCODE_VALUE", code)
            .putExtra("BLITZDINGS_EXTRA_BARCODE_TYPE", type));
      Screen.idle();
   }

   /** The dialog showing now, or null. */
   public static AlertDialog dialog() {
      Screen.idle();
      // getLatestDialog can return a dialog that has already been dismissed, so isShowing filters
      // those out. A showing dialog that is not an AlertDialog makes the cast throw
      // ClassCastException.
      Dialog dialog = ShadowDialog.getLatestDialog();
      return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
   }

   public static String dialogMessage() {
      // Precondition: a dialog is showing. Otherwise dialog() returns null and this throws
      // NullPointerException.
      return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
   }

   /** Presses a button (DialogInterface.BUTTON_*) of the dialog showing now. */
   public static void press(int button) {
      // Waiting first covers dialogs posted by asynchronous work. Idling after the click lets the
      // button's handler and the dismissal run.
      Eventually.until("a dialog", () -> dialog() != null);
      dialog().getButton(button).performClick();
      Screen.idle();
   }

   public static View byText(View root, String text) {
      // contentEquals compares the text char by char, so a TextView matches only when its whole
      // text equals the given string.
      return Eventually.find(root, TextView.class, v -> text.contentEquals(v.getText()));
   }

   public static View byDescription(View root, String text) {
      // String.valueOf turns a missing description into "null", so a view without one never
      // matches ordinary text.
      return Eventually.find(root, View.class, v -> text.contentEquals(String.valueOf(v.getContentDescription())));
   }

   public static DeviceConfigKiste kiste() {
      // Looked up in Trampolin's app scope on every call rather than kept in a field.
      return Trampolin.getAppScope().getInstance(DeviceConfigKiste.class);
   }

   /** Logged in as the app leaves it: initialised device, driver, driver or commission mode, a new tour. */
   public static long loggedIn(boolean commission) {
      DeviceConfigKiste kiste = kiste();
      kiste.setInitialized(true);
      kiste.setDriverID("4711");
      kiste.setLastActionCommission(commission);
      kiste.setCommission(commission);
      TourRepository tours = Trampolin.getAppScope().getInstance(TourRepository.class);
      // The tour is inserted first because its generated id becomes the current tour id in the
      // kiste. It is also returned so that callers can pass it to vorgang().
      long tourID = Eventually.query(() -> tours.insert(new Tour(commission)));
      kiste.setCurrentTourID(tourID);
      return tourID;
   }

   /** A Vorgang with its racks as the Vorgang screen stores them. */
   public static long vorgang(long tourID, String refNumber, boolean finished, BuchungEntity.Type type, String... barcodes) {
      VorgangsRepository vorgaenge = Trampolin.getAppScope().getInstance(VorgangsRepository.class);
      BuchungsRepository buchungen = Trampolin.getAppScope().getInstance(BuchungsRepository.class);
      // Everything runs inside one Eventually.query, so the Vorgang's id is known before its
      // Buchungen are inserted with it. For example, barcodes "A" and "B" give one Vorgang and two
      // Buchungen of the given type. With no barcodes, only the Vorgang is stored.
      return Eventually.query(() -> {
         VorgangEntity vorgang = new VorgangEntity(tourID, org.joda.time.DateTime.now());
         vorgang.setRefNumber(refNumber);
         vorgang.setFinished(finished);
         long id = vorgaenge.insert(vorgang);
         for (String barcode : barcodes) {
            buchungen.insert(new BuchungEntity(barcode, id, type, tourID, org.joda.time.DateTime.now()));
         }
         return id;
      });
   }

   public static VorgangEntity vorgang(long vorgangsID) {
      VorgangsRepository repository = Trampolin.getAppScope().getInstance(VorgangsRepository.class);
      // The readers below follow the same pattern: each looks up its repository in the app scope
      // and runs the query through Eventually.query.
      return Eventually.query(() -> repository.getVorgang(vorgangsID));
   }

   public static List<VorgangEntity> vorgaenge(long tourID) {
      VorgangsRepository repository = Trampolin.getAppScope().getInstance(VorgangsRepository.class);
      return Eventually.query(() -> repository.getVorgaengeForTour(tourID));
   }

   public static List<BuchungEntity> buchungen(long vorgangsID) {
      BuchungsRepository repository = Trampolin.getAppScope().getInstance(BuchungsRepository.class);
      return Eventually.query(() -> repository.getBuchungenForVorgangAsc(vorgangsID));
   }

   public static Tour tour(long tourID) {
      TourRepository repository = Trampolin.getAppScope().getInstance(TourRepository.class);
      return Eventually.query(() -> repository.getTourByID(tourID));
   }
}
