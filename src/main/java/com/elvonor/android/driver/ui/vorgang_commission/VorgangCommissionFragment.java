/*
 * Screen that collects scanned barcodes for one Vorgang, whose ID is passed in the fragment
 * arguments. While resumed, it listens for broadcasts on a fixed action. When the view model
 * reports a hardware scanner, it also starts Blitzdings for GS1 and Code 128 codes. onPause undoes
 * both. A ScanWithCamEvent opens the camera scan dialog with the same settings instead. Each
 * scanned content goes to the view model's handleScanResult, and a not-allowed barcode state shows
 * a message.
 */
package com.elvonor.android.driver.ui.vorgang_commission;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentVorgangCommissionBinding;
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
import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VorgangCommissionFragment extends BaseFragment<FragmentVorgangCommissionBinding, VorgangCommissionViewModel> {

    public static final String KEY_VORGANGS_KOMMISSION_ID = "vorgangs_kommissions_id";
    /**
     * The receiver filter and setExclusiveURI share this action, so results from the started
     * scanner reach this fragment's receiver.
     */
    private String broadcastURI = "de.velvorio.ms.util.blitzdings.DATA";

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_vorgang_commission;
    }

    @Override
    protected Class<VorgangCommissionViewModel> getClassOfViewModel() {
        return VorgangCommissionViewModel.class;
    }

    /**
     * Only the ID of the switch event is kept; the view model reads it back through BundledLong,
     * with -1 as the default.
     */
    public static VorgangCommissionFragment newInstance(SwitchFragmentEvent event){
       return new FragmentBuilder<>(VorgangCommissionFragment.class)
                .with(KEY_VORGANGS_KOMMISSION_ID, event.id)
                .build();
    }

    /**
     * Overwrites the stored ID in the existing arguments bundle; getArguments must not return null
     * here.
     */
    public void setVorgangsID(long id){
        getArguments().putLong(KEY_VORGANGS_KOMMISSION_ID, id);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering first means the receiver is already in place when the scanner starts
        // sending. onPause unregisters the same instance, keeping the calls paired.
        getTrampolinActivity().registerReceiver(blitzdingsReceiver, new IntentFilter(broadcastURI));

        // The view model starts hasScanner as true and sets it from the device check when it
        // attaches to the lifecycle.
        if(getViewModel().hasScanner.get()){
            new BlitzdingsBuilder(getActivity())
                    .setExclusiveURI(broadcastURI)
                    .setAllowedBarcodes(Barcode.GS1_DECODING, Barcode.CODE128)
                    .enableLogging()
                    .start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        getTrampolinActivity().unregisterReceiver(blitzdingsReceiver);

        // The scanner is stopped only when the device reports one, checked here through Blitzdings
        // directly and not through the view model flag.
        if(Blitzdings.hasScanner(getTrampolinActivity())){
            new BlitzdingsBuilder(getActivity()).stop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpToolbar();
    }

    private void setUpToolbar() {
        // Makes the binding's toolbar the action bar and routes its up arrow to the activity's
        // back handling.
        getTrampolinActivity().setSupportActionBar(binding.toolbar);
        getTrampolinActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> getTrampolinActivity().onBackPressed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanClick(ScanWithCamEvent event) {
        new BlitzdingsBuilder(getActivity())
                .setExclusiveURI(broadcastURI)
                .setAllowedBarcodes(Barcode.GS1_DECODING, Barcode.CODE128)
                .enableLogging()
                .showVisionDialogFragment(getString(R.string.gestell_nummer_scan), getChildFragmentManager());
    }

    /**
     * Created along with the fragment, so the same receiver instance is registered in onResume and
     * unregistered in onPause.
     */
    private BroadcastReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
        @Override
        public void onBarcodeScanned(BarcodeData barcodeData) {

            getViewModel().handleScanResult(barcodeData.getBarcodeContent());
        }

        @Override
        public void onStateChanged(StateData stateData) {
            // Only a failure of type UnitechBarcodeNotAllowedException gets feedback; other state
            // changes are ignored.
            if(stateData.getExceptionOnFailure() instanceof UnitechBarcodeNotAllowedException) {
                showUnitechBarcodeNotAllowedMsg();
            }
        }
    };
}
