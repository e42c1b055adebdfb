/*
 * Base fragment adding one shared helper on top of the library fragment: a long toast saying a
 * scanned barcode was not allowed.
 */
package com.elvonor.android.driver.ui.base;

import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.elvonor.android.driver.R;

import de.velvorio.ms.util.trampolin.TrampolinFragment;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public abstract class BaseFragment<VDB extends ViewDataBinding, TVM extends TrampolinViewModel> extends TrampolinFragment<VDB, TVM> {

    /**
     * DashboardFragment calls this when a scanner state carries a not-allowed barcode exception.
     */
    public void showUnitechBarcodeNotAllowedMsg() {
        Toast.makeText(getContext(), R.string.error_wrong_barcode, Toast.LENGTH_LONG).show();
    }
}
