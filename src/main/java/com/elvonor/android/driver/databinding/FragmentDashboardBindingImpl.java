/*
 * Keeps the dashboard layout's views in step with a DashboardViewModel. A setModel call, or a
 * change in one of the model's observed fields, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, recomputes only the values
 * whose bits are set, re-registers observers on the current model's fields and writes the results
 * to the views. The isCommission flag picks texts, icons and backgrounds, and also decides which
 * status text is built from loadedBuchungen. Clicks on the finish button and the button container
 * come back through _internalCallbackOnClick, which forwards them to the model read at click time.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonor.android.driver.R;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to
     * resolve; all twelve views come from the tagged array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    private final android.widget.TextView commissionLabel;
    @NonNull
    private final android.widget.TextView infoText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView vehicleIcon;
    @NonNull
    private final android.widget.TextView statusView;
    @NonNull
    private final android.widget.TextView syncView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView syncIcon;
    @NonNull
    private final android.widget.TextView finishButton;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    private final android.widget.LinearLayout buttonContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Both listeners are created once in the constructor and attached only on a pass where bit
     * 0x80 is set, so a new model does not replace them; the click handler reads mModel when the
     * click happens instead.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // dirty flag bits: 0x1 model.tourLiveData, 0x2 model.hasVorgang, 0x4 model.syncState, 0x8 model,
    // 0x10 model.isCommission, 0x20 model.loadedBuchungen, 0x40 model.allVorgaengeFinished, 0x80 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the twelve views of the inflated root into an array at indices 0 to 11 and hands it
     * to the private constructor.
     */
    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each view is taken from a fixed index in bindings, with index 2 being the toolbar kept by
     * the superclass; 7 is the number of observed fields, matching local ids 0 to 6 in
     * onFieldChange.
     */
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.commissionLabel = (android.widget.TextView) bindings[10];
        this.commissionLabel.setTag(null);
        this.infoText = (android.widget.TextView) bindings[11];
        this.infoText.setTag(null);
        this.vehicleIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.vehicleIcon.setTag(null);
        this.statusView = (android.widget.TextView) bindings[4];
        this.statusView.setTag(null);
        this.syncView = (android.widget.TextView) bindings[5];
        this.syncView.setTag(null);
        this.syncIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.syncIcon.setTag(null);
        this.finishButton = (android.widget.TextView) bindings[7];
        this.finishButton.setTag(null);
        this.recycler = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.recycler.setTag(null);
        this.buttonContainer = (android.widget.LinearLayout) bindings[9];
        this.buttonContainer.setTag(null);
        this.toolbar.setTag(null);
        // Links the root to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 pick the branch in _internalCallbackOnClick: 1 for finishButton and 2 for
        // buttonContainer, as wired in executeBindings.
        mCallback6 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass; until it runs, the views show their layout defaults.
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, yet every branch in executeBindings tests a mask containing 0x80 (0x89,
     * 0x88, 0x8a, 0x8c, 0x98, 0xb8, 0xc8), or is reached through one, so all values are
     * recomputed; 0x80 alone also attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than ORing is enough because 0x80 already covers every pending
                // bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including bits set by a change that has not yet been
            // processed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the model, is accepted; any other id changes nothing and returns false
     * so the caller knows the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.dashboard.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.dashboard.DashboardViewModel Model) {
        // Registers the model itself under local id 3, so its own change notifications set bit
        // 0x8.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new model recomputes every value and re-registers
            // observers on its fields; the click listeners stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The local id is the slot number given to updateRegistration or updateLiveDataRegistration;
     * returning true lets the base class schedule a rebind, while an unknown id returns false and
     * nothing is redrawn.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTourLiveData((androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.Tour>) object, fieldId);
            case 1 :
                return onChangeModelHasVorgang((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelSyncState((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModel((com.elvonor.android.driver.ui.dashboard.DashboardViewModel) object, fieldId);
            case 4 :
                return onChangeModelIsCommission((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelLoadedBuchungen((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelAllVorgaengeFinished((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id reported for a change of the whole observable,
     * and ORs one bit: 0x1 here, then 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 for local ids 1 to 6.
     */
    private boolean onChangeModelTourLiveData(androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.Tour> ModelTourLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasVorgang(androidx.databinding.ObservableBoolean ModelHasVorgang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSyncState(androidx.lifecycle.LiveData<java.lang.String> ModelSyncState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes the model reports for one of its individual properties carry a nonzero id and are
     * ignored here; only a change of all its properties refreshes the views.
     */
    private boolean onChangeModel(com.elvonor.android.driver.ui.dashboard.DashboardViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsCommission(androidx.databinding.ObservableBoolean ModelIsCommission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadedBuchungen(androidx.databinding.ObservableInt ModelLoadedBuchungen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllVorgaengeFinished(androidx.databinding.ObservableBoolean ModelAllVorgaengeFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelHasVorgangNot = false;
        int finishButtonTextColor = 0;
        boolean modelHasVorgang = false;
        boolean modelSyncStateNotEmpty = false;
        java.lang.String modelSyncStateValue = null;
        boolean modelIsCommission = false;
        android.graphics.drawable.Drawable collapsingToolbarBackground = null;
        java.lang.String commissionLabelText = null;
        java.lang.String finishButtonText = null;
        android.graphics.drawable.Drawable vehicleIconDrawable = null;
        boolean modelAllVorgaengeFinished = false;
        int buttonContainerColor = 0;
        java.lang.String modelTitle = null;
        de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter modelAdapter = null;
        android.graphics.drawable.Drawable syncIconDrawable = null;
        java.lang.String loadedBuchungenVerbucht = null;
        java.lang.String loadedBuchungenRegistriert = null;
        java.lang.String statusText = null;
        // The model is read once so a concurrent setModel cannot switch models mid-pass; with a
        // null model every value keeps its default above, so finishButton ends up disabled and
        // grey and infoText is shown.
        com.elvonor.android.driver.ui.dashboard.DashboardViewModel Model = mModel;

        // 0xff covers the seven field bits and the initial bit; each branch below tests its own
        // field bit together with 0x8 (model) and 0x80 (initial).
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {

                    // read model.tourLiveData
                    androidx.lifecycle.LiveData<com.elvonor.android.driver.data.entity.Tour> ModelTourLiveData = (Model != null) ? Model.tourLiveData : null;
                    // Registering on every pass moves the observer to the current model's
                    // LiveData; local id 0 routes its updates to bit 0x1.
                    updateLiveDataRegistration(0, ModelTourLiveData);

                    // Worked: no tour, or a tour whose last sync time is 0, gives hasSync false
                    // and the ic_warning icon; any other time gives ic_check_green.
                    com.elvonor.android.driver.data.entity.Tour ModelTourLiveDataValue = null;
                    if (ModelTourLiveData != null) {
                        // read model.tourLiveData.getValue()
                        ModelTourLiveDataValue = ModelTourLiveData.getValue();
                    }

                    // the tour counts as synced once it has a last sync time
                    boolean modelHasSync = ((ModelTourLiveDataValue != null) ? ModelTourLiveDataValue.getLastSyncMillis() : 0L) != 0L;
                if((dirtyFlags & 0x89L) != 0) {
                    if(modelHasSync) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // read hasSync ? getDrawableFromResource(syncIcon, R.drawable.ic_check_green) : getDrawableFromResource(syncIcon, R.drawable.ic_warning)
                    syncIconDrawable = ((modelHasSync) ? (getDrawableFromResource(syncIcon, R.drawable.ic_check_green)) : (getDrawableFromResource(syncIcon, R.drawable.ic_warning)));
            }
            // Title and adapter are plain fields, not observed, so the screen picks up new values
            // only after setModel or invalidateAll (mask 0x88).
            if ((dirtyFlags & 0x88L) != 0) {

                if (Model != null) {
                    // read model.title
                    modelTitle = Model.getTitle();
                    // read model.adapter
                    modelAdapter = Model.adapter;
                }
            }
            // hasVorgang drives three outputs: when true, finishButton is enabled and peacock_blue
            // and infoText is gone; when false, the button is disabled and grey and infoText is
            // shown.
            if ((dirtyFlags & 0x8aL) != 0) {

                    // read model.hasVorgang
                    androidx.databinding.ObservableBoolean ModelHasVorgang = (Model != null) ? Model.hasVorgang : null;
                    updateRegistration(1, ModelHasVorgang);


                    if (ModelHasVorgang != null) {
                        // read model.hasVorgang.get()
                        modelHasVorgang = ModelHasVorgang.get();
                    }
                if((dirtyFlags & 0x8aL) != 0) {
                    if(modelHasVorgang) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read model.hasVorgang ? getColorFromResource(finishButton, R.color.peacock_blue) : getColorFromResource(finishButton, R.color.grey_color_text)
                    finishButtonTextColor = ((modelHasVorgang) ? (getColorFromResource(finishButton, R.color.peacock_blue)) : (getColorFromResource(finishButton, R.color.grey_color_text)));
                    // read !model.hasVorgang
                    modelHasVorgangNot = !modelHasVorgang;
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                    // read model.syncState
                    androidx.lifecycle.LiveData<java.lang.String> ModelSyncState = (Model != null) ? Model.syncState : null;
                    updateLiveDataRegistration(2, ModelSyncState);


                    // A null or empty sync string hides syncIcon, while syncView is still given
                    // that string.
                    if (ModelSyncState != null) {
                        // read model.syncState.getValue()
                        modelSyncStateValue = ModelSyncState.getValue();
                    }


                    // read !TextUtils.isEmpty(model.syncState.getValue())
                    modelSyncStateNotEmpty = !android.text.TextUtils.isEmpty(modelSyncStateValue);
            }
            // The mask 0xb8 includes 0x20, so a loadedBuchungen change also enters here to re-read
            // isCommission and pick the status variant; the resource lookups below use 0x98 and
            // are skipped in that case.
            if ((dirtyFlags & 0xb8L) != 0) {

                    // read model.isCommission
                    androidx.databinding.ObservableBoolean ModelIsCommission = (Model != null) ? Model.isCommission : null;
                    updateRegistration(4, ModelIsCommission);


                    if (ModelIsCommission != null) {
                        // read model.isCommission.get()
                        modelIsCommission = ModelIsCommission.get();
                    }
                if((dirtyFlags & 0x98L) != 0) {
                    if(modelIsCommission) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Marks which counted text is built further down: 0x800000 when isCommission is
                // true, 0x400000 otherwise.
                if((dirtyFlags & 0xb8L) != 0) {
                    if(modelIsCommission) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // Worked: isCommission true gives the finish_commission text, the
                // slider_elvonor_referenzen background, ic_factory and the commission label; false
                // gives title_close_tour_button, slider_1200_px_elvonor_referenzen, ic_truck and
                // tv_deliver_collect_button.
                if ((dirtyFlags & 0x98L) != 0) {

                    // read model.isCommission ? finishButton.resources.getString(R.string.finish_commission) : finishButton.resources.getString(R.string.title_close_tour_button)
                    finishButtonText = ((modelIsCommission) ? (finishButton.getResources().getString(R.string.finish_commission)) : (finishButton.getResources().getString(R.string.title_close_tour_button)));


                    // read model.isCommission ? getDrawableFromResource(collapsingToolbar, R.drawable.slider_elvonor_referenzen) : getDrawableFromResource(collapsingToolbar, R.drawable.slider_1200_px_elvonor_referenzen)
                    collapsingToolbarBackground = ((modelIsCommission) ? (getDrawableFromResource(collapsingToolbar, R.drawable.slider_elvonor_referenzen)) : (getDrawableFromResource(collapsingToolbar, R.drawable.slider_1200_px_elvonor_referenzen)));


                    // read model.isCommission ? getDrawableFromResource(vehicleIcon, R.drawable.ic_factory) : getDrawableFromResource(vehicleIcon, R.drawable.ic_truck)
                    vehicleIconDrawable = ((modelIsCommission) ? (getDrawableFromResource(vehicleIcon, R.drawable.ic_factory)) : (getDrawableFromResource(vehicleIcon, R.drawable.ic_truck)));


                    // read model.isCommission ? commissionLabel.resources.getString(R.string.commission) : commissionLabel.resources.getString(R.string.tv_deliver_collect_button)
                    commissionLabelText = ((modelIsCommission) ? (commissionLabel.getResources().getString(R.string.commission)) : (commissionLabel.getResources().getString(R.string.tv_deliver_collect_button)));
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read model.allVorgaengeFinished
                    androidx.databinding.ObservableBoolean ModelAllVorgaengeFinished = (Model != null) ? Model.allVorgaengeFinished : null;
                    // Local id 6 routes updates of this flag to bit 0x40.
                    updateRegistration(6, ModelAllVorgaengeFinished);


                    if (ModelAllVorgaengeFinished != null) {
                        // read model.allVorgaengeFinished.get()
                        modelAllVorgaengeFinished = ModelAllVorgaengeFinished.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(modelAllVorgaengeFinished) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read model.allVorgaengeFinished ? getColorFromResource(buttonContainer, R.color.cerulean) : getColorFromResource(buttonContainer, R.color.very_light_pink_icons)
                    buttonContainerColor = ((modelAllVorgaengeFinished) ? (getColorFromResource(buttonContainer, R.color.cerulean)) : (getColorFromResource(buttonContainer, R.color.very_light_pink_icons)));
            }
        }
        // Entered whenever the 0xb8 branch above ran, since it always sets one of these two bits;
        // the loadedBuchungen observer is registered here, so it first becomes active on the
        // initial pass.
        if ((dirtyFlags & 0xc00000L) != 0) {

                // read model.loadedBuchungen
                androidx.databinding.ObservableInt ModelLoadedBuchungen = (Model != null) ? Model.loadedBuchungen : null;
                updateRegistration(5, ModelLoadedBuchungen);

                int modelLoadedBuchungenGet = 0;
                if (ModelLoadedBuchungen != null) {
                    // read model.loadedBuchungen.get()
                    modelLoadedBuchungenGet = ModelLoadedBuchungen.get();
                }


                // read String.valueOf(model.loadedBuchungen.get())
                java.lang.String modelLoadedBuchungenString = java.lang.String.valueOf(modelLoadedBuchungenGet);
            // Worked: a count of 3 with isCommission true yields "3 Gestelle verbucht", with false
            // "3 Gestelle registriert"; a null ObservableInt counts as 0.
            if ((dirtyFlags & 0x800000L) != 0) {
                loadedBuchungenVerbucht = modelLoadedBuchungenString + " Gestelle verbucht";
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                loadedBuchungenRegistriert = modelLoadedBuchungenString + " Gestelle registriert";
            }
        }
        // Uses the same isCommission value that chose the variant, so the selected string is the
        // one that was built; the other stays null.
        if ((dirtyFlags & 0xb8L) != 0) {

                // read model.isCommission ? verbucht text : registriert text
                statusText = ((modelIsCommission) ? (loadedBuchungenVerbucht) : (loadedBuchungenRegistriert));
        }

        // Writes are grouped by the mask that computed their values, so a view is only touched
        // when one of its inputs changed.
        if ((dirtyFlags & 0x98L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.collapsingToolbar, collapsingToolbarBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commissionLabel, commissionLabelText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vehicleIcon, vehicleIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finishButton, finishButtonText);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.infoText, modelHasVorgangNot);
            this.finishButton.setEnabled(modelHasVorgang);
            this.finishButton.setTextColor(finishButtonTextColor);
        }
        if ((dirtyFlags & 0xb8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusText);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.syncView, modelSyncStateValue);
            de.velvorio.ms.util.trampolin.databinding.ViewBinder.isVisibleOrGone(this.syncIcon, modelSyncStateNotEmpty);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.syncIcon, syncIconDrawable);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.finishButton.setOnClickListener(mCallback5);
            this.buttonContainer.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.recycler.setAdapter(modelAdapter);
            this.toolbar.setTitle(modelTitle);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The resolved color int is turned into a drawable before being set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(buttonContainerColor));
            this.buttonContainer.setEnabled(modelAllVorgaengeFinished);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.elvonor.android.driver.ui.dashboard.DashboardViewModel Model = mModel;

                // With no model bound, the click is ignored.
                if ((Model) != (null)) {
                    Model.onTourFinishClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.elvonor.android.driver.ui.dashboard.DashboardViewModel Model = mModel;

                if ((Model) != (null)) {
                    // isCommission is read at click time, so the call uses the flag's current
                    // value; if the field is null nothing is called, otherwise -1 is passed as the
                    // first argument.
                    androidx.databinding.ObservableBoolean ModelIsCommission = Model.isCommission;

                    if (ModelIsCommission != null) {
                        // read model.isCommission.get()
                        Model.onVorgangClick(((long) -1), ModelIsCommission.get());
                    }
                }
                break;
            }
        }
    }
}
