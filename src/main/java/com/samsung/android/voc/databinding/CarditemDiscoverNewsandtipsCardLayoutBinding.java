/*
 * Declares the views and model fields of the news-and-tips section card: a root LinearLayout, a
 * content LinearLayout and an included for-you item binding, each exposed as a public field.
 * Subclasses receive these three from the constructor and implement setters for the supported
 * flag, the news-and-tips model and the home order. The protected fields hold the values that the
 * binding is given.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.ArticleForYouModel;
import com.samsung.android.voc.home.model.HomeOrder;
import com.samsung.android.voc.home.model.NewsAndTipsModel;

public abstract class CarditemDiscoverNewsandtipsCardLayoutBinding extends ViewDataBinding {
    public final LinearLayout content;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean mIsNewsAndTipsSupported;
    /**
     * Binding of the included for-you item, so callers reach its views and variables through this
     * field rather than through a view lookup.
     */
    public final CarditemDiscoverNewsandtipsForYouItemBinding newsAndTipsForYouItem;
    public final LinearLayout newsAndTipsRoot;
    protected NewsAndTipsModel mNewsAndTipsModel;
    protected ArticleForYouModel mArticleForYouModel;
    protected HomeOrder mHomeOrder;

    protected CarditemDiscoverNewsandtipsCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , CarditemDiscoverNewsandtipsForYouItemBinding newsAndTipsForYouItem
        , LinearLayout newsAndTipsRoot
        ) {
        // Passes the observed-field count through before storing the three views.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.newsAndTipsForYouItem = newsAndTipsForYouItem;
        this.newsAndTipsRoot = newsAndTipsRoot;
    }
    public abstract void setIsNewsAndTipsSupported(Boolean isNewsAndTipsSupported);

    public abstract void setNewsAndTipsModel(NewsAndTipsModel newsAndTipsModel);
    public abstract void setHomeOrder(HomeOrder HomeOrder);

}
