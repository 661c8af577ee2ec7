/*
 * Connects the cancel icon in LookForwardDialog's layout to its onClick and undoes that on unbind.
 * The view is required, so a layout without that id makes construction throw.
 */
package com.samsung.android.voc.club.weidget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

public class LookForwardDialog_ViewBinding implements Unbinder {
    private LookForwardDialog target;

    private View viewCancel;

    public LookForwardDialog_ViewBinding(final LookForwardDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.club_z_iv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the anonymous class's hold on the dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
