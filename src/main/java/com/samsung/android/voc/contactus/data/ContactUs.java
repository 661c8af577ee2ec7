/*
 * Converts a system bug-report intent into the app's contact-us error-report intent by rewriting
 * that intent in place. buildAppErrorIntent reads the ApplicationErrorReport extra, points the
 * intent at the send-error-reports view, and tags it with an app id and package name chosen from
 * the report type.
 */
package com.samsung.android.voc.contactus.data;

import android.app.ApplicationErrorReport;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;

public final class ContactUs {

    public static Uri URI = Uri.parse("voc://view/contactUs");

    /**
     * Returns null when the intent has no extras, lacks EXTRA_BUG_REPORT, or that extra is null;
     * otherwise returns the same intent object, now modified.
     */
    public static Intent buildAppErrorIntent(Intent intent) {
        if (intent.getExtras() == null) {
            return null;
        }
        if (intent.getExtras().containsKey(Intent.EXTRA_BUG_REPORT)) {
            ApplicationErrorReport error = intent.getParcelableExtra(Intent.EXTRA_BUG_REPORT);
            if (error == null) {
                return null;
            }
            intent.setData(Uri.parse("voc://view/contactUs?actionType=sendErrorReports"));
            intent.putExtra("FragmentOpenType", FeedbackComposerOpenType.APP_ERROR_REPORT.ordinal());
            switch (error.type) {
                case ApplicationErrorReport.TYPE_CRASH:
                    final ApplicationErrorReport.CrashInfo crash = error.crashInfo;
                    if (crash != null && "Native crash".equals(crash.exceptionClassName)) {
                        intent.putExtra("appId", "NATIVE_CRASH_APP_ID");
                        intent.putExtra("packageName", "com.samsung.android.error.native");
                    } else {
                        intent.putExtra("appId", "JAVA_CRASH_APP_ID");
                        intent.putExtra("packageName", "com.samsung.android.error.java");
                    }
                    break;
                case ApplicationErrorReport.TYPE_ANR:
                    intent.putExtra("appId", "ANR_APP_ID");
                    intent.putExtra("packageName", "com.samsung.android.error.anr");
                    break;
                // Report types other than crash and ANR still return the intent, with data and
                // FragmentOpenType set but no appId or packageName.
                default:
                    break;
            }
            return intent;
        }
        return null;
    }
}
