/*
 * Stand-in for InputMethodManager.semForceHideSoftInput() and semIsInputMethodShown(), members the maker's framework adds to
 * android.view.inputmethod.InputMethodManager (android-all has none, and a platform class can't
 * take new members, so callers hand the manager here). A plain device has no forced hide: nothing
 * is hidden, so it answers false, as the framework does when the keyboard was not hidden.
 */
package stubs.platform;

import android.view.inputmethod.InputMethodManager;

public final class SemInputMethodManager {
    private SemInputMethodManager() {
    }

    public static boolean semForceHideSoftInput(InputMethodManager inputMethodManager) {
        return false;
    }

    /** Whether the keyboard shows: a plain device tells only that a view takes text from it. */
    public static boolean semIsInputMethodShown(InputMethodManager inputMethodManager) {
        return inputMethodManager.isAcceptingText();
    }
}
