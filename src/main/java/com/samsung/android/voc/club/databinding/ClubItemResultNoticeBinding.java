/*
 * Gives typed access to the content and title views of the club_item_result_notice layout and
 * holds the NoticeResultItemViewModel shown in them. The inflate overloads build that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was inflated
 * earlier. The forms without a component pass DataBindingUtil.getDefaultComponent(). setViewModel
 * is abstract, so a concrete subclass decides how the model's values reach the two text views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.search.NoticeResultItemViewModel;

public abstract class ClubItemResultNoticeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvClubResultContent;
    @NonNull
    public final TextView tvClubResultTitle;
    /**
     * Model last handed to setViewModel, or null if none has been set.
     */
    @Bindable
    protected NoticeResultItemViewModel mViewModel;

    /**
     * Both text views come from the already inflated hierarchy; _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected ClubItemResultNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvClubResultContent, TextView tvClubResultTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClubResultContent = tvClubResultContent;
        this.tvClubResultTitle = tvClubResultTitle;
    }

    /**
     * Implementations are expected to store the model in mViewModel; getViewModel returns only
     * what is stored there.
     */
    public abstract void setViewModel(@Nullable NoticeResultItemViewModel viewModel);

    @Nullable
    public NoticeResultItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubItemResultNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubItemResultNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.club_item_result_notice, root, attachToRoot, component);
    }

    @NonNull
    public static ClubItemResultNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubItemResultNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and the result is never attached; the caller must add the returned
        // root view to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.club_item_result_notice, null, false, component);
    }

    /**
     * view must come from club_item_result_notice, because the result is cast to this binding
     * type.
     */
    public static ClubItemResultNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubItemResultNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ClubItemResultNoticeBinding)bind(component, view, R.layout.club_item_result_notice);
    }
}
