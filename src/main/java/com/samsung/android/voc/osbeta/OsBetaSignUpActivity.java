/*
 * Hosts the beta sign-up fragment, hands it the launching intent's extras as arguments, and
 * forwards back presses to it so the fragment can step back through its web page history first.
 */
package com.samsung.android.voc.osbeta;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.base.BaseActivity;

public class OsBetaSignUpActivity extends BaseActivity {
    private OsBetaSignUpFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_os_beta_sign_up);
        setActionBar();

        // The fragment is created only on first launch. After a recreation mFragment stays null,
        // so back presses take the default path.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            mFragment = new OsBetaSignUpFragment();
            Bundle bundle = intent.getExtras();

            mFragment.setArguments(bundle);

            attachFragmentAsSingle(mFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates only while this instance created the fragment; otherwise uses the normal back
        // behaviour.
        if (null != mFragment) {
            mFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
