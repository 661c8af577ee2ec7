/*
 * An OkHttp interceptor that rewrites every outgoing request before it is sent. It picks the host
 * and API version from a "urlname" header, rebuilds form bodies with token, timestamp and optional
 * beta fields, and replaces the headers with a signed set. For two home-feed endpoints it also
 * keeps a disk cache, keyed by URL plus request body, that stores each response as one delimited
 * string and is returned when the device is offline. Responses are read into memory and parsed as
 * ResponseData, and a -300 code triggers a blocking token refresh and one retry. Order matters:
 * addVersionName runs before addParam, and addParam ends in addHeaders, so the signature covers
 * the final body.
 */
package com.samsung.android.voc.club.common.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.TokenrefreshBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.DiskLruCacheHelper;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.NetworkUtils;
import com.samsung.android.voc.club.common.PostErrorLogToYouMengUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Extends BaseModel for getApiService, which getNewToken uses to call the refresh endpoint. One
 * instance can serve many requests at once; the only shared mutable state is the lazily created
 * gson field and the disk cache.
 */
public class PostCacheInterceptor extends BaseModel implements Interceptor {
    /**
     * Field positions in the serialized cache record. createCache writes them and
     * combineCacheToResponse reads them back by the same index, so both must keep the same
     * numbering.
     */
    private final int REQUEST_URL = 0;
    private final int REQUEST_METHOD = 1;
    private final int REQUESTCONTENTTYPE = 2;


    private final int PROTOCAL = 3;
    private final int CODE = 4;
    private final int MESSAGE = 5;
    private final int REPONSE_BODY = 6;
    private final int MEDIA_TYPE = 7;
    private final int SETN_REQUEST_AT_MILLIS = 8;
    private final int RECEIVE_REPONSE_AT_MILLIS = 9;
    /**
     * Number of fields in a record. It is both the array size and the join loop bound in
     * createCache, so it must stay one past the highest index.
     */
    private final int CACHE_LENGTH = 10;
    /**
     * May be null. The lookup and the initial store check it before use; a null cache just means
     * every cached endpoint goes to the network.
     */
    final DiskLruCacheHelper cache;
    /**
     * Created on the first response that reaches the parsing step. parseGsonOrDefaultResponseData
     * relies on it being set before it is called, which both branches of intercept do.
     */
    private Gson gson;

    public PostCacheInterceptor(DiskLruCacheHelper cache) {
        this.cache = cache;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取request
        Request request = chain.request();

        // Captured from the request as the caller built it, before any host or version rewrite, so
        // timing and error reports use the caller's URL.
        String requestUrl = "" + request.url();
        // Non-cached path: rewrite, send, report timing, check for an expired token and maybe
        // retry, then return the live response.
        if (!isNeedCache(chain.request().url().toString())) {
            request = addVersionName(request);
            Request request1 = addParam(request, LoginUtils.getUserToken(ClubController.getContext()));
            // nanoTime is monotonic, so the elapsed time is not affected by wall-clock changes;
            // the send time shown in the report uses currentTimeMillis instead.
            long init = System.nanoTime();
            Response response = chain.proceed(request1);
            long timeTaken = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - init);
            // Only calls under the club API prefix are timed. The prefix is stripped so the report
            // carries just the path and query.
            if (requestUrl.contains("https://api.club.example/")) {
                HashMap map = new HashMap();
                String requestparmas = requestUrl.replace("https://api.club.example/", "");
                String sendTiem = DateUtil.getFormatDateStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                String requestUrlTime = "[" + requestparmas + "][" + timeTaken + "ms][" + sendTiem + "]";
                // Rounds up into one-second buckets. For example, 2500 ms gives 2500/1000 = 2,
                // plus 1, so "3s"; 999 ms gives "1s"; 9999 ms gives "10s"; 10000 ms or more goes
                // to "more_than_10s".
                if(timeTaken < 10*1000){
                    map.put((timeTaken/1000 +1 )+ "s", requestUrlTime);
                } else {
                    map.put("more_than_10s", requestUrlTime);
                }
                MobclickAgent.onEvent(ClubController.getContext(), "app.smsng.interface.accesstime", map);
            }
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer. Reading
            // from a clone at the next steps leaves that buffer intact, so the caller can still
            // read the body.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = StringUtils.UTF8;
            MediaType contentType = responseBody.contentType();
            // Falls back to UTF-8 unless the response's content type names a charset.
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String response1 = buffer.clone().readString(charset);

            KLog.d("PostCacheInterceptor", "response: " + response1);
            if (gson == null) {
                gson = new Gson();
            }
            // A body that is not valid JSON gives a default object with code 0, so it never
            // triggers a refresh.
            ResponseData responseData = parseGsonOrDefaultResponseData(response1);
            // isTokenExpired returns true only for -300. For -200 it can also sign the user out
            // locally as a side effect.
            if (responseData != null && isTokenExpired(responseData.getCode(), responseData.getError())) {
                KLog.d("PostCacheInterceptor", "自动刷新Token,然后重新请求数据");
                String newToken = getNewToken();
                // The retry is built from the version-rewritten request, not from the
                // already-signed one. addParam therefore rebuilds the form and signature with the
                // new token; if the refresh gave null, no token field is added. The old response
                // is closed to release its connection before the second call.
                Request request2 = addParam(request, newToken);
                response.close();
                response = chain.proceed(request2);
            }
            // Gets the text of the first response, even when a retry replaced the returned
            // response.
            PostErrorLogToYouMengUtils.postError(requestUrl, response1);
            return response;
        }
        // The key comes from the untouched request. Because the timestamp is added only later by
        // addParam, repeated calls with the same arguments map to the same key.
        String key = createKey(chain.request());
        KLog.d("cache key: " + key);
        String cacheRes = null;
        if (cache != null && key != null) {
            cacheRes = this.cache.getAsString(key);
        }
        Response cacheResponse = null;
        // A missing or empty entry leaves cacheResponse null, so the network path runs and then
        // creates the entry.
        if (!TextUtils.isEmpty(cacheRes)) {
            KLog.d("cacheRes: " + cacheRes);
            cacheResponse = combineCacheToResponse(cacheRes);
        }

