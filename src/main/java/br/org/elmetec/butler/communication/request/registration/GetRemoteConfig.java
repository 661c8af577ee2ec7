/*
 * Fetches the remote configuration for one account id. getRemoteConfig delegates to the inherited
 * request(), and doRequest is the hook that builds the general API client and runs the lookup
 * synchronously with the version constant.
 */
package br.org.elmetec.butler.communication.request.registration;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.registration.Config;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class GetRemoteConfig extends GenericRequest<Config> {

    private String mSamsungAccountId;

    public GetRemoteConfig(String samsungAccountId) {
        this.mSamsungAccountId = samsungAccountId;
    }

    @Override
    protected Response<Config> doRequest() throws IOException, IllegalArgumentException {
        Response<Config> result = null;
        ApiRequest apiRequest = buildClient(ApiRequest.class);
        // A null id skips the call and returns null. An empty string is still sent, unlike the
        // TextUtils.isEmpty checks in the put requests.
        if (this.mSamsungAccountId != null) {
            Call<Config> call = apiRequest.getRemoteConfig(VERSION, this.mSamsungAccountId);
            result = call.execute();
        }
        return result;
    }

    public RequestResultValues getRemoteConfig() {
        return request();
    }

}
