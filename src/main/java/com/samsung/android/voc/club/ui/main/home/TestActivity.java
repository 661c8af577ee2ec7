/*
 * Shows the club home test layout with a floating-button dialog that shows itself again each time
 * it is dismissed, so it stays on screen.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.floatingbutton.FABDialog;

public class TestActivity extends Activity {
  private FABDialog mFabButton;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.club_activity_home_test);
    mFabButton = FABDialog.create(this);
    mFabButton.setOnDismissCallback(di -> mFabButton.show());
  }
}
