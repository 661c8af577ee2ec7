/*
 * Declares the typed view holder for the common explore card. It exposes the content LinearLayout
 * and the newsAndTipsRoot container as fields and keeps the three bindable inputs (news-and-tips
 * model, supported flag, home order) in protected fields. The subclass implements the setters,
 * which record each value and schedule a rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.home.model.HomeOrder;
import com.samsung.android.voc.home.model.NewsAndTipsModel;

public abstract class CarditemExploreCommonCardLayoutBinding extends ViewDataBinding {

    @Bindable
    protected NewsAndTipsModel mNewsAndTipsModel;
    @Bindable
    protected Boolean mIsNewsAndTipsSupported;
    @Bindable
    protected HomeOrder mHomeOrder;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RoundedLinearLayout newsAndTipsRoot;
    /**
     * The local field count goes to ViewDataBinding unchanged; the subclass passes 0 because it
     * observes no fields of its own.
     */
    protected CarditemExploreCommonCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , RoundedLinearLayout newsAndTipsRoot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.newsAndTipsRoot = newsAndTipsRoot;
    }
    public abstract void setNewsAndTipsModel(@Nullable NewsAndTipsModel newsAndTipsModel);
    public abstract void setIsNewsAndTipsSupported(@Nullable Boolean isNewsAndTipsSupported);
    public abstract void setHomeOrder(@Nullable HomeOrder homeOrder);
}
