/*
 * Builds a "news and tips" card from a list of articles by picking one of four data-binding
 * layouts by article count and device type. Callers configure the helper through chained setters:
 * parent view, parent type, and articles through `setPosts` or `setModel`. They then call `draw`.
 * `draw` rebinds the chosen layout's article slots on every call. It replaces the parent's
 * children only when the number of shown articles changes. Each layout is inflated once and reused
 * across draws.
 */
package com.samsung.android.voc.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTips1ItemLayoutBinding;
import com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTips2ItemsLayoutBinding;
import com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTips3ItemsLayoutBinding;
import com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTips4ItemsLayoutBinding;
import com.samsung.android.voc.home.constant.ArticleHelperParentType;
import com.samsung.android.voc.home.model.ArticleModel;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import java.util.ArrayList;
import java.util.List;

public class ArticleLayoutHelper {
    /**
     * Must be non-null when `draw` runs; either setter replaces it wholesale.
     */
    private List<ArticleModel> articleModelList;

    /**
     * These are lazily inflated caches, one per layout size. Each is created on first use and kept
     * for later draws.
     */
    private CarditemDiscoverNewsAndTips1ItemLayoutBinding newsAndTips1ItemBinding = null;
    private CarditemDiscoverNewsAndTips2ItemsLayoutBinding newsAndTips2ItemsBinding = null;
    private CarditemDiscoverNewsAndTips3ItemsLayoutBinding newsAndTips3ItemsBinding = null;
    private CarditemDiscoverNewsAndTips4ItemsLayoutBinding newsAndTips4ItemsBinding = null;

    private LayoutInflater layoutInflater;

    private ViewGroup parentView;

    private boolean isTablet;

    private ArticleHelperParentType parentType;

    /**
     * Holds the count from the last `draw`. Zero also means the card has not been attached yet, so
     * the view is re-added.
     */
    private int prevNesAndTipsCount = 0;

    public ArticleLayoutHelper(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The parent type is handed to a binding only when that binding is inflated. Changing it
     * afterwards affects only layouts not yet inflated.
     */
    public ArticleLayoutHelper setParentType(ArticleHelperParentType parentType) {
        this.parentType = parentType;
        return this;
    }

    /**
     * Converts each post into a new `ArticleModel` in a fresh list, so the caller's list is not
     * kept.
     */
    public ArticleLayoutHelper setPosts(List<ArticlePost> articlePostList) {
        articleModelList = new ArrayList<>();
        for (ArticlePost post: articlePostList) {
            ArticleModel model = new ArticleModel();
            model.id = (int) post.id();
            model.title = post.title();
            model.summary = post.summary();
            model.type = post.type();
            model.typeDisplayName = post.typeDisplayName();
            model.contentType = post.contentType();
            model.viewType = post.viewType();
            model.thumbnail = post.thumbnail();
            model.detailUrl = post.url();

            articleModelList.add(model);
        }

        return this;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up on the next `draw`.
     */
    public ArticleLayoutHelper setModel(List<ArticleModel> articleModelList) {
        this.articleModelList = articleModelList;

        return this;
    }

    /**
     * A view that is not a `ViewGroup` is ignored and any earlier parent stays in place.
     */
    public ArticleLayoutHelper setParentView(View parentView) {
        if (parentView instanceof ViewGroup) {
            this.parentView = (ViewGroup) parentView;
        }

        return this;
    }

    /**
     * Example: the last draw showed 4 articles and the list now holds 2 on a phone. The 2-item
     * binding is filled, the count differs, and `initNewsAndTips(2)` swaps the views. With the
     * same count, only the data is rebound.
     */
    public void draw() {
        isTablet = DeviceInfo.isTabletDevice();

        int newsAndTipsCount = drawItemsInLayout();
        if (prevNesAndTipsCount == 0 || prevNesAndTipsCount != newsAndTipsCount) {
            prevNesAndTipsCount = newsAndTipsCount;

            initNewsAndTips(newsAndTipsCount);
        }
    }

    /**
     * Picks the layout from the top down: 4 items for 4 or more articles, 3 only on tablets, 2
     * only on phones, otherwise 1. A tablet with exactly 2 articles therefore gets the 1-item
     * layout, and a phone with 3 gets the 2-item layout. An empty list returns 0 and binds
     * nothing.
     */
    private int drawItemsInLayout() {
        int newsAndTipsCount= 0;

        if (articleModelList.size() >= 4) {
            if (newsAndTips4ItemsBinding == null) {
                // The binding is inflated with `attachToRoot` false so that `initNewsAndTips`
                // alone decides when it is added to the parent.
                newsAndTips4ItemsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.carditem_discover_news_and_tips_4_items_layout, parentView, false);
                newsAndTips4ItemsBinding.setParentType(parentType);
            }

            newsAndTips4ItemsBinding.article1.setArticle(articleModelList.get(0));
            newsAndTips4ItemsBinding.article2.setArticle(articleModelList.get(1));
            newsAndTips4ItemsBinding.article3.setArticle(articleModelList.get(2));
            newsAndTips4ItemsBinding.article4.setArticle(articleModelList.get(3));

            newsAndTipsCount = 4;
        } else if (articleModelList.size() >= 3 && isTablet) {
            if (newsAndTips3ItemsBinding == null) {
                newsAndTips3ItemsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.carditem_discover_news_and_tips_3_items_layout, parentView, false);
                newsAndTips3ItemsBinding.setParentType(parentType);
            }

            newsAndTips3ItemsBinding.article1.setArticle(articleModelList.get(0));
            newsAndTips3ItemsBinding.article2.setArticle(articleModelList.get(1));
            newsAndTips3ItemsBinding.article3.setArticle(articleModelList.get(2));

            newsAndTipsCount = 3;
        } else if (articleModelList.size() >= 2 && !isTablet) {
            if (newsAndTips2ItemsBinding == null) {
                newsAndTips2ItemsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.carditem_discover_news_and_tips_2_items_layout, parentView, false);
                newsAndTips2ItemsBinding.setParentType(parentType);
            }

            newsAndTips2ItemsBinding.article1.setArticle(articleModelList.get(0));
            newsAndTips2ItemsBinding.article2.setArticle(articleModelList.get(1));

            newsAndTipsCount = 2;
        } else if (!articleModelList.isEmpty()) {
            if (newsAndTips1ItemBinding == null) {
                newsAndTips1ItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.carditem_discover_news_and_tips_1_item_layout, parentView, false);
                newsAndTips1ItemBinding.setParentType(parentType);
            }

            newsAndTips1ItemBinding.article1.setArticle(articleModelList.get(0));

            newsAndTipsCount = 1;
        }

        return newsAndTipsCount;
    }

    /**
     * The branches mirror `drawItemsInLayout`, so the root added is the binding that was just
     * filled. A count of 3 arises only on tablets and 2 only on phones.
     */
    private void initNewsAndTips(int newsAndTipsItemCount) {
        if (parentView.getChildCount() > 0) {
            parentView.removeAllViews();
        }

        // A count of 0 leaves the parent empty after the clear above.
        if (newsAndTipsItemCount > 0) {
            if (newsAndTipsItemCount >= 4) {
                parentView.addView(newsAndTips4ItemsBinding.getRoot());
            } else if (newsAndTipsItemCount >= 3 && isTablet) {
                parentView.addView(newsAndTips3ItemsBinding.getRoot());
            } else if (newsAndTipsItemCount >= 2 && !isTablet) {
                parentView.addView(newsAndTips2ItemsBinding.getRoot());
            } else {
                parentView.addView(newsAndTips1ItemBinding.getRoot());
            }
        }
    }


}
