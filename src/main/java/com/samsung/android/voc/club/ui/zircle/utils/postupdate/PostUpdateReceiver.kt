/*
 * Receives local broadcasts that carry a ZmesPostBean and applies the described change to the
 * matching item in a subclass's list. onReceive drops events whose page tag is null or equals this
 * receiver's own tag, then offers the event to intercepteDispatchEvent. If the event is not
 * consumed, it finds the first ZmesListBean with the same pid and routes the action type to a
 * trigger method. Each trigger changes the list bean's counters or flags, then calls applyChanged
 * with the item's position. Receivers are registered through register with a filter for the same
 * action that PostUpdateSender broadcasts.
 */
package com.samsung.android.voc.club.ui.zircle.utils.postupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesPostBean

abstract class PostUpdateReceiver<T> : BroadcastReceiver() {
    /**
     * Read once while the base class is constructed, so a subclass's getPageTage runs before that
     * subclass's own fields are initialised and must not depend on them.
     */
    private val localPageTag = getPageTage()

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        // A missing extra gives null, and the event is then ignored.
        val data = intent.getSerializableExtra(POST_UPDATE_DATA)
        (data as ZmesPostBean?)?.let { postBean ->
            if (postBean.getPageTag() != null && postBean.getPageTag() != localPageTag) {
                // Only events tagged by another page reach this point, so a page that broadcasts
                // with its own tag does not apply its own change a second time.
                val targetPid = postBean.getPId()
                val actionType = postBean.getType()
                // Returning true lets a subclass take over the event before any list lookup.
                if (intercepteDispatchEvent(actionType, postBean)) return
                // A null list ends handling. Entries that are not ZmesListBean are skipped by the
                // loop below.
                val listBeanList = getListBeanList() ?: return
                for (i in 0 until listBeanList.size) {
                    (listBeanList[i] as? ZmesListBean)?.let {
                        if (it.getPId() == targetPid) {
                            dispatchEvent(actionType, i, it, postBean)
                            // Only the first item with the pid is updated; any later duplicates
                            // stay unchanged.
                            return
                        }
                    }
                }
            }
        }
    }

    protected open fun intercepteDispatchEvent(actionType: String?, postBean: ZmesPostBean): Boolean {
        return false
    }

    private fun dispatchEvent(actionType: String?, position: Int, zmeBean: ZmesListBean, postBean: ZmesPostBean) {
        // Unknown or null action types do nothing. The refresh types set the absolute count
        // carried by the event instead of stepping by one.
        when (actionType) {
            "LIKE" -> {
                triggerPraiseSuccess(position, zmeBean)
            }

            "TYPE_CANCEL_LIKE" -> {
                triggerCancelPraiseSuccess(position, zmeBean)
            }

            "REPLY" -> {
                triggerReplyCountInc(position, zmeBean)
            }

            "DELETE_REPLY" -> {
                triggerReplyCountDesc(position, zmeBean)
            }

            "TYPE_DELETE_POST" -> {
                triggerDelete(position, zmeBean)
            }

            "TYPE_REFRESH_COLLECT_COUNT" -> {
                triggerRefreshCollectCount(position, postBean.getCollectCount(), zmeBean)
            }

            "TYPE_REFRESH_LIKE_COUNT" -> {
                triggerRefreshLikeCount(position, postBean.getLikeCount(), zmeBean)
            }
            "TYPE_REFRESH_REPLY_COUNT" -> {
                triggerRefreshReplyCount(position, postBean.getReplyCount(), zmeBean)
            }
        }
    }

    /**
     * 页面删除帖子会调用
     */
    protected open fun triggerDelete(position: Int, zmeBean: ZmesListBean) {

    }

    protected fun triggerReplyCountInc(position: Int, zmeBean: ZmesListBean) {
        zmeBean.setReplies(zmeBean.getReplies() + 1)
        applyChanged(position)
    }

    /**
     * Clamps at zero, so a reply count of 0 stays 0 instead of becoming -1.
     */
    protected fun triggerReplyCountDesc(position: Int, zmeBean: ZmesListBean) {
        if (zmeBean.getReplies() >= 1) {
            zmeBean.setReplies(zmeBean.getReplies() - 1)
        } else {
            zmeBean.setReplies(0)
        }
        applyChanged(position)
    }

    protected fun triggerPraiseSuccess(position: Int, zmeBean: ZmesListBean) {
        zmeBean.setPraises(zmeBean.getPraises() + 1)
        zmeBean.setHasPraised()
        applyChanged(position)
    }

    /**
     * Praises only drop while positive, but the cancelled flag is set either way.
     */
    protected fun triggerCancelPraiseSuccess(position: Int, zmeBean: ZmesListBean) {
        if (zmeBean.getPraises() > 0) {
            zmeBean.setPraises(zmeBean.getPraises() - 1)
        }
        zmeBean.setCancelPraised()
        applyChanged(position)
    }

    protected fun triggerRefreshLikeCount(position: Int, likeCount: Int, zmeBean: ZmesListBean) {
        zmeBean.setPraises(likeCount)
        applyChanged(position)
    }

    protected fun triggerRefreshCollectCount(position: Int, collectCount: Int, zmeBean: ZmesListBean) {
        zmeBean.setCollections(collectCount)
        applyChanged(position)
    }

    protected open fun triggerRefreshReplyCount(position: Int, replyCount: Int, zmeBean: ZmesListBean) {
        zmeBean.setReplies(replyCount)
        applyChanged(position)
    }

    /**
     * Empty here: the bean is changed, but nothing is redrawn unless a subclass overrides this.
     */
    protected open fun applyChanged(position: Int) {

    }

    abstract fun getListBeanList(): List<T>?

    abstract fun getPageTage(): String

    companion object {
        /**
         * PostUpdateSender puts the bean under this key, so both sides must keep using this
         * constant.
         */
        const val POST_UPDATE_DATA = "POST_UPDATE_DATE"

        @JvmStatic
        fun register(context: Context?, postUpdateReceiver: BroadcastReceiver?) {
            context ?: return
            postUpdateReceiver ?: return
            // Registers with LocalBroadcastManager, so only broadcasts sent through the same
            // manager in this process arrive. Nothing here unregisters the receiver.
            LocalBroadcastManager.getInstance(context).registerReceiver(postUpdateReceiver, getIntentFilter())
        }

        fun getIntentFilter(): IntentFilter {
            // Must equal the action that PostUpdateSender builds its Intent with.
            return IntentFilter("POST_UPDATE_ACTION")
        }
    }

}
