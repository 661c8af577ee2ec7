/*
 * Opens a context menu at the pointer when a down event arrives with only the secondary button
 * held, and consumes that event; no other event is intercepted.
 */
package com.samsung.android.loyalty.ui.benefit.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BenefitsDexLayout extends CoordinatorLayout {
  public BenefitsDexLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onInterceptTouchEvent(final MotionEvent event) {
    final int action = event.getAction();
    final int buttonState = event.getButtonState();
    if (MotionEvent.ACTION_DOWN == action && MotionEvent.BUTTON_SECONDARY == buttonState) {
      showContextMenu(event.getX(), event.getY());
      return true;
    }
    // Returns false without calling super, so CoordinatorLayout's own interception does not run.
    return false;
  }
}
