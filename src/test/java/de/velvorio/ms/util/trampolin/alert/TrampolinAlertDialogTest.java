/*
 * Checks dialogs that a TrampolinViewModel opens through makeTrampolinDialog. A HostActivity built
 * by Robolectric shows an AskFragment whose AskViewModel opens the dialogs, and the callbacks
 * append to the static answers list. Each test fetches the newest dialog from ShadowDialog, clicks
 * a button or an item, idles the main looper and compares answers, which the tests that read it
 * clear first. One test recreates the activity while a dialog is open and checks that a click on
 * the restored dialog still reaches the same view model instance.
 */
package de.velvorio.ms.util.trampolin.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elvonor.android.driver.AppTest;
import com.elvonor.android.driver.Screen;

import de.velvorio.ms.util.trampolin.R;
import de.velvorio.ms.util.trampolin.TrampolinActivity;
import de.velvorio.ms.util.trampolin.TrampolinFragment;
import de.velvorio.ms.util.trampolin.databinding.EmtpyBinding;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import toothpick.Scope;

/**
 * Dialogs as a screen's view model asks for them with makeTrampolinDialog: the fragment's core
 * shows them, and a click reaches the callback the view model gave, also after the activity was
 * recreated while the dialog was open.
 */
public class TrampolinAlertDialogTest extends AppTest {

   /**
    * Static so the view model's callbacks can reach it without a test instance; it outlives a
    * single test, hence the clear at the start.
    */
   private static final List<String> answers = new ArrayList<>();

   @Test
   public void aClickReachesTheViewModelAlsoAfterRecreation() {
      answers.clear();
      // setup takes the activity through create, start and resume, so the fragment is shown before
      // the view model is used.
      ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
      AskViewModel model = fragment(controller).getViewModel();

      model.askToDelete();
      Screen.idle();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      // The negative button's callback adds nein.
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      Screen.idle();
      assertEquals("[nein]", answers.toString());

      model.askToDelete();
      Screen.idle();
      AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
      // Recreation replaces the activity and the dialog while the question is still open.
      controller.recreate();
      Screen.idle();
      AlertDialog restored = (AlertDialog) ShadowDialog.getLatestDialog();
      // A different dialog object that is still showing proves the dialog was rebuilt, not merely
      // kept.
      assertNotSame(asked, restored);
      assertTrue(restored.isShowing());
      restored.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Screen.idle();
      assertEquals("[nein, ja]", answers.toString());
      // The fragment is looked up again because recreation replaces it; its view model is the same
      // instance, which answered the click.
      assertEquals(model, fragment(controller).getViewModel());

      // a second tap before the dialog is gone reaches nobody
      model.askToDelete();
      Screen.idle();
      AlertDialog tapped = (AlertDialog) ShadowDialog.getLatestDialog();
      tapped.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Both clicks reach the same dialog before the looper runs.
      tapped.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Screen.idle();
      assertEquals("[nein, ja, ja]", answers.toString());
   }

   @Test
   public void aPickedItemReachesTheViewModel() {
      answers.clear();
      ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();

      fragment(controller).getViewModel().askForReason();
      Screen.idle();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      // Position 1 is passed to the callback as which, so the answer is Grund 1.
      dialog.getListView().performItemClick(null, 1, 1);
      Screen.idle();
      assertEquals("[Grund 1]", answers.toString());
   }

   @Test
   public void aCustomViewIsBoundToItsViewModel() {
      ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();

      fragment(controller).getViewModel().showNote();
      Screen.idle();
      // The dialog puts the custom view inside the frame with id android.R.id.custom; its first
      // child is the inflated layout.
      ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
      EmtpyBinding binding = DataBindingUtil.getBinding(custom.getChildAt(0));
      // setView gave the layout's binding a NoteViewModel as its model.
      assertTrue(binding.getModel() instanceof NoteViewModel);
   }

   private static AskFragment fragment(ActivityController<HostActivity> controller) {
      // Looked up by tag on every call, since recreation brings a new fragment instance.
      return (AskFragment) controller.get().getSupportFragmentManager().findFragmentByTag("AskFragment");
   }

   public static class AskViewModel extends TrampolinViewModel {

      public AskViewModel(Scope scope) {
         super(scope);
      }

      void askToDelete() {
         makeTrampolinDialog()
               .setTitle("Löschen?")
               .setPositiveButton("Ja", () -> answers.add("ja"))
               .setNegativeButton("Nein", () -> answers.add("nein"))
               .show();
      }

      void askForReason() {
         makeTrampolinDialog()
               .setTitle("Grund")
               .setItems(new CharSequence[] {"Grund 0", "Grund 1"}, which -> answers.add("Grund " + which))
               .show();
      }

      void showNote() {
         // setView names a layout together with the view model class for its binding; OK has no
         // callback.
         makeTrampolinDialog().setView(R.layout.emtpy, NoteViewModel.class).setPositiveButton("OK").show();
      }
   }

   public static class NoteViewModel extends TrampolinViewModel {

      public NoteViewModel(Scope scope) {
         super(scope);
      }
   }

   public static class AskFragment extends TrampolinFragment<EmtpyBinding, AskViewModel> {

      /**
       * Tells TrampolinFragment which view model class the fragment uses.
       */
      @Override
      protected Class<AskViewModel> getClassOfViewModel() {
         return AskViewModel.class;
      }

      @Override
      protected int getContentViewId() {
         return R.layout.emtpy;
      }
   }

   public static class HostActivity extends TrampolinActivity<EmtpyBinding, TrampolinViewModel> {

      @Override
      protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // Only on a fresh start: after recreation the fragment manager restores the fragment
         // itself, and adding it again would give two.
         if (savedInstanceState == null) {
            showFragment(new AskFragment(), android.R.id.content, false);
         }
      }

      @Override
      protected int getContentViewId() {
         return R.layout.emtpy;
      }

      @Override
      protected Class<TrampolinViewModel> getClassOfViewModel() {
         return TrampolinViewModel.class;
      }
   }
}
