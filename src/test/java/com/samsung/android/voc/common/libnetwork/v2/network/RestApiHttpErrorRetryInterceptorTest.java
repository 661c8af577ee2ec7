package com.samsung.android.voc.common.libnetwork.v2.network;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestApiHttpErrorRetryInterceptorTest {

    @Test
    public void handlerHearsAnErrorCodeWithItsBodyAndItsResponseIsReturned() throws Exception {
        List<String> heard = new ArrayList<>();
        RestApiHttpErrorRetryHandler handler = new RestApiHttpErrorRetryHandler() {
            @Override
            public void onError(int code, String errBody) {
                heard.add(code + ":" + errBody);
            }

            @Override
            public Response createResponse(Interceptor.Chain chain, Request request, Response response) {
                return response.newBuilder().code(299).build();
            }
        };
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        RestApiHttpErrorRetryHandlerKt.applyErrorRetryHandler(builder, Collections.singletonList(handler));
        // The server's part: answers every request with 503 and a short text body.
        builder.addInterceptor(chain -> new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(503)
                .message("Service Unavailable")
                .body(ResponseBody.create("busy", MediaType.get("text/plain; charset=utf-8")))
                .build());

        Response response = builder.build()
                .newCall(new Request.Builder().url("http://localhost/api").build())
                .execute();

        assertEquals(Collections.singletonList("503:busy"), heard);
        assertEquals(299, response.code());
    }
}
