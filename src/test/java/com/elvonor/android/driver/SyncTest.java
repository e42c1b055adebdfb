/*
 * Tests the sync path from end to end under Robolectric. Each test stores entities through the
 * repositories of the app scope and queues them with finishVorgang or SyncData.enqueue. It then
 * starts SyncService.run and polls with Eventually until the outcome shows in three places: the
 * ServerRule inboxes, the entities' SyncData, and the local GreenMail SMTP server. Setup points
 * the device settings at the rule's URL with an issued token and hands the SMTP port to the mail
 * code through system properties, and teardown removes both. Refused uploads come from a token the
 * server never issued.
 */
package com.elvonor.android.driver;

import static com.elvonor.android.driver.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elvonor.android.driver.data.entity.BuchungEntity;
import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.repository.DokumentRepository;
import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.gears.vorgang.VorgangsService;
import com.elvonor.android.driver.network.DocumentWorker;
import com.elvonor.android.driver.network.GestellWorker;
import com.elvonor.android.driver.network.SyncData;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.network.VorgangWorker;
import com.elvonor.android.driver.ui.dashboard.DashboardFragment;
import com.elvonor.android.driver.ui.history.HistoryFragment;
import com.elvonor.android.driver.ui.main.MainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import de.velvorio.ms.util.trampolin.Trampolin;

import jakarta.mail.internet.MimeMessage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import toothpick.Scope;

/** Sync through WorkManager's workers to the server stand-in, and the error mail to a local SMTP server. */
public class SyncTest extends AppTest {

   /**
    * Fifteen-digit rack barcodes. In the first test the first one must come back as the first
    * entry of the posted buchungen array.
    */
   private static final String RACK_1 = "100000000000001";
   private static final String RACK_2 = "100000000000002";

   /**
    * ServerRule supplies the base URL and the valid token. For each endpoint name, inbox returns
    * the files it received, which the tests count and read.
    */
   @Rule public ServerRule server = new ServerRule();
   /** The mail account EmailWorker logs in with. */
   private final GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
         .withConfiguration(GreenMailConfiguration.aConfig().withUser("mailer@service.example", "PASSWORD_PLACEHOLDER"));
   /**
    * App scope from Trampolin, where every test gets its repositories and services.
    */
   private Scope scope;

   @Before
   public void deviceOnline() {
      // The server must start before its port is read. ServerSetup port 0 lets the system pick a
      // free port, so the real one is known only after start.
      smtp.start();
      System.setProperty("mail.smtp.host", "127.0.0.1");
      System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
      // Read once per test and used by every getInstance call below.
      scope = Trampolin.getAppScope();
      // Without an issued token, every upload is refused; two tests overwrite it with "not-issued"
      // for that reason.
      kiste().setBaseUrl(server.url());
      kiste().setToken(server.issueToken());
      // Group, plant and device name reappear in the error mail subject checked in
      // errorMailAtTheFifthRefusedAttempt.
      kiste().setGruppennummer("001");
      kiste().setWerksnummer("123");
      kiste().setDevicename("Device_K0000001_1");
      Host.online();
   }

   @After
   public void smtpStops() {
      // Cleared so that no later test sends mail to the port of this test's stopped server.
      System.clearProperty("mail.smtp.host");
      System.clearProperty("mail.smtp.port");
      smtp.stop();
   }

