/*
 * Translates dotted click-stream event names into five-digit numeric IDs kept as strings.
 * getEventId fills the shared static map on its first call, logs the looked-up ID under the
 * ClickStream tag and returns it. The IAfdEventType enum supplies names that callers can pass in.
 * Lookups are exact string matches, and an unknown name yields null. Because the map is filled
 * inside the synchronized method, the fill and every read made through getEventId happen under the
 * class lock.
 */
package com.samsung.android.voc.common.analytics;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.HashMap;

public class ClickStreamAnalyticsValue {
    /**
     * Name-to-ID table shared by all callers; it stays empty until the first getEventId call, and
     * every later call reuses the same entries.
     */
    public static final HashMap<String, String> eventIds = new HashMap<>();

    /**
     * Returns the ID for an event name, e.g. "app.smsng.contactUs" gives "31001". The method is
     * synchronized on the class, so when two threads arrive at once only one runs the fill while
     * the other waits and then finds the map non-empty. Emptiness is the only trigger, so if the
     * map is ever cleared the next call fills it again.
     */
    public static synchronized String getEventId(String eventId) {
        // Filled lazily on first lookup
        if (eventIds.isEmpty()) {
            // IDs are grouped by feature prefix: the reminder entries below run 10201 to 10205 and
            // the notice entries 10301 to 10306. Putting the same key twice would keep only the
            // later value, since HashMap overwrites.
            eventIds.put("app.smsng.WebAnalysis.open.time", "10101");
            eventIds.put("app.smsng.reminderAnalysis.reminder.listPage.view", "10201");
            eventIds.put("app.smsng.reminderAnalysis.reminder.listPage.click", "10202");
            eventIds.put("app.smsng.reminderAnalysis.reminder.icon.click", "10203");
            eventIds.put("app.smsng.reminderAnalysis.reminder.detailPage.view", "10204");
            eventIds.put("app.smsng.reminderAnalysis.homePage.reminder.click", "10205");
            eventIds.put("app.smsng.notifiAnalysis.notice.push.click", "10301");
            eventIds.put("app.smsng.notifiAnalysis.notice.listPage.view", "10302");
            eventIds.put("app.smsng.notifiAnalysis.notice.listPage.click", "10303");
            eventIds.put("app.smsng.notifiAnalysis.notice.icon.click", "10304");
            eventIds.put("app.smsng.notifiAnalysis.notice.detailPage.view", "10305");
            eventIds.put("app.smsng.notifiAnalysis.homepage.notice.click", "10306");
            eventIds.put("app.smsng.homeAnalysis.tab.click", "10401");
            eventIds.put("app.smsng.homeAnalysis.menu.click", "10501");
            eventIds.put("app.smsng.zricleAnalysis.tab.click", "10601");
            eventIds.put("app.smsng.fabButton.sign.ok.click", "10701");
            eventIds.put("app.smsng.fabButton.sign.click", "10702");
            eventIds.put("app.smsng.fabButton.post.click", "10703");
            eventIds.put("app.smsng.fabButton.mandate.click", "10704");
            eventIds.put("app.smsng.fabButton.img.click", "10705");
            eventIds.put("app.smsng.fabButton.click", "10706");
            eventIds.put("app.smsng.forceUpdateAnalysis.button.updateImmediately", "10801");
            eventIds.put("app.smsng.interface.exception", "10901");
            eventIds.put("app.smsng.interface.accesstime", "11001");
            eventIds.put("app.smsng.analytics.switch.status", "11101");
            eventIds.put("app.smsng.leaveServerAnalysis.request.success", "11201");
            eventIds.put("app.smsng.leaveServerAnalysis.menu.click", "11202");
            eventIds.put("app.smsng.leaveServerAnalysis.codeRequest.success", "11203");
            eventIds.put("app.smsng.leaveServerAnalysis.codeRequest.fail", "11204");
            eventIds.put("app.smsng.leaveServerAnalysis.code.verify", "11205");
            eventIds.put("app.smsng.leaveServerAnalysis.code.send", "11206");
            eventIds.put("app.smsng.leaveServerAnalysis.bottomClick.confirm", "11207");
            eventIds.put("app.smsng.leaveServerAnalysis.bottomClick.cancel", "11208");
            eventIds.put("app.smsng.leaveServerAnalysis.bottom.click", "11209");
            eventIds.put("app.smsng.zmeBlankAnalysis.page.view", "11301");
            eventIds.put("app.smsng.postMainAnalysis.page.view", "11401");
            eventIds.put("app.smsng.postVocMainAnalysis.page.view", "11501");
            eventIds.put("app.smsng.osbetaAnalysis.post", "20101");
            eventIds.put("app.smsng.osbetaAnalysis.forum.listPage.click", "20102");
            eventIds.put("app.smsng.policyUpdateAnalysis.button.cancel", "30101");
            eventIds.put("app.smsng.policyUpdateAnalysis.button.agree", "30102");
            eventIds.put("app.smsng.policyDialogAnalysis.show.view", "30201");
            eventIds.put("app.smsng.policyDialogAnalysis.cancelButton.click", "30202");
            eventIds.put("app.smsng.policyDialogAnalysis.agreeButton.click", "30203");
            eventIds.put("app.smsng.policyAnalysis.uploadTime.success", "30301");
            eventIds.put("app.smsng.policyAnalysis.uploadTime.fail", "30302");
            eventIds.put("app.smsng.getHelpIntroAnalysis.button.disagree", "30401");
            eventIds.put("app.smsng.getHelpIntroAnalysis.button.agree", "30501");
            eventIds.put("app.smsng.disclaimerAnalysis.agreeButton.click", "30601");
            eventIds.put("app.smsng.reportAnalysis.log.status", "30701");
            // These keys begin with app.smsung rather than app.smsng, and since matching is exact
            // a caller must pass the name spelled as here to get 30801 to 30807.
            eventIds.put("app.smsung.reportAnalysis.captureFullLog.start", "30801");
            eventIds.put("app.smsung.reportAnalysis.captureFullLog.saved", "30802");
            eventIds.put("app.smsung.reportAnalysis.captureFullLog.complete", "30803");
            eventIds.put("app.smsung.reportAnalysis.captureFullLog.again.start", "30804");
            eventIds.put("app.smsung.reportAnalysis.captureFullLog.again", "30805");
            eventIds.put("app.smsung.reportAnalysis.captureFullLog", "30806");
            eventIds.put("app.smsung.reportAnalysis.allowContactMe", "30807");
            // The 30901 to 30917 block is the set reached through IAfdEventType, one entry per
            // enum constant.
            eventIds.put("app.smsng.iafd.page.detail.show", "30901");
            eventIds.put("app.smsng.iafd.page.detail.btn.solve.manual", "30902");
            eventIds.put("app.smsng.iafd.page.detail.btn.solve.auto", "30903");
            eventIds.put("app.smsng.iafd.page.detail.btn.reopen", "30904");
            eventIds.put("app.smsng.iafd.page.detail.btn.ignore", "30905");
            eventIds.put("app.smsng.iafd.page.detail.btn.feedback", "30906");
            eventIds.put("app.smsng.iafd.dialog.show", "30907");
            eventIds.put("app.smsng.iafd.dialog.btn.try.fix", "30908");
            eventIds.put("app.smsng.iafd.dialog.btn.cancel", "30909");
            eventIds.put("app.smsng.iafd.data", "30910");
            eventIds.put("app.smsng.iafd.notification.optimize", "30911");
            eventIds.put("app.smsng.iafd.notification.optimize.running", "30912");
            eventIds.put("app.smsng.iafd.notification.optimize.complete", "30913");
            eventIds.put("app.smsng.iafd.notification.optimize.detail", "30914");
            eventIds.put("app.smsng.iafd.notification.optimize.start", "30915");
            eventIds.put("app.smsng.iafd.notification.optimize.close", "30916");
            eventIds.put("app.smsng.iafd.notification.optimize.feedback", "30917");
            eventIds.put("app.smsng.contactUs", "31001");
        }
        // A name not in the table logs "event id: null"; the map is read twice, once for the log
        // and once for the result, both under the same lock so the two reads agree.
        SCareLog.log("ClickStream", "event id: " + eventIds.get(eventId));
        // Gives null rather than an error for an unknown or null name, so callers must check the
        // result before use.
        return eventIds.get(eventId);
    }

