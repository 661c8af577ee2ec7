/*
 * Base binding of the listitem_auto_checkup_error layout, keeping the icon, title, description and
 * the two buttons as final fields. Its static factories delegate to ViewDataBinding, which builds
 * the concrete binding that matches the layout id. The buttons are only exposed here, so callers
 * attach their own listeners and texts.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * A failed or unfinished item's row (layout listitem_auto_checkup_error): icon, title, description, its action and FAQ buttons.
 */
public abstract class ListitemAutoCheckupErrorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final Button functionBtn;
    @NonNull
    public final Button faqBtn;

    /**
     * The local field count passed up tells ViewDataBinding how many observable slots the subclass
     * needs.
     */
    protected ListitemAutoCheckupErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, TextView description, Button functionBtn, Button faqBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.functionBtn = functionBtn;
        this.faqBtn = faqBtn;
    }

    @NonNull
    public static ListitemAutoCheckupErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component, so no DataBindingComponent reaches this row.
        return ViewDataBinding.<ListitemAutoCheckupErrorBinding>inflateInternal(inflater, R.layout.listitem_auto_checkup_error, root, attachToRoot, null);
    }

    @NonNull
    public static ListitemAutoCheckupErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the caller adds the
        // row's root to a container later.
        return ViewDataBinding.<ListitemAutoCheckupErrorBinding>inflateInternal(inflater, R.layout.listitem_auto_checkup_error, null, false, null);
    }

    public static ListitemAutoCheckupErrorBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from listitem_auto_checkup_error, since
        // ViewDataBinding picks the binding by that layout id.
        return (ListitemAutoCheckupErrorBinding) ViewDataBinding.bind(null, view, R.layout.listitem_auto_checkup_error);
    }
}