   @Test
   public void finishedVorgangWithSignaturePositionAndPhotoIsSynced() throws Exception {
      // loggedIn(false) returns the id of the tour that the Vorgang and SyncService.run(tourID)
      // refer to.
      long tourID = loggedIn(false);
      long vorgangsID = vorgang(tourID, "REF-1", false, BuchungEntity.Type.BUCHUNG_2, RACK_1, RACK_2);
      VorgangsRepository vorgaenge = scope.getInstance(VorgangsRepository.class);
      // Blocking repository calls go through Eventually.query, which returns the block's result;
      // here the block only changes the Vorgang and returns null.
      Eventually.query(() -> {
         VorgangEntity vorgang = vorgaenge.getVorgang(vorgangsID);
         vorgang.setSignatureName("Erika Muster");
         vorgang.setSignatureSVG("<svg><path d=\"M0 0 L10 10\"/></svg>");
         Location location = new Location("gps");
         // The latitude is read back from the posted JSON with a tolerance of 1e-9.
         location.setLatitude(53.08);
         location.setLongitude(8.81);
         location.setAccuracy(5);
         vorgang.setLocation(location);
         vorgaenge.update(vorgang);
         return null;
      });
      BuchungEntity item = buchungen(vorgangsID).get(0);
      DokumentRepository dokumente = scope.getInstance(DokumentRepository.class);
      // The photo is attached to the first item, so its uuid must show up in that item's uuids
      // array.
      long dokumentID = Eventually.query(() -> dokumente.insertDocumentBlocking(item, jpeg()));
      // The uuid is the stored file name without ".jpg". The server must receive it both in the
      // JSON and as the suffix of the uploaded photo's name.
      String uuid = Eventually.query(() -> dokumente.getDocumentForIdBlocking(dokumentID)).getFileName().replace(".jpg", "");

      // finished as the finish screen does: queued with its photos, then the tour synced
      Eventually.query(() -> {
         // Finishing queues the Vorgang and its photos; only the following run sends them.
         scope.getInstance(VorgangsService.class).finishVorgang(vorgangsID);
         return null;
      });
      scope.getInstance(SyncService.class).run(tourID);

      // Waits for exactly one post on each endpoint. A second post would fail the wait until its
      // time runs out.
      Eventually.until("Vorgang and photo posted", () -> server.inbox("vorgang").length == 1 && server.inbox("foto").length == 1);
      JsonObject posted = new JsonParser().parse(read(server.inbox("vorgang")[0])).getAsJsonObject();
      assertEquals("REF-1", posted.get("referenzOderKundennummer").getAsString());
      assertEquals(2, posted.getAsJsonArray("buchungen").size());
      JsonObject first = posted.getAsJsonArray("buchungen").get(0).getAsJsonObject();
      assertEquals(RACK_1, first.get("barcode").getAsString());
      assertEquals(uuid, first.getAsJsonArray("uuids").get(0).getAsString());
      assertEquals("Erika Muster", posted.getAsJsonObject("signature").get("name").getAsString());
      assertTrue(posted.getAsJsonObject("signature").get("svg").getAsString().startsWith("<svg"));
      assertEquals(53.08, posted.getAsJsonObject("position").get("latitude").getAsDouble(), 1e-9);
      File foto = server.inbox("foto")[0];
      assertTrue(foto.getName(), foto.getName().endsWith("-" + uuid + ".jpg"));
      // Every JPEG begins with the bytes FF D8, so byte 1 shows the upload holds the JPEG data and
      // not some other encoding.
      assertEquals((byte) 0xD8, Files.readAllBytes(foto.toPath())[1]);

      // All three must hold together: Vorgang and Dokument marked SYNCED, and the tour stamped
      // with a sync time above 0.
      Eventually.until("marked synced", () -> vorgang(vorgangsID).getSyncData().getState() == SyncData.SyncState.SYNCED
            && Eventually.query(() -> dokumente.getDocumentForIdBlocking(dokumentID)).getSyncData().getState() == SyncData.SyncState.SYNCED
            && tour(tourID).getLastSyncMillis() > 0);

      // the dashboard tells when the tour synced (its text ticks each second of the device clock)
      MainActivity activity = Screen.start();
      assertTrue(Screen.top(activity) instanceof DashboardFragment);
      Eventually.until("sync time shown", () -> {
         // Each poll advances the main looper by one second so the dashboard's ticking text is
         // redrawn. Less than a minute has passed, so the expected text is the plural string
         // formatted with 0.
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
         return Screen.texts(Screen.top(activity).getView()).contains(activity.getString(R.string.sync_min_plural, 0L));
      });
   }

