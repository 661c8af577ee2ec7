/*
 * Calls DeleteCallback.onResponse directly with a 500 response and checks that the failure lambda
 * runs with an error while the success lambda does not. Plain JUnit is enough because no Android
 * runtime is needed and the Call is a proxy whose methods all return null.
 */
package com.samsung.android.voc.community.privatemessage.threads.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Proxy;

import kotlin.Unit;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Response;

public class PrivateMessageThreadsViewModelTest {
    /** A delete the server answers with an error status is reported to the caller as failed, not as done. */
    @Test
    public void aDeleteTheServerRejectsIsReportedAsFailed() {
        // One-element arrays let the lambdas record results, since captured locals must be
        // effectively final.
        boolean[] succeeded = {false};
        Throwable[] failed = {null};
        PrivateMessageThreadsViewModel.DeleteCallback callback = new PrivateMessageThreadsViewModel.DeleteCallback(
                () -> { succeeded[0] = true; return Unit.INSTANCE; },
                error -> { failed[0] = error; return Unit.INSTANCE; });
        @SuppressWarnings("unchecked")
        Call<Void> call = (Call<Void>) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class}, (proxy, method, args) -> null);

        // Response.error builds a non-successful response with the given status and body.
        callback.onResponse(call, Response.error(500, ResponseBody.create(null, "")));

        assertFalse(succeeded[0]);
        assertNotNull(failed[0]);
    }
}
