/*
 * Opens the rewards terms screen by reading the "terms" list from the launching intent and placing
 * a RewardsTNCFragment over the content root.
 */
package com.samsung.android.rewards.ui.tnc;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

import java.util.ArrayList;

public class RewardsTNCActivity extends RewardsBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<MemberCheckResp.Terms> terms = getIntent().getParcelableArrayListExtra("terms");

        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, RewardsTNCFragment.getInstance(terms))
                .commitAllowingStateLoss();
    }
}
