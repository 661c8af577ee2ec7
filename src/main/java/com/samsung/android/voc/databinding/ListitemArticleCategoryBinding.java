/*
 * Declares the binding for the article category list item: a bookmark layout, a divider, a grid,
 * an open button and a title. It also holds two ObservableBoolean variables, one for the opened
 * state and one for isSaLogin. Because both variables are observables, the implementing class
 * listens for their changes and rebinds the views when their values change, not only when the
 * setters run. The inflate overloads create the binding from R.layout.listitem_article_category
 * through inflateInternal, and the three-argument form uses DataBindingUtil's default component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class ListitemArticleCategoryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bookmark;
    @NonNull
    public final View divider;
    @NonNull
    public final GridLayout gridLayout;
    @NonNull
    public final ImageView openButton;
    @NonNull
    public final TextView title;

    /**
     * Both variables may be null; the implementing class then treats the flag as false.
     */
    @Bindable
    protected ObservableBoolean mIsOpened;
    @Bindable
    protected ObservableBoolean mIsSaLogin;

    protected ListitemArticleCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bookmark, View divider, GridLayout gridLayout, ImageView openButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmark = bookmark;
        this.divider = divider;
        this.gridLayout = gridLayout;
        this.openButton = openButton;
        this.title = title;
    }

    public abstract void setIsOpened(@Nullable ObservableBoolean isOpened);

    public abstract void setIsSaLogin(@Nullable ObservableBoolean isSaLogin);

    @NonNull
    public static ListitemArticleCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListitemArticleCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListitemArticleCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_article_category, root, attachToRoot, component);
    }

}
