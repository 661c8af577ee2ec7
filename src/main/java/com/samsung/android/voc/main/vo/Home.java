/*
 * Holds Home data as article categories in a final list that starts empty and is filled in place.
 */
package com.samsung.android.voc.main.vo;

import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * All-In-One for Home data
 */
public final class Home {
    public final List<ArticleCategory> articleCategories = new ArrayList<>();
}
