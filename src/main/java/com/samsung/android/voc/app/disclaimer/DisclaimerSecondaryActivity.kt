/*
 * Hosts the secondary disclaimer page on its own screen, adding the fragment only on first
 * creation so a restored instance keeps its existing fragment. Back cancels and finishes only when
 * the fragment back stack is empty, and otherwise does nothing. proceedToNextActivity starts
 * initialization with the newest intent when it carries data, and finishes either way.
 */
package com.samsung.android.voc.app.disclaimer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import com.samsung.android.voc.R
import com.samsung.android.voc.app.initialize.datainitialize.InitializeActivity
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

class DisclaimerSecondaryActivity : BaseGethelpActivity() {
    /**
     * Latest intent from onNewIntent; readable from outside but set only here.
     */
    var tempIntent: Intent? = null
        private set
    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        SCareLog.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclaimer_secondary)
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.P) {
            window.apply {
                attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window.attributes = this
                }
            }
        }
        // Light status and navigation bar flags make the system bar icons dark; they are applied
        // only above API 30.
        if (sdk > Build.VERSION_CODES.R) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        if (null == savedInstanceState) {
            pushFragment(this, DisclaimerSecondaryFragment())
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    // The current intent is returned as result data along with the cancel.
                    setResult(RESULT_CANCELED, intent)
                    finish()
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        tempIntent = intent
    }

    fun proceedToNextActivity() {
        var retIntent = tempIntent
        if (retIntent == null) retIntent = intent
        // An intent with no data is not forwarded, so the activity just finishes.
        if (retIntent != null && retIntent.data != null) {
            InitializeActivity.startWithInitBundle(this, retIntent, true)
        }
        finish()
    }

    companion object {
        private const val TAG = "DisclaimerSecondaryActivity"
    }
}
