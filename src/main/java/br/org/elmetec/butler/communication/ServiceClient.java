/*
 * Builds Retrofit service proxies for four server areas: main API, content, chat and a lab
 * endpoint. Each pairs its own base URL with a header-adding interceptor plus a logging
 * interceptor. Every create method makes a fresh OkHttpClient, installs it on one of the static
 * Retrofit builders and builds under a lock. The interceptors read the stored token on each
 * request. The logging interceptor prints the request, the timing and the response, then rebuilds
 * the response so its body stays readable.
 */
package br.org.elmetec.butler.communication;

import android.os.Build;
import android.text.TextUtils;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceClient {
    /**
     * When the system property voc.server is set, all four base URLs derive from it: a value V
     * yields V + "/" here and V + "/content/", V + "/chat/" and V + "/galaxylab/" below. Otherwise
     * each URL comes from a string resource. These run at class load, so ContextController must
     * already hold a context before ServiceClient is first touched.
     */
    private static final String API_BASE_URL =
            System.getProperty("voc.server") != null ? System.getProperty("voc.server") + "/" : ContextController.getInstance().getContext().getString(R.string.server_address);
    private static final String API_BASE_URL_CONTENT =
            System.getProperty("voc.server") != null ? System.getProperty("voc.server") + "/content/" : ContextController.getInstance().getContext().getString(R.string.content_address);
    private static final String API_BASE_URL_CHAT =
            System.getProperty("voc.server") != null ? System.getProperty("voc.server") + "/chat/" : ContextController.getInstance().getContext().getString(R.string.chat_address);
    private static final String API_BASE_URL_GALAXY_LAB =
            System.getProperty("voc.server") != null ? System.getProperty("voc.server") + "/galaxylab/" : ContextController.getInstance().getContext().getString(R.string.galaxy_lab_address);

    /**
     * Builders are shared statics; each create call overwrites the builder's client before
     * building from it.
     */
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit.Builder builderContentServer =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL_CONTENT)
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit.Builder builderChat =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL_CHAT)
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit.Builder builderGalaxyLab =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL_GALAXY_LAB)
                    .addConverterFactory(GsonConverterFactory.create());

    public static <S> S createServiceWithAuthentication(Class<S> serviceClass) {

        BasicAuthenticationInterceptor basicAuthenticationInterceptor =
                new BasicAuthenticationInterceptor();

        // The main API and chat services use the same interceptor type and differ only in base
        // URL.
        return buildRetrofitConfiguration(serviceClass, builder, basicAuthenticationInterceptor);
    }

    /**
     * The content interceptor differs from the main one only in the name of the request-token
     * header it sends.
     */
    public static <S> S createContentServiceWithAuthentication(Class<S> serviceClass) {

        ContentAuthenticationInterceptor basicAuthenticationInterceptor =
                new ContentAuthenticationInterceptor();

        return buildRetrofitConfiguration(serviceClass, builderContentServer,
                basicAuthenticationInterceptor);
    }

    public static <S> S createChatServiceWithAuthentication(Class<S> serviceClass) {

        BasicAuthenticationInterceptor basicAuthenticationInterceptor =
                new BasicAuthenticationInterceptor();

        return buildRetrofitConfiguration(serviceClass, builderChat, basicAuthenticationInterceptor);
    }

    public static <S> S createGalaxyLabServiceWithAuthentication(Class<S> serviceClass) {

        BasicGalaxyLabAuthenticationInterceptor basicAuthenticationInterceptor =
                new BasicGalaxyLabAuthenticationInterceptor();

        return buildRetrofitConfiguration(serviceClass, builderGalaxyLab,
                basicAuthenticationInterceptor);
    }

    /**
     * Synchronized because client() mutates the shared builder before build(). Without the lock,
     * two concurrent calls on one builder could build with the other call's client and
     * interceptor.
     */
    private static synchronized <S> S buildRetrofitConfiguration(Class<S> serviceClass,
            Retrofit.Builder retrofitBuilder, Interceptor interceptor) {
        OkHttpClient httpClient = buildHttpClient(interceptor);
        Retrofit retrofit = retrofitBuilder.client(httpClient).build();

        return retrofit.create(serviceClass);
    }

    /**
     * The auth interceptor is added first, and OkHttp runs application interceptors in the order
     * added, so logging sees the headers it set. A null interceptor gives a client with logging
     * only.
     */
    private static OkHttpClient buildHttpClient(Interceptor authenticationInterceptor) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        LoggingInterceptor logging = new LoggingInterceptor();
        if (authenticationInterceptor != null) {
            httpClient.addInterceptor(authenticationInterceptor);
        }
        httpClient.addInterceptor(logging);
        return httpClient.build();
    }

    private static class ContentAuthenticationInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The token is read on every request, so a refreshed token is sent without recreating
            // the service.
            String token = SharedPreferenceManager.getInstance().getToken();
            Request original = chain.request();
            String deviceModel;
            // Falls back to an empty device-model value when Build.MODEL is null or empty.
            if (TextUtils.isEmpty(Build.MODEL)) {
                deviceModel = "";
            } else {
                deviceModel = Build.MODEL;
            }

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .header("Accept", "application/json")
                    .header("SSG-Request-Token", "YOUR_SSG_REQUEST_TOKEN")
                    .header("Samsung-Account-Token", token)
                    .header("SSG-Apk-Version-Code", String.valueOf(90024))
                    .header("SSG-Device-Model", deviceModel)
                    .method(original.method(), original.body());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }

    /**
     * Each header() call here replaces any same-named header already on the request. The method
     * and body are carried over unchanged.
     */
    private static class BasicAuthenticationInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = SharedPreferenceManager.getInstance().getToken();
            Request original = chain.request();
            String deviceModel;
            if (TextUtils.isEmpty(Build.MODEL)) {
                deviceModel = "";
            } else {
                deviceModel = Build.MODEL;
            }

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .header("Accept", "application/json")
                    .header("TG-Request-Token", "YOUR_TG_REQUEST_TOKEN")
                    .header("Samsung-Account-Token", token)
                    .header("SSG-Apk-Version-Code", String.valueOf(90024))
                    .header("SSG-Device-Model", deviceModel)
                    .method(original.method(), original.body());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }

    /**
     * Unlike the other two interceptors, this one also sets Content-Type, the account id and
     * User-Agent. With no cached user details, the account id is sent empty.
     */
    private static class BasicGalaxyLabAuthenticationInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = SharedPreferenceManager.getInstance().getToken();
            UserDetails userDetails =
                    SharedPreferenceManager.getInstance().getCachedUserDetails();
            String samsungAccountId = "";
            if (userDetails != null) {
                samsungAccountId = userDetails.getSamsungAccountID();
            }
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .header("TG-Request-Token", "YOUR_GALAXY_LAB_REQUEST_TOKEN")
                    .header("Samsung-Account-Token", token)
                    .header("Samsung-Account-Id", samsungAccountId)
                    .header("SSG-Apk-Version-Code", String.valueOf(90024))
                    .header("User-Agent", "Android")
                    .method(original.method(), original.body());
            Request request = requestBuilder.build();

            return chain.proceed(request);
        }
    }

    private static class LoggingInterceptor implements Interceptor {
        /**
         * Writes the body of a copied request into an okio Buffer and decodes it as UTF-8. Returns
         * an empty string for a request without a body or when writing fails.
         */
        private static String bodyToString(Request request) {
            try {
                Request copy = request.newBuilder().build();
                Buffer buffer = new Buffer();
                if (copy.body() != null) {
                    copy.body().writeTo(buffer);
                    return buffer.readUtf8();
                }
            } catch (final IOException e) {
                return "";
            }

            return "";
        }

        // Formats headers like Headers.toString(), masking the values of token headers
        private static String redactHeaders(Headers headers) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < headers.size(); i++) {
                String name = headers.name(i);
                // The suffix match ignores case, e.g. a header named TG-Request-Token prints as
                // "TG-Request-Token: ***" while Accept keeps its value.
                boolean secret = name.toLowerCase(Locale.ROOT).endsWith("-token");
                sb.append(name).append(": ").append(secret ? "***" : headers.value(i)).append("\n");
            }
            return sb.toString();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            String requestLog =
                    String.format("Sending request %s on %s%n%s", request.url(), chain.connection(),
                            redactHeaders(request.headers()));

            StringBuilder sb = new StringBuilder("request\n");
            // Only POST requests, matched without regard to case, have their body logged.
            if (request.method().compareToIgnoreCase("post") == 0) {
                sb.append("\n").append(requestLog).append("\n").append(bodyToString(request));
            } else {
                sb.append(requestLog);
            }
            LogButler.print(sb.toString());

            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            // Converts the nanoTime difference to milliseconds, e.g. 12,345,678 ns gives
            // 12.345678, printed as 12.3ms.
            double responseTime = (t2 - t1) / 1e6;
            String responseLog =
                    String.format("Received response for %s in %.1fms%n%s", response.request().url(),
                            responseTime, response.headers());

            sb = new StringBuilder();
            // string() reads the whole body into memory and consumes the stream, which is why a
            // new body is built from bodyString on return.
            String bodyString = response.body().string();

            LogButler.print("\nMethod: " + request.method());

            LogButler.print("response only" + "\n" + bodyString);

            sb.append("response\n").append(responseLog).append("\n").append(bodyString);

            LogButler.print(sb.toString());

            // The rebuilt response keeps the original content type, so the Gson converter can
            // still read the body.
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), bodyString))
                    .build();
        }
    }
}
