package com.samsung.android.voc.club.ui.zircle.zmes

import com.samsung.android.voc.club.common.http.HttpEntity

/**
 * The result of changing a post's state (hide, display, out of or back into the star space) from
 * the detail's menu: on success the post takes the new state, which the menu offers from then on,
 * and the message is shown; an error shows the server's text.
 */
class ZmeDetailActivityUpdateStateEntity(private val status: Int, private val activity: ZmeDetailActivity) :
    HttpEntity<Any> {

    override fun onSuccess(data: Any?) {
        activity.zmesListBean.status = status
        if (data != null) {
            activity.tipAction(data.toString())
        }
        activity.hideLoading()
    }

    override fun onError(error: String?) {
        if (error != null) {
            activity.tipAction(error)
        }
        activity.hideLoading()
    }

    override fun onFinish() {}
}
