/*
 * Shows a one-off notice card and remembers its dismissal in shared preferences. Visibility is
 * decided once, at construction, by comparing the notice id with the id last stored under the
 * checked-notice key. Tapping the card logs an open event with the id, follows the notice's detail
 * link and then closes the card. Tapping the close view logs a close event and closes the card.
 * Closing fades the card out and stores its id, so the same notice stays hidden while a notice
 * with a different id shows again.
 */
package com.samsung.android.voc.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.di.extension.usabilityLogger
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.data.common.di.extension.provideJsonObject
import com.samsung.android.voc.home.model.NoticeModel
import org.json.JSONException

/**
 * Listeners and the initial visibility are set only in init, so a later change to the stored id
 * does not affect an existing card.
 */
class HomeNoticeCard(
    private val noticeModel: NoticeModel,
    private val pref: SharedPreferences = defaultPref(),
    private val uLogger: DIUsabilityLogger = usabilityLogger,
    private val noticeRootView: View,
    noticeCloseView: View
) {
    init {
        noticeRootView.setOnClickListener {
            clickNotice(it)
        }
        noticeCloseView.setOnClickListener {
            clickClose()
        }
        noticeRootView.visibility = if (isNoticeCardVisible) View.VISIBLE else View.GONE
    }

    val isNoticeCardVisible: Boolean
        get() {
            // An id of -1 means there is no notice. Example: a notice id of 7 with a stored 7
            // stays hidden, while a stored -1 (nothing dismissed yet) or 5 makes it visible.
            if (noticeModel.id != -1 && noticeModel.id != pref.getInt(CHECKED_NOTICE_ID, -1)) {
                return true
            }
            return false
        }

    fun clickNotice(view: View) {
        val id = noticeModel.id
        // Without a notice there is no link to open and no event to log.
        if (id == -1) return
        eventLog(EVENT_OPEN_NOTICE, eventExtra(id))
        ActionUri.GENERAL.perform(view.context, noticeModel.detailLink, Bundle().apply {
            putString("referer", "SEP1/EEP5")
        })
        // Opening the notice counts as dismissing it, so the card is not shown again for this id.
        close()
    }

    fun clickClose() {
        eventLog(EVENT_CLOSE_NOTICE)
        close()
    }

    fun close() {
        animateHide(noticeRootView)
        // apply() writes asynchronously. The stored id is what isNoticeCardVisible compares
        // against on the next construction.
        pref.edit().putInt(CHECKED_NOTICE_ID, noticeModel.id).apply()
    }

    private fun eventExtra(eventId: Int): String {
        val jsonObj = provideJsonObject()
        try {
            jsonObj.put("id", eventId)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
        return jsonObj.toString()
    }

    private fun eventLog(eventId: String, extraInfo: String? = null) {
        uLogger.eventLog(SCREEN, eventId, extraInfo = extraInfo)
    }

    /**
     * Only starts the fade. The view keeps its space until the animation's end callback hides it.
     */
    fun animateHide(view: View) {
        val fadeOutAni = createHomeNoticeAnimation(view)
        view.startAnimation(fadeOutAni)
    }

    fun createHomeNoticeAnimation(view: View): Animation {
        val ani = AnimationUtils.loadAnimation(view.context, R.anim.noticard_gone_animation)
        ani.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // GONE is set after the fade rather than before it, so the fade-out stays visible
                // on screen.
                view.visibility = View.GONE
            }
        })
        return ani
    }

    companion object {
        private const val SCREEN = "SEP1"
        private const val EVENT_OPEN_NOTICE = "EEP5"
        private const val EVENT_CLOSE_NOTICE = "EEP6"
        private const val CHECKED_NOTICE_ID = "checkedNoticeId"
    }
}

/**
 * Default store for the checked-notice id, private to the app, obtained through the application
 * context.
 */
private fun defaultPref(): SharedPreferences =
    appContext().getSharedPreferences(
        "HOME_EXPLORE_DATA_PREFERENCE",
        Context.MODE_PRIVATE
    )
