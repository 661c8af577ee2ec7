/*
 * The constructor sets up the shared HybirdHttpUtils OkHttp client on first use and reuses it on
 * every later construction. The client is derived from OkHttp3Utils' client, with redirects turned
 * off, a 45-second connect timeout, 20-second read and write timeouts and its own cookie jar.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import com.samsung.android.voc.club.utils.OkHttp3Utils;

import java.util.concurrent.TimeUnit;

public class HybirdWebActivityModel {
    public HybirdWebActivityModel() {
        // Build the shared client only once (double-checked locking)
        if (HybirdHttpUtils.sOkHttpClient == null) {
            synchronized (HybirdHttpUtils.class) {
                if (HybirdHttpUtils.sOkHttpClient == null) {
                    // newBuilder keeps the base client's connection pool and dispatcher and
                    // overrides only these settings, so redirect responses come back to the caller
                    // without being followed.
                    HybirdHttpUtils.sOkHttpClient = OkHttp3Utils.getOkHttpClient().newBuilder()
                            .followRedirects(false)
                            .followSslRedirects(false)
                            .connectTimeout(45, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .cookieJar(new HybirdHttpUtils.SimpleCookieJar())
                            .build();
                }
            }
        }
    }


}
