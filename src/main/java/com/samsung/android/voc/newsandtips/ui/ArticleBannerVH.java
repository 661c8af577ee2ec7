/*
 * Binds a banner article row. It looks up the item's category in the adapter's category list and
 * loads the banner image through the adapter's request manager. Clicks and likes reach the shared
 * click publisher through the base class and are also written to the usability log.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ListitemArticleBannerBinding;
import com.samsung.android.voc.newsandtips.vo.ArticleBanner;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

class ArticleBannerVH extends ArticleViewHolder<ListitemArticleBannerBinding, ArticleBanner> {
    ArticleBanner banner;
    ArticleCategory category;

    ArticleBannerVH(ListitemArticleBannerBinding binding) {
        super(binding);
    }

    @Override
    public void onLikeClicked(View v) {
        // Sets the switch to the opposite of the bound banner's like flag. The base class then
        // flips a CompoundButton once more and publishes LIKE_CLICK.
        binding.like.setChecked(!banner.like());
        super.onLikeClicked(binding.like);
        // Logs 1 when the bound banner is not liked and 0 when it is.
        UsabilityLogger.eventLog("SNT1", "ENT11", banner.like() ? "0" : "1");
    }

    @Override
    public void onClick() {
        super.onClick();
        UsabilityLogger.eventLog("SNT1", "ENT7", Util.getJson("id", Long.toString(banner.id())));
    }

    @Override
    void onBind(ArticleBanner vo) {
        category = getCategory(vo.type(), adapter.articleCategories.get());
        binding.setCategory(category);
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.like);

        ArticleBanner oldVo = this.banner;
        // Reloads only on the first bind or when the URL changes, so a rebind with the same image
        // does no work. TextUtils.equals counts two nulls as equal.
        if (oldVo == null || !TextUtils.equals(oldVo.bannerURL(), vo.bannerURL())) {
            adapter.getRequestManager().load(vo.bannerURL()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(binding.image);
        }
        this.banner = vo;
    }
}
