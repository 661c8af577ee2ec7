/*
 * Wraps the single category-name text view of a category item row and inflates that row.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class NewsandtipsCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView categoryName;
    /**
     * Stores the located text view; _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected NewsandtipsCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryName = categoryName;
    }

    /**
     * Delegates to the four-argument overload with the default binding component, so both paths
     * create the same layout.
     */
    @NonNull
    public static NewsandtipsCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.newsandtips_category_item under root and casts it to this type;
     * attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    @Deprecated
    public static NewsandtipsCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NewsandtipsCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.newsandtips_category_item, root, attachToRoot, component);
    }

}
