/*
 * Covers the login screen of an already initialised device against a local test server. The cases
 * are login, logout and a second login through to the dashboard, an empty driver ID, and the start
 * screen chosen from the stored driver and tour. The @Before method points the device config at
 * the server and stores an older config, so a test can see the login screen replace it. The login
 * screen also refreshes the rack types in the background, and each test waits for that refresh to
 * end.
 */
package com.elvonor.android.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonor.android.driver.data.entity.GestellTyp;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.repository.GestellTypRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.ui.dashboard.DashboardFragment;
import com.elvonor.android.driver.ui.login.LoginFragment;
import com.elvonor.android.driver.ui.main.MainActivity;
import com.elvonor.android.driver.util.DeviceConfigUtil;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import toothpick.Scope;

public class LoginTest extends AppTest {

   @Rule public ServerRule server = new ServerRule();

   private Scope scope;
   /**
    * The app's stored device config; the tests set it up and read the app's changes through it.
    */
   private DeviceConfigKiste kiste;

   /** A device the QR code once initialised with this server; its stored config is an older one. */
   @Before
   public void initialisedDevice() {
      scope = Trampolin.getAppScope();
      kiste = scope.getInstance(DeviceConfigKiste.class);
      kiste.setBaseUrl(server.url());
      kiste.setToken(server.issueToken());
      // devicename "alt" marks the stale config; the first test waits for the server's devicename
      // to replace it.
      DeviceConfigUtil.initDeviceConfigKiste(kiste, new DeviceConfig().devicename("alt").barcodePrinting(false));
   }

   @Test
   public void driverLogsInToTheDashboard() {
      MainActivity activity = Screen.start();
      assertTrue(Screen.top(activity) instanceof LoginFragment);
      // the login screen refreshed the device config and the rack types from the server
      Eventually.until("device config", () -> "Device_K0000001_1".equals(kiste.getDevicename()));
      rackTypesRefreshed();
      List<GestellTyp> favourites = Eventually.query(() -> scope.getInstance(GestellTypRepository.class).getFavoriteGestellTypen());
      assertEquals("A-Bock", favourites.get(0).getBezeichnung());

      logIn(activity, "4711");
      String welcome = activity.getString(R.string.welcome_msg, "4711", "Glaserei Beispiel");
      assertTrue(texts(activity).contains(welcome));
      // The logout button's text embeds the driver ID; after logout the greeting is the default
      // again and the stored driver ID is null or empty.
      click(activity, activity.getString(R.string.btn_logout_text, "4711"));
      assertTrue(texts(activity).contains(activity.getString(R.string.welcome_msg_default)));
      assertTrue(kiste.getDriverID() == null || kiste.getDriverID().isEmpty());

      logIn(activity, "4711");
      click(activity, activity.getString(R.string.next));
      assertTrue(texts(activity).contains(activity.getString(R.string.i_want)));
      // Back from the choice screen returns to the login screen still logged in, with the welcome
      // text kept.
      activity.onBackPressed();
      Screen.idle();
      assertTrue(texts(activity).contains(welcome));
      assertTrue(Screen.top(activity) instanceof LoginFragment);

      click(activity, activity.getString(R.string.next));
      click(activity, activity.getString(R.string.login_driver));
      // The driver choice then start opens a new tour and the dashboard.
      click(activity, activity.getString(R.string.start));
      Eventually.until("dashboard", () -> Screen.top(activity) instanceof DashboardFragment);

      // The config's current tour ID must point at a stored tour, and a driver's tour is not a
      // commission tour.
      Tour tour = Eventually.query(() -> scope.getInstance(TourRepository.class).getTourByID(kiste.getCurrentTourID()));
      assertNotNull(tour);
      assertFalse(tour.isComission());
      View dashboard = Screen.top(activity).getView();
      assertEquals(activity.getString(R.string.dashboard_title, "4711"), ((Toolbar) dashboard.findViewById(R.id.toolbar)).getTitle().toString());
      assertTrue(Screen.texts(dashboard).contains(activity.getString(R.string.dashboard_no_vorgang)));
      // The first RecyclerView below the dashboard, which is empty for a new tour.
      RecyclerView list = Eventually.find(dashboard, RecyclerView.class, v -> true);
      assertEquals(0, list.getAdapter().getItemCount());
   }

   @Test
   public void emptyDriverIdIsAskedFor() {
      MainActivity activity = Screen.start();
      rackTypesRefreshed();
      EditText driverId = activity.findViewById(R.id.et_driver_id);
      // Submitting the empty field from the keyboard triggers the check without using the login
      // button.
      driverId.onEditorAction(EditorInfo.IME_ACTION_DONE);
      Screen.idle();
      assertEquals(activity.getString(R.string.please_enter_driver_id), ShadowToast.getTextOfLatestToast());
      // The login button stays disabled while the ID is empty.
      assertFalse(withText(activity, activity.getString(R.string.login_button)).isEnabled());
      assertTrue(texts(activity).contains(activity.getString(R.string.welcome_msg_default)));
   }

   @Test
   public void secondStartOpensTheDashboardOfARunningTourElseLogin() {
      kiste.setDriverID("4711");
      // A stored driver plus a current tour ID pointing at a saved tour makes the start screen the
      // dashboard.
      kiste.setCurrentTourID(Eventually.query(() -> scope.getInstance(TourRepository.class).insert(new Tour(false))));
      assertTrue(Screen.top(Screen.start()) instanceof DashboardFragment);

      // Without a driver, the same stored tour is ignored and the login screen is shown.
      kiste.setDriverID(null);
      assertTrue(Screen.top(Screen.start()) instanceof LoginFragment);
      // Waits here as well, because this login screen also starts the rack-type refresh.
      rackTypesRefreshed();
   }

   // region helpers

   /** The login screen's background refresh of the rack types has ended: ten types, the first eight favourites. */
   private void rackTypesRefreshed() {
      GestellTypRepository repository = scope.getInstance(GestellTypRepository.class);
      // Both counts are checked, eight favourites and two others, so the wait ends only when the
      // full list of ten is stored.
      Eventually.until("rack types", () -> Eventually.query(() ->
            repository.getFavoriteGestellTypen().size() == 8 && repository.getOtherGestellTypen().size() == 2));
   }

   private static void logIn(MainActivity activity, String driverId) {
      ((EditText) activity.findViewById(R.id.et_driver_id)).setText(driverId);
      click(activity, activity.getString(R.string.login_button));
   }

   /** Clicks the shown view with that text, or the card around it when the text itself does not take clicks. */
   private static void click(MainActivity activity, String text) {
      View view = withText(activity, text);
      // Walks up the parents until one has a click listener, such as the card around a text.
      while (!view.hasOnClickListeners()) {
         view = (View) view.getParent();
      }
      view.performClick();
      // Idles so the click's screen change is done before the next lookup.
      Screen.idle();
   }

   private static TextView withText(MainActivity activity, String text) {
      // Matches the exact full text anywhere in the window; on failure, assertNotNull names the
      // missing text.
      TextView view = Eventually.find(activity.getWindow().getDecorView(), TextView.class, v -> text.equals(v.getText().toString()));
      assertNotNull(text, view);
      return view;
   }

   private static List<String> texts(MainActivity activity) {
      return Screen.texts(activity.getWindow().getDecorView());
   }

   // endregion
}
