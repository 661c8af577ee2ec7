/*
 * Hosts the automatic diagnosis screen: it sets the layout and action bar, then attaches a new
 * AutoDiagnosisFragment and gives it the launching intent's extras as its arguments. Back presses,
 * including the action bar home item, go to that fragment, which sets the result and finishes the
 * activity.
 */
package com.samsung.android.voc.diagnosis.hardware.auto;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.samsung.android.voc.base.BaseActivity;

public class AutoDiagnosisActivity extends BaseActivity {

    private AutoDiagnosisFragment mAutoDiagnosisFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968611);
        setActionBar();

        Intent intent = getIntent();
        Bundle args = intent.getExtras();

        mAutoDiagnosisFragment = new AutoDiagnosisFragment();
        mAutoDiagnosisFragment.setArguments(args);
        attachFragmentAsSingle(mAutoDiagnosisFragment);
    }

    @Override
    public void onBackPressed() {
        // The fragment field is only assigned in onCreate, so the default back handling runs only
        // if no fragment was created.
        if (mAutoDiagnosisFragment != null) {
            mAutoDiagnosisFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed so that it closes the screen with RESULT_OK
                // instead of using default up navigation.
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
