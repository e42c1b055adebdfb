/*
 * Tests drawing on a picture with KritzelFragment inside MainActivity's content container. State
 * changes of its model arrive over the EventBus and collect in states. Strokes are made by
 * dragging across KritzelView, and the kritzel events change colour and width, clear, undo, save
 * and switch to another image. Results are checked by decoding the saved JPEG and sampling pixels
 * at the y of each stroke. StrokePaintingCanvas is installed through @Config so that paths drawn
 * under Robolectric's legacy graphics produce pixels these checks can see.
 */
package de.velvorio.ms.util.schnipsel;

import static de.velvorio.ms.util.schnipsel.SchnipselTest.drag;
import static de.velvorio.ms.util.schnipsel.SchnipselTest.jpeg;
import static de.velvorio.ms.util.schnipsel.SchnipselTest.onScreen;
import static de.velvorio.ms.util.schnipsel.SchnipselTest.shown;
import static de.velvorio.ms.util.schnipsel.SchnipselTest.showsNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.Eventually;
import com.elvonor.android.driver.Screen;
import com.elvonor.android.driver.data.entity.Dokument;
import com.elvonor.android.driver.ui.main.MainActivity;

import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.enums.KritzelState;
import de.velvorio.ms.util.schnipsel.events.kritzel.ChangeColorEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.ChangeStrokeWidthEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.ClearElementsEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.DeleteLastElementEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.EditImageEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.KritzelStateEvent;
import de.velvorio.ms.util.schnipsel.events.kritzel.SaveEditedImageEvent;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelFragment;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelFragmentBuilder;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelModel;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelPath;
import de.velvorio.ms.util.schnipsel.view.dokumentbearbeitung.KritzelView;
import de.velvorio.ms.util.trampolin.Trampolin;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drawing on a picture with a KritzelFragment in the app's MainActivity, driven by the events of
 * schnipsel/events/kritzel and by touches on its view.
 */
@Config(shadows = KritzelTest.StrokePaintingCanvas.class)
public class KritzelTest extends AppTest {

   /**
    * Size of the test pictures. onScreen maps picture coordinates within these bounds to the view,
    * so strokes land at known picture rows.
    */
   private static final int WIDTH = 300;
   private static final int HEIGHT = 200;

   /**
    * Every KritzelState posted since the last clear, in order. await searches it and names it in
    * its failure message.
    */
   private final List<KritzelState> states = new ArrayList<>();
   private MainActivity activity;

   @Before
   public void appStarts() {
      activity = Screen.start();
      // Registration lets on() receive KritzelStateEvent from the default bus.
      EventBus.getDefault().register(this);
   }

   @Subscribe
   public void on(KritzelStateEvent event) {
      states.add(event.state);
   }

