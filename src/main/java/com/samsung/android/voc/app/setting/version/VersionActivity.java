/*
 * Shows VersionFragment in a width-limited container under an action bar, passing along the extras
 * the activity was started with.
 */
package com.samsung.android.voc.app.setting.version;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.R;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class VersionActivity extends BaseGethelpActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558424);
    getWindow().setBackgroundDrawable(null);

    Utility.setListWidth(findViewById(R.id.container));
    setActionBar();

    Intent intent = getIntent();
    // Only a first creation attaches the fragment; after recreation the restored one is reused.
    if (savedInstanceState == null) {
      VersionFragment fragment = new VersionFragment();
      Bundle b = intent.getExtras();
      fragment.setArguments(b);
      attachFragmentAsSingle(fragment);
    }
  }
}