    /**
     * Names for the iafd events; each eventName is a key in the table, so
     * getEventId(DATA_TO_SERVER.eventName) yields "30910" and NOTIFICATION_OPTIMIZE_ON yields
     * "30911".
     */
    public enum IAfdEventType {
        DIALOG_SHOW("app.smsng.iafd.dialog.show"),
        DIALOG_BTN_CANCEL("app.smsng.iafd.dialog.btn.cancel"),
        DIALOG_BTN_TRY_FIX("app.smsng.iafd.dialog.btn.try.fix"),
        PAGE_DETAIL_SHOW("app.smsng.iafd.page.detail.show"),
        PAGE_DETAIL_BTN_IGNORE("app.smsng.iafd.page.detail.btn.ignore"),
        PAGE_DETAIL_BTN_SOLVE_AUTO("app.smsng.iafd.page.detail.btn.solve.auto"),
        PAGE_DETAIL_BTN_REOPEN("app.smsng.iafd.page.detail.btn.reopen"),
        PAGE_DETAIL_BTN_SOLVE_MANUAL("app.smsng.iafd.page.detail.btn.solve.manual"),
        PAGE_DETAIL_BTN_FEEDBACK("app.smsng.iafd.page.detail.btn.feedback"),
        DATA_TO_SERVER("app.smsng.iafd.data"),
        NOTIFICATION_OPTIMIZE_ON("app.smsng.iafd.notification.optimize"),
        NOTIFICATION_OPTIMIZE_RUNNING("app.smsng.iafd.notification.optimize.running"),
        NOTIFICATION_OPTIMIZE_COMPLETE("app.smsng.iafd.notification.optimize.complete"),
        NOTIFICATION_OPTIMIZE_DETAIL("app.smsng.iafd.notification.optimize.detail"),
        NOTIFICATION_OPTIMIZE_START("app.smsng.iafd.notification.optimize.start"),
        NOTIFICATION_OPTIMIZE_CLOSE("app.smsng.iafd.notification.optimize.close"),
        NOTIFICATION_OPTIMIZE_FEEDBACK("app.smsng.iafd.notification.optimize.feedback");
        
        /**
         * Exact map key to pass to getEventId; the constant name and the key differ, e.g.
         * NOTIFICATION_OPTIMIZE_ON holds the name ending in notification.optimize.
         */
        public final String eventName;

        private IAfdEventType(String eventName) {
            this.eventName = eventName;
        }
    }
}
