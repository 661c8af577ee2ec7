/*
 * Binds a community card whose FrameLayout root holds two included card layouts, one native and
 * one web, each shown or hidden by its own nullable Boolean switch. The setters for the two
 * switches, a HomeOrder and a HomeKhorosModel each set one dirty bit and request a rebind.
 * executeBindings takes those bits and, for each group, sets each included card's root visibility,
 * passes the HomeKhorosModel and its web card model down to the included bindings, and calls
 * HomeOrderKt.realign on the root with the community order. The two included bindings also count
 * as local fields 0 and 1, and they share this binding's invalidation, pending state, lifecycle
 * owner and execution pass.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;

public class CarditemDiscoverCommunityCardBindingImpl extends CarditemDiscoverCommunityCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the FrameLayout that holds both includes, with the native card binding in slot
        // 1 and the web card binding in slot 2; no plain views need ids, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_discover_native_community_card", "carditem_discover_web_community_card"},
            new int[] {1, 2},
            new int[] {R.layout.carditem_discover_native_community_card, 
                R.layout.carditem_discover_web_community_card});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CarditemDiscoverCommunityCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverCommunityCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves ids 0 and 1, which onFieldChange maps back to the
        // native and web card bindings.
        super(bindingComponent, root, 2
            , (com.samsung.android.voc.databinding.CarditemDiscoverNativeCommunityCardBinding) bindings[1]
            , (com.samsung.android.voc.databinding.CarditemDiscoverWebCommunityCardBinding) bindings[2]
            );
        // Registering both included bindings as contained ties them to this binding so they are
        // rebound with it.
        setContainedBinding(this.communityKhorosNativeCard);
        setContainedBinding(this.communityWebCard);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces mDirtyFlags' all-ones initializer with 0x40, which every branch mask
        // includes, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        communityKhorosNativeCard.invalidateAll();
        communityWebCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (communityKhorosNativeCard.hasPendingBindings()) {
            return true;
        }
        if (communityWebCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setIsNativeCommunityCard((java.lang.Boolean) variable);
        }
        else if (92 == variableId) {
            setIsWebCommunityCard((java.lang.Boolean) variable);
        }
        else if (61 == variableId) {
            setHomeOrder((com.samsung.android.voc.home.model.HomeOrder) variable);
        }
        else if (59 == variableId) {
            setHomeKhorosModel((com.samsung.android.voc.home.model.HomeKhorosModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsNativeCommunityCard(@Nullable java.lang.Boolean IsNativeCommunityCard) {
        // Bit 0x4 drives only the native card's visibility.
        this.mIsNativeCommunityCard = IsNativeCommunityCard;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setIsWebCommunityCard(@Nullable java.lang.Boolean IsWebCommunityCard) {
        // Bit 0x8 drives only the web card's visibility.
        this.mIsWebCommunityCard = IsWebCommunityCard;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        // Bit 0x10 drives only the realign call.
        this.mHomeOrder = HomeOrder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setHomeKhorosModel(@Nullable com.samsung.android.voc.home.model.HomeKhorosModel HomeKhorosModel) {
        // Bit 0x20 pushes the model to the native card and its web card model to the web card.
        this.mHomeKhorosModel = HomeKhorosModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        communityKhorosNativeCard.setLifecycleOwner(lifecycleOwner);
        communityWebCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the native card binding and 1 is the web card binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommunityKhorosNativeCard((com.samsung.android.voc.databinding.CarditemDiscoverNativeCommunityCardBinding) object, fieldId);
            case 1 :
                return onChangeCommunityWebCard((com.samsung.android.voc.databinding.CarditemDiscoverWebCommunityCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommunityKhorosNativeCard(com.samsung.android.voc.databinding.CarditemDiscoverNativeCommunityCardBinding CommunityKhorosNativeCard, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true tells ViewDataBinding that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityWebCard(com.samsung.android.voc.databinding.CarditemDiscoverWebCommunityCardBinding CommunityWebCard, int fieldId) {
        // Same rule for the web card binding, using bit 0x2.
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
        // Flags are copied and cleared under the lock so bits set by a setter during this pass
        // survive for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNativeCommunityCard = mIsNativeCommunityCard;
        java.lang.Boolean isWebCommunityCard = mIsWebCommunityCard;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;
        com.samsung.android.voc.home.model.HomeKhorosModel homeKhorosModel = mHomeKhorosModel;
        int androidxDatabindingViewDataBindingSafeUnboxIsWebCommunityCardViewGONEViewVISIBLE = 0;
        int homeOrderCommunityOrder = 0;
        boolean homeOrderApplyOrder = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsNativeCommunityCardViewGONEViewVISIBLE = 0;
        com.samsung.android.voc.home.model.WebCommunityCardModel homeKhorosModelWebCommunityCardModel = null;

        // Mask 0x44 is 0x4 | 0x40; a null switch unboxes to false, so the native card is GONE,
        // while true makes it VISIBLE.
        if ((dirtyFlags & 0x44L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(isNativeCommunityCard)
            boolean androidxDatabindingViewDataBindingSafeUnboxIsNativeCommunityCard = androidx.databinding.ViewDataBinding.safeUnbox(isNativeCommunityCard);
            if((dirtyFlags & 0x44L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNativeCommunityCard) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isNativeCommunityCard) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsNativeCommunityCardViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsNativeCommunityCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0x48 is 0x8 | 0x40 and applies the same rule to the web card; the switches are
        // independent, so both cards can be visible or both gone at once.
        if ((dirtyFlags & 0x48L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(isWebCommunityCard)
            boolean androidxDatabindingViewDataBindingSafeUnboxIsWebCommunityCard1 = androidx.databinding.ViewDataBinding.safeUnbox(isWebCommunityCard);
            if((dirtyFlags & 0x48L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsWebCommunityCard1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isWebCommunityCard) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsWebCommunityCardViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsWebCommunityCard1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0x50 is 0x10 | 0x40; a null HomeOrder leaves order 0 and applyOrder false.
        if ((dirtyFlags & 0x50L) != 0) {



                if (homeOrder != null) {
                    // read homeOrder.communityOrder
                    homeOrderCommunityOrder = homeOrder.getCommunityOrder();
                    // read homeOrder.applyOrder
                    homeOrderApplyOrder = homeOrder.getApplyOrder();
                }
        }

        // Mask 0x60 is 0x20 | 0x40; a null HomeKhorosModel leaves the web card model null.
        if ((dirtyFlags & 0x60L) != 0) {



                if (homeKhorosModel != null) {
                    // read homeKhorosModel.webCommunityCardModel
                    homeKhorosModelWebCommunityCardModel = homeKhorosModel.getWebCommunityCardModel();
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Visibility is set on the included layout's root view, so the whole native card is
            // shown or hidden.
            this.communityKhorosNativeCard.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsNativeCommunityCardViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // After setHomeKhorosModel(null) the native card receives null and the web card
            // receives a null card model.
            this.communityKhorosNativeCard.setHomeKhorosModel(homeKhorosModel);
            this.communityWebCard.setCardModel(homeKhorosModelWebCommunityCardModel);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.communityWebCard.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsWebCommunityCardViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // realign acts on this binding's FrameLayout root, using the values read above.
            com.samsung.android.voc.home.model.HomeOrderKt.realign(this.mboundView0, homeOrderCommunityOrder, homeOrderApplyOrder);
        }
        // The included bindings execute after their variables were set above, so they bind the new
        // values in this same pass; this step runs on every pass, including one triggered only by
        // bit 0x1 or 0x2.
        executeBindingsOn(communityKhorosNativeCard);
        executeBindingsOn(communityWebCard);
    }
    /**
     * The value stays all ones only until the constructor's invalidateAll sets it to 0x40; bits
     * 0x80 to 0x400 only ever go into the local copy in executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): communityKhorosNativeCard
        flag 1 (0x2L): communityWebCard
        flag 2 (0x4L): isNativeCommunityCard
        flag 3 (0x8L): isWebCommunityCard
        flag 4 (0x10L): homeOrder
        flag 5 (0x20L): homeKhorosModel
        flag 6 (0x40L): all (invalidateAll)
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(isNativeCommunityCard) is false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(isNativeCommunityCard) is true
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(isWebCommunityCard) is false
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(isWebCommunityCard) is true
    flag mapping end*/
}
