/*
 * Gives typed access to the contest post list layout, whose only exposed view is a rounded
 * recycler view, and inflates it through the data binding library, which supplies the concrete
 * subclass.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class FragmentContestPostListBinding extends ViewDataBinding {
    @NonNull
    public final RoundedRecyclerView recyclerView;

    /**
     * The local field count is passed through unchanged; the recycler view must be present because
     * the field is declared non-null.
     */
    protected FragmentContestPostListBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedRecyclerView roundedRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = roundedRecyclerView;
    }

    @NonNull
    public static FragmentContestPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the globally registered default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContestPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentContestPostListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contest_post_list, root, attachToRoot, component);
    }
}
