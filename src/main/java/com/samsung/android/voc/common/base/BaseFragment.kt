/*
 * Gives fragments a base that tracks whether a foldable device is showing its main or cover
 * display, and publishes a fold state through LiveData. onCreate sets a context that outlives the
 * activity, classifies the screen, and on fold devices collects window layout info while the
 * fragment is started. onConfigurationChanged classifies the screen again. Helpers launch action
 * links and intents only when an activity is attached. A main-thread handler is cleared on detach,
 * and a click wrapper drops clicks that come within 600 ms of the previous one.
 */
package com.samsung.android.voc.common.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stubs.platform.SemConfiguration

abstract class BaseFragment : Fragment() {
    /**
     * Holds the hosting activity's application context, or the application instance when onCreate
     * runs with no activity; reading it before onCreate throws.
     */
    protected lateinit var safeContext: Context
    protected val handler = Handler(Looper.getMainLooper())
    protected fun getSafeActivity(): Activity? {
        val activity: Activity? = activity
        // Returns null for a finishing or destroyed activity, so callers skip an activity that is
        // being torn down.
        return if (activity == null || activity.isFinishing || activity.isDestroyed) null else activity
    }

    // Fold state: 0 unknown, 1 folded, 2 flat, 3 half opened
    private val foldState = MutableLiveData(0)
    /**
     * On fold devices this changes only when the device type is 0 or 5; any other type keeps the
     * previous value.
     */
    protected var displayWithMainScreen = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Classifies the screen once at creation; later changes arrive through
        // onConfigurationChanged.
        updateScreenType(null)
        if (activity == null) {
            safeContext = BaseApplication.instance
        } else {
            safeContext = activity!!.applicationContext
            if (SecUtilityWrapper.isFoldDevice()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // repeatOnLifecycle starts collection each time the fragment reaches STARTED
                    // and cancels it when the fragment drops below, so the flow is not collected
                    // while stopped.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        registerWindowInfoTracker(activity)
                    }
                }
            }
        }
    }

    internal suspend fun registerWindowInfoTracker(attachActivity: Activity?) {
        // With no activity, this returns at once and no collection starts.
        attachActivity ?: return
        WindowInfoTracker.getOrCreate(attachActivity)
            .windowLayoutInfo(attachActivity)
            .collect { layoutInfo ->
                if (layoutInfo.displayFeatures.isEmpty()) {
                    // With no display features the fold state is not written here; the screen type
                    // is read again from the current configuration, and a cover display sets state
                    // 1.
                    updateScreenType(null)
                } else {
                    for (displayFeature in layoutInfo.displayFeatures) {
                        if (displayFeature is FoldingFeature) {
                            // Only FLAT (2) and HALF_OPENED (3) are written, and other states
                            // leave the value unchanged; with several folding features, the last
                            // one wins.
                            if (displayFeature.state == FoldingFeature.State.FLAT) {
                                foldState.value = 2
                            } else if (displayFeature.state == FoldingFeature.State.HALF_OPENED) {
                                foldState.value = 3
                            }
                        }
                    }
                }
            }
    }


    private fun updateScreenType(config: Configuration?) {
        if (SecUtilityWrapper.isFoldDevice()) {
            // 0: main display, 5: cover display
            val deviceType = SemConfiguration.semDisplayDeviceType(config ?: resources.configuration)
            // Device types other than 0 and 5 leave both fields unchanged.
            if (deviceType == 0) {
                displayWithMainScreen = true
            } else if (5 == deviceType) {
                displayWithMainScreen = false
                // The cover display is the only path that sets fold state 1, which is the value
                // isFolded checks.
                foldState.value = 1
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops callbacks still pending on the handler, so they don't run after the fragment
        // leaves its activity.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateScreenType(newConfig)
    }

    protected open fun performActionLink(actionLink: String?) {
        val activity: Activity? = activity
        if (activity != null) {
            LinkCenter.getInstance().performLink(activity, actionLink)
        }
    }

    protected open fun performActionLink(actionLink: String?, bundle: Bundle?) {
        val activity: Activity? = activity
        if (activity != null) {
            LinkCenter.getInstance().performLink(activity, actionLink, bundle)
        }
    }

    val isActivityFinished: Boolean
        get() = activity == null || activity!!.isFinishing || activity!!.isDestroyed

    protected fun finishActivity() {
        val activity: Activity? = activity
        activity?.finish()
    }

    fun startActivitySafely(intent: Intent?, explain: String? = null) {
        if (intent == null) {
            return
        }
        val activity = activity ?: return
        // resolveActivity returns null when no activity handles the intent, and in that case
        // startActivity would throw ActivityNotFoundException.
        val cn = intent.resolveActivity(activity.packageManager)
        if (cn != null) {
            activity.startActivity(intent)
        } else {
            SCareLog.d("startActivitySafely", "intent not found {$intent}")
            // A null or empty explain means a missing target is only logged.
            if (explain != null && explain.isNotEmpty()) {
                SMToast.showText(explain)
            }
        }
    }

    fun startActivitySafely(
        intent: Intent?,
        explainStringRes: Int = R.string.target_activity_not_found
    ) {
        // Call this only while attached, because getString resolves the resource before the
        // activity check.
        startActivitySafely(intent, getString(explainStringRes))
    }


    open fun foldState(): LiveData<Int> {
        return foldState
    }

    open fun isFolded(): Boolean {
        // States 0, 2 and 3 all count as not folded.
        return SecUtilityWrapper.isFoldDevice() && foldState.value == 1
    }

    //视图快速点击保护
    @SuppressLint("CheckResult")
    fun throttleClick(view: View, clickListener: View.OnClickListener) {
        // This replaces any listener already set on the view.
        view.setOnClickListener {
            if (!isFastClick()) {
                clickListener.onClick(view)
            }
        }
    }

    /**
     * This starts at construction time, so a click within 600 ms of the fragment's creation is
     * also dropped; it is shared by every view wrapped through this fragment.
     */
    private var lastClickTime: Long = System.currentTimeMillis()
    private fun isFastClick(): Boolean {
        val currentClickTime: Long = System.currentTimeMillis()
        // Clicks at 1000 and 1400 ms differ by 400 < 600, so the second is dropped; lastClickTime
        // still moves to 1400, so a click at 1900 is dropped as well.
        val flag: Boolean = currentClickTime - lastClickTime < 600
        lastClickTime = currentClickTime;
        return flag;
    }
}
