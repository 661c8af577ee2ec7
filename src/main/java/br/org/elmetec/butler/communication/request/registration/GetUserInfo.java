/*
 * Fetches a user's registration info from the API. The constructor keeps the account id and the
 * IMEI-check flag, and doRequest sends them, together with the inherited VERSION, in one
 * synchronous Retrofit call. getUserInfo simply returns the inherited request() result as a
 * RequestResultValues.
 */
package br.org.elmetec.butler.communication.request.registration;

import android.support.annotation.NonNull;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.registration.UserInfo;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class GetUserInfo extends GenericRequest<UserInfo> {

    private String mSamsungAccountId;

    private boolean mCheckImei;

    public GetUserInfo(@NonNull String samsungAccountID, boolean checkImei) {
        mSamsungAccountId = samsungAccountID;
        mCheckImei = checkImei;
    }

    @Override
    protected Response<UserInfo> doRequest() throws IOException {
        ApiRequest apiRequest = buildClient(ApiRequest.class);

        // A new Call is built on every doRequest, because a Retrofit Call can be executed only
        // once.
        Call<UserInfo> client = apiRequest.getUserInfo(VERSION, mSamsungAccountId, mCheckImei);

        // execute() blocks the calling thread and throws IOException on a transport failure, so
        // this must run off the Android main thread.
        Response<UserInfo> execute = client.execute();

        return execute;
    }


    public RequestResultValues getUserInfo() {
        return request();
    }
}
