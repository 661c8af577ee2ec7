/*
 * Shows a full-screen page about Samsung Rewards, with a title built from a string resource that
 * has the app name filled in.
 */
package com.samsung.android.rewards.ui.what;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public class RewardsWhatIsActivity extends RewardsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rewards_what_is_samsung_rewards);
        // The fullscreen window flag hides the status bar while this page is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView whatIsTitleTextView = findViewById(R.id.srs_what_is_samsung_rewards_title);
        whatIsTitleTextView.setText(getString(R.string.srs_menu_what_is, getString(R.string.app_name_rewards)));
    }
}
