/*
 * Fetches support log entries for an account. Unlike its neighbours, it uses the general client
 * from buildClient() and the VERSION key, and passes the token, account id and a pending flag.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class GetSupportLog extends GenericRequest<List<SupportLog>> {

    /**
     * Neither the token nor the account id is checked before sending.
     */
    private String mSamsungAccountToken;
    private String mSamsungAccountId;
    /**
     * This flag is forwarded to the API as given.
     */
    private boolean mPending;

    public GetSupportLog(String samsungAccountToken, String samsungAccountId, boolean pending) {
        super();
        this.mSamsungAccountToken = samsungAccountToken;
        this.mSamsungAccountId = samsungAccountId;
        this.mPending = pending;

    }

    @Override
    protected Response<List<SupportLog>> doRequest() throws IOException {

        ApiRequest apiRequest = buildClient(ApiRequest.class);

        // Arguments are sent as token, account id, VERSION, then the pending flag. A list body is
        // stored as the result.
        return apiRequest.getSupportlog(mSamsungAccountToken, mSamsungAccountId, VERSION, mPending).execute();

    }

    /**
     * This method blocks until the call ends and returns the wrapped list or failure.
     */
    public RequestResultValues getSupportLog() {
        return request();
    }
}
