/*
 * Hosts a single InboxDetailFragment. After setting the layout and action bar, it passes the
 * launching intent's extras on as the fragment's arguments and then attaches the fragment.
 */
package com.samsung.android.voc.inbox.detail;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.base.BaseActivity;

public class InboxDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        setActionBar();

        Intent intent = getIntent();
        Fragment fragment = new InboxDetailFragment();
        // Without an intent or extras the fragment gets no arguments, so it has no id and sends no
        // request.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        }
        attachFragmentAsSingle(fragment);
    }
}
