/*
 * Binds a personalized article row. The category is looked up by the item's type, and the banner
 * image loads only on the first bind or when its URL changes. Clicks and likes go to the click
 * publisher through the base class and are also written to the usability log.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ListitemArticleForyouBinding;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticleForyou;

class ArticleForyouVH extends ArticleViewHolder<ListitemArticleForyouBinding, ArticleForyou> {
    ArticleForyou foryou;
    ArticleCategory category;

    ArticleForyouVH(ListitemArticleForyouBinding binding) {
        super(binding);
    }

    @Override
    public void onLikeClicked(View v) {
        // Sets the switch to the opposite of the bound item's like flag. The base class then flips
        // a CompoundButton again and publishes LIKE_CLICK.
        binding.like.setChecked(!foryou.like());
        super.onLikeClicked(binding.like);
        // Logs 1 when the item is not liked and 0 when it is.
        UsabilityLogger.eventLog("SNT1", "ENT11", foryou.like() ? "0" : "1");
    }

    @Override
    public void onClick() {
        super.onClick();
        // Uses a different event id from the banner and post rows, with the item id sent as JSON.
        UsabilityLogger.eventLog("SNT1", "ENT17", Util.getJson("id", Long.toString(foryou.id())));
    }

    @Override
    void onBind(final ArticleForyou vo) {
        category = getCategory(vo.type(), adapter.articleCategories.get());
        binding.setCategory(category);

        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.likeLayout);

        ArticleForyou oldVo = this.foryou;
        if (oldVo == null || !TextUtils.equals(oldVo.bannerURL(), vo.bannerURL())) {
            adapter.getRequestManager().load(vo.bannerURL()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(binding.image);
        }

        this.foryou = vo;
    }
}