   @Test
   public void drawingOnAFileIsChangedUndoneClearedAndBurntIn() throws Exception {
      File picture = jpeg(white(), new File(activity.getFilesDir(), "notiz.jpg"));
      // The fragment is built for a plain file; await(IDLE) waits until the picture is loaded.
      KritzelModel<?, ?> model = show(new KritzelFragmentBuilder().withFile(picture).build());
      await(KritzelState.IDLE);
      KritzelView view = shown(activity.findViewById(R.id.kritzel_view));

      // Trace: the line at y 160 is cleared. The line at 40 is drawn with the defaults, which the
      // asserts show as red and thin. After the colour and width change, the line at 100 is blue
      // and thick. A second line at 160 is undone by DeleteLastElementEvent.
      stroke(view, 160);
      EventBus.getDefault().post(new ClearElementsEvent());
      stroke(view, 40);
      EventBus.getDefault().post(ChangeColorEvent.withColor(Color.BLUE));
      EventBus.getDefault().post(new ChangeStrokeWidthEvent(R.dimen.schnipsel_point_radius));
      stroke(view, 100);
      stroke(view, 160);
      // showsNext returns once the view has shown a new frame after the event, so the undo has
      // taken effect before saving.
      showsNext(view, () -> EventBus.getDefault().post(new DeleteLastElementEvent()));
      // Cleared so await waits for a SAVED posted after the save event.
      states.clear();
      EventBus.getDefault().post(new SaveEditedImageEvent());
      await(KritzelState.SAVED);

      Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
      assertEquals(WIDTH, saved.getWidth());
      // first line: red and thin
      assertTrue(isRed(saved.getPixel(150, 40)));
      assertTrue(isWhite(saved.getPixel(150, 45)));
      // second line: blue and thick
      assertTrue(isBlue(saved.getPixel(150, 100)));
      // Still blue 4 px below the centre shows the changed width took effect.
      assertTrue(isBlue(saved.getPixel(150, 104)));
      // the cleared and the undone line are gone, the picture around stays
      assertTrue(isWhite(saved.getPixel(150, 160)));
      assertTrue(isWhite(saved.getPixel(10, 10)));
      // After the save, no drawing element has anything drawn, because the strokes are now part of
      // the pixels.
      assertTrue(model.imageData.get().kritzelElements.stream().noneMatch(e -> e.hasDrawnSomething()));

      // a stored document opened after the file is shown in its place
      @SuppressWarnings("unchecked")
      DocumentRepository<Dokument, Long> repository = Trampolin.getAppScope().getInstance(DocumentRepository.class);
      // A Dokument is stored from the same file with a SchnipselTest.Parent as its owner.
      Long id = Eventually.query(() -> repository.insertDocumentBlocking(new SchnipselTest.Parent(), picture));
      File stored = Eventually.query(() -> repository.getDocumentForIdBlocking(id)).getPhotoFile();
      // EditImageEvent with an id switches the open fragment to that Dokument's stored photo file.
      EventBus.getDefault().post(new EditImageEvent(id));
      Eventually.until("the document shown", () -> stored.equals(model.imageData.get().file));
   }

   @Test
   public void drawingOnAStoredDocumentUpdatesItAndAFileCanBeOpenedInstead() throws Exception {
      @SuppressWarnings("unchecked")
      DocumentRepository<Dokument, Long> repository = Trampolin.getAppScope().getInstance(DocumentRepository.class);
      File scan = jpeg(white(), new File(activity.getFilesDir(), "scan.jpg"));
      Long id = Eventually.query(() -> repository.insertDocumentBlocking(new SchnipselTest.Parent(), scan));
      Dokument dokument = Eventually.query(() -> repository.getDocumentForIdBlocking(id));
      // Built for a stored Dokument's id. The model must show that Dokument's photo file.
      KritzelModel<?, ?> model = show(new KritzelFragmentBuilder().withDocument(id).build());
      await(KritzelState.IDLE);
      assertEquals(dokument.getPhotoFile(), model.imageData.get().file);
      KritzelView view = shown(activity.findViewById(R.id.kritzel_view));

      stroke(view, 100);
      states.clear();
      EventBus.getDefault().post(new SaveEditedImageEvent());
      await(KritzelState.SAVED);
      // The save overwrites the Dokument's own photo file, which is red where the stroke crossed.
      assertTrue(isRed(BitmapFactory.decodeFile(dokument.getPhotoFile().getPath()).getPixel(150, 100)));
      Dokument updated = Eventually.query(() -> repository.getDocumentForIdBlocking(id));
      // The saved Dokument's lastModified must equal the modification time of its rewritten file.
      assertEquals(dokument.getPhotoFile().lastModified(), updated.getLastModified());

      File other = jpeg(white(), new File(activity.getFilesDir(), "andere.jpg"));
      // EditImageEvent with a File switches the fragment to that file instead.
      EventBus.getDefault().post(new EditImageEvent(other));
      Eventually.until("the other picture shown", () -> other.equals(model.imageData.get().file));
   }

