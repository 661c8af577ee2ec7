package com.samsung.android.voc.libnetwork.v2.network;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorTest {

    @Test
    public void requestCarriesTheHeadersQueriesAndAuthorizationItIsGiven() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{}"));
            server.start();

            Map<String, String> headers = new HashMap<>();
            headers.put("x-osp-appId", "app-1");
            headers.put("x-caller", "provider");
            RequestHeaders headerProvider = request -> headers;
            RequestQueries queryProvider = request -> Collections.singletonMap("lang", "en");
            Authorization authorization = () -> "Bearer token-1";
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor(Arrays.asList(headerProvider),
                            Arrays.asList(queryProvider), authorization))
                    .build();

            Request request = new Request.Builder()
                    .url(server.url("/v1/home?lang=ko"))
                    .header("x-caller", "caller")
                    .build();
            client.newCall(request).execute().close();

            RecordedRequest recorded = server.takeRequest();
            assertEquals("app-1", recorded.getHeader("x-osp-appId"));
            assertEquals("caller", recorded.getHeader("x-caller"));
            assertEquals("ko", recorded.getRequestUrl().queryParameter("lang"));
            assertEquals("Bearer token-1", recorded.getHeader("Authorization"));
        }
    }
}
