/*
 * Base activity that shows a simple OK dialog whenever a ShowSimpleDialogEvent reaches it over
 * EventBus, adding this shared handler on top of the library activity.
 */
package com.elvonor.android.driver.ui.base;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;

import de.velvorio.ms.util.trampolin.TrampolinActivity;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<VDB extends ViewDataBinding, TVM extends TrampolinViewModel> extends TrampolinActivity<VDB, TVM> {

    /**
     * MAIN thread mode makes EventBus deliver the event on the UI thread, where the dialog must be
     * built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoClick(ShowSimpleDialogEvent event) {
        new AlertDialog.Builder(this)
                .setTitle(event.getTitle())
                .setMessage(event.getMsg())
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                }).show();
    }
}
