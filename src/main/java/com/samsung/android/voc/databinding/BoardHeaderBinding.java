/*
 * Declares the view handles of a board header as public final fields set once through the
 * constructor: a bookmark button, plus a sort/filter control made of a RelativeLayout, a
 * LinearLayout and a label TextView.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BoardHeaderBinding extends ViewDataBinding {

    public final LinearLayout bookmarkButton;
    public final LinearLayout sortFilterButton;
    public final RelativeLayout sortFilterButtonLayout;
    public final TextView sortFilterText;

    /**
     * Stores each view unchanged; the subclass decides which inflated view goes to which field.
     */
    protected BoardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bookmarkButton, LinearLayout sortFilterButton, RelativeLayout sortFilterButtonLayout, TextView sortFilterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkButton = bookmarkButton;
        this.sortFilterButton = sortFilterButton;
        this.sortFilterButtonLayout = sortFilterButtonLayout;
        this.sortFilterText = sortFilterText;
    }
}
