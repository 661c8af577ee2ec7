/*
 * Hosts FaqCategoryFragment as the only fragment in a toolbar container screen and hands it the
 * launching intent's extras as its arguments. A press on the Up button writes usability and
 * AdobeAnalyticUtils events before normal handling continues.
 */
package com.samsung.android.voc.app.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.HashMap;

public class FaqCategoryActivity extends BaseActivity {

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();
        // The window background drawable is cleared, so only the inflated layout's own backgrounds
        // are drawn behind the content.
        getWindow().setBackgroundDrawable(null);

        Intent intent = getIntent();
        Fragment fragment = new FaqCategoryFragment();
        // The fragment reads productCategory and modelName from these arguments. If the intent
        // carried no extras they are null, and the fragment then skips loading.
        fragment.setArguments(intent.getExtras());

        attachFragmentAsSingle(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        // Home is only logged here and is not consumed. The call to super below still runs, so the
        // base class decides what Up does.
        if (menuId == android.R.id.home) {
            UsabilityLogger.eventLog("SFQ1", "EFQ1");
            HashMap<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("app.button", "返回");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题", contextData);
        }

        return super.onOptionsItemSelected(item);
    }
}
