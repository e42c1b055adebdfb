/*
 * Keeps the views of the gestell screen in step with a GestellViewModel and routes their clicks
 * back to it. Each observable the model exposes is watched in its own registration slot, and a
 * change sets one bit in mDirtyFlags. executeBindings later reads only the affected values and
 * writes only the affected views. Bit 0x8 stands for the model itself and 0x80 for a full refresh,
 * and both are part of every view mask, so swapping the model or calling invalidateAll redraws
 * everything. The notice input writes back into model.notice, and six click listeners share one
 * callback keyed by source id.
 */
package com.elvonor.android.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elvonor.android.driver.R;
import com.elvonor.android.driver.binding.Binding;
import com.elvonor.android.driver.data.entity.GestellTyp;
import com.elvonor.android.driver.ui.gestell.GestellViewModel;

import de.velvorio.ms.util.trampolin.databinding.ViewBinder;

import java.io.File;

public class FragmentGestellBindingImpl extends FragmentGestellBinding implements com.elvonor.android.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get the fixed slots 11 to 13 in the
        // array mapBindings fills; the constructor reads them back from those same indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.photo_container, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView saveIcon;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton scanButton;
    @NonNull
    private final android.widget.TextView formattedBarcodeText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView deleteReferenceIcon;
    @NonNull
    private final android.widget.RelativeLayout photoBackground;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView deletePhotoIcon;
    @NonNull
    private final android.widget.TextView gestellTypeText;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText noticeInput;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener newPhotoListener;
    @Nullable
    private final android.view.View.OnClickListener saveListener;
    @Nullable
    private final android.view.View.OnClickListener gestellTypeListener;
    @Nullable
    private final android.view.View.OnClickListener deletePhotoListener;
    @Nullable
    private final android.view.View.OnClickListener scanListener;
    @Nullable
    private final android.view.View.OnClickListener deleteReferenceListener;
    // writes the edited notice text back into model.notice
    private androidx.databinding.InverseBindingListener noticeInputAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String modelNoticeGet = TextViewBindingAdapter.getTextString(noticeInput);
            GestellViewModel model = mModel;
            // model != null
            boolean modelNoticeJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> modelNotice = null;

            modelNoticeJavaLangObjectNull = (model) != (null);
            if (modelNoticeJavaLangObjectNull) {
                modelNotice = model.notice;
                if (modelNotice != null) {
                    modelNotice.set(modelNoticeGet);
                }
            }
        }
    };
    // Dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Scans the inflated tree into an array of 14 views: slots 0 to 10 hold views with bindings,
     * and 11 to 13 those listed in sViewsWithIds.
     */
    public FragmentGestellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGestellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven registration slots, 0 to 6, one per watched observable, numbered as onFieldChange
        // dispatches them.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag each view carried in the layout now that mapBindings has located it;
        // photo and photoIcon are cleared further down because the base constructor stored them.
        this.coordinatorLayout.setTag(null);
        this.saveIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.saveIcon.setTag(null);
        this.scanButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10];
        this.scanButton.setTag(null);
        this.formattedBarcodeText = (android.widget.TextView) bindings[2];
        this.formattedBarcodeText.setTag(null);
        this.deleteReferenceIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.deleteReferenceIcon.setTag(null);
        this.photoBackground = (android.widget.RelativeLayout) bindings[4];
        this.photoBackground.setTag(null);
        this.deletePhotoIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.deletePhotoIcon.setTag(null);
        this.gestellTypeText = (android.widget.TextView) bindings[8];
        this.gestellTypeText.setTag(null);
        this.noticeInput = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.noticeInput.setTag(null);
        this.photo.setTag(null);
        this.photoIcon.setTag(null);
        // Ties this binding to its root view so it can be looked up from that view again, for
        // example by DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        newPhotoListener = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 3);
        saveListener = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 1);
        deleteReferenceListener = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 2);
        deletePhotoListener = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 4);
        gestellTypeListener = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 5);
        scanListener = new com.elvonor.android.driver.generated.callback.OnClickListener(this, 6);
        // Marks a full refresh, so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is kept, because every mask in executeBindings includes it, so it
                // alone forces every view and listener to be bound again.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field holds before
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: model
        if (1 == variableId) {
            setModel((GestellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable GestellViewModel Model) {
        // Moves the slot-3 listener from the previous model to the new one, so property changes of
        // the new model reach onChangeModel; with a null model the old registration is simply
        // dropped.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in every view mask, so a new model makes the next pass reread every
            // field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateRegistration for that observable, such as
        // slot 2 for model.barcode; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDokumentObservable((androidx.databinding.ObservableField<java.io.File>) object, fieldId);
            case 1 :
                return onChangeModelHasScanner((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelBarcode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModel((GestellViewModel) object, fieldId);
            case 4 :
                return onChangeModelNotice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelGestellType((androidx.databinding.ObservableField<com.elvonor.android.driver.data.entity.GestellTyp>) object, fieldId);
            case 6 :
                return onChangeModelFormattedBarcode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDokumentObservable(androidx.databinding.ObservableField<java.io.File> ModelDokumentObservable, int fieldId) {
        // Only field id 0, a change of the whole value, sets the bit; returning true lets the base
        // class schedule a rebind. The handlers below follow the same rule with bits 0x2 to 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasScanner(androidx.databinding.ObservableBoolean ModelHasScanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBarcode(androidx.databinding.ObservableField<java.lang.String> ModelBarcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(GestellViewModel Model, int fieldId) {
        // A whole-object change of the model is treated like setModel: bit 0x8 makes every field
        // be read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNotice(androidx.databinding.ObservableField<java.lang.String> ModelNotice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGestellType(androidx.databinding.ObservableField<com.elvonor.android.driver.data.entity.GestellTyp> ModelGestellType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormattedBarcode(androidx.databinding.ObservableField<java.lang.String> ModelFormattedBarcode, int fieldId) {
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
            // Taking and clearing the flags under the lock means a change arriving while the views
            // are written sets new bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value below comes from this one model reference.
        GestellViewModel model = mModel;
        File modelDokumentObservableGet = null;
        // model.dokumentObservable.get() != null
        boolean modelDokumentObservableGetNull = false;
        // model.dokumentObservable.get() == null
        boolean modelDokumentObservableGetIsNull = false;
        int photoBackgroundColor = 0;
        // !model.hasScanner.get()
        boolean modelHasScannerGetNot = false;
        ObservableField<String> modelBarcode = null;
        String modelBarcodeGet = null;
        // model.barcode.get() != null
        boolean modelBarcodeGetNull = false;
        String modelNoticeGet = null;
        GestellTyp modelGestellTypeGet = null;
        // model.gestellType.get() != null
        boolean modelGestellTypeGetNull = false;
        // model.gestellType.get() == null
        boolean modelGestellTypeGetIsNull = false;
        String modelFormattedBarcodeGet = null;
        String modelGestellTypeGetBezeichnung = null;

        // 0xff covers bits 0x1 to 0x80, the ones set from outside this method; the higher bits are
        // only added inside it.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x89 is dokumentObservable (0x1), model (0x8) or full refresh (0x80).
            if ((dirtyFlags & 0x89L) != 0) {
                ObservableField<File> modelDokumentObservable = null;
                if (model != null) {
                    // read model.dokumentObservable
                    modelDokumentObservable = model.dokumentObservable;
                }
                // Registers slot 0 on the current field on each pass, so after a model swap,
                // changes to the old model's field no longer reach this binding.
                updateRegistration(0, modelDokumentObservable);

                if (modelDokumentObservable != null) {
                    // read model.dokumentObservable.get()
                    modelDokumentObservableGet = modelDokumentObservable.get();
                }

                modelDokumentObservableGetNull = modelDokumentObservableGet != null;
                modelDokumentObservableGetIsNull = modelDokumentObservableGet == null;
                if (modelDokumentObservableGetIsNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // grey placeholder background while no photo is attached
                photoBackgroundColor = getColorFromResource(photoBackground, modelDokumentObservableGetIsNull ? R.color.grey_very_light : R.color.transparent);
            }
            // 0x8a is hasScanner (0x2), model or full refresh.
            if ((dirtyFlags & 0x8aL) != 0) {
                ObservableBoolean modelHasScanner = null;
                if (model != null) {
                    // read model.hasScanner
                    modelHasScanner = model.hasScanner;
                }
                updateRegistration(1, modelHasScanner);

                // scanButton is shown when hasScanner is missing or false, and hidden when it is
                // true.
                modelHasScannerGetNot = modelHasScanner == null || !modelHasScanner.get();
            }
            // 0x8c adds bit 0x4 for barcode; deleteReferenceIcon is shown only when the barcode
            // value is not null.
            if ((dirtyFlags & 0x8cL) != 0) {
                if (model != null) {
                    // read model.barcode
                    modelBarcode = model.barcode;
                }
                updateRegistration(2, modelBarcode);

                if (modelBarcode != null) {
                    // read model.barcode.get()
                    modelBarcodeGet = modelBarcode.get();
                }

                modelBarcodeGetNull = modelBarcodeGet != null;
            }
            // 0x98 is notice (0x10), model or full refresh.
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableField<String> modelNotice = null;
                if (model != null) {
                    // read model.notice
                    modelNotice = model.notice;
                }
                updateRegistration(4, modelNotice);

                if (modelNotice != null) {
                    // read model.notice.get()
                    modelNoticeGet = modelNotice.get();
                }
            }
            // 0xac also includes barcode (0x4): the save icon depends on both the type and the
            // barcode, so it is recomputed when either changes.
            if ((dirtyFlags & 0xacL) != 0) {
                ObservableField<GestellTyp> modelGestellType = null;
                if (model != null) {
                    // read model.gestellType
                    modelGestellType = model.gestellType;
                }
                updateRegistration(5, modelGestellType);

                if (modelGestellType != null) {
                    // read model.gestellType.get()
                    modelGestellTypeGet = modelGestellType.get();
                }

                modelGestellTypeGetNull = modelGestellTypeGet != null;
                // 0x800 records that a type is set, so the barcode must be read below for the save
                // icon even when only the type changed.
                if (modelGestellTypeGetNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
                // The type text depends only on type, model and full refresh (0xa8), so a
                // barcode-only change skips it; 0x100 requests the type's bezeichnung, and 0x200
                // means the hint is shown instead.
                if ((dirtyFlags & 0xa8L) != 0) {
                    modelGestellTypeGetIsNull = modelGestellTypeGet == null;
                    if (modelGestellTypeGetIsNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            // 0xc8 is formattedBarcode (0x40), model or full refresh.
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> modelFormattedBarcode = null;
                if (model != null) {
                    // read model.formattedBarcode
                    modelFormattedBarcode = model.formattedBarcode;
                }
                updateRegistration(6, modelFormattedBarcode);

                if (modelFormattedBarcode != null) {
                    // read model.formattedBarcode.get()
                    modelFormattedBarcodeGet = modelFormattedBarcode.get();
                }
            }
        }
        // Example: model.gestellType changes to a set value, so dirtyFlags becomes 0x20 plus 0x800
        // and 0x100; the name is read here and the barcode just below.
        if ((dirtyFlags & 0x100L) != 0 && modelGestellTypeGet != null) {
            // read model.gestellType.get().bezeichnung
            modelGestellTypeGetBezeichnung = modelGestellTypeGet.getBezeichnung();
        }
        // Reached when a type is set but the 0x8c block may not have run, as on a type-only
        // change; the barcode is read again here so saveIconVisible uses its current value.
        if ((dirtyFlags & 0x800L) != 0) {
            if (model != null) {
                modelBarcode = model.barcode;
            }
            updateRegistration(2, modelBarcode);
            modelBarcodeGetNull = (modelBarcode != null ? modelBarcode.get() : modelBarcodeGet) != null;
        }
        // When type, model or a full refresh is dirty and no type is set, the hint string replaces
        // the name; otherwise the name read above stays.
        if ((dirtyFlags & 0xa8L) != 0) {
            if (modelGestellTypeGetIsNull) {
                // no gestell type chosen yet: show the drop down hint
                modelGestellTypeGetBezeichnung = gestellTypeText.getResources().getString(R.string.drop_down_gestell);
            }
        }
        else {
            modelGestellTypeGetBezeichnung = null;
        }
        // save is offered only with a gestell type and a barcode
        boolean saveIconVisible = (dirtyFlags & 0xacL) != 0 && modelGestellTypeGetNull && modelBarcodeGetNull;
        // Visibility is only written when type, barcode, model or a full refresh is dirty; with a
        // type set and barcode "123" it is true, and with a null barcode it is false.
        if ((dirtyFlags & 0xacL) != 0) {
            ViewBinder.isVisibleOrGone(this.saveIcon, saveIconVisible);
        }
        // Listeners and the notice text watcher are attached only on a full refresh, which the
        // constructor triggers, so they stay in place across model swaps and look up mModel when
        // they fire.
        if ((dirtyFlags & 0x80L) != 0) {
            this.saveIcon.setOnClickListener(saveListener);
            this.scanButton.setOnClickListener(scanListener);
            this.deleteReferenceIcon.setOnClickListener(deleteReferenceListener);
            this.deletePhotoIcon.setOnClickListener(deletePhotoListener);
            this.gestellTypeText.setOnClickListener(gestellTypeListener);
            // Only the after-change listener is passed, so every edit of noticeInput runs
            // noticeInputAttrChanged and writes model.notice.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noticeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noticeInputAttrChanged);
            this.photoIcon.setOnClickListener(newPhotoListener);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            ViewBinder.isVisibleOrGone(this.scanButton, modelHasScannerGetNot);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formattedBarcodeText, modelFormattedBarcodeGet);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            ViewBinder.isVisibleOrGone(this.deleteReferenceIcon, modelBarcodeGetNull);
        }
        // A present file shows photo and deletePhotoIcon on a transparent background; a null file
        // shows only photoIcon on the grey placeholder, and Binding.bindPhotoFile receives null.
        if ((dirtyFlags & 0x89L) != 0) {
            ViewBindingAdapter.setBackground(this.photoBackground, Converters.convertColorToDrawable(photoBackgroundColor));
            ViewBinder.isVisible(this.deletePhotoIcon, modelDokumentObservableGetNull);
            ViewBinder.isVisible(this.photo, modelDokumentObservableGetNull);
            Binding.bindPhotoFile(this.photo, modelDokumentObservableGet);
            ViewBinder.isVisible(this.photoIcon, modelDokumentObservableGetIsNull);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gestellTypeText, modelGestellTypeGetBezeichnung);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeInput, modelNoticeGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mModel is read at click time, so the click reaches whichever model is bound now; with no
        // model the click does nothing.
        GestellViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // Each case matches a source id from the constructor: 1 save icon, 2 delete reference, 3
        // photo icon, 4 delete photo, 5 type text, 6 scan button.
        switch(sourceId) {
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onClickSaveGestell();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onDeleteReferenceClick();
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onClickNewPhoto();
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onClickDeletePhoto();
                }
                break;
            }
            case 5: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.showGestellTypeChoice();
                }
                break;
            }
            case 6: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onScanClick();
                }
                break;
            }
        }
    }
}
