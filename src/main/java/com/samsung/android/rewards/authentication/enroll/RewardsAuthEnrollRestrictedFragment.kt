/*
 * Shows the locked-out state after failed iris or intelligent scan verification and offers a
 * fallback method. On resume the stored fail waiting deadline is compared with the current time:
 * while it lies ahead, a countdown rewrites the guide text every second with the fail count and
 * remaining time and then reveals the retry button; otherwise the retry button appears at once.
 * The skip button offers fingerprint when it is enabled in settings, else PIN, either confirming
 * an existing app PIN or setting one up. The timer is stopped in onPause and rebuilt from the
 * stored deadline in onResume.
 */
package com.samsung.android.rewards.authentication.enroll

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.AuthenticationUtils
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.setAnalyticsScreenId
import com.samsung.android.rewards.ui.base.RewardsAuthEnrollBaseFragment

class RewardsAuthEnrollRestrictedFragment : RewardsAuthEnrollBaseFragment() {
    /**
     * Default used when no arguments are given; kept across recreation under the "AUTH_TYPE" key.
     */
    private var authType = 6
    // 1: fingerprint, 8: PIN
    private var mSkipButtonAuthType = 0

    /**
     * Assigned in onViewCreated; the timer and showRestrictTimerEnd write to these views, so they
     * must only run after view creation, which onResume guarantees.
     */
    lateinit var guideText: TextView
    private lateinit var retryBtn: TextView
    private var isIntelligentScan = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtil.d(TAG, "onCreateView")
        return inflater.inflate(R.layout.register_restricted_select_authtype, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val authImage = view.findViewById<ImageView>(R.id.reg_restricted_select_auth_image)
        val skipBtn = view.findViewById<TextView>(R.id.reg_restricted_select_auth_skip_button)
        guideText = view.findViewById(R.id.reg_restricted_select_auth_fail_guide)
        retryBtn = view.findViewById(R.id.reg_restricted_select_auth_iris_button)

        // Saved state wins on recreation; arguments are read only on first creation.
        if (savedInstanceState == null){
            if (arguments != null){
                // Bundle.getInt returns 0 when the key is missing, so arguments without
                // "AUTH_TYPE" give 0, not the default 6.
                authType = requireArguments().getInt("AUTH_TYPE")
            }
        }else{
            authType = savedInstanceState.getInt("AUTH_TYPE")
        }
        if(isIntelligentScan) {
            authImage.setImageResource(R.drawable.rewards_auth_iris_registration_01)
            val drawable = ContextCompat.getDrawable(
                view.context,
                R.drawable.rewards_auth_plus_face
            )
            // The tint is applied only if the drawable resolved; a null drawable leaves the button
            // with no end icon.
            if (drawable != null) {
                drawable.setTint(
                    ContextCompat.getColor(
                        view.context,
                        R.color.srs_reg_select_auth_iris_btn_color
                    )
                )
            }
            retryBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
        // if fingerprint is enabled from setting app
        if (PropertyPlainUtil.getInstance().isFingerprintSetting()) {
            // mSkipButtonAuthType records which flow the skip click will start, matching the label
            // shown.
            skipBtn.text = String.format(resources.getString(R.string.srs_reg_select_auth_prefer_generic),getString(R.string.select_biometrics_auth_fp))
            mSkipButtonAuthType = 1
        } else {
            skipBtn.text = String.format(resources.getString(R.string.srs_reg_select_auth_prefer_generic),"PIN")
            mSkipButtonAuthType = 8
        }

        skipBtn.setOnClickListener(skipClickListener)
        retryBtn.setOnClickListener(retryClickListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("AUTH_TYPE", authType)
    }

    private fun initFailWaitingTimer(failWaitingTime: Long) {
        val instance = this

        // Cancelling any running timer first keeps a single timer writing to guideText when
        // onResume calls this again.
        stopFailViewCountDownTimer()

        guideText.text = getErrorGuideString(failWaitingTime)

        // The extra second stretches the timer, e.g. a 3000 ms wait runs a 4000 ms timer.
        setFailCountDownTimer(object : CountDownTimer(failWaitingTime + 1000, 1000)
        { // 1000ms added for 0 sec
            override fun onTick(millisUntilFinished: Long) {
                // Updates are skipped once the hosting activity is finishing.
                if (!instance.activity!!.isFinishing) {
                    instance.activity!!.runOnUiThread { guideText.text = getErrorGuideString(millisUntilFinished) }
                }
            }

            override fun onFinish() {
                // If timer finishes, wait few milliseconds, then change retry buttons state.
                Handler(Looper.getMainLooper()).postDelayed({ showRestrictTimerEnd() }, 250)
            }

        }.apply { start() })
    }

    /**
     * Converts milliseconds to whole seconds by truncation, then picks the unit: 1500 ms gives 1
     * and the singular second, 0 also gives singular, 59999 ms gives 59 seconds, 125000 ms gives
     * 125 s, then 2 minutes plural. The description resource must accept an int, a long and a
     * string in that order.
     */
    fun getErrorGuideString(remaining: Long): CharSequence {
        val descriptionId: Int

        // Read fresh on every call, so each tick shows the current fail count.
        val failCount: Int = AuthenticationUtils.getIrisFailCount()
        var remainingTime: Long = remaining / 1000

        val timeScaleId : Int
        if (isIntelligentScan) {
            descriptionId = R.string.srs_prov_intelligent_scan_verify_fail_desc
        } else {
            descriptionId = R.string.srs_prov_iris_verify_fail_desc
        }
        if (remainingTime < 60) {
            // means count is remaining second
            timeScaleId = if (remainingTime <= 1) {
                R.string.srs_prov_iris_verify_time_second
            } else {
                R.string.srs_prov_iris_verify_time_seconds
            }
        } else {
            // means count is remaining minute
            remainingTime /= 60
            timeScaleId = if (remainingTime == 1L) {
                R.string.srs_prov_iris_verify_time_minute
            } else {
                R.string.srs_prov_iris_verify_time_minutes
            }
        }

        val stringFormat = String.format(resources.getString(descriptionId),
            failCount,
            remainingTime,
            String.format(resources.getString(timeScaleId)))

        return stringFormat
    }

    private val skipClickListener = object: View.OnClickListener  {
        override fun onClick(view: View?) {
            LogUtil.d(TAG, "Skip and Use PIN selected")
            if (isIntelligentScan) {
                sendAnalyticsEventLog("RW004", "RW0010")
            } else {
                sendAnalyticsEventLog("RW005", "RW0012")
            }

            // With no stored app PIN (null or empty) the user sets one via verifyPin; otherwise
            // the existing PIN is confirmed.
            if(mSkipButtonAuthType == 8) {
                if (TextUtils.isEmpty(PropertyUtil.getInstance().getAppPinNumber(context))) {
                    verifyPin()
                }else {
                    confirmPin()
                }
            }else if (mSkipButtonAuthType == 1){
                verifyFingerprint()
            }
        }
    }

    private val retryClickListener = object: View.OnClickListener {
        override fun onClick(view: View?) {
            LogUtil.d(TAG, "Retry selected")
            if (isIntelligentScan) {
                sendAnalyticsEventLog("RW004", "RW0011")
                verifyIntelligent()
            } else {
                sendAnalyticsEventLog("RW005", "RW0013")
                verifyIris()
            }
        }
    }

    /**
     * Stopping here prevents ticks while hidden; onResume recomputes from the stored deadline, so
     * the countdown resumes at the right value.
     */
    override fun onPause() {
        super.onPause()

        stopFailViewCountDownTimer()
    }

    override fun onResume() {
        super.onResume()

        if (isIntelligentScan) {
            setAnalyticsScreenId("RW004")
        } else {
            setAnalyticsScreenId("RW005")
        }
        // The stored value is treated as an absolute time in milliseconds; e.g. a deadline 90000
        // ms ahead starts a timer showing 1 minute, while zero or a past deadline shows retry
        // immediately.
        val waitingRemaining = PropertyPlainUtil.getInstance().getIrisFailWaitingTime() - System.currentTimeMillis()

        if (waitingRemaining > 0) {
            initFailWaitingTimer(waitingRemaining)
        } else {
            showRestrictTimerEnd()
        }
    }

    /**
     * Called directly from onResume or, after the countdown, from a delayed main-thread post.
     */
    fun showRestrictTimerEnd() {
        guideText.visibility = View.GONE
        retryBtn.visibility = View.VISIBLE
    }

    /**
     * Non-OK results are ignored, so the user stays here to retry or skip.
     */
    override fun finishAuth(authType: Int, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            successFinishAuth()
        }
    }

    companion object {
        private val TAG = RewardsAuthEnrollRestrictedFragment::class.java.simpleName
    }
}
