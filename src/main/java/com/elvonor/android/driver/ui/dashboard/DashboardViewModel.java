/*
 * Backs the tour dashboard. On attach it reads the current tour ID, driver ID and commission flag
 * from deviceConfigKiste, picks the matching Vorgang query and observes it to keep hasVorgang and
 * allVorgaengeFinished current; it also tracks the tour and its loaded B3 Buchungen. The click
 * handlers either open an existing Vorgang or insert a new one inside an async block, then post a
 * SwitchFragmentEvent so the hosting UI does the navigation. Finishing or deleting the tour clears
 * the current tour ID in deviceConfigKiste and posts LOGIN. tourID and vorgangsID are shared
 * state: onAttachedToLifecycle and onVorgangClick set them, and the later handlers read them.
 */
package com.elvonor.android.driver.ui.dashboard;

import static com.elvonor.android.driver.ui.main.MainActivity.FINISH_TOUR;
import static com.elvonor.android.driver.ui.main.MainActivity.LOGIN;
import static com.elvonor.android.driver.ui.main.MainActivity.VORGANG;
import static com.elvonor.android.driver.ui.main.MainActivity.VORGANG_COMMISSION;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.Tour;
import com.elvonor.android.driver.data.entity.VorgangEntity;
import com.elvonor.android.driver.data.entity.VorgangWithBuchungsCount;
import com.elvonor.android.driver.data.repository.BuchungsRepository;
import com.elvonor.android.driver.data.repository.TourRepository;
import com.elvonor.android.driver.data.repository.VorgangsRepository;
import com.elvonor.android.driver.gears.TickingLiveData;
import com.elvonor.android.driver.gears.tour.TourService;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.network.SyncService;
import com.elvonor.android.driver.network.dto.DeviceConfig;
import com.elvonor.android.driver.ui.base.BaseViewModel;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;
import com.elvonor.android.driver.util.DeviceConfigUtil;
import com.elvonor.android.driver.util.Utils;

import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import toothpick.Scope;

public class DashboardViewModel extends BaseViewModel {

	public static final  String               KEY_TOUR_ID = "tour_id";
	@Inject              VorgangsRepository   vorgangsRepository;
	@Inject              DeviceConfigKiste    deviceConfigKiste;
	@Inject              TourRepository       tourRepository;
	@Inject              TourService          tourService;
	@Inject              BuchungsRepository   buchungsRepository;
	@Inject              SyncService          syncService;
	public final         ObservableField<String>        date              = new ObservableField<>();
	public final         ObservableField<String>        driverID          = new ObservableField<>();
	public final         ObservableBoolean              hasVorgang        = new ObservableBoolean();
	public final         ObservableBoolean              allVorgaengeFinished = new ObservableBoolean();
	/**
	 * Holds the number of entries that Utils.getLoadedB3Buchungen returns for the current tour's
	 * Buchungen; the observer in getBuchungenForTour keeps it current.
	 */
	public final         ObservableInt                  loadedBuchungen   = new ObservableInt(0);
	/**
	 * Set from deviceConfigKiste on attach; it chooses the Vorgang query, the finish-dialog texts,
	 * and whether the FINISH_TOUR screen can be reached.
	 */
	public               ObservableBoolean              isCommission      = new ObservableBoolean(false);
	/**
	 * Read by onOkClicked and stored unchanged on the Vorgang it creates.
	 */
	public               ObservableField<String>        refNumber         = new ObservableField<>();
	public SimpleItemAdapter adapter;
	/**
	 * Null until onAttachedToLifecycle runs; deleteTourAndFinish checks for that.
	 */
	public LiveData<List<VorgangWithBuchungsCount>>vorgangsLiveData;
	public LiveData<Tour> tourLiveData;
	private Long          tourID;
	/**
	 * Vorgang ID from the last onVorgangClick, where -1 means a new one is to be created;
	 * onEingangClicked and onOkClicked unbox it, so onVorgangClick must have run first.
	 */
	private Long          vorgangsID;

	/**
	 * Recomputed on each emission of the TickingLiveData, whose value is used as the current time
	 * in milliseconds; mapTimeToSyncState reads tourLiveData, which onAttachedToLifecycle assigns.
	 */
	public LiveData<String> syncState = Transformations.map(

			new TickingLiveData(1000),
			this::mapTimeToSyncState
	);

	public DashboardViewModel(final Scope scope) {
		super(scope);
	}

