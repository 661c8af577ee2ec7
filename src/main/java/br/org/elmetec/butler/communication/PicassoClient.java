/*
 * Provides one shared Picasso image loader whose downloads go through an OkHttp client that adds
 * account and app headers to every image request. The loader is built on the first call to with()
 * and reused afterwards. The context passed on that first call is the one the loader keeps.
 */
package br.org.elmetec.butler.communication;

import android.content.Context;

import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PicassoClient {
    /**
     * Created lazily by with() and null until the first call.
     */
    private static Picasso mPicasso;

    public static Picasso with(Context context) {
        if (mPicasso == null) {
            mPicasso = buildPicassoLoader(context);
        }
        return mPicasso;
    }

    private static Picasso buildPicassoLoader(Context context) {
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(buildOkHttpClient()))
                .build();
    }

    private static OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        GalaxyLabAuthenticationInterceptor galaxyLabAuthenticationInterceptor =
                new GalaxyLabAuthenticationInterceptor();
        builder.addInterceptor(galaxyLabAuthenticationInterceptor);
        return builder.build();
    }

    /**
     * Runs on each image request, so it reads the token and cached user details at request time. A
     * changed login is picked up without rebuilding the loader.
     */
    private static class GalaxyLabAuthenticationInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = SharedPreferenceManager.getInstance().getToken();
            UserDetails userDetails =
                    SharedPreferenceManager.getInstance().getCachedUserDetails();
            // With no cached user details, the account id header is sent with an empty value.
            String samsungAccountId = "";
            if (userDetails != null) {
                samsungAccountId = userDetails.getSamsungAccountID();
            }
            Request originalRequest = chain.request();
            // addHeader appends, so a same-named header already on the request is kept alongside
            // the new one rather than replaced as header() would do.
            Request newRequest = originalRequest.newBuilder().addHeader("Content-Type",
                    "application/json")
                    .addHeader("Accept", "image/jpeg")
                    .addHeader("TG-Request-Token", "YOUR_GALAXY_LAB_REQUEST_TOKEN")
                    .addHeader("Samsung-Account-Token", token)
                    .addHeader("Samsung-Account-Id", samsungAccountId)
                    .addHeader("SSG-Apk-Version-Code", String.valueOf(90024))
                    .addHeader("User-Agent", "Android")
                    .build();
            return chain.proceed(newRequest);
        }
    }
}
