package com.samsung.android.voc.contactus;

import android.app.ApplicationErrorReport;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;

public final class ContactUs {

    public static Uri URI = Uri.parse("voc://view/contactUs");

    /**
     * Modify contact us intent as per need of android error report
     *
     * @param intent
     * @return Can be null if invalid extras are found
     */
    public static Intent buildAppErrorIntent(Intent intent) {

        // only BUG_REPORT extras are supported
        if (intent.getExtras() == null || !intent.getExtras().containsKey(Intent.EXTRA_BUG_REPORT)) {
            // Returns null when the bug report extra is missing or null; otherwise the same intent
            // is changed in place and returned.
            return null;
        }

        ApplicationErrorReport report = intent.getParcelableExtra(Intent.EXTRA_BUG_REPORT);
        if (report == null) {
            return null;
        }

        // open composer view
        final String contactUsViewUri = "voc://view/contactUs?actionType=sendErrorReports";
        // actionType in the query selects the error report screen under the contact-us URI.
        intent.setData(Uri.parse(contactUsViewUri));
        // open only error reporter
        intent.putExtra("FragmentOpenType", FeedbackComposerOpenType.APP_ERROR_REPORT.ordinal());

        // add required intent values
        switch (report.type) {
            // Battery, running service and any other report types get no appId or packageName.
            case ApplicationErrorReport.TYPE_BATTERY:
                break;
            case ApplicationErrorReport.TYPE_RUNNING_SERVICE:
                break;
            case ApplicationErrorReport.TYPE_ANR:
                intent.putExtra("appId", "cv34ga4w75");
                intent.putExtra("packageName", "com.samsung.android.error.anr");
                break;
            case ApplicationErrorReport.TYPE_CRASH:
                // Only the exact class name "Native crash" counts as native; a null crashInfo is
                // treated as a Java crash.
                if (report.crashInfo != null && "Native crash".equals(report.crashInfo.exceptionClassName)) {
                    // native crash
                    intent.putExtra("appId", "y8g92kw8zj");
                    intent.putExtra("packageName", "com.samsung.android.error.native");
                } else {
                    // normal crash
                    intent.putExtra("appId", "qsz5p9c7l0");
                    intent.putExtra("packageName", "com.samsung.android.error.java");
                }
                break;
        }

        return intent;
    }
}
