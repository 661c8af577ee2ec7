/*
 * Shows a rewards card in one of three states: a blank loading state, a join prompt, or the user's
 * point total. It switches between them by toggling the visibility of three child views through a
 * ConstraintSet. On attach, a feature flag picks the data path: one observes RewardsViewModel and
 * the other checks join status before observing RewardsPointViewModel. Both view models are scoped
 * to the host fragment and observed with its view lifecycle owner. The show methods write
 * cardState, and the click listener reads it to choose an action. initRewardsCardFragment must run
 * before the view is attached, because both lateinit fields are read there.
 */
package com.samsung.android.rewards.ui.members

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.feature.RewardsFeature
import com.samsung.android.rewards.common.network.us.RewardsViewModel
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.publisher.RewardsPointViewModel
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView
import com.samsung.android.rewards.common.util.getCurrentCountry
import com.samsung.android.rewards.common.util.getMembersCountry
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.PropertyUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil
import com.samsung.android.rewards.ui.RewardsCountryAutoChangeActivity
import com.samsung.android.rewards.ui.RewardsMainActivity
import com.samsung.android.voc.common.account.SSOHelper
import com.samsung.android.voc.common.account.SamsungAccount
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.util.Logger
import io.reactivex.disposables.Disposable
import java.util.Locale

class RewardsMembersCardPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val log = Logger().apply { tag = "[REWARDS]-CardPointView" }
    /**
     * Set only by initRewardsCardFragment; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment
    private var disposable: Disposable? = null
    /**
     * Holds one of the companion STATE_ values; only showInit, showJoin and showPoints write it,
     * and the click listeners read it.
     */
    private var cardState = 0
    private lateinit var screenID: String
    /**
     * Records which view lifecycle owner already has observers, so a reattach under the same
     * fragment view does not register duplicates.
     */
    private var pointOwner: LifecycleOwner? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Starts in the loading state, which hides stale content and makes clicks do nothing until
        // a result sets another state.
        showInit()

        if(RewardsFeature.isEanbled("FEATURE_US_REGION_ENABLED")){
            // Asks the publisher to refresh Information before the view model is wired up and
            // queried.
            RewardsDataPublisher.getInstance().requestUpdate(RequestId.Information)
            getUsRewardsCard()
        }else{
            getRewardsCard()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Disposes any held subscription on detach and clears the reference so a later detach does
        // not dispose it twice.
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }

    fun initRewardsCardFragment(fragment : Fragment, screenID : String){
        this.fragment = fragment
        this.screenID = screenID
    }

    private fun getRewardsCard() {
        rewardCardClickAction()

        // When the user has not joined, no view model is touched and the card goes straight to the
        // join prompt.
        if (isJoinDone()) {
            val viewModel = ViewModelProviders.of(fragment).get(RewardsPointViewModel::class.java)
            // Runs on every attach, even when observers already exist, so reattaching refreshes
            // the point value.
            viewModel.getRewardsPoint()
            if (pointOwner === fragment.viewLifecycleOwner) return
            pointOwner = fragment.viewLifecycleOwner
            // Formats with grouping separators in the default locale; for example, 12345 becomes
            // "12,345" under an English locale.
            viewModel.getData().observe(fragment.viewLifecycleOwner, Observer {point ->
                showPoints(String.format(Locale.getDefault(), "%,d", point))
            })
            viewModel.getLoading().observe(fragment.viewLifecycleOwner, Observer { loading ->
                if(loading){
                    showInit()
                }
            })
            viewModel.getError().observe(fragment.viewLifecycleOwner, Observer { error ->
                if (Logger.ENABLED) {
                    Log.d(log.tagInfo, log.preLog + "getRewardsCard() error - $error")
                }
                // Any error falls back to the join prompt, which sets STATE_SIGN_NOT_IN, so
                // tapping the card still leads somewhere.
                showJoin()
            })

        } else {
            showJoin()
        }
    }

    private fun getUsRewardsCard(){
        val viewModel = ViewModelProviders.of(fragment).get(RewardsViewModel::class.java)
        rewardUsCardClickAction(viewModel)
        viewModel.getRewardsPoint()
        if (pointOwner === fragment.viewLifecycleOwner) return
        pointOwner = fragment.viewLifecycleOwner
        viewModel.getData().observe(fragment.viewLifecycleOwner, Observer {
            // The total is read through safe calls down a nested result, then formatted with the
            // same grouping pattern as the other path.
            showPoints("%,d".format(Locale.getDefault(),it.getResult().getRewardSummary()?.getTotalPoints()))
        })
        // Only a true value changes the card; false leaves whatever state the data or loading
        // observers last set.
        viewModel.isNeedEnroll().observe(fragment.viewLifecycleOwner, Observer { isNeed ->
            if(isNeed){
                showJoin()
            }
        })
        viewModel.getLoading().observe(fragment.viewLifecycleOwner, Observer { loading ->
            if(loading){
                showInit()
            }
        })
    }

    private fun rewardCardClickAction() {
        setOnClickListener(OnClickListener {
            if (!isAccountSignIn()) return@OnClickListener
            // Taps during the loading state fall through to the else branch and are only logged.
            if (cardState == STATE_SIGN_NOT_IN || cardState == STATE_SIGN_IN_DONE) {
                // If the stored members country differs from the device's current country, the
                // country-change screen opens instead of the main screen.
                if (getMembersCountry() != getCurrentCountry(context)) {
                    if (Logger.ENABLED) {
                        Log.d(log.tagInfo, log.preLog + "rewardCardClickAction() members country is different from previous")
                    }

                    ContextCompat.startActivity(context,
                                                Intent(context,
                                                       RewardsCountryAutoChangeActivity::class.java
                                                ).apply {
                                                    // Passes the stored members country to the
                                                    // country-change activity as an "iso=" data URI.
                                                    data = Uri.parse("iso=${getMembersCountry()}")
                                                },
                                                null)
                } else {
                    // Started through the fragment, so the result with request code 9999 returns
                    // to that fragment; SINGLE_TOP avoids stacking a second copy when it is
                    // already on top.
                    fragment.startActivityForResult(
                        Intent(context, RewardsMainActivity::class.java)
                            .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP },
                        9999
                    )
                    VasLogUtil.sendEntryLog(context, "com.samsung.android.voc")
                    RewardsSALoggingUtils.sendAnalyticsEventLog("SEP1", "EEP9", -1, 0)
                }
            } else {
                Log.i(log.tagInfo, log.preLog + "rewardCardClickAction() card is not ready")
                return@OnClickListener
            }
        })
    }

    private fun rewardUsCardClickAction(viewModel: RewardsViewModel){
        setOnClickListener(OnClickListener {
            if (!isAccountSignIn()) return@OnClickListener
            // The literals 1 and 2 equal STATE_SIGN_NOT_IN and STATE_SIGN_IN_DONE, so the join
            // prompt opens enrollment and the points card opens the redirection URL.
            when(cardState){
                1 -> {
                    showEnrollDialog(viewModel)
                }
                2 -> {
                    val url = PropertyPlainUtil.getInstance().getRedirectionUrl()
                    // A signed-in account opens the URL through SSO; otherwise the URL goes to an
                    // ACTION_VIEW intent.
                    if(SamsungAccountUtil.isSignIn(CommonData.getInstance().appContext)) {
                        SSOHelper(fragment.activity, url, null).startSSO()
                    }else{
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                else -> {
                    Log.i(log.tagInfo, log.preLog + "rewardUsCardClickAction() card is not ready")
                }
            }
        })
    }

    /**
     * Has side effects. When signed out, it opens the add-account dialog; when signed in, it logs
     * a usability event on every click.
     */
    private fun isAccountSignIn() : Boolean {
        if (!SamsungAccount.isSignedIn()) {
            SamsungAccountHelper2.startAddSamsungAccountDialog(fragment.activity)
            return false
        }

        UsabilityLogger.eventLog(screenID, "EMP31")
        return true
    }


    private fun isJoinDone(): Boolean {
        // A country change counts as not joined, even when the sign-in flag is set.
        if (getMembersCountry() != getCurrentCountry(context)) {
            if (Logger.ENABLED) {
                Log.d(log.tagInfo, log.preLog + "isJoinDone() current country is changed")
            }
            return false
        }

        val isSignInDone = PropertyPlainUtil.getInstance(context).getIsSignInDone()
        // The PIN flag is only logged; the result depends on the sign-in flag alone.
        val isPinSettingDone = PropertyUtil.getInstance().isPinSetting(context)

        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "isJoinDone() signInDone : $isSignInDone / pinSettingDone : $isPinSettingDone")
        }

        return isSignInDone
    }

    private fun showInit() {
        cardState = STATE_INIT
        val set = ConstraintSet()


        // Clones the current child constraints, so only visibility changes; applyTo then pushes
        // the change back to the layout.
        set.clone(this)
        set.setVisibility(R.id.srs_members_card_view_point, View.GONE)
        set.setVisibility(R.id.srs_members_card_view_point_text, View.GONE)
        set.setVisibility(R.id.srs_members_card_view_get_started_text, View.GONE)


        set.applyTo(this)
    }

    private fun showJoin() {
        cardState = STATE_SIGN_NOT_IN
        val set = ConstraintSet()


        set.clone(this)
        set.setVisibility(R.id.srs_members_card_view_point, View.GONE)
        set.setVisibility(R.id.srs_members_card_view_point_text, View.GONE)
        set.setVisibility(R.id.srs_members_card_view_get_started_text, View.VISIBLE)


        set.applyTo(this)
    }

    private fun showPoints(point: String) {
        cardState = STATE_SIGN_IN_DONE
        val set = ConstraintSet()


        set.clone(this)
        set.setVisibility(R.id.srs_members_card_view_point, View.VISIBLE)
        set.setVisibility(R.id.srs_members_card_view_point_text, View.VISIBLE)
        set.setVisibility(R.id.srs_members_card_view_get_started_text, View.GONE)


        set.applyTo(this)
        // The text is set after the visibility change, on the point view this set just made
        // visible.
        val v = findViewById<RewardsMaxSizeTextView>(R.id.srs_members_card_view_point)
        v.text = point
    }

    private fun showEnrollDialog(viewModel: RewardsViewModel){
        // If the fragment has no fragment manager, no dialog is shown and the tap does nothing.
        fragment.fragmentManager?.let {fm ->
            val enroll = RewardsUsEnrollDialog()
            // Continue closes the dialog before starting enrollment, then logs the usability
            // event.
            enroll.setContinueClickAction {
                enroll.dismiss()
                viewModel.enroll()
                UsabilityLogger.eventLog(screenID, "EBN34")
            }
            enroll.setTncClickAction {
                viewModel.goToTnc()
            }
            enroll.show(fm, "Enroll")
        }
    }


    companion object {
        /**
         * Values match the literals used in the rewardUsCardClickAction when branches.
         */
        private const val STATE_INIT = 0
        private const val STATE_SIGN_NOT_IN = 1
        private const val STATE_SIGN_IN_DONE = 2
    }
}
