/*
 * Binds a single banner variable to the rounded image inside a constraint layout and tracks
 * pending work in a two-bit dirty mask. Bit 0x1 marks a new banner and bit 0x2 marks a full
 * invalidation. setBanner and invalidateAll each set their bit and request a rebind.
 * executeBindings then clears the mask and reloads the image if either bit was set.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout discover_banner_dummy_item: the banner's image in the rounded image view, as the full banner
 * row binds its own (no texts, no click).
 */
public class DiscoverBannerDummyItemBindingImpl extends DiscoverBannerDummyItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Every bit starts set, so a binding is pending until the constructor's invalidateAll narrows
     * the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DiscoverBannerDummyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of mapped views: the root at index 0 and the image at index 1, the
        // two slots the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DiscoverBannerDummyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            );
        this.bannerDummyLayout.setTag(null);
        this.bannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14 is the id of the "banner" variable, as in the full banner row's binding.
        if (14 == variableId) {
            setBanner((com.samsung.android.voc.api.care.home.Banner) variable);
            return true;
        }
        return false;
    }

    public void setBanner(@Nullable com.samsung.android.voc.api.care.home.Banner Banner) {
        this.mBanner = Banner;
        // The mask is changed under the lock because executeBindings reads and clears it under the
        // same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.api.care.home.Banner banner = mBanner;
        // The mask 0x3 covers both bits, so a new banner and a full invalidation both reload the
        // image; a null banner passes a null item.
        if ((dirtyFlags & 0x3L) != 0) {
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerImage(this.bannerImage,
                    banner != null ? banner.getBannerItem() : null);
        }
    }
}
