/*
 * Holds the optimize screen's state in showType and applies that state to the binding's buttons.
 * With state 1 the start and feedback buttons show, with 2 or 3 only the close button shows, and
 * with 4 the whole button row is hidden. initView reads the state from the bundle's "notify" entry
 * and wires the three buttons. A start tap moves to state 2 and reports "optimize", and a close
 * tap moves to 4, reports "cancel" and clears the notification and timer. Because get() goes
 * through ViewModelProvider, the same activity gets back the same instance.
 */
package com.samsung.android.voc.app.iafd.notification

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.app.databinding.ActivityIafdOptimizeBinding
import com.samsung.android.voc.app.iafd.IAfdAnalysis
import com.samsung.android.voc.app.iafd.IAfdInteraction
import com.samsung.android.voc.app.iafd.IAfdRouterUtils
import com.samsung.android.voc.app.iafd.notification.IAfdNotificationUtil.cancelNotification
import com.samsung.android.voc.app.iafd.notification.IAfdNotificationUtil.sendComplete
import com.samsung.android.voc.app.iafd.notification.IAfdNotificationUtil.showNotifyOptimizing
import com.samsung.android.voc.app.iafd.notification.IAfdNotificationUtil.stopTiming
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue
import com.samsung.android.voc.common.base.BaseViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class IAfdOptimizeViewModel : BaseViewModel() {
    /**
     * Starts at 1 but is overwritten by initView. The private setter means only this class changes
     * it, and the activity reads it when saving state.
     */
    var showType = 1
        private set

    fun initView(context: Context, binding: ActivityIafdOptimizeBinding, bundle: Bundle) {
        // If "notify" is missing this yields 0, which matches no branch, so the buttons keep the
        // visibility they already had.
        showType = bundle.getInt("notify")
        when (showType) {
            1 -> {
                binding.llBtnContent.visibility = View.VISIBLE
                binding.btnIafdStartOptimize.visibility = View.VISIBLE
                binding.btnIafdFeedback.visibility = View.VISIBLE
                binding.btnIafdCloseOptimize.visibility = View.GONE
            }
            2 -> startOptimize(binding)
            3 -> startOptimize(binding)
            // State 4 first applies the running layout and then hides the row, so the final result
            // is the row gone.
            4 -> {
                startOptimize(binding)
                optimizeComplete(binding)
            }
        }
        // Each listener gets this same bundle and context, so every response and analytics event
        // carries the data the screen was opened with.
        binding.btnIafdStartOptimize.setOnClickListener { onStartClick(this, binding, context, bundle, it) }
        binding.btnIafdFeedback.setOnClickListener { onFeedbackClick(context, bundle, it) }
        binding.btnIafdCloseOptimize.setOnClickListener { onCloseClick(this, binding, context, bundle, it) }
    }

    fun startOptimize(binding: ActivityIafdOptimizeBinding) {
        binding.llBtnContent.visibility = View.VISIBLE
        binding.btnIafdStartOptimize.visibility = View.GONE
        binding.btnIafdFeedback.visibility = View.GONE
        binding.btnIafdCloseOptimize.visibility = View.VISIBLE
    }


    private fun optimizeComplete(binding: ActivityIafdOptimizeBinding) {
        binding.llBtnContent.visibility = View.GONE
    }

    companion object {
        /**
         * The factory builds a new instance only when the provider holds none for this activity.
         * Otherwise the existing one is returned, so state is shared across calls.
         */
        operator fun get(activity: FragmentActivity): IAfdOptimizeViewModel {
            return ViewModelProvider(activity, object : ViewModelProvider.Factory{
                override fun <T: ViewModel> create(modelClass : java.lang.Class<T>): T{
                    return IAfdOptimizeViewModel() as T
                }
            }).get(IAfdOptimizeViewModel::class.java)
        }

        @JvmStatic
        private fun onStartClick(iAfdOptimizeViewModel: IAfdOptimizeViewModel, binding: ActivityIafdOptimizeBinding, context: Context, bundle: Bundle, view: View) {
            iAfdOptimizeViewModel.showType = 2
            iAfdOptimizeViewModel.startOptimize(binding)
            showNotifyOptimizing(context, bundle)
            val responseBundle = Bundle(bundle)
            responseBundle.putString("userComfirmType", "optimize")
            IAfdInteraction.Response.optimize(context, responseBundle)
            sendComplete(context, bundle)
            IAfdAnalysis.onEvent(context, bundle, ClickStreamAnalyticsValue.IAfdEventType.NOTIFICATION_OPTIMIZE_START)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        private fun onFeedbackClick(context: Context, bundle: Bundle, view: View) {
            IAfdRouterUtils.jumpReportThirdApp(context)
            IAfdAnalysis.onEvent(context, bundle, ClickStreamAnalyticsValue.IAfdEventType.NOTIFICATION_OPTIMIZE_FEEDBACK)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        private fun onCloseClick(iAfdOptimizeViewModel: IAfdOptimizeViewModel, binding: ActivityIafdOptimizeBinding, context: Context, bundle: Bundle, view: View) {
            iAfdOptimizeViewModel.showType = 4
            iAfdOptimizeViewModel.optimizeComplete(binding)
            val responseBundle = Bundle(bundle)
            responseBundle.putString("userComfirmType", "cancel")
            IAfdInteraction.Response.optimize(context, responseBundle)
            cancelNotification(context)
            stopTiming()
            IAfdAnalysis.onEvent(context, bundle, ClickStreamAnalyticsValue.IAfdEventType.NOTIFICATION_OPTIMIZE_CLOSE)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
}
