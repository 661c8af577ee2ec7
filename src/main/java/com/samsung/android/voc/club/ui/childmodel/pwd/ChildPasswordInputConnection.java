/*
 * This wrapper sits between the keyboard and a password box and redirects backspace to a listener.
 * It catches both forms a keyboard may use, deleting one character before the cursor or sending a
 * DEL key event. When no listener is set, every call passes through to the wrapped connection
 * unchanged.
 */
package com.samsung.android.voc.club.ui.childmodel.pwd;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class ChildPasswordInputConnection extends InputConnectionWrapper {
    private BackSpaceListener mBackSpaceListener;

    public ChildPasswordInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Soft keyboards commonly send backspace as deleting one character before and none after.
        // With a listener set, the call is consumed and the target never edits its text, so the
        // listener alone decides what to clear. Any other lengths pass straight through.
        if (beforeLength == 1 && afterLength == 0) {
            if (mBackSpaceListener != null) {
                mBackSpaceListener.onBackSpace();
                return true;
            }
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the DOWN action is matched, so one press triggers the listener once rather than on
        // both down and up. The UP event still passes through to the target.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mBackSpaceListener != null) {
                mBackSpaceListener.onBackSpace();
                return true;
            }
        }
        return super.sendKeyEvent(event);
    }

    public void setBackSpaceListener(BackSpaceListener listener) {
        mBackSpaceListener = listener;
    }

    /**
     * This is called instead of the normal deletion whenever a backspace is caught.
     */
    public interface BackSpaceListener {
        void onBackSpace();
    }
}
