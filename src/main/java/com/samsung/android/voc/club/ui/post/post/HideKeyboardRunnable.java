/*
 * When run, hides the soft keyboard for the window of the given view, then clears focus from
 * whichever view in the activity currently holds it. The input method manager and the view must
 * not be null. The activity may be null, and in that case only the keyboard is hidden.
 */
package com.samsung.android.voc.club.ui.post.post;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

class HideKeyboardRunnable implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final View view;
    public final Activity activity;

    public HideKeyboardRunnable(InputMethodManager inputMethodManager, View view, FragmentActivity fragmentActivity) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        this.inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        Activity activity = this.activity;
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
        }
    }
}
