/*
 * Drives the login screen through the LOGIN, WELCOME and START states, whose visibility flags the
 * layout binds to. Construction also asks the server for the device configuration and the Gestell
 * types and stores them through callbacks. The driver ID and the driver-or-commission choice are
 * kept in DeviceConfigKiste. Starting a tour reuses or creates the current tour before posting a
 * SwitchFragmentEvent that MainActivity handles.
 */
package com.elvonor.android.driver.ui.login;

import static com.elvonor.android.driver.ui.main.MainActivity.DASHBOARD;
import static com.elvonor.android.driver.ui.main.MainActivity.HISTORY;
import static com.elvonor.android.driver.ui.main.MainActivity.OE;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.Gestell;
import com.elvonor.android.driver.data.entity.GestellTyp;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.data.repository.GestellTypRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.ApiService;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.network.dto.GestelltypResource;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.util.DeviceConfigUtil;

import de.velvorio.ms.util.trampolin.util.KeyboardUtil;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toothpick.Scope;

public class LoginViewModel extends BaseViewModel implements CustomBackActionListener {
   /**
    * LOGIN goes to WELCOME on login or when a driver ID is already stored. WELCOME goes to START
    * on next, START returns to WELCOME on back, and logout returns any state to LOGIN.
    */
   public enum State {
      LOGIN, WELCOME, START
   }

   /**
    * The isLastActionCommission initializer and the constructor read these right after
    * super(scope), so injection must be complete by then.
    */
   @Inject public DeviceConfigKiste deviceConfigKiste;
   @Inject public TourRepository tourRepository;
   @Inject GestellRepository gestellRepository;
   @Inject SyncService syncService;
   @Inject ApiService apiService;
   @Inject GestellTypRepository gestellTypRepository;

   public final ObservableField<String> driverID = new ObservableField<>();
   public final ObservableField<String> deviceName = new ObservableField<>();
   public final ObservableField<State> state = new ObservableField<>(State.LOGIN);
   /**
    * Each flag mirrors one enum value, so only one of the three is true for a given state.
    */
   public final ObservableField<Boolean> showLogin = computed(state, s -> s == State.LOGIN);
   public final ObservableField<Boolean> showWelcome = computed(state, s -> s == State.WELCOME);
   public final ObservableField<Boolean> showStart = computed(state, s -> s == State.START);
   /**
    * Starts from the persisted choice, and the callback added in onAttachedToLifecycle writes
    * every later change back to DeviceConfigKiste.
    */
   public final ObservableField<Boolean> isLastActionCommission = new ObservableField<>(deviceConfigKiste.isLastActionCommission());

   public LoginViewModel(Scope scope) {
      super(scope);
      // Both requests report back only through callbacks, so the screen does not wait for them. A
      // failed request leaves the stored data as it was.
      updateDeviceConfig();
      updateGestellTypen();
   }

