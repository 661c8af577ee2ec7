/*
 * A vertical list layout manager whose scrolling can be turned off. The flag starts false, so
 * scrolling stays disabled until setScrollEnabled(true) is called.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class BenefitsLayoutManager extends LinearLayoutManager {

  public BenefitsLayoutManager(final Context context) {
    super(context);
  }
  public boolean verticalScrollEnabled;

  @Override
  public final boolean canScrollVertically() {
    return verticalScrollEnabled && super.canScrollVertically();
  }

  public void setScrollEnabled(boolean enabled) {
    verticalScrollEnabled = enabled;
  }

}
