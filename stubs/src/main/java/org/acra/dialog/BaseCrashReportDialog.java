// Stand-in for ACRA's BaseCrashReportDialog (org.acra, not served as a usable artifact): the
// activity that asks whether to send a crash report. No report server is reached here: sending
// and cancelling both just close the dialog's activity.
package org.acra.dialog;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseCrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void sendCrash(String comment, String userEmail) {
        finish();
    }

    protected void cancelReports() {
        finish();
    }
}
