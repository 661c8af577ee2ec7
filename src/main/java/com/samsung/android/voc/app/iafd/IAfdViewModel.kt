/*
 * Activity-scoped state for the iAFD bottom bar. initArgs must run before initView or
 * updateProcessResult, because the click handlers read args, which is an empty Bundle until then.
 * initView sets up the first offer, and updateProcessResult later replaces the main button's label
 * and handler.
 */
package com.samsung.android.voc.app.iafd

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.PartIafdBottomNavBinding

/**
 * The iAFD detail page's state: the request's arguments (the page's url in tempMap) and its bottom
 * bar. The bar offers the automatic fix when the request has a one-key repair mode, fixing it by
 * oneself and ignoring it; once the fix's result comes back, reopening the app or sending
 * feedback.
 */
class IAfdViewModel : ViewModel() {
    val tempMap = HashMap<String, Any?>()
    private var args = Bundle()

    fun initArgs(bundle: Bundle) {
        // Copies the bundle, so later changes to the caller's bundle do not reach args.
        args = Bundle(bundle)
        tempMap["url"] = IAfdInteraction.Request.getTargetUrl(bundle)
    }

    fun initView(fragment: Fragment?, nav: PartIafdBottomNavBinding) {
        nav.root.visibility = View.VISIBLE
        nav.btnIafdSelf.visibility = View.VISIBLE
        nav.btnIafdCancel.visibility = View.VISIBLE
        nav.btnIafd.visibility =
            if (IAfdInteraction.Request.getOneKeyRepairMode(args) > 0) View.VISIBLE else View.GONE
        nav.btnIafd.isEnabled = true
        nav.btnIafd.setText(R.string.iafd_btn_solve_auto)
        nav.btnIafd.setOnClickListener {
            // The button is disabled and relabelled at once, so repeated taps do not start the
            // service again. updateProcessResult enables it again.
            it.isEnabled = false
            nav.btnIafd.setText(R.string.iafd_btn_fixing)
            IAfdInteraction.Response.startIAfdService(it.context, args)
            IAfdAnalysis.onEvent(it.context, args, IAfdEventType.PAGE_DETAIL_BTN_SOLVE_AUTO)
        }
        nav.btnIafdSelf.setOnClickListener {
            // Hides the whole bar, not only this button.
            nav.root.visibility = View.GONE
            IAfdAnalysis.onEvent(it.context, args, IAfdEventType.PAGE_DETAIL_BTN_SOLVE_MANUAL)
        }
        nav.btnIafdCancel.setOnClickListener {
            IAfdAnalysis.onEvent(it.context, args, IAfdEventType.PAGE_DETAIL_BTN_IGNORE)
            fragment?.activity?.finish()
        }
    }

    fun updateProcessResult(fragment: Fragment, nav: PartIafdBottomNavBinding, processResult: Boolean) {
        nav.root.visibility = View.VISIBLE
        // Only the self-fix button is hidden. Cancel keeps the visibility and handler that
        // initView gave it.
        nav.btnIafdSelf.visibility = View.GONE
        nav.btnIafd.visibility = View.VISIBLE
        nav.btnIafd.isEnabled = true
        if (processResult) {
            nav.btnIafd.setText(R.string.iafd_btn_reopen)
            // Replaces the handler that initView set.
            nav.btnIafd.setOnClickListener {
                IAfdInteraction.Response.openErrAppAgain(it.context, args)
                IAfdAnalysis.onEvent(it.context, args, IAfdEventType.PAGE_DETAIL_BTN_REOPEN)
                fragment.activity?.finish()
            }
        } else {
            nav.btnIafd.setText(R.string.iafd_btn_feedback)
            nav.btnIafd.setOnClickListener {
                IAfdRouterUtils.jumpReportThirdApp(it.context)
                IAfdAnalysis.onEvent(it.context, args, IAfdEventType.PAGE_DETAIL_BTN_FEEDBACK)
            }
        }
    }

    companion object {
        @JvmStatic
        fun get(activity: FragmentActivity): IAfdViewModel {
            // Returns the same instance to every fragment of that activity.
            return ViewModelProvider(activity).get(IAfdViewModel::class.java)
        }
    }
}
