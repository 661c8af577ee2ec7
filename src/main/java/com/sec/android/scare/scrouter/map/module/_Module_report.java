package com.sec.android.scare.scrouter.map.module;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.util.Map;

@Keep
public final class _Module_report {
    private _Module_report() {}

    /**
     * Only inserts; nothing is read or removed, and a null map fails with a NullPointerException
     * on the first put.
     */
    public static void loadModuleMap(final Map<java.lang.String, RouteBean> map) {
        map.put("voc://view/osBetaWithdrawalFragment", new RouteBean("report","com.samsung.android.voc.report.osbeta.OsBetaWithdrawalActivity","voc://view/osBetaWithdrawalFragment","com.samsung.android.voc.report.osbeta.OsBetaWithdrawalInterceptor"));
        map.put("voc://view/osBetaSignUpIntroFragment", new RouteBean("report","com.samsung.android.voc.report.osbeta.OsBetaSignUpIntroActivity","voc://view/osBetaSignUpIntroFragment","com.samsung.android.voc.report.osbeta.OsBetaSignUpInterceptor"));
        map.put("voc://view/videoPlay", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.VideoPlayActivity","voc://view/videoPlay","com.samsung.android.voc.report.feedback.askandreport.interceptor.VideoPlayInterceptor"));
        // The screenshot, recent-improvement and two third-app entries share
        // CommonReportInterceptor, while the rest name other interceptors.
        map.put("voc://view/screenShot", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ScreenShotActivity","voc://view/screenShot","com.samsung.android.voc.report.route.CommonReportInterceptor"));
        map.put("voc://view/recentImprovement", new RouteBean("report","com.samsung.android.voc.report.feedback.gate.RecentImprovementActivity","voc://view/recentImprovement","com.samsung.android.voc.report.route.CommonReportInterceptor"));
        // Lower-case betanotice is a different String key from a mixed-case betaNotice; the detail
        // entry on the next line uses mixed case, so callers must match each spelling exactly.
        map.put("voc://view/betanotice", new RouteBean("report","com.samsung.android.voc.report.inbox.notice.NoticeActivity","voc://view/betanotice","com.samsung.android.voc.report.inbox.notice.BetaNoticeInterceptor"));
        map.put("voc://view/betaNoticeDetail", new RouteBean("report","com.samsung.android.voc.report.inbox.notice.NoticeDetailActivity","voc://view/betaNoticeDetail","com.samsung.android.voc.report.inbox.notice.BetaNoticeDetailInterceptor"));
        map.put("voc://view/osBetaMain", new RouteBean("report","com.samsung.android.voc.report.osbeta.OsBetaMainActivity","voc://view/osBetaMain","com.samsung.android.voc.report.osbeta.OsBetaMainInterceptor"));
        map.put("voc://view/history", new RouteBean("report","com.samsung.android.voc.report.history.HistoryActivity","voc://view/history","com.samsung.android.voc.report.history.HistoryInterceptor"));
        map.put("voc://view/history/detail", new RouteBean("report","com.samsung.android.voc.report.history.HistoryDetailActivity","voc://view/history/detail","com.samsung.android.voc.report.history.HistoryDetailInterceptor"));
        map.put("voc://view/thirdAppReport", new RouteBean("report","com.samsung.android.voc.report.feedback.gate.interline.ThirdAppReportActivity","voc://view/thirdAppReport","com.samsung.android.voc.report.route.CommonReportInterceptor"));
        map.put("voc://view/thirdAppPick", new RouteBean("report","com.samsung.android.voc.report.feedback.gate.interline.ThirdAppPickActivity","voc://view/thirdAppPick","com.samsung.android.voc.report.route.CommonReportInterceptor"));
        // From here through contactUs/sendFeedback, nine links all open ReportActivity, so any
        // per-link difference has to come from the interceptor class or the link stored in the
        // bean.
        map.put("voc://view/appFeedback", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/appFeedback","com.samsung.android.voc.report.feedback.askandreport.interceptor.FeedbackInterceptor"));
        map.put("voc://view/osBetaFeedback", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/osBetaFeedback","com.samsung.android.voc.report.feedback.askandreport.interceptor.OsBetaFeedbackInterceptor"));
        map.put("voc://view/askandreport", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/askandreport","com.samsung.android.voc.report.feedback.askandreport.interceptor.AskAndReportInterceptor"));
        map.put("voc://view/ask", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/ask","com.samsung.android.voc.report.feedback.askandreport.interceptor.AskInterceptor"));
        map.put("voc://view/report", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/report","com.samsung.android.voc.report.feedback.askandreport.interceptor.ReportInterceptor"));
        map.put("voc://view/opinion", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/opinion","com.samsung.android.voc.report.feedback.askandreport.interceptor.OpinionInterceptor"));
        // internalVoc reuses OpinionInterceptor from the opinion entry, so these two differ only
        // by the link stored in the bean.
        map.put("voc://view/internalVoc", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/internalVoc","com.samsung.android.voc.report.feedback.askandreport.interceptor.OpinionInterceptor"));
        map.put("voc://view/retailVoc", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/retailVoc","com.samsung.android.voc.report.feedback.askandreport.interceptor.RetailVocInterceptor"));
        map.put("voc://view/contactUs/sendFeedback", new RouteBean("report","com.samsung.android.voc.report.feedback.askandreport.ReportActivity","voc://view/contactUs/sendFeedback","com.samsung.android.voc.report.feedback.askandreport.interceptor.SendFeedbackInterceptor"));
        // The three gate links share both GateActivity and ReportGateInterceptor, leaving the
        // stored link as the only field that differs among them.
        map.put("voc://view/gateError", new RouteBean("report","com.samsung.android.voc.report.feedback.gate.GateActivity","voc://view/gateError","com.samsung.android.voc.report.feedback.gate.ReportGateInterceptor"));
        map.put("voc://view/gateAsk", new RouteBean("report","com.samsung.android.voc.report.feedback.gate.GateActivity","voc://view/gateAsk","com.samsung.android.voc.report.feedback.gate.ReportGateInterceptor"));
        map.put("voc://view/gate", new RouteBean("report","com.samsung.android.voc.report.feedback.gate.GateActivity","voc://view/gate","com.samsung.android.voc.report.feedback.gate.ReportGateInterceptor"));
        // interline and reportInterline have identical targets, as do urgent and emergency below;
        // editing one of a pair without the other makes them diverge.
        map.put("voc://view/interline", new RouteBean("report","com.samsung.android.voc.report.feedback.gate.interline.ReportInterlineActivity","voc://view/interline","com.samsung.android.voc.report.feedback.gate.interline.InterlineInterceptor"));
        map.put("voc://view/reportInterline", new RouteBean("report","com.samsung.android.voc.report.feedback.gate.interline.ReportInterlineActivity","voc://view/reportInterline","com.samsung.android.voc.report.feedback.gate.interline.InterlineInterceptor"));
        map.put("voc://view/urgent", new RouteBean("report","com.samsung.android.voc.report.emergency.UrgentActivity","voc://view/urgent","com.samsung.android.voc.report.emergency.UrgentInterceptor"));
        map.put("voc://view/emergency", new RouteBean("report","com.samsung.android.voc.report.emergency.UrgentActivity","voc://view/emergency","com.samsung.android.voc.report.emergency.UrgentInterceptor"));
    }
}
