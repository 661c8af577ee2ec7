/*
 * Builds a network request whose URL is the domain from getBDomain plus a dcc query parameter from
 * the constructor; it is sent without gzip, with request method code 0 and no JSON body.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;

import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.network.NetworkJSonRequest;

import org.json.JSONObject;

public class GetBaseUrlRequest extends NetworkJSonRequest {

    /**
     * Fixed at construction, so each request instance carries exactly one dcc value.
     */
    private final String dcc;

    public GetBaseUrlRequest(String dcc) {
        super();
        this.dcc = dcc;
    }

    @Override
    public boolean isGzipEnabled() {
        return false;
    }

    @Override
    public String getServerUrl(Context context) {
        return getBDomain(context).buildUpon().appendQueryParameter("dcc", dcc).toString();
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
