/*
 * Builds a request for custom content whose URL is the common base URL plus the entity's path,
 * mid, uid and its extra query map; it is sent without gzip, with method code 0 and no body, and
 * getServerUrl returns null when no base URL exists.
 */
package com.samsung.android.sdk.smp.marketing.customcontent;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.network.NetworkJSonRequest;
import com.samsung.android.sdk.smp.common.network.NetworkRequest;
import com.samsung.android.sdk.smp.marketing.customcontent.entity.CustomContentEntity;

import java.util.Map;

import org.json.JSONObject;

public class CustomContentRequest extends NetworkJSonRequest {

    private final CustomContentEntity entity;

    public CustomContentRequest(CustomContentEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean isGzipEnabled() {
        return false;
    }

    @Override
    public String getServerUrl(Context context) {
        Uri baseUrl = NetworkRequest.getBaseUrlWithoutCommonPostUri(context);
        if(baseUrl == null){
            return null;
        }

        // Path must be non-empty and start with '/', e.g. "/banner" becomes segment "banner".
        Uri.Builder uriBuilder = baseUrl.buildUpon()
                .appendPath(entity.path.substring(1)) // remove '/' from path
                .appendQueryParameter("mid", entity.mid)
                .appendQueryParameter("uid", entity.uid);

        // Extra queries follow mid and uid in the map's iteration order; a key equal to mid or uid
        // is appended again, not replaced.
        Map<String, String> queryParams = entity.getRequestQueries();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return uriBuilder.toString();
    }

    @Override
    public int getRequestMethod() {
        return 0;
    }

    @Override
    public JSONObject getJsonRequestBody() throws InternalException.InvalidDataException {
        return null;
    }
}
