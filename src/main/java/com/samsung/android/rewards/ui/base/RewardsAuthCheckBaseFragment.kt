/*
 * Base fragment that gates an action behind an authentication bottom view, with a PIN screen as a
 * second route. Subclasses take the view from getAuthBottomView, add it to their layout and call
 * showAuth. The listener then reports success, reports cancel from a progress status, or launches
 * the PIN activity, whose result comes back through onActivityResult. Subclasses supply
 * onAuthSuccess and onAuthCanceled, which are reached both from the bottom view and from the PIN
 * result.
 */
package com.samsung.android.rewards.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.samsung.android.rewards.authentication.enroll.RewardsAuthPinActivity
import com.samsung.android.rewards.authentication.view.AbstractAuthenticationBottomView
import com.samsung.android.rewards.authentication.view.AuthenticationBottomView
import com.samsung.android.rewards.authentication.view.AuthenticationListener
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil

abstract class RewardsAuthCheckBaseFragment : RewardsBaseFragment<Any, Any>() {

    /**
     * Set only by getAuthBottomView; calling showAuth, hideAuth, dismissAuth or showAuthProgress
     * before that throws, because the lateinit field is still uninitialized.
     */
    private lateinit var authView: AuthenticationBottomView

    abstract fun onAuthSuccess()

    abstract fun onAuthCanceled()

    private fun getAuthListener(): AuthenticationListener = object : AuthenticationListener {
        override fun startPinAuthentication(mode: Int) {
            LogUtil.d(TAG, "startPinAuthentication() mode: $mode")
            // With no stored app PIN there is nothing to verify, so the bottom view is dismissed
            // and no PIN screen starts.
            if (TextUtils.isEmpty(
                    PropertyUtil.getInstance()
                        .getAppPinNumber(activity)
                )
            ) {
                dismissAuth()
                return
            }

            val intent = Intent(activity, RewardsAuthPinActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("EXTRA_PIN_OPERATION", mode)
            // Request code 0 must match the 0 branch in onActivityResult, which is where the PIN
            // outcome is handled.
            startActivityForResult(intent, 0)
        }

        override fun onAuthSuccess(statusCode: Int, data: Bundle?) {
            LogUtil.d(TAG, "onAuthSuccess() statusCode: $statusCode")
            // The qualified call reaches the fragment's abstract method, not this listener's
            // override of the same name.
            this@RewardsAuthCheckBaseFragment.onAuthSuccess()
        }

        override fun onAuthProgress(statusCode: Int, resultData: Bundle?) {
            LogUtil.d(TAG, "onAuthProgress() statusCode: $statusCode")
            // Status 2001 signals that authentication was canceled
            if (statusCode == 2001) {
                this@RewardsAuthCheckBaseFragment.onAuthCanceled()
            }
        }
    }

    fun getAuthBottomView(): AuthenticationBottomView {
        // Each call builds a new view and replaces the stored one, so the show, hide and progress
        // methods act only on the most recently returned view.
        authView = AuthenticationBottomView(activity).apply {
            setTheme(AbstractAuthenticationBottomView.Theme.WHITE)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBottomViewType(17)
            setAuthenticationListener(getAuthListener())
            // Starts hidden until showAuth makes it visible.
            visibility = View.GONE
        }
        return authView
    }

    fun showAuth() {
        authView.visibility = View.VISIBLE
        authView.show()
    }

    fun hideAuth() {
        authView.visibility = View.GONE
    }

    fun dismissAuth() {
        authView.dismiss()
    }

    fun showAuthProgress(isShow: Boolean, message: String? = null) {
        authView.showProgressDialog(isShow)
        // A null message keeps the dialog's current text and only toggles the dialog.
        message?.let { authView.updateProgressDialog(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d(TAG, "onActivityResult() requestCode: $requestCode")
        when (requestCode) {
            0 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        LogUtil.d(TAG, "PIN confirmed")
                        onAuthSuccess()
                    }
                    // A canceled PIN screen brings the bottom view back so the user can try again;
                    // other result codes and request codes are ignored.
                    Activity.RESULT_CANCELED -> {
                        LogUtil.d(TAG, "PIN rejected")
                        showAuth()
                    }
                }
            }
            else -> { }
        }
    }

    companion object {
        private val TAG = RewardsAuthCheckBaseFragment::class.java.simpleName
    }
}
