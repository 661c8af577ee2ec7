/*
 * A LinkMovementMethod that handles touches on clickable spans as usual. An ACTION_UP that no span
 * consumes is passed to the TextView's parent as performClick, so a tap on plain text acts as a
 * tap on the parent layout.
 */
package com.samsung.android.voc.club.ui.zircle.weidget.atuser;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class TextViewSpanClickableMovementMethod extends LinkMovementMethod {

    /**
     * One shared instance, created on the first getInstance call.
     */
    private static TextViewSpanClickableMovementMethod instance;

    public static TextViewSpanClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new TextViewSpanClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // super returns true when a link span handled the event. Only unhandled events, and of
        // those only ACTION_UP, go on to the parent click.
        boolean result = super.onTouchEvent(widget, buffer, event);
        if (!result) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    return ((ViewGroup) parent).performClick();
                }
            }
        }
        return result;
    }

}
