/*
 * Shows the exchange screen for a single partner, using the first entry of the view model's
 * partner list. onViewCreated sets up the toolbar, caches the point text view and tooltip group,
 * and then subscribes the observers. Each partner emission stores the partner, redraws the status
 * text, the import/export buttons, the name and the logo, and then requests that partner's detail
 * point. The overridden setPartnerDetailPoint and setPartnerDetailError show the outcome, and the
 * error path can rewrite the partner status and redraw the status guide. The partner, tooltip and
 * partnerPointView fields are shared by all of these steps, so they must be set before any
 * callback uses them.
 */
package com.samsung.android.rewards.exchange.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.isCountryKorea
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.exchange.RewardsExchangeUtils
import com.samsung.android.voc.common.util.Utility
import java.util.Locale

class RewardsExchangeItemFragment : RewardsExchangeBaseFragment() {
    /**
     * Fixed when the fragment is constructed; getScreenId returns a constant, so every analytics
     * event here is tagged "RW016".
     */
    private val screenId = getScreenId()

    /**
     * Assigned only when a non-empty partner list arrives, so methods that read it before then
     * throw; setPartnerDetailError checks isInitialized for this reason.
     */
    private lateinit var partner: PartnerItem
    private lateinit var tooltip: Group
    private lateinit var partnerPointView: TextView

    override fun getScreenId(): String {
        return "RW016"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rewards_swap_one_partner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = getString(R.string.global_rewards_exchange_points)
        RewardsUiUtils.setDefaultCollapsingToolbar(activity as AppCompatActivity, view, title)
        Utility.setListWidth(view.findViewById(R.id.exchange_one_partner_container))
        // Both views are cached before the observers are subscribed, because the callbacks and
        // setPartnerDetailPoint use them directly.
        partnerPointView = view.findViewById(R.id.rewards_swap_one_partner_point)
        tooltip = view.findViewById(R.id.rewards_swap_one_partner_status_tooltip)

        initPartnerListViewModel()
        initRewardsPointViewModel()
    }

    private fun initPartnerListViewModel() {
        // The view's lifecycle is the owner here, so callbacks stop once this fragment's view is
        // destroyed. The update methods still check view for null.
        viewModel.partnerList().observe(viewLifecycleOwner, {
            // An empty list is ignored and leaves the screen as it was; only the first partner is
            // ever used.
            if (it.isNotEmpty()) {
                partner = it[0]
                updateStatusGuide()
                updateExchangeButton()
                updatePartnerInfo()
                // Requested after the UI is drawn, because a detail error can change
                // partner.status and redraw the status guide.
                getPartnerDetailPoint(it[0])
            }
        })
        viewModel.partnerListError().observe(viewLifecycleOwner, {
            handleExchangeListError(it)
        })
    }

    private fun initRewardsPointViewModel() {
        viewModel.points().observe(viewLifecycleOwner, { point ->
            view?.let {
                // The safe calls skip the update quietly when the view or the total text view is
                // missing.
                it.findViewById<TextView>(R.id.rewards_swap_point_total)
                    ?.let { pointView ->
                        pointView.text = RewardsUiUtils.getFormattedPoint(point.balance.toInt())
                    }
            }
        })

        viewModel.generalError().observe(viewLifecycleOwner, {
            // General errors are only logged; the screen shows nothing for them.
            LogUtil.w(TAG, "RewardsPointViewModel() error $it")
        })
    }