        // Offline with a cached copy returns it at once. Offline without one falls through and
        // still tries the network.
        if (!NetworkUtils.isConnected() || !NetworkUtils.isNetSystemUsable(ClubController.getContext())) {
            KLog.d("no network connected jujge cache available");
            if (cacheResponse != null) {
                KLog.d("no network connected, return cache： " + cacheResponse);
                return cacheResponse;
            }
        }

        request = addVersionName(request);
        KLog.d("waiting for network response...");
        Request request2 = addParam(request, LoginUtils.getUserToken(ClubController.getContext()));
        Response networkResponse = null;
        // If the first attempt throws, the cached body is closed and the request is sent once
        // more. An exception from that second attempt propagates to the caller.
        try {
            networkResponse = chain.proceed(request2);
        } catch (Throwable e) {
            KLog.d("close cache response...");
            if (cacheResponse != null) {
                if (HttpHeaders.hasBody(cacheResponse)) {
                    Util.closeQuietly(cacheResponse.body());
                }
            }
            return chain.proceed(request2);
        }
        // Handles a null result from the chain the same way as the exception above: close the
        // cached body and send again.
        if (networkResponse == null) {
            KLog.d("close cache response...");
            if (cacheResponse != null) {
                if (HttpHeaders.hasBody(cacheResponse)) {
                    Util.closeQuietly(cacheResponse.body());
                }
            }
            return chain.proceed(request2);
        }
        KLog.d("prepare update cache response...");
        ResponseBody responseBody = networkResponse.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = StringUtils.UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        String response1 = buffer.clone().readString(charset);


        KLog.d("PostCacheInterceptor", "response: " + response1);
        if (gson == null) {
            gson = new Gson();
        }
        // Same expiry check and single retry as the non-cached path. Only the response from the
        // retry is cached and returned.
        ResponseData responseData = parseGsonOrDefaultResponseData(response1);
        if (responseData != null && isTokenExpired(responseData.getCode(), responseData.getError())) {
            KLog.d("PostCacheInterceptor", "自动刷新Token,然后重新请求数据");
            String newToken = getNewToken();
            Request request22 = addParam(request, newToken);
            networkResponse.close();
            networkResponse = chain.proceed(request22);
        }

