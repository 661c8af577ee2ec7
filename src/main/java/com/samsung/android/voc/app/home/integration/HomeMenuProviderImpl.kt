/*
 * Holds the home toolbar menu logic: setupMenuItem wires an item's action view and returns it,
 * updateBadgeVisibility drives the notification badge from MessageManager, and the companion
 * handleMenuClick maps each item id to analytics calls and a screen or link. HomeMenuProviderMenu
 * stores the badge view found in the notice item's action view in badgeView and then asks for a
 * badge update, so both classes share the badge through that field.
 */
package com.samsung.android.voc.app.home.integration

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.adobe.mobile.Analytics
import com.samsung.android.qrcodescankit.QrCodeActivity
import com.samsung.android.voc.app.R
import com.samsung.android.voc.club.ui.msg.MessageManager
import com.samsung.android.voc.club.ui.msg.MsgActivity
import com.samsung.android.voc.club.ui.search.NewSearchActivity
import com.samsung.android.voc.club.utils.IntentUtils
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.sdk.clickstreamanalytics.ClickStreamAnalytics
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.LambdaObserver
import java.util.HashMap

class HomeMenuProviderImpl : HomeMenuProvider {
    /**
     * One MessageManager per provider, reused for every badge check.
     */
    val messageManager = MessageManager()
    /**
     * Stays null until the notice item's action view supplies a badge, and while it is null
     * updateBadgeVisibility does nothing.
     */
    var badgeView: ImageView? = null
    var subscription: LambdaObserver<*>? = null

