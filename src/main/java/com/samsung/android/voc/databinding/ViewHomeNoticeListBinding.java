/*
 * Base binding type for a home notice list row; it holds typed references to the date, divider,
 * new-label, notice, summary and title views and offers static inflate helpers. It declares no
 * bindable variables, so callers fill the views through these fields after inflating.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHomeNoticeListBinding extends ViewDataBinding {

    public final TextView date;

    public final View divider;

    public final TextView newTextView;

    public final TextView notice;

    public final TextView summary;

    public final TextView title;

    protected ViewHomeNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView date,
        View divider,
        TextView newTextView,
        TextView notice,
        TextView summary,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.divider = divider;
        this.newTextView = newTextView;
        this.notice = notice;
        this.summary = summary;
        this.title = title;
    }

    public static ViewHomeNoticeListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHomeNoticeListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the row layout by resource id and returns its binding; with
        // attachToRoot false, the parent is used only for layout parameters.
        return ViewDataBinding.<ViewHomeNoticeListBinding>inflateInternal(inflater, 2131559158, root, attachToRoot, component);
    }
}
