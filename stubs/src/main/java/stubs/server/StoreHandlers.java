/*
 * Stand-in for the app store's stub API that the program asks for its own update
 * (vas/stub/stubUpdateCheck.as), and the store's regional address lookup (getCNVasURL.as). The
 * store's versions of apps are what a test publishes (StandInServer.publish); nothing is sold.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StoreHandlers {
    private final String baseUrl;
    /** the version code the store holds for each app id */
    private final Map<String, Integer> published = new ConcurrentHashMap<>();

    StoreHandlers(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    void publish(String appId, int versionCode) {
        published.put(appId, versionCode);
    }

    /** The store's answer for the region: its stub server is this one. */
    void vasUrl(HttpExchange exchange) throws IOException {
        xml(exchange, "<result><serverURL>" + baseUrl.replaceFirst("^https?://", "") + "</serverURL></result>");
    }

    /**
     * resultCode 0: the store holds no such app; 1: the version sent is the latest; 2: the store
     * holds a newer one.
     */
    void updateCheck(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.pairs(exchange.getRequestURI().getRawQuery());
        Integer latest = published.get(query.getOrDefault("appId", ""));
        int sent = Integer.parseInt(query.getOrDefault("versionCode", "0"));
        int resultCode = latest == null ? 0 : latest > sent ? 2 : 1;
        xml(exchange, "<result><appId>" + query.get("appId") + "</appId><resultCode>" + resultCode
                + "</resultCode><versionCode>" + (latest == null ? "" : latest) + "</versionCode></result>");
    }

    private static void xml(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
