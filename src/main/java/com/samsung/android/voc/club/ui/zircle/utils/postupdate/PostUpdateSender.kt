/*
 * Broadcasts post changes as a ZmesPostBean inside a local Intent with action POST_UPDATE_ACTION,
 * which PostUpdateReceiver subclasses receive. Both send and Builder fill in the pid, action type
 * and page tag and then pass the bean to sendTarget. Only Builder checks its fields before
 * sending.
 */
package com.samsung.android.voc.club.ui.zircle.utils.postupdate

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesPostBean
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.text.TextUtils

object PostUpdateSender {
    fun send(context: Context?, targetPid: Int, actionType: String, pageTag: String) {
        context ?: return
        val bean = ZmesPostBean()
        bean.setPId(targetPid)
        bean.setType(actionType)
        // The tag lets the receiver belonging to the sending page skip this event.
        bean.setPageTag(pageTag)
        sendTarget(context, bean)
    }

    fun sendTarget(context: Context?, zmePostBean: ZmesPostBean) {
        context ?: return
        val intent = Intent("POST_UPDATE_ACTION")
        intent.putExtra(PostUpdateReceiver.POST_UPDATE_DATA, zmePostBean)
        // LocalBroadcastManager delivers asynchronously, so receivers run after this call returns.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    class Builder {
        private var context: Context? = null
        /**
         * Each setter changes this single bean, so the order of calls before send does not matter.
         */
        private val zmePostBean = ZmesPostBean()

        fun context(context: Context?): Builder {
            this.context = context
            return this
        }

        fun targetPid(targetPid: Int): Builder {
            zmePostBean.setPId(targetPid)
            return this
        }

        fun pageTage(pageTag: String): Builder {
            zmePostBean.setPageTag(pageTag)
            return this
        }

        fun actionType(actionType: String): Builder {
            zmePostBean.setType(actionType)
            return this
        }

        fun send() {
            // A pid of 0 counts as unset, and the send is dropped with an error log. The page tag
            // is not checked and may stay unset.
            if (zmePostBean.getPId() == 0 || TextUtils.isEmpty(zmePostBean.getType())) {
                SCareLog.e("ZmesPostBean 参数不对")
                return
            }
            if (context == null) {
                SCareLog.e("context 为空")
                return
            }
            sendTarget(context, zmePostBean)
        }

    }
}
