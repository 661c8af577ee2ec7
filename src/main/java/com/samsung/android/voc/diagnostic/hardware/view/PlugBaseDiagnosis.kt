/*
 * Runs a plug-in style hardware check screen. It tracks whether something was plugged in and
 * whether the check is finished, then shows a success or failure result with fade-in animations.
 * Both flags are saved to the bundle under the keys passed in, and onStart restores them, either
 * replaying the stored result or resetting through init. While the check is unfinished, a one-shot
 * timer reveals the plug check prompt after a delay. The timer runs while the screen is resumed
 * and is cancelled on pause and whenever a result is shown.
 */
package com.samsung.android.voc.diagnostic.hardware.view

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.samsung.android.voc.common.util.ViUtil
import com.samsung.android.voc.diagnostic.R
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailPlugBinding
import java.util.Timer
import java.util.TimerTask

open class PlugBaseDiagnosis(context: Context, title: String, iconResId: Int, private val pluggedKey: String, private val finishedKey: String) : DiagnosisBase(context, title, iconResId) {
    /**
     * Null means no countdown is pending, and setTimer only schedules when it is null, so each
     * instance has at most one pending task.
     */
    internal var timer: Timer? = null

    protected lateinit var binding: DiagnosticViewDiagnosisDetailPlugBinding
    protected var _isPluggedIn = false
    protected var _isFinished = false

    override fun onCreateDetailView(parent: ViewGroup): View {
        binding = DiagnosticViewDiagnosisDetailPlugBinding.inflate(LayoutInflater.from(_context), parent, false)
        return binding.root
    }

    override fun onSaveInstanceStateDetail(outState: Bundle) {
        outState.putBoolean(pluggedKey, _isPluggedIn)
        outState.putBoolean(finishedKey, _isFinished)
    }

    override fun onStart(savedInstanceState: Bundle?) {
        super.onStart(savedInstanceState)
        // Reset first so that a start without saved state begins unplugged and unfinished.
        _isPluggedIn = false
        _isFinished = false
        if (savedInstanceState != null) {
            _isPluggedIn = savedInstanceState.getBoolean(pluggedKey, false)
            _isFinished = savedInstanceState.getBoolean(finishedKey, false)
        }
        // A restored finished state replays its result: saved finished=true with plugged=false
        // calls failure, and plugged=true calls success.
        if (_isFinished) {
            if (_isPluggedIn) {
                success()
            } else {
                failure()
            }
        } else {
            init()
        }
        // Does nothing when the check is already finished, so only unfinished checks count down.
        setTimer()
    }

    override fun onResume() {
        super.onResume()
        // onPause cleared the timer, so this schedules a fresh full delay after returning.
        setTimer()
    }

    override fun onPause() {
        super.onPause()
        unsetTimer()
    }

    internal fun playIcon() {
        binding.lineIcon.playAnimation()
    }

    // Shows the plug check prompt if no result arrives within 5 seconds
    private fun setTimer() {
        if (!_isFinished && timer == null) {
            val t = Timer()
            timer = t
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the Timer's own thread; cancelling it after this single run
                    // ends that thread.
                    t.cancel()
                    // View changes are posted to the handler rather than made from the timer
                    // thread.
                    _handler.post {
                        // Skips the prompt if the timer was cancelled or replaced after this task
                        // fired, because unsetTimer nulls the field and setTimer may install a new
                        // one.
                        if (timer !== t) return@post
                        timer = null
                        startDefaultFadeInWithSlideUp(listOf(binding.plugCheckTextView, binding.judgementLayout))
                    }
                }
            }, 5000)
        }
    }

    /**
     * Clearing the field matters because setTimer refuses to schedule while a timer is still
     * referenced.
     */
    fun unsetTimer() {
        timer?.cancel()
        timer = null
    }

    protected open fun init() {
        _isFinished = false
        _isPluggedIn = false
    }

    override fun saveDiagnosisResultDetail() {
    }

    /**
     * binding must already be inflated by onCreateDetailView, since it is lateinit. Everything
     * except the title and plug text stays hidden, and those two are revealed in a posted step.
     */
    fun initLayout() {
        setTimer()
        binding.plugResultLayout?.visibility = View.GONE
        binding.plugCheckTextView?.visibility = View.GONE
        binding.judgementLayout?.visibility = View.GONE
        binding.failGuideLayout.failGuideLayout?.visibility = View.GONE
        _handler.post {
            binding.titleText?.visibility = View.INVISIBLE
            ViUtil.fadeIn(_handler, binding.titleText, 1f, 500, 0)
            startDefaultFadeInWithSlideUp(listOf(binding.plugTextView))
            playIcon()
        }
    }

    protected open fun success() {
        _isFinished = true
        unsetTimer()
        binding.plugTextView?.visibility = View.GONE
        binding.plugCheckTextView?.visibility = View.GONE
        binding.judgementLayout?.visibility = View.GONE
        binding.failGuideLayout?.failGuideLayout?.visibility = View.GONE
        // Kept invisible so that the posted fade-in is what makes the result appear.
        binding.plugResultLayout?.visibility = View.INVISIBLE
        binding.plugResultImage?.setColorFilter(DiagnosisResults.getResultColor(binding.plugResultImage, true), PorterDuff.Mode.SRC_ATOP)
        binding.plugResultTextView?.setTextColor(DiagnosisResults.getResultColor(binding.plugResultTextView, true))

        _handler.post {
            startDefaultFadeInWithSlideUp(listOf(binding.plugResultLayout))
            playIcon()
            updateTestResultMessage(R.string.diagnostic_normal)
        }
    }

    protected open fun failure() {
        _isFinished = true
        unsetTimer()
        binding.plugTextView?.visibility = View.GONE
        binding.plugCheckTextView?.visibility = View.GONE
        binding.judgementLayout?.visibility = View.GONE
        binding.plugResultLayout?.visibility = View.INVISIBLE
        // Unlike success, failure sets the result text explicitly.
        binding.plugResultTextView?.setText(R.string.diagnostic_need_to_inspection)
        binding.plugResultTextView?.setTextColor(DiagnosisResults.getResultColor(binding.plugResultTextView, false))
        // Failure tints the icon with a fixed color resource instead of the result color used for
        // the text.
        binding.plugResultImage?.setColorFilter(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_detail_item_icon), PorterDuff.Mode.SRC_ATOP)
        setFailFunctionView(binding.failGuideLayout)
        _handler.post {
            startDefaultFadeInWithSlideUp(listOf(binding.plugResultLayout, binding.failGuideLayout.failGuideLayout))
            playIcon()
            updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn)
        }
    }
}
