/*
 * Binds a card of four banner image views and an included sub-header to a BenefitModel and a
 * HomeOrder. The setters store a value, set a bit in mDirtyFlags under the object lock and request
 * a rebind. executeBindings later takes those bits under the same lock and uses them to choose
 * what to recompute: 0x2 for the model, 0x4 for the order, 0x8 for everything and 0x1 for a header
 * change. Banner visibility, images and content descriptions come from the model's per-index
 * queries, and the root layout is realigned from the order. Banner clicks reach
 * _internalCallbackOnClick, which passes the banner's zero-based index and view to the model's
 * clickBanner.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.home.HomeBindingAdapterKt;

/**
 * Implements the click Listener interface so that the four per-banner listeners built in the
 * constructor call back into this binding.
 */
public class CarditemExploreBenefitLayoutBindingLandImpl extends CarditemExploreBenefitLayoutBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single include: the fragment_explore_sub_header binding sits in slot 5 of the
     * six-slot array, under the view in slot 0, and the third array gives its layout id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone, so mapBindings gets no extra ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_explore_sub_header"},
            new int[] {5},
            new int[] {2131558649});
        sViewsWithIds = null;
    }
    /**
     * Root card view from slot 0; it is passed to HomeBindingAdapterKt.realign whenever the order
     * or everything is dirty.
     */
    @NonNull
    private final com.samsung.android.voc.common.widget.RoundedConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Together with mCallback8, one listener per banner. Each is created once in the constructor
     * and attached only on a full rebind (bit 0x8).
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks root and fills six slots: 0 is the root, 1 to 4 are the banners and 5 is
     * the header. The private constructor casts each slot to its type.
     */
    public CarditemExploreBenefitLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarditemExploreBenefitLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the header binding, so its
        // changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[4]
            , (FragmentExploreSubHeaderBinding) bindings[5]
            );
        // Clears the tags mapBindings matched on, and setRootTag then links root to this binding.
        this.banner1.setTag(null);
        this.banner2.setTag(null);
        this.banner3.setTag(null);
        this.banner4.setTag(null);
        this.mboundView0 = (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 2);
        // The second argument matches the case labels in _internalCallbackOnClick: ids 1 to 4 go
        // to banner1 to banner4 and to clickBanner indexes 0 to 3.
        mCallback10 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view and listener field is assigned, so the first pass sets all
        // properties and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of OR-ing. Because 0x8 falls inside the masks 0xa, 0xc
     * and 0x8, the next executeBindings recomputes every property. The header is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while any own dirty bit is set or the header still has work. The lock guards only
     * the flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The ids 14 and 53 are the ones the setters pass to notifyPropertyChanged. Any other id
     * returns false and changes nothing. A value of the wrong type throws ClassCastException at
     * the cast, while null reaches the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setBenefitModel((com.samsung.android.voc.home.model.BenefitModel) variable);
        }
        else if (53 == variableId) {
            setHomeOrder((com.samsung.android.voc.home.model.HomeOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 under the lock, so a concurrent executeBindings either picks it up now or on
     * the next pass. Views change only when executeBindings runs, not here.
     */
    @Override
    public void setBenefitModel(@Nullable com.samsung.android.voc.home.model.BenefitModel BenefitModel) {
        this.mBenefitModel = BenefitModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is read only by the order blocks (mask 0xc), so an order change leaves the banners
     * untouched.
     */
    @Override
    public void setHomeOrder(@Nullable com.samsung.android.voc.home.model.HomeOrder HomeOrder) {
        this.mHomeOrder = HomeOrder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included header so both bindings observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header binding; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((FragmentExploreSubHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true. No mask in executeBindings includes 0x1, so
     * its effect is the rebind pass, which ends by binding the header.
     */
    private boolean onChangeHeader(FragmentExploreSubHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the flags inside one lock, so changes made during binding land in
     * mDirtyFlags for the next pass. Model and order are read into locals once, so the whole pass
     * uses one snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String banner1Description = null;
        java.lang.String banner2Description = null;
        java.lang.String banner3Description = null;
        java.lang.String banner4Description = null;
        boolean benefitModelIsShowBanner0 = false;
        boolean benefitModelIsShowBanner1 = false;
        boolean benefitModelIsShowBanner2 = false;
        boolean benefitModelIsShowBanner3 = false;
        // 0 equals View.VISIBLE, so a visibility that no later branch overrides means shown.
        int banner1Visibility = 0;
        int banner2Visibility = 0;
        int banner2ContentVisibility = 0;
        int banner3Visibility = 0;
        int banner4Visibility = 0;
        java.lang.String banner1Image = null;
        java.lang.String banner2Image = null;
        java.lang.String banner3Image = null;
        java.lang.String banner4Image = null;
        boolean homeOrderApplyOrder = false;
        int homeOrderBenefitOrder = 0;
        com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;
        com.samsung.android.voc.home.model.HomeOrder homeOrder = mHomeOrder;

        // Mask 0xa means the model changed (0x2) or a full rebind (0x8). With a null model, every
        // show flag stays false and every description null, so all four banners end up GONE with
        // no image.
        if ((dirtyFlags & 0xaL) != 0) {


                if (benefitModel != null) {
                    // read benefitModel.showBanner
                    benefitModelIsShowBanner3 = benefitModel.isShowBanner(3);
                    // read benefitModel.description
                    banner3Description = benefitModel.getDescription(2);
                    // read benefitModel.description
                    banner2Description = benefitModel.getDescription(1);
                    // read benefitModel.showBanner
                    benefitModelIsShowBanner0 = benefitModel.isShowBanner(0);
                    // read benefitModel.description
                    banner1Description = benefitModel.getDescription(0);
                    // read benefitModel.showBanner
                    benefitModelIsShowBanner1 = benefitModel.isShowBanner(1);
                    // read benefitModel.description
                    banner4Description = benefitModel.getDescription(3);
                    // read benefitModel.showBanner
                    benefitModelIsShowBanner2 = benefitModel.isShowBanner(2);
                }
            if((dirtyFlags & 0x2000L) != 0) {
                if(benefitModelIsShowBanner3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // 0x20000 lets the image step below load banner4's image.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner3) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // 0x80000 gates loading banner1's image, and 0x200 turns on the rule that can make
            // banner2 INVISIBLE.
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
            // 0x800000 gates loading banner2's image.
            if((dirtyFlags & 0xaL) != 0) {
                if(benefitModelIsShowBanner1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // 0x80 gates banner3's image, and 0x2000 turns on the banner4 INVISIBLE rule further
            // down.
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
                // banner1 and banner3 follow their own show flag directly, as VISIBLE or GONE.
                if(benefitModelIsShowBanner0) {
                    banner1Visibility = View.VISIBLE;
                } else {
                    banner1Visibility = View.GONE;
                }
                if(benefitModelIsShowBanner2) {
                    banner3Visibility = View.VISIBLE;
                } else {
                    banner3Visibility = View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {


                // With a null order, realign is called with order 0 and applyOrder false.
                if (homeOrder != null) {
                    // read homeOrder.benefitOrder
                    homeOrderBenefitOrder = homeOrder.getBenefitOrder();
                    // read homeOrder.applyOrder
                    homeOrderApplyOrder = homeOrder.getApplyOrder();
                }
        }
        // banner4 keeps its place (INVISIBLE) while banner3 is shown
        if ((dirtyFlags & 0x2000L) != 0) {
            // Reached only while banner3 is shown (0x2000). banner4 stays at 0 (VISIBLE) if it is
            // shown itself, and becomes INVISIBLE otherwise.
            if (!benefitModelIsShowBanner3) {
                banner4Visibility = View.INVISIBLE;
            }
        }
        // Each image is fetched only when its gating bit was set above, and only from a non-null
        // model.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (benefitModel != null) {
                banner1Image = benefitModel.getBannerImage(0);
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (benefitModel != null) {
                banner3Image = benefitModel.getBannerImage(2);
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            if (benefitModel != null) {
                banner2Image = benefitModel.getBannerImage(1);
            }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            if (benefitModel != null) {
                banner4Image = benefitModel.getBannerImage(3);
            }
        }
        // banner2 keeps its place (INVISIBLE) while banner1 is shown
        if ((dirtyFlags & 0x200L) != 0) {
            // Reached only while banner1 is shown (0x200). banner2 keeps 0 (VISIBLE) if it is
            // shown, and becomes INVISIBLE if not.
            if (!benefitModelIsShowBanner1) {
                banner2ContentVisibility = View.INVISIBLE;
            }
        }
        // Settles each banner's final state. For show flags [true, false, true, false]: banner1
        // VISIBLE, banner2 INVISIBLE, banner3 VISIBLE, banner4 INVISIBLE, and only banner1 and
        // banner3 get images. If banner1 is hidden, banner2 is GONE whatever its own flag is.
        if ((dirtyFlags & 0xaL) != 0) {
            if (!benefitModelIsShowBanner2) {
                banner3Image = null;
            }
            banner2Visibility = benefitModelIsShowBanner0 ? banner2ContentVisibility : View.GONE;
            if (!benefitModelIsShowBanner2) {
                banner4Visibility = View.GONE;
            }
            if (!benefitModelIsShowBanner3) {
                banner4Image = null;
            }
            // Every banner whose own show flag is false is passed a null image.
            if (!benefitModelIsShowBanner0) {
                banner1Image = null;
            }
            if (!benefitModelIsShowBanner1) {
                banner2Image = null;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null model the descriptions are null, which replaces any earlier text on the
            // views.
            if (getBuildSdkInt() >= 4) {
                this.banner1.setContentDescription(banner1Description);
                this.banner2.setContentDescription(banner2Description);
                this.banner3.setContentDescription(banner3Description);
                this.banner4.setContentDescription(banner4Description);
            }
            this.banner1.setVisibility(banner1Visibility);
            DataBindingUtil.setAnimationImage(this.banner1, banner1Image);
            this.banner2.setVisibility(banner2Visibility);
            DataBindingUtil.setAnimationImage(this.banner2, banner2Image);
            this.banner3.setVisibility(banner3Visibility);
            DataBindingUtil.setAnimationImage(this.banner3, banner3Image);
            this.banner4.setVisibility(banner4Visibility);
            DataBindingUtil.setAnimationImage(this.banner4, banner4Image);
            // The header receives the model even when it is null.
            this.header.setViewMoreModel(benefitModel);
        }
        // Later model swaps need no new listeners, because the click handler reads mBenefitModel
        // at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.banner1.setOnClickListener(mCallback7);
            this.banner2.setOnClickListener(mCallback8);
            this.banner3.setOnClickListener(mCallback9);
            this.banner4.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            HomeBindingAdapterKt.realign(this.mboundView0, homeOrderBenefitOrder, homeOrderApplyOrder);
        }
        // Runs on every pass, so any pending header bindings are applied right after this card's
        // views.
        executeBindingsOn(header);
    }

    /**
     * Maps sourceId n to clickBanner(n - 1, view), so ids 1 to 4 give indexes 0 to 3. Each case
     * reads mBenefitModel once, so the null check and the call see the same model. A null model
     * makes the click a no-op, and unknown ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // benefitModel
                com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;
                // benefitModel.clickBanner(1, view)
                // benefitModel != null
                boolean benefitModelJavaLangObjectNull = false;

                benefitModelJavaLangObjectNull = (benefitModel) != (null);
                if (benefitModelJavaLangObjectNull) {


                    benefitModel.clickBanner(1, callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // benefitModel
                com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;
                // benefitModel.clickBanner(3, view)
                // benefitModel != null
                boolean benefitModelJavaLangObjectNull = false;

                benefitModelJavaLangObjectNull = (benefitModel) != (null);
                if (benefitModelJavaLangObjectNull) {


                    benefitModel.clickBanner(3, callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // benefitModel
                com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;
                // benefitModel.clickBanner(2, view)
                // benefitModel != null
                boolean benefitModelJavaLangObjectNull = false;

                benefitModelJavaLangObjectNull = (benefitModel) != (null);
                if (benefitModelJavaLangObjectNull) {


                    benefitModel.clickBanner(2, callbackArg_0);
                }
                break;
            }
            // banner1's case, index 0.
            case 1: {
                // localize variables for thread safety
                // benefitModel
                com.samsung.android.voc.home.model.BenefitModel benefitModel = mBenefitModel;

                boolean benefitModelJavaLangObjectNull = false;
                benefitModelJavaLangObjectNull = (benefitModel) != (null);
                if (benefitModelJavaLangObjectNull) {


                    benefitModel.clickBanner(0, callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
