/*
 * Hosts the automatic diagnosis result screen: it sets the layout and action bar, then attaches a
 * new AutoDiagnosisResultFragment and gives it the launching intent's extras as its arguments.
 */
package com.samsung.android.voc.diagnosis.hardware.auto;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.samsung.android.voc.base.BaseActivity;

public class AutoDiagnosisResultActivity extends BaseActivity {

    private AutoDiagnosisResultFragment mAutoDiagnosisResultFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968611);
        setActionBar();

        Intent intent = getIntent();
        Bundle args = intent.getExtras();

        mAutoDiagnosisResultFragment = new AutoDiagnosisResultFragment();
        mAutoDiagnosisResultFragment.setArguments(args);
        attachFragmentAsSingle(mAutoDiagnosisResultFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // This activity doesn't override onBackPressed, so home gets the same back
                // handling as the hardware back key.
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
