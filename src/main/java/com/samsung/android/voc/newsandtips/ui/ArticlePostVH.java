/*
 * Binds a post row. It resolves the category from the adapter's list, loads the thumbnail
 * center-cropped only when it differs from the last bind, and logs clicks and likes after the base
 * class publishes them.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ListitemArticlePostBinding;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

class ArticlePostVH extends ArticleViewHolder<ListitemArticlePostBinding, ArticlePost> {
    ArticlePost post;
    ArticleCategory category;

    public ArticlePostVH(ListitemArticlePostBinding binding) {
        super(binding);
    }

    @Override
    public void onClick() {
        super.onClick();
        UsabilityLogger.eventLog("SNT1", "ENT9", Util.getJson("id", Long.toString(post.id())));
    }

    @Override
    public void onLikeClicked(View v) {
        // Unlike the banner and for-you rows, this passes the tapped view straight to the base
        // class, which flips it if it is a CompoundButton.
        super.onLikeClicked(v);
        // Logs 0 when the bound post is liked and 1 when it is not.
        UsabilityLogger.eventLog("SNT1", "ENT12", post.like() ? "0" : "1");
    }

    @Override
    void onBind(final ArticlePost vo) {
        category = getCategory(vo.type(), adapter.articleCategories.get());
        binding.setCategory(category);

        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.likeLayout);

        ArticlePost oldVo = this.post;
        // Comparing with the previous thumbnail skips a repeat load when a rebind keeps the same
        // image.
        if (oldVo == null || !TextUtils.equals(oldVo.thumbnail(), vo.thumbnail())) {
            adapter.getRequestManager().load(vo.thumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(binding.image);
        }

        this.post = vo;
    }
}
