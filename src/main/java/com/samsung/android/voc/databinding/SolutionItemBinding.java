/*
 * Declares the views and bindable variables for one solution list item: a title, a description and
 * a rounded image, fed by a SolutionItemViewContent and a click listener. The static inflate
 * methods build the concrete binding from the solution_item layout, and the getters return the
 * last values stored by the subclass's setters.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent;

public abstract class SolutionItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final TextView title;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected SolutionItemViewContent mSolutionItem;

    /**
     * localFieldCount is the number of observable slots the subclass tracks; the item binding
     * passes 0.
     */
    protected SolutionItemBinding(@NonNull Object component, @NonNull View root, int localFieldCount, TextView description, RoundImageView image, TextView title) { super(component, root, localFieldCount);
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public SolutionItemViewContent getSolutionItem() {
        return mSolutionItem;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setSolutionItem(@Nullable SolutionItemViewContent solutionItem);

    /**
     * Supplies the default binding component, so callers need not pass one; root and attachToRoot
     * behave as they do in LayoutInflater.inflate.
     */
    @NonNull
    public static SolutionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of inflateInternal for the solution_item layout to this type.
     */
    @NonNull
    @Deprecated
    public static SolutionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SolutionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solution_item, root, attachToRoot, component);
    }

}
