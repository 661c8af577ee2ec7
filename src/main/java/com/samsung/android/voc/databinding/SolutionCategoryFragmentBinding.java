/*
 * Holds the three views of the solution-category fragment layout, the no-contents text, the
 * category list and the progress bar, and inflates that layout into a binding. It declares no
 * bindable variables, so these fields are the only handles it offers on the layout.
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
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class SolutionCategoryFragmentBinding extends ViewDataBinding
{
    @NonNull
    public final TextView solutionBrowseNoContents;
    @NonNull
    public final RoundedRecyclerView solutionCategoryList;
    @NonNull
    public final MembersProgressBar solutionCategoryLoading;
    
    protected SolutionCategoryFragmentBinding(final Object o, final View view, final int n, final TextView solutionBrowseNoContents, final RoundedRecyclerView solutionCategoryList, final MembersProgressBar solutionCategoryLoading) {
        super(o, view, n);
        this.solutionBrowseNoContents = solutionBrowseNoContents;
        this.solutionCategoryList = solutionCategoryList;
        this.solutionCategoryLoading = solutionCategoryLoading;
    }
    
    @NonNull
    public static SolutionCategoryFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static SolutionCategoryFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return (SolutionCategoryFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.solution_category_fragment, viewGroup, b, o);
    }
}
