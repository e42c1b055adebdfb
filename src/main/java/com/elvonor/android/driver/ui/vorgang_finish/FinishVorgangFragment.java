/*
 * Shows the finish screen for the record passed under "vorgangs_id" and routes barcode input to
 * FinishVorgangViewModel. While the fragment is resumed, a receiver listens for scanner broadcasts
 * on broadcastURI. If the view model reports a hardware scanner, the scanner is also started and
 * told to send every barcode type to that action. onPause undoes both. A ScanWithCamEvent opens a
 * camera scan dialog configured with the same action, so camera and hardware results reach the
 * same receiver and then handleScanResult.
 */
package com.elvonor.android.driver.ui.vorgang_finish;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentFinishVorgangBinding;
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

public class FinishVorgangFragment extends BaseFragment<FragmentFinishVorgangBinding, FinishVorgangViewModel> {

    /**
     * The intent filter and the scanner configuration both use this action; results reach the
     * receiver only while the two match.
     */
    private String broadcastURI = "de.velvorio.ms.util.blitzdings.DATA";
    /**
     * Registered in onResume and unregistered in onPause, so scans are handled only while the
     * screen is in front.
     */
    private BroadcastReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
        @Override
        public void onBarcodeScanned(final BarcodeData barcode) {
            // The content is passed on unchanged; the view model decides whether it becomes the
            // reference.
            getViewModel().handleScanResult(barcode.getBarcodeContent());
        }

        @Override
        public void onStateChanged(final StateData stateData) {
            // Only this failure type shows a message; any other state change is ignored.
            if (stateData.getExceptionOnFailure() instanceof UnitechBarcodeNotAllowedException) {
                showUnitechBarcodeNotAllowedMsg();
            }
        }
    };

    /**
     * The id is stored under "vorgangs_id", the key the view model's constructor reads, with -1
     * when it is absent.
     */
    public static FinishVorgangFragment newInstance(SwitchFragmentEvent event) {
        return new FragmentBuilder<>(FinishVorgangFragment.class)
                .with("vorgangs_id", event.id)
                .build();
    }

    /**
     * Writes to the existing arguments bundle under the same key that newInstance uses.
     */
    public void setVorgangsID(long id){
        getArguments().putLong("vorgangs_id", id);
    }

    @Override
    protected Class<FinishVorgangViewModel> getClassOfViewModel() {
        return FinishVorgangViewModel.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
    }

    private void setUpToolbar() {
        getTrampolinActivity().setSupportActionBar(binding.toolbar);
        getTrampolinActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> getTrampolinActivity().onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered before the scanner starts, so results sent right after the
        // start have somewhere to go.
        getTrampolinActivity().registerReceiver(blitzdingsReceiver, new IntentFilter(broadcastURI));
        // The view model starts this flag as true and replaces it with the detection result when
        // it attaches to the lifecycle.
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
        // This undoes the registration from onResume, and stop is called whether or not the
        // scanner was started.
        getTrampolinActivity().unregisterReceiver(blitzdingsReceiver);
        new BlitzdingsBuilder(getActivity()).stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanWithCam(ScanWithCamEvent event) {
        // Without a fragment manager there is nowhere to show the dialog, so the camera scan is
        // skipped.
        if (getFragmentManager() != null) {
            new BlitzdingsBuilder(getActivity())
                    .setExclusiveURI(broadcastURI)
                    .setAllowedBarcodes(Barcode.values())
                    .enableLogging()
                    .showVisionDialogFragment(getString(R.string.refnummer_scan), getFragmentManager());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_finish_vorgang;
    }
}
