/*
 * Shows the Contact Us FAQ screen by hosting ContactUsFaqFragment in a single-fragment layout. The
 * launching intent's extras become the fragment's arguments. Pressing back sends one usability log
 * event and one Adobe Analytics event.
 */
package com.samsung.android.voc.app.contactus;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.contactus.ui.ContactUsFaqFragment;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

import java.util.HashMap;

public class ContactUsFaqActivity extends BaseGethelpActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single);

        setActionBar();

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Fragment fragment = new ContactUsFaqFragment();
            fragment.setArguments(intent.getExtras());
            attachFragmentAsSingle(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, so both log events are sent after the activity has
        // started finishing.
        super.onBackPressed();
        UsabilityLogger.eventLog("SCU2", "ECU31");
        HashMap<String, Object> map = new HashMap<>();
        // The key and the event name are analytics labels matched as literal strings, so they must
        // stay as written.
        map.put("app.button", "返回");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:联系我们:常见问题", map);
    }
}
