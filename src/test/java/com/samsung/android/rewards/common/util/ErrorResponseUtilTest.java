/*
 * Checks that two error helpers turn a Retrofit HttpException into an ErrorResponse by parsing its
 * JSON error body. Response.error builds the 400 response without any network. The first helper is
 * also given an exception that carries no HTTP response, and it must fall back to the error code
 * common.
 */
package com.samsung.android.rewards.common.util;

import static org.junit.Assert.assertEquals;

import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.utils.RewardsErrorResponseUtilsKt;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ErrorResponseUtilTest {

    @Test
    public void serverErrorBodyBecomesTheErrorResponse() {
        // The body's errorCode and errorMessage keys are the values the parsed ErrorResponse is
        // expected to carry.
        Response<Object> response = Response.error(400, ResponseBody.create(
                "{\"errorCode\":\"RWD4001\",\"errorMessage\":\"invalid request\"}",
                MediaType.get("application/json")));

        ErrorResponse error = ErrorResponseUtilKt.handleErrorResponse(new HttpException(response));
        assertEquals("RWD4001", error.errorCode);
        assertEquals("invalid request", error.getErrorMessage());

        // An exception with no HTTP response behind it is expected to give the generic code
        // common.
        ErrorResponse fallback = ErrorResponseUtilKt.handleErrorResponse(new IllegalStateException());
        assertEquals("common", fallback.errorCode);
    }

    @Test
    public void serverErrorBodyBecomesTheRewardsErrorResponse() {
        // Each test builds its own response because an OkHttp response body can be read only once.
        Response<Object> response = Response.error(400, ResponseBody.create(
                "{\"errorCode\":\"RWD4001\",\"errorMessage\":\"invalid request\"}",
                MediaType.get("application/json")));

        ErrorResponse error = RewardsErrorResponseUtilsKt.handleErrorResponse(new HttpException(response));
        assertEquals("RWD4001", error.errorCode);
        assertEquals("invalid request", error.getErrorMessage());
    }
}
