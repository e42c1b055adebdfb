/*
 * QR setup screen that collects a configuration code and hands its text to
 * QrInitializationViewModel. While resumed, it listens for scan broadcasts on one action string.
 * If the device has a hardware scanner, it also starts that scanner limited to QR codes. A
 * ScanWithCamEvent opens a camera scan dialog that reports through the same broadcast action.
 * onPause undoes the registration and stops the scanner.
 */
package com.elvonor.android.driver.ui.qr_initialization;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentQrInitializationBinding;
import com.elvonor.android.driver.ui.base.BaseFragment;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;

import de.velvorio.ms.util.blitzdings.Blitzdings;
import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder;
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechBarcodeNotAllowedException;
import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrInitializationFragment extends BaseFragment<FragmentQrInitializationBinding, QrInitializationViewModel> {

	/**
	 * The same action is used for the IntentFilter and as the scanner's exclusive URI, so results
	 * from both the hardware and camera paths reach blitzdingsReceiver.
	 */
	private String broadcastURI = "de.velvorio.ms.util.blitzdings.DATA";
	private BroadcastReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
		@Override
		public void onBarcodeScanned(BarcodeData barcodeData) {
			getViewModel().handleScanResult(barcodeData.getBarcodeContent());
		}

		@Override
		public void onStateChanged(StateData stateData) {
			// Only this failure type is shown to the user; other state changes are ignored.
			if (stateData.getExceptionOnFailure() instanceof UnitechBarcodeNotAllowedException) {
				showUnitechBarcodeNotAllowedMsg();
			}
		}
	};

	public static QrInitializationFragment newInstance() {
		return new FragmentBuilder<>(QrInitializationFragment.class).build();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_qr_initialization;
	}

	@Override
	protected Class<QrInitializationViewModel> getClassOfViewModel() {
		return QrInitializationViewModel.class;
	}

	@Override
	public void onResume() {
		super.onResume();
		checkPermissions();
		// Registered in onResume and unregistered in onPause, so each receiver registration is
		// paired with exactly one removal.
		getTrampolinActivity().registerReceiver(blitzdingsReceiver, new IntentFilter(broadcastURI));

		if (Blitzdings.hasScanner(getTrampolinActivity())) {
			new BlitzdingsBuilder(getActivity())
				.setExclusiveURI(broadcastURI)
				.setAllowedBarcodes(Barcode.QR_CODE)
				.enableLogging()
				.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		getTrampolinActivity().unregisterReceiver(blitzdingsReceiver);

		// Decides from the view model's hasScanner flag, which was set at attach, rather than
		// querying the device again as onResume does.
		if (getViewModel().hasScanner.get()) {
			new BlitzdingsBuilder(getActivity()).stop();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onScanWithCam(ScanWithCamEvent event) {
		// The camera dialog needs a FragmentManager; without one the event is dropped.
		if (getFragmentManager() != null) {
			new BlitzdingsBuilder(getActivity())
				.setExclusiveURI(broadcastURI)
				.setAllowedBarcodes(Barcode.QR_CODE)
				.enableLogging()
				.showVisionDialogFragment(getString(R.string.qr_scan), getFragmentManager());
		}
	}

	private void checkPermissions() {
		// Asks for fine location only while it is not yet granted, so a resume with the permission
		// held makes no request.
		if (ContextCompat.checkSelfPermission(getTrampolinActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(getTrampolinActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
				34535);
		}
	}
}
