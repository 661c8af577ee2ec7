/*
 * Runs a one-tap RAM and storage cleanup screen. It shows used percentages for each, then, when
 * the button is pressed, asks the shared optimization manager to optimize memory and then disk,
 * one at a time. A worker thread takes each type from a queue, starts it, and blocks on a lock
 * object. The listener's onOptimized callback fills in that type's result panel and, 1666 ms
 * later, notifies the lock so the worker moves on. Bounce flags keep each circle's pulsing
 * animation looping until its result arrives, and a final "optimized" message fades in after the
 * queue drains.
 */
package com.samsung.android.voc.diagnostic.optimization

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.samsung.android.view.animation.SineInOut33
import com.samsung.android.view.animation.SineInOut90
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.data.device.DeviceInfoUtils
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.BaseFragment
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ViUtil
import com.samsung.android.voc.common.widget.CircleProgressBar
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.diagnostic.R
import com.samsung.android.voc.diagnostic.optimization.optimizer.OptimizationManager
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase
import com.samsung.android.voc.diagnostic.optimization.optimizer.sm.EngineType
import com.samsung.android.voc.diagnostic.route.DiagnosticController
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue

/**
 * The fragment registers its listener in onViewCreated and unregisters it in onDetach. Between
 * those two calls it is the only place where onOptimized results are drawn.
 */
class RamDiskFragment : BaseFragment() {
    companion object {
        val _TAG = RamDiskFragment::class.java.simpleName
    }

    protected lateinit var mView: View
    private var mCleanBtnView: View? = null
    /**
     * Optimizer types still to run, in the order the worker thread polls them. Only process fills
     * it, and only the worker thread drains it.
     */
    protected val mOptiQueue: Queue<OptimizerBase.Type> = LinkedList()
    /**
     * The monitor the worker thread waits on after each startOptimization. The delayed notifyAll
     * in onOptimized is what releases it.
     */
    protected val mOptiLock = Object()
    private var mOptiManager: OptimizationManager? = null
    /**
     * Kept so onDetach can interrupt a worker that is blocked in wait, which makes its loop
     * return.
     */
    private var mOptiThread: Thread? = null
    /**
     * While true, the RAM circle's bounce loop keeps restarting. Only startBounce sets it, and
     * only the MEMORY onOptimized branch clears it; storageBounce does the same for DISK.
     */
    internal var ramBounce = false
    internal var storageBounce = false
    /**
     * Taken from the "availableSize" long in the optimizer's result bundle and shown as the
     * freed-up amount in whole MB.
     */
    internal var mSavedDiskSize: Long = 0 // byte
    internal var mSavedRamSize: Long = 0 // byte
    /**
     * Unit labels are read from application resources when the fragment is constructed, not when
     * text is formatted.
     */
    internal val MB = BaseApplication.instance.resources.getString(R.string.unit_mb)
    internal val GB = BaseApplication.instance.resources.getString(R.string.unit_gb)

