/*
 * Holds the views of an auto checkup error row and the BadItem they show, and leaves binding that
 * item to a subclass through setItem. inflate passes the diagnostic_listitem_auto_checkup_error
 * layout to the data binding runtime, which builds the concrete binding. The constructor only
 * stores the views it is given, so once inflate returns a caller reaches the title, description,
 * icon, button layout and both buttons through these fields.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.auto.result.BadItem;

/**
 * An auto checkup item's row that needs a fix (layout diagnostic_listitem_auto_checkup_error): its
 * title, description, icon, and the function and FAQ buttons, bound to a BadItem.
 */
public abstract class DiagnosticListitemAutoCheckupErrorBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout buttonLayout;
    @NonNull
    public final TextView description;
    @NonNull
    public final Button faqBtn;
    @NonNull
    public final Button functionBtn;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    /**
     * Read by the subclass's bindings. Nothing in this class assigns it, so it stays null until a
     * subclass sets it.
     */
    protected BadItem mItem;

    protected DiagnosticListitemAutoCheckupErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FlexboxLayout buttonLayout, TextView description, Button faqBtn, Button functionBtn, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.description = description;
        this.faqBtn = faqBtn;
        this.functionBtn = functionBtn;
        this.icon = icon;
        this.title = title;
    }

    /**
     * The subclass decides how the item reaches the views, and the annotation allows a null item.
     */
    public abstract void setItem(@Nullable BadItem item);

    @NonNull
    public static DiagnosticListitemAutoCheckupErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed straight through. With a non-null root and true, the inflated row
        // is added to that root at once.
        return ViewDataBinding.<DiagnosticListitemAutoCheckupErrorBinding>inflateInternal(inflater, R.layout.diagnostic_listitem_auto_checkup_error, root, attachToRoot, null);
    }
}
