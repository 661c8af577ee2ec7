/*
 * A full-screen DialogFragment that shows a view supplied by the caller. It uses a no-title
 * full-screen theme, a transparent window background and a full-width layout, and passes the back
 * key to an overridable getBackEvent hook. An isShowing flag, set by show and cleared when show
 * fails or the fragment detaches, prevents double showing and is saved with the instance state.
 * After recreation the content view field is empty, so a restored dialog dismisses itself.
 */
package com.samsung.android.voc.club.common.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.common.util.Log;

public class BaseFullScreenDialog extends DialogFragment {

    private final String KEY_IS_SHOWING = "isShowing";

    private View contentView;

    private boolean isShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A restored showing state is kept while a content view is set; without one the dialog is dismissed.
        if (savedInstanceState != null) {
            isShowing = savedInstanceState.getBoolean(KEY_IS_SHOWING, isShowing);
            if (contentView == null) {
                dismiss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_SHOWING, isShowing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A missing view, or one still attached to a parent, yields no content and no back-key
        // listener.
        if (contentView == null || contentView.getParent() != null) {
            return null;
        } else {
            // The key listener is installed only on the path that returns content.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The dialog's key listener receives both key down and key up for back, so
                    // getBackEvent can run twice for one press; returning true consumes the event.
                    return getBackEvent();
                }
                return false;
            });
            return contentView;
        }
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void dismiss() {
        try {
            // Allowing state loss lets dismissal after onSaveInstanceState proceed without an
            // IllegalStateException; other failures are only logged.
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            Log.error("--Exception--" + e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Detaching the view from its parent lets the same view instance be shown again by a later
        // show.
        if (contentView != null && contentView.getParent() != null) {
            if (contentView.getParent() instanceof ViewGroup)
                ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        isShowing = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width fills the parent while the window's current height is kept.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialog().getWindow().getAttributes().height);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public synchronized void show(FragmentActivity activity) {
        // isAdded also blocks showing a fragment that is already in a FragmentManager.
        if (activity == null || activity.isFinishing() || contentView == null || isShowing || isAdded()) {
            return;
        }
        // The flag is set before the transaction and reset if show throws.
        isShowing = true;
        try {
            this.show(activity.getSupportFragmentManager(), "tag");
        } catch (Exception e) {
            isShowing = false;
            Log.error("--Exception--" + e);
        }
    }

    /**
     * Hook for subclasses: returning true consumes the back key, and the default false leaves back
     * handling to the dialog.
     */
    protected boolean getBackEvent() {
        return false;
    }
}
