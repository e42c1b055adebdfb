/*
 * Screen for one Gestell entry, driving GestellViewModel with a photo child fragment, barcode
 * scanning and a type picker. While the fragment is resumed, a BroadcastReceiver listens on
 * broadcastURI and hands every scanned barcode to handleScanResult; the hardware scanner and the
 * camera scan dialog are both given that URI as their exclusive URI. EventBus handlers save the
 * image once the photo fragment reports IDLE and open the type dialogs. Those dialogs load types
 * inside Async.execute and are built back on the UI thread. Choosing a type sets it on the view
 * model at once.
 */
package com.elvonor.android.driver.ui.gestell;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.data.entity.GestellTyp;
import com.elvonor.android.driver.data.repository.GestellRepository;
import com.elvonor.android.driver.data.repository.GestellTypRepository;
import com.elvonor.android.driver.data.utils.Async;
import com.elvonor.android.driver.databinding.FragmentGestellBinding;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;
import com.elvonor.android.driver.ui.base.BaseFragment;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder;
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechBarcodeNotAllowedException;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselErrorEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselStateEvent;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselFragmentBuilder;
import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class GestellFragment extends BaseFragment<FragmentGestellBinding, GestellViewModel> {

	public static final String KEY_GESTELL_ID = "gestell_ID";

	@Inject GestellRepository     gestellRepository;
	@Inject GestellTypRepository  gestellTypRepository;
	@Inject DeviceConfigKiste deviceConfigKiste;

	/**
	 * Used both as the receiver's IntentFilter action and as the scanner's exclusive URI, so the
	 * receiver only hears broadcasts with this action.
	 */
	private String              broadcastURI     = "de.velvorio.ms.util.blitzdings.DATA";
	/**
	 * Only UnitechBarcodeNotAllowedException produces a message; other state failures and ordinary
	 * state changes are ignored.
	 */
	private BroadcastReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
		@Override
		public void onBarcodeScanned(BarcodeData barcodeData) {
			getViewModel().handleScanResult(barcodeData.getBarcodeContent());
		}

		@Override
		public void onStateChanged(StateData stateData) {
			Exception e = stateData.getExceptionOnFailure();

			if (e instanceof UnitechBarcodeNotAllowedException) {
				showUnitechBarcodeNotAllowedMsg();
			}
		}
	};

	/**
	 * Puts the event's id into the arguments under KEY_GESTELL_ID.
	 */
	public static GestellFragment newInstance(final SwitchFragmentEvent event)
	{
		return new FragmentBuilder<>(GestellFragment.class)
				.with(KEY_GESTELL_ID, event.id)
				.build();
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The photo fragment is added in onCreate only on first creation; a recreated fragment restores it.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction().add(R.id.photo_container, new SchnipselFragmentBuilder().build()).commit();
		}
	}


	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setUpToolbar();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered on every resume and unregistered in onPause. The pair must stay balanced,
		// because Android throws when asked to unregister a receiver that is not registered. The
		// hardware scanner is started only when the view model reports one.
		getTrampolinActivity().registerReceiver(blitzdingsReceiver, new IntentFilter(broadcastURI));
		if (getViewModel().hasScanner.get()) {
			new BlitzdingsBuilder(getActivity())
					.setExclusiveURI(broadcastURI)
					.setAllowedBarcodes(Barcode.values())
					.enableLogging()
					.start();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		getTrampolinActivity().unregisterReceiver(blitzdingsReceiver);
		if(Blitzdings.hasScanner(getTrampolinActivity())) {
			new BlitzdingsBuilder(getActivity())
					.stop();
		}
	}


	@Override
	protected Class<GestellViewModel> getClassOfViewModel()
	{
		return GestellViewModel.class;
	}


	@Override
	protected int getContentViewId()
	{
		return R.layout.fragment_gestell;
	}


	// region Setter


	public void setGestellID(final long gestellID)
	{
		// Needs the arguments bundle that newInstance creates, and overwrites any earlier ID.
		getArguments().putLong(KEY_GESTELL_ID, gestellID);
	}


	// endregion


	private void setUpToolbar()
	{
		// Run from onViewCreated, after the view and its toolbar exist; the up arrow acts like the
		// back button.
		getTrampolinActivity().setSupportActionBar(binding.toolbar);
		getTrampolinActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		binding.toolbar.setNavigationOnClickListener(view -> getTrampolinActivity().onBackPressed());
	}


	// region Events

	@Subscribe
	public void onSchnipselStateChanged(final SchnipselStateEvent event)
	{
		// Only IDLE saves the image, and every other photo state is ignored. Without a threadMode,
		// EventBus calls this on the posting thread.
		switch (event.state)
		{
			case IDLE:
			{
				getViewModel().saveImage();
				break;
			}
            default:
                break;
		}
	}


	@Subscribe
	public void onSchnipselError(final SchnipselErrorEvent event)
	{
		switch (event.error)
		{
            default:
                break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onScanClick(final ScanWithCamEvent event)  {
		// Opens the camera scan dialog in this fragment's child fragment manager, using the same
		// exclusive URI and barcode set as the hardware scanner in onResume.
		new BlitzdingsBuilder(getTrampolinActivity())
				.setExclusiveURI(broadcastURI)
				.setAllowedBarcodes(Barcode.values())
				.enableLogging()
				.showVisionDialogFragment(getString(R.string.gestell_nummer_scan),
						getChildFragmentManager());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showGestellFavoriteType(final ChoseGestellEvent event) {
		// The repository read runs inside Async.execute, and the dialog is built back on the UI
		// thread.
		Async.execute(() -> {
			List<GestellTyp> favoriteGestellTypen = gestellTypRepository.getFavoriteGestellTypen();
			String[] gestellTypenArray = new String[favoriteGestellTypen.size()];
			int index = 0;
			for(GestellTyp gestellTyp : favoriteGestellTypen) {
				gestellTypenArray[index] = gestellTyp.getBezeichnung();
				index++;
			}

			// Holds the index of the current type's Bezeichnung in the list, or -1 when there is
			// no match or no type is set, which leaves no item checked. With duplicate names the
			// last match wins. Example: for the list [A, B, C] with current type B, the index is
			// 1.
			int selectedIndex = -1;
			if (getViewModel().gestellType.get() != null
					&& getViewModel().gestellType.get().getBezeichnung() != null) {
				for (int i = 0; i < gestellTypenArray.length; i++) {
					String value = getViewModel().gestellType.get().getBezeichnung();
					if (value.equals(gestellTypenArray[i])) {
						selectedIndex = i;
					}
				}
			}

			// Copied to a final local so the UI-thread lambda can capture it.
			final int selectedIndexOfActivity = selectedIndex;
			getTrampolinActivity().runOnUiThread(() -> {
				// OK only closes the dialog, because tapping an item already sets the type on the
				// view model; the neutral button opens the list of the other types.
				new AlertDialog.Builder(getContext())
						.setTitle(R.string.gestell_typ)
						.setPositiveButton(android.R.string.ok,
								(dialogInterface, i) -> dialogInterface.dismiss())
						.setNeutralButton(R.string.next, (dialogInterface, i) -> showGestellAllType())
						.setSingleChoiceItems(gestellTypenArray,
								selectedIndexOfActivity,
								(dialog, which) -> getViewModel().setGestellType(favoriteGestellTypen.get(which)))
						.show();
			});
		});
	}

	/**
	 * Works like showGestellFavoriteType but uses getOtherGestellTypen and has no button leading
	 * further.
	 */
	private void showGestellAllType() {
		Async.execute(() -> {
			List<GestellTyp> allGestellTypen = gestellTypRepository.getOtherGestellTypen();
			String[] gestellTypenArray = new String[allGestellTypen.size()];
			int index = 0;
			for(GestellTyp gestellTyp : allGestellTypen) {
				gestellTypenArray[index] = gestellTyp.getBezeichnung();
				index++;
			}

			// Same preselection rule as the favorites dialog: the last matching Bezeichnung, or -1
			// for no checked item.
			int selectedIndex = -1;
			if (getViewModel().gestellType.get() != null
					&& getViewModel().gestellType.get().getBezeichnung() != null) {
				for (int i = 0; i < gestellTypenArray.length; i++) {
					String value = getViewModel().gestellType.get().getBezeichnung();
					if (value.equals(gestellTypenArray[i])) {
						selectedIndex = i;
					}
				}
			}

			final int selectedIndexOfActivity = selectedIndex;
			getTrampolinActivity().runOnUiThread(() -> {
				new AlertDialog.Builder(getContext())
						.setTitle(R.string.gestell_typ)
						.setPositiveButton(android.R.string.ok,
								(dialogInterface, i) -> dialogInterface.dismiss())
						.setSingleChoiceItems(gestellTypenArray,
								selectedIndexOfActivity,
								(dialog, which) -> getViewModel().setGestellType(allGestellTypen.get(which))).show();
			});
		});
	}


	// endregion

}
