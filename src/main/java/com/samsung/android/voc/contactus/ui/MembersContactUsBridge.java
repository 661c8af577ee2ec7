/*
 * Lets JavaScript in a web page call showFeedback. The page can open ReportActivity, with the
 * stored bundle as extras and request code 4, or cancel and close the hosting activity.
 */
package com.samsung.android.voc.contactus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.samsung.android.voc.feedback.askandreport.ReportActivity;

@Keep
public class MembersContactUsBridge {
    private Activity activity;
    private Bundle bundle;

    public MembersContactUsBridge(Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @JavascriptInterface
    public void showFeedback( boolean show ) {
        // When the bridge was constructed with a null activity, the call does nothing.
        if( activity != null ) {
            if(show) {
                Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 4);
            } else {
                activity.setResult( Activity.RESULT_CANCELED );
                activity.finish();
            }
        }
    }
}
