/*
 * Checks that the precheck interceptor, both the common one and the gethelp package's copy, lets a
 * failing beta join request end with the server's CareApiException instead of hanging. An OkHttp
 * client is built with the precheck first and then a lambda interceptor that throws
 * CareApiException.convert of a 400 response with a JSON errorCode body. The call runs on a single
 * worker thread and gets ten seconds. The cause of the resulting ExecutionException must carry the
 * matching ErrorCode.
 */
package com.samsung.android.voc.common.libnetwork.network.care.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.samsung.android.voc.common.libnetwork.network.care.CareApiException;
import com.samsung.android.voc.common.libnetwork.network.care.ErrorCode;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonErrorPreCheckInterceptorTest {

    private static final MediaType JSON = MediaType.get("application/json");

    /**
     * Builds a 400 response with body {"errorCode":N}, for example {"errorCode":4021};
     * Response.Builder requires the request to be set before build.
     */
    private static Response error(Request request, int errorCode) {
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1).code(400).message("Bad Request")
                .body(ResponseBody.create("{\"errorCode\":" + errorCode + "}", JSON))
                .build();
    }

    /** Sends a beta join request through the precheck and a server answering with the error. */
    private static Throwable joinBetaFailure(Interceptor precheck, Interceptor server) throws Exception {
        // Application interceptors run in the order they are added, so the precheck wraps the
        // lambda and sees whatever it throws.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(precheck).addInterceptor(server).build();
        // A POST with an empty JSON body to the tester path of beta project 7.
        Request request = new Request.Builder().url("https://localhost/v1/beta/project/7/tester")
                .post(RequestBody.create("{}", JSON)).build();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Running the call off the test thread lets get time out with a TimeoutException after
            // ten seconds if the call never returns, instead of blocking the test.
            executor.submit(() -> client.newCall(request).execute()).get(10, TimeUnit.SECONDS);
            // Reached only if the call returned a response; fail throws, so the return that
            // follows never runs and is there only for the compiler.
            fail("the join request should fail");
            return null;
        } catch (ExecutionException e) {
            // The exception thrown inside the call is wrapped by the future, and its cause is what
            // the interceptors let through.
            return e.getCause();
        } finally {
            // shutdownNow interrupts the worker if the call is still running after a timeout.
            executor.shutdownNow();
        }
    }

    @Test
    public void betaJoinWithoutBuyerCodeFailsInsteadOfWaiting() throws Exception {
        Throwable failure = joinBetaFailure(new CommonErrorPreCheckInterceptor(RuntimeEnvironment.getApplication()),
                chain -> {
                    // As the last interceptor, the lambda answers in place of the network, so no
                    // request leaves the test.
                    throw CareApiException.convert(error(chain.request(), 4021));
                });
        assertEquals(ErrorCode.BUYER_CODE_DOES_NOT_EXIST, ((CareApiException) failure).getErrorCode());
    }

    @Test
    public void gethelpBetaJoinOnUnsupportedDeviceFailsInsteadOfWaiting() throws Exception {
        // The gethelp package has its own interceptor, exception and ErrorCode types, so fully
        // qualified names keep them apart from the imported ones.
        Throwable failure = joinBetaFailure(
                new com.samsung.android.voc.gethelp.common.libnetwork.network.care.interceptor.CommonErrorPreCheckInterceptor(
                        RuntimeEnvironment.getApplication()),
                chain -> {
                    throw com.samsung.android.voc.gethelp.common.libnetwork.network.care.CareApiException.convert(
                            error(chain.request(), 4015));
                });
        assertEquals(com.samsung.android.voc.gethelp.common.libnetwork.network.care.ErrorCode.DEVICE_NOT_SUPPORTED,
                ((com.samsung.android.voc.gethelp.common.libnetwork.network.care.CareApiException) failure).getErrorCode());
    }
}
