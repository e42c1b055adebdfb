package com.elvonor.android.driver;

import androidx.fragment.app.Fragment;

import com.elvonor.android.driver.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's launcher under Robolectric, its host here: Robolectric creates the Application named in
 * the manifest (App), this launches MainActivity and prints the screen that shows and its texts.
 * Run: mvn -q test -Dtest=StartApp (not part of the test run: the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

   @Test
   public void start() {
      MainActivity activity = Screen.start();
      Fragment shown = Screen.top(activity);
      // top() is null when no fragment sits in the content container.
      System.out.println("Screen: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
      // The decor view covers the whole window, so toolbar texts are printed as well as the
      // fragment's.
      for (String text : Screen.texts(activity.getWindow().getDecorView())) {
         System.out.println("  " + text);
      }
   }
}
