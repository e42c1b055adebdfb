/*
 * Dialog fragment that rebuilds a platform AlertDialog from the parcelled Params in its arguments
 * and turns every click into an integer result code. Results go through the AlertDialogStorage of
 * the target fragment's view model, or of the hosting activity's when the target is neither
 * trampolin type, with the target request code serving as the dialog id. The request code is saved
 * and restored across re-creation, and a custom layout can be bound to a view model loaded by
 * class name.
 */
package de.velvorio.ms.util.trampolin.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import de.velvorio.ms.util.trampolin.BR;
import de.velvorio.ms.util.trampolin.TrampolinActivity;
import de.velvorio.ms.util.trampolin.TrampolinDialog;
import de.velvorio.ms.util.trampolin.TrampolinFragment;
import de.velvorio.ms.util.trampolin.args.MagicFactory;
import de.velvorio.ms.util.trampolin.viewmodels.AlertDialogStorageAccessor;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public class TrampolinAlertDialog extends DialogFragment {

    static final String KEY_PARAMS = "params-parcelable";
    static final String KEY_REQUEST_CODE = "tram-alert-request-code";

    /**
     * Codes stay distinct: -1, 0 and 1 for the buttons, 2 upward for items, so item index 0 is
     * sent as 2.
     */
    static final int RESULT_POSITIVE = DialogInterface.BUTTON_POSITIVE; // -1
    static final int RESULT_NEGATIVE = 0;
    static final int RESULT_NEUTRAL = 1;
    // Results from this value on are item indices shifted by this offset
    static final int RESULT_FIRST_ITEM = 2;


    private Params params;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled by InternalAlertDialogBuilder.getDialog under KEY_PARAMS.
        this.params = getArguments().getParcelable(KEY_PARAMS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restore request code and params after re-creation
        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent; re-setting the target with the saved code
            // keeps results arriving under the original id.
            int requestCode = savedInstanceState.getInt(KEY_REQUEST_CODE);
            setTargetFragment(getTargetFragment(), requestCode);

            Params savedParams = savedInstanceState.getParcelable(KEY_PARAMS);
            // Saved params replace the arguments copy only when the saved bundle holds them;
            // otherwise the onCreate copy stays.
            if (savedParams != null) {
                this.params = savedParams;
            }
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // Each part is added only when set, so Params with only a title give a dialog with no
        // buttons.
        if (params.title != null) {
            dialogBuilder.setTitle(params.title);
        }

        if (params.message != null) {
            dialogBuilder.setMessage(params.message);
        }

        if (params.positiveButtonText != null) {
            dialogBuilder.setPositiveButton(params.positiveButtonText, (dialog, which) -> {
                // Each button reports its result to the storage first and then dismisses.
                setResult(RESULT_POSITIVE);
                dismiss();
            });
        }

        if (params.negativeButtonText != null) {
            dialogBuilder.setNegativeButton(params.negativeButtonText, (dialog, which) -> {
                setResult(RESULT_NEGATIVE);
                dismiss();
            });
        }


        if (params.neutralButtonText != null) {
            dialogBuilder.setNeutralButton(params.neutralButtonText, (dialog, which) -> {
                setResult(RESULT_NEUTRAL);
                dismiss();
            });
        }

        if (params.itemsTextArray != null) {
            dialogBuilder.setItems(params.itemsTextArray, (dialog, which) -> {
                // which is the zero-based row, shifted so it cannot collide with a button code.
                setResult(RESULT_FIRST_ITEM + which);
            });
        }

        if (params.customView != 0) {

            View customView = null;

            // DataBindingUtil returns null for a layout without data binding, in which case the
            // else branch inflates it plainly.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), params.customView, null, false);

            if (binding != null) {
                customView = binding.getRoot();
                TrampolinViewModel vm = getViewModel(params.customViewModelClassName);
                if (vm != null) {
                    // The view model goes into the layout variable named model.
                    binding.setVariable(BR.model, vm);
                }
            } else {
                customView = LayoutInflater.from(getActivity()).inflate(params.customView, null, false);
            }

            dialogBuilder.setView(customView);
        }

        return dialogBuilder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreateDialog restore the same request code after re-creation.
        outState.putInt(KEY_REQUEST_CODE, getTargetRequestCode());
    }

    /**
     * Loads the class by name and obtains the view model from ViewModelProviders scoped to this
     * dialog, through a MagicFactory built from the activity's scope and these arguments. A
     * missing class or a host that is not a TrampolinActivity is caught and yields null, leaving
     * the custom view unbound.
     */
    private <T extends TrampolinViewModel> T getViewModel(String className) {

        if (className == null) {
            return null;
        }

        try {
            @SuppressWarnings("unchecked")
            Class<T> aClass = (Class<T>) Class.forName(params.customViewModelClassName);

            ViewModelProvider.Factory builtInFactory = new MagicFactory(((TrampolinActivity) getActivity()).getScope(),
                    getArguments());

            return ViewModelProviders.of(this, builtInFactory).get(aClass);
        } catch (ClassNotFoundException | ClassCastException e) {

            e.printStackTrace();

            return null;
        }
    }

    private void setResult(int resultPositive) {

        // The request code is the id passed to showForResults.
        int requestCode = getTargetRequestCode();

        // Deregister the already presented dialog.
        TrampolinViewModel targetViewmodel = getTargetViewmodel();

        // With no view model found, the result is dropped.
        if (targetViewmodel != null) {

            AlertDialogStorageAccessor.getFromViewModel(targetViewmodel).onDialogResult(requestCode, resultPositive);
        }
    }

    private TrampolinViewModel getTargetViewmodel() {

        // Prefers a trampolin target fragment or dialog, then the hosting activity; null when none
        // matches.
        TrampolinViewModel result = null;

        if (getTargetFragment() instanceof TrampolinFragment) {
            result = ((TrampolinFragment) getTargetFragment()).getViewModel();
        } else if (getTargetFragment() instanceof TrampolinDialog) {
            result = ((TrampolinDialog) getTargetFragment()).getViewModel();
        } else if (getActivity() instanceof TrampolinActivity) {
            result = ((TrampolinActivity) getActivity()).getViewModel();
        }

        return result;
    }

}
