/*
 * Activity that shows the earned-points popup full screen from its intent extras and finishes when
 * the popup asks to close.
 */
package com.samsung.android.rewards.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EarningPointActivity extends AppCompatActivity implements EarningPointPopupView.EarningPointPopupViewListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing point extras default to 0. A missing source is null and goes into the popup's
        // message unchanged.
        int earningPoint = getIntent().getIntExtra("earningPoint", 0);
        int totalPoint = getIntent().getIntExtra("totalPoint", 0);
        String accumulationSource = getIntent().getStringExtra("accumulationSource");
        EarningPointPopupView view = new EarningPointPopupView(this, earningPoint, totalPoint, accumulationSource);
        view.setListener(this);
        setContentView(view);
    }

    @Override
    public void onCloseRequested() {
        finish();
    }
}