	@Override
	protected void onAttachedToLifecycle(final LifecycleOwner owner) {
		super.onAttachedToLifecycle(owner);

		// tourID is read first because both Vorgang queries and the tour query are keyed by it.
		tourID = deviceConfigKiste.getCurrentTourID();
		driverID.set(deviceConfigKiste.getDriverID());
		isCommission.set(deviceConfigKiste.isCommission());
		if(!isCommission.get()) {
			vorgangsLiveData =
					vorgangsRepository.getVorgaengeWithBuchungsCountForTourLiveData(tourID);
		}else {
			vorgangsLiveData =
					vorgangsRepository.getVorgaengeWithBuchungsCountForCommissionTourLiveData(tourID);
		}
		// An empty list gives hasVorgang false but allVorgaengeFinished true, because
		// checkAllVorgaengeFinished finds no unfinished entry; the event is posted on every list
		// update, even when the flag is unchanged.
		vorgangsLiveData.observe(owner, vorgangsList -> {
			hasVorgang.set(vorgangsList.size() != 0);
			allVorgaengeFinished.set(checkAllVorgaengeFinished(vorgangsList));
			postEvent(new VorgangCountChangedEvent(hasVorgang.get()));
		});
		tourLiveData = tourRepository.getTourLiveDataByID(tourID);
		// The returned count is ignored here; only the observer registration matters.
		getBuchungenForTour(owner);

		// Built last because it needs vorgangsLiveData, which is assigned above.
		adapter = new SimpleItemAdapter<>(this, vorgangsLiveData, R.layout.list_item_vorgang);
	}

	/**
	 * Returns an empty string until the tour has loaded and the not-synchronized text while
	 * lastSyncMillis is 0. Otherwise it returns the elapsed time in whole minutes, hours or days,
	 * truncated by integer division. Example: 90 s gives 1 minute and the singular text, 30 s
	 * gives 0 and the plural, 3 h 50 min gives 3 hours plural, and 30 h gives 1 day singular.
	 */
	private String mapTimeToSyncState(final Long now) {
		Tour tour = tourLiveData.getValue();
		if (tour == null) {
			return "";
		}

		long lastSyncMillis = tour.getLastSyncMillis();
		if (lastSyncMillis == 0) {
			return getString(R.string.not_synchronized);
		}

		long diff = now - lastSyncMillis;

		if (diff < TimeUnit.HOURS.toMillis(1)) {
			long minutes = diff / 1000 / 60;
			if (minutes != 1) {
				return getString(R.string.sync_min_plural, minutes);
			} else {
				return getString(R.string.sync_min, minutes);
			}
		} else if (diff < TimeUnit.DAYS.toMillis(1)) {
			long hours = diff / 1000 / 60 / 60;
			if (hours > 1) {
				return getString(R.string.sync_hour_plural, hours);
			} else {
				return getString(R.string.sync_hour, hours);
			}

		} else {
			long days = diff / 1000 / 60 / 60 / 24;
			if (days > 1) {
				return getString(R.string.sync_day_plural, days);
			} else {
				return getString(R.string.sync_day, days);
			}
		}
	}

