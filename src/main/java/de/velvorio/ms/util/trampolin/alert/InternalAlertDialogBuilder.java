/*
 * Gathers alert dialog settings into a parcelable Params object while holding the button and item
 * callbacks itself, since only Params travel into the dialog fragment's arguments. String and
 * array resource ids are resolved through the context at once, so Params carry final text. show
 * only runs the callback installed by setOnShowCallback. showForResults wraps Params in a
 * TrampolinAlertDialog whose target request code is the dialog id, and AlertDialogStorage calls
 * the invoke methods when that dialog reports back.
 */
package de.velvorio.ms.util.trampolin.alert;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.ArrayRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public class InternalAlertDialogBuilder implements TrampolinAlertDialogBuilder {

    /**
     * Fragment tag prefix; the dialog id is appended, and AlertDialogStorage builds tags the same
     * way.
     */
    public static final String TRAMPOLIN_ALERT_DIALOG_TAG = "TrampolinAlertDialog";

    private Context context;
    /**
     * Only this object is parcelled into the dialog; the callback fields below stay in memory on
     * the builder.
     */
    private Params params;

    private AlertDialogActionCallback negativeCallback;
    private AlertDialogActionCallback postiveCallback;
    private AlertDialogActionCallback neutralCallback;
    private AlertDialogActionItemsCallback itemsCallback;
    /**
     * Flipped by AlertDialogStorage.hasDialogToBeShown so a pending dialog is shown once.
     */
    private Boolean isShown = false;
    private Runnable onShowCallback;

    public InternalAlertDialogBuilder(Context context) {
        this.context = context;
        this.params = new Params();
    }

    @Override
    public TrampolinAlertDialogBuilder setTitle(@StringRes int titleId){
        // Resolved immediately, so the resource id is never parcelled, only its text.
        params.title = context.getString(titleId);
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setMessage(CharSequence message) {

        params.message = message;

        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setMessage(@StringRes int messageId) {
        params.message = context.getString(messageId);
        return this;
    }

    @Override
    public InternalAlertDialogBuilder setView(@LayoutRes int layoutResId, @Nullable Class<? extends TrampolinViewModel> vmClass) {

        // Zero is the Params default and tells TrampolinAlertDialog there is no custom view.
        params.customView = layoutResId;

        if (vmClass != null) {
            // Kept as a class name so it can be parcelled; the dialog loads the class by this
            // name. A null class leaves any earlier name in place.
            params.customViewModelClassName = vmClass.getName();
        }

        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setPositiveButton(@StringRes int buttonTextId) {
        params.positiveButtonText = context.getString(buttonTextId);
        return this;
    }

    @Override
    public InternalAlertDialogBuilder setPositiveButton(CharSequence buttonText) {
        params.positiveButtonText = buttonText;
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setPositiveButton(@StringRes int buttonTextId, @NonNull AlertDialogActionCallback callback) {
        // The callback overloads store the callback and then delegate to the text setter; the
        // text-only overloads keep any callback set earlier.
        this.postiveCallback = callback;
        return setPositiveButton(buttonTextId);
    }

    @Override
    public TrampolinAlertDialogBuilder setPositiveButton(CharSequence buttonText, @NonNull AlertDialogActionCallback callback) {
        this.postiveCallback = callback;
        return setPositiveButton(buttonText);
    }

    @Override
    public TrampolinAlertDialogBuilder setNegativeButton(@StringRes int buttonTextId) {
        params.negativeButtonText = context.getString(buttonTextId);
        return this;
    }

    @Override
    public InternalAlertDialogBuilder setNegativeButton(CharSequence buttonText) {
        params.negativeButtonText = buttonText;
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setNegativeButton(@StringRes int buttonTextId, @NonNull AlertDialogActionCallback callback) {
        this.negativeCallback = callback;
        return setNegativeButton(buttonTextId);
    }

    @Override
    public TrampolinAlertDialogBuilder setNegativeButton(CharSequence buttonText, @NonNull AlertDialogActionCallback callback) {
        this.negativeCallback = callback;
        return setNegativeButton(buttonText);
    }

    @Override
    public TrampolinAlertDialogBuilder setNeutralButton(@StringRes int buttonTextId) {
        params.neutralButtonText = context.getString(buttonTextId);
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setNeutralButton(CharSequence buttonText) {
        params.neutralButtonText = buttonText;
        return this;
    }

    @Override
    public TrampolinAlertDialogBuilder setNeutralButton(@StringRes int buttonTextId, @NonNull AlertDialogActionCallback callback) {
        this.neutralCallback = callback;
        return setNeutralButton(buttonTextId);
    }

    @Override
    public TrampolinAlertDialogBuilder setNeutralButton(CharSequence buttonText, @NonNull AlertDialogActionCallback callback) {
        this.neutralCallback = callback;
        return setNeutralButton(buttonText);
    }

    @Override
    public TrampolinAlertDialogBuilder setItems(@ArrayRes int itemsId, @NonNull final AlertDialogActionItemsCallback callback) {

        // getStringArray returns String[], which is accepted as the CharSequence[] of the overload
        // below.
        return setItems(context.getResources().getStringArray(itemsId), callback);
    }

    @Override
    public TrampolinAlertDialogBuilder setItems(@NonNull CharSequence[] items, @NonNull final AlertDialogActionItemsCallback callback) {

        // A chosen row comes back as RESULT_FIRST_ITEM plus its index and is shifted back by
        // AlertDialogStorage before reaching this callback.
        params.itemsTextArray = items;

        this.itemsCallback = callback;

        return this;
    }

    @Override
    public void show() {
        // Requires setOnShowCallback first; with no callback set, run throws a
        // NullPointerException.
        onShowCallback.run();
    }

    private TrampolinAlertDialog getDialog() {
        final TrampolinAlertDialog dialog = new TrampolinAlertDialog();
        Bundle args = new Bundle();
        // Stored under KEY_PARAMS in a fresh arguments bundle, which TrampolinAlertDialog reads in
        // onCreate.
        args.putParcelable(TrampolinAlertDialog.KEY_PARAMS, params);
        dialog.setArguments(args);
        return dialog;
    }


    public void invokePositiveAction() {
        if (postiveCallback != null) {
            postiveCallback.invoke();
        }

        // Cleared after the call, so each callback runs at most once per builder; the other invoke
        // methods follow the same rule.
        this.postiveCallback = null;
    }

    public void invokeNeutralAction() {
        if (neutralCallback != null) {
            neutralCallback.invoke();
        }

        this.neutralCallback = null;
    }

    public void invokeNegativeAction() {
        if (negativeCallback != null) {
            negativeCallback.invoke();
        }

        this.negativeCallback = null;
    }

    public void invokeItemsAction(int which) {
        if (itemsCallback != null) {
            itemsCallback.invoke(which);
        }

        this.itemsCallback = null;
    }

    public Boolean getShown() {
        return isShown;
    }

    public void setShown(Boolean shown) {
        isShown = shown;
    }

    public CharSequence getTitle() {
        return params.title;
    }


    public CharSequence getMessage() {
        return params.message;
    }

    public int getViewId() {
        return params.customView;
    }

    public String getViewModelClassName() {
        return params.customViewModelClassName;
    }

    public TrampolinAlertDialog showForResults(FragmentManager fragmentManager, Fragment fragment, int id) {
        TrampolinAlertDialog dialog = getDialog();
        // The dialog id doubles as the target request code, which the dialog sends back with its
        // result.
        dialog.setTargetFragment(fragment, id);

        // Tag is prefix plus id, e.g. TrampolinAlertDialog7, matching getShownDialogTags.
        dialog.show(fragmentManager, TRAMPOLIN_ALERT_DIALOG_TAG + id);

        return dialog;
    }

    public void setOnShowCallback(Runnable onShowCallback) {

        this.onShowCallback = onShowCallback;
    }
}
