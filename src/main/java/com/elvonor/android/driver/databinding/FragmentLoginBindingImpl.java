/*
 * Binds the login screen's views to a LoginViewModel. It reads the model's observable fields and
 * turns them into visibility, text, colours, enabled state and drawables. It also sends taps and
 * an editor action back to model methods. Each observed field sets one bit in mDirtyFlags through
 * onFieldChange: 0x1 showLogin, 0x2 deviceName, 0x4 driverID, 0x8 showStart, 0x10 the model, 0x20
 * isLastActionCommission and 0x40 showWelcome, while invalidateAll sets 0x80. executeBindings
 * takes and clears those bits, recomputes only the values whose masks overlap them, re-registers
 * on the fields it read, and writes the results to the views. Text typed into etDriverId flows
 * back into model.driverID, which marks 0x4 again.
 */
package com.elvonor.android.driver.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.kiste.DeviceConfigKiste;

import de.velvorio.ms.util.trampolin.databinding.ViewBinder;

/**
 * Both listener interfaces route view events here: every OnClickListener callback reports its
 * numeric id to _internalCallbackOnClick, and the single Runnable reports to _internalCallbackRun.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener, com.elvonor.android.driver.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression are given fixed slots here, app_bar at 18
     * and toolbar at 19, so mapBindings stores them in the same array as the bound views and the
     * constructor can hand them to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView17;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDriverIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.driverID.get()
            //         is model.driverID.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDriverId);
            // localize variables for thread safety
            // model
            com.elvonor.android.driver.ui.login.LoginViewModel model = mModel;
            // model.driverID
            androidx.databinding.ObservableField<java.lang.String> modelDriverID = null;
            // model.driverID != null
            boolean modelDriverIDJavaLangObjectNull = false;



            // Typed text is dropped when either the model or its driverID field is null, so no
            // text reaches the model while no model is set.
            modelDriverIDJavaLangObjectNull = (model) != (null);
            if (modelDriverIDJavaLangObjectNull) {


                // The field is read from the model at change time rather than cached, so a model
                // swapped in through setModel receives the text from then on.
                modelDriverID = model.driverID;

                modelDriverIDJavaLangObjectNull = (modelDriverID) != (null);
                if (modelDriverIDJavaLangObjectNull) {




                    // Setting the field notifies its registered observer, which lands in
                    // onChangeModelDriverID, sets 0x4 and schedules a pass that refreshes the
                    // login button and the logout text from the new ID.
                    modelDriverID.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 20-slot array, indices 0 to 19, which the private
     * constructor then casts to the concrete view types expected at each index.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, ids 0 to 6, that updateRegistration uses and
        // that onFieldChange maps back to dirty bits.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once the view has been fetched into its field.
        this.etDriverId.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatButton) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tvWelcomeMsg.setTag(null);
        // Binds this object to the root view so the binding can later be found from the root.
        setRootTag(root);
        // listeners
        mCallback30 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        // The second constructor argument is the id that comes back as sourceId: 1, 3, 4, 5, 6, 7
        // and 8 are taps dispatched in _internalCallbackOnClick, and 2 is the editor-action
        // Runnable.
        mCallback32 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.elvonor.android.driver.generated.callback.Runnable(this, 2);
        mCallback37 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 8);
        mCallback35 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 6);
        mCallback36 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 7);
        mCallback33 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 4);
        mCallback34 = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 5);
        // Marks 0x80 so the first executeBindings attaches every listener and reads every field,
        // because every mask tested there includes 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the all-ones starting value, leaving only 0x80;
                // since every mask includes it, the next pass recomputes everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included layouts are bound here, so only this binding's own flags decide whether work
        // is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model; any other id is rejected by returning false, and the value
        // is ignored.
        if (1 == variableId) {
            setModel((com.elvonor.android.driver.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elvonor.android.driver.ui.login.LoginViewModel Model) {
        // Slot 4 observes the model object itself, so a whole-model notification arrives in
        // onChangeModel and sets 0x10, the bit that every field mask includes.
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property 1, the model variable, changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings and setModel; an
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowLogin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelDriverID((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelShowStart((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModel((com.elvonor.android.driver.ui.login.LoginViewModel) object, fieldId);
            case 5 :
                return onChangeModelIsLastActionCommission((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelShowWelcome((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowLogin(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLogin, int fieldId) {
        // Only fieldId 0 marks the bit; any other field id returns false, so it neither dirties
        // the binding nor asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDriverID(androidx.databinding.ObservableField<java.lang.String> ModelDriverID, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowStart(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x10 with setModel, so a notification on the model itself recomputes every
     * derived value, just like replacing the model.
     */
    private boolean onChangeModel(com.elvonor.android.driver.ui.login.LoginViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLastActionCommission(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsLastActionCommission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowWelcome(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowWelcome, int fieldId) {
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
        // Flags are copied and zeroed under the lock, so a change arriving while the views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so every branch of this pass works on the same
        // instance even if setModel runs at the same time.
        com.elvonor.android.driver.ui.login.LoginViewModel model = mModel;
        boolean modelShowLoginBoolean = false;
        boolean modelShowLoginBooleanNot = false;
        java.lang.String modelDeviceNameGet = null;
        java.lang.String modelDriverIDGet = null;
        java.lang.String modelDriverIDStringFormatInViewGetResourcesGetStringRBtnLogoutTextModelDriverIDGet = null;
        int loginButtonTextColor = 0;
        boolean loginButtonEnabled = false;
        boolean modelShowStartBoolean = false;
        ObservableField<java.lang.Boolean> modelIsLastActionCommission = null;
        java.lang.Boolean modelIsLastActionCommissionJavaLangObject = null;
        boolean modelIsLastActionCommissionBoolean = false;
        boolean modelIsLastActionCommissionJavaLangObjectNull = false;
        Drawable factoryIcon = null;
        Drawable commissionBackground = null;
        int commissionTextColor = 0;
        ObservableField<java.lang.Boolean> modelShowWelcome = null;
        java.lang.Boolean modelShowWelcomeJavaLangObject = null;
        boolean modelShowWelcomeBoolean = false;
        java.lang.String nextButtonText = null;

        // 0xff covers the eight base bits. The higher bits OR-ed into the local copy below record
        // which side of a condition was taken, and later blocks read them.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xd1 is 0x80, 0x40, 0x10 and 0x1. The welcome text depends on showLogin and
            // showWelcome, and the 0x1000 bit chosen here decides which branch of it runs.
            if ((dirtyFlags & 0xd1L) != 0) {
                ObservableField<java.lang.Boolean> modelShowLogin = null;
                if (model != null) {
                    // read model.showLogin
                    modelShowLogin = model.showLogin;
                }
                // Passing null when the model or field is absent drops the observer previously
                // held in slot 0, so a replaced field stops dirtying this binding.
                updateRegistration(0, modelShowLogin);


                // read model.showLogin.get()
                modelShowLoginBoolean = ViewDataBinding.safeUnbox(modelShowLogin != null ? modelShowLogin.get() : null);
                // Records the branch: 0x2000 when showLogin is true, 0x1000 when it is false; a
                // null or missing value unboxes to false, so it counts as 0x1000.
                if ((dirtyFlags & 0xd1L) != 0) {
                    if (modelShowLoginBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // 0x91 omits showWelcome, since the two visibility toggles depend only on
                // showLogin.
                if ((dirtyFlags & 0x91L) != 0) {
                    modelShowLoginBooleanNot = !modelShowLoginBoolean;
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                ObservableField<java.lang.String> modelDeviceName = null;
                if (model != null) {
                    // read model.deviceName
                    modelDeviceName = model.deviceName;
                }
                updateRegistration(1, modelDeviceName);


                // When the model or its deviceName field is null, the text stays null and the
                // device-name view is set to null text.
                if (modelDeviceName != null) {
                    // read model.deviceName.get()
                    modelDeviceNameGet = modelDeviceName.get();
                }
            }
            // Worked example: a driverID of "" or null makes modelDriverIDEmpty true, so the login
            // button is disabled with the steel colour. A value such as "42" enables it with
            // peacock_blue and feeds "42" into the btn_logout_text format for the logout button.
            if ((dirtyFlags & 0x94L) != 0) {
                ObservableField<java.lang.String> modelDriverID = null;
                if (model != null) {
                    // read model.driverID
                    modelDriverID = model.driverID;
                }
                updateRegistration(2, modelDriverID);


                if (modelDriverID != null) {
                    // read model.driverID.get()
                    modelDriverIDGet = modelDriverID.get();
                }


                // read TextUtils.isEmpty(model.driverID.get())
                boolean modelDriverIDEmpty = TextUtils.isEmpty(modelDriverIDGet);
                // read String.format(view.getResources().getString(R.string.btn_logout_text), model.driverID.get())
                modelDriverIDStringFormatInViewGetResourcesGetStringRBtnLogoutTextModelDriverIDGet = java.lang.String.format(mboundView16.getResources().getString(R.string.btn_logout_text), modelDriverIDGet);
                // 0x200000 marks an empty ID and 0x100000 a non-empty one; the button state and
                // colour themselves come from modelDriverIDEmpty directly.
                if ((dirtyFlags & 0x94L) != 0) {
                    if (modelDriverIDEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read TextUtils.isEmpty(model.driverID.get()) ? steel : peacock_blue
                loginButtonTextColor = (modelDriverIDEmpty) ? (getColorFromResource(mboundView6, R.color.steel)) : (getColorFromResource(mboundView6, R.color.peacock_blue));
                // read !TextUtils.isEmpty(model.driverID.get())
                loginButtonEnabled = !modelDriverIDEmpty;
            }
            // A missing model or a null showStart unboxes to false, which hides the view bound to
            // it further down.
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableField<java.lang.Boolean> modelShowStart = null;
                if (model != null) {
                    // read model.showStart
                    modelShowStart = model.showStart;
                }
                updateRegistration(3, modelShowStart);


                // read model.showStart.get()
                modelShowStartBoolean = ViewDataBinding.safeUnbox(modelShowStart != null ? modelShowStart.get() : null);
            }
            // 0xb0 is 0x80, 0x20 and 0x10: the commission and driver tiles depend only on
            // isLastActionCommission.
            if ((dirtyFlags & 0xb0L) != 0) {
                if (model != null) {
                    // read model.isLastActionCommission
                    modelIsLastActionCommission = model.isLastActionCommission;
                }
                updateRegistration(5, modelIsLastActionCommission);


                if (modelIsLastActionCommission != null) {
                    // read model.isLastActionCommission.get()
                    modelIsLastActionCommissionJavaLangObject = modelIsLastActionCommission.get();
                }
                // safeUnbox turns null into false, so the null case is kept separately in
                // modelIsLastActionCommissionGetNull for the driver tile.
                modelIsLastActionCommissionBoolean = ViewDataBinding.safeUnbox(modelIsLastActionCommissionJavaLangObject);
                boolean modelIsLastActionCommissionGetNull = modelIsLastActionCommissionJavaLangObject == null;
                if ((dirtyFlags & 0xb0L) != 0) {
                    if (modelIsLastActionCommissionBoolean) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                // Commission true gives the white factory icon, selected background and white
                // text; false or null gives the blue icon, plain background and peacock_blue text.
                factoryIcon = (modelIsLastActionCommissionBoolean) ? (getDrawableFromResource(mboundView12, R.drawable.ic_factory_white)) : (getDrawableFromResource(mboundView12, R.drawable.ic_factory_blue));
                commissionBackground = (modelIsLastActionCommissionBoolean) ? (getDrawableFromResource(mboundView11, R.drawable.dashboard_btn_bg_selected)) : (getDrawableFromResource(mboundView11, R.drawable.dashboard_btn_bg));
                commissionTextColor = (modelIsLastActionCommissionBoolean) ? (getColorFromResource(mboundView13, R.color.white)) : (getColorFromResource(mboundView13, R.color.peacock_blue));
                // read model.isLastActionCommission.get() == null
                modelIsLastActionCommissionJavaLangObjectNull = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(modelIsLastActionCommissionGetNull));
                // 0x80000 records an unset commission value and 0x40000 a set one; the same null
                // test drives driverInactive further down.
                if ((dirtyFlags & 0xb0L) != 0) {
                    if (modelIsLastActionCommissionJavaLangObjectNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            // 0xf0 adds 0x20 to the welcome mask because the next button's enabled state also
            // reads isLastActionCommission.
            if ((dirtyFlags & 0xf0L) != 0) {
                if (model != null) {
                    // read model.showWelcome
                    modelShowWelcome = model.showWelcome;
                }
                updateRegistration(6, modelShowWelcome);


                if (modelShowWelcome != null) {
                    // read model.showWelcome.get()
                    modelShowWelcomeJavaLangObject = modelShowWelcome.get();
                }
                modelShowWelcomeBoolean = ViewDataBinding.safeUnbox(modelShowWelcomeJavaLangObject);
                // This branch only matters when 0x1000 is set, meaning showLogin is false.
                // 0x800000 then asks for the formatted welcome text, and 0x400000 leads to the
                // i_want text.
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (modelShowWelcomeBoolean) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // 0x10000000 marks showWelcome false, the only case in which the next button's
                // state is taken from whether a commission choice exists.
                if ((dirtyFlags & 0xf0L) != 0) {
                    if (modelShowWelcomeBoolean) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (modelShowWelcomeBoolean) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // showWelcome true labels the next button with next, false or null with start.
                if ((dirtyFlags & 0xd0L) != 0) {
                    // read model.showWelcome.get() ? @string/next : @string/start
                    nextButtonText = (modelShowWelcomeBoolean) ? (mboundView17.getResources().getString(R.string.next)) : (mboundView17.getResources().getString(R.string.start));
                }
            }
        }
        Drawable driverBackground = null;
        Drawable truckIcon = null;
        int driverTextColor = 0;
        // Worked example for the driver tile: commission true gives driverInactive true,
        // commission false gives false, and null, which safeUnbox reads as false, is forced to
        // true by the null check. Both tiles then look unselected until a choice exists.
        if ((dirtyFlags & 0xb0L) != 0) {
            // the driver tile counts as inactive when the commission state is unknown
            boolean driverInactive = modelIsLastActionCommissionBoolean;
            if (modelIsLastActionCommissionJavaLangObjectNull) {
                driverInactive = true;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (driverInactive) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            // The driver tile mirrors the commission tile: inactive shows the plain background,
            // blue truck and peacock_blue text; active shows the selected background, white truck
            // and white text.
            driverBackground = (driverInactive) ? (getDrawableFromResource(mboundView8, R.drawable.dashboard_btn_bg)) : (getDrawableFromResource(mboundView8, R.drawable.dashboard_btn_bg_selected));
            truckIcon = (driverInactive) ? (getDrawableFromResource(mboundView9, R.drawable.ic_truck_blue)) : (getDrawableFromResource(mboundView9, R.drawable.ic_truck_white));
            driverTextColor = (driverInactive) ? (getColorFromResource(mboundView10, R.color.peacock_blue)) : (getColorFromResource(mboundView10, R.color.white));
        }
        // This repeats the showWelcome read for passes where showLogin changed but 0xf0 did not
        // match, for example when only 0x1 is dirty; without it the welcome text would be chosen
        // from a default false.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (model != null) {
                // read model.showWelcome
                modelShowWelcome = model.showWelcome;
            }
            updateRegistration(6, modelShowWelcome);


            // read model.showWelcome.get()
            modelShowWelcomeBoolean = ViewDataBinding.safeUnbox(modelShowWelcome != null ? modelShowWelcome.get() : modelShowWelcomeJavaLangObject);
            // Re-derives the same branch bits as the 0xf0 block so the welcome-text and
            // next-button blocks below see consistent flags in either path.
            if ((dirtyFlags & 0x1000L) != 0) {
                if (modelShowWelcomeBoolean) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0xf0L) != 0) {
                if (modelShowWelcomeBoolean) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (modelShowWelcomeBoolean) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        java.lang.String welcomeMessage = null;
        // Only reached when showLogin is false and showWelcome is true. Both format arguments stay
        // null when the model or its deviceConfigKiste is null, and getString still formats them.
        if ((dirtyFlags & 0x800000L) != 0) {
            DeviceConfigKiste modelDeviceConfigKiste = null;
            if (model != null) {
                // read model.deviceConfigKiste
                modelDeviceConfigKiste = model.deviceConfigKiste;
            }
            java.lang.String deviceConfigKisteDriverID = null;
            java.lang.String deviceConfigKisteName1 = null;
            if (modelDeviceConfigKiste != null) {
                deviceConfigKisteDriverID = modelDeviceConfigKiste.getDriverID();
                deviceConfigKisteName1 = modelDeviceConfigKiste.getName1();
            }
            welcomeMessage = tvWelcomeMsg.getResources().getString(R.string.welcome_msg, deviceConfigKisteDriverID, deviceConfigKisteName1);
        }
        boolean nextButtonEnabled = false;
        // Set only when showWelcome is false. The commission field is read again here because a
        // pass where only 0x40 is dirty skips the 0xb0 block above.
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (model != null) {
                // read model.isLastActionCommission
                modelIsLastActionCommission = model.isLastActionCommission;
            }
            updateRegistration(5, modelIsLastActionCommission);


            // read model.isLastActionCommission.get() != null
            nextButtonEnabled = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf((modelIsLastActionCommission != null ? modelIsLastActionCommission.get() : modelIsLastActionCommissionJavaLangObject) != null));
        }
        // Composes the welcome text in steps: with showLogin false, a false showWelcome replaces
        // it with i_want and a true one keeps the formatted message. Without 0x1000 it is reset
        // here.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (!modelShowWelcomeBoolean) {
                welcomeMessage = tvWelcomeMsg.getResources().getString(R.string.i_want);
            }
        }
        else {
            welcomeMessage = null;
        }
        int nextButtonTextColor = 0;
        if ((dirtyFlags & 0xf0L) != 0) {
            if (modelShowWelcomeBoolean) {
                // showWelcome true enables the next button whatever the commission state;
                // otherwise the value from the block above stands.
                nextButtonEnabled = true;
            }
            if ((dirtyFlags & 0xf0L) != 0) {
                if (nextButtonEnabled) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Worked example: showWelcome false with commission null gives a disabled button in
            // steel; setting commission to false enables it in peacock_blue.
            nextButtonTextColor = (nextButtonEnabled) ? (getColorFromResource(mboundView17, R.color.peacock_blue)) : (getColorFromResource(mboundView17, R.color.steel));
        }
        else {
            nextButtonEnabled = false;
        }
        // Final step of the welcome text: showLogin true overrides everything above with
        // welcome_msg_default; the null branch applies only to passes that will not write the
        // text.
        if ((dirtyFlags & 0xd1L) != 0) {
            if (modelShowLoginBoolean) {
                welcomeMessage = tvWelcomeMsg.getResources().getString(R.string.welcome_msg_default);
            }
        }
        else {
            welcomeMessage = null;
        }
        // Listeners are attached only on the 0x80 pass, the one the constructor triggers through
        // invalidateAll; later passes keep the same callback objects.
        if ((dirtyFlags & 0x80L) != 0) {
            com.elvonor.android.driver.binding.Binding.onEditorAction(this.etDriverId, mCallback31);
            // The only listener given to the text watcher is the inverse one, which copies edits
            // into model.driverID.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDriverId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDriverIdandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback30);
            this.mboundView11.setOnClickListener(mCallback34);
            this.mboundView14.setOnClickListener(mCallback35);
            this.mboundView16.setOnClickListener(mCallback36);
            this.mboundView17.setOnClickListener(mCallback37);
            this.mboundView6.setOnClickListener(mCallback32);
            this.mboundView8.setOnClickListener(mCallback33);
        }
        // The driver-ID text, logout label and login button state are written together whenever
        // driverID or the model changes.
        if ((dirtyFlags & 0x94L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDriverId, modelDriverIDGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, modelDriverIDStringFormatInViewGetResourcesGetStringRBtnLogoutTextModelDriverIDGet);
            this.mboundView6.setEnabled(loginButtonEnabled);
            this.mboundView6.setTextColor(loginButtonTextColor);
        }
        // Both tiles are written together because their looks are complementary functions of the
        // same commission value.
        if ((dirtyFlags & 0xb0L) != 0) {
            this.mboundView10.setTextColor(driverTextColor);
            ViewBindingAdapter.setBackground(this.mboundView11, commissionBackground);
            ViewBindingAdapter.setBackground(this.mboundView12, factoryIcon);
            this.mboundView13.setTextColor(commissionTextColor);
            ViewBindingAdapter.setBackground(this.mboundView8, driverBackground);
            ViewBindingAdapter.setBackground(this.mboundView9, truckIcon);
        }
        // The two containers are exclusive: mboundView4 shows while showLogin is true and
        // mboundView15 while it is false.
        if ((dirtyFlags & 0x91L) != 0) {
            ViewBinder.isVisibleOrGone(this.mboundView15, modelShowLoginBooleanNot);
            ViewBinder.isVisibleOrGone(this.mboundView4, modelShowLoginBoolean);
        }
        // Enabled state and colour always change together, so a disabled next button always shows
        // steel.
        if ((dirtyFlags & 0xf0L) != 0) {
            this.mboundView17.setEnabled(nextButtonEnabled);
            this.mboundView17.setTextColor(nextButtonTextColor);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, nextButtonText);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelDeviceNameGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            ViewBinder.isVisibleOrGone(this.mboundView7, modelShowStartBoolean);
        }
        // The welcome text is written only under 0xd1, the same mask whose blocks composed
        // welcomeMessage above.
        if ((dirtyFlags & 0xd1L) != 0) {
            TextViewBindingAdapter.setText(this.tvWelcomeMsg, welcomeMessage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.elvonor.android.driver.ui.login.LoginViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Each tap is forwarded only when a model is set. Otherwise it is ignored, and the id
        // decides which model method runs.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onHistoryClick();
                }
                break;
            }
            case 8: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onNextClick();
                }
                break;
            }
            case 6: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onStartFirstRecognition();
                }
                break;
            }
            case 7: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onLogoutClick();
                }
                break;
            }
            case 5: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onCommissionClick();
                }
                break;
            }
            // Id 3, the login button, is the only handler that passes the tapped view to the
            // model.
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onLoginClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onDriverClick();
                }
                break;
            }
        }
    }
    /**
     * Only one Runnable exists, id 2, fired from the editor action registered on etDriverId.
     * sourceId is therefore not checked, and the action is dropped while no model is set.
     */
    @Override
    public final void _internalCallbackRun(int sourceId ) {
        // localize variables for thread safety
        // model
        com.elvonor.android.driver.ui.login.LoginViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onEditorAction();
        }
    }
    // callback
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Built once in the constructor and never replaced; ids are 30 for 1, 31 for the Runnable 2,
     * 32 for 3, and 33 to 37 for 4 to 8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final Runnable mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
