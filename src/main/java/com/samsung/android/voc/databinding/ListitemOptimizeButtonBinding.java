/*
 * Base binding of the optimize button row. It keeps the button, description, divider and title
 * views, plus the holder variable that the concrete binding reads. setHolder is abstract so that
 * the subclass can mark the holder dirty and schedule the rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.recommended.RecommendedSettingsFragment;

/**
 * The recommended settings' button row (layout listitem_optimize_button): title, description and
 * the button that applies the recommended value.
 */
public abstract class ListitemOptimizeButtonBinding extends ViewDataBinding {
    public final Button button;
    public final TextView description;
    public final View divider;
    public final TextView title;
    // variables
    protected RecommendedSettingsFragment.ViewHolder mHolder;
    protected ListitemOptimizeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * Implementations store the holder and request a rebind, so the views change only when the
     * bindings next run.
     */
    public abstract void setHolder(RecommendedSettingsFragment.ViewHolder Holder);
}
