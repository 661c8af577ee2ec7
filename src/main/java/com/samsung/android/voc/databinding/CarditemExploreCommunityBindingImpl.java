/*
 * Drives the community card. It shows or hides each of two included cards from its own Boolean
 * flag, hands the lithium model to the native card and the model's webCommunityCardModel to the
 * web card, and positions the root FrameLayout through realign using the community order. Setters
 * set one dirty bit each: 0x4 for the native flag, 0x8 for the web flag, 0x10 for the lithium
 * model and 0x20 for the home order, while 0x40 means full invalidation. executeBindings updates
 * only the views whose mask meets the pending bits. The two child bindings are observed as local
 * fields 0 and 1 and are invalidated, checked, given the lifecycle owner and executed along with
 * this binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarditemExploreCommunityBindingImpl extends CarditemExploreCommunityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root FrameLayout, includes the native card layout into slot 1 and the web
        // card layout into slot 2. No other views need ids, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_explore_khoros_native_community_card_layout", "carditem_explore_web_community_card_layout"},
            new int[] {1, 2},
            new int[] {com.samsung.android.voc.R.layout.carditem_explore_khoros_native_community_card_layout, com.samsung.android.voc.R.layout.carditem_explore_web_community_card_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CarditemExploreCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarditemExploreCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the two included bindings,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.samsung.android.voc.databinding.CarditemExploreKhorosNativeCommunityCardLayoutBinding) bindings[1]
            , (com.samsung.android.voc.databinding.CarditemExploreWebCommunityCardLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 replaces any pending bits. Every view mask in executeBindings
                // contains 0x40, so all views are refreshed, and both children are invalidated
                // too.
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
        // If either child has pending work, this binding reports pending as well.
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
        // Routes each known variable id to its setter, and anything else returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (69 == variableId) {
            setIsNativeCommunityCard((java.lang.Boolean) variable);
        }
        else if (84 == variableId) {
            setIsWebCommunityCard((java.lang.Boolean) variable);
        }
        else if (95 == variableId) {
            setLithiumModel((com.samsung.android.voc.home.model.HomeLithiumModel) variable);
        }
        else if (53 == variableId) {
            setHomeOrder((com.samsung.android.voc.home.model.HomeOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsNativeCommunityCard(@Nullable Boolean isNativeCommunityCard) {
        this.mIsNativeCommunityCard = isNativeCommunityCard;
        synchronized(this) {
            // Bit 0x4 feeds mask 0x44, which sets the native card's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setIsWebCommunityCard(@Nullable Boolean isWebCommunityCard) {
        this.mIsWebCommunityCard = isWebCommunityCard;
        synchronized(this) {
            // Bit 0x8 feeds mask 0x48, which sets the web card's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setLithiumModel(@Nullable com.samsung.android.voc.home.model.HomeLithiumModel lithiumModel) {
        this.mLithiumModel = lithiumModel;
        synchronized(this) {
            // Bit 0x10 feeds mask 0x50, which sets the models on both child cards.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder homeOrder) {
        this.mHomeOrder = homeOrder;
        synchronized(this) {
            // Bit 0x20 feeds mask 0x60, which drives the realign call.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as this binding.
        communityKhorosNativeCard.setLifecycleOwner(lifecycleOwner);
        communityWebCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two included bindings; any other id is not observed and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommunityKhorosNativeCard((CarditemExploreKhorosNativeCommunityCardLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCommunityWebCard((CarditemExploreWebCommunityCardLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeCommunityKhorosNativeCard(CarditemExploreKhorosNativeCommunityCardLayoutBinding communityKhorosNativeCard, int fieldId) {
        // Sets bit 0x1, which no view mask in executeBindings contains. A pass caused only by this
        // bit updates no views here and only re-executes the child bindings at its end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommunityWebCard(CarditemExploreWebCommunityCardLayoutBinding communityWebCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The web card works the same way, using bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that fires during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNativeCommunityCard = mIsNativeCommunityCard;
        java.lang.Boolean isWebCommunityCard = mIsWebCommunityCard;
        com.samsung.android.voc.home.model.HomeLithiumModel lithiumModel = mLithiumModel;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;
        boolean isNativeCommunityCardSafeUnbox = false;
        int isNativeCommunityCardViewGoneViewVISIBLE = 0;
        int isWebCommunityCardViewGoneViewVISIBLE = 0;
        com.samsung.android.voc.home.model.WebCommunityCardModel lithiumModelWebCommunityCardModel = null;
        boolean isWebCommunityCardSafeUnbox = false;
        boolean homeOrderApplyOrder = false;
        int homeOrderCommunityOrder = 0;

        // Null flags unbox to false, so an unset native flag gives GONE.
        if ((dirtyFlags & 0x44L) != 0) {

                // read isNativeCommunityCard.safeUnbox()
                isNativeCommunityCardSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isNativeCommunityCard);
            // Example: a native flag of true gives VISIBLE, and false or null gives GONE.
            if((dirtyFlags & 0x44L) != 0) {
                if(isNativeCommunityCardSafeUnbox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read isNativeCommunityCard.safeUnbox() ? View.VISIBLE : View.GONE
                isNativeCommunityCardViewGoneViewVISIBLE = ((isNativeCommunityCardSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The web card follows the same rule under mask 0x48. The two flags are independent, so
        // both cards can be shown at once or both hidden.
        if ((dirtyFlags & 0x48L) != 0) {

                // read isWebCommunityCard.safeUnbox()
                isWebCommunityCardSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isWebCommunityCard);
            if((dirtyFlags & 0x48L) != 0) {
                if(isWebCommunityCardSafeUnbox) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read isWebCommunityCard.safeUnbox() ? View.VISIBLE : View.GONE
                isWebCommunityCardViewGoneViewVISIBLE = ((isWebCommunityCardSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x50L) != 0) {

                // With a null lithium model, the web card model stays null, and the native card
                // still receives the null model itself.
                if (lithiumModel != null) {
                    // read lithiumModel.webCommunityCardModel
                    lithiumModelWebCommunityCardModel = lithiumModel.webCommunityCardModel;
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // Without a home order, realign gets order 0 and applyOrder false.
                if (homeOrder != null) {
                    // read homeOrder.applyOrder
                    homeOrderApplyOrder = homeOrder.getApplyOrder();
                    // read homeOrder.communityOrder
                    homeOrderCommunityOrder = homeOrder.getCommunityOrder();
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Visibility is set on the child's root view, so the whole included layout is shown or
            // hidden.
            this.communityKhorosNativeCard.getRoot().setVisibility(isNativeCommunityCardViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Both children are fed under one mask: the native card gets the whole lithium model,
            // and the web card gets only its webCommunityCardModel field.
            this.communityKhorosNativeCard.setHomeLithiumModel(lithiumModel);
            this.communityWebCard.setCardModel(lithiumModelWebCommunityCardModel);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.communityWebCard.getRoot().setVisibility(isWebCommunityCardViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The root FrameLayout, not a child, is positioned by the community order.
            com.samsung.android.voc.home.HomeBindingAdapterKt.realign(this.mboundView0, homeOrderCommunityOrder, homeOrderApplyOrder);
        }
        // Children execute last, so they see the models assigned earlier in this pass.
        executeBindingsOn(communityKhorosNativeCard);
        executeBindingsOn(communityWebCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
