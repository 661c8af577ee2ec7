package com.samsung.android.voc.gethelp.common.libnetwork.network.care.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.CareNetworkData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp.CreateTokenResp;
import com.samsung.android.voc.gethelp.common.libnetwork.util.NetworkAutoValueGsonFactory;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TokenApiServiceTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create();
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshSwapsTheIssuedTokenPairForANewOne() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        // The care client's host, as CareApiClient is initialised with it.
        String host = CareNetworkData.getHostBaseWithProtocol(RuntimeEnvironment.getApplication());
        assertEquals(server.baseUrl(), host);

        // The pair a sign-in creates (the engine's password grant, the same form).
        CreateTokenResp created;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(host + "/oauth/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("sa_guid", "guid-1")
                        .add("sa_token", "sa-token-1").build()).build()).execute()) {
            created = gson.fromJson(response.body().string(), CreateTokenResp.class);
        }

        TokenApiService service = new Retrofit.Builder().baseUrl(host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(TokenApiService.class);
        CreateTokenResp refreshed = service.refreshToken("refresh_token", "guid-1", created.refreshToken()).blockingGet();

        assertNotEquals(created.accessToken(), refreshed.accessToken());
        assertNotEquals(created.refreshToken(), refreshed.refreshToken());
        try {
            service.refreshToken("refresh_token", "guid-1", created.refreshToken()).blockingGet();
            throw new AssertionError("a used refresh token is refused");
        } catch (HttpException e) {
            assertEquals(401, e.code());
            assertTrue(e.response().errorBody().string().contains("4045"));
        }
    }
}
