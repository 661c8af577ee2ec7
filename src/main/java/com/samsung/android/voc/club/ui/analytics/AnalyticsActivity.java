/*
 * Lets the user turn usage-data sharing on or off with one switch, whose state is read back from
 * SharedPreferences when the screen opens. Each change, whether from the switch itself or from a
 * tap on the surrounding row, is stored, then handed to AnalyticsUtils, then reported through
 * EventApi, in that order.
 */
package com.samsung.android.voc.club.ui.analytics;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.utils.AnalyticsUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

/**
 * The analytics setting: one switch for sharing usage data, kept under "isOpenAnalyticsSwitch"
 * (read again at login and by the web pages) and sent to the club server.
 */
public class AnalyticsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_analytics;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.club_analytics_title);
        SwitchCompat analyticsSwitch = findViewById(R.id.analytics_switch_button);
        // With no stored value the switch starts on.
        analyticsSwitch.setChecked(SharedPreferencesUtils.getBoolean(this, "isOpenAnalyticsSwitch", true));
        // The listener is attached only after the stored state is applied, so restoring that state
        // neither saves nor reports anything.
        analyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtils.saveBoolean(AnalyticsActivity.this, "isOpenAnalyticsSwitch", isChecked);
                AnalyticsUtils.getInstance().setAnalyticsSwitchStatus(isChecked);
                EventApi.UMengAnalyticsSwitchStatus(AnalyticsActivity.this, isChecked);
            }
        });
        findViewById(R.id.analytics_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.analytics_layout) {
            SwitchCompat analyticsSwitch = findViewById(R.id.analytics_switch_button);
            // toggle() changes the checked state, which fires the listener above, so a row tap
            // takes the same save-and-report path as touching the switch.
            analyticsSwitch.toggle();
        }
    }
}
