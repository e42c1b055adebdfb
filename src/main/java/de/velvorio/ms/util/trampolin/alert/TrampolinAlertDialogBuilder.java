/*
 * Declares a fluent builder for alert dialogs: every setter returns a TrampolinAlertDialogBuilder
 * so calls can be chained, and show() returns nothing, so it closes a chain. Titles, messages and
 * button texts come either as a CharSequence or as a string resource id. List items come either as
 * an array or as an array resource id.
 */
package de.velvorio.ms.util.trampolin.alert;

import androidx.annotation.ArrayRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public interface TrampolinAlertDialogBuilder {

	public void show();

	public TrampolinAlertDialogBuilder setTitle(CharSequence title);

	public TrampolinAlertDialogBuilder setTitle(@StringRes int titleRes);

	public TrampolinAlertDialogBuilder setMessage(CharSequence message);

	public TrampolinAlertDialogBuilder setMessage(@StringRes int messageRes);

	/**
	 * The view model class may be null. It is bounded to TrampolinViewModel subclasses, the same
	 * bound that MagicFactory.create checks before it builds a model.
	 */
	public TrampolinAlertDialogBuilder setView(
			@LayoutRes int layoutRes,
			@Nullable Class<? extends TrampolinViewModel> viewModelClass
	);

	/**
	 * Each of the three button kinds has four overloads: a text or a resource id, each with or
	 * without a non-null callback.
	 */
	public TrampolinAlertDialogBuilder setNeutralButton(CharSequence text);

	public TrampolinAlertDialogBuilder setNeutralButton(@StringRes int textRes);

	public TrampolinAlertDialogBuilder setNeutralButton(CharSequence text, @NonNull AlertDialogActionCallback callback);

	public TrampolinAlertDialogBuilder setNeutralButton(@StringRes int textRes, @NonNull AlertDialogActionCallback callback);

	public TrampolinAlertDialogBuilder setNegativeButton(CharSequence text);

	public TrampolinAlertDialogBuilder setNegativeButton(@StringRes int textRes);

	public TrampolinAlertDialogBuilder setNegativeButton(CharSequence text, @NonNull AlertDialogActionCallback callback);

	public TrampolinAlertDialogBuilder setNegativeButton(@StringRes int textRes, @NonNull AlertDialogActionCallback callback);

	public TrampolinAlertDialogBuilder setPositiveButton(CharSequence text);

	public TrampolinAlertDialogBuilder setPositiveButton(@StringRes int textRes);

	public TrampolinAlertDialogBuilder setPositiveButton(CharSequence text, @NonNull AlertDialogActionCallback callback);

	public TrampolinAlertDialogBuilder setPositiveButton(@StringRes int textRes, @NonNull AlertDialogActionCallback callback);

	public TrampolinAlertDialogBuilder setItems(@NonNull CharSequence[] items, @NonNull AlertDialogActionItemsCallback callback);

	public TrampolinAlertDialogBuilder setItems(@ArrayRes int listRes, @NonNull AlertDialogActionItemsCallback callback);

}
