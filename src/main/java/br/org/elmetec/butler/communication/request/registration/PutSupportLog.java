/*
 * Uploads a support log for one incident on behalf of an account. The log goes to the superclass
 * as the body and the incident id as the query parameter, while the account id is kept in its own
 * field. doRequest casts both params back and sends all three values in one synchronous call.
 */
package br.org.elmetec.butler.communication.request.registration;

import android.text.TextUtils;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class PutSupportLog extends GenericRequest<SupportLog> {

    private String samsungAccountId;

    public PutSupportLog(SupportLog log, String incidentId, String samsungAccountId) {
        super(log, incidentId);
        this.samsungAccountId = samsungAccountId;
    }

    @Override
    protected Response<SupportLog> doRequest() throws IOException {
        ApiRequest api = buildClient(ApiRequest.class);
        String incidentId = (String) this.queryParam;
        SupportLog supportLog = (SupportLog) this.bodyParam;
        // A null or empty incident id, a null log, or a null or empty account id skips the call
        // and returns null. Note that the account id comes before the version constant in this
        // call.
        if(!TextUtils.isEmpty(incidentId) && supportLog != null && !TextUtils.isEmpty(samsungAccountId)) {
            return api.putSupportLog(samsungAccountId, VERSION, incidentId, supportLog).execute();
        }
        return null;
    }

    public RequestResultValues sendSupportLog() {
        return request();
    }

}
