package com.samsung.android.voc.app.contactus.data;

import android.app.ApplicationErrorReport;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;

public final class ContactUs {
    public static Uri URI = Uri.parse("voc://view/contactUs");

    /**
     * Build an Intent with the data needed to open the feedback composer for an crash error
     * @param intent The intent used to open Contact us to be updated with needed data
     * @return The intent param itself, or null if it carries no error report
     */
    public static Intent buildAppErrorIntent(Intent intent) {
        // Only intents carrying a bug report extra are changed; any other intent gets null back
        // and is left as it was.
        if (intent.getExtras() != null
                && intent.getExtras().containsKey("android.intent.extra.BUG_REPORT")) {
            ApplicationErrorReport errorInfo = intent.getParcelableExtra("android.intent.extra.BUG_REPORT");
            // The key can be present with a null value, which counts as having no report.
            if (errorInfo == null) {
                return null;
            }

            // Update the url with the right query string
            intent.setData(Uri.parse("voc://view/contactUs?actionType=sendErrorReports"));
            // Add extra data expected by the composer
            intent.putExtra("FragmentOpenType", FeedbackComposerOpenType.APP_ERROR_REPORT.ordinal());
            // Only crash and ANR reports get appId and packageName; other report types return with
            // just the URI and open type set.
            switch (errorInfo.type) {
                case ApplicationErrorReport.TYPE_CRASH:

                    // native crashes also arrive with type Crash and are only
                    // distinguishable by having "Native crash" as exception type
                    if (errorInfo.crashInfo != null && "Native crash".equals(errorInfo.crashInfo.exceptionClassName)) {
                        intent.putExtra("appId", "NATIVE_ERROR_APP_ID_PLACEHOLDER");
                        intent.putExtra("packageName", "com.samsung.android.error.native");
                    } else {
                        intent.putExtra("appId", "JAVA_ERROR_APP_ID_PLACEHOLDER");
                        intent.putExtra("packageName", "com.samsung.android.error.java");
                    }

                    break;

                case ApplicationErrorReport.TYPE_ANR:
                    intent.putExtra("appId", "ANR_ERROR_APP_ID_PLACEHOLDER");
                    intent.putExtra("packageName", "com.samsung.android.error.anr");
            }

            return intent;
        }
        return null;
    }
}
