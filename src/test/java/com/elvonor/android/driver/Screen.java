package com.elvonor.android.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvonor.android.driver.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What a person sees: the app started as its launcher starts it, the screen on top and its texts. */
public final class Screen {

   /**
    * Holds static steps only, so it is never instantiated.
    */
   private Screen() {
   }

   /** Launches MainActivity (Robolectric has already created App from the manifest). */
   public static MainActivity start() {
      return launch().get();
   }

   /** As start, keeping the controller so that a test can turn the screen. */
   public static ActivityController<MainActivity> launch() {
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      // setup() takes the activity through create, start and resume. The idle lets the work posted
      // on the main looper run (fragment transactions, observers), so a test sees the settled
      // screen.
      idle();
      return controller;
   }

   /**
    * Runs the main-looper tasks that are due now. Delayed tasks wait until a test moves the clock
    * with idleFor.
    */
   public static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** The fragment in the activity's content container. */
   public static Fragment top(FragmentActivity activity) {
      // Idles first so that a pending fragment transaction has committed before the container is
      // read; the result is null when no fragment sits there.
      idle();
      return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
   }

   /** The texts of every shown TextView (buttons included) below the view. */
   public static List<String> texts(View view) {
      List<String> texts = new ArrayList<>();
      collect(view, texts);
      return texts;
   }

   private static void collect(View view, List<String> texts) {
      // An INVISIBLE or GONE view ends the walk, children included, so hidden texts never show up
      // in the list.
      if (view.getVisibility() != View.VISIBLE) {
         return;
      }
      // Empty TextViews are left out.
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
         texts.add(((TextView) view).getText().toString());
      }
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) view;
         for (int i = 0; i < group.getChildCount(); i++) {
            collect(group.getChildAt(i), texts);
         }
      }
   }
}
