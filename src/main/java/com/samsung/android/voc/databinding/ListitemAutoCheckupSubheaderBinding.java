/*
 * Base binding of the listitem_auto_checkup_subheader layout, keeping the title text and the
 * expand button image as final fields. The static factories delegate to ViewDataBinding, which
 * creates the concrete binding for this layout id. What the expand button does is left to whoever
 * holds the binding.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * A result list's subheader (layout listitem_auto_checkup_subheader): its title and the expand button.
 */
public abstract class ListitemAutoCheckupSubheaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView expandBtn;

    protected ListitemAutoCheckupSubheaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ImageView expandBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.expandBtn = expandBtn;
    }

    @NonNull
    public static ListitemAutoCheckupSubheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null binding component is passed, so no DataBindingComponent is supplied.
        return ViewDataBinding.<ListitemAutoCheckupSubheaderBinding>inflateInternal(inflater, R.layout.listitem_auto_checkup_subheader, root, attachToRoot, null);
    }

    @NonNull
    public static ListitemAutoCheckupSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the caller to place the root in a
        // container.
        return ViewDataBinding.<ListitemAutoCheckupSubheaderBinding>inflateInternal(inflater, R.layout.listitem_auto_checkup_subheader, null, false, null);
    }

    public static ListitemAutoCheckupSubheaderBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from listitem_auto_checkup_subheader, since
        // ViewDataBinding chooses the binding by that layout id.
        return (ListitemAutoCheckupSubheaderBinding) ViewDataBinding.bind(null, view, R.layout.listitem_auto_checkup_subheader);
    }
}
