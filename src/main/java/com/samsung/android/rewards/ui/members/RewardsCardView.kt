/*
 * A ConstraintLayout card that shows one of three states: a blank initial state, a join prompt, or
 * a formatted points balance. Taps on the card then lead to sign-in, enrollment or the rewards
 * screens. The host must call initRewardsCardFragment before the view is attached. Attaching then
 * registers observers on the RewardsCardViewModel point and pointError LiveData and starts a point
 * request. Those results call showPoints or showJoin, which record the result in cardState. The
 * click listener reads cardState, together with isUsCard and sign-in status, to choose between
 * enrollment, the US web or SSO flow, and RewardsMainActivity.
 */
package com.samsung.android.rewards.ui.members

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView
import com.samsung.android.rewards.common.util.isCardEnabledForUs
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil
import com.samsung.android.rewards.ui.RewardsMainActivity
import com.samsung.android.voc.common.account.SSOHelper
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.data.account.SamsungAccountCompat
import com.samsung.android.voc.data.account.SamsungAccountUtil

import java.util.Locale

class RewardsCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by initRewardsCardFragment; attaching or clicking before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment
    private lateinit var viewModel: RewardsCardViewModel
    private var isUsCard: Boolean = false

    private var cardState: Int = 0; // 0: Init State, 1 : Join State, 2 : Points State
    private lateinit var screenID: String;
    /**
     * The view lifecycle owner that currently holds the point observers, kept so that re-attaching
     * the view does not register the same observers twice.
     */
    private var observedOwner: LifecycleOwner? = null

    fun initRewardsCardFragment(fragment: Fragment, screenID: String) {
        this.fragment = fragment
        this.screenID = screenID
        isUsCard = isCardEnabledForUs()
        // The ViewModel is scoped to the fragment, so the factory only builds a new
        // RewardsCardViewModel when the fragment has none yet; later calls get the existing
        // instance.
        viewModel = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T
                    = RewardsCardViewModel(fragment.application()) as T
        }).get(RewardsCardViewModel::class.java)
    }

    /**
     * Runs on every attach, so both the data load and the click listener are set up again each
     * time the view is re-attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        initRewardsCard()
        rewardCardClickAction()
    }

    private fun initRewardsCard() {
        val owner = fragment.viewLifecycleOwner
        // A new viewLifecycleOwner appears after the fragment's view is recreated. Only then are
        // fresh observers needed, because the old ones are dropped when the old owner is
        // destroyed.
        if (observedOwner !== owner) {
            observedOwner = owner
            viewModel.point.observe(
                owner, {
                    // The balance is truncated to an Int and grouped using the default locale; for
                    // example, 12345.7 becomes "12,345" under a locale that uses commas.
                    showPoints(String.format(Locale.getDefault(), "%,d", it.balance.toInt()))
                })

            viewModel.pointError.observe(
                owner, {
                    LogUtil.e(TAG, "getRewardsCard() error - $it")
                    // Any point error switches the card to the join prompt, which also changes the
                    // click handling to joinRewards.
                    showJoin()
                })
        }

        if (isUsCard) {
            initUsRewardsCard()
        } else {
            initGlobalRewardsCard()
        }
    }

    /**
     * Unlike the global path, this path never shows the join state up front. It shows the blank
     * state and waits for the point or error result.
     */
    private fun initUsRewardsCard() {
        RewardsDataPublisher.getInstance().requestUpdate(RequestId.Information)
        showInit()
        viewModel.getPoint()
    }

    private fun initGlobalRewardsCard() {
        // Relies on the stored sign-in flag in PropertyPlainUtil, not on SamsungAccountCompat,
        // which the click handler checks instead.
        if (isNeedJoin()) {
            showJoin()
        } else {
            viewModel.getPoint()
        }
    }

    private fun isNeedJoin(): Boolean {
        return !PropertyPlainUtil.getInstance(context).isSignInDone;
    }

    private fun showInit() {
        cardState = CARD_INIT;

        // Cloning copies the current constraints of the children, so applyTo changes only the
        // three visibilities set here.
        val set = ConstraintSet()
        set.clone(this)

        set.setVisibility(R.id.srs_members_card_view_point, View.GONE)
        set.setVisibility(R.id.srs_members_card_view_point_text, View.GONE)
        set.setVisibility(R.id.srs_members_card_view_get_started_text, View.GONE)

        set.applyTo(this)
    }

    private fun showJoin() {
        cardState = CARD_JOIN;

        val set = ConstraintSet()
        set.clone(this)

        set.setVisibility(R.id.srs_members_card_view_point, View.GONE)
        set.setVisibility(R.id.srs_members_card_view_point_text, View.GONE)
        set.setVisibility(R.id.srs_members_card_view_get_started_text, View.VISIBLE)

        set.applyTo(this)
    }

    private fun showPoints(points: String) {
        cardState = CARD_POINTS;

        val set = ConstraintSet()
        set.clone(this)

        set.setVisibility(R.id.srs_members_card_view_point, View.VISIBLE)
        set.setVisibility(R.id.srs_members_card_view_point_text, View.VISIBLE)
        set.setVisibility(R.id.srs_members_card_view_get_started_text, View.GONE)

        set.applyTo(this)

        val pointTv = findViewById<RewardsMaxSizeTextView>(R.id.srs_members_card_view_point)
        // Lets the points text shrink from 20dp down to 5dp in 1dp steps, so that large balances
        // fit the view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(pointTv, 5, 20, 1, TypedValue.COMPLEX_UNIT_DIP)
        pointTv.text = points
    }

    private fun rewardCardClickAction() {
        setOnClickListener {
            // The account dialog takes priority; the card state matters only once the user is
            // signed in.
            if (!SamsungAccountCompat.isSignIn()) {
                SamsungAccountHelper2.startAddSamsungAccountDialog(fragment.activity)
                UsabilityLogger.eventLog(screenID, "EMP31")
            } else {
                if (cardState != CARD_JOIN) {
                    startRewards()
                } else {
                    joinRewards()
                }
            }
        }
    }

    /**
     * Outside the US card case, joining takes the same route as starting, which is
     * RewardsMainActivity.
     */
    private fun joinRewards() {
        if (isUsCard) {
            showEnrollDialog()
        } else {
            startRewards()
        }
    }

    private fun startRewards() {
        if (isUsCard) {
            startRewardsUs()
        } else {
            startRewardsMain()
        }
    }

    private fun showEnrollDialog() {
        fragment.activity?.supportFragmentManager?.let {
            RewardsUsEnrollDialog().apply {
                setContinueClickAction {
                    dismiss()
                    // The enroll call is made before its observers are attached; LiveData still
                    // delivers the latest value to an observer that is added later.
                    viewModel.enroll()
                    viewModel.enroll.observe(fragment.viewLifecycleOwner, Observer {
                        LogUtil.i(TAG, "RewardsResult " + it.rewardSummary?.totalPoints.toString())
                    })

                    viewModel.enrollError.observe(fragment.viewLifecycleOwner, Observer {
                        LogUtil.e(TAG, "showEnrollDialog has error $it")
                    })
                    UsabilityLogger.eventLog(screenID, "EBN34")
                }

                setTncClickAction {
                    goToTnc()
                }
            }.show(it, "Enroll")
        }
    }

    private fun startRewardsUs() {
        // If the account is signed in, the URL goes through the SSO flow; if not, it opens in a
        // browser through ACTION_VIEW.
        val redirectionUrl = PropertyPlainUtil.getInstance().redirectionUrl

        if (SamsungAccountUtil.isSignIn(fragment.application().applicationContext)) {
            SSOHelper(fragment.activity, redirectionUrl, null).startSSO()
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectionUrl)))
        }
    }

    private fun startRewardsMain() {
        var intent = Intent(context, RewardsMainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Started from the fragment, so the result for request code 9999 arrives in that
        // fragment's onActivityResult. SINGLE_TOP reuses the activity instead of stacking a second
        // copy when it is already on top.
        fragment.startActivityForResult(intent, 9999)
        VasLogUtil.sendEntryLog(context, "com.samsung.android.voc")
        RewardsSALoggingUtils.sendAnalyticsEventLog("SEP1", "EEP9", -1L, 0)
    }

    private fun goToTnc() {
        val url = PropertyPlainUtil.getInstance().termsAndConditionUrl
        // With no terms URL, tapping the terms link does nothing.
        if (url.isNotEmpty()) {
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        }
    }

    /**
     * The values stored in cardState; only CARD_JOIN changes how a click is handled.
     */
    companion object {
        val TAG = "RewardsCardView"
        val CARD_INIT: Int = 0
        val CARD_JOIN: Int = 1
        val CARD_POINTS: Int = 2
    }
}
