/*
 * Full-screen dialog that lets the user set or clear the failed pick-up reason for one Buchung,
 * whose ID is passed in the fragment arguments. The view model reads that ID through BundledLong.
 * The dialog closes itself when an onFailedPickUpFinishDialogEvent arrives on the main thread.
 */
package com.elvonor.android.driver.ui.vorgang.failedpickup;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.databinding.FragmentFailedPickUpDialogBinding;

import de.velvorio.ms.util.trampolin.TrampolinDialog;
import de.velvorio.ms.util.trampolin.args.FragmentBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FailedPickUpDialogFragment extends TrampolinDialog<FragmentFailedPickUpDialogBinding, FailedPickUpDialogViewModel> {

public static final String KEY_BUCHUNG_ID = "buchung_ID";

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_failed_pick_up_dialog;
    }

    @Override
    protected Class<FailedPickUpDialogViewModel> getClassOfViewModel() {
        return FailedPickUpDialogViewModel.class;
    }

    /**
     * The ID is stored under KEY_BUCHUNG_ID so the view model's BundledLong parameter can read it
     * back.
     */
    public static FailedPickUpDialogFragment newInstance(long buchungID){
        return new FragmentBuilder<>(FailedPickUpDialogFragment.class)
                .with(KEY_BUCHUNG_ID, buchungID)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both window settings need the dialog's window, so they run after super.onStart. The
        // window resizes when the soft keyboard opens, and the next line stretches it to fill the
        // screen.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The cancel, OK and delete handlers in the view model each post this event, so each of them
     * closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDissmiss(onFailedPickUpFinishDialogEvent event){
        dismiss();
    }

}
