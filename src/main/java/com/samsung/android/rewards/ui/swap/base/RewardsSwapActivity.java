/*
 * Base activity for swap screens. Once permissions are granted, it reads the selected partner from
 * the launching intent and exposes that partner to its fragments.
 */
package com.samsung.android.rewards.ui.swap.base;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.os.Bundle;

import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public abstract class RewardsSwapActivity extends RewardsBaseActivity {

    PartnerItem mPartner;

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        // Stays null when the intent carries no "extra_partner_info" extra, and getPartnerInfo
        // then returns null.
        mPartner = getIntent().getParcelableExtra("extra_partner_info");
    }

    public PartnerItem getPartnerInfo() {
        return mPartner;
    }
}
