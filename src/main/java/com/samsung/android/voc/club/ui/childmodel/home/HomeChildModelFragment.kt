/*
 * Shows the child mode home screen and offers a link for leaving it. initView binds the views and
 * sends visibility value 1 to the host activity's FabVisible. initData then fills the underlined
 * close link and the tip text, and wires the link to open ChildPwdActivity. On every resume the
 * screen shows either the automatic or the manual entry layout, depending on whether the Samsung
 * account is a child account. Of the view callbacks, only childModeExitError and the loading and
 * message hooks do anything here.
 */
package com.samsung.android.voc.club.ui.childmodel.home

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.base.BaseFragmentForV4
import com.samsung.android.voc.club.fab.setFragmentFabVisibility
import com.samsung.android.voc.club.ui.childmodel.pwd.ChildPwdActivity
import com.samsung.android.voc.club.utils.ProgressDialogUtils
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.libwrapper.util.PlatformUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 子模式
 */
class HomeChildModelFragment : BaseFragmentForV4<HomeChildModePresenter>(),
    HomeChildModelContract.IView {
    private lateinit var mTvTips: TextView
    private lateinit var mAutoLL: LinearLayout
    private lateinit var mManualLL: LinearLayout

    /**
     * Computed on every read from the account, so each onResume picks up a change in child account
     * status.
     */
    private val isAutoEnterChildModel: Boolean
        get() = SamsungAccountUtil.isChildAccount(requireContext())

    override fun getPresenter(): HomeChildModePresenter =
        HomeChildModePresenter(requireContext())

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_child_model
    }

    override fun initData() {
        val underLineText = SpannableString(requireContext().getString(R.string.back_manual_page))
        // The underline spans the whole string, from index 0 to its length.
        underLineText.setSpan(UnderlineSpan(), 0, underLineText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvClose.text = underLineText
        // Newer platform versions get a separate tip string.
        mTvTips.text =
            if (PlatformUtils.isNewPlatformVersion()) getString(R.string.str_child_mode_tips_new_version) else getString(
                R.string.str_child_mode_tips
            )
        // Tapping the link opens the password screen with passwordType 3, and the click is
        // reported to the SensorsData tracker after the activity starts.
        mTvClose.setOnClickListener { v: View ->
            startActivity(
                Intent(
                    requireContext(),
                    ChildPwdActivity::class.java
                ).putExtra("passwordType", 3)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun initView(view: View?) {
        // The lateinit views are assigned only when view is non-null; initData and onResume read
        // them, so reading them without this binding throws.
        if (view != null) {
            mTvClose = view.findViewById<TextView>(R.id.tv_close)
            mAutoLL = view.findViewById<LinearLayout>(R.id.auto_enter_ll)
            mManualLL = view.findViewById<LinearLayout>(R.id.manual_enter_ll)
            mTvTips = view.findViewById<TextView>(R.id.tips_content_tv)
        }
        setFragmentFabVisibility(1)
    }

    override fun onResume() {
        super.onResume()
        // A child account shows the automatic entry layout and hides the manual one; any other
        // account gets the reverse.
        if (isAutoEnterChildModel) {
            mAutoLL.visibility = View.VISIBLE
            mManualLL.visibility = View.GONE
        } else {
            mAutoLL.visibility = View.GONE
            mManualLL.visibility = View.VISIBLE
        }
    }

    /**
     * Declared here but bound in initView alongside the other views, and read in initData.
     */
    private lateinit var mTvClose: TextView
    /**
     * This screen ignores the presenter's info, password and exit success results; only exit
     * errors are shown.
     */
    override fun getChildInfoSuccess(info: ChildModeInfoBean) {}
    override fun getChildInfoError(error: String) {}
    override fun setPwdSuccess() {}
    override fun setPwdError(error: String) {}
    override fun childModeExitSuccess(message: String, isExit: Boolean) {}
    override fun childModeExitError(error: String) {
        showMsg(error)
    }

    override fun showLoading() {
        ProgressDialogUtils.showLoading(requireContext(), getString(R.string.str_community_loading), false)
    }

    override fun showLoading(msg: String?) {
        ProgressDialogUtils.showLoading(requireContext(), msg)
    }

    override fun hideLoading() {
        ProgressDialogUtils.stopLoading()
    }

    override fun showMsg(msg: String?) {
        // Null or empty messages are dropped instead of being shown as an empty toast.
        if (!TextUtils.isEmpty(msg) && msg != null) {
            toastS(msg)
        }
    }
}
