/*
 * Holds the optimize-button row's button, description, divider and title views plus the ViewHolder
 * variable. The subclass's setHolder stores the holder and schedules a rebind that fills these
 * views.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.recommended.RecommendedSettingsFragment;

public abstract class DiagnosticListitemOptimizeButtonBinding extends ViewDataBinding {
    public final Button button;
    public final TextView description;
    public final View divider;
    public final TextView title;
    // variables
    protected RecommendedSettingsFragment.ViewHolder mHolder;
    protected DiagnosticListitemOptimizeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , TextView description
        , View divider
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.description = description;
        this.divider = divider;
        this.title = title;
    }

    /**
     * Implementations store the holder and request a rebind; a null holder leaves the texts and
     * click listener empty.
     */
    public abstract void setHolder(RecommendedSettingsFragment.ViewHolder Holder);
}
