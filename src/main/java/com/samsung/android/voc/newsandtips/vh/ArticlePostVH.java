/*
 * Binds a regular article post row in the same way as the banner holder: it looks up the post's
 * category, loads the thumbnail through Glide, and adds usability log entries to the base click,
 * favorite and like events. The post field comes from onBind, so the click handlers rely on a bind
 * having run first.
 */
package com.samsung.android.voc.newsandtips.vh;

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
    public void onFavoriteClicked(View view){
        // The base method publishes this requested state and then flips the button back to the
        // stored value.
        binding.favorite.setChecked(!post.favorite());
        super.onFavoriteClicked(binding.favorite);
        // Logs "1" when the click asks to add a favorite and "0" when it asks to remove one.
        UsabilityLogger.eventLog("SNT1", "ENT10", post.favorite() ? "0" : "1");
    }

    @Override
    public void onLikeClicked(View view){
        // The base method flips the clicked view's checked state once and publishes LIKE_CLICK.
        super.onLikeClicked(view);
        UsabilityLogger.eventLog("SNT1", "ENT12", post.like() ? "0" : "1");
    }

    @Override
    void onBind(ArticlePost post) {
        // Falls back to ArticleCategory.ALL when no category matches the post's type.
        category = getCategory(post.type(), adapter.articleCategories.get());
        binding.setCategory(category);
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.likeLayout);
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.favoriteLayout);

        // Reloads only on the first bind or when the thumbnail URL differs; this check must run
        // before the field is replaced below.
        if (this.post == null ||
                !TextUtils.equals(this.post.thumbnail(), post.thumbnail())) {
            adapter.getRequestManager()
                    .load(post.thumbnail())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(binding.image);
        }
        this.post = post;
    }
}
