/*
 * Binds a row layout to its two text views. bind looks up the number and summary children under
 * the given root, then builds the binding through the private constructor, so bind is the only way
 * to get an instance.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.voc.R;

public final class ListitemCustomerCallPickupBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView summary;

    /**
     * Private, so every instance comes from bind with both views already found.
     */
    private ListitemCustomerCallPickupBinding(@NonNull View rootView, @NonNull TextView number,
            @NonNull TextView summary) {
        this.rootView = rootView;
        this.number = number;
        this.summary = summary;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    /** A view binding sets its views at once: nothing waits to be bound. */
    public void executePendingBindings() {
    }

    @NonNull
    public static ListitemCustomerCallPickupBinding bind(@NonNull View rootView) {
        // findChildViewById searches beneath rootView and returns null when no view carries the
        // id.
        TextView number = ViewBindings.findChildViewById(rootView, R.id.number);
        TextView summary = ViewBindings.findChildViewById(rootView, R.id.summary);
        // Both views are required; a layout missing either one fails here with the layout name in
        // the message.
        if (number == null || summary == null) {
            throw new NullPointerException("Missing required view in listitem_customer_call_pickup");
        }
        return new ListitemCustomerCallPickupBinding(rootView, number, summary);
    }
}
