/*
 * Hosts a single WechatServiceFragment in the one-fragment layout and forwards the intent's extras
 * as its arguments.
 */
package com.samsung.android.voc.app.support;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class WechatServiceActivity extends BaseGethelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gethelp_only_one_fragment_activity);
        // Clearing the window background leaves the fragment's layout as the only background
        // drawn.
        getWindow().setBackgroundDrawable(null);
        setActionBar();

        Intent intent = getIntent();
        Fragment fragment = new WechatServiceFragment();
        // Without an intent the fragment gets no arguments.
        if (intent != null) {
            Bundle args = intent.getExtras();
            fragment.setArguments(args);
        }
        attachFragmentAsSingle(fragment);
    }
}
