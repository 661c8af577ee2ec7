/*
 * Holds the subheader row's expand button and title text view, taken once at construction and
 * handed, with the root and observed-field count, to ViewDataBinding.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DiagnosticListitemAutoCheckupSubheaderBinding extends ViewDataBinding {
    public final ImageButton expandBtn;
    public final TextView title;

    protected DiagnosticListitemAutoCheckupSubheaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton expandBtn
        , TextView title
    ) {
        // The local field count tells ViewDataBinding how many observable slots to reserve for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.expandBtn = expandBtn;
        this.title = title;
    }
}