        // Refresh path when an entry already exists. The response is re-attached to a GET copy of
        // the request for storage, so the record's method field is GET. Because a GET has no body,
        // the request content type falls back to the form default in createCache.
        if (cacheResponse != null) {
            Request request1 = new Request.Builder().method("GET", null).url(request2.url())
                    .headers(request2.headers()).tag(request2.tag()).build();
            // newBuilder keeps the same body object. createCache reads it through a buffer clone,
            // so the networkResponse returned below remains fully readable.
            Response networkResponse1 = networkResponse.newBuilder().request(request1).build();
            KLog.d("update cache response");
            if (key != null) {
                this.cache.put(key, createCache(networkResponse1));
            }
            if (HttpHeaders.hasBody(cacheResponse)) {
                Util.closeQuietly(cacheResponse.body());
            }
            // Returns the original networkResponse, whose request is the real signed POST, not the
            // GET copy made for the cache.
            return networkResponse;
        }
        Request request1 = new Request.Builder().method("GET", null).url(request2.url())
                .headers(request2.headers()).tag(request2.tag()).build();
        Response networkResponse1 = networkResponse.newBuilder().request(request1).build();

        KLog.d("init cache response");
        // First-time store, done only when the response has a body. Failures while writing are
        // logged and swallowed, so a cache problem never fails the request.
        if (cache != null) {
            KLog.d("url: " + request2.url().toString());
            if (HttpHeaders.hasBody(networkResponse1)) {
                try {
                    KLog.d("chain request url: " + networkResponse1.request().url());
                    if (key != null) {
                        this.cache.put(key, createCache(networkResponse1));
                        KLog.d("put cache response key: " + key);
                    }
                } catch (Exception e) {
                    KLog.d("put cache exception: " + e);
                } finally {
                    if (cacheResponse != null) {
                        if (HttpHeaders.hasBody(cacheResponse)) {
                            Util.closeQuietly(cacheResponse.body());
                        }
                    }
                }
            }
        }
        return networkResponse;
    }

    /**
     * Moves the request onto the base URL named by its "urlname" header and swaps the API version in the path.
     */
    private Request addVersionName(Request request) throws IOException {
        HttpUrl url = request.url();
        Request.Builder builder = request.newBuilder();
        List<String> urlNames = request.headers("urlname");
        // Without the header the request is returned unchanged. With it, the header is removed so
        // it never reaches the server.
        if (urlNames != null && urlNames.size() > 0) {
            builder.removeHeader("urlname");
            String urlName = urlNames.get(0);
            HttpUrl baseUrl;
            if ("V1".equals(urlName)) {
                baseUrl = HttpUrl.parse(CommonConfig.BASE_URL_V1);
            } else if ("V2".equals(urlName)) {
                baseUrl = HttpUrl.parse(CommonConfig.BASE_URL_V2);
            } else if ("V3".equals(urlName)) {
                baseUrl = HttpUrl.parse(CommonConfig.BASE_URL_V3);
            } else if ("V4".equals(urlName)) {
                baseUrl = HttpUrl.parse(CommonConfig.BASE_URL_V4);
            } else {
                baseUrl = null;
            }
            // Only scheme, host and port come from the base URL. The request's own path and query
            // are kept as they are.
            HttpUrl newUrl = url.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
            // The check is on the base URL text, and replace changes every "v1" in the whole URL.
            // For example, with a base containing "v2", ".../v1/home/list" becomes
            // ".../v2/home/list". The checks run in the order v2, v3, v4.
            if (baseUrl.toString().contains("v2")) {
                String versionUrl = newUrl.toString().replace("v1", "v2");
                request = builder.url(new URL(versionUrl)).build();
            } else if (baseUrl.toString().contains("v3")) {
                String versionUrl = newUrl.toString().replace("v1", "v3");
                request = builder.url(new URL(versionUrl)).build();
            } else if (baseUrl.toString().contains("v4")) {
                String versionUrl = newUrl.toString().replace("v1", "v4");
                request = builder.url(new URL(versionUrl)).build();
            } else {
                // A base without v2, v3 or v4 in its text keeps the original path, version
                // included.
                request = builder.url(newUrl).build();
            }
        }
        return request;
    }

    /**
     * Only JsonSyntaxException is caught and turned into a default object: code 0, status true,
     * the parser message as error, and an empty list as data. Callers also guard against a null
     * result.
     */
    private ResponseData parseGsonOrDefaultResponseData(String response1) {
        ResponseData responseData;
        try {
            responseData = gson.fromJson(response1, ResponseData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            responseData = new ResponseData();
            responseData.setCode(0);
            responseData.setStatus(true);
            responseData.setError(e.getMessage());
            responseData.setData(Collections.EMPTY_LIST);
        }
        return responseData;
    }

    /**
     * The key is the full URL, an "&", then the body written out as text. For example, a form with
     * page=1 gives "<url>&page=1".
     */
    private String createKey(Request request) {
        RequestBody requestBody = request.body();
        Charset charset = Charset.forName("UTF-8");
        String requestUrl = request.url().toString();
        StringBuilder key = new StringBuilder();
        key.append(requestUrl + "&");


        // The body's declared charset is used when present, otherwise UTF-8.
        MediaType contentType = requestBody.contentType();
        if (contentType != null && contentType.charset() != null) {
            charset = contentType.charset();
        }
        Buffer buffer = new okio.Buffer();
        try {
            // If writing the body fails, the error is logged and the key is only the URL plus "&".
            requestBody.writeTo(buffer);
            String requestBodyString = buffer.readString(charset);
            key.append(requestBodyString);
        } catch (Exception e) {
            KLog.d("read request error: " + e);
        } finally {
            buffer.close();
        }
        // A null key turns off both lookup and storage for that request, since each of them checks
        // the key.
        if (requestUrl.startsWith("com.samsung.android.vocyour own url")) {
            return null;
        }
        return key.toString();
    }

    /**
     * Only URLs containing one of these two endpoint paths use the cache; every other request
     * takes the plain path in intercept.
     */
    private boolean isNeedCache(String url) {
        return url.contains("home/getrecommendlist") || url.contains("home/getindexdatanew");
    }


    /**
     * Splits a record from createCache back into its fields. String.split drops the trailing empty
     * piece left by the final delimiter. No headers are stored, so the rebuilt response has none.
     */
    private Response combineCacheToResponse(String cacheRes) {
        String keys[] = cacheRes.split("&#&#");
        if (keys != null && keys.length > 0) {
            Request request = new Request.Builder().url(keys[REQUEST_URL]).method(
                    keys[REQUEST_METHOD], null)
                    .build();
            Response.Builder response = new Response.Builder();

            try {
                // Protocol.get parses the text that Protocol.toString wrote in createCache, such
                // as "http/1.1".
                response.protocol(Protocol.get(keys[PROTOCAL]));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The body is rebuilt from the stored text with the stored media type. Code and
            // timestamps are parsed back from their decimal strings.
            response.message(keys[MESSAGE]).code(Integer.valueOf(keys[CODE])).
                    request(request).receivedResponseAtMillis(Long.valueOf(keys[RECEIVE_REPONSE_AT_MILLIS]))
                    .sentRequestAtMillis(Long.valueOf(keys[SETN_REQUEST_AT_MILLIS])).body(ResponseBody.create
                    (MediaType.parse(keys[MEDIA_TYPE]), keys[REPONSE_BODY]));

            return response.build();
        }

        return null;
    }

    /**
     * Writes the fields in index order, each followed by "&#&#". For example:
     * "<url>&#&#GET&#&#<type>&#&#http/1.1&#&#200&#&#OK&#&#...". If the response has no body, that
     * slot stays null.
     */
    private String createCache(Response response) {
        String cache[] = new String[CACHE_LENGTH];
        cache[REQUEST_URL] = response.request().url().toString();
        cache[REQUEST_METHOD] = response.request().method();
        // Without a request body or content type, the form-encoded type is stored instead; the
        // same fallback is used for the response media type below.
        if (response.request().body() != null && response.request().body().contentType() != null) {
            cache[REQUESTCONTENTTYPE] = response.request().body().contentType().toString();
        } else {
            cache[REQUESTCONTENTTYPE] = "application/x-www-form-urlencoded";
        }
        cache[PROTOCAL] = response.protocol().toString();
        cache[CODE] = response.code() + "";
        cache[MESSAGE] = response.message();
        if (response.body() != null && response.body().contentType() != null) {
            cache[MEDIA_TYPE] = response.body().contentType().toString();
        } else {
            cache[MEDIA_TYPE] = "application/x-www-form-urlencoded";
        }
        cache[SETN_REQUEST_AT_MILLIS] = response.sentRequestAtMillis() + "";
        cache[RECEIVE_REPONSE_AT_MILLIS] = response.receivedResponseAtMillis() + "";
        if (HttpHeaders.hasBody(response)) {
            BufferedSource source = response.body().source();
            try {
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = response.body().contentType().charset();
                if (charset == null) {
                    charset = Charset.forName("UTF-8");
                }
                // Reading from a clone leaves the buffered body in place, so the response passed
                // in can still be read afterwards.
                cache[REPONSE_BODY] = buffer.clone().readString(charset);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String value = "";
        for (int i = 0; i < CACHE_LENGTH; i++) {
            value += cache[i] + "&#&#";
        }
        return value;
    }

    /**
     * 添加参数
     *
     * @param oldRequest old Request
     */
    private Request addParam(Request oldRequest, String token) {

        HttpUrl url = oldRequest.url();
        // These four endpoints keep their original body, such as JSON or multipart uploads. They
        // only get the signed headers and never a token or timestamp.
        if (url.toString().contains("login/index") || url.toString().contains("post/publishPhoto") || url.toString().contains("post/updatephotodraft")
                || url.toString().contains("imagecode/validateclicks")) {
            return addHeaders(oldRequest);
        }

        // Every other request gets a newly built form. A body that is not a FormBody is not
        // copied, so it is replaced by a form holding only the fields added below.
        FormBody.Builder builder = new FormBody.Builder();
        boolean ownToken = false;
        if (oldRequest.body() instanceof FormBody) {
            FormBody body = (FormBody) oldRequest.body();
            for (int i = 0; i < body.size(); i++) {
                // Records whether the caller already sent a token, so the token added later does
                // not duplicate it.
                ownToken |= body.encodedName(i).equals("token");
                // For these endpoint and field pairs, the still-encoded value is passed to add,
                // which encodes it again, so these fields go out encoded twice. Every other field
                // is decoded first and so is encoded once.
                if ((url.toString().contains("post/publishpost") && body.encodedName(i).equals("Content")) ||
                        (url.toString().contains("zme/publishpost") && body.encodedName(i).equals("Content")) ||
                        (url.toString().contains("zme/updatepost") && body.encodedName(i).equals("Content")) ||
                        (url.toString().contains("post/publishvote") && body.encodedName(i).equals("Content")) ||
                        (url.toString().contains("v1/post/publishpost") && body.encodedName(i).equals("Title")) ||
                        (url.toString().contains("post/publishvote") && body.encodedName(i).equals("Title")) ||
                        (url.toString().contains("post/publishvote") && body.encodedName(i).equals("OptionList")) ||
                        (url.toString().contains("post/publishlive") && body.encodedName(i).equals("Title")) ||
                        (url.toString().contains("post/publishlive") && body.encodedName(i).equals("MobileTitle")) ||
                        (url.toString().contains("post/publishlive") && body.encodedName(i).equals("ShareTitle")) ||
                        (url.toString().contains("post/publishlive") && body.encodedName(i).equals("ShareContent")) ||
                        (url.toString().contains("post/publishlive") && body.encodedName(i).equals("PcVideo")) ||
                        (url.toString().contains("post/publishlive") && body.encodedName(i).equals("MobileVideo")) ||
                        (url.toString().contains("v1/post/subreply") && body.encodedName(i).equals("Content")) ||
                        (url.toString().contains("mygalaxy/updatesignature") && body.encodedName(i).equals("text")) ||
                        (url.toString().contains("mygalaxy/sendmessage") && body.encodedName(i).equals("Message")) ||
                        (url.toString().contains("post/updatepostdraft") && body.encodedName(i).equals("Content")) ||
                        (url.toString().contains("post/updatepostdraft") && body.encodedName(i).equals("Title")) ||
                        (url.toString().contains("post/updatevotedraft") && body.encodedName(i).equals("Content")) ||
                        (url.toString().contains("post/updatevotedraft") && body.encodedName(i).equals("Title")) ||
                        (url.toString().contains("post/updatevotedraft") && body.encodedName(i).equals("OptionList")) ||
                        (url.toString().contains("post/updatephotodraft") && body.encodedName(i).equals("Content"))) {
                    builder.add(body.encodedName(i), body.encodedValue(i));
                } else {
                    try {
                        builder.add(body.encodedName(i), URLDecoder.decode(body.encodedValue(i), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The token is added only for a logged-in user with a non-null token, to a form that names
        // none (a new sign-in's policy time names its new one). The timestamp is always added,
        // which makes every body unique.
        if (LoginUtils.isLogin() && token != null && !ownToken) {
            builder.add("token", token);
        }
        builder.add("timestamp", String.valueOf(System.currentTimeMillis()));

        // On OS beta builds, domain and product are added whenever the beta config and its
        // community section exist. Each is sent as an empty string when its value is missing.
        if (LoginUtils.isOSBeta()) {
            OsBetaData osBetaData = ConfigurationDataManager.getInstance().getBetaData();
            String domain = null;
            if (osBetaData != null&&osBetaData.getCommunity()!=null) {
                if(osBetaData.getCommunity().khoros()!= null){
                    domain = osBetaData.getCommunity().khoros().tlcId();
                }

                Log.e("PostCacheInterceptor", "osBetaData domain: " + domain);
                if (domain != null) {
                    builder.add("domain", domain);
                } else {
                    builder.add("domain", "");
                    Log.e("PostCacheInterceptor", "domain-------------------------------null");
                }
                if(DeviceInfo.getAndroidVersion()!= null){
                    builder.add("product", DeviceInfo.getAndroidVersion());
                } else {
                    builder.add("product", "");
                }

            }
        }
        // post() also sets the method to POST, so any request that reaches this line is sent as a
        // POST.
        oldRequest = oldRequest.newBuilder().post(builder.build()).build();

        // Headers are added last so the signature covers the final form, including the token and
        // timestamp.
        return addHeaders(oldRequest);
    }

    /**
     * 添加头部参数
     */
    private Request addHeaders(Request request) {
        RequestBody body = request.body();
        // headers() below replaces the whole header set, so any header the caller set is dropped,
        // apart from the Content-Type chosen here.
        Map<String, String> header = new HashMap<>();

        HttpUrl url = request.url();
        if (url.toString().contains("post/publishPhoto") || url.toString().contains("post/updatephotodraft")) {
            header.put("Content-Type", "application/json");
        } else {
            header.put("Content-Type", "application/x-www-form-urlencoded");
        }
        header.put("Accept", "application/json;charset=utf-8");
        header.put("appid", LoginUtils.getInstance().getClientUUID());
        // The signature is derived from the final body's text. Any later change to the body would
        // make it stale.
        String values = StringUtil.bodyToString(body);
        String encrypt = HttpManager.encrypt(values);
        header.put("signature", encrypt);
        header.put("appversion", "" + CommonData.getVersionCode());
        String brand = PlatformUtils.isSamsungDevice() ? "samsung" : "other";
        header.put("brand", brand);
        header.put("osversion", Build.VERSION.RELEASE);

        Headers headers = Headers.of(header);
        return request.newBuilder().headers(headers).build();
    }


    /**
     * Returns true only for -300, which makes the caller refresh and retry. For -200 with exactly
     * the message "The token is error.", it clears the stored token and user, resets the sign-in
     * button to its signed-out look, reports the error and returns false, so no retry happens.
     */
    private boolean isTokenExpired(int code, String msg) {
        if (code == -300) {
            Log.e("PostCacheInterceptor", "token is Timeout");
            return true;
        } else if (code == -200) {
            if (msg.equals("The token is error.")) {
                //清除本地缓存数据
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token");
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_info_bean");
                LoginUtils.setmUserBean(null);
                SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                MobclickAgent.reportError(ClubController.getContext(), "The token is error.");
                Log.e("PostCacheInterceptor", "The token is error.");
            }
        }
        return false;
    }

    /**
     * 通过newToken来刷新Token过期
     */
    private synchronized String getNewToken() throws IOException {
        String token = LoginUtils.getUserToken(ClubController.getContext());
        String newToken = null;
        if (com.samsung.android.voc.club.utils.StringUtils.isNotEmpty(token)) {
            retrofit2.Call<ResponseData<TokenrefreshBean>> call = getApiService().Tokenrefresh(token);
            ResponseData<TokenrefreshBean> body = call.execute().body();
            if (body != null && body.getData() != null) {
                newToken = body.getData().getToken().getToken();
                tryRefreshAccountToken(newToken, body.getData().getCooike());
            }
        }
        return newToken;
    }

    /**
     * Saves the token and cookie only for a non-empty token, replacing the old values. It then
     * posts "sendMsgSuccess" on RxBus so subscribers can react to the new session.
     */
    private void tryRefreshAccountToken(String token, String cookie) {
        if (com.samsung.android.voc.club.utils.StringUtils.isNotEmpty(token)) {
            SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token");
            SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_token", token);
            SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_cookie");
            SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_cookie", cookie);
            RxBus.getDefault().post("sendMsgSuccess");
        }
    }
}
