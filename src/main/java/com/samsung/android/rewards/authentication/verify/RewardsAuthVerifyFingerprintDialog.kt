/*
 * Shows a full-screen fingerprint verification dialog, runs authentication through
 * UserIdentificationController and reports the outcome to verifyListener. onResume registers the
 * dialog as the controller's result listener and starts authentication only if the failure wait
 * time has expired; otherwise it reports failure and closes. The controller calls back
 * sendAuthProgressEvent, which animates any error text and then acts on the status code, or
 * sendAuthSuccessEvent, which records the fingerprint setting and reports success on the view's
 * message queue. For sensors under the display, the dialog's bottom margin is recomputed on resume
 * and on configuration changes. Most exits go through the overridden dismiss, which cancels
 * authentication first; the back key cancels and closes the underlying Dialog directly.
 */
package com.samsung.android.rewards.authentication.verify

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.AuthenticationUiUtils
import com.samsung.android.rewards.authentication.AuthenticationUtils
import com.samsung.android.rewards.authentication.controller.UserIdentificationController
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil

import java.util.Objects

class RewardsAuthVerifyFingerprintDialog : DialogFragment(),
        UserIdentificationController.AuthenticationResultListener {
    private lateinit var dialogView: View
    private lateinit var descriptionView: TextView
    private lateinit var descriptionImage: ImageView
    /**
     * Pixel value read in onViewCreated and added to the sensor offset in
     * updateFingerPrintOnScreen.
     */
    private var marginBottom: Int = 0
    private var authController: UserIdentificationController? = null
    /**
     * Error-text fade sequence in progress, if any; cancelled before a new error is shown and
     * cleared to null when cancelled.
     */
    private var errorAniSet: AnimatorSet? = null
    /**
     * True for a sensor under the display; it hides the static fingerprint image and enables
     * margin repositioning.
     */
    private var isOnScreenFingerprint: Boolean = false

    /**
     * Receives the outcome; every call to it is a safe call, so with no listener set, results are
     * simply not reported.
     */
    var verifyListener: OnVerifyListener? = null

    /**
     * Applies the dialog style, makes the host window resize for the keyboard and creates the
     * controller bound to the host activity; the cast throws if the fragment has no activity yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate")
        setStyle(STYLE_NO_TITLE, R.style.AuthFingerDialog)
        setStyle(STYLE_NO_FRAME, R.style.AuthFingerDialog)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        activity?.actionBar?.setDisplayShowCustomEnabled(false)
        authController = UserIdentificationController(activity as Context)
        // sensor position 2 means the fingerprint sensor is under the display
        isOnScreenFingerprint = (AuthenticationUiUtils.fingerSensorPosition == 2)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.rewards_prov_verify_biometrics, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isSoundEffectsEnabled = false
        view.setBackgroundResource(R.color.text_color_black_opacity_65)
        dialog?.window?.setBackgroundDrawableResource(R.color.srs_transparent_bg)
        // The back key is handled on release only; the listener is removed before dismissing so it
        // handles no further key events on this dialog.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    authController!!.cancelAuthentication()
                    this@RewardsAuthVerifyFingerprintDialog.dialog!!.setOnKeyListener(null)
                    this@RewardsAuthVerifyFingerprintDialog.dialog!!.dismiss()
                    return true
                }
                return false
            }
        })

        view.findViewById<View>(R.id.setting_verify_fingerprint_dialog)
                .visibility = View.VISIBLE
        dialogView = view.findViewById(R.id.prov_verify_fingerprint_layout)
        // This dialog always reports auth type 1; the cancel button reports failure, not a retry,
        // and dismisses, which also cancels authentication.
        view.findViewById<Button>(R.id.prov_verify_fingerprint_cancel)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        verifyListener?.onVerifyFail(1)
                        dismiss()
                    }
                })
        descriptionView = view.findViewById(R.id.prov_verify_fingerprint_guide_text)
        // Lets long guide or error text scroll inside the text view.
        descriptionView.movementMethod = ScrollingMovementMethod()
        descriptionImage = view.findViewById(R.id.prov_verify_fingerprint_image)
        // The static fingerprint image is shown only when the sensor is not under the display.
        descriptionImage.visibility = if (isOnScreenFingerprint) View.GONE else View.VISIBLE

        // base margin used to place the dialog above an on-screen finger sensor
        marginBottom = resources.getDimensionPixelSize(R.dimen.rewards_dialog_margin_bottom)
    }

    /**
     * Leaving the foreground always closes the dialog, so authentication is cancelled whenever the
     * host pauses.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // In night mode the navigation bar is tinted to match the dialog; requireNonNull throws if
        // the dialog has no window.
        if (com.samsung.android.rewards.utils.RewardsUiUtils.isNightMode(context!!)) {
            Objects.requireNonNull<Window>(dialog.window).navigationBarColor =
                    ContextCompat.getColor(context!!, R.color.sep_background)
        }
        return dialog
    }

    /**
     * Rotation changes the landscape state and screen height that updateFingerPrintOnScreen reads,
     * so the margin is recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isOnScreenFingerprint) {
            updateFingerPrintOnScreen()
        }
    }

    override fun onResume() {
        LogUtil.d(TAG, "onResume")
        super.onResume()
        // The listener is attached on every resume, before authentication starts, so the
        // controller's callbacks reach this dialog.
        authController?.setAuthenticationResultListener(this)
        if (isOnScreenFingerprint) {
            updateFingerPrintOnScreen()
        }
        // Authentication starts only after the lockout wait set by an over-max-tries failure has
        // passed; a fail count still at its maximum is reset to zero first. While the lockout is
        // still running, the caller gets a failure and the dialog closes immediately.
        if (AuthenticationUtils.isFingerWaitingTimeExpired()) {
            if (AuthenticationUtils.isOverMaxTried()) {
                AuthenticationUtils.setAuthFailCount(0)
            }
            authController?.startAuthentication(1)
        } else {
            verifyListener?.onVerifyFail(1)
            dismiss()
        }
    }

    /**
     * Sets the dialog's bottom margin to keep it above the sensor. In portrait it is the base
     * margin plus the distance from the sensor's top edge to the real screen bottom, minus the
     * bottom gap: screen height 2400, sensor top 2100, base 40 and gap 120 give 40 + 300 - 120 =
     * 220. Landscape uses zero.
     */
    private fun updateFingerPrintOnScreen() {
        // requireNonNull throws if the view has no layout params, and the cast throws if the
        // parent is not a ConstraintLayout.
        val lp: ConstraintLayout.LayoutParams =
                Objects.requireNonNull<ViewGroup.LayoutParams>(
                        dialogView.layoutParams,
                        "null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams") as ConstraintLayout.LayoutParams

        val rect = AuthenticationUiUtils.fingerSensorAreaInDisplay
        // Without a known sensor area the current margin is left unchanged.
        if (rect == null) {
            return
        }

        if (!RewardsUiUtils.isLandscape(context!!)) {
            val realScreenHeight: Int = AuthenticationUiUtils.getRealScreenHeight(context!!)
            val deltaY: Int = realScreenHeight - rect.top
            val bottomGap = AuthenticationUiUtils.getBottomMargin(activity!!)
            lp.bottomMargin = marginBottom + deltaY - bottomGap
            LogUtil.i(TAG, "updateFingerPrintOnScreen() deltaY[" + deltaY + "] = " + "realScreenHeight[" + realScreenHeight + "]" + " - rect.top[" + rect.top + "]" + " lp.bottomMargin[" + lp.bottomMargin + "]" + " = marginBottom[" + marginBottom + "]" + " + deltaY[" + deltaY + "]" + " - bottomGap[" + bottomGap + "]")
        } else {
            lp.bottomMargin = 0
        }
        LogUtil.i(TAG, "updateFingerPrintOnScreen() bottomMargin[" + lp.bottomMargin + "]")
        dialogView.layoutParams = lp
    }

    /**
     * Records that fingerprint is enabled, then posts the callback and dismissal to the view's
     * queue so they run after the current controller callback returns; if the view is already
     * gone, nothing is reported or dismissed here.
     */
    private fun onAuthSuccess() {
        LogUtil.d(TAG, "onAuthSuccess")
        PropertyPlainUtil.getInstance().setFingerprintSetting(true)
        view?.post(object : Runnable {
            override fun run() {
                verifyListener?.onVerifySuccess(1)
                dismiss()
            }
        })
    }

    /**
     * Only the three listed codes end the dialog; any other code leaves authentication running and
     * only shows the error text from showFPErrorText.
     */
    private fun onAuthProgress(statusCode: Int) {
        LogUtil.i(TAG, "onAuthProgress() statusCode: $statusCode")
        when (statusCode) {
            8 -> {
                LogUtil.d(TAG, "AUTH_OVER_MAX_TRY")
                authController!!.cancelAuthentication()
                // A 30-second lockout is set only if none is running, so repeated over-max events
                // do not extend it.
                if (AuthenticationUtils.isFingerWaitingTimeExpired()) {
                    PropertyPlainUtil.getInstance().setFingerFailureWaitingTime(
                            System.currentTimeMillis() + 30000)
                }
                verifyListener?.onVerifyFail(1)
                dismiss()
            }
            2001 -> {
                LogUtil.d(TAG, "FINGER_RESULT_FAIL")
                authController?.cancelAuthentication()
                verifyListener?.onVerifyFail(1)
                dismiss()
            }
            // A user cancel closes the dialog without reporting failure to the listener.
            20003 -> {
                LogUtil.d(TAG, "FINGER_USER_CANCELED")
                dismiss()
            }
        }
    }

    /**
     * Cancels any authentication in progress before closing; the cancel button, pause, the lockout
     * check and the terminal status codes all rely on this.
     */
    override fun dismiss() {
        LogUtil.i(TAG, "dismiss FingerprintAuthDialog.")
        authController?.cancelAuthentication()
        super.dismiss()
    }

    override fun onAuthenticationTypeChanged() {
        LogUtil.d(TAG, "onAuthenticationTypeChanged")
    }

    override fun sendAuthProgressEvent(statusCode: Int, data: Bundle) {
        LogUtil.d(TAG, "sendAuthProgressEvent()")
        // The error text is shown before the status is handled, so even a terminal code starts its
        // animation as the dialog closes.
        showFPErrorText(data)
        onAuthProgress(statusCode)
    }

    /**
     * Shows the error text and its matching image, fading the text in over 300 ms and out again
     * after a 3-second delay. When the sequence ends, the guide text, the default image, full
     * opacity and the usual image visibility are restored. An empty error string returns early,
     * though any earlier sequence has already been cancelled.
     */
    private fun showFPErrorText(data: Bundle) {
        // Stops an earlier error's sequence so only one sequence animates the text view at a time.
        if (errorAniSet != null) {
            errorAniSet!!.cancel()
        }
        val errorText = data.getString("extra_identify_error_text")
        if (TextUtils.isEmpty(errorText)) {
            return
        }
        val inAnimator = getFadeInAnimator(descriptionView)
        val outAnimator = getFadeOutAnimator(descriptionView)
        outAnimator.startDelay = 3000L
        errorAniSet = AnimatorSet()
        errorAniSet!!.playSequentially(inAnimator, outAnimator)
        errorAniSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                descriptionView.setText(R.string.srs_scan_your_fingerprint)
                descriptionImage.setImageResource(R.drawable.rewards_auth_fingerprint)
                descriptionView.alpha = 1f
                descriptionImage.visibility = if (isOnScreenFingerprint) View.GONE else View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                errorAniSet = null
            }
        })
        errorAniSet!!.start()
        // Text and image change right after start; the fade-in begins at alpha 0, so the new text
        // appears gradually.
        descriptionView.text = errorText
        descriptionImage.visibility = View.VISIBLE
        // A missing result code reads as 0 from the Bundle and so selects the no-match image.
        descriptionImage.setImageResource(getFingerprintErrorImageId(data.getInt("extra_identify_result_code")))
    }

    /**
     * A 300 ms alpha animation from transparent to opaque, played first in the error sequence.
     */
    private fun getFadeInAnimator(view: View): ObjectAnimator {
        val anim =
                ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
        anim.duration = 300L
        return anim
    }

    /**
     * A 300 ms alpha animation from opaque to transparent, played second in the error sequence.
     */
    private fun getFadeOutAnimator(view: View): ObjectAnimator {
        val anim =
                ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
        anim.duration = 300L
        return anim
    }

    /**
     * The status code and data are ignored; any success event counts.
     */
    override fun sendAuthSuccessEvent(statusCode: Int, data: Bundle) {
        LogUtil.d(TAG, "sendAuthSuccessEvent")
        onAuthSuccess()
    }

    /**
     * The controller's progress-dialog events are only logged; this dialog shows no progress UI.
     */
    override fun onShowAuthProgressDialog() {
        LogUtil.d(TAG, "onShowAuthProgressDialog")
    }

    override fun onDismissAuthProgressDialog(authViewDismiss: Boolean) {
        LogUtil.d(TAG, "onDismissAuthProgressDialog")
    }

    // result code 20001 is a timeout, everything else is shown as no match
    private fun getFingerprintErrorImageId(errorCode: Int): Int =
            if (errorCode == 20001)
                R.drawable.rewards_auth_fingerprint_error_timeout
            else
                R.drawable.rewards_auth_fingerprint_error_nomatch

    companion object {
        private const val TAG = "AuthVerifyFingerprintDialog"
    }
}
