/*
 * Typed handle for the carditem_explore_notice_layout layout, with a closeButton ImageView, a
 * noticeContent TextView and one variable, a HomeModel. The subclass implements setHomeModel, and
 * getHomeModel only returns the value last stored in mHomeModel. The inflate and bind overloads
 * all route to ViewDataBinding for that layout id.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.home.model.HomeModel;

public abstract class CarditemExploreNoticeLayoutBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected HomeModel mHomeModel;
    /**
     * The view fields are set once in the constructor; NonNull relies on the subclass passing the
     * views it found.
     */
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView noticeContent;

    /**
     * Views arrive as closeButton, then noticeContent.
     */
    protected CarditemExploreNoticeLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageView closeButton
            , android.widget.TextView noticeContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.noticeContent = noticeContent;
    }

    /**
     * Abstract here; the implementation stores the model and schedules the rebind that refreshes
     * noticeContent.
     */
    public abstract void setHomeModel(@Nullable HomeModel homeModel);
    @Nullable
    public HomeModel getHomeModel() {
        return mHomeModel;
    }

    @NonNull
    public static CarditemExploreNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component before delegating.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CarditemExploreNoticeLayoutBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_notice_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CarditemExploreNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a view with no parent.
        return ViewDataBinding.<CarditemExploreNoticeLayoutBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_notice_layout, null, false, component);
    }

    public static CarditemExploreNoticeLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarditemExploreNoticeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view by this layout id; the cast expects that binding type.
        return (CarditemExploreNoticeLayoutBinding) ViewDataBinding.bind(component, view, com.samsung.android.voc.app.R.layout.carditem_explore_notice_layout);
    }
}
