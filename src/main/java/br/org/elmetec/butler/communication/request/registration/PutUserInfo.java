/*
 * Sends edited user info to the API with a PUT. The body and account id go to the superclass
 * constructor and are read back in doRequest as bodyParam and queryParam. The call is made
 * synchronously, and sendUserInfo returns the inherited request() result.
 */
package br.org.elmetec.butler.communication.request.registration;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.registration.UserInfo;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class PutUserInfo extends GenericRequest<UserInfo> {

    public PutUserInfo(@NonNull UserInfo bodyParam, @NonNull String samsungAccountID) {
        // The superclass stores these as bodyParam and queryParam, which doRequest casts back to
        // UserInfo and String.
        super(bodyParam, samsungAccountID);
    }

    @Override
    protected Response<UserInfo> doRequest() throws IOException, IllegalArgumentException {
        ApiRequest apiRequest = buildClient(ApiRequest.class);
        String samsungAccountID = (String) queryParam;
        UserInfo userInfo = (UserInfo) bodyParam;

        Response<UserInfo> execute = null;

        // If the account id is null or empty, or the body is null, no call is made and doRequest
        // returns null instead of a Response.
        if (!TextUtils.isEmpty(samsungAccountID) && userInfo != null) {

            Call<UserInfo> client =
                    apiRequest.putUserInfo(VERSION, samsungAccountID, userInfo);


            // This is a blocking Retrofit call, so it throws IOException on network failure and
            // must not run on the main thread.
            execute = client.execute();
        }
        return execute;
    }

    public RequestResultValues sendUserInfo() {
        return request();
    }
}
