/*
 * Binds a community card, whose root is a ConstraintLayout, to a WebCommunityCardModel. The model
 * goes to an included sub-header binding and, through one reusable click listener, to clicks on
 * the card background. Setting the model marks a dirty bit and requests a rebind. executeBindings
 * later reads and clears the bits under the instance lock, updates the views only when the model
 * bit or the full-invalidate bit is set, and always lets the header run its own pending bindings.
 * The header is also observed as local field 0, so its changes mark this binding dirty as well.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class CarditemExploreWebCommunityCardLayoutBindingImpl extends CarditemExploreWebCommunityCardLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots are mapped. Slot 0 is the root, and its included sub-header lands in slot 2.
        // The three ids below land in slots 3 to 5, which the constructor casts to an ImageView, a
        // TextView and a Space.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_explore_sub_header"},
            new int[] {2},
            new int[] {2131558649});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362669, 3);
        sViewsWithIds.put(2131362668, 4);
        sViewsWithIds.put(2131362357, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mCardModelClickViewMoreAndroidViewViewOnClickListener;

    /**
     * Walks the root view once to fill the six-slot array, then hands it to the private
     * constructor.
     */
    public CarditemExploreWebCommunityCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarditemExploreWebCommunityCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and field 0 is the included header that onFieldChange
        // watches.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.Space) bindings[5]
            , (com.samsung.android.voc.databinding.FragmentExploreSubHeaderBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.communityCardBackground.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with only the full-invalidate bit set, so the first executeBindings sets the
        // listener and the header model even before any card model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them. 0x4 alone passes the 0x6 test in
                // executeBindings, so everything rebinds. The header keeps its own flags, so it is
                // invalidated separately.
                mDirtyFlags = 0x4L;
        }
        communityHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding counts as pending if its own flags or the included header's flags are
        // non-zero.
        if (communityHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the card model's variable id. Any other id is left unset and reported by returning
        // false.
        if (20 == variableId) {
            setCardModel((com.samsung.android.voc.home.model.WebCommunityCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardModel(@Nullable com.samsung.android.voc.home.model.WebCommunityCardModel CardModel) {
        this.mCardModel = CardModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 20, so observers of this binding see the model change.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header follows the same lifecycle.
        communityHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommunityHeader((com.samsung.android.voc.databinding.FragmentExploreSubHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommunityHeader(com.samsung.android.voc.databinding.FragmentExploreSubHeaderBinding CommunityHeader, int fieldId) {
        // Only field id 0 from the header sets bit 0x1. Any other field change is ignored and
        // returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.model.WebCommunityCardModel cardModel = mCardModel;
        OnClickListenerImpl cardModelClickViewMoreAndroidViewViewOnClickListener = null;

        // Worked case: setCardModel leaves 0x2, and 0x2 & 0x6 is non-zero, so the listener and the
        // header model are rebound. A header-only change leaves 0x1, which fails this test, so
        // only the header's own bindings run.
        if ((dirtyFlags & 0x6L) != 0) {
            // read cardModel::clickViewMore
            {
                if (cardModel != null) {
                    OnClickListenerImpl cardModelClickViewMoreAndroidViewViewOnClickListener_1 = mCardModelClickViewMoreAndroidViewViewOnClickListener;
                    // The listener object is created once and kept; later models only replace its
                    // value.
                    if (cardModelClickViewMoreAndroidViewViewOnClickListener_1 == null) {
                        cardModelClickViewMoreAndroidViewViewOnClickListener_1 = new OnClickListenerImpl();
                        mCardModelClickViewMoreAndroidViewViewOnClickListener = cardModelClickViewMoreAndroidViewViewOnClickListener_1;
                    }
                    cardModelClickViewMoreAndroidViewViewOnClickListener = cardModelClickViewMoreAndroidViewViewOnClickListener_1.setValue(cardModel);
                }
            }

        }
        // With a null model the listener stays null, so the background's click listener is cleared
        // and the header receives a null model.
        if ((dirtyFlags & 0x6L) != 0) {

            this.communityCardBackground.setOnClickListener(cardModelClickViewMoreAndroidViewViewOnClickListener);
            this.communityHeader.setViewMoreModel(cardModel);
        }
        // Runs after this binding's own updates, so the header binds with the model just passed to
        // it.
        executeBindingsOn(communityHeader);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.WebCommunityCardModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.WebCommunityCardModel value) {
            this.value = value;
            // Returns null for a null model, so callers install no listener instead of one that
            // would dereference null on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to whichever model was set last.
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
