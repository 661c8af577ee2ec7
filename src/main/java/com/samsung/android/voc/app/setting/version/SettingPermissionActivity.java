/*
 * Hosts the permission screen, opened from the version settings screen, inside this activity's
 * container.
 */
package com.samsung.android.voc.app.setting.version;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.samsung.android.voc.app.disclaimer.PermissionFragment;

public class SettingPermissionActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558502);

    Fragment fragment;
    // On a recreation the fragment manager restores the existing fragment, so a new one is added
    // only on first creation.
    if (savedInstanceState == null) {
      fragment = new PermissionFragment();
      Bundle b = new Bundle();
      // The flag tells PermissionFragment that it was opened from the version screen.
      b.putBoolean("isFromVersionFragment", true);
      fragment.setArguments(b);
      pushFragment(fragment);
    }
  }

  public void pushFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    // Running the pending transactions right away makes the replacement take effect before this
    // method returns.
    getSupportFragmentManager().executePendingTransactions();
  }
}
