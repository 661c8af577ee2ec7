/*
 * Fills a banner item from a Banner. The image gets the banner item's picture and a click handler,
 * and each of the two text lines gets its text, colour, right-to-left flag and its own click
 * handler. setBanner stores the banner, sets bit 0x1 and requests a rebind, and executeBindings
 * acts when that bit or the full-refresh bit 0x2 is set. Values are read through a chain of null
 * checks, so a missing Banner, BannerTexts, top, bottom or BannerItem leaves the matching locals
 * at null, false or 0. Those defaults are still pushed into the views.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DiscoverBannerItemBindingImpl extends DiscoverBannerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The gradient and the Group have no binding expressions, so they are found by id at
        // indices 4 and 5. The four bound views take indices 0 to 3.
        sViewsWithIds.put(com.samsung.android.voc.R.id.bannerGradient, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.exceptImages, 5);
    }

    public DiscoverBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are 0 bannerLayout, 1 bannerImage, 2 topLineTextView, 3
        // bottomLineTextView, 4 bannerGradient and 5 exceptImages.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiscoverBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Tags are cleared only on the four views that carry bindings. The gradient and the Group,
        // which are looked up by id, are left untouched.
        this.bannerImage.setTag(null);
        this.bannerLayout.setTag(null);
        this.bottomLineTextView.setTag(null);
        this.topLineTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier bits. 0x2 still satisfies the 0x3 check, so the first
                // pass after construction binds even before setBanner is called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted, which is the id setBanner announces. Other ids return false and
        // nothing changes.
        if (14 == variableId) {
            setBanner((com.samsung.android.voc.api.care.home.Banner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBanner(@Nullable com.samsung.android.voc.api.care.home.Banner Banner) {
        this.mBanner = Banner;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setBanner during this pass
            // sets a new bit and causes another rebind, rather than being lost.
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.api.care.home.Banner banner = mBanner;
        java.lang.String bannerBannerTextsBottomColor = null;
        java.lang.String bannerBannerTextsTopColor = null;
        boolean bannerBannerTextsTopSaSSO = false;
        java.lang.String bannerBannerItemLinkUrl = null;
        java.lang.String bannerBannerTextsTopText = null;
        boolean bannerBannerTextsTopRtl = false;
        com.samsung.android.voc.api.care.home.BannerItem bannerBannerItem = null;
        java.lang.String bannerBannerTextsTopLinkUrl = null;
        boolean bannerBannerTextsBottomSaSSO = false;
        boolean bannerBannerTextsBottomRtl = false;
        java.lang.String bannerBannerTextsBottomText = null;
        java.lang.String bannerBannerTextsBottomLinkUrl = null;
        boolean bannerBannerItemSaSSO = false;
        // The id defaults to 0, like the null strings and false flags around it. Each value keeps
        // its default whenever a link in the chain below is null.
        long bannerBannerId = 0;
        java.lang.String bannerBannerItemBannerType = null;
        com.samsung.android.voc.api.care.home.BannerTexts bannerBannerTexts = null;
        com.samsung.android.voc.api.care.home.BannerText bannerBannerTextsTop = null;
        com.samsung.android.voc.api.care.home.BannerText bannerBannerTextsBottom = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: a Banner with a null bannerTexts but a set bannerItem still gives the
                // image its picture and click handler. Both text lines then receive null text,
                // null colour, rtl false and a click handler with a null link URL and saSSO false.
                if (banner != null) {
                    // read banner.bannerTexts
                    bannerBannerTexts = banner.getBannerTexts();
                    // read banner.bannerId
                    bannerBannerId = banner.getBannerId();
                    // read banner.bannerItem
                    bannerBannerItem = banner.getBannerItem();
                }


                if (bannerBannerTexts != null) {
                    // read banner.bannerTexts.top
                    bannerBannerTextsTop = bannerBannerTexts.getTop();
                    // read banner.bannerTexts.bottom
                    bannerBannerTextsBottom = bannerBannerTexts.getBottom();
                }


                // The item supplies the image's link URL and saSSO flag, plus the banner type that
                // all three click handlers share.
                if (bannerBannerItem != null) {
                    // read banner.bannerItem.saSSO
                    bannerBannerItemSaSSO = bannerBannerItem.getSaSSO();
                    // read banner.bannerItem.linkUrl
                    bannerBannerItemLinkUrl = bannerBannerItem.getLinkUrl();
                    // read banner.bannerItem.bannerType
                    bannerBannerItemBannerType = bannerBannerItem.getBannerType();
                }


                if (bannerBannerTextsTop != null) {
                    // read banner.bannerTexts.top.color
                    bannerBannerTextsTopColor = bannerBannerTextsTop.getColor();
                    // read banner.bannerTexts.top.rtl
                    bannerBannerTextsTopRtl = bannerBannerTextsTop.getRtl();
                    // read banner.bannerTexts.top.saSSO
                    bannerBannerTextsTopSaSSO = bannerBannerTextsTop.getSaSSO();
                    // read banner.bannerTexts.top.text
                    bannerBannerTextsTopText = bannerBannerTextsTop.getText();
                    // read banner.bannerTexts.top.linkUrl
                    bannerBannerTextsTopLinkUrl = bannerBannerTextsTop.getLinkUrl();
                }


                if (bannerBannerTextsBottom != null) {
                    // read banner.bannerTexts.bottom.saSSO
                    bannerBannerTextsBottomSaSSO = bannerBannerTextsBottom.getSaSSO();
                    // read banner.bannerTexts.bottom.text
                    bannerBannerTextsBottomText = bannerBannerTextsBottom.getText();
                    // read banner.bannerTexts.bottom.linkUrl
                    bannerBannerTextsBottomLinkUrl = bannerBannerTextsBottom.getLinkUrl();
                    // read banner.bannerTexts.bottom.color
                    bannerBannerTextsBottomColor = bannerBannerTextsBottom.getColor();
                    // read banner.bannerTexts.bottom.rtl
                    bannerBannerTextsBottomRtl = bannerBannerTextsBottom.getRtl();
                }
        }
        // This uses the same mask as the reads above, so the views are touched only in a pass that
        // filled the locals.
        if ((dirtyFlags & 0x3L) != 0) {
            // The image's click handler uses the BannerItem's link and saSSO. The two text lines
            // below each use the link and saSSO of their own BannerText, with the same banner id
            // and type.
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerImage(this.bannerImage, bannerBannerItem);
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerClickListener(this.bannerImage, bannerBannerId, bannerBannerItemBannerType, bannerBannerItemLinkUrl, bannerBannerItemSaSSO);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomLineTextView, bannerBannerTextsBottomText);
            com.samsung.android.voc.home.banner.BannerExtensionKt.bindBannerTextColor(this.bottomLineTextView, bannerBannerTextsBottomColor);
            // the bottom line uses its own text direction
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerTextRtl(this.bottomLineTextView, bannerBannerTextsBottomRtl);
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerClickListener(this.bottomLineTextView, bannerBannerId, bannerBannerItemBannerType, bannerBannerTextsBottomLinkUrl, bannerBannerTextsBottomSaSSO);
            // The top line repeats the bottom line's four calls, using the values read from
            // banner.bannerTexts.top.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topLineTextView, bannerBannerTextsTopText);
            com.samsung.android.voc.home.banner.BannerExtensionKt.bindBannerTextColor(this.topLineTextView, bannerBannerTextsTopColor);
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerTextRtl(this.topLineTextView, bannerBannerTextsTopRtl);
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerClickListener(this.topLineTextView, bannerBannerId, bannerBannerItemBannerType, bannerBannerTextsTopLinkUrl, bannerBannerTextsTopSaSSO);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}