    private fun updateStatusGuide() {
        view?.let {
            val context = it.context
            val status = it.findViewById<TextView>(R.id.rewards_swap_one_partner_state)
            // An unsupported auth type wins over any status: the guide icon and tooltip are
            // hidden, an update-needed message is shown in the accent color, and the status switch
            // is skipped.
            if (RewardsExchangeUtils.isSupportedAuthType(partner.authType).not()) {
                updateStatusGuideIcon(false)
                tooltip.visibility = View.GONE
                status.visibility = View.VISIBLE
                status.text = String.format(
                    getString(R.string.global_rewards_need_to_update),
                    getString(R.string.app_name_rewards)
                )
                status.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                return
            }

            val stateColor = ContextCompat.getColor(context, R.color.rewards_swap_state_login)
            // There is no else branch, so any other status leaves the status text, icon and
            // tooltip as they were.
            when (partner.status) {
                "TERMS_AGREEMENT_PENDING" -> {
                    updateStatusGuideIcon(false)
                    tooltip.visibility = View.GONE
                    status.text = String.format(
                        getString(R.string.global_rewards_swap_import_need_tnc_agree),
                        partner.name
                    )
                    status.setTextColor(stateColor)
                    status.visibility = View.VISIBLE
                }
                "UNDER_MAINTENANCE" -> {
                    updateStatusGuideIcon(false)
                    tooltip.visibility = View.GONE
                    status.text = String.format(
                        getString(R.string.global_rewards_swap_partner_under_maintenance),
                        partner.name
                    )
                    status.setTextColor(stateColor)
                    status.visibility = View.VISIBLE
                }
                "LOG_IN_COMPLETED" -> {
                    updateStatusGuideIcon(false)
                    tooltip.visibility = View.GONE
                    status.visibility = View.GONE
                }
                "NOT_LOG_IN" -> {
                    val propertyUtils = PropertyPlainUtil.getInstance()
                    // The icon and tooltip are shown only while the stored
                    // sign-in-on-another-device flag is set for this partner name; when it is
                    // false, this branch does not touch them.
                    if (propertyUtils.getPartnerSignInOtherDevice(partner.name)) {
                        updateStatusGuideIcon(true)
                        tooltip.visibility = View.VISIBLE
                    }
                    // Korea gets its own sign-up text, and every other country gets the generic
                    // login prompt.
                    status.text = if (isCountryKorea(context)) {
                        context.resources.getText(R.string.srs_need_exchange_sign_up_kr)
                    } else {
                        context.resources.getText(R.string.global_rewards_swap_need_login)
                    }
                    status.setTextColor(stateColor)
                    status.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updateStatusGuideIcon(isShow: Boolean) {
        // Throws if the view is gone; callers reach this only inside view?.let.
        val stateGuideIcon = view!!.findViewById<Button>(R.id.rewards_swap_sign_in_guide)
        if (isShow) {
            updateStatusGuideTooltip(stateGuideIcon)
            stateGuideIcon.visibility = View.VISIBLE
            stateGuideIcon.setOnClickListener {
                sendAnalyticsEventLog(screenId, "RW0077")
                val propertyUtils = PropertyPlainUtil.getInstance()
                // Clearing the flag means later status redraws will not show the guide again; the
                // dialog text takes the partner name twice plus an empty third argument.
                propertyUtils.setPartnerSignInOtherDevice(partner.name, false)
                tooltip.visibility = View.GONE
                val builder = AlertDialog.Builder(activity!!)
                builder.setMessage(
                    String.format(
                        getString(R.string.global_rewards_partner_sign_out_dialog),
                        partner.name,
                        partner.name,
                        ""
                    )
                )
                // OK only logs an event; the dialog then closes the usual way, and setCancelable
                // also lets back or an outside touch dismiss it.
                builder.setPositiveButton(
                    R.string.ok
                ) { _, _ ->
                    sendAnalyticsEventLog(screenId, "RW0161")
                }
                builder.setCancelable(true)
                builder.create().show()
            }
        } else {
            stateGuideIcon.visibility = View.GONE
        }
    }

    private fun updateStatusGuideTooltip(stateGuideIcon: Button) {
        // Runs 10 ms later on the main thread, which gives layout a chance to run before the
        // widths are read; the view is checked again because it may have been destroyed by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view != null) {
                val content = requireView().findViewById<LinearLayout>(R.id.sign_in_bubble_content_layout)
                val closeBtn = content.findViewById<View>(R.id.sign_in_bubble_close_button)
                closeBtn.setOnClickListener {
                    sendAnalyticsEventLog(
                        screenId,
                        "RW0078"
                    )
                    val propertyUtils = PropertyPlainUtil.getInstance()
                    propertyUtils.setPartnerSignInOtherDevice(partner.name, false)
                    tooltip.visibility = View.GONE
                }

                val parent = requireView().findViewById<ConstraintLayout>(R.id.rewards_swap_partner_container)
                val padding =
                    resources.getDimensionPixelOffset(R.dimen.rewards_default_margin_horizontal)
                // x is the horizontal center of the guide icon and w is half the bubble width,
                // both in the parent's coordinates.
                val x = stateGuideIcon.right - (stateGuideIcon.width / 2)
                val w = content.width / 2

                val leftEnd = parent.left + padding
                val rightEnd = parent.right - padding

                // Center the bubble on the guide icon, pinned to an edge when it would leave the container margins
                val bias = (x - padding - w) * 1.0f / (parent.width - padding * 2 - content.width)
                val set = ConstraintSet()
                set.clone(parent)
                // The right-edge check comes first, so a bubble that would overflow both edges is
                // pinned to the right.
                when {
                    (x + w) > rightEnd -> {
                        set.setHorizontalBias(R.id.sign_in_bubble_content_layout, 1.0f)
                    }
                    (x - w) < leftEnd -> {
                        set.setHorizontalBias(R.id.sign_in_bubble_content_layout, 0.0f)
                    }
                    else -> {
                        set.setHorizontalBias(R.id.sign_in_bubble_content_layout, bias)
                    }
                }
                // Writes the cloned constraints back, and only the bubble's horizontal bias has
                // changed.
                set.applyTo(parent)
            }
        }, 10)
    }

    private fun updateExchangeButton() {
        if (view != null) {
            val background: Int
            val exportButton = view?.findViewById<TextView>(R.id.rewards_swap_one_partner_export)
            val importButton = view?.findViewById<TextView>(R.id.rewards_swap_one_partner_import)

            // EXPORT shows only the export button and IMPORT shows only the import button, each
            // set to the minimum body button width; any other direction shows both with unchanged
            // widths and a third background.
            when (partner.direction) {
                "EXPORT" -> {
                    background = R.drawable.pay_img_reward_exchange_poing_05
                    importButton?.visibility = View.GONE
                    exportButton?.visibility = View.VISIBLE
                    exportButton?.layoutParams = exportButton?.layoutParams?.apply {
                        width =
                            resources.getDimensionPixelOffset(R.dimen.rewards_body_area_button_min_width)
                    }
                }
                "IMPORT" -> {
                    background = R.drawable.pay_img_reward_exchange_poing_04
                    importButton?.visibility = View.VISIBLE
                    exportButton?.visibility = View.GONE
                    importButton?.layoutParams = importButton?.layoutParams?.apply {
                        width =
                            resources.getDimensionPixelOffset(R.dimen.rewards_body_area_button_min_width)
                    }
                }
                else -> {
                    background = R.drawable.pay_img_reward_exchange_poing_03
                    importButton?.visibility = View.VISIBLE
                    exportButton?.visibility = View.VISIBLE
                }
            }

            view?.findViewById<View>(R.id.rewards_swap_one_partner_exchange)
                ?.setBackgroundResource(background)

            // Listeners are set again on every partner update, replacing the earlier ones.
            exportButton?.setOnClickListener {
                val eventID = "RW0066"
                sendAnalyticsEventLog(screenId, eventID)
                onClickExchangeButton("EXPORT")
            }

            importButton?.setOnClickListener {
                val eventID = "RW0065"
                sendAnalyticsEventLog(screenId, eventID)
                onClickExchangeButton("IMPORT")
            }
        }
    }

    private fun onClickExchangeButton(direction: String) {
        // A supported auth type goes straight to doClickPartnerItem; otherwise an update dialog
        // opens, with isStartShow true for anything other than EXPORT.
        if (RewardsExchangeUtils.isSupportedAuthType(partner.authType)) {
            doClickPartnerItem(partner, direction)
        } else {
            val isStartShow: Boolean
            val title: String
            isStartShow = if (TextUtils.equals(direction, "EXPORT")) {
                title = getString(R.string.srs_update_for_export)
                false
            } else {
                title = getString(R.string.srs_update_for_import)
                true
            }
            showUpdateDialog(title, isStartShow)
        }
    }

    private fun updatePartnerInfo() {
        if (view != null) {
            view!!.findViewById<TextView>(R.id.rewards_swap_one_partner_name).apply {
                // The label comes from the partner's point name, not from partner.name.
                text = partner.point.name
            }

            val logo = view!!.findViewById<ImageView>(R.id.rewards_swap_one_partner_image)
            // Glide loads the logo into the view, and the load is tied to the view's context.
            Glide.with(view!!.context).load(partner.logo).into(logo)
        }
    }

    override fun setPartnerDetailPoint(partnerID: String, point: Int) {
        // Grouped by the default locale, for example 12345 shows as "12,345" in a US locale.
        val pointStr = String.format(Locale.getDefault(), "%,d", point)
        partnerPointView.text = pointStr
    }

    override fun setPartnerDetailError(partnerID: String, errorCode: String?) {
        // Only two error codes change the status; any other code keeps the current one but still
        // redraws the guide. The assignment changes the same list item that the observer stored.
        if (this::partner.isInitialized) {
            val status = when (errorCode) {
                "RWD4N4102" -> "UNDER_MAINTENANCE"
                "RWD3N3007" -> "NOT_LOG_IN"
                else -> partner.status
            }
            partner.status = status
            updateStatusGuide()
        }

        // The partner point shows "-" for any error, whether or not a partner has been set.
        partnerPointView.text = "-"
    }

    companion object {
        /**
         * Log tag, which is the class's simple name.
         */
        val TAG: String = RewardsExchangeItemFragment::class.java.simpleName
    }
}
