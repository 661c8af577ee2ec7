/*
 * Constraint layout that lets a RoundedCornerHelper draw on the canvas after its children are
 * drawn, so that drawing sits on top of them.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundedConstraintLayout extends ConstraintLayout {

  private RoundedCornerHelper helper;

  public RoundedConstraintLayout(Context context) {
    super(context);
    init();
  }

  public RoundedConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Called from both constructors because dispatchDraw needs helper set.
   */
  private void init() {
    helper = new RoundedCornerHelper(getContext());
  }

  @Override public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    helper.drawRoundedCorner(canvas);
  }
}
