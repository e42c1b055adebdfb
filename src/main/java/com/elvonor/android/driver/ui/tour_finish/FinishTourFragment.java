/*
 * Hosts the tour-finish screen and feeds barcodes to FinishTourViewModel. While the fragment is
 * resumed, a broadcast receiver listens on the blitzdings data action, passes scanned contents to
 * handleScanResult, and shows a message when the scanner rejects a barcode type. On resume the
 * hardware scanner starts only if the view model reports one; on pause the receiver is
 * unregistered and scanning stops. A ScanWithCamEvent opens a camera scan dialog with the same
 * barcode settings.
 */
package com.elvonor.android.driver.ui.tour_finish;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentFinishTourBinding;
import com.elvonor.android.driver.ui.base.BaseFragment;
import com.elvonor.android.driver.ui.main.events.ScanWithCamEvent;
import com.elvonor.android.driver.ui.main.events.SwitchFragmentEvent;

import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder;
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.services.unitech.UnitechBarcodeNotAllowedException;
import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishTourFragment extends BaseFragment<FragmentFinishTourBinding, FinishTourViewModel> {

    /**
     * The intent action the receiver filters on and the URI the scanner is told to use
     * exclusively. Every place here must use this same value.
     */
    private String broadcastURI = "de.velvorio.ms.util.blitzdings.DATA";

    private BroadcastReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
        @Override
        public void onBarcodeScanned(BarcodeData barcodeData) {
            // Runs on the main thread, as receivers registered without a handler do, so the view
            // model can update its LiveData directly.
            getViewModel().handleScanResult(barcodeData.getBarcodeContent());
        }

        @Override
        public void onStateChanged(StateData stateData) {
            if (stateData.getExceptionOnFailure() instanceof UnitechBarcodeNotAllowedException) {
                showUnitechBarcodeNotAllowedMsg();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_finish_tour;
    }

    public static FinishTourFragment newInstance(SwitchFragmentEvent fragmentEvent) {
        // Stores the event id under tour_id; setVorgangsID later overwrites the same key.
        return new FragmentBuilder<>(FinishTourFragment.class)
                .with("tour_id", fragmentEvent.id)
                .build();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolBar();
    }

    private void setupToolBar() {
        getTrampolinActivity().setSupportActionBar(binding.toolbar);
        getTrampolinActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getTrampolinActivity().getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);

        binding.toolbar.setNavigationOnClickListener(v -> getTrampolinActivity().onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering on every resume gives the unregister in onPause a matching registration each
        // time. Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered.
        getTrampolinActivity().registerReceiver(blitzdingsReceiver, new IntentFilter(broadcastURI));
        // The view model sets hasScanner in onAttachedToLifecycle.
        if (getViewModel().hasScanner.get()) {
            new BlitzdingsBuilder(getActivity())
                    .setExclusiveURI(broadcastURI)
                    .setAllowedBarcodes(Barcode.GS1_DECODING, Barcode.CODE128)  // Regelt das Einscannen der Barcodes
                    .enableLogging()
                    .start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        getTrampolinActivity().unregisterReceiver(blitzdingsReceiver);
        // Stops the scanner every time, including on devices where onResume never started it.
        new BlitzdingsBuilder(getActivity()).stop();
    }

    public void setVorgangsID(long vorgangsID) {
        // Writes into the existing arguments bundle, so arguments must already exist, as they do
        // when the fragment is built by newInstance.
        getArguments().putLong("tour_id", vorgangsID);
    }

    @Override
    protected Class<FinishTourViewModel> getClassOfViewModel() {
        return FinishTourViewModel.class;
    }

    /**
     * Handles the event posted by the view model's onScanClick. The dialog goes into the child
     * fragment manager, so it belongs to this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanClick(ScanWithCamEvent event) {
        new BlitzdingsBuilder(getActivity())
                .setExclusiveURI(broadcastURI)
                .setAllowedBarcodes(Barcode.GS1_DECODING, Barcode.CODE128)  // Regelt das Einscannen der Barcodes
                .enableLogging()
                .showVisionDialogFragment(getString(R.string.gestell_nummer_scan), getChildFragmentManager());
    }
}
