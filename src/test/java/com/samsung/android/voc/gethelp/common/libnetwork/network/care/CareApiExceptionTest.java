/*
 * Checks how CareApiException turns failures into ErrorCode values. A JSON error body's numeric
 * errorCode maps to its constant, and a body that is not JSON gives UNKNOWN_ERROR.
 * createNetworkException with a null argument gives NETWORK_ERROR.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CareApiExceptionTest {

    /**
     * Builds a 400 Bad Request response whose body is the given text typed as JSON. OkHttp's
     * Response.Builder needs a request, protocol, code and message before build, which is why a
     * request URL is set.
     */
    private static Response error(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/care").build())
                .protocol(Protocol.HTTP_1_1).code(400).message("Bad Request")
                .body(ResponseBody.create(body, MediaType.get("application/json")))
                .build();
    }

    @Test
    public void errorResponseGivesTheServersErrorCodeOrUnknown() {
        assertEquals(ErrorCode.INVALID_PARAMETER,
                CareApiException.convert(error("{\"errorCode\":4005,\"errorMessage\":\"bad id\"}")).getErrorCode());
        // An HTML body cannot be read as a JSON error, so the code falls back to UNKNOWN_ERROR.
        assertEquals(ErrorCode.UNKNOWN_ERROR, CareApiException.convert(error("<html>oops</html>")).getErrorCode());
        assertEquals(ErrorCode.NETWORK_ERROR, CareApiException.createNetworkException(null).getErrorCode());
    }
}
