/*
 * Base view model that takes its Application from a Toothpick scope and injects itself there.
 * attachToLifecycle runs onFirstAttachToLifecycle once, then onAttachedToLifecycle, then hands the
 * owner to each registered LifecycleDependency. Dialogs from makeTrampolinDialog are stored and
 * announced on the default EventBus only when shown. Also offers resource lookups, background and
 * main-thread helpers, data-binding change notification, and computed, which derives one
 * ObservableField from another and keeps it updated.
 */
package de.velvorio.ms.util.trampolin.viewmodels;

import android.app.Application;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.arch.core.util.Function;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.trampolin.alert.AlertDialogStorage;
import de.velvorio.ms.util.trampolin.alert.InternalAlertDialogBuilder;
import de.velvorio.ms.util.trampolin.alert.ShowAlertDialogRequestedEvent;
import de.velvorio.ms.util.trampolin.alert.TrampolinAlertDialogBuilder;
import de.velvorio.ms.util.trampolin.lifecycle.LifecycleDependency;
import de.velvorio.ms.util.trampolin.util.WeakArrayList;

import org.greenrobot.eventbus.EventBus;

import toothpick.Scope;
import toothpick.Toothpick;

public class TrampolinViewModel extends AndroidViewModel implements Observable {

    /**
     * Package-private so AlertDialogStorageAccessor can read it.
     */
    AlertDialogStorage alertDialogStorage;

    /**
     * Held weakly, so registration alone does not keep a dependency alive; collected ones drop out
     * during iteration.
     */
    private WeakArrayList<LifecycleDependency> lifecycleDepencies = new WeakArrayList<>();
    private boolean wasAttached = false;

    public TrampolinViewModel(Scope scope) {
        // The Application comes from the scope because the superclass constructor needs it before
        // injection can run.
        super(scope.getInstance(Application.class));
        Toothpick.inject(this, scope);

        alertDialogStorage = new AlertDialogStorage();
    }

    /**
     * DON'T call this method manually.
     * This method is automatically called by the lifecycle.
     */
    public final void attachToLifecycle(LifecycleOwner lifecycleOwner) {
        // The flag is set only after the hook returns, so if the hook throws, the next attach runs
        // it again.
        if(!wasAttached) {
            onFirstAttachToLifecycle();
        }

        wasAttached = true;

        // Subclass hook runs before the dependencies receive the new owner.
        onAttachedToLifecycle(lifecycleOwner);
        updateLifecycleOwners(lifecycleOwner);
    }

    /**
     * Called every time the ViewModel is attached to a lifecycle
     * owner, even if this is not the first attach.
     */
    protected void onAttachedToLifecycle(LifecycleOwner lifecycleOwner) {
    }

    /**
     * Called exactly once in the lifecycle of this object: When
     * it is attached to a lifecycle owner for the first time.
     */
    protected void onFirstAttachToLifecycle() {
    }

    /**
     * Automatically called by the lifecycle.
     * Overwrite only if really necessary.
     *
     * @see #onRestoreInstanceState(Bundle) for more details
     **/

    public void onSaveInstanceState(@NonNull Bundle outState) {}

    /**
     * Automatically called by the lifecycle.
     * Overwrite only if really necessary.
     *
     * Use this callback together with
     * {@link #onSaveInstanceState(Bundle)} to restore state.
     *
     * @param savedInstanceState - a bundle with saved state
     **/

    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {}

    private void updateLifecycleOwners(LifecycleOwner lifecycleOwner) {
        for(LifecycleDependency lifecycleDependency : lifecycleDepencies) {
            lifecycleDependency.setLifecycleOwner(lifecycleOwner);
        }
    }

    protected TrampolinAlertDialogBuilder makeTrampolinDialog() {
        InternalAlertDialogBuilder dialogBuilder = new InternalAlertDialogBuilder(getApplication());

        // Storing and posting wait until the builder's show callback fires, so an unshown builder
        // is never stored. The event pairs the storage id with the builder.
        dialogBuilder.setOnShowCallback(() -> {
            int requestId = alertDialogStorage.add(dialogBuilder);
            postEvent(new ShowAlertDialogRequestedEvent(requestId, dialogBuilder));
        });

        return dialogBuilder;
    }

