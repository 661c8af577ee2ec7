/*
 * A screen for exporting rewards points to a partner, built on the shared exchange detail fragment
 * and filling in that fragment's views and fields. onViewCreated shows dash placeholders, then
 * requests the partner's "information" detail and the user's available points. When a fragment is
 * recreated, it restores the points from the saved bundle instead of fetching them again. When the
 * detail arrives, setPartnerDetail takes the policy whose direction is EXPORT and copies its unit,
 * minimum and base point into the inherited fields and the amount input, then rebuilds the rate
 * labels, the payback text and the notice. setPoint is the single path for the available balance,
 * whether it comes from saved state or from the pointBalance observer.
 */
package com.samsung.android.rewards.exchange.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.exchange.PartnerDetailInformationPolicy
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.exchange.RewardsExchangeUtils

class RewardsExchangeDetailExportFragment : RewardsExchangeDetailBaseFragment() {

    /**
     * The last policy with direction "EXPORT" that setPartnerDetail found.
     */
    private var mPolicy: PartnerDetailInformationPolicy? = null

    override val swapType: Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val partnerInfo = partnerInfo
        // An empty name is used when the partner or its point data is missing, so the labels below
        // still build.
        val partnerName = partnerInfo?.point?.name ?: ""
        val samsungRewardsString = getSamsungRewardsString()
        setDefaultToolBar(
            view.findViewById<Toolbar>(R.id.swap_toolbar),
            String.format(
                getString(R.string.global_rewards_swap_export_to_s),
                partnerInfo?.name ?: ""
            )
        )
        // The trailing " -" is a placeholder until setPartnerDetail writes the unit amounts into
        // these labels.
        fromPartnerName.setText(samsungRewardsString + " -")
        toPartnerName.setText(partnerName + " -")
        pointToText.setText(R.string.srs_point_to_export)
        pointToPartnerName.setText(samsungRewardsString)
        pointToCurrentPoint.setText("-")
        exchangeAllCheck.setText(R.string.srs_export_all_points)
        expectedPointText.setText(
            String.format(
                getString(R.string.srs_expected_point_guide),
                partnerName
            )
        )
        // When the unit is shown, the placeholder is a dash followed by the partner's point
        // display text.
        if (mIsShowPointUnit) {
            expectedPoint.setText("-$mPartnerPointDisplay")
        } else {
            expectedPoint.setText("-")
        }

        showProgressDialog()
        val viewModel = viewModel
        // The partner must already be set at this point; the !! throws if partnerInfo is null,
        // unlike the null-tolerant reads above.
        viewModel.getPartnerDetail(partnerInfo!!.id, "information")

        // Restore the available point instead of requesting it again
        if (savedInstanceState == null) {
            viewModel.getRewardsPoint()
        } else {
            // Falls back to 0 if the bundle has no saved value under this key.
            setPoint(savedInstanceState.getInt("extra_available_point", 0))
        }

        // Every new balance replaces the current one, so a later fetch overrides a restored value.
        viewModel.pointBalance.observe(viewLifecycleOwner, { setPoint(it.toInt()) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This key must match the one onViewCreated reads, or the restored balance falls back to
        // 0.
        outState.putInt("extra_available_point", mAvailablePoint)
        super.onSaveInstanceState(outState)
    }

    override fun setPartnerDetail(response: PartnerDetailResponse) {
        val information = response.information
        if (information != null) {
            // Each matching policy overwrites the fields, so if several policies have direction
            // EXPORT, the last one in the list wins.
            for (i in information.policies) {
                if (TextUtils.equals("EXPORT", i.direction)) {
                    mPolicy = i
                    mUnitPoint = i.pointUnit
                    mMinimumPoint = i.minimumAmount
                    exchangePointEditText.setMinAmountLimit(mMinimumPoint)
                    exchangePointEditText.setAmountUnit(mUnitPoint)
                    // The base point is the partner-side amount of the exchange rate, shown next
                    // to the rewards unit amount.
                    mExchangeRateBaseUnitPoint = i.basePoint
                    val unitText = RewardsUiUtils.getFormattedPoint(mUnitPoint)
                    fromPartnerName.text = getSamsungRewardsString() + " " + unitText
                    // For example, with the unit shown, a base point of 100 and display text "P",
                    // the label reads "100P"; without the unit, it reads "100".
                    val exchangePartnerUnitText = RewardsExchangeUtils.getFormattedExchangePartnerPoint(
                        mIsShowPointUnit,
                        mExchangeRateBaseUnitPoint,
                        mPartnerPointDisplay
                    )
                    toPartnerName.text = information.partner.point.name + " " + exchangePartnerUnitText

                    // Screen readers announce the rate as one phrase joined with ", ", in the same
                    // order as the visible labels.
                    swapInfoGroup.setContentDescription(
                        getString(R.string.srs_talk_back_exchange_rate)
                            + ", "
                            + getSamsungRewardsString()
                            + ", "
                            + unitText
                            + ", "
                            + getString(R.string.srs_exchange)
                            + ", "
                            + information.partner.point.name
                            + ", "
                            + exchangePartnerUnitText
                    )

                    // The payback views are made visible only when payback is positive; otherwise
                    // their visibility is left unchanged.
                    if (i.payback > 0) {
                        paybackGroup.visibility = View.VISIBLE
                        val paybackView = view?.findViewById<TextView>(R.id.swap_payback) as TextView
                        val paybackExtraString = String.format(getString(R.string.srs_payback), i.payback)
                        paybackView.text = paybackExtraString

                        val paybackDescription = view?.findViewById<TextView>(R.id.swap_payback_description) as TextView
                        val paybackDescriptionString = String.format(getString(R.string.srs_payback_description), i.payback)
                        paybackDescription.text = paybackDescriptionString
                    }
                    setViewCheckSwapAll()
                    setNotice(i.notice)
                    setPointEditTextHint(mUnitPoint, "P")
                }
            }
        }
    }

    /**
     * Stores the balance in mAvailablePoint so onSaveInstanceState can save it, shows it, and then
     * re-initialises the amount input against the new balance.
     */
    private fun setPoint(currentPoint: Int) {
        mAvailablePoint = currentPoint
        pointToCurrentPoint.text = RewardsUiUtils.getFormattedPoint(currentPoint)
        initPointEditText()
    }

    /**
     * Uses the same formatting as the rate label, but without the leading dash of the placeholder.
     */
    override fun setExpectedPoint(partnerPoint: Int) {
        expectedPoint.text = RewardsExchangeUtils.getFormattedExchangePartnerPoint(
            mIsShowPointUnit,
            partnerPoint,
            mPartnerPointDisplay
        )
    }

    override fun setAuthenticationErrorGuideText() {
        // Sets the export-specific wording in the shared bottom error text.
        mCustomBottomErrorText.setText(R.string.global_rewards_swap_export_auth_error_guide_text)
    }

    companion object
}
