/*
 * Declares the binding for one solution-category item: an icon view and a name view, plus two
 * bindable inputs, a Category and a click listener. The subclass implements the setters. The
 * static inflate methods build the item view and its binding from the solution_category_item
 * layout.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.Category;

public abstract class SolutionCategoryItemBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView categoryIcon;
    @NonNull
    public final TextView categoryName;
    /**
     * Set through setClickListener.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected Category mViewModel;
    
    protected SolutionCategoryItemBinding(final Object o, final View view, final int n, final ImageView categoryIcon, final TextView categoryName) {
        super(o, view, n);
        this.categoryIcon = categoryIcon;
        this.categoryName = categoryName;
    }
    
    /**
     * Returns the last Category passed to setViewModel, or null if none has been set.
     */
    @Nullable
    public Category getViewModel() {
        return this.mViewModel;
    }
    
    public abstract void setClickListener(@Nullable final View.OnClickListener p0);
    
    public abstract void setViewModel(@Nullable final Category p0);
    
    @NonNull
    public static SolutionCategoryItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static SolutionCategoryItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return (SolutionCategoryItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.solution_category_item, viewGroup, b, o);
    }
}
