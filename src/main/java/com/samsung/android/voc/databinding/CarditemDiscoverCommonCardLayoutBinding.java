/*
 * Abstract base for a card layout: it holds the content container, the rounded root view, and
 * three bindable inputs (a news-and-tips model, a HomeOrder and a support flag). The constructor
 * only stores the views; a subclass owns the binding logic.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.home.model.HomeOrder;
import com.samsung.android.voc.home.model.NewsAndTipsModel;

public abstract class CarditemDiscoverCommonCardLayoutBinding extends ViewDataBinding {

    public final LinearLayout content;

    public final RoundedLinearLayout newsAndTipsRoot;

    @Bindable
    protected NewsAndTipsModel mNewsAndTipsModel;

    @Bindable
    protected HomeOrder mHomeOrder;

    /**
     * A boxed Boolean, so it can also be null, unlike a primitive boolean.
     */
    @Bindable
    protected Boolean mIsNewsAndTipsSupported;

    protected CarditemDiscoverCommonCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , RoundedLinearLayout newsAndTipsRoot
    ) {
        // The local field count comes from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.newsAndTipsRoot = newsAndTipsRoot;
    }
}
