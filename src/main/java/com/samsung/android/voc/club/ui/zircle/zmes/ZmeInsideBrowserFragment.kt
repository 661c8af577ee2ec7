/*
 * A browser fragment for a Zme page that asks the loaded page to show its comment section by
 * running the page's CommentHideOrShow script. It repeats the request after view creation, after
 * an expanded page finishes loading, and after a configuration change. On foldable devices the
 * display device type picks the action. For one of those types, a configuration change reloads the
 * URL from the fragment arguments instead.
 */
package com.samsung.android.voc.club.ui.zircle.zmes

import stubs.platform.SemConfiguration
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.samsung.android.voc.club.common.KLog
import com.samsung.android.voc.club.ui.hybird.InsideBrowserFragment
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragmentPresenter
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class ZmeInsideBrowserFragment : InsideBrowserFragment() {
    fun hideOrShowComment(isShow: Boolean) {
        if (presenter != null) {
            // Builds a javascript: URL such as javascript:CommentHideOrShow(true); nothing is sent
            // while presenter is null.
            val s = "javascript:CommentHideOrShow($isShow)"
            presenter.loadJS(s)
        }
    }

    override fun expandPageFinished(url: String?) {
        super.expandPageFinished(url)
        refreshCommentStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshCommentStatus()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passing true marks this call as coming from a configuration change, which only matters
        // for device type 5.
        refreshCommentStatus(true)
    }

    /**
     * Does nothing when the fragment has no context. Non-foldable devices always show comments,
     * whichever branch isBigScreen picks. On foldables, types 0 and 5 are handled and any other
     * type does nothing.
     */
    private fun refreshCommentStatus(isFromConfiguration: Boolean = false) {
        val context: Context? = context
        context?.let {
            if (SecUtilityWrapper.isFoldDevice()) {
                when (SemConfiguration.semDisplayDeviceType(CommonData.getGlobalContext().resources.configuration)) {
                    0 -> {
                        KLog.e("flod--------大屏")
                        hideOrShowComment(true)
                    }
                    5 -> {
                        KLog.e("flod--------小屏")
                        // After a configuration change, the page is reloaded from arguments
                        // through the presenter cast to HybirdWebBaseFragmentPresenter; otherwise
                        // comments are shown.
                        if (isFromConfiguration) {
                            (presenter as HybirdWebBaseFragmentPresenter).initUrl(arguments)
                        } else {
                            hideOrShowComment(true)
                        }
                    }
                }
            } else {
                if (ScreenUtil.isBigScreen(context)) {
                    hideOrShowComment(true)
                } else {
                    hideOrShowComment(true)
                }
            }
        }
    }
}
