/*
 * Stand-in for the app store's stub API that the program asks for its own update
 * (vas/stub/stubUpdateCheck.as), and the store's regional address lookup (getCNVasURL.as). The
 * store's versions of apps are what a test publishes (StandInServer.publish); nothing is sold. The
 * store's lists of a content category's products and of themes (product/getContentCategoryProductList.as,
 * product/m1ContentList.as) are data.json's store.categories and store.themes.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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

    /** the products of each content category and the themes (data.json's store), to list */
    private final JsonObject categories;
    private final JsonArray themes;

    StoreHandlers(String baseUrl, JsonObject seed) {
        this.baseUrl = baseUrl;
        this.categories = seed != null && seed.has("categories") ? seed.getAsJsonObject("categories") : new JsonObject();
        this.themes = seed != null && seed.has("themes") ? seed.getAsJsonArray("themes") : new JsonArray();
    }

    /** product/getContentCategoryProductList.as: the category's products, from startNum to endNum. */
    void productList(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.pairs(exchange.getRequestURI().getRawQuery());
        String category = query.getOrDefault("contentCategoryID", "");
        listXml(exchange, query, categories.has(category) ? categories.getAsJsonArray(category) : new JsonArray());
    }

    /** product/m1ContentList.as: the themes, from startNum to endNum. */
    void themeList(HttpExchange exchange) throws IOException {
        listXml(exchange, StandInServer.pairs(exchange.getRequestURI().getRawQuery()), themes);
    }

    private static void listXml(HttpExchange exchange, Map<String, String> query, JsonArray products) throws IOException {
        int start = Integer.parseInt(query.getOrDefault("startNum", "1"));
        int end = Math.min(Integer.parseInt(query.getOrDefault("endNum", "10")), products.size());
        StringBuilder body = new StringBuilder("<result><resultCode>0</resultCode><resultMsg>ok</resultMsg>");
        for (int i = start - 1; i < end; i++) {
            JsonObject product = products.get(i).getAsJsonObject();
            body.append("<appInfo>");
            for (String key : product.keySet()) {
                body.append('<').append(key).append('>').append(product.get(key).getAsString()).append("</").append(key).append('>');
            }
            body.append("</appInfo>");
        }
        xml(exchange, body.append("<endOfList>").append(end >= products.size()).append("</endOfList></result>").toString());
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
