/*
 * Base binding of the optimize switch row. It keeps the switch, description, divider, newTextView
 * and title views, plus the holder variable that a concrete binding applies to them. setHolder is
 * abstract so that the subclass can mark the holder dirty and schedule the rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.recommended.RecommendedSettingsFragment;

/**
 * The recommended settings' switch row (layout listitem_optimize_switch): title, description and a
 * switch; divider and newTextView are only looked up by id.
 */
public abstract class ListitemOptimizeSwitchBinding extends ViewDataBinding {
    public final SwitchCompat buttonSwitch;
    public final TextView description;
    public final View divider;
    public final TextView newTextView;
    public final TextView title;
    // variables
    protected RecommendedSettingsFragment.ViewHolder mHolder;
    /**
     * The views arrive already found by the subclass, and this constructor only stores them.
     */
    protected ListitemOptimizeSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat buttonSwitch
        , TextView description
        , View divider
        , TextView newTextView
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSwitch = buttonSwitch;
        this.description = description;
        this.divider = divider;
        this.newTextView = newTextView;
        this.title = title;
    }

    /**
     * Implementations store the holder, and the views change only when the bindings next run.
     */
    public abstract void setHolder(RecommendedSettingsFragment.ViewHolder Holder);
}
