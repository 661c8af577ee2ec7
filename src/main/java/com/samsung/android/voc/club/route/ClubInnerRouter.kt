package com.samsung.android.voc.club.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.samsung.android.voc.club.common.router.regex.RouterManager
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener
import com.samsung.android.voc.club.utils.NotificationUtil

/**
 * The program's way into the club's own screens: a "galaxyclub" link carries the club path or web
 * url in its "url" parameter, which the club's URL router turns into the screen to open; club
 * pushes become club notifications.
 */
object ClubInnerRouter {

    /** Opens the club screen that the route's "url" parameter names; nothing without one. */
    @JvmStatic
    fun handleToTarget(context: Context, bundle: Bundle?) {
        val url = bundle?.getString("url")
        if (url.isNullOrEmpty()) {
            return
        }
        RouterManager.get(context).routeBy(startingListener(context), url)
    }

    /**
     * True when the intent's link is a "galaxyclub" link with a "url" parameter; its screen is then
     * opened.
     */
    @JvmStatic
    fun dispatchIfHasClubLink(activity: Activity, intent: Intent): Boolean {
        val data = intent.data ?: return false
        if (!data.toString().contains("galaxyclub")) {
            return false
        }
        val url = data.getQueryParameter("url")
        if (url.isNullOrEmpty()) {
            return false
        }
        RouterManager.get(activity).routeBy(startingListener(activity), url)
        return true
    }

    /** Shows a club push message as a notification. */
    @JvmStatic
    fun showNotification(context: Context, message: String) {
        NotificationUtil.showNotify(context, message)
    }

    private fun startingListener(context: Context) = RouterHandleIntentListener { intent ->
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        true
    }
}
