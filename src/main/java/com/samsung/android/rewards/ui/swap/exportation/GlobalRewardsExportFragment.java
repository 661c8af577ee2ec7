/*
 * Sets up the shared swap form from its base class for sending points out to a partner. When the
 * view is created, it asks the presenter for the partner detail and for the user's balance. The
 * detail reply applies the EXPORT policy to the input limits, rate labels, payback section and
 * notice. The balance reply fills in the available total and re-initialises the input. doSwap
 * submits the entered amount as an EXPORT exchange.
 */
package com.samsung.android.rewards.ui.swap.exportation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailInformation;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.swap.base.GlobalRewardsSwapBaseFragment;
import com.samsung.android.rewards.ui.swap.base.GlobalRewardsSwapPresenter;

public class GlobalRewardsExportFragment extends GlobalRewardsSwapBaseFragment {

    PartnerDetailInformation.PartnerDetailInformationPolicy mPolicy;

    @Override
    public void initLayout() {
        //empty
    }

    @Override
    public GlobalRewardsSwapPresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //export label properties
        mPointToText.setText(R.string.srs_point_to_export);
        mViewCheckSwapAll.setText(R.string.srs_export_all_points);
        if (mIsShowPointUnit) {
            // Until a rate is known, the expected field shows "-", followed by the partner's point
            // display text when point units are shown.
            mExpectSwapPoints.setText("-" + mPartnerPointDisplay);
        } else {
            mExpectSwapPoints.setText("-");
        }
        return mSwapView;
    }

    @Override
    public void setPartnerDetail(PartnerDetailResponse response) {
        // Every policy is scanned and only EXPORT entries are applied. If several match, the last
        // one wins; if none matches, the form keeps its current values.
        for (PartnerDetailInformation.PartnerDetailInformationPolicy policy: response.information.policies) {
            if(TextUtils.equals("EXPORT", policy.direction)) {
                mPolicy = policy;
                // The policy's unit and minimum are passed to the input so that entered amounts
                // follow them.
                mUnitPoint = mPolicy.pointUnit;
                mMinimumPoint = mPolicy.minimumAmount;
                mRewardsPointEditText.setMinAmountLimit(mMinimumPoint);
                mRewardsPointEditText.setAmountUnit(mUnitPoint);

                mExchangeRateBaseUnitPoint = mPolicy.basePoint;

                //rate Samsung Rewards's Point and Partner Point
                mRatioFromText.setText(getSamsungRewardsString() + " " + RewardsUtils.getFormattedPoint(mUnitPoint));
                // Pairs one unit of our points with its partner value to build the rate line, in
                // the form "<points> = <partner name> <partner points>".
                mRatioToText.setText(response.information.partner.point.name + " " +
                        RewardsUtils.getFormattedExchangePartnerPoint(mIsShowPointUnit, mExchangeRateBaseUnitPoint, mPartnerPointDisplay));

                //Expected Partner Point
                mExpectedPointGuide.setText(getString(R.string.srs_expected_point_guide, response.information.partner.point.name));
                //Payback
                if (mPolicy.payback > 0) {
                    mPaybackView.setVisibility(View.VISIBLE);
                    ((TextView)mPaybackView.findViewById(R.id.swap_payback)).setText(getString(R.string.srs_payback, mPolicy.payback));
                    ((TextView)mPaybackView.findViewById(R.id.swap_payback_description)).setText(getString(R.string.srs_payback_description, mPolicy.payback));
                }

                // Runs after the unit and minimum are set, so the "swap all" option and the hint
                // use the values from the new policy.
                setViewCheckSwapAll();
                setNotice(mPolicy.notice);
                setPointEditTextHint(mUnitPoint, "P");
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //load rate
        getPresenter().getPartnerDetailInformation(getPartnerInfo().id, "information");
        getPresenter().requestPoint();
    }

    @Override
    public void setPoint(int point) {
        // Stores the balance in the base class field before the input is re-initialised.
        mAvailablePoint = point;
        String total = String.format("%s %s", getSamsungRewardsString(), RewardsUtils.getFormattedPoint(point));
        mPointAndServiceText.setText(total);
        initPointEditText();
    }

    @Override
    protected void setExpectedPoint(int point) {
        // Converts the computed point value into the partner's display text for the
        // expected-points field.
        mExpectSwapPoints.setText(RewardsUtils.getFormattedExchangePartnerPoint(mIsShowPointUnit, point, mPartnerPointDisplay));
    }

    @Override
    protected void setAuthenticationErrorGuideText() {
        mCustomBottomErrorText.setText(R.string.global_rewards_swap_export_auth_error_guide_text);
    }

    @Override
    protected int getSwapType() {
        return 1;
    }

    @Override
    protected void doSwap() {
        // The base swap step runs first, then the raw input text is sent as an EXPORT exchange for
        // this partner.
        super.doSwap();
        getPresenter().swapPoint(
                getPartnerInfo().id,
                "EXPORT",
                mRewardsPointEditText.getInputAmountString());
    }
}