   @Test
   public void aScaledDotKeepsItsSizeWhenALaterPartIsUndone() {
      KritzelPath path = new KritzelPath();
      // Trace: a circle of radius 10 at (50, 50) has bounds 40 to 60. moveTo starts a second part.
      // Scaling by 2 makes the circle's bounds 80 to 120. Removing the last part drops only the
      // moveTo, so the circle must keep its scaled bounds.
      path.addCircle(50, 50, 10, Path.Direction.CW);
      path.moveTo(0, 0);
      path.scale(2, 2);
      path.removeLastPart();
      RectF bounds = new RectF();
      path.computeBounds(bounds, true);
      assertEquals(new RectF(80, 80, 120, 120), bounds);
   }

   @SuppressWarnings("unchecked")
   private KritzelModel<?, ?> show(KritzelFragment fragment) {
      // commitNow attaches the fragment at once, so its view model exists when getViewModel is
      // called.
      activity.getSupportFragmentManager().beginTransaction()
            .replace(com.elvonor.android.driver.R.id.content_container, fragment).commitNow();
      return fragment.getViewModel();
   }

   private void await(KritzelState state) {
      // The message lists the states seen so far, which shows where a wait stalled.
      Eventually.until(state + " in " + states, () -> states.contains(state));
   }

   /** A horizontal line across the picture at height y, drawn where the view shows it. */
   private static void stroke(KritzelView view, int y) {
      shown(view);
      // A drag from x 40 to 260 in picture coordinates, at height y.
      drag(view, onScreen(view, WIDTH, HEIGHT, 40, y), onScreen(view, WIDTH, HEIGHT, 260, y));
   }

   private static Bitmap white() {
      // Fills every pixel of a WIDTH by HEIGHT ARGB_8888 bitmap with white.
      int[] pixels = new int[WIDTH * HEIGHT];
      Arrays.fill(pixels, Color.WHITE);
      return Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
   }

   private static boolean isWhite(int color) {
      // Thresholds instead of exact colours, because JPEG compression shifts the saved values.
      return Color.red(color) > 200 && Color.green(color) > 200 && Color.blue(color) > 200;
   }

   private static boolean isRed(int color) {
      return Color.red(color) > 180 && Color.green(color) < 90 && Color.blue(color) < 90;
   }

   private static boolean isBlue(int color) {
      return Color.blue(color) > 180 && Color.red(color) < 90 && Color.green(color) < 90;
   }

   /**
    * Robolectric's legacy graphics, the only ones it has on Linux Arm, copy bitmaps drawn on a
    * Canvas but only record paths. This also strokes a path into the canvas's bitmap (java.awt),
    * so a drawing burnt into a picture has real pixels on every host.
    */
   @Implements(Canvas.class)
   public static class StrokePaintingCanvas extends ShadowLegacyCanvas {

      @Override
      @Implementation
      protected void drawPath(Path path, Paint paint) {
         // The super call keeps the legacy canvas's recorded history. targetBitmap is null when
         // the canvas has no bitmap, and then nothing is painted.
         super.drawPath(path, paint);
         Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
         if (target == null) {
            return;
         }
         int width = target.getWidth();
         int height = target.getHeight();
         int[] pixels = new int[width * height];
         // The bitmap's pixels go into an ARGB BufferedImage of the same size, because java.awt
         // can stroke shapes there.
         target.getPixels(pixels, 0, width, 0, 0, width, height);
         BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
         image.setRGB(0, 0, width, height, pixels, 0, width);
         Graphics2D graphics = image.createGraphics();
         // The colour keeps the paint's alpha. The stroke uses the paint's width with round caps
         // and joins.
         graphics.setColor(new java.awt.Color(paint.getColor(), true));
         graphics.setStroke(new BasicStroke(paint.getStrokeWidth(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
         // The shadow of the android Path exposes the equivalent java.awt Shape, which is stroked
         // as is.
         graphics.draw((Shape) ReflectionHelpers.callInstanceMethod(Shadow.extract(path), "getJavaShape"));
         graphics.dispose();
         // The stroked pixels are copied back so the Bitmap, and any picture saved from it,
         // contains the line.
         image.getRGB(0, 0, width, height, pixels, 0, width);
         target.setPixels(pixels, 0, width, 0, 0, width, height);
      }
   }
}