	/**
	 * Returns true for an empty list and stops at the first unfinished entry.
	 */
	private boolean checkAllVorgaengeFinished(final List<VorgangWithBuchungsCount> vorgangsList) {
		for(VorgangWithBuchungsCount vorgang: vorgangsList) {
			if(!vorgang.isFinished()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Stores the ID for the dialog handlers, then branches. With showDialog and ID -1 the user
	 * picks delivered (reference number dialog, then onOkClicked) or picked up (onEingangClicked).
	 * With showDialog and any other ID, that Vorgang opens as VORGANG_COMMISSION. Without
	 * showDialog it opens as VORGANG.
	 */
	public void onVorgangClick(final long vorgangsId, final boolean showDialog) {
		vorgangsID = vorgangsId;
		// show dialog
		if(showDialog) {
			if(vorgangsId == -1) {
				makeTrampolinDialog()
						.setTitle(getString(R.string.select_operation))
						.setPositiveButton(R.string.button_delivered, () -> {
							onAusgangClicked();
						})
						.setNegativeButton(R.string.button_picked_up, () -> {
							onEingangClicked();
						})
						.show();

			} else {
				postEvent(new SwitchFragmentEvent(VORGANG_COMMISSION, vorgangsId));
			}
		} else {
			// create new operation and switch to next fragment
			async(() -> {
				long newVorgangsId = vorgangsId;
				// A new Vorgang is inserted only when the ID is -1 and every existing one is
				// finished, for example when the list is empty; otherwise the given ID is passed
				// on unchanged.
				if(vorgangsId == -1 && allVorgaengeFinished.get()) {
					VorgangEntity vorgangEntity = new VorgangEntity(tourID, DateTime.now());
					newVorgangsId = vorgangsRepository.insert(vorgangEntity);
				}
				postEvent(new SwitchFragmentEvent(VORGANG, newVorgangsId));
			});
		}
	}

	/**
	 * Picked-up path: for ID -1 it inserts a Vorgang for tourID stamped with the current time and
	 * the flag true, then opens it as VORGANG_COMMISSION; any other stored ID is opened as is.
	 */
	private void onEingangClicked() {
			async(() -> {
				long newVorgangsId = vorgangsID;
				if(vorgangsID == -1 ) {
					VorgangEntity vorgangEntity = new VorgangEntity(tourID, new DateTime(System.currentTimeMillis()), true);
					newVorgangsId = vorgangsRepository.insert(vorgangEntity);
				}
				postEvent(new SwitchFragmentEvent(VORGANG_COMMISSION, newVorgangsId));
			});
	}

	/**
	 * Delivered path: this only asks the UI for a reference number, and creation happens later in
	 * onOkClicked.
	 */
	private void onAusgangClicked() {
		postEvent(new ReferenceNumberDialogEvent());
	}

	/**
	 * Works like onEingangClicked, but with the flag false and refNumber copied onto the new
	 * Vorgang before the insert, so the stored entry carries it.
	 */
	public void onOkClicked() {
		async(() -> {
			long newVorgangsId = vorgangsID;
			if(vorgangsID == -1 ) {
				VorgangEntity vorgangEntity = new VorgangEntity(tourID, new DateTime(System.currentTimeMillis()), false);
				vorgangEntity.setRefNumber(refNumber.get());
				newVorgangsId = vorgangsRepository.insert(vorgangEntity);
			}
			postEvent(new SwitchFragmentEvent(VORGANG_COMMISSION, newVorgangsId));
		});
	}


	public void onTourFinishClicked() {
		// True unless the configured send-B4 mode maps to NONE.
		boolean hasRelease = DeviceConfigUtil.getSendB4onTourFinishEnumByValue(deviceConfigKiste.getSendB4onTourFinish()) != DeviceConfig.SendB4onTourFinishEnum.NONE;
		// There are three cases. Unfinished Vorgang entries get only an error dialog. A
		// non-commission tour with a send-B4 mode goes to FINISH_TOUR. Everything else gets a
		// confirm dialog that finishes the tour here.
		if(!allVorgaengeFinished.get()) {
			makeTrampolinDialog()
					.setTitle(R.string.dialog_finish_tour_title)
					.setMessage(isCommission.get()? R.string.dialog_finish_commission_msg_error: R.string.dialog_finish_tour_msg_error)
					.setNegativeButton(android.R.string.ok)
					.show();
		} else if(!isCommission.get() && hasRelease){
			postEvent(new SwitchFragmentEvent(FINISH_TOUR));
		} else {
			makeTrampolinDialog()
					.setTitle(R.string.dialog_finish_tour_title)
					.setMessage(isCommission.get()? R.string.dialog_finish_commission_msg: R.string.dialog_finish_tour_msg)
					.setPositiveButton(allVorgaengeFinished.get()? getResources().getString(R.string.finish): getResources().getString(android.R.string.ok), () -> {
						if(allVorgaengeFinished.get()) {
							// Order matters: the sync runs with the still-current tour ID before
							// it is reset to -1, and LOGIN is posted only after both steps.
							async(() -> {
								tourService.finishTour(tourID);
								syncService.run(deviceConfigKiste.getCurrentTourID());
								deviceConfigKiste.setCurrentTourID((long)-1.0);
								postEvent(new SwitchFragmentEvent(LOGIN));
							});
						}
					})
					.setNegativeButton(android.R.string.cancel)
					.show();
		}
	}

	/**
	 * The returned count is whatever loadedBuchungen held when the method returns; later changes
	 * arrive only through the observer, which updates loadedBuchungen for the owner's lifetime.
	 */
	@SuppressWarnings("squid:S2095")
	private int getBuchungenForTour(final LifecycleOwner owner)
	{
		buchungsRepository.getBuchungenLiveDataForTourAsc(deviceConfigKiste.getCurrentTourID()).observe(owner, buchungenList -> {
			loadedBuchungen.set(Utils.getLoadedB3Buchungen(buchungenList).size());
		});

		return loadedBuchungen.get();
	}

	// region Data bindings

	public String getTitle()
	{
		// Formats dashboard_title with the driver ID, which stays null until onAttachedToLifecycle
		// sets it.
		return getString(R.string.dashboard_title, driverID.get());
	}

	/**
	 * Removes the current tour and returns to LOGIN, but only when the Vorgang list has loaded and
	 * is empty; otherwise it does nothing.
	 */
	public void deleteTourAndFinish()
	{
		// nothing loaded
		if(vorgangsLiveData == null || vorgangsLiveData.getValue() == null) return;

		// operations number = 0
		if(vorgangsLiveData.getValue().size() == 0)
		{
			async(() -> {
				tourRepository.delete(tourRepository.getTourByID(tourID));
				// Cleared after the delete, because that lookup still goes through tourID.
				deviceConfigKiste.setCurrentTourID(null);
				postEvent(new SwitchFragmentEvent(LOGIN));
			});
		}
	}

}
