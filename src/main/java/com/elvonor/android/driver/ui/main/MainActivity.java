/*
 * Hosts every screen in one container and switches between them on SwitchFragmentEvent and other
 * bus events, which EventBus delivers on the main thread even when they are posted from background
 * work. On a fresh start, handleLogin picks the first screen from DeviceConfigKiste. Each screen
 * constant also indexes the fragments array. LOGIN, DASHBOARD and OE clear the back stack, while
 * other screens are pushed onto it so that back returns to the previous one.
 */
package com.elvonor.android.driver.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.ActivityMainBinding;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.ui.base.BaseActivity;
import com.elvonor.android.driver.ui.base.BaseFragment;
import com.elvonor.android.driver.ui.dashboard.DashboardFragment;
import com.elvonor.android.driver.ui.gestell.GestellFragment;
import com.elvonor.android.driver.ui.history.HistoryFragment;
import com.elvonor.android.driver.ui.login.LoginFragment;
import com.elvonor.android.driver.ui.main.events.FinishVorgangEvent;
import com.elvonor.android.driver.ui.main.events.OpenBluetoothSettingsEvent;
import com.elvonor.android.driver.ui.main.events.PopBackstackEvent;
import com.elvonor.android.driver.ui.main.events.PrintFinishedEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.ui.main.events.ToastEvent;
import com.elvonor.android.driver.ui.print.PrintFragment;
import com.elvonor.android.driver.ui.qr_initialization.QrInitializationFragment;
import com.elvonor.android.driver.ui.signature.SignatureFragment;
import com.elvonor.android.driver.ui.tour_finish.FinishTourFragment;
import com.elvonor.android.driver.ui.vorgang.VorgangsFragment;
import com.elvonor.android.driver.ui.vorgang_commission.VorgangCommissionFragment;
import com.elvonor.android.driver.ui.vorgang_finish.FinishVorgangFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

   /**
    * Values 0 to 10 index the eleven slots of fragments. A new screen constant needs a larger
    * array and matching cases in switchFragment and createInstance.
    */
   public static final int QR_INITIALIZATION = 0;
   public static final int LOGIN = 1;
   public static final int DASHBOARD = 2;
   public static final int VORGANG = 3;
   public static final int FINISH_VORGANG = 4;
   public static final int SIGNATURE = 5;
   public static final int FINISH_TOUR = 6;
   public static final int PRINT = 7;
   public static final int VORGANG_COMMISSION = 8;
   public static final int OE = 9;
   public static final int HISTORY = 10;

   @Inject public DeviceConfigKiste deviceConfigKiste;
   @Inject SyncService syncService;

   private BaseFragment[] fragments = new BaseFragment[11];

   @Override protected int getContentViewId() {
      return R.layout.activity_main;
   }

   @Override protected Class<MainViewModel> getClassOfViewModel() {
      return MainViewModel.class;
   }

   @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only a fresh launch picks a screen; on recreation the fragment manager restores the
      // fragments that were shown.
      if (savedInstanceState == null) {
         handleLogin();
      }
   }

   /**
    * An uninitialized device goes to QR setup, and a stored driver with an open tour goes to
    * DASHBOARD. Every other case ends at LOGIN, for example an empty driver ID with tour 5 open,
    * or a driver set with tour ID -1.
    */
   private void handleLogin() {
      if (!deviceConfigKiste.isInitialized()) {
         switchFragment(new SwitchFragmentEvent(QR_INITIALIZATION));
      } else if (!TextUtils.isEmpty(deviceConfigKiste.getDriverID()) && deviceConfigKiste.getCurrentTourID() != -1) {
         switchFragment(new SwitchFragmentEvent(DASHBOARD));
      } else if (TextUtils.isEmpty(deviceConfigKiste.getDriverID()) && deviceConfigKiste.getCurrentTourID() != -1) {
         switchFragment(new SwitchFragmentEvent(LOGIN));
      } else {
         switchFragment(new SwitchFragmentEvent(LOGIN));
      }
   }

   // listen to event to switch fragments
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void switchFragment(SwitchFragmentEvent event) {
      // Root screens are shown without a back stack entry and detail screens with one; any other
      // type is ignored.
      switch (event.type) {
         case QR_INITIALIZATION:
         case LOGIN:
         case DASHBOARD:
            showFragment(event, false);
            break;
         case VORGANG:
         case FINISH_VORGANG:
         case SIGNATURE:
         case FINISH_TOUR:
         case PRINT:
         case VORGANG_COMMISSION:
         case OE:
         case HISTORY:
            showFragment(event, true);
            break;
         default:
            break;
      }
   }

   /**
    * Takes the fragment in the type's slot or creates one, then sets the event ID on screens that
    * need it. This happens on both paths, so a reused fragment does not keep an old ID.
    */
   private BaseFragment findOrCreateFragment (final SwitchFragmentEvent event) {
      BaseFragment fragment = fragments[event.type];
      if (fragment == null) {
         fragment = createInstance(event);
      }
      // set given vorgangsID or gestellID if fragment needs one
      // and make sure the backstack makes sense
      switch (event.type) {
         case VORGANG:
            ((VorgangsFragment) fragment).setVorgangsID(event.id);
            break;
         case FINISH_VORGANG:
            ((FinishVorgangFragment) fragment).setVorgangsID(event.id);
            break;
         // Login and dashboard clear the back stack, so back does not return to screens opened
         // before them.
         case LOGIN:
            clearBackStack();
            break;
         case DASHBOARD:
            clearBackStack();
            break;
         case VORGANG_COMMISSION:
            ((VorgangCommissionFragment) fragment).setVorgangsID(event.id);
            break;
         case FINISH_TOUR:
            ((FinishTourFragment) fragment).setVorgangsID(event.id);
            break;
         // OE also starts from an empty back stack before it receives its Gestell ID.
         case OE:
            clearBackStack();
            ((GestellFragment) fragment).setGestellID(event.id);
            break;
         case PRINT:
            ((PrintFragment) fragment).setVorgangsID(event.id);
            break;
      }
      return fragment;
   }

   /**
    * Screens that read an ID get the event at creation. Unknown types return null, and
    * switchFragment's default branch keeps them from reaching this method.
    */
   private BaseFragment createInstance(final SwitchFragmentEvent event) {
      switch (event.type) {
         case QR_INITIALIZATION:
            return QrInitializationFragment.newInstance();
         case DASHBOARD:
            return DashboardFragment.newInstance();
         case VORGANG:
            return VorgangsFragment.newInstance(event);
         case VORGANG_COMMISSION:
            return VorgangCommissionFragment.newInstance(event);
         case FINISH_VORGANG:
            return FinishVorgangFragment.newInstance(event);
         case SIGNATURE:
            return SignatureFragment.newInstance(event);
         case FINISH_TOUR:
            return FinishTourFragment.newInstance(event);
         case PRINT:
            return PrintFragment.newInstance(event);
         case LOGIN:
            return LoginFragment.newInstance();
         case OE:
            return GestellFragment.newInstance(event);
         case HISTORY:
            return HistoryFragment.newInstance();
         default:
            return null;
      }
   }

   private void clearBackStack() {
      FragmentManager fragmentManager = getSupportFragmentManager();
      // popBackStack only queues a pop, so the count stays fixed during the loop and one pop is
      // queued per entry; three entries queue three pops.
      for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
         fragmentManager.popBackStack();
      }
   }

   /**
    * Goes through findOrCreateFragment, so back stack clearing and ID setup apply here as well,
    * before BaseActivity shows the fragment in the content container.
    */
   public void showFragment(final SwitchFragmentEvent event, boolean addToBackStack) {
      BaseFragment fragment = findOrCreateFragment(event);
      showFragment(fragment, R.id.content_container, addToBackStack);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void popBackstack(PopBackstackEvent event) {
      getSupportFragmentManager().popBackStack();
   }

   /**
    * The stack is cleared before PRINT is pushed, so PRINT sits directly above the root screen,
    * and its pop in onPrintFinished returns there.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onFinishVorgang(FinishVorgangEvent event) {
      clearBackStack();
      // start print fragment
      if (event.isDoPrint()) {
         switchFragment(new SwitchFragmentEvent(PRINT, event.getVorgangsID()));
      }
   }

   /**
    * Removes one back stack entry, which is the print screen when it follows onFinishVorgang, and
    * shows the message only when it is non-empty.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onPrintFinished(PrintFinishedEvent event) {
      getSupportFragmentManager().popBackStack();
      if (!TextUtils.isEmpty(event.getMsg())) {
         showToast(event.getMsg());
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void openBluetoothSettings(OpenBluetoothSettingsEvent event) {
      startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
   }

   /**
    * TextUtils.isEmpty is true for both null and empty messages, so neither shows a toast.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void showToast(ToastEvent event) {
      if (!TextUtils.isEmpty(event.getMsg())) {
         showToast(event.getMsg());
      }
   }

   private void showToast(final String msg) {
      Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
   }
}
