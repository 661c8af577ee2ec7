/*
 * Binds a contest card: setContestModel stores a ContestModel, marks the binding dirty and
 * requests a rebind. executeBindings then writes the name, the image with its click handler and
 * the root visibility, and hands the model to the included header binding. The header is a nested
 * binding registered as observed field 0, so invalidation, pending-binding checks, the lifecycle
 * owner and execution are all passed down to it. Dirty bit 0x1 means the header changed, 0x2 the
 * model was set and 0x4 everything was invalidated.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarditemDiscoverContestCardBindingImpl extends CarditemDiscoverContestCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root layout (index 0) includes the header layout, whose binding lands in slot 3 of
        // the array mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_discover_header"},
            new int[] {3},
            new int[] {com.samsung.android.voc.R.layout.carditem_discover_header});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @Nullable
    private OnClickListenerImpl mContestModelOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CarditemDiscoverContestCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the image, the name text and the header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverContestCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            );
        // Registering the header as a contained binding ties it to this one, so its changes arrive
        // through onFieldChange slot 0.
        setContainedBinding(this.contestCardHeader);
        this.contestImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask, so one pass rewrites every view of this card.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, because its own views are bound separately.
        contestCardHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also counts as pending when only the header has unbound changes.
        if (contestCardHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id that setContestModel also passes to notifyPropertyChanged is accepted; any
        // other id returns false.
        if (35 == variableId) {
            setContestModel((com.samsung.android.voc.home.model.ContestModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContestModel(@Nullable com.samsung.android.voc.home.model.ContestModel ContestModel) {
        this.mContestModel = ContestModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header binding works with the same lifecycle owner as this card.
        contestCardHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContestCardHeader((com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContestCardHeader(com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding ContestCardHeader, int fieldId) {
        // A header change only sets 0x1, which lies outside the 0x6 mask, so this card's own views
        // are not rewritten; the header updates itself through executeBindingsOn.
        if (fieldId == com.samsung.android.voc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes arriving during the pass
            // set fresh bits for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int contestModelViewVisibleGone = 0;
        com.samsung.android.voc.home.model.ContestModel contestModel = mContestModel;
        java.lang.String contestModelIconUrl = null;
        OnClickListenerImpl contestModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String contestModelName = null;
        boolean contestModelNotNull = false;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null model leaves the name, URL and listener null, so the root goes GONE, the
                // image loses its click handler and the header receives null.
                if (contestModel != null) {
                    // read contestModel.name
                    contestModelName = contestModel.getName();
                    // read contestModel.iconUrl
                    contestModelIconUrl = contestModel.getIconUrl();
                    if (mContestModelOnClickAndroidViewViewOnClickListener == null) {
                        mContestModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    contestModelOnClickAndroidViewViewOnClickListener = mContestModelOnClickAndroidViewViewOnClickListener.setValue(contestModel);
                }


                // read contestModel!=null
                contestModelNotNull = (contestModel) != (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(contestModelNotNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read (contestModel!=null)?(View.VISIBLE):(View.GONE)
                contestModelViewVisibleGone = ((contestModelNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same ContestModel is passed to the header as its view-more model.
            this.contestCardHeader.setViewMoreModel(contestModel);
            this.contestImage.setOnClickListener(contestModelOnClickAndroidViewViewOnClickListener);
            com.samsung.android.voc.home.HomeCardImageBindingAdapterKt.setHomeCardImage(contestImage, contestModelIconUrl);
            this.mboundView0.setVisibility(contestModelViewVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contestModelName);
        }
        // Runs on every pass, even when none of this card's bits are set, so pending header
        // changes are bound in the same pass.
        executeBindingsOn(contestCardHeader);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.ContestModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.ContestModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is attached; otherwise it returns
            // itself, so value is non-null inside onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the stored ContestModel.
            this.value.onClick(arg0); 
        }
    }
}
