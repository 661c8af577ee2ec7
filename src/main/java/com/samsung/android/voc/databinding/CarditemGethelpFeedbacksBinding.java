/*
 * Abstract binding for the feedbacks card. It holds the button container, icon and title, plus a
 * bindable SupportTypeData that the subclass applies. The inflate methods load
 * R.layout.carditem_gethelp_feedbacks through ViewDataBinding.inflateInternal and cast the result
 * to this type.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class CarditemGethelpFeedbacksBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout addonButton;
    @NonNull
    public final android.widget.ImageView addonIcon;
    @NonNull
    public final android.widget.TextView addonTitle;
    // variables
    @Bindable
    protected com.samsung.android.voc.home.gethelp.SupportTypeData mSupportType;

    /**
     * The three views arrive already cast from the subclass's binding array: container 0, icon 1,
     * title 2.
     */
    protected CarditemGethelpFeedbacksBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout addonButton
        , android.widget.ImageView addonIcon
        , android.widget.TextView addonTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addonButton = addonButton;
        this.addonIcon = addonIcon;
        this.addonTitle = addonTitle;
    }
    public abstract void setSupportType(@Nullable com.samsung.android.voc.home.gethelp.SupportTypeData SupportType);
    @NonNull
    public static CarditemGethelpFeedbacksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CarditemGethelpFeedbacksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Does the actual inflation; the three-argument overload delegates here.
        return (CarditemGethelpFeedbacksBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.carditem_gethelp_feedbacks, root, attachToRoot, component);
    }




}
