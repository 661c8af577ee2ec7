/*
 * Static helpers that leave the app for another screen. They launch a specific Galaxy Labs
 * activity, open a link taken from a URI's query in an external browser, broadcast a
 * software-update request, or show a share chooser. Where a catch is present, launch failures are
 * logged rather than rethrown.
 */
package com.samsung.android.voc.common.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Toast;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;

public class CommonRouter {
    public static void tryOpenGalaxyLibs(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            // An explicit component is set, so only that activity can start. If its package is
            // absent, startActivity throws ActivityNotFoundException, which is logged; other
            // exceptions propagate.
            intent.setClassName("com.samsung.android.app.galaxylabs", "com.samsung.android.app.galaxylabs.GalaxyLabsMainActivity");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SCareLog.e("CommonRouter", SCareLog.getStackTraceString(e));
        }
    }

    public static void tryOpenWebExternal(Context context, Uri uri) {
        // getQuery returns the decoded query, and the URI must have one, since indexOf is called
        // on the result.
        String url = uri.getQuery();
        // take the value after the first '=' of the query
        int separatorIndex = url.indexOf('=', 0);
        url = url.substring(separatorIndex + 1);
        String fragment = uri.getFragment();
        SMToast.makeText(context, R.string.open_by_browser, Toast.LENGTH_SHORT).show();
        // Uri splits the fragment off the query, so it is reattached here: a link ending in "#top"
        // opens as url + "#top".
        if (fragment != null) {
            Utility.defaultIntentAction(context, url + "#" + fragment);
        } else {
            Utility.defaultIntentAction(context, url);
        }

    }

    public static void trySendSoftwareUpdateBroadcast(Context context) {
        SCareLog.d("LinkCenter", "SoftwareUpdate actionlink start");
        Intent intent = new Intent("com.samsung.intent.action.LAUNCH_SOFTWARE_UPDATE_NON_SYSTEM");
        // Receivers in packages that were never started or were force-stopped still get it.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Only receivers that hold this permission receive the broadcast.
        context.sendBroadcast(intent, "com.samsung.permission.LAUNCH_SOFTWARE_UPDATE");
    }

    public static void tryOpenSharing(Context context, String shareUrl) {
        String text = String.format(context.getResources().getString(R.string.sharing_body_message), shareUrl);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);

        text = context.getResources().getString(R.string.sharing_title_message);
        SpannableString title = new SpannableString(text);
        // Sets the whole title to 18 dip.
        title.setSpan(new AbsoluteSizeSpan(18, true), 0, text.length(), 33);
        Intent chooser = Intent.createChooser(intent, title);

        try {
            // Any exception from launching the chooser is logged with its message and trace, and
            // is not rethrown.
            context.startActivity(chooser);
        } catch (Exception e) {
            SCareLog.e("CommonRouter", e.getMessage(), e);
        }
    }
}
