/*
 * Binds a four-banner card with an included header to a BenefitModel and a HomeOrder. Setters mark
 * bits in mDirtyFlags and request a rebind, and executeBindings later pushes visibility, images,
 * descriptions, the header's model and the root's ordering into the views. Banners are handled as
 * two pairs, banner1 with banner2 and banner3 with banner4. The second banner of a pair is
 * INVISIBLE when only the first is shown, and GONE whenever the first is hidden. Clicks on banner
 * n reach BenefitModel.clickBanner with index n - 1. The header binding is invalidated, given the
 * lifecycle owner and executed along with this one.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CarditemDiscoverBenefitCardBindingLandImpl extends CarditemDiscoverBenefitCardBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 4 are banner1 to banner4, and slot 5 is the
        // carditem_discover_header layout that the root includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_discover_header"},
            new int[] {5},
            new int[] {com.samsung.android.voc.R.layout.carditem_discover_header});
        // Null because no view is found by id beyond the tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source ids 1 to 4 belong to banner1 to banner4. The numbers in the field names are unrelated
     * to that order.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    // General
    private long mDirtyFlags = -1L;
    public CarditemDiscoverBenefitCardBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are collected from root, and the private constructor casts them by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverBenefitCardBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the header that onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[4]
            , (com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) bindings[5]
            );
        // The tags only served mapBindings to locate the views, so they are cleared now.
        this.banner1.setTag(null);
        this.banner2.setTag(null);
        this.banner3.setTag(null);
        this.banner4.setTag(null);
        // Makes the header a child binding, so its changes report back through onFieldChange.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view, so it can be fetched from that view.
        setRootTag(root);
        // listeners
        mCallback13 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 3);
        // Schedules a full first pass, so every view is written at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 already opens every block of
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The header tracks its own flags, so it is invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags first under the lock, then the header's, so work pending only in the
            // header still counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, meaning this layout has no such variable.
        boolean variableSet = true;
        // benefitModel
        if (15 == variableId) {
            setBenefitModel((com.samsung.android.voc.home.model.BenefitModel) variable);
        }
        // homeOrder
        else if (61 == variableId) {
            setHomeOrder((com.samsung.android.voc.home.model.HomeOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBenefitModel(@Nullable com.samsung.android.voc.home.model.BenefitModel BenefitModel) {
        // A null model is allowed; the next pass then hides all four banners and clears their
        // images and descriptions.
        this.mBenefitModel = BenefitModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that benefitModel changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        // A null order is allowed; realign then receives 0 and false.
        this.mHomeOrder = HomeOrder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header follows the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding Header, int fieldId) {
        // 0: any property of the included header changed
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit opens no block in this class's executeBindings. It only keeps
                    // hasPendingBindings true and triggers a pass that ends by running the
                    // header's bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock. A setter that runs mid-pass sets new bits and requests
        // another pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean benefitModelIsShowBanner0 = false;
        boolean benefitModelIsShowBanner3 = false;
        java.lang.String benefitModelGetDescription0 = null;
        boolean benefitModelIsShowBanner2 = false;
        // Read once, so the pass uses a single model even if setBenefitModel runs concurrently.
        com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;
        java.lang.String benefitModelGetDescription3 = null;
        boolean benefitModelIsShowBanner1 = false;
        java.lang.String benefitModelGetDescription2 = null;
        boolean homeOrderApplyOrder = false;
        int homeOrderBenefitOrder = 0;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;
        java.lang.String benefitModelGetDescription1 = null;
        int benefitModelIsShowBanner0Int0Int8 = 0;
        int benefitModelIsShowBanner2Int0Int8 = 0;


        // 0xa opens this block for a new benefitModel (0x2) or a full rebind (0x8). With a null
        // model every show flag stays false.
        if ((dirtyFlags & 0xaL) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.isShowBanner(0)
                    benefitModelIsShowBanner0 = benefitModel.isShowBanner(0);
                    // read benefitModel.isShowBanner(3)
                    benefitModelIsShowBanner3 = benefitModel.isShowBanner(3);
                    // read benefitModel.getDescription(0)
                    benefitModelGetDescription0 = benefitModel.getDescription(0);
                    // read benefitModel.isShowBanner(2)
                    benefitModelIsShowBanner2 = benefitModel.isShowBanner(2);
                    // read benefitModel.getDescription(3)
                    benefitModelGetDescription3 = benefitModel.getDescription(3);
                    // read benefitModel.isShowBanner(1)
                    benefitModelIsShowBanner1 = benefitModel.isShowBanner(1);
                    // read benefitModel.getDescription(1)
                    benefitModelGetDescription1 = benefitModel.getDescription(1);
                    // read benefitModel.getDescription(2)
                    benefitModelGetDescription2 = benefitModel.getDescription(2);
                }
            if((dirtyFlags & 0x2000L) != 0) {
                if(benefitModelIsShowBanner3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // A shown index 3 adds 0x20000, which gates the getBannerImage(3) read below.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner3) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // A shown index 0 adds 0x200, which gates banner2's 0-or-4 value, and 0x80000, which
            // gates getBannerImage(0).
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner0) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x200L) != 0) {
                if(benefitModelIsShowBanner1) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // A shown index 1 adds 0x800000, which gates the getBannerImage(1) read.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // A shown index 2 adds 0x80, which gates getBannerImage(2), and 0x2000, which gates
            // banner4's 0-or-4 value.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // Only banner1 and banner3, the first of each pair, use the plain choice of 0
            // (VISIBLE) or 8 (GONE).
            benefitModelIsShowBanner0Int0Int8 = ((benefitModelIsShowBanner0) ? 0 : (8));
            benefitModelIsShowBanner2Int0Int8 = ((benefitModelIsShowBanner2) ? 0 : (8));
        }
        // 0xc opens this block for a new homeOrder (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                if (homeOrder != null) {
                    // read homeOrder.benefitOrder
                    homeOrderBenefitOrder = homeOrder.getBenefitOrder();
                    // read homeOrder.applyOrder
                    homeOrderApplyOrder = homeOrder.getApplyOrder();
                }
        }
        // banner4 stays in place but is hidden when only banner3 is shown
        int benefitModelIsShowBanner3Int0Int4 = 0;
        // 4 is View.INVISIBLE: the view keeps its space but draws nothing. This value is computed
        // only when index 2 is shown, because only then does banner4Visibility use it.
        if ((dirtyFlags & 0x2000L) != 0) {
            benefitModelIsShowBanner3Int0Int4 = ((benefitModelIsShowBanner3) ? 0 : (4));
        }
        java.lang.String BenefitModelGetBannerImage0 = null;
        // Image reads happen only for shown banners; for example, with isShowBanner(0) false no
        // 0x80000 bit is set and getBannerImage(0) is never called.
        if ((dirtyFlags & 0x80000L) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.getBannerImage((int) 0)
                    BenefitModelGetBannerImage0 = benefitModel.getBannerImage((int) 0);
                }
        }
        java.lang.String BenefitModelGetBannerImage2 = null;
        if ((dirtyFlags & 0x80L) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.getBannerImage((int) 2)
                    BenefitModelGetBannerImage2 = benefitModel.getBannerImage((int) 2);
                }
        }
        java.lang.String BenefitModelGetBannerImage1 = null;
        if ((dirtyFlags & 0x800000L) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.getBannerImage((int) 1)
                    BenefitModelGetBannerImage1 = benefitModel.getBannerImage((int) 1);
                }
        }
        java.lang.String BenefitModelGetBannerImage3 = null;
        if ((dirtyFlags & 0x20000L) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.getBannerImage((int) 3)
                    BenefitModelGetBannerImage3 = benefitModel.getBannerImage((int) 3);
                }
        }
        // banner2 stays in place but is hidden when only banner1 is shown
        int benefitModelIsShowBanner1Int0Int4 = 0;
        // Computed only when index 0 is shown, because only then does banner2Visibility use it.
        if ((dirtyFlags & 0x200L) != 0) {
            benefitModelIsShowBanner1Int0Int4 = ((benefitModelIsShowBanner1) ? 0 : (4));
        }
        int banner2Visibility = 0;
        int banner4Visibility = 0;
        java.lang.String benefitModelGetBannerImage00 = null;
        java.lang.String benefitModelGetBannerImage10 = null;
        java.lang.String benefitModelGetBannerImage20 = null;
        java.lang.String benefitModelGetBannerImage30 = null;
        if ((dirtyFlags & 0xaL) != 0) {
            benefitModelGetBannerImage20 = ((benefitModelIsShowBanner2) ? (BenefitModelGetBannerImage2) : (null));
            // Worked cases for banner2: index 0 and 1 both shown gives 0; index 0 shown and 1 not
            // gives 4; index 0 hidden gives 8 whatever index 1 says.
            banner2Visibility = ((benefitModelIsShowBanner0) ? (benefitModelIsShowBanner1Int0Int4) : (8));
            // Banner4 follows the same rule from index 2 and 3. For example, isShowBanner(2) true
            // and isShowBanner(3) false gives 4, keeping banner4's space.
            banner4Visibility = ((benefitModelIsShowBanner2) ? (benefitModelIsShowBanner3Int0Int4) : (8));
            benefitModelGetBannerImage30 = ((benefitModelIsShowBanner3) ? (BenefitModelGetBannerImage3) : (null));
            benefitModelGetBannerImage00 = ((benefitModelIsShowBanner0) ? (BenefitModelGetBannerImage0) : (null));
            // Banner2's image depends only on isShowBanner(1). So with index 0 hidden and index 1
            // shown, the GONE banner2 still gets its image.
            benefitModelGetBannerImage10 = ((benefitModelIsShowBanner1) ? (BenefitModelGetBannerImage1) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {

                // Descriptions go to all four banners, including hidden ones.
                this.banner1.setContentDescription(benefitModelGetDescription0);
                this.banner2.setContentDescription(benefitModelGetDescription1);
                this.banner3.setContentDescription(benefitModelGetDescription2);
                this.banner4.setContentDescription(benefitModelGetDescription3);
            }
            // api target 1

            this.banner1.setVisibility(benefitModelIsShowBanner0Int0Int8);
            com.samsung.android.voc.common.util.DataBindingUtil.setAnimationImage(this.banner1, benefitModelGetBannerImage00);
            this.banner2.setVisibility(banner2Visibility);
            com.samsung.android.voc.common.util.DataBindingUtil.setAnimationImage(this.banner2, benefitModelGetBannerImage10);
            this.banner3.setVisibility(benefitModelIsShowBanner2Int0Int8);
            com.samsung.android.voc.common.util.DataBindingUtil.setAnimationImage(this.banner3, benefitModelGetBannerImage20);
            this.banner4.setVisibility(banner4Visibility);
            com.samsung.android.voc.common.util.DataBindingUtil.setAnimationImage(this.banner4, benefitModelGetBannerImage30);
            // The header gets the same model, possibly null. It is bound in this pass by
            // executeBindingsOn at the end.
            this.header.setViewMoreModel(benefitModel);
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees for the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.banner1.setOnClickListener(mCallback12);
            this.banner2.setOnClickListener(mCallback13);
            this.banner3.setOnClickListener(mCallback14);
            this.banner4.setOnClickListener(mCallback15);
        }
        // Sends the root ConstraintLayout with benefitOrder and applyOrder. Without a HomeOrder
        // the defaults 0 and false are used.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.samsung.android.voc.home.model.HomeOrderKt.realign(this.mboundView0, homeOrderBenefitOrder, homeOrderApplyOrder);
        }
        // Runs last, so the header sees the model assigned above.
        executeBindingsOn(header);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Banner n's listener brings source id n and calls clickBanner(n - 1, view). A null model
        // drops the click, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;

                if (benefitModel != null) {
                    // write benefitModel.clickBanner((int) 0, callbackArg_0)
                    benefitModel.clickBanner((int) 0, callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;

                if (benefitModel != null) {
                    // write benefitModel.clickBanner((int) 1, callbackArg_0)
                    benefitModel.clickBanner((int) 1, callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;

                if (benefitModel != null) {
                    // write benefitModel.clickBanner((int) 2, callbackArg_0)
                    benefitModel.clickBanner((int) 2, callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;

                if (benefitModel != null) {
                    // write benefitModel.clickBanner((int) 3, callbackArg_0)
                    benefitModel.clickBanner((int) 3, callbackArg_0);
                }
                break;
            }
        }
    }
}
