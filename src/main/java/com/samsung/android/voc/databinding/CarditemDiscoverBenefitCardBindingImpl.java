/*
 * Binds a card made of four RoundImageView banners and an included header layout to a BenefitModel
 * and a HomeOrder. Each setter stores its variable, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the affected views:
 * each banner's visibility, image and content description from model index 0 to 3, the header's
 * view-more model, and the root's ordering from HomeOrder. Click listeners built in the
 * constructor route back through _internalCallbackOnClick to BenefitModel.clickBanner with the
 * banner's index. The header binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CarditemDiscoverBenefitCardBindingImpl extends CarditemDiscoverBenefitCardBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: the root at 0, the banners at 1 to 4 and the header at 5.
        // The root, index 0, includes the carditem_discover_header layout into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_discover_header"},
            new int[] {5},
            new int[] {com.samsung.android.voc.R.layout.carditem_discover_header});
        // Null because no view here is looked up by id outside the tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback carries a source id from 1 to 4, which _internalCallbackOnClick maps to banner
     * index 0 to 3. The numbers in the field names do not follow that order.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    // General
    private long mDirtyFlags = -1L;
    public CarditemDiscoverBenefitCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the six tagged views into an array, which the
        // private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverBenefitCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: id 0, the header binding that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[4]
            , (com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) bindings[5]
            );
        // The tags were only needed by mapBindings to find these views, so they are cleared
        // afterwards.
        this.banner1.setTag(null);
        this.banner2.setTag(null);
        this.banner3.setTag(null);
        this.banner4.setTag(null);
        // Registers the header as a child binding, so its changes come back to this binding
        // through onFieldChange.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback23 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 3);
        // Sets up the first pending pass as a full rebind, so every view is written at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every block in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own flags, so it must be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then the header's, so a change that is
            // pending only in the included layout still counts.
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
        // Ids other than the two known ones return false, which tells the caller this layout has
        // no such variable.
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
        // Null is accepted; the next pass then hides all four banners and clears their images and
        // descriptions.
        this.mBenefitModel = BenefitModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the benefitModel property changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        // Null is accepted; realign then receives 0 and false.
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
        // Forwarded so the included header follows the same lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; any other id reports no change.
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
                    // 0x1 selects no block of executeBindings in this class. It only makes
                    // hasPendingBindings true and triggers a pass, which ends by running the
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
        // Flags are copied and cleared under the lock. A setter that runs during binding adds
        // fresh bits and requests another pass instead of having them wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean benefitModelIsShowBanner3 = false;
        java.lang.String benefitModelGetDescription2 = null;
        boolean benefitModelIsShowBanner0 = false;
        // Both variables are read once into locals, so the whole pass works with one model and one
        // order even if a setter runs in the meantime.
        com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;
        java.lang.String benefitModelGetDescription1 = null;
        boolean benefitModelIsShowBanner1 = false;
        java.lang.String benefitModelGetDescription0 = null;
        java.lang.String benefitModelGetDescription3 = null;
        boolean benefitModelIsShowBanner2 = false;
        boolean homeOrderApplyOrder = false;
        int homeOrderBenefitOrder = 0;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;
        int benefitModelIsShowBanner0Int0Int8 = 0;
        int benefitModelIsShowBanner1Int0Int8 = 0;
        int benefitModelIsShowBanner2Int0Int8 = 0;
        int benefitModelIsShowBanner3Int0Int8 = 0;


        // 0xa selects a new benefitModel (0x2) or a full rebind (0x8). With a null model all four
        // show flags stay false.
        if ((dirtyFlags & 0xaL) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.isShowBanner(3)
                    benefitModelIsShowBanner3 = benefitModel.isShowBanner(3);
                    // read benefitModel.getDescription(2)
                    benefitModelGetDescription2 = benefitModel.getDescription(2);
                    // read benefitModel.getDescription(1)
                    benefitModelGetDescription1 = benefitModel.getDescription(1);
                    // read benefitModel.isShowBanner(0)
                    benefitModelIsShowBanner0 = benefitModel.isShowBanner(0);
                    // read benefitModel.getDescription(0)
                    benefitModelGetDescription0 = benefitModel.getDescription(0);
                    // read benefitModel.isShowBanner(1)
                    benefitModelIsShowBanner1 = benefitModel.isShowBanner(1);
                    // read benefitModel.getDescription(3)
                    benefitModelGetDescription3 = benefitModel.getDescription(3);
                    // read benefitModel.isShowBanner(2)
                    benefitModelIsShowBanner2 = benefitModel.isShowBanner(2);
                }
            // The bit that matters per banner is the one tested further down. A shown index 3 adds
            // 0x2000, index 0 adds 0x8000, index 1 adds 0x80000 and index 2 adds 0x80; each gates
            // the getBannerImage read for that index.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner3) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner0) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner1) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden banner takes no space in the
            // layout.
            benefitModelIsShowBanner3Int0Int8 = ((benefitModelIsShowBanner3) ? 0 : (8));
            benefitModelIsShowBanner0Int0Int8 = ((benefitModelIsShowBanner0) ? 0 : (8));
            benefitModelIsShowBanner1Int0Int8 = ((benefitModelIsShowBanner1) ? 0 : (8));
            benefitModelIsShowBanner2Int0Int8 = ((benefitModelIsShowBanner2) ? 0 : (8));
        }
        java.lang.String BenefitModelGetBannerImage2 = null;
        java.lang.String BenefitModelGetBannerImage0 = null;
        java.lang.String BenefitModelGetBannerImage3 = null;
        java.lang.String BenefitModelGetBannerImage1 = null;
        // 0xc selects a new homeOrder (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                if (homeOrder != null) {
                    // read homeOrder.benefitOrder
                    homeOrderBenefitOrder = homeOrder.getBenefitOrder();
                    // read homeOrder.applyOrder
                    homeOrderApplyOrder = homeOrder.getApplyOrder();
                }
        }
        // getBannerImage is called only for a banner that is being shown. For example, if
        // isShowBanner(2) is false, 0x80 was never set and index 2's image is not read.
        if ((dirtyFlags & 0x80L) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.getBannerImage((int) 2)
                    BenefitModelGetBannerImage2 = benefitModel.getBannerImage((int) 2);
                }
        }
        if ((dirtyFlags & 0x8000L) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.getBannerImage((int) 0)
                    BenefitModelGetBannerImage0 = benefitModel.getBannerImage((int) 0);
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.getBannerImage((int) 3)
                    BenefitModelGetBannerImage3 = benefitModel.getBannerImage((int) 3);
                }
        }
        if ((dirtyFlags & 0x80000L) != 0) {



                if (benefitModel != null) {
                    // read benefitModel.getBannerImage((int) 1)
                    BenefitModelGetBannerImage1 = benefitModel.getBannerImage((int) 1);
                }
        }
        java.lang.String benefitModelGetBannerImage20 = null;
        java.lang.String benefitModelGetBannerImage00 = null;
        java.lang.String benefitModelGetBannerImage30 = null;
        java.lang.String benefitModelGetBannerImage10 = null;
        if ((dirtyFlags & 0xaL) != 0) {
            // A hidden banner gets a null image here rather than a stale one, so setAnimationImage
            // receives null for it.
            benefitModelGetBannerImage20 = ((benefitModelIsShowBanner2) ? (BenefitModelGetBannerImage2) : (null));
            benefitModelGetBannerImage30 = ((benefitModelIsShowBanner3) ? (BenefitModelGetBannerImage3) : (null));
            benefitModelGetBannerImage00 = ((benefitModelIsShowBanner0) ? (BenefitModelGetBannerImage0) : (null));
            benefitModelGetBannerImage10 = ((benefitModelIsShowBanner1) ? (BenefitModelGetBannerImage1) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {

                // Descriptions are set for all four banners, shown or not.
                this.banner1.setContentDescription(benefitModelGetDescription0);
                this.banner2.setContentDescription(benefitModelGetDescription1);
                this.banner3.setContentDescription(benefitModelGetDescription2);
                this.banner4.setContentDescription(benefitModelGetDescription3);
            }
            // api target 1

            this.banner1.setVisibility(benefitModelIsShowBanner0Int0Int8);
            com.samsung.android.voc.common.util.DataBindingUtil.setAnimationImage(this.banner1, benefitModelGetBannerImage00);
            this.banner2.setVisibility(benefitModelIsShowBanner1Int0Int8);
            com.samsung.android.voc.common.util.DataBindingUtil.setAnimationImage(this.banner2, benefitModelGetBannerImage10);
            this.banner3.setVisibility(benefitModelIsShowBanner2Int0Int8);
            com.samsung.android.voc.common.util.DataBindingUtil.setAnimationImage(this.banner3, benefitModelGetBannerImage20);
            this.banner4.setVisibility(benefitModelIsShowBanner3Int0Int8);
            com.samsung.android.voc.common.util.DataBindingUtil.setAnimationImage(this.banner4, benefitModelGetBannerImage30);
            // The header receives the same BenefitModel, possibly null, as its view-more model.
            // executeBindingsOn at the end then binds it in this same pass.
            this.header.setViewMoreModel(benefitModel);
        }
        // Only a full rebind attaches the listeners, so they are in place after the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.banner1.setOnClickListener(mCallback20);
            this.banner2.setOnClickListener(mCallback21);
            this.banner3.setOnClickListener(mCallback22);
            this.banner4.setOnClickListener(mCallback23);
        }
        // Passes the root ConstraintLayout together with HomeOrder's benefitOrder and applyOrder.
        // With no HomeOrder the defaults 0 and false are passed.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.samsung.android.voc.home.model.HomeOrderKt.realign(this.mboundView0, homeOrderBenefitOrder, homeOrderApplyOrder);
        }
        // Runs last, so the header binds the model that was handed to it just above.
        executeBindingsOn(header);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id n comes from the listener on banner n and calls clickBanner(n - 1, view). With
        // no model the click is dropped, and an unknown id does nothing.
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
