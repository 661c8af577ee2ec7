/*
 * Declares the binding for a progress layout with five views: progressAnimator, a
 * CircleProgressBar and three TextViews for the percent, the progress text and the running status.
 * The constructor stores the views given by a subclass and passes the binding component, root view
 * and local field count to ViewDataBinding.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.CircleProgressBar;

public abstract class AutoCheckupProgressBinding extends ViewDataBinding {
    public final View progressAnimator;
    public final CircleProgressBar progressBar;
    public final TextView progressPercent;
    public final TextView progressText;
    public final TextView runningOnStatus;

    protected AutoCheckupProgressBinding(Object bindingComponent, View view, int localFieldCount, View progressAnimator, CircleProgressBar progressBar, TextView progressPercent, TextView progressText, TextView runningOnStatus) {
        super(bindingComponent, view, localFieldCount);
        this.progressAnimator = progressAnimator;
        this.progressBar = progressBar;
        this.progressPercent = progressPercent;
        this.progressText = progressText;
        this.runningOnStatus = runningOnStatus;
    }
}
