/*
 * Routes, signs and retries the app's HTTP calls as an OkHttp interceptor. A request can name its
 * server with an "urlname" header, which is stripped and used to swap scheme, host and port.
 * signRequest then rebuilds the form body with token and timestamp fields and replaces the headers
 * with content type, app id and a signature of the body. After the call, the response text is
 * parsed as JSON; code -300 triggers a synchronous token refresh, saves the new token and cookie,
 * and the unsigned request is signed again and sent once more.
 */
package com.samsung.android.voc.club.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.samsung.android.voc.club.bean.login.TokenrefreshBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.http.CommonResponseData;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.SharedPreferencesUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class OkHttpInterceptor extends BaseModel implements Interceptor {
    /**
     * Created on the first intercept call and reused for every later response.
     */
    public Gson gson;
    /**
     * Returns a new request; the one passed in is left as it is. Login and photo-upload requests
     * keep their original body; all others are turned into a POST form with the old fields plus
     * token and timestamp. Every request then gets the same fixed header set.
     */
    public static Request signRequest(Request request, String token) {
        FormBody fromData;
        HttpUrl url = request.url();
        if (!(url.toString().contains("login/index") || url.toString().contains("post/publishPhoto"))) {
            FormBody.Builder builder = new FormBody.Builder();
            // A body that is not a FormBody, or no body at all, is dropped, so the new form holds
            // only token and timestamp.
            if (request.body() instanceof FormBody) {
                fromData = (FormBody) request.body();
                for (int i = 0; i < fromData.size(); i++) {
                    // FormBody.Builder.add encodes its value, so most fields are decoded first to
                    // avoid double encoding, e.g. "a%20b" goes in as "a b". The Content field of
                    // post and vote publishing is passed in its stored encoded form instead.
                    if ((!url.toString().contains("post/publishpost") || !fromData.encodedName(i).equals("Content")) && (!url.toString().contains("post/publishvote") || !fromData.encodedName(i).equals("Content"))) {
                        try {
                            builder.add(fromData.encodedName(i), URLDecoder.decode(fromData.encodedValue(i), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        builder.add(fromData.encodedName(i), fromData.encodedValue(i));
                    }
                }
            }
            // The token field is sent only for a logged-in user, so the token argument is ignored
            // otherwise.
            if (LoginUtils.isLogin()) {
                builder.add("token", token);
            }
            builder.add("timestamp", String.valueOf(System.currentTimeMillis()));
            // post() also switches a GET to POST with the rebuilt form as its body.
            request = request.newBuilder().post(builder.build()).build();
        }
        RequestBody body = request.body();
        // Headers.of below builds from name/value pairs, so each name appears once.
        HashMap hashMap = new HashMap();
        if (request.url().toString().contains("post/publishPhoto")) {
            hashMap.put("Content-Type", "application/json");
        } else {
            hashMap.put("Content-Type", "application/x-www-form-urlencoded");
        }
        hashMap.put("Accept", "application/json;charset=utf-8");
        hashMap.put("appid", LoginUtils.getInstance().getClientUUID());
        // The signature covers the final body text, so it must be taken after token and timestamp
        // are added.
        hashMap.put("signature", HttpManager.encrypt(StringUtil.bodyToString(body)));
        // headers() replaces every header the request had, including any set by the caller.
        return request.newBuilder().headers(Headers.of(hashMap)).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetworkUtils.isNetworkAvailable(ContextProvider.context);
        HttpUrl url = request.url();
        Request.Builder newBuilder = request.newBuilder();
        List<String> headers = request.headers("urlname");
        // Only the first "urlname" value is used, and the header is removed so it never reaches
        // the server.
        if (headers != null && headers.size() > 0) {
            newBuilder.removeHeader("urlname");
            String urlName = headers.get(0);
            // V1 is the fallback, so an unknown name such as "V3" still routes to the V1 server.
            HttpUrl baseUrl = HttpUrl.parse(CommonConfig.BASE_URL_V1);
            if ("V1".equals(urlName)) {
                baseUrl = HttpUrl.parse(CommonConfig.BASE_URL_V1);
            } else if ("V2".equals(urlName)) {
                baseUrl = HttpUrl.parse(CommonConfig.BASE_URL_V2);
            }
            if (baseUrl != null) {
                HttpUrl newUrl = url.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
                // String.replace swaps every "v1" in the whole URL, e.g. "/v1/post/list" becomes
                // "/v2/post/list", including any "v1" in query values.
                if (newUrl.toString().indexOf("v1") != -1) {
                    request = newBuilder.url(new URL(newUrl.toString().replace("v1", "v2"))).build();
                } else {
                    request = newBuilder.url(newUrl).build();
                }
            }
        }
        Request signedRequest = signRequest(request, LoginUtils.getUserToken(ContextProvider.context));
        Response response = chain.proceed(signedRequest);
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        // Buffers the entire body; reading from a clone leaves the original buffer unread, so the
        // caller can still consume the body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = StandardCharsets.UTF_8;
        MediaType type = body.contentType();
        // The charset from Content-Type wins; without one, UTF-8 is used.
        if (type != null) {
            charset = type.charset(charset);
        }
        String responseString = buffer.clone().readString(charset);
        KLog.printLog("okHttp", 2, "response: " + responseString);
        if (this.gson == null) {
            this.gson = new Gson();
        }
        ResponseData responseData = null;
        // A body that is not JSON leaves responseData null and the response is returned untouched.
        try {
            responseData = this.gson.fromJson(responseString, ResponseData.class);
        } catch (JsonParseException e) {
            KLog.printLog("okHttp", 2, "response is not json");
        }
        // -300 is the server code that triggers the token refresh and retry below.
        if (responseData != null && responseData.getCode() == -300) {
            KLog.printLog("okHttp", 2, "自动刷新Token,然后重新请求数据");
            String newToken;
            // Refreshes through this interceptor run one at a time, and each reads the token
            // currently stored.
            synchronized (this) {
                String token = LoginUtils.getUserToken(ContextProvider.context);
                newToken = null;
                if (StringUtils.isNotEmpty(token)) {
                    // execute() blocks this thread until the refresh call returns.
                    CommonResponseData datas = (ResponseData) getApiService().Tokenrefresh(token).execute().body();
                    String cookie;
                    if (datas != null && datas.getData() != null) {
                        newToken = ((TokenrefreshBean) datas.getData()).getToken().getToken();
                        cookie = ((TokenrefreshBean) datas.getData()).getCooike();
                    } else {
                        cookie = null;
                    }
                    // Token and cookie are stored only when a non-empty token came back; otherwise
                    // the old values remain.
                    if (StringUtils.isNotEmpty(newToken)) {
                        SharedPreferencesUtils.remove(ContextProvider.context, "user_info", "user_token");
                        SharedPreferencesUtils.putString(ContextProvider.context, "user_info", "user_token", newToken);
                        SharedPreferencesUtils.remove(ContextProvider.context, "user_info", "user_cookie");
                        SharedPreferencesUtils.putString(ContextProvider.context, "user_info", "user_cookie", cookie);
                        RxBus.getDefault().post("sendMsgSuccess");
                    }
                }
            }
            // Re-signs the unsigned request so token and timestamp are not added twice. When a token
            // can be sent, the first response is replaced by the retry's.
            if (newToken != null || !LoginUtils.isLogin()) {
                // The first response is closed before the chain is called again, freeing its
                // connection.
                response.close();
                response = chain.proceed(signRequest(request, newToken));
            }
        }
        return response;
    }
}