    protected void postEvent(@NonNull Object event) {
        EventBus.getDefault().post(event);
    }

    protected void postStickyEvent(@NonNull Object event) {
        EventBus.getDefault().postSticky(event);
    }

    protected Resources getResources() {
        return getApplication().getResources();
    }

    protected String getString(@StringRes int stringRes) {
        return getResources().getString(stringRes);
    }

    protected String getString(@StringRes int stringRes, Object... formatArgs) {
        return getResources().getString(stringRes, formatArgs);
    }

    @SuppressWarnings("SameParameterValue")
    protected String getQuantityString(@PluralsRes int stringRes, int quantity) {
        return getResources().getQuantityString(stringRes, quantity);
    }

    @SuppressWarnings("SameParameterValue")
    protected String getQuantityString(@PluralsRes int stringRes, int quantity, Object... formatArgs) {
        return getResources().getQuantityString(stringRes, quantity, formatArgs);
    }

    /**
     * The Runnable runs inside AsyncTask.doInBackground, off the calling thread, and nothing is
     * returned to the caller.
     */
    protected void async(Runnable task) {
        (new BackgroundTask(task)).execute();
    }

    protected void runOnUiThread(Runnable task) {
        // Posting queues the task even when already on the main thread, so it runs later rather
        // than immediately.
        Handler handler = new Handler(getApplication().getMainLooper());
        handler.post(task);
    }

    private static class BackgroundTask extends AsyncTask<Void, Void, Void> {
        private final Runnable task;

        private BackgroundTask(Runnable task) {
            this.task = task;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            task.run();
            return null;
        }
    }

    /**
     * Created lazily on the first callback registration. The lock covers only the creation and
     * null checks.
     */
    private transient PropertyChangeRegistry callbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized(this) {
            if(callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized(this) {
            if(callbacks == null) {
                // No registry means no callback was ever added, so there is nothing to remove.
                return;
            }
        }
        callbacks.remove(callback);
    }

    @SuppressWarnings("unused")
    public void notifyChange() {
        synchronized(this) {
            if(callbacks == null) {
                return;
            }
        }
        // Field id 0 is the data-binding convention for "all properties changed".
        callbacks.notifyCallbacks(this, 0, null);
    }

    @SuppressWarnings("unused")
    public void notifyPropertyChanged(int fieldId) {
        synchronized(this) {
            if(callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, fieldId, null);
    }

    @SuppressWarnings("WeakerAccess")
    protected static <SOURCE, RESULT>
    ObservableField<RESULT> computed(@NonNull ObservableField<SOURCE> source,
                                     @NonNull Function<SOURCE, RESULT> compute) {
        ObservableField<RESULT> result = new ObservableField<>();
        // The source's callback holds result, so the derived field stays updated for as long as
        // the source keeps that callback.
        source.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                result.set(computeNullsafe(source, compute));
            }
        });
        // Computed once immediately so the result has a value before the source first changes.
        result.set(computeNullsafe(source, compute));
        return result;
    }

    @Nullable
    private static <SOURCE, RESULT>
    RESULT computeNullsafe(@NonNull ObservableField<SOURCE> sourceField,
                                              @NonNull Function<SOURCE, RESULT> compute) {
        SOURCE source = sourceField.get();
        try {
            // A NullPointerException from compute, such as when the source holds null, becomes a
            // null result; other exceptions propagate.
            return compute.apply(source);
        } catch(NullPointerException ignored) {
            return null;
        }
    }

    public void registerLifecycleDependency(LifecycleDependency lifecycleDepency) {
        // The equals-based check keeps a dependency from being registered twice while it is still
        // alive.
        if(!lifecycleDepencies.contains(lifecycleDepency)) {
            this.lifecycleDepencies.add(lifecycleDepency);
        }
    }

    public void unregisterLifecycleDependency(LifecycleDependency lifecycleDepency) {
        // Only live entries can match, so a collected dependency needs no unregistering.
        this.lifecycleDepencies.remove(lifecycleDepency);
    }
}