   @Test
   public void vorgangAndPhotoTheServerRefusesFailAfterTheLimit() throws Exception {
      // The server refuses this token, so every upload in this test fails with 401.
      kiste().setToken("not-issued");
      long tourID = loggedIn(false);
      long vorgangsID = vorgang(tourID, "REF-2", true, BuchungEntity.Type.BUCHUNG_2, RACK_1);
      DokumentRepository dokumente = scope.getInstance(DokumentRepository.class);
      BuchungEntity item = buchungen(vorgangsID).get(0);
      long dokumentID = Eventually.query(() -> dokumente.insertDocumentBlocking(item, jpeg()));
      // Re-reads the Dokument on every call, because each run writes new SyncData.
      Supplier<SyncData> foto = () -> Eventually.query(() -> dokumente.getDocumentForIdBlocking(dokumentID)).getSyncData();
      Eventually.query(() -> {
         scope.getInstance(VorgangsService.class).finishVorgang(vorgangsID);
         return null;
      });

      // each sync counts a refused attempt and queues the Vorgang and its photo again, until SyncData's limit of 20
      for (int attempt = 1; attempt <= 20; attempt++) {
         scope.getInstance(SyncService.class).run(tourID);
         int expected = attempt;
         Eventually.until("attempt " + attempt, () -> vorgang(vorgangsID).getSyncData().getRetryCount() == expected
               && vorgang(vorgangsID).getSyncData().getState() != SyncData.SyncState.SYNCING
               && foto.get().getRetryCount() == expected && foto.get().getState() != SyncData.SyncState.SYNCING);
         // Worked through: attempts 1 to 19 leave both PENDING for the next run, and attempt 20
         // reaches the limit and turns both to FAILED.
         SyncData.SyncState state = attempt < 20 ? SyncData.SyncState.PENDING : SyncData.SyncState.FAILED;
         assertEquals(state, vorgang(vorgangsID).getSyncData().getState());
         assertEquals(state, foto.get().getState());
         // one error mail each, at the fifth attempt
         if (attempt == SyncData.SEND_MAIL_WITH_FAILED_ATTEMPT) {
            Eventually.until("error mails", () -> smtp.getReceivedMessages().length == 2);
         }
      }
      // No refused upload may reach an inbox, and the tour never gets a sync time.
      assertEquals(0, server.inbox("vorgang").length);
      assertEquals(0, server.inbox("foto").length);
      assertEquals(0, tour(tourID).getLastSyncMillis());
      assertEquals(2, smtp.getReceivedMessages().length);
      // the photo's mail quotes the server's answer to the upload, cut to fit the mail's work data
      MimeMessage fotoMail = Arrays.stream(smtp.getReceivedMessages())
            .filter(mail -> GreenMailUtil.getHeaders(mail).contains("Dokuments " + dokumentID)).findFirst().get();
      String body = fotoMail.getContent().toString();
      assertTrue(body, body.contains("Server responded with 401"));

      // history shows it failed after 20 attempts, its log the server's answer
      kiste().setDriverID("");
      kiste().setCurrentTourID(-1L);
      MainActivity activity = Screen.start();
      byDescription(Screen.top(activity).getView(), activity.getString(R.string.login_history)).performClick();
      Eventually.until("history", () -> Screen.top(activity) instanceof HistoryFragment);
      RecyclerView list = Screen.top(activity).getView().findViewById(R.id.recycler_view);
      // Only the failed Vorgang is in the history, so exactly one row is expected.
      Eventually.until("row", () -> list.getChildCount() == 1);
      assertTrue(Screen.texts(list.getChildAt(0)).contains(activity.getString(R.string.failed)));
      // The row shows 20, the number of attempts that had been made.
      assertTrue(Screen.texts(list.getChildAt(0)).contains("20"));
      // The row's info button opens a dialog whose message holds the log. Screen.idle lets the
      // dialog appear before it is read.
      list.getChildAt(0).findViewById(R.id.info).performClick();
      Screen.idle();
      String log = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
      assertTrue(log, log.contains("Server responded with 401"));
   }

