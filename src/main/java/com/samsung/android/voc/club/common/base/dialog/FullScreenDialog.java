/*
 * A full-screen dialog with a show call that also sets the content view, an optional dismiss
 * listener, and back-key handling delegated to a DoBackEvent supplied by the caller.
 */
package com.samsung.android.voc.club.common.base.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class FullScreenDialog extends BaseFullScreenDialog {
    private DialogInterface.OnDismissListener mOnDismissListener;
    DoBackEvent event;

    /**
     * The content view is set before show, because show returns early when there is no content
     * view.
     */
    public void show(FragmentActivity activity, View contentView) {
        setContentView(contentView);
        show(activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after the base dismiss handling, and only if one was set.
        if (mOnDismissListener != null) {

            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener mOnDismissListener) {

        this.mOnDismissListener = mOnDismissListener;
    }

    @Override
    protected boolean getBackEvent() {
        // Without an event the back key is not consumed.
        if (event != null) {
            return event.getBooean();
        }
        return false;
    }

    public void setEvent(DoBackEvent event) {
        this.event = event;
    }

    /**
     * Its return value decides whether a back press is consumed.
     */
    public interface DoBackEvent {
        boolean getBooean();
    }
}
