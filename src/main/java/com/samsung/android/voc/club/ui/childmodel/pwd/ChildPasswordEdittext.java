/*
 * This is a single-character box used for one digit of the child password. It wraps every input
 * connection the keyboard opens in one ChildPasswordInputConnection, so backspace can be caught
 * even when the box is already empty. A length filter keeps the box to one character, and any
 * touch only raises the keyboard.
 */
package com.samsung.android.voc.club.ui.childmodel.pwd;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.widget.LimitEditText;
import com.samsung.android.voc.common.widget.LimitLengthFilter;

public class ChildPasswordEdittext extends EditText {

    /**
     * One wrapper is kept for the view's lifetime, created with no target. onCreateInputConnection
     * swaps in each fresh system connection, so a backspace listener set once stays in effect
     * across keyboard reconnects.
     */
    private ChildPasswordInputConnection mInputConnection = new ChildPasswordInputConnection(null, true);

    public ChildPasswordEdittext(Context context) {
        this(context, null);
    }

    public ChildPasswordEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The touch is consumed by returning true, so the EditText's own touch handling, such as
     * cursor placement, does not run; the touch only brings up the keyboard.
     */
    OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScreenUtil.showKeyboard(getRootView(), getContext());
            return true;
        }
    };

    /**
     * A limit of 1 keeps each box to one character, which the advance-on-length-1 watchers in
     * ChildPasswordView rely on. Overflow is ignored.
     */
    LimitLengthFilter limitLengthFilter = new LimitLengthFilter(1, new LimitEditText.OnTextExceedListener() {
        @Override
        public void onExceed() {

        }
    });

    public ChildPasswordEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFilters replaces any filters set from XML with just this one.
        setFilters(new InputFilter[]{limitLengthFilter});
        setOnTouchListener(touchListener);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection targetInputConnection = super.onCreateInputConnection(outAttrs);
        mInputConnection.setTarget(targetInputConnection);
        return mInputConnection;
    }

    /**
     * This is forwarded to the shared wrapper, so it applies to current and later input
     * connections alike.
     */
    public void setBackSpaceListener(ChildPasswordInputConnection.BackSpaceListener listener) {
        mInputConnection.setBackSpaceListener(listener);
    }
}
