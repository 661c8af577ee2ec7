/*
 * Declares the view fields and the bindable ScPlusModel of one card layout, and offers static
 * inflate and bind entry points that return the concrete binding. The views are passed in once
 * through the constructor and stay fixed. setScPlusModel is left abstract, while getScPlusModel
 * returns whatever mScPlusModel holds.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardGethelpScplusBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout afterJoin;
    @NonNull
    public final android.widget.RelativeLayout beforeJoin;
    @NonNull
    public final android.widget.ImageView beforeJoinIcon;
    @NonNull
    public final android.widget.FrameLayout contents;
    @NonNull
    public final androidx.cardview.widget.CardView contentsCard;
    @NonNull
    public final android.widget.TextView expireDayText;
    @NonNull
    public final android.widget.ProgressBar periodProgress;
    @NonNull
    public final android.widget.TextView periodText;
    @NonNull
    public final android.widget.TextView protectionText;
    @NonNull
    public final android.widget.TextView scplusGuideText;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView totalDateText;
    /**
     * Read by getScPlusModel; null until a model has been set.
     */
    @Bindable
    protected com.samsung.android.voc.app.home.model.ScPlusModel mScPlusModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; each view argument
     * is stored as given.
     */
    protected CardGethelpScplusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout afterJoin
        , android.widget.RelativeLayout beforeJoin
        , android.widget.ImageView beforeJoinIcon
        , android.widget.FrameLayout contents
        , androidx.cardview.widget.CardView contentsCard
        , android.widget.TextView expireDayText
        , android.widget.ProgressBar periodProgress
        , android.widget.TextView periodText
        , android.widget.TextView protectionText
        , android.widget.TextView scplusGuideText
        , android.widget.TextView title
        , android.widget.TextView totalDateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.afterJoin = afterJoin;
        this.beforeJoin = beforeJoin;
        this.beforeJoinIcon = beforeJoinIcon;
        this.contents = contents;
        this.contentsCard = contentsCard;
        this.expireDayText = expireDayText;
        this.periodProgress = periodProgress;
        this.periodText = periodText;
        this.protectionText = protectionText;
        this.scplusGuideText = scplusGuideText;
        this.title = title;
        this.totalDateText = totalDateText;
    }
    public abstract void setScPlusModel(@Nullable com.samsung.android.voc.app.home.model.ScPlusModel ScPlusModel);
    @Nullable
    public com.samsung.android.voc.app.home.model.ScPlusModel getScPlusModel() {
        return mScPlusModel;
    }

    @NonNull
    public static CardGethelpScplusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardGethelpScplusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout resource 2131558463 and returns the binding created for it.
        return ViewDataBinding.<CardGethelpScplusBinding>inflateInternal(inflater, 2131558463, root, attachToRoot, component);
    }
    @NonNull
    public static CardGethelpScplusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardGethelpScplusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view is inflated detached, so no layout parameters from a parent are
        // applied.
        return ViewDataBinding.<CardGethelpScplusBinding>inflateInternal(inflater, 2131558463, null, false, component);
    }

    public static CardGethelpScplusBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardGethelpScplusBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout; the cast assumes the
        // view really came from it.
        return (CardGethelpScplusBinding)bind(component, view, 2131558463);
    }
}
