/*
 * Binds a BenefitModel and a HomeOrder to a card of four banners plus an included header. The
 * setters set dirty bits and request a rebind. executeBindings takes those bits, works out each
 * banner's visibility, description and image from the model, passes the order to realign when it
 * changes, and then runs the header's own bindings. Banner clicks come through four
 * OnClickListener callbacks, and their source ids 1 to 4 are passed to the model at click time as
 * banner indexes 0 to 3.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.common.widget.RoundedConstraintLayout;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.home.HomeBindingAdapterKt;
import com.samsung.android.voc.home.model.BenefitModel;
import com.samsung.android.voc.home.model.HomeOrder;

public class CarditemExploreBenefitLayoutBindingImpl extends CarditemExploreBenefitLayoutBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 is the header, 2 the benefit model, 4 the home order and 8 a full rebind. Higher
     * bits are set inside executeBindings to record which branch each banner took. Starting at -1
     * makes the first pass rebind everything.
     */
    private long mDirtyFlags = -1;
    private final RoundedConstraintLayout mboundView0;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;

    static {
        // Six mapped slots. The header layout is included in the root (slot 0) and its binding
        // lands in slot 5.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        // 2131558649 is the layout id of fragment_explore_sub_header
        includedLayouts.setIncludes(0, new String[]{"fragment_explore_sub_header"}, new int[]{5}, new int[]{2131558649});
        sViewsWithIds = null;
    }

    public CarditemExploreBenefitLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CarditemExploreBenefitLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Local field count 1 is the header, watched as field 0. Slots 1 to 4 are the banners in
        // order.
        super(dataBindingComponent, view, 1, (RoundImageView) bindings[1], (RoundImageView) bindings[2], (RoundImageView) bindings[3], (RoundImageView) bindings[4], (FragmentExploreSubHeaderBinding) bindings[5]);
        this.banner1.setTag((Object) null);
        this.banner2.setTag((Object) null);
        this.banner3.setTag((Object) null);
        this.banner4.setTag((Object) null);
        RoundedConstraintLayout roundedConstraintLayout = (RoundedConstraintLayout) bindings[0];
        // The root is kept so that realign can reorder it.
        this.mboundView0 = roundedConstraintLayout;
        roundedConstraintLayout.setTag((Object) null);
        setRootTag(view);
        // The callback id, not the order of creation, decides which banner a click reports: id 1
        // is banner1, through id 4 for banner4.
        this.mCallback15 = new OnClickListener(this, 3);
        this.mCallback13 = new OnClickListener(this, 1);
        this.mCallback16 = new OnClickListener(this, 4);
        this.mCallback14 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind also invalidates the header, so both refresh together.
            this.mDirtyFlags = 8;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if this binding or the included header still has work.
        return this.header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 14 selects the model and id 53 the order. Any other id returns false, meaning the
        // variable was not taken.
        if (14 == variableId) {
            setBenefitModel((BenefitModel) variable);
        } else if (53 != variableId) {
            return false;
        } else {
            setHomeOrder((HomeOrder) variable);
        }
        return true;
    }

    @Override
    public void setBenefitModel(BenefitModel benefitModel) {
        this.mBenefitModel = benefitModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHomeOrder(HomeOrder homeOrder) {
        this.mHomeOrder = homeOrder;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed. A change with field id 0 sets bit 1.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeader((FragmentExploreSubHeaderBinding) object, fieldId);
    }

    private boolean onChangeHeader(FragmentExploreSubHeaderBinding fragmentExploreSubHeaderBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean showBanner1;
        boolean showBanner2;
        boolean showBanner3;
        boolean showBanner4;
        String description1;
        String description2;
        String description3;
        String description4;
        int visibility1;
        int visibility2;
        int visibility3;
        int visibility4;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking the bits and zeroing them under the lock means any change made during this
            // pass starts another rebind.
            this.mDirtyFlags = 0;
        }
        BenefitModel benefitModel = this.mBenefitModel;
        HomeOrder homeOrder = this.mHomeOrder;
        // Mask 10 is the model bit or the full-rebind bit.
        long modelDirty = dirtyFlags & 10;
        if (modelDirty != 0) {
            // A null model hides all four banners and clears their descriptions.
            if (benefitModel != null) {
                showBanner4 = benefitModel.isShowBanner(3);
                description3 = benefitModel.getDescription(2);
                description2 = benefitModel.getDescription(1);
                showBanner1 = benefitModel.isShowBanner(0);
                description1 = benefitModel.getDescription(0);
                showBanner2 = benefitModel.isShowBanner(1);
                description4 = benefitModel.getDescription(3);
                showBanner3 = benefitModel.isShowBanner(2);
            } else {
                showBanner1 = false;
                showBanner2 = false;
                showBanner3 = false;
                showBanner4 = false;
                description1 = null;
                description2 = null;
                description3 = null;
                description4 = null;
            }
            if (modelDirty != 0) {
                // Each showBanner picks one of two bit pairs, and the shown branch sets the bit
                // that later allows that banner's image to be read. For example, showBanner4 true
                // adds 8192, which gates getBannerImage(3).
                dirtyFlags = showBanner4 ? dirtyFlags | 8192 | 131072 : dirtyFlags | 4096 | 65536;
            }
            if ((dirtyFlags & 10) != 0) {
                dirtyFlags = showBanner1 ? dirtyFlags | 2048 | 32768 : dirtyFlags | 1024 | 16384;
            }
            if ((dirtyFlags & 10) != 0) {
                dirtyFlags = showBanner2 ? dirtyFlags | 512 | 524288 : dirtyFlags | 256 | 262144;
            }
            if ((dirtyFlags & 10) != 0) {
                dirtyFlags = showBanner3 ? dirtyFlags | 32 | 128 : dirtyFlags | 16 | 64;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            visibility4 = showBanner4 ? 0 : 8;
            visibility1 = showBanner1 ? 0 : 8;
            visibility2 = showBanner2 ? 0 : 8;
            visibility3 = showBanner3 ? 0 : 8;
        } else {
            showBanner1 = false;
            showBanner2 = false;
            showBanner3 = false;
            showBanner4 = false;
            visibility1 = 0;
            visibility2 = 0;
            visibility3 = 0;
            visibility4 = 0;
            description1 = null;
            description2 = null;
            description3 = null;
            description4 = null;
        }
        // Mask 12 is the order bit or the full-rebind bit. A null HomeOrder falls back to order 0
        // with applyOrder false.
        long orderDirty = dirtyFlags & 12;
        int benefitOrder;
        boolean applyOrder;
        if (orderDirty == 0 || homeOrder == null) {
            benefitOrder = 0;
            applyOrder = false;
        } else {
            benefitOrder = homeOrder.getBenefitOrder();
            applyOrder = homeOrder.getApplyOrder();
        }
        // An image is read only when its branch bit was set above and the model is not null.
        String bannerImage1 = (dirtyFlags & 32768) != 0 ? benefitModel != null ? benefitModel.getBannerImage(0) : null : null;
        String bannerImage3 = (dirtyFlags & 128) != 0 ? benefitModel != null ? benefitModel.getBannerImage(2) : null : null;
        String bannerImage2 = (dirtyFlags & 524288) != 0 ? benefitModel != null ? benefitModel.getBannerImage(1) : null : null;
        String bannerImage4 = (dirtyFlags & 8192) != 0 ? benefitModel != null ? benefitModel.getBannerImage(3) : null : null;
        long bindModel = dirtyFlags & 10;
        // A hidden banner is handed a null image even if one was read.
        if (bindModel != 0) {
            if (!showBanner3) {
                bannerImage3 = null;
            }
            if (!showBanner4) {
                bannerImage4 = null;
            }
            if (!showBanner1) {
                bannerImage1 = null;
            }
            if (!showBanner2) {
                bannerImage2 = null;
            }
        } else {
            bannerImage1 = null;
            bannerImage2 = null;
            bannerImage3 = null;
            bannerImage4 = null;
        }
        if (bindModel != 0) {
            // Content descriptions are set only when getBuildSdkInt reports 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.banner1.setContentDescription(description1);
                this.banner2.setContentDescription(description2);
                this.banner3.setContentDescription(description3);
                this.banner4.setContentDescription(description4);
            }
            this.banner1.setVisibility(visibility1);
            DataBindingUtil.setAnimationImage(this.banner1, bannerImage1);
            this.banner2.setVisibility(visibility2);
            DataBindingUtil.setAnimationImage(this.banner2, bannerImage2);
            this.banner3.setVisibility(visibility3);
            DataBindingUtil.setAnimationImage(this.banner3, bannerImage3);
            this.banner4.setVisibility(visibility4);
            DataBindingUtil.setAnimationImage(this.banner4, bannerImage4);
            // The header receives the same BenefitModel on each model or full rebind.
            this.header.setViewMoreModel(benefitModel);
        }
        // Listeners are attached only on a full rebind. The callbacks read mBenefitModel when
        // clicked, so later model changes need no new listener.
        if ((dirtyFlags & 8) != 0) {
            this.banner1.setOnClickListener(this.mCallback13);
            this.banner2.setOnClickListener(this.mCallback14);
            this.banner3.setOnClickListener(this.mCallback15);
            this.banner4.setOnClickListener(this.mCallback16);
        }
        if (orderDirty != 0) {
            // Passes the root layout, the benefit order and applyOrder to realign whenever the
            // order or a full rebind is pending.
            HomeBindingAdapterKt.realign(this.mboundView0, benefitOrder, applyOrder);
        }
        // Runs the header's pending bindings last, after it has received the model.
        executeBindingsOn(this.header);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean hasModel = false;
        // Source ids 1 to 4 map to banner indexes 0 to 3. An unknown id or a null model does
        // nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        BenefitModel benefitModel = this.mBenefitModel;
                        if (benefitModel != null) {
                            hasModel = true;
                        }
                        if (hasModel) {
                            // For example, a click on banner4 (id 4) calls clickBanner(3, view)
                            // with the clicked view.
                            benefitModel.clickBanner(3, view);
                            return;
                        }
                        return;
                    }
                    return;
                }
                BenefitModel benefitModel2 = this.mBenefitModel;
                if (benefitModel2 != null) {
                    hasModel = true;
                }
                if (hasModel) {
                    benefitModel2.clickBanner(2, view);
                }
            } else {
                BenefitModel benefitModel3 = this.mBenefitModel;
                if (benefitModel3 != null) {
                    hasModel = true;
                }
                if (hasModel) {
                    benefitModel3.clickBanner(1, view);
                }
            }
        } else {
            BenefitModel benefitModel4 = this.mBenefitModel;
            if (benefitModel4 != null) {
                hasModel = true;
            }
            if (hasModel) {
                benefitModel4.clickBanner(0, view);
            }
        }
    }
}
