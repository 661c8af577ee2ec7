/*
 * Binds a WebCommunityCardModel to a card whose root ConstraintLayout includes a header
 * sub-binding. The model is handed to the header as its view-more model, and the model's
 * clickViewMore becomes the root view's click listener. Setters and header changes only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, updates the views whose inputs changed, then runs the header's own pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to the
 * header, so parent and child stay in step.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CarditemDiscoverWebCommunityCardBindingImpl extends CarditemDiscoverWebCommunityCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the four binding slots: slot 0 is the root, and the include tagged there fills
        // slot 1 with a carditem_discover_header binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_discover_header"},
            new int[] {1},
            new int[] {R.layout.carditem_discover_header});
        // Views that have ids but no expressions get fixed slots, 2 and 3, which the private
        // constructor casts to the image and text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.entranceImage, 2);
        sViewsWithIds.put(R.id.entraceText, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private com.samsung.android.voc.databinding.CarditemDiscoverWebCommunityCardBindingImpl.OnClickListenerImpl mCardModelClickViewMoreAndroidViewViewOnClickListener;

    public CarditemDiscoverWebCommunityCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-element array from sIncludes and
        // sViewsWithIds; each index must match the cast at the same position in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverWebCommunityCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only one observed field: the header binding at local id
        // 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Registers the included header as a child of this binding so its lifecycle and rebinds
        // follow this one.
        setContainedBinding(this.communityHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs even if setCardModel is never
        // called, leaving the header with a null model and the root with no listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, not ORs, to 0x4; this still rebinds the model views because 0x4 &
                // 0x6 = 0x4, which is non-zero.
                mDirtyFlags = 0x4L;
        }
        communityHeader.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are 0.
        if (communityHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted; any other id returns false so the caller knows the
        // variable is not on this layout, and a value of the wrong type throws ClassCastException
        // from the cast.
        if (22 == variableId) {
            setCardModel((com.samsung.android.voc.home.model.WebCommunityCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardModel(@Nullable com.samsung.android.voc.home.model.WebCommunityCardModel CardModel) {
        this.mCardModel = CardModel;
        synchronized(this) {
            // Bit 0x2 marks the model as changed; executeBindings reads it through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        communityHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the header, the only observed field, so any other id falls through
                // to false.
                return onChangeCommunityHeader((com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommunityHeader(com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding CommunityHeader, int fieldId) {
        // Only fieldId 0, a change of the whole header object, sets 0x1; that bit lies outside the
        // 0x6 mask, so the header alone handles it via executeBindingsOn.
        if (fieldId == 0) {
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
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener cardModelClickViewMoreAndroidViewViewOnClickListener = null;
        com.samsung.android.voc.home.model.WebCommunityCardModel cardModel = mCardModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves the listener null, so the root's click is cleared and the
                // header receives null; otherwise one OnClickListenerImpl is created lazily and
                // reused, with only its value swapped.
                if (cardModel != null) {
                    // read cardModel::clickViewMore
                    cardModelClickViewMoreAndroidViewViewOnClickListener = (((mCardModelClickViewMoreAndroidViewViewOnClickListener == null) ? (mCardModelClickViewMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCardModelClickViewMoreAndroidViewViewOnClickListener).setValue(cardModel));
                }


                communityHeader.setViewMoreModel(cardModel);
                this.mboundView0.setOnClickListener(cardModelClickViewMoreAndroidViewViewOnClickListener);
        }
        // Runs after setViewMoreModel so the header applies the new model in this same pass.
        executeBindingsOn(communityHeader);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set before the listener is attached to the root, so onClick always has a model to
         * forward to.
         */
        private com.samsung.android.voc.home.model.WebCommunityCardModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.WebCommunityCardModel value) {
            this.value = value;
            // Returning null for a null model lets the caller attach no listener at all rather
            // than one that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickViewMore(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): communityHeader
        flag 1 (0x2L): cardModel
        flag 2 (0x4L): null
    flag mapping end*/
}
