/*
 * Hides the soft keyboard for a view's window, then drops focus from whatever view the activity
 * has focused. Both steps run together each time the Runnable executes.
 */
package com.samsung.android.voc.club.ui.post.vote;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

class HideKeyboardRunnable implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final View targetView;
    public final Activity activity;


    public HideKeyboardRunnable(InputMethodManager imm , View view, FragmentActivity activity) {
        this.inputMethodManager = imm;
        this.targetView = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The view and the input manager must not be null, because only the activity is checked;
        // flag 0 asks for no special hide conditions.
        IBinder windowToken = this.targetView.getWindowToken();
        this.inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        Activity innerActivity = this.activity;
        if (innerActivity != null) {
            final View currentFocus = innerActivity.getCurrentFocus();
            if (currentFocus != null) {
                 currentFocus.clearFocus();
            }
        }
    }
}