   @Test
   public void errorMailAtTheFifthRefusedAttempt() throws Exception {
      // A token the server never issued, so every Gestell upload is refused.
      kiste().setToken("not-issued");
      GestellRepository gestelle = scope.getInstance(GestellRepository.class);
      // The Gestell is queued before insert, so the first run already picks it up.
      long gestellID = Eventually.query(() -> {
         Gestell gestell = new Gestell();
         gestell.setBarcode("001123000000042");
         gestell.getSyncData().enqueue();
         return gestelle.insert(gestell);
      });
      IntSupplier retries = () -> Eventually.query(() -> gestelle.getGestellByID(gestellID)).getSyncData().getRetryCount();

      for (int attempt = 1; attempt <= SyncData.SEND_MAIL_WITH_FAILED_ATTEMPT; attempt++) {
         // Asserted before each run: no mail arrives before the run that reaches
         // SEND_MAIL_WITH_FAILED_ATTEMPT.
         assertEquals(0, smtp.getReceivedMessages().length);
         // run() without a tour id; this test syncs only the created Gestell.
         scope.getInstance(SyncService.class).run();
         int expected = attempt;
         // Each refused run raises the retry count by exactly one; the loop ends when it equals
         // the mail threshold.
         Eventually.until("attempt " + attempt, () -> retries.getAsInt() == expected);
      }
      // Exactly one mail for the single Gestell.
      Eventually.until("error mail", () -> smtp.getReceivedMessages().length == 1);
      MimeMessage mail = smtp.getReceivedMessages()[0];
      assertEquals("errors@reports.example", mail.getFrom()[0].toString());
      assertEquals("errors@reports.example", mail.getAllRecipients()[0].toString());
      // The subject joins the Gestell barcode with the group, plant and device name set in
      // deviceOnline.
      assertEquals("Fehler beim senden des angelegten Gestells 001123000000042 - Gruppe 001 | Werk 123 | Device Device_K0000001_1",
            mail.getSubject());
      String body = GreenMailUtil.getBody(mail);
      assertTrue(body, body.contains("Server responded with 401"));
   }

   @Test
   public void aRunThatANewSyncStoppedSendsNothingMore() throws Exception {
      // A Vorgang with one item and one photo, plus a Gestell, so that all three workers have
      // something to send.
      long tourID = loggedIn(false);
      long vorgangsID = vorgang(tourID, "REF-3", false, BuchungEntity.Type.BUCHUNG_2, RACK_1);
      BuchungEntity item = buchungen(vorgangsID).get(0);
      DokumentRepository dokumente = scope.getInstance(DokumentRepository.class);
      long dokumentID = Eventually.query(() -> dokumente.insertDocumentBlocking(item, jpeg()));
      Eventually.query(() -> {
         scope.getInstance(VorgangsService.class).finishVorgang(vorgangsID);
         Gestell gestell = new Gestell();
         gestell.setBarcode("001123000000043");
         gestell.getSyncData().enqueue();
         return scope.getInstance(GestellRepository.class).insert(gestell);
      });
      // PENDING shows the finish has queued the Vorgang before the workers run.
      Eventually.until("Vorgang queued", () -> vorgang(vorgangsID).getSyncData().getState() == SyncData.SyncState.PENDING);

      // each worker as WorkManager stops it when SyncService.run replaces its run
      WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
            new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
      Context app = RuntimeEnvironment.getApplication();
      for (Worker worker : Arrays.asList(new VorgangWorker(app, parameters), new GestellWorker(app, parameters),
            new DocumentWorker(app, parameters))) {
         // stop() comes before doWork. Each worker must then return retry and post nothing.
         worker.stop();
         assertEquals(ListenableWorker.Result.retry(), Eventually.query(worker::doWork));
      }
      // The sum covers all three endpoints, so any single post would fail the assert.
      assertEquals(0, server.inbox("vorgang").length + server.inbox("createGestell").length + server.inbox("foto").length);
      // A stopped run neither marks the entities synced nor counts them as failed; they stay
      // PENDING for the next run.
      assertEquals(SyncData.SyncState.PENDING, vorgang(vorgangsID).getSyncData().getState());
      assertEquals(SyncData.SyncState.PENDING, Eventually.query(() -> dokumente.getDocumentForIdBlocking(dokumentID)).getSyncData().getState());
   }

   /**
    * A 320 by 240 image, all black as a new BufferedImage is, written as a JPEG to a fresh temp
    * file.
    */
   private static File jpeg() throws Exception {
      File file = File.createTempFile("kamera", ".jpg");
      ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", file);
      return file;
   }

   /**
    * Decodes as UTF-8, the encoding the posted JSON is read with.
    */
   private static String read(File file) throws Exception {
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
   }
}
