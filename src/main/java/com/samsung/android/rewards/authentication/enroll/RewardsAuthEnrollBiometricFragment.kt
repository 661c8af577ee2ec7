/*
 * Lets the user pick which authentication method to enroll, offering only the radio options the
 * device supports, and starts the matching verification when Next is pressed. Support flags are
 * read once when the fragment is constructed. initAuthMethod hides options based on them, then
 * onViewCreated restores or picks the checked option. Verification calls and resetAuth come from
 * RewardsAuthEnrollBaseFragment, which reports each result back through finishAuth; the combined
 * iris and fingerprint choice chains two verifications there before success.
 */
package com.samsung.android.rewards.authentication.enroll

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.AuthenticationUtils
import com.samsung.android.rewards.authentication.controller.IrisController
import com.samsung.android.rewards.common.feature.RewardsFeature
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.ui.base.RewardsAuthEnrollBaseFragment

class RewardsAuthEnrollBiometricFragment: RewardsAuthEnrollBaseFragment() {
    companion object {
        private val TAG = RewardsAuthEnrollBiometricFragment::class.java.simpleName
    }

    private var selectedAuthId: Int = R.id.bio_pin
    private lateinit var authRadioGroup: RadioGroup
    private lateinit var nextButton: Button

    /**
     * These flags are computed at construction, before any view exists, and are not refreshed if
     * device state changes while the fragment lives.
     */
    private val isSupportIntelligentScan: Boolean =
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
            IrisController.getInstance().isIntelligentSupportedDevice
        } else {
            false
        }
    private val isSupportIris: Boolean = IrisController.getInstance().isIrisSupportedDevice
    private val isSupportFingerprint: Boolean =
        AuthenticationUtils.isSupportedAuthType(AuthenticationUtils.AVAILABILITY_FP)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtil.d(TAG, "onCreateView")
        return inflater.inflate(R.layout.register_select_biometrics_authtype,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the layout has no R.id.next button.
        nextButton = view.findViewById<Button>(R.id.next)?.apply {
            setOnClickListener(nextButtonClickListener)
            isActivated = true
            isClickable = true
            isEnabled = true
        }!!

        initAuthMethod(view)
        // Bundle.getInt never returns null, so the fallback to the first radio child applies only
        // on a fresh start. A saved bundle without the key yields 0.
        selectedAuthId = savedInstanceState?.getInt("EXTRA_SELECTED_AUTH_ID")
            ?: authRadioGroup.getChildAt(0).id
        authRadioGroup.check(selectedAuthId)
    }

    private val nextButtonClickListener = View.OnClickListener {
        // In lock task mode no verification starts; only a toast is shown.
        if(AuthenticationUtils.isLockTaskMode(it.context)) {
            LogUtil.d(TAG, "onClick, Lock State Mode");
            Toast.makeText(context, resources.getString(R.string.PIN_WINDOWS_MODE), Toast.LENGTH_LONG).show();
            return@OnClickListener
        }

        when (authRadioGroup.checkedRadioButtonId) {
            R.id.bio_intelligent_scan -> {
                sendAnalyticsEventLog("RW002", "RW0168")
                verifyIntelligent()
            }
            // The combined choice and iris alone log the same analytics event.
            R.id.bio_fp_iris -> {
                sendAnalyticsEventLog("RW002", "RW0169")
                verifyIris(true)
            }
            R.id.bio_iris -> {
                sendAnalyticsEventLog("RW002", "RW0169")
                verifyIris()
            }
            R.id.bio_fp -> {
                sendAnalyticsEventLog("RW002", "RW0170")
                verifyFingerprint()
            }
            R.id.bio_pin -> {
                sendAnalyticsEventLog("RW002", "RW0171")
                verifyPin()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the checked id so onViewCreated can re-check it after recreation.
        outState.putInt("EXTRA_SELECTED_AUTH_ID", authRadioGroup.checkedRadioButtonId)
    }

    private fun initAuthMethod(view: View) {
        authRadioGroup = view.findViewById<RadioGroup>(R.id.bio_prefer)
        val description = view.findViewById<TextView>(R.id.reg_bio_authtype_desc)
        val intelligentScan = view.findViewById<RadioButton>(R.id.bio_intelligent_scan)
        val irisFp = view.findViewById<RadioButton>(R.id.bio_fp_iris)
        val iris = view.findViewById<RadioButton>(R.id.bio_iris)
        val fp = view.findViewById<RadioButton>(R.id.bio_fp)

        // With intelligent scan supported, the iris plus fingerprint option keeps its layout
        // visibility. The description is set only in the intelligent and combined cases; otherwise
        // the layout's default text stays.
        if (isSupportIntelligentScan) {
            description.setText(R.string.srs_authtype_desc_intelligent_scan)
            intelligentScan.visibility = View.VISIBLE
        } else {
            intelligentScan.visibility = View.GONE

            if (isSupportIris && isSupportFingerprint) {
                description.setText(R.string.srs_authtype_desc_iris_and_fp)
                irisFp.visibility = View.VISIBLE
            } else {
                irisFp.visibility = View.GONE
            }
        }

        // Iris and fingerprint options are shown independently of the combined one, so with
        // intelligent scan off a device with both shows the combined, iris and fingerprint options
        // together.
        iris.visibility = if (isSupportIris) View.VISIBLE else View.GONE
        fp.visibility = if (isSupportFingerprint) View.VISIBLE else View.GONE
    }

    override fun finishAuth(authType: Int, resultCode: Int) {
        // Iris + fingerprint: iris is verified first, then fingerprint
        if (authRadioGroup.checkedRadioButtonId == R.id.bio_fp_iris) {
            if (authType == AuthenticationUtils.AVAILABILITY_IRIS) {
                if (resultCode == Activity.RESULT_OK) {
                    verifyFingerprint()
                }
            } else if (authType == AuthenticationUtils.AVAILABILITY_FP) {
                if (resultCode == Activity.RESULT_OK) {
                    successFinishAuth()
                } else {
                    resetAuth(AuthenticationUtils.AVAILABILITY_IRIS)
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            successFinishAuth()
        }
    }
}
