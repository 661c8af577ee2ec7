package com.samsung.android.voc.gethelp.common.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class CoroutineLifecycleCallAdapterFactoryTest {

    interface EchoApi {
        @GET("/echo")
        CoroutineLifecycleCall<String> echo();
    }

    @Test
    public void serviceMethodReturnsACallThatDeliversTheAnswer() throws Exception {
        // the server answers with the path it was asked for
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(chain.request().url().encodedPath(), MediaType.get("text/plain")))
                        .build())
                .build();
        EchoApi api = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(client)
                .callbackExecutor(Runnable::run)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(new CoroutineLifecycleCallAdapterFactory(true))
                .build()
                .create(EchoApi.class);

        CountDownLatch done = new CountDownLatch(1);
        String[] got = new String[1];
        api.echo().enqueue(new CoroutineLifecycleCallback<String>() {
            @Override
            public void onSuccess(int statusCode, retrofit2.Response<String> response) {
                got[0] = statusCode + " " + response.body();
                done.countDown();
            }

            @Override
            public void onFail(int statusCode, Throwable throwable) {
                got[0] = "fail " + throwable;
                done.countDown();
            }
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("200 /echo", got[0]);
    }
}
