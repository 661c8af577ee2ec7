package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.Cache;
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.RetrofitAnnotation;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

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
public class OfflineCacheInterceptorTest {

    @Cache(factory = Object.class)
    private interface CachedApi {
    }

    @Test
    public void withoutNetworkOnlyCachedRequestsAreForcedToTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplication(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Annotation[] classAnnotations = chain.request().url().encodedPath().equals("/cached")
                            ? CachedApi.class.getAnnotations() : new Annotation[0];
                    return chain.proceed(chain.request().newBuilder()
                            .tag(RetrofitAnnotation.class, new RetrofitAnnotation(classAnnotations, null))
                            .build());
                })
                .addInterceptor(new OfflineCacheInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();

        client.newCall(new Request.Builder().url("http://localhost/cached").build()).execute().close();
        client.newCall(new Request.Builder().url("http://localhost/fresh").build()).execute().close();

        assertEquals("public, only-if-cached, max-stale=2147483647", sent.get(0).header("Cache-Control"));
        assertNull(sent.get(1).header("Cache-Control"));
    }
}
