/*
 * Binds a card of four banner images and an included header to a BenefitModel and a HomeOrder.
 * Each setter records a bit in mDirtyFlags (0x1 header field, 0x2 benefit model, 0x4 home order,
 * 0x8 full invalidate) and requests a rebind. executeBindings later takes those bits, derives more
 * bits from each banner's show flag, and then pushes visibility, images, descriptions and the
 * card's position into the views. The four click listeners are attached once and read
 * mBenefitModel when a click happens, so replacing the model needs no new listeners. The included
 * header is invalidated, given the lifecycle owner and the same model along with this binding, and
 * its own bindings run last.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.home.model.HomeOrderKt;

public class CarditemDiscoverBenefitCardBindingSw520dpImpl extends CarditemDiscoverBenefitCardBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 is the root, 1 to 4 are the banners, and 5 is the included header
        // layout attached under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"carditem_discover_header"},
                new int[] {5},
                new int[] { R.layout.carditem_discover_header});
        // No view is looked up by id alone; every bound view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback carries a source id from 1 to 4 (banner1 to banner4), and
     * _internalCallbackOnClick turns that id into banner index id minus one.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public CarditemDiscoverBenefitCardBindingSw520dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a six-slot array, which the private
        // constructor then splits into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverBenefitCardBindingSw520dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the included header.
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[4]
            , (com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) bindings[5]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.banner1.setTag(null);
        this.banner2.setTag(null);
        this.banner3.setTag(null);
        this.banner4.setTag(null);
        // Registering the header lets its property changes reach onFieldChange as local field 0.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 2);
        // The first pass needs the 0x8 bit, because the click listeners are attached only under
        // that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of OR-ing it in; every section of executeBindings then runs,
                // either because its mask contains 0x8 or through bits derived from it.
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so anything waiting on this binding
        // also waits for the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 routes to setBenefitModel and id 61 to setHomeOrder. Any other id returns false,
        // telling the caller that this layout has no such variable, and a value of the wrong type
        // fails the cast.
        if (15 == variableId) {
            setBenefitModel((com.samsung.android.voc.home.model.BenefitModel) variable);
        }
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
        // The field is stored before the bit is set, and executeBindings reads the field when it
        // runs, so after several sets between frames only the latest model is bound.
        this.mBenefitModel = BenefitModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        // Same pattern as setBenefitModel, but with bit 0x4, which only the realign step and the
        // order reads test.
        this.mHomeOrder = HomeOrder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header follows the same lifecycle owner, so its observers live as long as this
        // binding's observers.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the header) is observed; any other id returns false and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.samsung.android.voc.databinding.CarditemDiscoverHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the header sets bit 0x1. No section below tests that bit, but
            // returning true still leads to a pass that ends in executeBindingsOn(header).
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int homeOrderBenefitOrder = 0;
        java.lang.String benefitModelBannerImage3 = null;
        int banner1Visibility = 0;
        int banner2Visibility = 0;
        int banner3Visibility = 0;
        int banner4Visibility = 0;
        int banner2VisibleOrInvisible = 0;
        int banner4VisibleOrInvisible = 0;
        boolean homeOrderApplyOrder = false;
        java.lang.String benefitModelBannerImage2 = null;
        java.lang.String benefitModelBannerImage1 = null;
        com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;
        java.lang.String benefitModelBannerImage4 = null;
        java.lang.String benefitModelDescriptionInt2 = null;
        java.lang.String benefitModelDescriptionInt0 = null;
        java.lang.String benefitModelDescriptionInt1 = null;
        java.lang.String benefitModelDescriptionInt3 = null;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;
        boolean benefitModelIsShowBannerInt0 = false;
        boolean benefitModelIsShowBannerInt2 = false;
        boolean benefitModelIsShowBannerInt1 = false;
        boolean benefitModelIsShowBannerInt3 = false;

        // 0xa means the benefit model changed (0x2) or a full invalidate (0x8). With a null model
        // every show flag stays false, so all four banners end GONE with null images and null
        // descriptions.
        if ((dirtyFlags & 0xaL) != 0) {
            if (benefitModel != null) {
                // read benefitModel.isShowBanner(3)
                benefitModelIsShowBannerInt3 = benefitModel.isShowBanner(3);
                // read benefitModel.getDescription(2)
                benefitModelDescriptionInt2 = benefitModel.getDescription(2);
                // read benefitModel.getDescription(1)
                benefitModelDescriptionInt1 = benefitModel.getDescription(1);
                // read benefitModel.isShowBanner(0)
                benefitModelIsShowBannerInt0 = benefitModel.isShowBanner(0);
                // read benefitModel.getDescription(0)
                benefitModelDescriptionInt0 = benefitModel.getDescription(0);
                // read benefitModel.isShowBanner(1)
                benefitModelIsShowBannerInt1 = benefitModel.isShowBanner(1);
                // read benefitModel.getDescription(3)
                benefitModelDescriptionInt3 = benefitModel.getDescription(3);
                // read benefitModel.isShowBanner(2)
                benefitModelIsShowBannerInt2 = benefitModel.isShowBanner(2);
            }

            if((dirtyFlags & 0x2000L) != 0) {
                if(benefitModelIsShowBannerInt3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBannerInt3) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Banner index 0's show flag decides two bits: 0x200 lets banner2's
            // visible-or-invisible value be computed, and 0x80000 lets banner1's image be read.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBannerInt0) {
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
                if(benefitModelIsShowBannerInt1) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // If banner index 1 is shown, bit 0x800000 lets banner2's image be read.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBannerInt1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // If banner index 2 is shown, 0x80 lets banner3's image be read and 0x2000 lets
            // banner4's visible-or-invisible value be computed.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBannerInt2) {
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

            // Banners 1 and 3 depend only on their own flag: VISIBLE or GONE.
            banner1Visibility = ((benefitModelIsShowBannerInt0) ? (View.VISIBLE) : (View.GONE));
            banner3Visibility = ((benefitModelIsShowBannerInt2) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xc means the home order changed or a full invalidate. A null HomeOrder leaves order 0
        // and apply false for realign.
        if ((dirtyFlags & 0xcL) != 0) {
                if(homeOrder != null) {
                    // read homeOrder.benefitOrder
                    homeOrderBenefitOrder = homeOrder.getBenefitOrder();
                    // read homeOrder.applyOrder
                    homeOrderApplyOrder = homeOrder.getApplyOrder();
                }
        }
        // Banner4 becomes INVISIBLE, not GONE, when its flag is false, so it keeps its space next
        // to a shown banner3.
        if ((dirtyFlags & 0x2000L) != 0) {
            banner4VisibleOrInvisible = ((benefitModelIsShowBannerInt3) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Each image is fetched only when its derived bit says the banner is shown, so hidden
        // banners cause no image reads.
        if ((dirtyFlags & 0x80000L) != 0) {

                if(benefitModel != null) {
                    // read benefitModel.getBannerImage(0)
                    benefitModelBannerImage1 = benefitModel.getBannerImage(0);
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if(benefitModel != null) {
                    // read benefitModel.getBannerImage(2)
                    benefitModelBannerImage3 = benefitModel.getBannerImage(2);
                }
        }
        if ((dirtyFlags & 0x800000L) != 0) {

                if(benefitModel != null) {
                    // read benefitModel.getBannerImage(1)
                    benefitModelBannerImage2 = benefitModel.getBannerImage(1);
                }
        }
        if ((dirtyFlags & 0x20000L) != 0) {

                if(benefitModel != null) {
                    // read benefitModel.getBannerImage(3)
                    benefitModelBannerImage4 = benefitModel.getBannerImage(3);
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Like banner4, banner2 keeps its space as INVISIBLE when its flag is false but
            // banner1 is shown.
            banner2VisibleOrInvisible = ((benefitModelIsShowBannerInt1) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Example with show flags (true, false, false, true): banner1 is VISIBLE, banner2
        // INVISIBLE, banner3 GONE, and banner4 GONE despite its own flag, because banner4 follows
        // banner3's flag. The images for banners 2 and 3 become null, while banner4 keeps its
        // image.
        if ((dirtyFlags & 0xaL) != 0) {
            if(!benefitModelIsShowBannerInt2) {
                // A hidden banner gets a null image source instead of the model's value.
                benefitModelBannerImage3 = null;
            }
            if(benefitModelIsShowBannerInt0) {
                banner2Visibility = banner2VisibleOrInvisible;
            }
            else {
                banner2Visibility = View.GONE;
            }
            if(benefitModelIsShowBannerInt2) {
                banner4Visibility = banner4VisibleOrInvisible;
            }
            else {
                banner4Visibility = View.GONE;
            }
            if(!benefitModelIsShowBannerInt3) {
                benefitModelBannerImage4 = null;
            }
            if(!benefitModelIsShowBannerInt0) {
                benefitModelBannerImage1 = null;
            }
            if(!benefitModelIsShowBannerInt1) {
                benefitModelBannerImage2 = null;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // setContentDescription exists only from API level 4, so older platforms skip it.
            if (getBuildSdkInt() >= 4) {
                this.banner1.setContentDescription(benefitModelDescriptionInt0);
                this.banner2.setContentDescription(benefitModelDescriptionInt1);
                this.banner3.setContentDescription(benefitModelDescriptionInt2);
                this.banner4.setContentDescription(benefitModelDescriptionInt3);
            }
            this.banner1.setVisibility(banner1Visibility);
            DataBindingUtil.setAnimationImage(this.banner1, benefitModelBannerImage1);
            this.banner2.setVisibility(banner2Visibility);
            DataBindingUtil.setAnimationImage(this.banner2, benefitModelBannerImage2);
            this.banner3.setVisibility(banner3Visibility);
            DataBindingUtil.setAnimationImage(this.banner3, benefitModelBannerImage3);
            this.banner4.setVisibility(banner4Visibility);
            DataBindingUtil.setAnimationImage(this.banner4, benefitModelBannerImage4);
            // The header receives the same model as the banners.
            this.header.setViewMoreModel(benefitModel);
        }
        // Listeners are attached only on a full invalidate; they look up the model when clicked
        // instead of keeping a copy.
        if ((dirtyFlags & 0x8L) != 0) {
            this.banner1.setOnClickListener(this.mCallback8);
            this.banner2.setOnClickListener(this.mCallback9);
            this.banner3.setOnClickListener(this.mCallback10);
            this.banner4.setOnClickListener(this.mCallback11);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Repositions the root according to the HomeOrder's benefit order and apply flag.
            HomeOrderKt.realign(this.mboundView0, homeOrderBenefitOrder, homeOrderApplyOrder);
        }
        // Runs the header's pending bindings after its model has been set above.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // benefitModel
        com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;
        // benefitModel != null
        boolean benefitModelJavaLangObjectNull = false;
        // benefitModel
        benefitModelJavaLangObjectNull = (benefitModel) != (null);
        // mBenefitModel is read once into a local, so the null check and the call use the same
        // model. Source id n clicks banner index n minus one, and a click with no model is
        // ignored.
        switch(sourceId)
        {
            case 4: {
                if(benefitModelJavaLangObjectNull) {
                    benefitModel.clickBanner(3, callbackArg_0);
                }
                break;
            }
            case 1: {
                if(benefitModelJavaLangObjectNull) {
                    benefitModel.clickBanner(0, callbackArg_0);
                }
                break;
            }
            case 3: {
                if(benefitModelJavaLangObjectNull) {
                    benefitModel.clickBanner(2, callbackArg_0);
                }
                break;
            }
            case 2: {
                if(benefitModelJavaLangObjectNull) {
                    benefitModel.clickBanner(1, callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
