/*
 * Scroll view that lets a RoundedCornerHelper draw on the canvas after its children, so the
 * helper's drawing appears over the scrolled content.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RoundedScrollView extends ScrollView {

  private RoundedCornerHelper helper;

  public RoundedScrollView(Context context) {
    super(context);
    init();
  }

  public RoundedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RoundedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public RoundedScrollView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * All four constructors call this because dispatchDraw uses helper with no null check, and any
   * added constructor must do the same.
   */
  private void init() {
    helper = new RoundedCornerHelper(getContext());
  }

  @Override public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    helper.drawRoundedCorner(canvas);
  }
}
