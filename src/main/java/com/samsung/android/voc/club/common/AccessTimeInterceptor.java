/*
 * OkHttp interceptor that times each request's trip through the rest of the chain. For URLs
 * containing the API prefix, it reports the duration to Umeng analytics under one event name,
 * keyed by a seconds bucket. The request and response pass through unchanged.
 */
package com.samsung.android.voc.club.common;

import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.DateUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccessTimeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url() + "";
        // nanoTime is monotonic, so wall-clock changes during the call cannot distort the measured
        // span.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        long consumeTime = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
        if (url.contains("https://api.clubportal.example/")) {
            HashMap<String, String> map = new HashMap<>();
            String prefixUrl = "https://api.clubportal.example/";
            // A 350 ms call to the prefix plus v1/x gives the title "[v1/x][350ms][date]", with
            // the date in minute precision.
            String title = "[" + url.replace(prefixUrl, "") + "]["
                    + consumeTime + "ms]["
                    + DateUtil.getFormatDateStr(System.currentTimeMillis(),"yyyy-MM-dd HH:mm")
                    + "]";
            if (consumeTime < 10000) {
                // Whole seconds plus one: 350 ms gives 0+1 = "1s", 1000 ms gives "2s" and 9999 ms
                // gives "10s".
                map.put(consumeTime / 1000 + 1 + "s", title);
            } else {
                map.put("more_than_10s", title);
            }
            MobclickAgent.onEvent(ClubController.getContext(), "app.smsng.interface.accesstime", map);
        }
        return response;
    }
}
