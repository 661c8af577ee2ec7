/*
 * Declares the binding for a layout with a root ConstraintLayout, a RoundedFrameLayout bottom area
 * and a FrameLayout full area. A subclass passes these views to the constructor and implements
 * setSupportPopOver.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedFrameLayout;

public abstract class ActivityMyProductListBinding extends ViewDataBinding {
    public final RoundedFrameLayout bottomContent;
    public final FrameLayout fullContent;
    /**
     * Holds the last value given to setSupportPopOver so the next rebind can read it.
     */
    protected boolean mSupportPopOver;
    public final ConstraintLayout layout;

    public abstract void setSupportPopOver(boolean supportPopOver);

    protected ActivityMyProductListBinding(Object bindingComponent, View view, int localFieldCount, RoundedFrameLayout bottomContent, FrameLayout fullContent, ConstraintLayout layout) {
        super(bindingComponent, view, localFieldCount);
        this.bottomContent = bottomContent;
        this.fullContent = fullContent;
        this.layout = layout;
    }
}
