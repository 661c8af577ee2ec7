/*
 * Holds the switch row's switch, description, divider, newTextView and title views plus the
 * ViewHolder variable. The subclass's setHolder stores the holder and schedules a rebind that
 * fills the title and description and sets the enabled state.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.recommended.RecommendedSettingsFragment;

public abstract class DiagnosticListitemOptimizeSwitchBinding extends ViewDataBinding {
    public final SwitchCompat buttonSwitch;
    public final TextView description;
    public final View divider;
    public final TextView newTextView;
    public final TextView title;
    // variables
    protected RecommendedSettingsFragment.ViewHolder mHolder;
    protected DiagnosticListitemOptimizeSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * Implementations store the holder and request a rebind; a null holder hides the description
     * and removes the row's click listener.
     */
    public abstract void setHolder(RecommendedSettingsFragment.ViewHolder Holder);
}
