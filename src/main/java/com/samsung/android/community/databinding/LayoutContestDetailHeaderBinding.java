/*
 * Declares the abstract binding for the contest detail header. It holds the header's four views
 * and the contest last bound to them, and it inflates layout_contest_detail_header through the
 * data binding library into a concrete binding. Callers inflate it and then hand a contest to
 * setContest. The subclass implements setContest and uses it to drive the view updates.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest;

public abstract class LayoutContestDetailHeaderBinding extends ViewDataBinding {
    /**
     * Contest last passed to setContest. It is null until one is set, or after null is passed.
     */
    @Bindable
    protected Contest mContest;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final Spinner postOrder;

    protected LayoutContestDetailHeaderBinding(Object bindingComponent, View view, int localFieldCount, TextView date, TextView description, LinearLayout header, Spinner postOrder) {
        super(bindingComponent, view, localFieldCount);
        this.date = date;
        this.description = description;
        this.header = header;
        this.postOrder = postOrder;
    }

    /**
     * Passes DataBindingUtil's default component, so this gives the same result as the
     * four-argument form called with that default.
     */
    public static LayoutContestDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutContestDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout, optionally attaches it to the parent, and returns
        // the binding the library builds for it.
        return (LayoutContestDetailHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_contest_detail_header, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * The implementation stores the contest, marks it changed and schedules a rebind of the views
     * that read it.
     */
    public abstract void setContest(@Nullable Contest contest);
}
