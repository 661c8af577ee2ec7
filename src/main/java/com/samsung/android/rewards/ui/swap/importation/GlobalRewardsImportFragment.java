/*
 * Drives the screen for importing a partner's points into Samsung Rewards. onCreateView fills the
 * ratio, balance and expected-amount labels with "-" placeholders, and onViewCreated asks the
 * presenter for the selected partner's detail. The presenter's answer arrives in setPartnerDetail,
 * which replaces the placeholders with values from the partner's IMPORT policy and balance. doSwap
 * then sends the entered amount to the presenter with direction "IMPORT". Point state such as
 * mUnitPoint, mMinimumPoint and mAvailablePoint lives in the base fragment and is shared with it.
 */
package com.samsung.android.rewards.ui.swap.importation;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailInformation;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.swap.base.GlobalRewardsSwapBaseFragment;

public class GlobalRewardsImportFragment extends GlobalRewardsSwapBaseFragment {
    /**
     * Import policy picked in setPartnerDetail; its notice is what gets shown on screen.
     */
    PartnerDetailInformation.PartnerDetailInformationPolicy mPolicy;

    @Override
    public void initLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        PartnerItem partner = getPartnerInfo();
        mExpectedPointGuide.setText(R.string.srs_swap_import_expected_points);

        // Stays empty when no partner was passed, so the labels then read " -" with no name.
        String providerName = "";
        if (partner != null) {
            providerName = partner.point.name;
        }

        mPointAndServiceText.setText(providerName + " -");
        mRatioFromText.setText(String.format("%s %s", providerName, "-"));
        String importTo = String.format("%s %s", this.getSamsungRewardsString(), "-");
        mRatioToText.setText(importTo);
        mPointToText.setText(R.string.srs_point_to_import);
        mViewCheckSwapAll.setText(R.string.srs_import_all_points);

        // Placeholder expected amount until real values arrive; the "P" suffix appears only when
        // point units are shown.
        if (mIsShowPointUnit) {
            mExpectSwapPoints.setText("-P");
        } else {
            mExpectSwapPoints.setText("-");
        }
        return mSwapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PartnerItem partner = getPartnerInfo();
        if (partner != null) {
            // The result comes back through setPartnerDetail; without a partner nothing is
            // requested and the placeholders stay.
            getPresenter().getPartnerDetailInformation(partner.id,
                    "information", "point");
        }
    }

    /*
    * set layout with import policy
    * */
    @Override
    public void setPartnerDetail(PartnerDetailResponse partnerDetailInfo) {
        PartnerItem partner = getPartnerInfo();
        String providerName = "";
        if (partner != null) {
            providerName = partner.point.name;
        }

        // Only policies whose direction is "IMPORT" are applied, and the loop does not stop at the
        // first one, so if several match, the last one's values remain.
        for (PartnerDetailInformation.PartnerDetailInformationPolicy policy : partnerDetailInfo.information.policies) {
            if (TextUtils.equals("IMPORT", policy.direction)) {
                mPolicy = policy;
                mUnitPoint = policy.pointUnit;
                mMinimumPoint = policy.minimumAmount;
                // Minimum and unit are pushed into the input field so that its limits follow the
                // chosen policy.
                mRewardsPointEditText.setMinAmountLimit(mMinimumPoint);
                mRewardsPointEditText.setAmountUnit(mUnitPoint);
                mExchangeRateBaseUnitPoint = policy.basePoint;
                mRatioFromText.setText(String.format("%s %s", providerName, RewardsUtils.getFormattedExchangePartnerPoint(mIsShowPointUnit, mUnitPoint, mPartnerPointDisplay)));
                String importTo = String.format("%s %s", this.getSamsungRewardsString(), RewardsUtils.getFormattedPoint(mExchangeRateBaseUnitPoint));
                mRatioToText.setText(importTo);
                setViewCheckSwapAll();
                setNotice(mPolicy.notice);
            }
        }

        // The balance is taken from the response whether or not an IMPORT policy was found.
        mAvailablePoint = partnerDetailInfo.point.balance;

        mPointAndServiceText.setText(providerName + " " + RewardsUtils.getFormattedExchangePartnerPoint(mIsShowPointUnit, partnerDetailInfo.point.balance, mPartnerPointDisplay));

        // Runs after the policy loop so the input field and hint see the policy's unit; with no
        // matching policy, mUnitPoint keeps whatever value it held before.
        initPointEditText();
        setPointEditTextHint(mUnitPoint, mPartnerPointDisplay);
    }

    @Override
    public void setPoint(int point) {
    }

    @Override
    protected void setExpectedPoint(int curPoint) {
        // Replaces the "-" placeholder with curPoint in the shared point format.
        mExpectSwapPoints.setText(RewardsUtils.getFormattedPoint(curPoint));
    }


    @Override
    protected void setAuthenticationErrorGuideText() {
        mCustomBottomErrorText.setText(R.string.global_rewards_swap_import_auth_error_guide_text);
    }

    @Override
    protected void doSwap() {
        super.doSwap();

        // Sends the raw input string as the amount, with "IMPORT" as the direction the points
        // move.
        getPresenter().swapPoint(getPartnerInfo().id, "IMPORT",
                mRewardsPointEditText.getInputAmountString());
    }

    @Override
    protected int getSwapType() {
        return 2;
    }
}
