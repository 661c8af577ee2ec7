/*
 * Binds an InitializeViewModel to six views: the advert image, the skip text, the logo image, the
 * logo text, the progress bar and the root layout. The advert image and skip text get click
 * listeners, the logo image and logo text switch visibility on the model's zhLang flag, and the
 * progress bar follows its loading flag. All pending work is held in mDirtyFlags, a bitmask
 * guarded by synchronized(this): bit 0x1 is loading, 0x2 is zhLang, 0x4 is the model and 0x8 is a
 * full refresh. Setters and change callbacks set bits and request a rebind, and executeBindings
 * takes and clears the mask, then updates only the views whose bits are set.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityInitializeBindingImpl extends ActivityInitializeBinding  {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no id-to-index entries
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    private OnClickListenerImpl mInitializeModelAdvClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mInitializeModelSkipClickAndroidViewViewOnClickListener;

    public ActivityInitializeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the array mapBindings fills; the private constructor reads it at
        // indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInitializeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields are tracked: slot 0 is loading and slot 1 is zhLang, the
        // same slots used by updateRegistration and onFieldChange. Array index 0 is the root
        // layout, 1 the logo image, 2 the logo text, 3 the progress bar, 4 the advert image and 5
        // the skip text.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.adverImageView.setTag(null);
        this.logoImageView.setTag(null);
        this.logoTextView.setTag(null);
        this.mainAdvBackground.setTag(null);
        this.progressBar.setTag(null);
        this.skipAdTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed. Bit 0x8 is part of masks 0xc, 0xd and 0xe, so
                // the next pass redoes the listeners, the progress bar and the logos together; the
                // constructor relies on this for its first pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value of the field.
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
        if (23 == variableId) {
            setInitializeModel((com.samsung.android.voc.app.initialize.datainitialize.InitializeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInitializeModel(@Nullable com.samsung.android.voc.app.initialize.datainitialize.InitializeViewModel InitializeModel) {
        // Bit 0x4 also lies in masks 0xd and 0xe, so a new model rebuilds the listeners and
        // rereads loading and zhLang. The observers are then moved from the old model's fields to
        // the new one's.
        this.mInitializeModel = InitializeModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true return sets a dirty bit and
        // asks for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInitializeModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeInitializeModelZhLang((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInitializeModelLoading(androidx.databinding.ObservableBoolean InitializeModelLoading, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id leaves the mask alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInitializeModelZhLang(androidx.databinding.ObservableBoolean InitializeModelZhLang, int fieldId) {
        // Same rule as for loading, but it sets bit 0x2, which drives the logo visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives during the pass
        // sets fresh bits for a later pass and is not wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean initializeModelZhLangGet = false;
        int zhStateVisibleGone = 0;
        com.samsung.android.voc.app.initialize.datainitialize.InitializeViewModel initializeModel = mInitializeModel;
        boolean initializeModelLoadingGet = false;
        androidx.databinding.ObservableBoolean initializeModelLoading = null;
        int zhStateVisibleVisible = 0;
        androidx.databinding.ObservableBoolean initializeModelZhLang = null;
        OnClickListenerImpl initializeModelAdvClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 initializeModelSkipClickAndroidViewViewOnClickListener = null;

        // 0xf covers all four input bits; when none is set, nothing is recomputed and none of the
        // view writes below run.
        if ((dirtyFlags & 0xfL) != 0) {



                // The listeners are rebuilt only for a new model (0x4) or a full refresh (0x8).
                // With a null model both locals stay null, so the views are given null listeners.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (initializeModel != null) {
                        // read initializeModel::advClick
                        initializeModelAdvClickAndroidViewViewOnClickListener = null;
                        if (mInitializeModelAdvClickAndroidViewViewOnClickListener == null) {
                            mInitializeModelAdvClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        initializeModelAdvClickAndroidViewViewOnClickListener = mInitializeModelAdvClickAndroidViewViewOnClickListener.setValue(initializeModel);
                        // read initializeModel::skipClick
                        initializeModelSkipClickAndroidViewViewOnClickListener = null;
                        if (mInitializeModelSkipClickAndroidViewViewOnClickListener == null) {
                            mInitializeModelSkipClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        initializeModelSkipClickAndroidViewViewOnClickListener = mInitializeModelSkipClickAndroidViewViewOnClickListener.setValue(initializeModel);
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {



                        if (initializeModel != null) {
                            // read initializeModel.loading
                            initializeModelLoading = initializeModel.getLoading();
                        }
                        // The registration runs even when the field is null, which replaces
                        // whatever slot 0 held for an earlier model. The slot number must match
                        // case 0 in onFieldChange.
                        updateRegistration(0, initializeModelLoading);


                        // A null model or null field leaves initializeModelLoadingGet false, so
                        // the progress bar is bound as not loading.
                        if (initializeModelLoading != null) {
                            // read initializeModel.loading.get()
                            initializeModelLoadingGet = initializeModelLoading.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {



                        if (initializeModel != null) {
                            // read initializeModel.zhLang
                            initializeModelZhLang = initializeModel.getZhLang();
                        }
                        updateRegistration(1, initializeModelZhLang);


                        // A null model or null zhLang field leaves the flag false, so the logo
                        // image shows and the logo text is hidden.
                        if (initializeModelZhLang != null) {
                            // read initializeModel.zhLang.get()
                            initializeModelZhLangGet = initializeModelZhLang.get();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(initializeModelZhLangGet) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // the logo text shows and the logo hides when zhLang holds, otherwise the reverse
                        zhStateVisibleVisible = ((initializeModelZhLangGet) ? (View.GONE) : (View.VISIBLE));
                        zhStateVisibleGone = ((initializeModelZhLangGet) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only on mask 0xc (model changed or full refresh); a change to loading or zhLang
            // alone never touches the listeners.
            this.adverImageView.setOnClickListener(initializeModelAdvClickAndroidViewViewOnClickListener);
            this.skipAdTextView.setOnClickListener(initializeModelSkipClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.logoImageView.setVisibility(zhStateVisibleVisible);
            // Runs on mask 0xe (0x2|0x4|0x8). Example: with zhLang true, the image is set to GONE
            // and the text to VISIBLE.
            this.logoTextView.setVisibility(zhStateVisibleGone);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs on mask 0xd (0x1|0x4|0x8): a loading change, a new model or a full refresh.
            com.samsung.android.voc.common.binding.DataBindingUtils.booleanToVisibility(this.progressBar, initializeModelLoadingGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * setValue returns null when the model is null, and the binding then sets that null as the
         * view's listener instead of this object.
         */
        private com.samsung.android.voc.app.initialize.datainitialize.InitializeViewModel value;
        public OnClickListenerImpl1 setValue(com.samsung.android.voc.app.initialize.datainitialize.InitializeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.skipClick(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl1, but clicks go to advClick. It is the listener for
         * the advert image.
         */
        private com.samsung.android.voc.app.initialize.datainitialize.InitializeViewModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.app.initialize.datainitialize.InitializeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.advClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
