/*
 * Declares the abstract binding type for the club_item_load_more layout. It exposes a footer
 * progress bar and text view and holds a SearchFaqVO under the faqVo variable. The static inflate
 * and bind helpers all pass R.layout.club_item_load_more to the library, so the implementation it
 * returns matches that layout. The overloads that take no component use DataBindingUtil's default
 * component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.search.faq.SearchFaqVO;

/**
 * Callers can reach progressbarLoadmoreDefaultFooter and tvLoadmoreDefaultFooter directly to show
 * or hide loading state.
 */
public abstract class ClubItemLoadMoreBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar progressbarLoadmoreDefaultFooter;
    @NonNull
    public final android.widget.TextView tvLoadmoreDefaultFooter;
    @Bindable
    protected SearchFaqVO mFaqVo;

    protected ClubItemLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressbarLoadmoreDefaultFooter
        , android.widget.TextView tvLoadmoreDefaultFooter
    ) {
        // The subclass's local field count says how many observables in faqVo it may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressbarLoadmoreDefaultFooter = progressbarLoadmoreDefaultFooter;
        this.tvLoadmoreDefaultFooter = tvLoadmoreDefaultFooter;
    }
    /**
     * Implementations must store the value, mark it dirty and schedule a rebind.
     */
    public abstract void setFaqVo(@Nullable SearchFaqVO FaqVo);

    @Nullable
    public SearchFaqVO getFaqVo() {
        return mFaqVo;
    }

    @NonNull
    public static ClubItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot works as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClubItemLoadMoreBinding>inflateInternal(inflater, R.layout.club_item_load_more, root, attachToRoot, component);
    }
    @NonNull
    public static ClubItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns a footer view not yet attached to any view group.
        return ViewDataBinding.<ClubItemLoadMoreBinding>inflateInternal(inflater, R.layout.club_item_load_more, null, false, component);
    }
    @NonNull
    public static ClubItemLoadMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubItemLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view should be the root of club_item_load_more.
        return (ClubItemLoadMoreBinding)bind(component, view, R.layout.club_item_load_more);
    }
}
