/*
 * Groups the four parts of an article feed (categories, banners, posts and for-you items) with an
 * optional HTTP error. The copy constructor and copy build new lists from another instance. size
 * counts every item, and isNoContents ignores categories. toViewType flattens the parts into one
 * ordered list of view items for display.
 */
package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleCategoryItem;
import com.samsung.android.voc.api.VocHttpException;
import unnamed.ArticleViewItem;

@Keep
public class ArticleList {
    public final List<ArticleBanner> bannerList;
    public final List<ArticleCategory> categoryList;
    private VocHttpException error;
    public final List<ArticleForyou> foryouList;
    public final List<ArticlePost> postList;

    /**
     * Starts with four empty lists, so on this path no list field is null.
     */
    public ArticleList() {
        this(new ArrayList<ArticleCategory>(), new ArrayList<ArticleBanner>(), new ArrayList<ArticlePost>(), new ArrayList<ArticleForyou>());
    }

    /**
     * Copies elements into fresh lists, so later adds or removes on either instance leave the
     * other alone, though the elements themselves are shared; null or empty source lists and a
     * null paramList leave the new lists empty.
     */
    public ArticleList(ArticleList paramList) {
        this();
        if (paramList != null) {
            if (paramList.categoryList != null && !paramList.categoryList.isEmpty()) {
                this.categoryList.addAll(paramList.categoryList);
            }
            if (paramList.bannerList != null && !paramList.bannerList.isEmpty()) {
                this.bannerList.addAll(paramList.bannerList);
            }
            if (paramList.postList != null && !paramList.postList.isEmpty()) {
                this.postList.addAll(paramList.postList);
            }
            if (paramList.foryouList != null && !paramList.foryouList.isEmpty()) {
                this.foryouList.addAll(paramList.foryouList);
            }
            if (paramList.error != null) {
                this.error = paramList.error;
            }
        }
    }

    /**
     * Keeps the given list objects as they are, without copying, and sets no error.
     */
    public ArticleList(List<ArticleCategory> categoryList, List<ArticleBanner> bannerList, List<ArticlePost> postList, List<ArticleForyou> foryouList) {
        this.categoryList = categoryList;
        this.bannerList = bannerList;
        this.postList = postList;
        this.foryouList = foryouList;
    }

    public static ArticleList getEmpty() {
        return new ArticleList();
    }

    /**
     * The new lists hold the same elements, but the error is not carried over, so the copy's
     * getError returns null.
     */
    public ArticleList copy() {
        return new ArticleList(new ArrayList<ArticleCategory>(this.categoryList), new ArrayList<ArticleBanner>(this.bannerList), new ArrayList<ArticlePost>(this.postList), new ArrayList<ArticleForyou>(this.foryouList));
    }

    public VocHttpException getError() {
        return this.error;
    }

    /**
     * Categories are not counted: a list holding only categories still reports no contents.
     */
    public boolean isNoContents() {
        if (this.bannerList.isEmpty() && this.postList.isEmpty() && this.foryouList.isEmpty()) {
            return true;
        }
        return false;
    }

    public void setError(VocHttpException error) {
        this.error = error;
    }

    /**
     * Adds up the elements of all four lists, skipping null ones; with 2 for-you items, 1 banner,
     * 3 categories and 4 posts it returns 10.
     */
    public int size() {
        List<ArticleBanner> banners = this.bannerList;
        int size = 0;
        if (banners != null) {
            size = 0 + banners.size();
        }
        List<ArticleCategory> categories = this.categoryList;
        if (categories != null) {
            size += categories.size();
        }
        List<ArticlePost> posts = this.postList;
        if (posts != null) {
            size += posts.size();
        }
        List<ArticleForyou> foryouItems = this.foryouList;
        if (foryouItems != null) {
            size += foryouItems.size();
        }
        return size;
    }

    /**
     * Order is for-you items, banners, one category entry, then posts; with the counts above the
     * result has 2 + 1 + 1 + 4 = 8 entries, fewer than size() reports.
     */
    public List<ArticleViewItem> toViewType() {
        ArrayList<ArticleViewItem> list = new ArrayList<>();
        List<ArticleForyou> foryouItems = this.foryouList;
        if (foryouItems != null && !foryouItems.isEmpty()) {
            list.addAll(this.foryouList);
        }
        List<ArticleBanner> banners = this.bannerList;
        if (banners != null && !banners.isEmpty()) {
            list.addAll(this.bannerList);
        }
        List<ArticleCategory> categories = this.categoryList;
        if (categories != null && !categories.isEmpty()) {
            // The whole category list becomes a single ArticleCategoryItem rather than one entry
            // per category.
            list.add(new ArticleCategoryItem(this.categoryList));
        }
        List<ArticlePost> posts = this.postList;
        if (posts != null && !posts.isEmpty()) {
            list.addAll(this.postList);
        }
        return list;
    }
}
