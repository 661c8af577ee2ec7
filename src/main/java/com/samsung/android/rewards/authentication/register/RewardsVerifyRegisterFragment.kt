/*
 * Lets the user pick PIN, biometrics or both as the verification method and runs the matching
 * authentication. The Next button reads the radio group, logs the choice for analytics and starts
 * verification through the base fragment. Results come back through onAuthSuccess and
 * onAuthCancel, which store the chosen method in PropertyPlainUtil and finish the activity with
 * RESULT_OK. For both, biometrics run first and the PIN step follows only after biometrics
 * succeed.
 */
package com.samsung.android.rewards.authentication.register

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.samsung.android.rewards.R
import com.samsung.android.rewards.base.RewardsAuthenticationBaseFragment
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.rewards.databinding.RewardsVerifyRegisterLayoutBinding
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog

class RewardsVerifyRegisterFragment: RewardsAuthenticationBaseFragment() {
    private lateinit var binding: RewardsVerifyRegisterLayoutBinding

    /**
     * With no radio button checked, checkedRadioButtonId is -1, so no branch runs and the click
     * does nothing.
     */
    private val nextButtonClickListener = View.OnClickListener {
        val idx = binding.verifyRegisterMethodRadioGroup.checkedRadioButtonId
        when (idx) {
            R.id.verify_register_method_pin -> {
                saLogging("PIN")
                setUsingPin()
            }
            R.id.verify_register_method_biometric -> {
                saLogging("Biometrics")
                verifyBiometric()
            }
            // Both starts with biometrics only; the PIN step is chained from onAuthSuccess.
            R.id.verify_register_method_both -> {
                saLogging("Both")
                verifyBiometric()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.rewards_verify_register_layout,
                container, false)

        setDefaultToolBar(binding.toolbar, getString(R.string.set_verifymethod_title))

        binding.nextButton.findViewById<Button>(R.id.next).setOnClickListener(nextButtonClickListener)

        return binding.root
    }

    // authType -1 is biometric authentication, 8 is PIN authentication
    override fun onAuthSuccess(authType : Int) {
        when (authType) {
            -1 -> {
                PropertyPlainUtil.getInstance().isUsingBiometric = true
                // For both, the activity stays open and the PIN step starts; it finishes only when
                // the PIN result arrives with authType 8.
                if (binding.verifyRegisterMethodBoth.isChecked()) {
                    setUsingPin()
                    return
                }
            }
            8 -> {
                PropertyPlainUtil.getInstance().setUsingAppPin(1)
            }
        }
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onAuthCancel(authType : Int) {
        // Cancelling while both is chosen clears a biometric flag set by an earlier success, so a
        // half-finished choice is not kept.
        if (binding.verifyRegisterMethodBoth.isChecked()) {
            PropertyPlainUtil.getInstance().isUsingBiometric = false
        }
    }

    private fun saLogging(string: String) {
        sendAnalyticsEventLog("RW002", "RW1020", customDimension = mapOf("det" to string))
    }

    private fun setUsingPin() {
        // A PIN that already exists is verified instead of being registered again.
        if (PropertyUtil.getInstance().isPinSetting(context)) {
            verifyPin()
        } else {
            registerPin()
        }
    }

    companion object
}
