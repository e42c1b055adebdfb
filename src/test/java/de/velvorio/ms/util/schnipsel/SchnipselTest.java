/*
 * Drives the document library end to end inside the app's main activity under Robolectric. Each
 * test posts library events on the default EventBus, and the nested Events subscriber records the
 * SchnipselState and SchnipselError events that come back, so a test can wait until a state has
 * been seen a given number of times. Pictures are generated as 800 x 600 bitmaps with a white
 * quadrilateral on a dark ground, and written as JPEG where a file is needed, so the expected
 * corners are known exactly. The crop view is touched through helpers that map picture points to
 * view points and that wait for Glide's load before and after any step that rewrites the shown
 * picture.
 */
package de.velvorio.ms.util.schnipsel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.Request;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.Eventually;
import com.elvonor.android.driver.Screen;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.ui.main.MainActivity;

import de.velvorio.ms.util.schnipsel.database.DocumentParent;
import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.enums.PickType;
import de.velvorio.ms.util.schnipsel.enums.RotationDegree;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;
import de.velvorio.ms.util.schnipsel.enums.SchnipselState;
import de.velvorio.ms.util.schnipsel.events.schnipsel.FindDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.InsertImageIntoDBEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.RotateTransformationResultEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SaveImageEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselErrorEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselStateEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.TransformDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.UpdateDocumentEvent;
import de.velvorio.ms.util.schnipsel.gears.SchnipselProcessor;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselCropView;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselFragment;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselFragmentBuilder;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel;
import de.velvorio.ms.util.trampolin.Trampolin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.opencv.core.Point;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The document library as a caller drives it: a SchnipselFragment in the app's MainActivity, fed
 * with the events of schnipsel/events. The pictures are made here: a white sheet on a dark table.
 */
public class SchnipselTest extends AppTest {

   /** A sheet lying slightly askew: top left, top right, bottom right, bottom left. */
   private static final double[][] SHEET = {{200, 100}, {620, 140}, {600, 520}, {180, 480}};

   /**
    * Collects states and errors for the whole test; its lists only shrink through clear, so every
    * await count is cumulative from registration on.
    */
   private final Events events = new Events();
   private MainActivity activity;

   @Before
   public void appStarts() {
      activity = Screen.start();
      // Registered only after the activity has started, so events posted during start-up are not
      // counted by await.
      EventBus.getDefault().register(events);
   }