    /**
     * Callbacks from the optimization manager. onChecked is ignored, and onOptimized drives both
     * the result UI and the worker thread's progress.
     */
    private val _optimizationManagerListener: OptimizationManager.IListener = object : OptimizationManager.IListener {
        override fun onChecked(type: OptimizerBase.Type, data: Bundle) {}

        // The size and bounce flag are set on the calling thread, then all view work is posted to
        // handler. The lock notify is posted for every type, including those matched by neither
        // branch.
        override fun onOptimized(type: OptimizerBase.Type, data: Bundle) {
            when (type) {
                OptimizerBase.Type.DISK -> {
                    // Clearing storageBounce does not stop the current pulse. The loop only ends
                    // when the running scale-down/fade set finishes and sees the flag false.
                    mSavedDiskSize = data.getLong("availableSize")
                    storageBounce = false
                    SCareLog.d(_TAG, "onOptimized, type=$type, availableSize=$mSavedDiskSize")
                    handler.post {
                        val total = RamDiskUtility.getTotalDiskSize()
                        val available = RamDiskUtility.getAvailableDiskSize()
                        // The size values are formatted as GB. For example, total 64.0 and
                        // available 16.0 give (64 − 16) / 64 × 100 = 75.0, shown as "75.0"
                        // positioned by getProperPercentPosWithNum.
                        val used_percentage = (total - available) / total * 100
                        val storageUserText = mView.findViewById<View>(R.id.storage_used_text) as TextView

                        ViUtil.fadeOut(handler, storageUserText, 333, 566)

                        val storageTitle = mView.findViewById<View>(R.id.storage_title)
                        ViUtil.slideUpLong(handler, storageTitle, 400, 566)

                        val storageResultLayout = mView.findViewById<View>(R.id.storage_result)
                        val storageUsedText = storageResultLayout.findViewById<View>(R.id.used_text) as TextView
                        val storageFreedUpText = storageResultLayout.findViewById<View>(R.id.freedup_text) as TextView
                        val storageAvailableText = storageResultLayout.findViewById<View>(R.id.available_text) as TextView
                        val storageTotalText = storageResultLayout.findViewById<View>(R.id.total_text) as TextView

                        storageUsedText.text = String.format(getString(R.string.diagnostic_ram_disk_used), DeviceInfoUtils.getProperPercentPosWithNum(String.format("%.1f", used_percentage)))
                        // Bytes are converted to whole MB by integer division. For example,
                        // 157286400 / 1048576 = 150, so "150" MB is shown.
                        storageFreedUpText.text = String.format(getString(R.string.diagnostic_freed_up), String.format("%d", (mSavedDiskSize / (1024 * 1024)).toInt()), MB)

                        // Below 1 GB the available amount switches to MB. For example, 0.5 × 1024
                        // becomes "512" MB, while 3.24 stays "3.2" GB.
                        if (available >= 1) {
                            setTextViewColorPartial(storageAvailableText, String.format(getString(R.string.diagnostic_available_ss), String.format("%.1f", available), GB))
                        } else {
                            setTextViewColorPartial(storageAvailableText, String.format(getString(R.string.diagnostic_available_ss), String.format("%d", (available * 1024).toInt()), MB))
                        }

                        storageTotalText.text = String.format(getString(R.string.diagnostic_total), String.format("%.1f", total), GB)

                        val storageProgress = mView.findViewById<View>(R.id.storage_progress)
                        val progressBar = storageProgress.findViewById<View>(R.id.progress_bar) as CircleProgressBar
                        // The circle animates from its current value to the post-cleanup
                        // percentage.
                        progressBar.setProgressWithAnimationFast(used_percentage)

                        val icon = storageProgress.findViewById<View>(R.id.icon) as ImageView
                        // A frame animation replaces the static storage icon that start() set,
                        // tinted with the same colour before it plays.
                        icon.setBackgroundResource(R.drawable.anim_clean_storage_check)
                        val animationDrawable = icon.background as AnimationDrawable
                        animationDrawable.setTint(resources.getColor(R.color.text_color_common_2))
                        animationDrawable.start()

                        // Makes the circle grow to 108% over 233 ms and then shrink back to 100%
                        // over another 233 ms. The set plays the shrink only after the grow ends.
                        val pGrow = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.08f)
                        val pGrow2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.08f)
                        val pShrink = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f)
                        val pShrink2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f)
                        val objGrow = ObjectAnimator.ofPropertyValuesHolder(storageProgress, pGrow, pGrow2).setDuration(233)
                        objGrow.interpolator = SineInOut90()
                        val objShrink = ObjectAnimator.ofPropertyValuesHolder(storageProgress, pShrink, pShrink2).setDuration(233)
                        objShrink.interpolator = PathInterpolator(0.2f, 0.0f, 0.3f, 1.0f)
                        val set = AnimatorSet()
                        set.play(objShrink).after(objGrow)
                        set.start()

                        // The result layout is shown, but its four elements are hidden first, so
                        // that fadeInWithSlideUp can reveal them together as one group.
                        storageResultLayout.visibility = View.VISIBLE
                        val views = ArrayList<View>()
                        val viewFirst = storageResultLayout.findViewById<View>(R.id.element1)
                        val viewSecond = storageResultLayout.findViewById<View>(R.id.element2)
                        val viewThird = storageResultLayout.findViewById<View>(R.id.element3)
                        val viewFourth = storageResultLayout.findViewById<View>(R.id.element4)
                        views.add(viewFirst)
                        views.add(viewSecond)
                        views.add(viewThird)
                        views.add(viewFourth)
                        viewFirst.visibility = View.INVISIBLE
                        viewSecond.visibility = View.INVISIBLE
                        viewThird.visibility = View.INVISIBLE
                        viewFourth.visibility = View.INVISIBLE
                        ViUtil.fadeInWithSlideUp(handler, views, 500, 966)
                    }
                }
                OptimizerBase.Type.MEMORY -> {
                    // The MEMORY branch mirrors the DISK branch, using RAM sizes, the ram_* views
                    // and the RAM check animation.
                    mSavedRamSize = data.getLong("availableSize")
                    ramBounce = false
                    SCareLog.d(_TAG, "onOptimized, type=$type, availableSize=$mSavedRamSize")
                    handler.post {
                        val total = RamDiskUtility.getTotalRAMSize()
                        val available = RamDiskUtility.getAvailableRAMSize()
                        // Uses the same formula as storage. For example, total 8.0 and available
                        // 2.0 give 75.0 percent used.
                        val used_percentage = (total - available) / total * 100
                        val ramUserText = mView.findViewById<View>(R.id.ram_used_text) as TextView

                        ViUtil.fadeOut(handler, ramUserText, 333, 566)

                        val ramTitle = mView.findViewById<View>(R.id.ram_title)
                        ViUtil.slideUpLong(handler, ramTitle, 400, 566)

                        val ramResultLayout = mView.findViewById<View>(R.id.ram_result)
                        val ramUsedText = ramResultLayout.findViewById<View>(R.id.used_text) as TextView
                        val ramFreedUpText = ramResultLayout.findViewById<View>(R.id.freedup_text) as TextView
                        val ramAvailableText = ramResultLayout.findViewById<View>(R.id.available_text) as TextView
                        val ramTotalText = ramResultLayout.findViewById<View>(R.id.total_text) as TextView

                        ramUsedText.text = String.format(getString(R.string.diagnostic_ram_disk_used), DeviceInfoUtils.getProperPercentPosWithNum(String.format("%.1f", used_percentage)))
                        ramFreedUpText.text = String.format(getString(R.string.diagnostic_freed_up), String.format("%d", (mSavedRamSize / (1024 * 1024)).toInt()), MB)

                        // Uses the same 1-unit threshold as storage. For example, 0.25 available
                        // becomes 256 MB.
                        if (available >= 1) {
                            setTextViewColorPartial(ramAvailableText, String.format(getString(R.string.diagnostic_available_ss), String.format("%.1f", available), GB))
                        } else {
                            setTextViewColorPartial(ramAvailableText, String.format(getString(R.string.diagnostic_available_ss), String.format("%d", (available * 1024).toInt()), MB))
                        }

                        ramTotalText.text = String.format(getString(R.string.diagnostic_total), String.format("%.1f", total), GB)

                        val ramProgress = mView.findViewById<View>(R.id.ram_progress)
                        val progressBar = ramProgress.findViewById<View>(R.id.progress_bar) as CircleProgressBar
                        progressBar.setProgressWithAnimationFast(used_percentage)

                        val icon = ramProgress.findViewById<View>(R.id.icon) as ImageView
                        icon.setBackgroundResource(R.drawable.anim_clean_ram_check)
                        val animationDrawable = icon.background as AnimationDrawable
                        animationDrawable.setTint(resources.getColor(R.color.text_color_common_2))
                        animationDrawable.start()

                        val pGrow = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.08f)
                        val pGrow2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.08f)
                        val pShrink = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f)
                        val pShrink2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f)
                        val objGrow = ObjectAnimator.ofPropertyValuesHolder(ramProgress, pGrow, pGrow2).setDuration(233)
                        objGrow.interpolator = SineInOut90()
                        val objShrink = ObjectAnimator.ofPropertyValuesHolder(ramProgress, pShrink, pShrink2).setDuration(233)
                        objShrink.interpolator = PathInterpolator(0.2f, 0.0f, 0.3f, 1.0f)
                        val set = AnimatorSet()
                        set.play(objShrink).after(objGrow)
                        set.start()

                        ramResultLayout.visibility = View.VISIBLE
                        val views = ArrayList<View>()
                        val viewFirst = ramResultLayout.findViewById<View>(R.id.element1)
                        val viewSecond = ramResultLayout.findViewById<View>(R.id.element2)
                        val viewThird = ramResultLayout.findViewById<View>(R.id.element3)
                        val viewFourth = ramResultLayout.findViewById<View>(R.id.element4)
                        views.add(viewFirst)
                        views.add(viewSecond)
                        views.add(viewThird)
                        views.add(viewFourth)
                        viewFirst.visibility = View.INVISIBLE
                        viewSecond.visibility = View.INVISIBLE
                        viewThird.visibility = View.INVISIBLE
                        viewFourth.visibility = View.INVISIBLE
                        ViUtil.fadeInWithSlideUp(handler, views, 500, 966)
                    }
                }
                else -> {
                }
            }

            // Waking the worker 1666 ms after the result lets this type's result animations play
            // before the next optimizer's bounce begins. It takes the lock first, because
            // notifyAll requires holding the monitor.
            handler.postDelayed({
                synchronized(mOptiLock) {
                    mOptiLock.notifyAll()
                }
            }, 1666)
        }
    }

    /*
    INIT METHODS
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Besides inflating the view, this sets the title and guide text, and prepares the clean
        // button at full opacity.
        mView = inflater.inflate(R.layout.diagnostic_fragment_ram_disk, container, false)
        Utility.setListWidth(mView.findViewById(R.id.scroll_view))
        setHasOptionsMenu(true)
        title = safeContext.getString(R.string.diagnostic_ram_disk_optimization)

        val ramDiskGuide = mView.findViewById<View>(R.id.ramdisk_guide_text) as TextView
        ramDiskGuide.text = BaseApplication.instance.resources
                .getString(if (SecUtilityWrapper.isTabletDevice()) R.string.diagnostic_ram_disk_needs_optimized_tablet else R.string.diagnostic_ram_disk_needs_optimized)

        mCleanBtnView = mView.findViewById(R.id.clean_now_button)
        mCleanBtnView?.alpha = 1f

        // Without disk optimization the storage section is hidden and the screen is retitled as a
        // memory-only cleanup. process also leaves DISK out of the queue in this case.
        if (!RamDiskUtility.supportDiskOptimize()) {
            mView.findViewById<View>(R.id.diagnosis_storage).visibility = View.GONE
            title = safeContext.getString(R.string.diagnostic_clean_memory_header)
            (mView.findViewById<View>(R.id.ram_disk_text) as TextView).text = getString(if (SecUtilityWrapper.isTabletDevice()) R.string.diagnostic_ram_subtitle_tablet else R.string.diagnostic_ram_subtitle)
        }

        // Must run after mView is assigned, because it looks up the engine layouts inside it.
        initPoweredByLayout()

        updateActionBar()

        return mView
    }

    /**
     * The listener is registered before start(), so it is already in place when a click triggers
     * optimization.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mView.findViewById<View>(R.id.ram_title).isSelected = true

        val diagnosticController = DiagnosticController.getInstance()
        diagnosticController.registerOptimizationManagerListener(_optimizationManagerListener)

        start()
    }

    /*
    BUSINESS LOGIC
     */
    private fun start() {
        // Draws the initial state: tinted static icons and the current used percentage for RAM and
        // storage, using the same formula as onOptimized. It also arms the clean button.
        val ramProgressCircle = mView.findViewById<View>(R.id.ram_progress)
        val ramProgress = ramProgressCircle.findViewById<View>(R.id.progress_bar) as CircleProgressBar
        val ramUsedText = mView.findViewById<View>(R.id.ram_used_text) as TextView
        val ramIcon = ramProgressCircle.findViewById<View>(R.id.icon) as ImageView
        val ram = BaseApplication.instance.resources.getDrawable(R.drawable.diagnostic_ic_ram)
        ram.setTint(resources.getColor(R.color.text_color_common_2))
        ramIcon.setBackground(ram)

        val total = RamDiskUtility.getTotalRAMSize()
        val available = RamDiskUtility.getAvailableRAMSize()
        val used_percentage = (total - available) / total * 100
        ramProgress.progress = used_percentage
        ramUsedText.text = String.format(getString(R.string.diagnostic_ram_disk_used), DeviceInfoUtils.getProperPercentPosWithNum(String.format("%.1f", used_percentage)))

        val storageProgressCircle = mView.findViewById<View>(R.id.storage_progress)
        val storageProgress = storageProgressCircle.findViewById<View>(R.id.progress_bar) as CircleProgressBar
        val storageUserText = mView.findViewById<View>(R.id.storage_used_text) as TextView
        val storageIcon = storageProgressCircle.findViewById<View>(R.id.icon) as ImageView

        val storage = BaseApplication.instance.resources.getDrawable(R.drawable.diagnostic_ic_storage)
        storage.setTint(resources.getColor(R.color.text_color_common_2))
        storageIcon.setBackground(storage)

        val totalStorage = RamDiskUtility.getTotalDiskSize()
        val availableStorage = RamDiskUtility.getAvailableDiskSize()
        val used_percentage_storage = (totalStorage - availableStorage) / totalStorage * 100
        storageProgress.progress = used_percentage_storage
        storageUserText.text = String.format(getString(R.string.diagnostic_ram_disk_used), DeviceInfoUtils.getProperPercentPosWithNum(String.format("%.1f", used_percentage_storage)))

        // One click starts the whole run. The button fades to 0.33 alpha and drops its listener
        // and clickability, so process can start only one worker per view.
        mCleanBtnView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                UsabilityLogger.eventLog("SPC2", "EPC22")
                val map = HashMap<String, Any>().apply {
                    put("app.button", "立即释放空间")
                }
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:清理内存", map)

                // Hides any RAM result panel before the new run begins.
                mView.findViewById<View>(R.id.ram_result).visibility = View.GONE

                ViUtil.fadeOut(handler, mView.findViewById<View>(R.id.ramdisk_guide_text), 300, 50)

                v.alpha = 0.33f
                v.setOnClickListener(null)
                v.isClickable = false

                process()
            }
        })
    }

    /**
     * Fetches the shared optimization manager, queues the available types with MEMORY before DISK,
     * and starts the worker thread that runs them in that order.
     */
    private fun process() {
        val controller = DiagnosticController.getInstance()
        mOptiManager = controller.optimizationManager

        // Without a manager nothing can be optimized, so the host activity is finished and the
        // user is shown an error toast.
        if (mOptiManager == null) {
            val activity = activity
            activity?.finish()
            SMToast.makeText(safeContext, R.string.diagnostic_unable_to_function, Toast.LENGTH_SHORT).show()
            return
        }

        mOptiManager?.apply {
            if (isOptimizerAvailable(OptimizerBase.Type.MEMORY)) {
                mOptiQueue.add(OptimizerBase.Type.MEMORY)
            }

            // DISK is queued only if the manager has a disk optimizer and the device supports disk
            // optimization at all.
            if (isOptimizerAvailable(OptimizerBase.Type.DISK) && RamDiskUtility.supportDiskOptimize()) {
                mOptiQueue.add(OptimizerBase.Type.DISK)
            }
        }

        // For each queued type, the worker starts the optimization and then blocks until
        // onOptimized's delayed notify arrives. If the queue is empty, it goes straight to
        // scheduling end().
        val thread = Thread(Runnable {
            while (mOptiQueue.size > 0) {
                val optType = mOptiQueue.poll()
                startOptimization(optType)

                try {
                    synchronized(mOptiLock) {
                        mOptiLock.wait()
                    }
                } catch (e: InterruptedException) {
                    SCareLog.e(_TAG, e.message, e)
                    return@Runnable
                }
            }

            // The completion message is shown 1000 ms after the last optimizer is released.
            handler.postDelayed({
                end()
            }, 1000)
        })
        mOptiThread = thread
        thread.start()
    }

    /**
     * Swaps the guide text to the phone or tablet "optimized" string and fades it back in, after
     * it was faded out on click.
     */
    internal fun end() {
        val ramDiskGuide = mView.findViewById<View>(R.id.ramdisk_guide_text) as TextView
        ramDiskGuide.text = BaseApplication.instance.resources
                .getString(if (SecUtilityWrapper.isTabletDevice()) R.string.diagnostic_ram_disk_device_optimized_tablet else R.string.diagnostic_ram_disk_device_optimized)
        ViUtil.fadeIn(handler, ramDiskGuide, 1.0f, 333, 0)
    }

    /**
     * Loops a pulse on the given view: scaleUp (1.0 to 1.3 over 1000 ms) ends by starting a set
     * that scales back to 1.0 and fades to transparent over 667 ms. That set ends by restarting
     * scaleUp, but only while this type's bounce flag is still true.
     */
    private fun startBounce(view: View, type: OptimizerBase.Type) {
        when (type) {
            OptimizerBase.Type.MEMORY -> {
                ramBounce = true
            }
            OptimizerBase.Type.DISK -> {
                storageBounce = true
            }
            else -> {
            }
        }

        // Scaling is pivoted at the centre of the view (0.5, 0.5 relative to itself) in both
        // directions.
        val scaleUp = ScaleAnimation(
                1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        scaleUp.interpolator = SineInOut33()
        scaleUp.duration = 1000L
        scaleUp.repeatMode = Animation.REVERSE

        val scaleDown = ScaleAnimation(
                1.3f, 1.0f, 1.3f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        scaleDown.interpolator = SineInOut33()
        scaleDown.duration = 667L
        scaleDown.repeatMode = Animation.REVERSE

        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.interpolator = SineInOut33()
        fadeOut.duration = 667L
        fadeOut.repeatMode = Animation.REVERSE

        // false means each child keeps its own SineInOut33 interpolator instead of sharing the
        // set's interpolator.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleDown)
        animationSet.addAnimation(fadeOut)

        // Checked after each scale-down/fade cycle. Once onOptimized has cleared the flag, the
        // loop stops at this point and no further pulse is started.
        animationSet.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation) {
                when (type) {
                    OptimizerBase.Type.MEMORY -> {
                        if (ramBounce) {
                            view.startAnimation(scaleUp)
                        }
                    }
                    OptimizerBase.Type.DISK -> {
                        if (storageBounce) {
                            view.startAnimation(scaleUp)
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })

        // Chains the two halves: every completed scale-up hands the view over to the
        // scale-down/fade set.
        scaleUp.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation) {
                view.startAnimation(animationSet)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })

        view.startAnimation(scaleUp)
    }

    /**
     * Called on the worker thread. It posts the "checking" text swap and the bounce for this type
     * to handler, then calls optimize directly on the calling thread. Results come back through
     * _optimizationManagerListener.
     */
    protected fun startOptimization(type: OptimizerBase.Type) {
        val opt_manager = mOptiManager
        // If process has not set a manager, nothing is posted, so no notify will come from this
        // type.
        if (opt_manager == null) {
            return
        }

        handler.post {
            when (type) {
                OptimizerBase.Type.DISK -> {
                    val storageUserText = mView.findViewById<View>(R.id.storage_used_text) as TextView
                    ViUtil.fadeOut(handler, storageUserText, 100, 0)

                    // The text is replaced 100 ms after the fade-out is scheduled, and the fade-in
                    // is scheduled with 100 as its last argument.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            storageUserText.text = BaseApplication.instance.resources
                                    .getString(R.string.diagnostic_auto_diagnosis_check)
                        }
                    }, 100)

                    ViUtil.fadeIn(handler, storageUserText, 1.0f, 200, 100)

                    val storageOval = mView.findViewById<View>(R.id.storage_progress)
                            .findViewById<View>(R.id.oval)
                    startBounce(storageOval, type)
                }
                OptimizerBase.Type.MEMORY -> {
                    val ramUserText = mView.findViewById<View>(R.id.ram_used_text) as TextView
                    ViUtil.fadeOut(handler, ramUserText, 100, 0)
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            ramUserText.text = BaseApplication.instance.resources
                                    .getString(R.string.diagnostic_auto_diagnosis_check)
                        }
                    }, 100)

                    ViUtil.fadeIn(handler, ramUserText, 1.0f, 200, 100)

                    val ramOval = mView.findViewById<View>(R.id.ram_progress)
                            .findViewById<View>(R.id.oval)
                    startBounce(ramOval, type)
                }
                else -> {
                }
            }
        }
        // This runs right after posting, without waiting for the posted UI work to execute.
        opt_manager.optimize(type)
    }

    /*
    LIFE CYCLE METHODS
     */
    override fun onDetach() {
        // Logs a back-navigation event with the same analytics page name used in onResume.
        super.onDetach()

        UsabilityLogger.eventLog("SPC2", "EPC21")
        val map = HashMap<String, Any>().apply {
            put("app.button", "返回")
        }
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:清理内存", map)

        // After unregistering, no further onOptimized results or lock notifies come from this
        // fragment. Interrupting the thread ends any worker that is still waiting.
        val controller = DiagnosticController.getInstance()
        controller.unregisterOptimizationManagerListener(_optimizationManagerListener)
        mOptiThread?.interrupt()
    }

    override fun onResume() {
        super.onResume()
        // Records a page view each time the fragment resumes.
        UsabilityLogger.pageLog("SPC2")
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:诊断:清理内存")
    }

    /**
     * Shows the layout that matches the manager's engine type. For a null manager, a null engine
     * type or any other type, both layouts keep their visibility from the inflated layout.
     */
    private fun initPoweredByLayout() {
        val controller = DiagnosticController.getInstance()
        val opt_manager = controller.optimizationManager
        opt_manager?.run {
            if (engineType != null) {
                val typeOpt = engineType
                typeOpt?.run {
                    val layoutCleaner = mView.findViewById<View>(R.id.layoutCleaner)
                    val layout360 = mView.findViewById<View>(R.id.layout360)
                    when (this) {
                        EngineType.CLEAN_MASTER -> {
                            layoutCleaner.visibility = View.VISIBLE
                            layout360.visibility = View.GONE
                        }
                        EngineType.ENGINE_360 -> {
                            layoutCleaner.visibility = View.GONE
                            layout360.visibility = View.VISIBLE
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Colours the part of str after its first ':' with app_primary_dark. For example, "Available:
     * 3.2 GB" has ':' at index 9, so characters 10 to the end are coloured. A null view or an
     * empty str returns without setting any text.
     */
    internal fun setTextViewColorPartial(textView: TextView?, str: String) {
        val text = textView ?: return
        if (TextUtils.isEmpty(str)) {
            return
        }

        // SPANNABLE makes the TextView keep a Spannable buffer, so the cast on the next line holds
        // and setSpan changes the displayed text.
        text.setText(str, TextView.BufferType.SPANNABLE)
        val spannable: Spannable = text.text as Spannable
        var indexStart = str.indexOf(':') + 1
        // With no ':', indexOf gives -1, so the start would be 0. It is moved to str.length
        // instead, which leaves an empty span and no coloured text.
        if (indexStart <= 0 || indexStart > str.length) {
            indexStart = str.length
        }
        spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.app_primary_dark)),
                indexStart, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
