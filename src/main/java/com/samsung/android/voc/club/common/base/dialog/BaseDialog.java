/*
 * A DialogFragment that shows a view supplied by the caller in a window with a transparent
 * background and full width, and uses an isShowing flag to prevent double showing. show sets the
 * flag, and it is cleared when show fails or the fragment detaches. The flag is saved with the
 * instance state, and a dialog recreated while it was showing dismisses itself. dismiss always
 * goes through dismissAllowingStateLoss and logs any exception.
 */
package com.samsung.android.voc.club.common.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.common.log.SCareLog;

public class BaseDialog extends DialogFragment {

    private final String KEY_IS_SHOWING = "isShowing";

    private View contentView;

    /**
     * True from a successful show call until detach; while true, further show calls return early.
     */
    private boolean isShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isShowing = savedInstanceState.getBoolean(KEY_IS_SHOWING, isShowing);
            // A recreated fragment is a new instance with no content view set, so a dialog that
            // was showing is closed instead of being shown empty.
            if (isShowing) {
                isShowing = false;
                this.dismiss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_SHOWING, isShowing);
    }

    @Override
    public void dismiss() {
        try {
            // Allowing state loss lets dismissal after onSaveInstanceState proceed without an
            // IllegalStateException; any other failure is logged and swallowed.
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            SCareLog.e("--Exception--" + e);
        }
    }

    protected void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A view that already has a parent cannot be added again, so null is returned and the
        // dialog shows no content.
        if (contentView == null || contentView.getParent() != null) {
            return null;
        } else {
            return contentView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removing the view from its parent on detach lets the same view instance be returned by a
        // later onCreateView.
        if (contentView != null && contentView.getParent() != null) {
            if( contentView.getParent() instanceof ViewGroup)
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        isShowing = false;
    }

    public synchronized void show(FragmentActivity activity) {
        // isAdded also stops a second show when the fragment is already in a FragmentManager.
        if (activity == null || activity.isFinishing() || contentView == null || isShowing || isAdded()) {
            return;
        }
        // The flag is set before the transaction so that a repeat call made meanwhile returns
        // early; it is reset if show throws.
        isShowing = true;
        try {
            this.show(activity.getSupportFragmentManager(), "tag");
        } catch (Exception e) {
            isShowing = false;
            SCareLog.e("--Exception--" + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width fills the parent while the height keeps the window's current attribute value.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialog().getWindow().getAttributes().height);
    }

    public boolean isShowing() {
        return isShowing;
    }
}
