/*
 * Drives a rewards card on a fragment. It picks a card type (global or US), fetches points through
 * RewardsCardViewModel, and switches the card between the loading, join and points views. The init
 * block shows the loading view, resolves the type, subscribes to point results and wires the click
 * handler, in that order. When the US check is off, the type is set at once and a caller must
 * invoke updateRewardsCard; otherwise the supported-country observer sets the type and refreshes
 * the card itself. Clicks route by the current type and state to sign-in, enrollment, an SSO or
 * web page, or the rewards main screen.
 */
package com.samsung.android.rewards.ui.members

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.utils.isCardEnabledForUs
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.RewardsUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil
import com.samsung.android.rewards.databinding.RewardsMembersCardViewBinding
import com.samsung.android.voc.common.account.SSOHelper
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.data.account.SamsungAccountCompat
import com.samsung.android.voc.data.account.SamsungAccountUtil

import java.util.Locale

class MembersRewardsCard(
    private val fragment: Fragment,
    private val binding: RewardsMembersCardViewBinding,
    private val screenID: String
) {
    /**
     * ViewModelProvider keeps the model in the fragment's store, so this factory runs only when no
     * instance exists yet; later cards built on the same fragment reuse that instance and its
     * LiveData.
     */
    private val viewModel = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RewardsCardViewModel(fragment.application()) as T
        }
    })[RewardsCardViewModel::class.java]
    private val context = binding.root.context
    /**
     * Starts as NONE, and while it stays NONE updateRewardsCard does nothing; it is set by
     * initRewardsCardType, either immediately or later from the country observer.
     */
    private var cardType = CARD_TYPE_NONE
    /**
     * Read by the click handler: only JOIN leads to enrollment, while LOADING and POINT both go
     * through startRewards.
     */
    private var cardState = CARD_STATE_NONE

    init {
        showInit()
        initRewardsCardType()
        initRewardsCardViewModel()
        rewardCardClickAction()
    }

    /**
     * Public refresh entry point; a call made before the country list arrives, while cardType is
     * still NONE, is ignored.
     */
    fun updateRewardsCard() {
        when (cardType) {
            CARD_TYPE_GLOBAL -> {
                updateGlobalRewardsCard()
            }
            CARD_TYPE_US -> {
                updateUsPoint()
            }
            else -> {
                //nothing
            }
        }
    }

    private fun initRewardsCardType() {
        // With the US flag on, the type waits for the supported-country response; with it off,
        // global is chosen at once and no points are requested until updateRewardsCard is called.
        if (isCardEnabledForUs()) {
            checkGlobalRewards()
        } else {
            cardType = CARD_TYPE_GLOBAL
        }
    }

    private fun checkGlobalRewards() {
        LogUtil.i(TAG, "checkGlobalRewards()")
        viewModel.getSupportCountry(context)
        // Bound to the view lifecycle owner, which requires the fragment to have a view when the
        // card is built; each emission re-decides the type and refreshes the card.
        viewModel.supportedCountry.observe(fragment.viewLifecycleOwner, {
            // A list that lacks "US" selects the US card, for example ["KR","GB"] gives US, while
            // ["US","KR"] gives global.
            if (!it.contains(Locale.US.country)) { // US specific.
                LogUtil.i(TAG, "checkGlobalRewards() US")
                cardType = CARD_TYPE_US
            } else {
                LogUtil.i(TAG, "checkGlobalRewards() US-GLOBAL")
                cardType = CARD_TYPE_GLOBAL
            }
            updateRewardsCard()
        })
    }

    private fun initRewardsCardViewModel() {
        // Formats with digit grouping in the default locale, for example 1234567 becomes
        // "1,234,567" under an English locale.
        viewModel.point.observe(fragment.viewLifecycleOwner, {
            showPoints(
                String.format(
                    Locale.getDefault(),
                    "%,d", it
                )
            )
        })
        // Any point failure falls back to the join view, so the card offers joining instead of
        // showing an error.
        viewModel.pointError.observe(fragment.viewLifecycleOwner, {
            LogUtil.e(TAG, "initRewardsCardViewModel() point error: ${it.errorCode}")
            showJoin()
        })
    }

    private fun updateUsPoint() {
        // Asks the publisher for an Information update before fetching points with the US flag
        // set.
        RewardsDataPublisher.getInstance().requestUpdate(RequestId.Information)
        viewModel.getPoint(context, true)
    }

    private fun updateGlobalRewardsCard() {
        // When rewards sign-in is not done, no point request is made and the join view is shown
        // directly.
        if (isSignInDone()) {
            viewModel.getPoint(context)
        } else {
            showJoin()
        }
    }

    private fun isSignInDone(): Boolean {
        return PropertyPlainUtil.getInstance(context).isSignInDone
    }

    /**
     * Each show method sets cardState together with the visibility and accessibility description,
     * so clicks act on what is displayed.
     */
    private fun showInit() {
        cardState = CARD_STATE_LOADING
        binding.apply {
            srsMembersCardViewPoint.visibility = View.GONE
            srsMembersCardViewPointText.visibility = View.VISIBLE
            srsMembersCardViewGetStartedText.visibility = View.GONE
            srsMembersCard.contentDescription =
                fragment.resources.getString(R.string.app_name_samsung_rewards)
        }
    }

    private fun showJoin() {
        cardState = CARD_STATE_JOIN
        binding.apply {
            srsMembersCardViewPoint.visibility = View.GONE
            srsMembersCardViewPointText.visibility = View.GONE
            srsMembersCardViewGetStartedText.visibility = View.VISIBLE
            srsMembersCard.contentDescription =
                fragment.resources.getString(R.string.app_name_samsung_rewards) +
                        ", " +
                        fragment.resources.getString(R.string.srs_members_cards_join)
        }
    }

    private fun showPoints(point: String) {
        cardState = CARD_STATE_POINT
        binding.apply {
            srsMembersCardViewPoint.visibility = View.VISIBLE
            srsMembersCardViewPointText.visibility = View.VISIBLE
            srsMembersCardViewGetStartedText.visibility = View.GONE

            // Autosizes between 5 and 20 dip in 1 dip steps, so long totals shrink to fit.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.srsMembersCardViewPoint,
                MIN_FONT_SIZE,
                MAX_FONT_SIZE,
                FONT_RESIZE_STEP,
                TypedValue.COMPLEX_UNIT_DIP
            )

            srsMembersCardViewPoint.text = point
            // Spoken description, for example "<app name>, 12,345 point".
            srsMembersCard.contentDescription =
                fragment.resources.getString(R.string.app_name_samsung_rewards) +
                        ", " +
                        point +
                        " point"
        }
    }

    private fun rewardCardClickAction() {
        binding.setClickAction {
            UsabilityLogger.eventLog(screenID, "EMP31")
            // Samsung account sign-in gates every click; without it only the add-account dialog
            // opens and cardState is not consulted.
            if (!SamsungAccountCompat.isSignIn) {
                SamsungAccountHelper2.startAddSamsungAccountDialog(fragment.activity)
                return@setClickAction
            }

            when (cardState) {
                CARD_STATE_JOIN -> {
                    joinRewards()
                }
                else -> {
                    startRewards()
                }
            }
        }
    }

    private fun joinRewards() {
        when (cardType) {
            CARD_TYPE_US -> {
                showEnrollDialog()
            }
            else -> {
                startRewardsMain()
            }
        }
    }

    private fun startRewards() {
        when (cardType) {
            CARD_TYPE_US -> {
                startRewardsUs()
            }
            else -> {
                startRewardsMain()
            }
        }
    }

    private fun showEnrollDialog() {
        // Without a hosting activity, no dialog is shown.
        val fm = fragment.activity?.supportFragmentManager ?: return
        val enrollDialog = RewardsUsEnrollDialog()
        enrollDialog.apply {
            // On continue, the dialog closes and enrollment starts; its result and error are only
            // logged, and the card state is not changed here.
            setContinueClickAction {
                dismiss()
                viewModel.enroll()
                viewModel.enroll.observe(fragment.viewLifecycleOwner, {
                    LogUtil.i(TAG, "showEnrollDialog() points: ${it.rewardSummary?.totalPoints}")
                })
                viewModel.enrollError.observe(fragment.viewLifecycleOwner, {
                    LogUtil.e(TAG, "showEnrollDialog() has error $it")
                })
                UsabilityLogger.eventLog(screenID, "EBN34")
            }
            tncClickAction = {
                goToTnc()
            }
        }
        enrollDialog.show(fm, "Enroll")
    }

    private fun startRewardsUs() {
        // Signed-in users reach the redirection URL through SSO; others open the same URL with an
        // ACTION_VIEW intent.
        val url = PropertyPlainUtil.getInstance().redirectionUrl

        if (SamsungAccountUtil.isSignIn(context)) {
            SSOHelper(fragment.activity, url, null).startSSO()
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun startRewardsMain() {
        val intent = RewardsUtils.getRewardsStartMainIntent(context)
        // Started for result from the fragment with request code 9999, so the result is delivered
        // to the fragment.
        fragment.startActivityForResult(intent, REQUEST_CODE_OPEN_REWARDS)
        //sending vas log
        VasLogUtil.sendEntryLog(context, SAMSUNG_VOC_PACKAGE_NAME)
        sendAnalyticsEventLog(
            "SEP1",
            "EEP9"
        )
    }

    private fun goToTnc() {
        val viewTnc = PropertyPlainUtil.getInstance().termsAndConditionUrl
        // An empty terms URL is ignored.
        if (viewTnc.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewTnc))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        }
    }

    companion object {
        private val TAG = MembersRewardsCard::class.java.simpleName

        /**
         * Type and state codes; -1 marks a value not yet set.
         */
        const val CARD_TYPE_NONE = -1
        const val CARD_TYPE_GLOBAL = 0
        const val CARD_TYPE_US = 1

        const val CARD_STATE_NONE = -1
        const val CARD_STATE_LOADING = 0
        const val CARD_STATE_JOIN = 1
        const val CARD_STATE_POINT = 2

        private const val MIN_FONT_SIZE = 5
        private const val MAX_FONT_SIZE = 20
        private const val FONT_RESIZE_STEP = 1

        private const val REQUEST_CODE_OPEN_REWARDS = 9999

        private const val SAMSUNG_VOC_PACKAGE_NAME = "com.samsung.android.voc"
    }
}
