/*
 * Shows the detail screen for importing partner points into rewards points, building on state and
 * views inherited from the base detail fragment. onViewCreated fills the toolbar and labels with
 * "-" placeholders and, when a partner is known, shows a progress dialog and asks the view model
 * for the partner's information and point. setPartnerDetail takes that response, applies the
 * IMPORT policy's unit, minimum and base point to the shared fields and the edit text, fills in
 * the exchange rate and notice, then shows the balance and sets up point entry. The last two
 * overrides only change what import shows for the expected point and the authentication error.
 */
package com.samsung.android.rewards.exchange.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.exchange.PartnerDetailInformationPolicy
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.exchange.RewardsExchangeUtils

class RewardsExchangeDetailImportFragment : RewardsExchangeDetailBaseFragment() {
    private var mPolicy: PartnerDetailInformationPolicy? = null

    override val swapType: Int = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val partnerInfo: PartnerItem? = partnerInfo
        // Falls back to an empty name when the partner or its point is null, so the labels below
        // still read "-".
        val partnerName = partnerInfo?.point?.name ?: ""
        val samsungRewardsString = getSamsungRewardsString()
        setDefaultToolBar(
            view.findViewById<Toolbar>(R.id.swap_toolbar),
            String.format(
                getString(R.string.global_rewards_swap_import_s),
                partnerInfo?.name ?: ""
            )
        )
        // These placeholders stay until setPartnerDetail writes the real exchange rate into the
        // same views.
        fromPartnerName.text = "$partnerName -"
        toPartnerName.text = "$samsungRewardsString -"
        pointToText.setText(R.string.srs_point_to_import)
        pointToPartnerName.text = partnerName
        pointToCurrentPoint.text = "-"
        exchangeAllCheck.setText(R.string.srs_import_all_points)
        expectedPointText.text =
            String.format(getString(R.string.srs_expected_point_guide), samsungRewardsString)
        // The "P" suffix appears only when the inherited point-unit flag is on.
        if (mIsShowPointUnit) expectedPoint.text = "-P" else expectedPoint.text = "-"
        // Without a partner no request is made, so the placeholders remain and no progress dialog
        // is shown.
        if (partnerInfo != null) {
            showProgressDialog()
            viewModel.getPartnerDetail(partnerInfo.id, "information", "point")
        }
    }

    override fun setPartnerDetail(response: PartnerDetailResponse) {
        val partnerInfo: PartnerItem? = partnerInfo
        val partnerName = if (partnerInfo != null) partnerInfo.point.name else ""
        val information = response.information
        if (information != null) {
            // The loop does not break, so when several policies have the IMPORT direction, the
            // last one's values are the ones kept.
            for (policy in information.policies) {
                if (TextUtils.equals(
                        "IMPORT",
                        policy.direction
                    )
                ) {
                    // Stored just before the non-null read of its notice below, so that read sees
                    // the policy matched in this pass.
                    mPolicy = policy
                    mUnitPoint = policy.pointUnit
                    mMinimumPoint = policy.minimumAmount
                    // The minimum and unit go to the edit text before initPointEditText runs at
                    // the end of this method.
                    exchangePointEditText.setMinAmountLimit(mMinimumPoint)
                    exchangePointEditText.setAmountUnit(mUnitPoint)
                    mExchangeRateBaseUnitPoint = policy.basePoint

                    // The rate reads as one unit of partner points against the policy's base
                    // point, for example 100 partner points against 10 rewards points.
                    val formatPartnerPoint = RewardsExchangeUtils.getFormattedExchangePartnerPoint(
                        mIsShowPointUnit,
                        mUnitPoint, mPartnerPointDisplay
                    )
                    fromPartnerName.text = "$partnerName $formatPartnerPoint"
                    val formatRewardsPoint =
                        RewardsUiUtils.getFormattedPoint(mExchangeRateBaseUnitPoint)
                    toPartnerName.text = "${getSamsungRewardsString()} $formatRewardsPoint"
                    // Joins the rate parts with commas for screen readers, using the partner name
                    // from the response rather than the local partnerName.
                    swapInfoGroup.contentDescription =
                        getString(R.string.srs_talk_back_exchange_rate) + ", " + information.partner.point.name + ", " + formatPartnerPoint + ", " +
                            getString(R.string.srs_exchange) + ", " + getSamsungRewardsString() + ", " + formatRewardsPoint

                    setViewCheckSwapAll()
                    setNotice(mPolicy!!.notice)
                }
            }
        }

        // A missing point object counts as a zero balance.
        mAvailablePoint = response.point?.balance ?: 0
        pointToCurrentPoint.text = RewardsExchangeUtils.getFormattedExchangePartnerPoint(
            mIsShowPointUnit,
            mAvailablePoint, mPartnerPointDisplay
        )

        // Runs even when no IMPORT policy matched, so it uses whatever unit and minimum were
        // already in the shared fields.
        initPointEditText()
        setPointEditTextHint(mUnitPoint, mPartnerPointDisplay)
    }

    /**
     * Unlike the placeholder in onViewCreated, this formats the number without checking the
     * point-unit flag.
     */
    override fun setExpectedPoint(number: Int) {
        expectedPoint.text = RewardsUiUtils.getFormattedPoint(number)
    }

    protected override fun setAuthenticationErrorGuideText() {
        mCustomBottomErrorText.setText(R.string.global_rewards_swap_import_auth_error_guide_text)
    }
}
