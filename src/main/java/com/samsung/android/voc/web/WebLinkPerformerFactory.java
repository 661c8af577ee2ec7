/*
 * Supplies Performers for three action URIs. The web performer copies the URL, TITLE and
 * CHANGABLE_TITLE query parameters of the action URI into the extras and starts WebActivity with
 * them. The pre-booking and service-center performers read a URL from configuration and pass it to
 * QuickServiceLink, but only when the context is an Activity.
 */
package com.samsung.android.voc.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.app.web.WebActivity;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.data.data.ConfigDataWrapper;

public class WebLinkPerformerFactory {

    private static final String TAG = WebLinkPerformerFactory.class.getSimpleName();

    @ActionUriConnector(ActionUri.WEB)
    public static Performer getWebPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String url, Bundle extra) {
                // A null extras bundle is replaced so putWebInfo has somewhere to write.
                if(extra == null) {
                    // if extra not set
                    extra = new Bundle();
                }

                // Trimmed before parsing so surrounding whitespace does not end up in the parsed
                // URI; url must be non-null.
                Uri webUri = Uri.parse(url.trim());

                // Each key is copied only when present in the URI, and it overwrites any value the
                // caller already put under that key.
                putWebInfo(WebFragParam.URL,webUri, extra);
                putWebInfo(WebFragParam.TITLE,webUri, extra);
                putWebInfo(WebFragParam.CHANGABLE_TITLE,webUri, extra);

                startTargetActivity(context, WebActivity.class, extra);
            }
        };
    }

    private static void putWebInfo(WebFragParam webFragParam, Uri webUri, Bundle extra){
        // Looks up the parameter under the exact enum string first, then lower-cased. Either
        // spelling is stored under the exact string, so both produce the same bundle key.
        String value = webUri.getQueryParameter(webFragParam.toString());
        if(null == value)
            value = webUri.getQueryParameter(webFragParam.toString().toLowerCase());
        if(null != value)
            extra.putString(webFragParam.toString(), value);
    }

    @ActionUriConnector(ActionUri.PRE_BOOKING_WEB)
    public static Performer getPrebookingWebPerformer() {
        return ((context, actionUri, extra) -> {
            String prebookingUrl = ConfigDataWrapper.getBookingUrl();
            // A missing configured URL is logged and the action does nothing.
            if (prebookingUrl == null) {
                Log.e(TAG, "The prebooking url is null");
                return;
            }

            // Non-Activity contexts are silently ignored because QuickServiceLink needs an
            // Activity.
            if (context instanceof Activity) {
                QuickServiceLink.INSTANCE.handleDsrLink((Activity) context, prebookingUrl);
            }
        });
    }

    @ActionUriConnector(ActionUri.SERVICE_CENTER_LOCATION)
    public static Performer getServiceCenterLocationPerformer() {
        return (context, actionUri, bundle) -> {
            String asUrl = ConfigDataWrapper.getAsUrl();
            // Same rule as above: no configured URL means no action.
            if (asUrl == null) {
                Log.e(TAG, "The service location url is null");
                return;
            }

            // As with pre-booking, only an Activity context triggers the link.
            if (context instanceof Activity) {
                QuickServiceLink.INSTANCE.handleServiceCenterLocationLink((Activity) context, asUrl);
            }
        };
    }
}
