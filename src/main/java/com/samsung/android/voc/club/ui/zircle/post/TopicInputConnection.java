/*
 * Wraps the input method connection so a BackSpaceListener can intercept deletes. Both ways an IME
 * deletes text, deleteSurroundingText and a KEYCODE_DEL key-down, ask the listener first. A true
 * answer consumes the delete; otherwise the call goes on to the wrapped connection. The target may
 * be null at construction and set later, as TopicEditText does.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class TopicInputConnection extends InputConnectionWrapper {

    private BackSpaceListener mBackSpaceListener;

    public TopicInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (mBackSpaceListener != null && mBackSpaceListener.onBackSpace()) {
            return true;
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only key-down is tested, so one press calls the listener once; key-up and other keys
        // pass straight through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mBackSpaceListener != null && mBackSpaceListener.onBackSpace()) {
                return true;
            }
        }

        return super.sendKeyEvent(event);
    }


    public void setBackSpaceListener(BackSpaceListener backSpaceListener) {
        mBackSpaceListener = backSpaceListener;
    }

    public interface BackSpaceListener {
        boolean onBackSpace();
    }
}
