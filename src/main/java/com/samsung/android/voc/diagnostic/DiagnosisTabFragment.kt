/*
 * Shows the diagnostics tab: it inflates the layout into a persistent FrameLayout root, links each
 * tappable view to a deep link, and loops a line-drawing icon through four SVG animations. init()
 * clears and refills the shared animation state (svgList, listenerList, reverseListenerList,
 * currentIndex, ic_diagno). setAnimation() fills the three lists in the same order, so one index
 * selects a matching SVG with its forward and reverse listeners. On the icon, the end of the
 * forward animation starts the reverse, and the end of the reverse advances currentIndex and draws
 * the next SVG. The entrance animation runs once per init, and only after setUserVisibleHint has
 * reported the tab visible. A configuration change tears the content down and repeats the same
 * inflate, init and startAnimation sequence.
 */
package com.samsung.android.voc.diagnostic

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.altamirasoft.path_animation.PaintLineModelFactory
import com.altamirasoft.path_animation.PathAnimatorListener
import com.altamirasoft.path_animation.PathLineAnimationModelFactory
import com.altamirasoft.path_animation.PathLineAnimationView
import com.samsung.android.view.animation.SineInOut33
import com.samsung.android.view.animation.SineInOut80
import com.samsung.android.voc.common.extension.linkFor
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.ui.RecycleUtils
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.DeviceUtils
import com.samsung.android.voc.common.util.GoToTopUtil
import com.samsung.android.voc.common.util.TimingLogger
import com.samsung.android.voc.common.util.permission.isPermissionAllowed
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.diagnostic.optimization.RamDiskUtility
import com.samsung.android.voc.diagnostic.optimization.optimizer.sm.SmartManagerModuleManager
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class DiagnosisTabFragment : BaseFragment() {
    /**
     * Shared index into svgList, listenerList and reverseListenerList. It starts at 0 and wraps
     * back to 0 after the last entry.
     */
    internal var currentIndex = 0

    /**
     * Set at the end of setAnimation and cleared at the start of init. The animator callbacks act
     * on whatever view this holds when they fire, not on the view they were registered on.
     */
    internal var ic_diagno: PathLineAnimationView? = null
        private set
    /**
     * Makes startAnimation play the entrance only once per init. init resets it to false, so a
     * configuration change replays the entrance.
     */
    private var mAnimPlayed: Boolean = false
    private var mGoToTopListener: GoToTopUtil.WeakScrollViewGoToTopClickListener? = null
    /**
     * Last value passed to setUserVisibleHint. startAnimation does nothing while this is false.
     */
    private var mIsVisibleToUser = false
    /**
     * Created once in onCreateView and returned to the framework. Later rebuilds replace only its
     * inflated content, never the root itself.
     */
    private lateinit var mRootView: ViewGroup
    internal val svgList = ArrayList<Int>()
    internal val listenerList = ArrayList<PathAnimatorListener>()
    internal val reverseListenerList = ArrayList<PathAnimatorListener>()

    /**
     * One handler is shared by every Clickables view. The view id selects the link, and the tag
     * set in init supplies the enum entry.
     */
    private val onClick = object : View.OnClickListener {
        override fun onClick(v: View) {
            val action = Clickables.findActionLink(v.id)
            // An empty action means no enum entry has this view id, so the click is ignored.
            if (activity != null && !activity!!.isFinishing && action.isNotEmpty()) {
                SCareLog.d(TAG, "onClick: $action")

                // This cast depends on init having tagged the view with its Clickables entry
                // before the listener was attached.
                val clicked = v.tag as Clickables
                UsabilityLogger.eventLog("SPC1", clicked.eventId)

                // Entries that depend on the SmartManager module show a toast instead of
                // navigating when the device does not support it.
                if (clicked.isSupportedDevice(safeContext)) {
                    when (clicked) {
                        Clickables.TEST_HARDWARE -> {
                            // 2009 is the same request code that onRequestPermissionsResult and
                            // onActivityResult match. If the permissions are not yet allowed,
                            // navigation continues in one of those callbacks instead of here.
                            if (isPermissionAllowed(activity as Activity?, this@DiagnosisTabFragment, getString(R.string.permission_dialog_msg, getString(R.string.diagnostic_additional_checks)), 2009, "android.permission.BODY_SENSORS", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                                (activity as Activity).linkFor(Clickables.TEST_HARDWARE.actionLink)
                            }
                        }
                        else -> (activity as Activity).linkFor(Clickables.findActionLink(v.id))
                    }
                } else {
                    SMToast.makeText(safeContext, R.string.diagnostic_auto_diagnosis_not_available, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Maps each tappable view id to its deep link, a flag for SmartManager dependency, and the
     * usability event id logged on click.
     */
    protected enum class Clickables constructor(val id: Int, val actionLink: String, private val depedencySM: Boolean, val eventId: String) {
        QUICK_CHECKS(R.id.diagnotics_test_quick_checks, "voc://view/diagnosisQuickChecks", false, "1305"),
        TEST_HARDWARE(R.id.diagnotics_test_hardware, "voc://view/diagnosisGate", false, "1301"),
        CLEAN_RAM(R.id.diagnotics_clean_ram, "voc://view/ramDiskOptimization", true, "1302"),
        OPTIMIZE_SETTING(R.id.diagnotics_optimize_setting, "voc://view/recommendedSettings", false, "1303"),
        UNUSED_APP(R.id.diagnotics_unused_apps, "voc://view/unusedApps", true, "1304");

        /**
         * Entries whose depedencySM is false return true without any device check.
         */
        internal fun isSupportedDevice(context: Context): Boolean {
            return if (depedencySM) SmartManagerModuleManager.isSupportedDevice(context) else true
        }

        companion object {

            /**
             * Linear search over the entries by view id. It returns an empty string when nothing
             * matches, and onClick treats that as "no action".
             */
            fun findActionLink(id: Int): String {
                for (clickable in Clickables.values()) {
                    if (clickable.id == id) {
                        return clickable.actionLink
                    }
                }

                return ""
            }
        }
    }

    /**
     * Two-level drawable cache. The outer key is the drawable resource id and the inner key is the
     * slot from checkPhoneTypeIndex, so each screen class and orientation keeps its own Drawable
     * instance.
     */
    private val mDrawableResArray = SparseArray<SparseArray<Drawable>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Splits below record how long inflation and init take. They are dumped only against the
        // launch-time threshold.
        val timingLogger = TimingLogger(TimingLogger.TAG, "DiagnosisTab::onCreateView")

        // initViewForConfigChange inflates into this root, so onConfigurationChanged can rebuild
        // the content without replacing the view returned here.
        mRootView = FrameLayout(safeContext)
        initViewForConfigChange(inflater, R.layout.diagnostic_fragment_diagnosis_tab, mRootView)

        // The tablet intro text replaces the default only when the device reports itself as a
        // tablet.
        val intro = mRootView.findViewById<View>(R.id.textView) as TextView
        if (intro != null && SecUtilityWrapper.isTabletDevice()) {
            intro.setText(R.string.diagnostic_tab_intro_tablet)
        }

        timingLogger.addSplit("initViewForConfig")

        init()

        timingLogger.addSplit("init")

        // This returns immediately unless setUserVisibleHint already reported the tab visible. In
        // that case the entrance starts later, from setUserVisibleHint.
        startAnimation()

        timingLogger.dumpToLog(TimingLogger.LAUNCH_TIME_THRESHOLD)
        // The event is logged only on a fresh creation, not on state restore, and only when the
        // activity intent has a launchType extra equal to 0.
        if (savedInstanceState == null) {
            val activity = activity
            val intent = if (activity == null) null else activity!!.getIntent()
            val extra = if (intent == null) null else intent!!.getExtras()
            if (extra != null && extra!!.getInt("launchType") == 0) {
                UsabilityLogger.eventLog("SPC5", "EPC61")
            }
        }

        return mRootView
    }

    /**
     * Clearing the lists before setAnimation refills them is what stops a second init, after a
     * configuration change, from appending a duplicate set of SVGs and listeners.
     */
    private fun init() {
        svgList.clear()
        listenerList.clear()
        reverseListenerList.clear()
        currentIndex = 0
        ic_diagno = null
        mAnimPlayed = false


        // Views absent from the current layout are skipped. Each view that is present gets its
        // enum entry as its tag, which onClick reads back.
        for (clickable in Clickables.values()) {
            val clickableView = mRootView.findViewById<View>(clickable.id)
            if (clickableView != null) {
                clickableView.tag = clickable
                clickableView.setOnClickListener(onClick)
            }
        }

        setAnimation()

        val title = mRootView.findViewById<View>(R.id.ramdisk_title) as TextView
        // The RAM tile title depends on whether disk optimization is supported.
        if (!RamDiskUtility.supportDiskOptimize()) {
            title.text = getString(R.string.diagnostic_clean_memory_header)
        } else {
            title.text = getString(R.string.diagnostic_ram_disk_optimization)
        }

        val deviceLayout = mRootView.findViewById<FrameLayout>(R.id.diagnostic_device)
        val line = mRootView.findViewById<View>(R.id.diagnostic_line)
        val textView = mRootView.findViewById<TextView>(R.id.textView)

        val scrollView = mRootView.findViewById<View>(R.id.scrollView) as ScrollView
        val gotoTopImageView = mRootView.findViewById<View>(R.id.goToTop) as ImageView
        // The listener is kept so clearView can release it before the content is recycled.
        mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView(scrollView, gotoTopImageView, null)

        setDiagnoseIcMain()
    }

    // Drawable cache slot: tablet flag times two plus portrait flag
    private fun checkPhoneTypeIndex(): Int {
        // Worked values: a tablet (is_sw600 true) in landscape gives 1*2+0 = 2, and a phone in
        // portrait gives 0*2+1 = 1. The slots range from 0 to 3.
        return (if (safeContext.resources.getBoolean(R.bool.is_sw600)) 1 else 0) * 2 + (if (safeContext.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 1 else 0)
    }

    /**
     * Returns the cached Drawable for the current slot. On a miss it loads the resource, stores it
     * in the inner array, and puts that array into the outer map, which is needed when the inner
     * array was just created.
     */
    private fun getDrawableRes(resId: Int): Drawable? {
        var drawableArray = mDrawableResArray.get(resId)
        var index = checkPhoneTypeIndex()
        var drawable: Drawable? = null
        if (drawableArray == null) drawableArray = SparseArray<Drawable>()

        var drawable_array = drawableArray
        drawable = drawable_array.get(index)
        if (drawable == null) {
            drawable = safeContext.getResources().getDrawable(resId)

            drawable_array.put(index, drawable)
            mDrawableResArray.put(resId, drawable_array)
        }
        return drawable
    }

    /**
     * The device background comes through the cache, so each orientation and screen class loads it
     * at most once.
     */
    private fun setDiagnoseIcMain() {
        val deviceLayout = mRootView.findViewById<FrameLayout>(R.id.diagnostic_device)

        if (deviceLayout != null) {
            deviceLayout.setBackground(getDrawableRes(R.drawable.diagnostic_ic_main_phone))
        }
    }

    /**
     * The rebuild is posted to the handler rather than run inline. It recycles the old content,
     * re-inflates into the same root, and resets state through init, so startAnimation plays the
     * entrance again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handler.post(object : Runnable {
            override fun run() {
                clearView()
                initViewForConfigChange(LayoutInflater.from(activity), R.layout.diagnostic_fragment_diagnosis_tab, mRootView)
                init()
                startAnimation()
            }
        })
    }

    /**
     * Releases the go-to-top listener and recycles the inflated views when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        clearView()
    }

    /**
     * Appends four SVGs with their forward and reverse listener models in matching order. Index 0
     * is hardware, 1 is clean RAM, 2 is uninstall apps and 3 is optimize settings. The order of
     * the adds must stay the same across all three lists.
     */
    private fun setAnimation() {
        svgList.add(R.raw.diagnostic_test_hardware);
        svgList.add(R.raw.diagnostic_clean_ram)
        svgList.add(R.raw.diagnostic_uninstall_apps)
        svgList.add(R.raw.diagnostic_optimize_settings)

        listenerList.add(
                PathLineAnimationModelFactory
                        .newInstance()
                        .setDuration(intArrayOf(300, 500, 300, 500))
                        .setDefaultInterpolator(SineInOut80())
                        .setDelay(intArrayOf(200, 0, 200, 0))
                        .setDirection(intArrayOf(-1, -1, -1, -1))
                        .setDefaultStartPoint(0).animatorListener)


        // Each reverse model uses 300 ms durations and no delay, so undrawing is quicker than
        // drawing.
        reverseListenerList.add(
                PathLineAnimationModelFactory
                        .newInstance()
                        .setDuration(intArrayOf(300, 300, 300, 300))
                        .setDefaultInterpolator(SineInOut80())
                        .setDelay(intArrayOf(0, 0, 0, 0))
                        .setDirection(intArrayOf(-1, -1, -1, -1))
                        .setDefaultStartPoint(0).animatorListener)

        // Forward model for index 1, the clean RAM SVG.
        listenerList.add(
                PathLineAnimationModelFactory
                        .newInstance()
                        .setDuration(intArrayOf(600, 500))
                        .setDefaultInterpolator(SineInOut80())
                        .setDelay(intArrayOf(0, 100))
                        .setDirection(intArrayOf(1, -1))
                        .setDefaultStartPoint(0).animatorListener)

        reverseListenerList.add(
                PathLineAnimationModelFactory
                        .newInstance()
                        .setDuration(intArrayOf(300, 300))
                        .setDefaultInterpolator(SineInOut80())
                        .setDelay(intArrayOf(0, 0))
                        .setDirection(intArrayOf(1, -1))
                        .setDefaultStartPoint(0).animatorListener)

        // Forward model for index 2, the uninstall apps SVG.
        listenerList.add(
                PathLineAnimationModelFactory
                        .newInstance()
                        .setDuration(intArrayOf(500))
                        .setDefaultInterpolator(SineInOut80())
                        .setDirection(intArrayOf(-1))
                        .setDelay(intArrayOf(0)).animatorListener)

        reverseListenerList.add(
                PathLineAnimationModelFactory
                        .newInstance()
                        .setDuration(intArrayOf(300))
                        .setDirection(intArrayOf(-1))
                        .setDelay(intArrayOf(0)).animatorListener)

        // Forward model for index 3, the optimize settings SVG.
        listenerList.add(
                PathLineAnimationModelFactory
                        .newInstance()
                        .setDuration(intArrayOf(500))
                        .setDefaultInterpolator(SineInOut80())
                        .setDelay(intArrayOf(0, 200, 200, 0))
                        .setDirection(intArrayOf(1))
                        .setDefaultStartPoint(0).animatorListener)

        reverseListenerList.add(
                PathLineAnimationModelFactory
                        .newInstance()
                        .setDuration(intArrayOf(300))
                        .setDefaultInterpolator(SineInOut80())
                        .setDirection(intArrayOf(1))
                        .setDelay(intArrayOf(0)).animatorListener)


        // The icon view is fully configured here and published to ic_diagno only at the end of
        // this method.
        val v = mRootView.findViewById<View>(R.id.line_icon) as PathLineAnimationView

        // The stroke is 2 dp wide with square caps.
        val strokeColor = Color.parseColor("#646464")
        val paintLineModel = PaintLineModelFactory.newInstance(DeviceUtils.dpToPx(2f), strokeColor, Paint.Cap.SQUARE)
        val paintLineListener = paintLineModel.listener

        v.setOnPathListener(paintLineListener)
        // This initial forward model matches index 0. showInitAnimation installs the listeners for
        // currentIndex again before the first start.
        val animatorListener = PathLineAnimationModelFactory
                .newInstance()
                .setDuration(intArrayOf(300, 500, 300, 500))
                .setDefaultInterpolator(SineInOut80())
                .setDelay(intArrayOf(200, 0, 200, 0))
                .setDirection(intArrayOf(-1, -1, -1, -1))
                .setDefaultStartPoint(0).animatorListener

        v.setOnPathAnimatorListener(animatorListener)

        // Tapping the icon restarts the current SVG from its forward animation.
        v.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showInitAnimation()
            }
        })

        // When the forward animation ends without being cancelled, it starts a 400 ms reverse. The
        // flag is needed because a cancelled Animator still calls onAnimationEnd after
        // onAnimationCancel, and the flag is cleared on the next start.
        v.addAnimatorListener(object : Animator.AnimatorListener {
            private var isCanceled: Boolean = false
            override fun onAnimationStart(animation: Animator) {
                this.isCanceled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!this.isCanceled) {
                    if (ic_diagno != null) {
                        ic_diagno!!.reverse(400)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                this.isCanceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // The reverse end drives the loop. A cancelled reverse stops the cycle until
        // showInitAnimation runs again.
        v.addReverseAnimatorListener(object : Animator.AnimatorListener {
            private var isCanceled: Boolean = false
            override fun onAnimationStart(animation: Animator) {
                this.isCanceled = false
            }

            // Advances with wraparound. With four SVGs, index 3 becomes 4, and 4 >= 4 resets it to
            // 0. The SVG and both listeners are swapped before start(), so the next cycle uses a
            // matching set.
            override fun onAnimationEnd(animation: Animator) {
                if (!this.isCanceled) {
                    currentIndex++
                    if (currentIndex >= svgList.size) {
                        currentIndex = 0
                    }

                    if (ic_diagno != null) {
                        ic_diagno!!.setSVG(svgList[currentIndex])
                    }
                    if (ic_diagno != null) {
                        ic_diagno!!.setOnPathAnimatorListener(listenerList[currentIndex])
                    }
                    if (ic_diagno != null) {
                        ic_diagno!!.setOnReversePathAnimatorListener(reverseListenerList[currentIndex])
                    }
                    if (ic_diagno != null) {
                        ic_diagno!!.start()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                this.isCanceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Removes itself on the first pre-draw pass and returns true so that frame still draws.
        // The removal goes through ic_diagno, which is set before any draw happens.
        v.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (ic_diagno != null) {
                    ic_diagno!!.viewTreeObserver?.removeOnPreDrawListener(this)
                }
                return true
            }
        })

        ic_diagno = v
    }

    /**
     * Loads the SVG at currentIndex and installs its matching forward and reverse listeners before
     * starting. Both the tap and the delayed entrance call this.
     */
    private fun showInitAnimation() {
        if (ic_diagno != null) {
            ic_diagno!!.setSVG(svgList[currentIndex])
            ic_diagno!!.setOnPathAnimatorListener(listenerList[currentIndex])
            ic_diagno!!.setOnReversePathAnimatorListener(reverseListenerList[currentIndex])
            ic_diagno!!.start()
        }
    }

    /**
     * Requires both a visible tab and a created root. The line, text and device views start 13 dp
     * lower at alpha 0, then slide up over 500 ms with start delays of 100, 200 and 0 ms. The text
     * ends at alpha 0.7 and the others at 1.
     */
    private fun startAnimation() {
        if (mIsVisibleToUser && ::mRootView.isInitialized) {
            if (mAnimPlayed) {
                return
            }
            mAnimPlayed = true

            val deviceLayout = mRootView.findViewById<FrameLayout>(R.id.diagnostic_device)
            val line = mRootView.findViewById<View>(R.id.diagnostic_line)
            val textView = mRootView.findViewById<TextView>(R.id.textView)

            val sineInOut33 = SineInOut33()
            val transYDelta = DeviceUtils.dpToPx(13f)

            if (line != null) {
                line.setAlpha(0f)
                line.setTranslationY(transYDelta.toFloat())
                line.animate()
                        ?.alpha(1f)
                        ?.translationY(0f)
                        ?.setStartDelay(100)?.setDuration(500)
                        ?.setInterpolator(sineInOut33)
            }

            if (textView != null) {
                textView.setAlpha(0f)
                textView.setTranslationY(transYDelta.toFloat())
                textView.animate()
                        ?.alpha(0.7f)
                        ?.translationY(0f)
                        ?.setStartDelay(200)?.setDuration(500)
                        ?.setInterpolator(sineInOut33)
            }

            if (deviceLayout != null) {
                deviceLayout.setAlpha(0f)
                deviceLayout.setTranslationY(transYDelta.toFloat())
                deviceLayout.animate()
                        ?.alpha(1f)
                        ?.translationY(0f)
                        ?.setDuration(500)?.setInterpolator(sineInOut33)


                // The icon loop starts 500 ms later, once the device layout's 500 ms fade-in has
                // finished.
                deviceLayout.postDelayed(object : Runnable {
                    override fun run() {
                        showInitAnimation()
                    }
                }, 500)
            }
        }
    }

    /**
     * Recycles only the inflated child at index 0 and keeps the root for the next inflation.
     * mRootView must already be initialized, as it is after onCreateView.
     */
    private fun clearView() {
        if (mGoToTopListener != null) {
            mGoToTopListener!!.clear()
        }
        mGoToTopListener = null
        RecycleUtils.recursiveRecycle(mRootView.getChildAt(0))
    }

    /**
     * Freezes the icon animation while the fragment is paused. onResume continues it from the same
     * point.
     */
    override fun onPause() {
        super.onPause()

        if (ic_diagno != null) {
            ic_diagno!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        if (ic_diagno != null) {
            ic_diagno!!.resume()
        }
    }

    /**
     * Visibility changes can arrive before or after onCreateView, so startAnimation is called here
     * as well, and its own checks decide whether to play.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        mIsVisibleToUser = isVisibleToUser

        startAnimation()
    }

    /**
     * A missing result array, or -1 (PackageManager.PERMISSION_DENIED) in the first entry, is
     * treated as denial. Only the first of the four requested permissions is checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (isNullOrEmpty(grantResults) || grantResults[0] == -1) {
            SCareLog.d(TAG, "onRequestPermissionsResult, PERMISSION is denied.")
            return
        }
        when (requestCode) {
            2009 -> {
                SCareLog.d(TAG, "onRequestPermissionsResult, PERMISSION_TEST_HARDWARE_ALL is granted.")
                (activity as Activity).linkFor(Clickables.TEST_HARDWARE.actionLink)
            }
        }
    }


    /**
     * The activity-result path shares request code 2009 and navigates only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2009 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (activity as Activity).linkFor(Clickables.TEST_HARDWARE.actionLink)
                } else {
                    SCareLog.d(TAG, "onActivityResult, PERMISSION_TEST_HARDWARE_ALL is denied.")
                }
            }
        }
    }

    /**
     * Used by onRequestPermissionsResult, which gets an empty array when the permission request is
     * interrupted.
     */
    fun isNullOrEmpty(array: IntArray?): Boolean {
        return array == null || array!!.size == 0
    }

    companion object {

        private val TAG = DiagnosisTabFragment::class.java.simpleName
    }


}