   @Override protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
      super.onAttachedToLifecycle(lifecycleOwner);
      // A driver ID kept from an earlier login skips LOGIN and goes straight to WELCOME.
      if (!TextUtils.isEmpty(deviceConfigKiste.getDriverID())) {
         driverID.set(deviceConfigKiste.getDriverID());
         state.set(State.WELCOME);
      }
      isLastActionCommission.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
         @Override public void onPropertyChanged(Observable observable, int i) {
            deviceConfigKiste.setLastActionCommission(isLastActionCommission.get());
         }
      });
      deviceName.set(deviceConfigKiste.getDevicename());
   }

   private void updateDeviceConfig() {
      apiService.getDeviceConfig(new Callback<DeviceConfig>() {
         @Override public void onResponse(Call<DeviceConfig> call, Response<DeviceConfig> response) {
            if (response.isSuccessful()) {
               DeviceConfigUtil.initDeviceConfigKiste(deviceConfigKiste, response.body());
            }
         }

         @Override public void onFailure(Call<DeviceConfig> call, Throwable t) {
         }
      });
   }

   private void updateGestellTypen() {
      apiService.getGestellTypen(new Callback<List<GestelltypResource>>() {
         @Override public void onResponse(Call<List<GestelltypResource>> call, Response<List<GestelltypResource>> response) {
            List<GestelltypResource> body = response.body();
            // An empty list, or a null body such as Retrofit returns for unsuccessful responses,
            // keeps the current types. The table is cleared only when replacements are at hand.
            if (body != null && body.size() > 0) {
               async(() -> {
                  gestellTypRepository.deleteAllGestellTypen();
                  int favCount = 0;
                  for (GestelltypResource gestelltypResource : body) {
                     GestellTyp gestellTyp = new GestellTyp();
                     gestellTyp.setBezeichnung(gestelltypResource.getBezeichnung());
                     gestellTyp.setBeschreibung(gestelltypResource.getBeschreibung());
                     gestellTyp.setGestelltypnummer(gestelltypResource.getGestelltypnummer());
                     // The first eight types in server order become favourites. With ten types,
                     // entries 0 to 7 get true and entries 8 and 9 get false.
                     gestellTyp.setFavourite(favCount < 8);
                     favCount++;
                     gestellTypRepository.insert(gestellTyp);
                  }
               });
            }
         }

         @Override public void onFailure(Call<List<GestelltypResource>> call, Throwable t) {

         }
      });

   }

   /**
    * Persists whatever driverID holds, even if it is empty. onEditorAction checks for empty input
    * before it calls this with a null view.
    */
   public void onLoginClick(View view) {
      KeyboardUtil.hideKeyboard(view);
      deviceConfigKiste.setDriverID(driverID.get());
      state.set(State.WELCOME);
   }

   /**
    * Only records the choice; the tour itself starts when onNextClick runs outside the WELCOME
    * state.
    */
   public void onDriverClick() {
      isLastActionCommission.set(false);
   }

   /**
    * The commission flag is stored before the async block, so it is already set when the DASHBOARD
    * switch is posted.
    */
   private void startDriverTour() {
      deviceConfigKiste.setCommission(false);
      async(() -> {
         // A value of -1 means no tour is open. An open tour is kept, and only when none is open
         // is a new one inserted, with its row ID becoming the current tour.
         if (deviceConfigKiste.getCurrentTourID() == -1) {
            deviceConfigKiste.setCurrentTourID(tourRepository.insert(new Tour(false)));
         }
         postEvent(new SwitchFragmentEvent(DASHBOARD, false));
      });
   }



   public void onCommissionClick() {
      isLastActionCommission.set(true);
   }

   private void startCommissionTour() {
      deviceConfigKiste.setCommission(true);
      async(() -> {
         if (deviceConfigKiste.getCurrentTourID() == -1) {
            deviceConfigKiste.setCurrentTourID(tourRepository.insert(new Tour(true)));
         }
         postEvent(new SwitchFragmentEvent(DASHBOARD, true));
      });
   }

   /**
    * The current tour ID is left in place, so an open tour survives a logout, and MainActivity
    * routes to LOGIN on the next start.
    */
   public void onLogoutClick() {
      driverID.set(null);
      deviceConfigKiste.setDriverID(null);
      state.set(State.LOGIN);
   }

   /**
    * Returns false in both branches. An empty or null ID shows a toast instead of logging in.
    */
   public boolean onEditorAction() {
      if (!TextUtils.isEmpty(driverID.get())) {
         onLoginClick(null);
      } else {
         Toast.makeText(getApplication(), R.string.please_enter_driver_id, Toast.LENGTH_SHORT).show();
      }
      return false;
   }

   /**
    * The new empty Gestell's generated row ID is handed to the OE screen, and MainActivity clears
    * the back stack before showing it.
    */
   public void onStartFirstRecognition() {
      async(() -> {
         Gestell gestell = new Gestell();
         long id = gestellRepository.insert(gestell);
         postEvent(new SwitchFragmentEvent(OE, id));
      });
   }

   /**
    * WELCOME only advances to START. In any other state the stored choice picks the tour type, and
    * a null choice does nothing; for example, START with isLastActionCommission true calls
    * startCommissionTour.
    */
   public void onNextClick() {
      if (state.get() == State.WELCOME) {
         state.set(State.START);
      } else if (isLastActionCommission.get() != null && isLastActionCommission.get()) {
         startCommissionTour();
      } else if (isLastActionCommission.get() != null){
         startDriverTour();
      }
   }

   /**
    * Consumes the back press only in START, where it steps back to WELCOME; LOGIN and WELCOME
    * return false.
    */
   @Override public boolean onCustomBackAction() {
      if (state.get() == State.START) {
         state.set(State.WELCOME);
         return true;
      }
      return false;
   }

   public void onHistoryClick() {
      postEvent(new SwitchFragmentEvent(HISTORY));
   }

   public void onSyncClick() {
      syncService.run();
   }

}
