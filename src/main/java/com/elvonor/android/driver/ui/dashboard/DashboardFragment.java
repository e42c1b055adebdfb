/*
 * Dashboard screen with a toolbar and a reference-number dialog, where the number can be typed,
 * camera-scanned or read by a hardware scanner. EventBus events open the dialog and toggle the
 * toolbar's up arrow. Scans arrive as broadcasts on broadcastURI through a receiver that is
 * registered in onResume and unregistered in onPause. The receiver writes each scan into the
 * dialog's field while that field is set. Confirming a non-empty value stores it in the view
 * model's refNumber and then calls onOkClicked.
 */
package com.elvonor.android.driver.ui.dashboard;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentDashboardBinding;
import com.elvonor.android.driver.ui.base.BaseFragment;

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

public class DashboardFragment extends BaseFragment<FragmentDashboardBinding, DashboardViewModel> {

    public static DashboardFragment newInstance() {
        return new FragmentBuilder<>(DashboardFragment.class).build();
    }

    @Override
    protected Class<DashboardViewModel> getClassOfViewModel() {
        return DashboardViewModel.class;
    }

    /**
     * Each event builds a fresh dialog and points etReferenceNumber at its field, replacing any
     * earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowReferenceNumberDialog(ReferenceNumberDialogEvent event) {
        final View rootView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_ref_number_commission, null, false).getRoot();
        etReferenceNumber = rootView.findViewById(R.id.et_ref_number);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(rootView)
                .setTitle(getString(R.string.reference_number))
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, ((dialogInterface, i) -> {
                    // Clearing the reference makes the receiver drop later scans instead of
                    // writing into the closed dialog.
                    etReferenceNumber = null;
                    dialogInterface.dismiss();
                }))
                .create();
        // The listener is attached to the positive button once the dialog is shown. It replaces
        // the default auto-dismiss, so the dialog stays open on empty input and closes only after
        // a value is accepted.
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((v) -> {
            if(TextUtils.isEmpty(etReferenceNumber.getText()))
                Toast.makeText(getActivity(), R.string.toast_empty_ref_number_text, Toast.LENGTH_SHORT).show();
            else {
                // refNumber is set before onOkClicked so the view model already holds the entered
                // text when it is notified.
                getViewModel().refNumber.set(etReferenceNumber.getText().toString());
                getViewModel().onOkClicked();
                dialogInterface.dismiss();
            }
        }));
        dialog.show();

        final View scannerButton = rootView.findViewById(R.id.scan_button);
        // The camera scan uses the same exclusive URI and full barcode set as the hardware
        // scanner, so its results can reach blitzdingsReceiver as well.
        scannerButton.setOnClickListener((View v) -> new BlitzdingsBuilder(getActivity())
                .setExclusiveURI(broadcastURI)
                .setAllowedBarcodes(Barcode.values())
                .enableLogging()
                .showVisionDialogFragment(getString(R.string.refnummer_scan), getChildFragmentManager()));
        // camera scanning is only offered on devices without a hardware scanner
        scannerButton.setVisibility(Blitzdings.hasScanner(getTrampolinActivity()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Field of the current reference dialog; it is null before the first dialog and after cancel,
     * and the receiver checks it before writing.
     */
    private EditText etReferenceNumber;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
    }

    private void setUpToolbar() {
        getTrampolinActivity().setSupportActionBar(binding.toolbar);
        // The navigation icon calls deleteTourAndFinish on the view model instead of plain up
        // navigation.
        binding.toolbar.setNavigationOnClickListener(v -> getViewModel().deleteTourAndFinish());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVorgangCountChanged(VorgangCountChangedEvent event) {
        // The up arrow is shown only while hasVorgang() is false, so an event with hasVorgang()
        // true hides it.
        getTrampolinActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(!event.hasVorgang());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_dashboard;
    }

    /**
     * Shared action for scanner start, camera scan and the receiver's intent filter; all three
     * must match for scans to arrive.
     */
    private String broadcastURI = "de.velvorio.ms.util.blitzdings.DATA";

    @Override
    public void onResume() {
        super.onResume();
        // The hardware scanner starts only where one exists, but the receiver below is registered
        // either way so camera scans are still received.
        if(Blitzdings.hasScanner(getTrampolinActivity())) {
            new BlitzdingsBuilder(getActivity())
                    .setExclusiveURI(broadcastURI)
                    .setAllowedBarcodes(Barcode.values())
                    .enableLogging()
                    .start();
        }
        getTrampolinActivity().registerReceiver(blitzdingsReceiver, new IntentFilter(broadcastURI));
    }

    @Override
    public void onPause() {
        super.onPause();
        if(Blitzdings.hasScanner(getTrampolinActivity())) {
            new BlitzdingsBuilder(getActivity()).stop();
        }
        // Unregistering mirrors the registration in onResume, keeping the receiver active only
        // while the fragment is resumed.
        getTrampolinActivity().unregisterReceiver(blitzdingsReceiver);
    }

    private BroadcastReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
        @Override
        public void onBarcodeScanned(BarcodeData barcodeData) {
            // Scans that arrive while no dialog field is set are ignored.
            if (etReferenceNumber != null)
                etReferenceNumber.setText(barcodeData.getBarcodeContent());

        }

        @Override
        public void onStateChanged(StateData stateData) {
            // Only a not-allowed-barcode failure is shown to the user; every other state change is
            // ignored.
            if (stateData.getExceptionOnFailure() instanceof UnitechBarcodeNotAllowedException) showUnitechBarcodeNotAllowedMsg();
        }
    };
}
