/*
 * Listens for scroll changes in the view tree and, when a command is bound, sends the scroll
 * view's current horizontal and vertical offsets to that command wrapped in a ScrollDataWrapper.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.scrollview;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

class ViewAdapter$2 implements ViewTreeObserver.OnScrollChangedListener {
    final BindingCommand onScrollChangeCommand;
    final ScrollView scrollView;

    public ViewAdapter$2(BindingCommand bindingCommand, ScrollView scrollView) {
        this.onScrollChangeCommand = bindingCommand;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged() {
        // The callback gets no positions, so the offsets are read from the stored scroll view.
        // With a null command, each change does nothing.
        BindingCommand command = this.onScrollChangeCommand;
        if (command != null) {
            // The integer offsets are widened to float for the wrapper's constructor.
            command.execute(new ViewAdapter.ScrollDataWrapper(this.scrollView.getScrollX(), this.scrollView.getScrollY()));
        }
    }
}
