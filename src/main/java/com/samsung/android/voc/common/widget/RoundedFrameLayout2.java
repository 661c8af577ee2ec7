/*
 * Frame layout that hands the canvas to a RoundedCornerHelper after drawing its children, so the
 * helper's drawing covers them.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedFrameLayout2 extends FrameLayout {

  private RoundedCornerHelper helper;

  public RoundedFrameLayout2(Context context) {
    super(context);
    init();
  }

  public RoundedFrameLayout2(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Both constructors call this, since dispatchDraw uses helper without a null check.
   */
  private void init() {
    helper = new RoundedCornerHelper(getContext());
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    helper.drawRoundedCorner(canvas);
  }
}
