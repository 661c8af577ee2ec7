/*
 * Shows a StepByStepFragment in a single-fragment layout and passes it the launching intent's
 * extras. It also hides any SettingsGuide that a caller hands in through setSettingGuide whenever
 * the activity resumes or is destroyed.
 */
package com.samsung.android.voc.stepbystep;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.SettingsGuide;
import com.samsung.android.voc.base.BaseActivity;

public class StepByStepActivity extends BaseActivity {
    private final String TAG = StepByStepActivity.class.getSimpleName();
    private SettingsGuide mSettingsGuide;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single);

        setActionBar();

        Intent intent = getIntent();
        Fragment stepByStepFragment = new StepByStepFragment();
        Bundle bundle = intent.getExtras();
        // If the intent carries no extras, the bundle is null and the fragment gets no arguments.
        stepByStepFragment.setArguments(bundle);
        attachFragmentAsSingle(stepByStepFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guide stays null until setSettingGuide is called, so nothing is hidden before then.
        if (mSettingsGuide != null)
            mSettingsGuide.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSettingsGuide != null)
            mSettingsGuide.setVisibility(View.GONE);
    }

    public void setSettingGuide(SettingsGuide guide) {
        // Replaces any earlier guide, so only the last one registered is hidden later.
        mSettingsGuide = guide;
    }
}
