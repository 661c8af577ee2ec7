/*
 * A RelativeLayout that opens a context menu on a secondary-button press when the device reports
 * DeX mode. It uses a listener stored through registerDexListener and intercepts the press before
 * any child sees it.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class DexRelativeLayout extends RelativeLayout {
    private OnCreateContextMenuListener mListener;
    public DexRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DexRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DexRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DexRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a press of the secondary (usually right) mouse button in DeX mode qualifies. Plain
        // touches and primary clicks fall through to the children as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                event.getButtonState() == MotionEvent.BUTTON_SECONDARY && SecUtilityWrapper.isDexMode(getContext())) {
            if(mListener != null) {
                // The listener is attached right before showing the menu, so the menu is built at
                // the pointer position given in view coordinates.
                setOnCreateContextMenuListener(mListener);
                showContextMenu(event.getX(), event.getY());
                // Returning true intercepts the gesture, so the children receive a cancel and none
                // of the rest of it.
                return true;
            }
        }
        return false;
    }
    public void registerDexListener(OnCreateContextMenuListener listener) {
        mListener = listener;
    }

    /**
     * Also detaches the listener from the view itself, because an earlier right-click left it set.
     */
    public void unregisterDexListener() {
        mListener = null;
        setOnCreateContextMenuListener(null);
    }
}
