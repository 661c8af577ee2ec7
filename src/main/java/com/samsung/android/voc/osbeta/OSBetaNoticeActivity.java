/*
 * Shows the beta notice list by hosting an OSBetaNoticeFragment, which gets this activity's intent
 * extras as its arguments, such as the id of a notice to open.
 */
package com.samsung.android.voc.osbeta;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.base.BaseActivity;

public class OSBetaNoticeActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voc_beta_home);
        setActionBar();

        // Only on first creation; after recreation the fragment manager restores the earlier
        // fragment, and adding another would duplicate it.
        if (null == savedInstanceState) {
            Intent intent = getIntent();
            Fragment fragment = new OSBetaNoticeFragment();
            Bundle bundle = intent.getExtras();
            fragment.setArguments(bundle);
            attachFragmentAsSingle(fragment);
        }
    }
}