    /**
     * Returns the wired action view so the caller can look up children such as the badge. On any
     * exception, including a missing item or action view, it prints the trace and returns null.
     */
    fun setupMenuItem(
        activity: OneHomeActivity,
        menu: Menu,
        @IdRes id: Int,
        @StringRes contentDescription: Int
    ): View? {
        try {
            val item = menu.findItem(id)
            return item.actionView!!.also {
                it.contentDescription = activity.getString(contentDescription)
                it.tooltipText = activity.getString(contentDescription)
                it.setOnClickListener { handleMenuClick(activity, item) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun updateBadgeVisibility(context: Context) {
        badgeView?.let {
            // The callback reads badgeView again instead of the captured value, so it updates
            // whichever badge is current when the result arrives. A true result hides the badge,
            // false shows it and null changes nothing, while a non-Boolean result fails the cast.
            messageManager.checkMessageRead(context) { `object`: Any? ->
                val hasRedDot = `object` as Boolean?
                if (hasRedDot != null) {
                    if (hasRedDot) {
                        badgeView?.visibility = View.GONE
                    } else {
                        badgeView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Maps a more-menu index to the fixed label sent as button_name: 0 for the nearby-people
         * item, 1 for the QR item and 2 for the settings item, with an empty string for any other
         * index.
         */
        fun labelFor(idx: Int): String {
            return when (idx) {
                1 -> "扫一扫"
                2 -> "设置"
                0 -> "邀请加入盖乐世社区"
                else -> ""
            }
        }

        fun handleMenuClick(activity: OneHomeActivity, menuItem: MenuItem) {
            // Taps are ignored while the screen is not ready or an activity transition is running,
            // and ids without a branch do nothing.
            if (!activity.isScreenReady() || activity.isActivityTransitionRunning()) {
                return
            }
            when (menuItem.itemId) {
                // The notice tap is reported to five sinks before MsgActivity opens: the home
                // analytics, the usability log, Adobe Analytics with a scenario name and a click
                // flag of 1, Umeng with the device model, and ClickStreamAnalytics with the same
                // model map and an event id looked up from the Umeng event name.
                R.id.communityNoticeItem -> {
                    activity.analyticsInfo.trackNoticeClick(activity.activePageName())
                    UsabilityLogger.eventLog("SEP1", "EEP2", null)
                    val buildModel = HashMap<String, Any>()
                    buildModel["app.smsng.scenarioName"] = "通知分析"
                    buildModel["app.smsng.notifiAnalysis.notice.icon.click"] = "1"
                    Analytics.trackAction("app:smsng:notifiAnalysis:notice:icon:click", buildModel)
                    val modelMap = HashMap<String, String>()
                    modelMap["model"] = Build.MODEL
                    MobclickAgent.onEvent(activity, "app.smsng.notifiAnalysis.notice.icon.click", modelMap)
                    ClickStreamAnalytics.getInstance().clickEvent(
                        modelMap,
                        ClickStreamAnalyticsValue.getEventId("app.smsng.notifiAnalysis.notice.icon.click")
                    )
                    IntentUtils.get().goActivity(
                        activity,
                        MsgActivity::class.java
                    )
                }
                // Tracked with labelFor(0) and logged as EBS301 before the sharing link opens.
                R.id.communityPeopleNearbyItem ->  {
                    activity.analyticsInfo.trackMoreClick(
                        activity.activePageName(),
                        labelFor(0)
                    )
                    UsabilityLogger.eventLog("SEP1", "EBS301", null)
                    LinkCenter.openLink(
                        activity,
                        "voc://activity/sharing"
                    )
                }
                // The schedule and my-activity items only log and open history links, with
                // historyType 2 and 4. They send no home analytics, and HomeMenuProviderMenu hides
                // both.
                R.id.communityScheduleItem -> {
                    UsabilityLogger.eventLog("SEP1", "EBS302", null)
                    LinkCenter.openLink(
                        activity,
                        "voc://view/history?historyType=2"
                    )
                }
                R.id.communityMyActivityNewItem -> {
                    UsabilityLogger.eventLog("SEP1", "EBS303", null)
                    LinkCenter.openLink(
                        activity,
                        "voc://view/history?historyType=4"
                    )
                }
                R.id.search_menu_item -> {
                    activity.analyticsInfo.trackSearchClick(activity.activePageName())
                    UsabilityLogger.eventLog("SEP1", "EEP1", null)
                    IntentUtils.get().goActivity(
                        activity,
                        NewSearchActivity::class.java
                    )
                }
                // The QR scanner opens only after the camera permission is granted, and
                // requestEach emits one Permission result for the single requested permission.
                R.id.community_qr_item -> {
                    activity.analyticsInfo.trackMoreClick(
                        activity.activePageName(),
                        labelFor(1)
                    )
                    val rxPermissions = RxPermissions(activity)
                    rxPermissions.requestEach(
                        Manifest.permission.CAMERA
                    ).subscribe(object : Observer<Permission> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(t: Permission) {

                            if (t.granted) {
                                val intent = Intent(activity, QrCodeActivity::class.java)
                                intent.putExtra("qr_code_scan_launch_mode", "qr_code_scan_samsung_member_launch")
                                activity.startActivity(intent)
                            } else if (t.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                SCareLog.e(
                                    "OneHomeActivity",
                                    "requestEach==>>" + "拒绝了 " + t.name + " 该权限" + ",但未勾选禁止框"
                                )
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                SMToast.showText("请在设置里面开启相机权限，若无相应权限会影响使用")
                                // A permission denied with never-ask-again leaves the scanner
                                // closed and is logged with the permission name.
                                SCareLog.e(
                                    "OneHomeActivity",
                                    "requestEach==>>" + "拒绝了 " + t.name + " 该权限" + ","
                                )
                            }
                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onComplete() {

                        }
                    })
                }
                // Tracked with labelFor(2), then logs the same EBS304 event and opens the same
                // settings link as the child-mode settings button.
                R.id.communityMoreItem -> {
                    activity.analyticsInfo.trackMoreClick(
                        activity.activePageName(),
                        labelFor(2)
                    )
                    UsabilityLogger.eventLog("SEP1", "EBS304", null)
                    LinkCenter.openLink(
                        activity,
                        "voc://view/setting"
                    )
                }
            }
        }
    }
}
