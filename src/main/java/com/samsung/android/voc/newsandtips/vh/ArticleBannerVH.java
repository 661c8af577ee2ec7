/*
 * Binds a banner article row: it looks up the banner's category for the layout, loads the banner
 * image through the adapter's Glide request manager, and turns row, favorite and like clicks into
 * events on the shared click publisher, plus usability log entries. The banner field is set in
 * onBind and read by the click handlers, so they rely on a bind having run first.
 */
package com.samsung.android.voc.newsandtips.vh;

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

    ArticleCategory category;
    ArticleBanner banner;

    ArticleBannerVH(ListitemArticleBannerBinding binding) {
        super(binding);
    }

    @Override
    public void onFavoriteClicked(View view){
        // Shows the requested state so the base method publishes it: if the stored favorite is
        // false, the button becomes checked, the event carries true, and the base then flips the
        // button back to false until the data changes.
        binding.favoriteButton.setChecked(!banner.favorite());
        super.onFavoriteClicked(binding.favoriteButton);
        // Logs "1" when the click asks to add a favorite and "0" when it asks to remove one, going
        // by the stored value.
        UsabilityLogger.eventLog("SNT1", "ENT8", banner.favorite() ? "0" : "1");
    }

    @Override
    public void onLikeClicked(View view) {
        // The base method flips the button again, so it ends up showing the stored like value; the
        // LIKE_CLICK event carries only the article.
        binding.likeButton.setChecked(!banner.like());
        super.onLikeClicked(binding.likeButton);
        UsabilityLogger.eventLog("SNT1", "ENT11", banner.like() ? "0" : "1");
    }

    @Override
    public void onClick() {
        super.onClick();
        UsabilityLogger.eventLog("SNT1", "ENT7", Util.getJson("id",  Long.toString(banner.id())));
    }

    @Override
    void onBind(ArticleBanner banner) {
        category = getCategory(banner.type(), adapter.articleCategories.get());
        binding.setCategory(category);
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.likeButton);
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.favoriteLayout);
        // Reloads the image only on the first bind or when the URL differs, so rebinding the same
        // banner keeps its image; this check must run before the field is replaced below.
        if (this.banner == null ||
                !TextUtils.equals(this.banner.bannerURL(), banner.bannerURL())) {
            adapter.getRequestManager()
                    .load(banner.bannerURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(binding.image);
        }
        this.banner = banner;
    }
}