   @Test
   public void documentInAFileIsFoundCroppedStraightenedTurnedAndSaved() throws Exception {
      // The picture is written below the app's files directory before the fragment is built,
      // because the builder is handed the file and analysis starts as soon as the fragment is
      // shown.
      File picture = jpeg(picture(SHEET), new File(activity.getFilesDir(), "beleg.jpg"));
      SchnipselModel<Long> model = show(new SchnipselFragmentBuilder().findDocumentInFile(picture).build());
      // The first ANALYZED means the corner search has finished and imageData holds its points.
      events.await(SchnipselState.ANALYZED, 1);
      // Order-insensitive: each corner of SHEET must have a found point within 4 px.
      assertCorners(SHEET, model.imageData.get().points);

      // the user drags the top left corner from where the picture shows it 50 px further out
      SchnipselCropView crop = shown(activity.findViewById(R.id.cropview));
      // onScreen turns picture points into view points, so the finger lands on the found corner at
      // 200,100 and is lifted at 150,60, which is 50 px left and 40 px up.
      drag(crop, onScreen(crop, 800, 600, 200, 100), onScreen(crop, 800, 600, 150, 60));
      // Only the dragged corner moves; the other three keep the detected positions of SHEET.
      assertCorners(new double[][]{{150, 60}, {620, 140}, {600, 520}, {180, 480}}, crop.getDocumentPoints());

      // The transform rewrites the picture the crop view shows, so the next step waits until Glide
      // has loaded the new one.
      showsNext(crop, () -> {
         EventBus.getDefault().post(new TransformDocumentEvent());
         events.await(SchnipselState.TRANSFORMED, 1);
      });
      // Without an argument the rotation is a quarter turn to the right, as the EXIF check below
      // expects; it ends in a second TRANSFORMED, so the count is 2.
      EventBus.getDefault().post(new RotateTransformationResultEvent());
      events.await(SchnipselState.TRANSFORMED, 2);
      File saved = new File(activity.getFilesDir(), "ablage/beleg.jpg");
      EventBus.getDefault().post(new SaveImageEvent(saved));
      // SAVED means the target file under ablage has been written.
      events.await(SchnipselState.SAVED, 1);

      // straightened: the sheet fills the picture, only the dragged corner brought in some table
      Bitmap result = BitmapFactory.decodeFile(saved.getPath());
      int width = result.getWidth();
      int height = result.getHeight();
      // The top left pixel is dark because the dragged corner lies outside the sheet, so the crop
      // takes in table there; the centre and the bottom right, 6 px in from the edge to keep clear
      // of JPEG edge artefacts, are white.
      assertTrue(dark(result.getPixel(3, 3)));
      assertTrue(white(result.getPixel(width / 2, height / 2)));
      assertTrue(white(result.getPixel(width - 6, height - 6)));
      // turned a quarter to the right: the picture says so, and it is read upright that way
      assertEquals(ExifInterface.ORIENTATION_ROTATE_90,
            new ExifInterface(saved.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
      // BitmapFactory ignores the EXIF tag and returns the stored pixels, while the processor
      // reads the picture upright, so its width equals the stored height: a stored 440 x 400
      // picture would read as 400 wide.
      assertEquals(height, new SchnipselProcessor().getImageData(saved).width);
      assertEquals(SchnipselError.NONE, model.schnipselError.get());
   }

   @Test
   public void picturesFromTheCameraAndTheGalleryAreSearched() throws Exception {
      // With the camera permission already granted, the fragment can start the camera intent
      // without asking first.
      shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
      // Built with no picture source, so nothing is analysed until a FindDocumentEvent arrives.
      SchnipselModel<Long> model = show(new SchnipselFragmentBuilder().build());

      // the camera app writes its photo where the fragment's intent tells it to
      EventBus.getDefault().post(new FindDocumentEvent(PickType.CAMERA));
      // Runs the main looper so the fragment handles the event and starts its intent, which
      // Robolectric records instead of launching.
      Screen.idle();
      IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
      assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
      // The test plays the camera app: it writes the JPEG to the output URI the fragment placed in
      // the intent.
      Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
      try (OutputStream out = activity.getContentResolver().openOutputStream(photo)) {
         picture(SHEET).compress(Bitmap.CompressFormat.JPEG, 95, out);
      }
      // The result carries no data, so the fragment has to read the photo from the URI it handed
      // out.
      shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
      events.await(SchnipselState.ANALYZED, 1);
      assertCorners(SHEET, model.imageData.get().points);
      // Waits until the first picture is shown before a second one replaces the work files.
      shown(activity.findViewById(R.id.cropview));

      // Corners differing from SHEET show that the second analysis replaces the first result
      // rather than keeping it.
      double[][] other = {{100, 60}, {700, 80}, {690, 560}, {120, 540}};
      File chosen = jpeg(picture(other), new File(activity.getFilesDir(), "galerie.jpg"));
      EventBus.getDefault().post(new FindDocumentEvent(PickType.GALLERY));
      Screen.idle();
      IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
      assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
      // The gallery's answer carries the chosen file as the intent's data URI.
      shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
      events.await(SchnipselState.ANALYZED, 2);
      assertCorners(other, model.imageData.get().points);
   }

   @Test
   public void documentIsStoredAndUpdatedThroughTheRepositoryTheCallerBinds() throws Exception {
      // A fixed parent: type dir test, entity dir 1, internal storage.
      DocumentParent parent = new Parent();
      show(new SchnipselFragmentBuilder().build());
      // A bitmap handed directly, with no file and no intent.
      EventBus.getDefault().post(new FindDocumentEvent(picture(SHEET)));
      events.await(SchnipselState.ANALYZED, 1);
      EventBus.getDefault().post(new TransformDocumentEvent());
      events.await(SchnipselState.TRANSFORMED, 1);
      // Stores the transformed picture as a document named Lieferschein under the given parent;
      // SAVED follows once it is stored.
      EventBus.getDefault().post(new InsertImageIntoDBEvent("Lieferschein", parent));
      events.await(SchnipselState.SAVED, 1);

      @SuppressWarnings("unchecked")
      DocumentRepository<Dokument, Long> repository = Trampolin.getAppScope().getInstance(DocumentRepository.class);
      List<Dokument> stored = Eventually.query(() -> repository.getDocumentsForEntityBlocking(parent));
      // Exactly one document for this parent proves the insert ran once.
      assertEquals(1, stored.size());
      Dokument dokument = stored.get(0);
      assertEquals("Lieferschein", dokument.getName());
      Bitmap sheet = BitmapFactory.decodeFile(dokument.getPhotoFile().getPath());
      // A white corner pixel shows that the crop kept no table.
      assertTrue(white(sheet.getPixel(4, 4)));
      // The straightened size follows the sheet's edges: the top and bottom edges run 420 by 40
      // px, about 422 long, and the sides 20 by 380 px, about 380 long, so a 10 px tolerance
      // around 420 x 380 holds.
      assertTrue(Math.abs(sheet.getWidth() - 420) < 10 && Math.abs(sheet.getHeight() - 380) < 10);

      // the stored document opened again, turned upside down and stored back
      events.clear();
      show(new SchnipselFragmentBuilder().withDocument(dokument.getId()).build());
      // A stored document opens straight into IDLE, with no ANALYZED, once its picture is loaded.
      events.await(SchnipselState.IDLE, 1);
      shown(activity.findViewById(R.id.cropview));
      // A half turn on a stored document also ends in IDLE, the second one counted.
      EventBus.getDefault().post(new RotateTransformationResultEvent(RotationDegree.cw180));
      events.await(SchnipselState.IDLE, 2);
      EventBus.getDefault().post(new UpdateDocumentEvent());
      events.await(SchnipselState.SAVED, 1);
      // The half turn is written into the stored photo file itself as an EXIF orientation.
      assertEquals(ExifInterface.ORIENTATION_ROTATE_180, new ExifInterface(dokument.getPhotoFile().getPath())
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
      Dokument updated = Eventually.query(() -> repository.getDocumentForIdBlocking(dokument.getId()));
      // After the update, the database row's last-modified value equals the file's modification
      // time.
      assertEquals(dokument.getPhotoFile().lastModified(), updated.getLastModified());
   }

   @Test
   public void pictureWithoutADocumentIsReportedAndOffersAFrameToPlaceByHand() throws Exception {
      // Rows get lighter from top to bottom: gray = 60 + row / 10, so row 0 is 60 and row 599 is
      // 119, leaving no edge for a sheet.
      int[] pixels = new int[800 * 600];
      for (int i = 0; i < pixels.length; i++) {
         int gray = 60 + (i / 800) / 10;
         pixels[i] = Color.rgb(gray, gray, gray);
      }
      File picture = jpeg(Bitmap.createBitmap(pixels, 800, 600, Bitmap.Config.ARGB_8888),
            new File(activity.getFilesDir(), "leer.jpg"));
      SchnipselModel<Long> model = show(new SchnipselFragmentBuilder().findDocumentInFile(picture).build());
      // Analysis still ends in ANALYZED when no sheet is found; the failure arrives as a separate
      // error event.
      events.await(SchnipselState.ANALYZED, 1);
      assertTrue(events.errors.contains(SchnipselError.DOCUMENT_NOT_FOUND));
      SchnipselCropView crop = shown(activity.findViewById(R.id.cropview));
      // The crop view still offers corner points, so a frame can be placed by hand.
      assertNotNull(crop.getDocumentPoints());
      EventBus.getDefault().post(new TransformDocumentEvent());
      events.await(SchnipselState.TRANSFORMED, 1);
      // Transforming with that frame still writes a result file.
      assertTrue(model.imageData.get().file.exists());
   }

   // --- the caller's side ---

   /** Collects what the library reports, as a caller's subscriber gets it. */
   public static class Events {
      final List<SchnipselState> states = new ArrayList<>();
      final List<SchnipselError> errors = new ArrayList<>();

      /**
       * EventBus calls this for each SchnipselStateEvent posted after registration and appends the
       * state in arrival order.
       */
      @Subscribe
      public void on(SchnipselStateEvent event) {
         states.add(event.state);
      }

      @Subscribe
      public void on(SchnipselErrorEvent event) {
         errors.add(event.error);
      }

      void clear() {
         states.clear();
         errors.clear();
      }

      /**
       * The check counts states equal to state and passes at times or more; the message lists
       * everything received so far, so a timeout shows which states and errors did arrive.
       */
      void await(SchnipselState state, int times) {
         Eventually.until(state + " x" + times + " in " + states + ", errors " + errors,
               () -> states.stream().filter(s -> s == state).count() >= times);
      }
   }

   static class Parent implements DocumentParent {
      @Override
      public String getTypeDir() {
         return "test";
      }

      @Override
      public String getEntityDir() {
         return "1";
      }

      @Override
      public boolean useExternalStorage() {
         // False keeps the stored documents in internal storage.
         return false;
      }
   }

   /**
    * Shows the fragment in place of the screen's. The old one goes first: SchnipselModels share one
    * set of work files, so only one may be active.
    */
   @SuppressWarnings("unchecked")
   private SchnipselModel<Long> show(SchnipselFragment fragment) {
      // The old fragment is removed with commitNow before the new one is added, so the two never
      // overlap on the shared work files.
      FragmentManager fragments = activity.getSupportFragmentManager();
      Fragment shown = fragments.findFragmentById(com.elvonor.android.driver.R.id.content_container);
      if (shown != null) {
         fragments.beginTransaction().remove(shown).commitNow();
      }
      fragments.beginTransaction().add(com.elvonor.android.driver.R.id.content_container, fragment).commitNow();
      // commitNow has already attached the fragment, so its view model can be taken right away.
      return fragment.getViewModel();
   }

   // --- pictures and touches ---

   /** 800 x 600, dark, with a white quadrilateral. */
   static Bitmap picture(double[][] sheet) {
      // Pixel centres (x + 0.5, y + 0.5) are tested, so a pixel is white exactly when its centre
      // lies inside the quadrilateral.
      int[] pixels = new int[800 * 600];
      for (int y = 0; y < 600; y++) {
         for (int x = 0; x < 800; x++) {
            pixels[y * 800 + x] = inside(sheet, x + 0.5, y + 0.5) ? Color.WHITE : Color.rgb(40, 40, 40);
         }
      }
      return Bitmap.createBitmap(pixels, 800, 600, Bitmap.Config.ARGB_8888);
   }

   /**
    * Even-odd ray test: each edge that crosses the horizontal line through y to the right of x
    * flips the result. For 400,300 in SHEET the right edge crosses at about x = 611.6 and flips
    * it, the left edge crosses at about 189.5 and does not, so the point is inside.
    */
   private static boolean inside(double[][] polygon, double x, double y) {
      boolean inside = false;
      // j starts at the last corner, so the first edge joins the last corner back to the first.
      for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
         // The straddle test also skips horizontal edges, so the division below never divides by
         // zero.
         if ((polygon[i][1] > y) != (polygon[j][1] > y)
               && x < (polygon[j][0] - polygon[i][0]) * (y - polygon[i][1]) / (polygon[j][1] - polygon[i][1])
               + polygon[i][0]) {
            inside = !inside;
         }
      }
      return inside;
   }

   /**
    * Writes at JPEG quality 95 and returns the same file, so it can be used inline.
    */
   static File jpeg(Bitmap bitmap, File file) throws IOException {
      try (OutputStream out = new FileOutputStream(file)) {
         bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
      }
      return file;
   }

   /** Every expected corner has a found point within 4 px. */
   private static void assertCorners(double[][] expected, Point[] found) {
      // Each expected corner needs at least one found point within 4 px; the same found point may
      // serve two corners, and the order is free.
      assertNotNull(found);
      assertEquals(4, found.length);
      for (double[] corner : expected) {
         boolean near = false;
         for (Point point : found) {
            near |= Math.hypot(point.x - corner[0], point.y - corner[1]) <= 4;
         }
         assertTrue("corner " + corner[0] + "," + corner[1] + " not in found points", near);
      }
   }

   /**
    * The thresholds leave room for JPEG noise: white needs every channel above 200, dark every
    * channel below 80.
    */
   private static boolean white(int color) {
      return Color.red(color) > 200 && Color.green(color) > 200 && Color.blue(color) > 200;
   }

   private static boolean dark(int color) {
      return Color.red(color) < 80 && Color.green(color) < 80 && Color.blue(color) < 80;
   }

   /**
    * Waits until the view shows its picture: Glide's load has finished and the view holds it. A step
    * that rewrites the picture waits for this, as a person does: Glide reads the file mapped, and a
    * file cut short under the mapping kills the process.
    */
   static <V extends ImageView> V shown(V view) {
      // Glide keeps its request in a view tag; the picture counts as shown once that request is
      // complete, the view holds a BitmapDrawable and the view has been laid out.
      Eventually.until("picture shown", () -> glideRequest(view) != null && glideRequest(view).isComplete()
            && view.getDrawable() instanceof BitmapDrawable && view.getWidth() > 0);
      return view;
   }

   /** Runs a step that changes the picture and waits until the view shows the new one. */
   static void showsNext(ImageView view, Runnable step) {
      // The request is taken before the step, because the old request is already complete and
      // shown alone would pass at once.
      Request before = glideRequest(view);
      step.run();
      // A different request in the tag means the step has started loading the new picture.
      Eventually.until("next picture loading", () -> glideRequest(view) != before);
      shown(view);
   }

   private static Request glideRequest(ImageView view) {
      return (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
   }

   /** Where a point of the original picture (width x height) appears inside the view. */
   static float[] onScreen(ImageView view, int width, int height, double x, double y) {
      // Picture coordinates are first scaled to the drawable's intrinsic size, which may differ
      // from the 800 x 600 original, and then mapped through the view's image matrix; a 400 x 300
      // drawable puts 200,100 at 100,50 before the matrix.
      float[] point = {(float) (x * view.getDrawable().getIntrinsicWidth() / width),
            (float) (y * view.getDrawable().getIntrinsicHeight() / height)};
      view.getImageMatrix().mapPoints(point);
      return point;
   }

   /** A finger put down at from, moved to to in two steps, and lifted. */
   static void drag(ImageView view, float[] from, float[] to) {
      long time = SystemClock.uptimeMillis();
      // All events share one down time; the moves follow at 10 and 20 ms and the lift at 60 ms.
      view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
      for (int step = 1; step <= 2; step++) {
         // Two equal steps: the first goes halfway and the second reaches the target, so from 200
         // to 150 the moves are at 175 and 150.
         float x = from[0] + (to[0] - from[0]) * step / 2;
         float y = from[1] + (to[1] - from[1]) * step / 2;
         view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
      }
      view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, to[0], to[1], 0));
      // Lets the main looper run whatever the touches posted before the test reads the view again.
      Screen.idle();
   }
}
