package com.samsung.android.voc.gethelp.common.libnetwork.v2.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm.AuthTokenErrorHandler;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm.InvalidUserException;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm.UnKnownException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestApiHttpErrorRetryInterceptorTest {

    /** A client whose server answers every request with the given code and body. */
    private static OkHttpClient client(int code, String body) {
        return new OkHttpClient.Builder()
                .addInterceptor(new RestApiHttpErrorRetryInterceptor(
                        new AuthTokenErrorHandler(RuntimeEnvironment.getApplication())))
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(code)
                        .message("status " + code)
                        .body(ResponseBody.create(body, MediaType.get("application/json")))
                        .build())
                .build();
    }

    private static Throwable call(int code, String body) throws Exception {
        Request request = new Request.Builder().url("https://api.example/members/v2/token").build();
        try (Response response = client(code, body).newCall(request).execute()) {
            assertEquals("{\"ok\":true}", response.body().string());
            return null;
        } catch (Throwable e) {
            // the handler's exceptions are Throwables, not Exceptions
            return e;
        }
    }

    @Test
    public void tokenErrorAnswersTurnIntoTheirExceptions() throws Exception {
        assertTrue(call(401, "{\"resultCode\":1102,\"resultMessage\":\"invalid user\"}")
                instanceof InvalidUserException);
        assertTrue(call(500, "not json") instanceof UnKnownException);
        if (call(200, "{\"ok\":true}") != null) {
            fail("a success answer passes through");
        }
    }
}
