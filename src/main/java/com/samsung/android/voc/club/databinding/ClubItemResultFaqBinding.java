/*
 * Gives typed access to the title view of the club_item_result_faq layout. It holds two
 * independent bound values: a click listener for the row and the SearchFaqVO whose title is shown.
 * The inflate overloads build the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing view. The forms without a component use
 * DataBindingUtil.getDefaultComponent(). The two setters are left to the concrete subclass; each
 * one stores its value and schedules only the part of the row that depends on that value.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.search.faq.SearchFaqVO;

public abstract class ClubItemResultFaqBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvClubResultTitle;
    /**
     * Listener for taps on the whole row, or null; it can be set separately from mFaqVo.
     */
    @Bindable
    protected OnClickListener mItemClickedListener;
    /**
     * Item whose title is displayed, or null, in which case the title is cleared.
     */
    @Bindable
    protected SearchFaqVO mFaqVo;

    /**
     * _localFieldCount is the number of observable fields the subclass registers.
     */
    protected ClubItemResultFaqBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvClubResultTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClubResultTitle = tvClubResultTitle;
    }

    /**
     * Implementations store the listener and request a rebind; the row receives it on the next
     * pass, not during this call.
     */
    public abstract void setItemClickedListener(@Nullable OnClickListener itemClickedListener);

    @Nullable
    public OnClickListener getItemClickedListener() {
        return mItemClickedListener;
    }

    /**
     * Implementations store the item and request a rebind; the title view changes on the next
     * pass.
     */
    public abstract void setFaqVo(@Nullable SearchFaqVO faqVo);

    @Nullable
    public SearchFaqVO getFaqVo() {
        return mFaqVo;
    }

    @NonNull
    public static ClubItemResultFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubItemResultFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.club_item_result_faq, root, attachToRoot, component);
    }

    @NonNull
    public static ClubItemResultFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubItemResultFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and the result is never attached, so the caller must add it to a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.club_item_result_faq, null, false, component);
    }

    /**
     * view must have been inflated from club_item_result_faq, because the result is cast to this
     * binding type.
     */
    public static ClubItemResultFaqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubItemResultFaqBinding bind(@NonNull View view, @Nullable Object component) {
        return (ClubItemResultFaqBinding)bind(component, view, R.layout.club_item_result_faq);
    }
}
