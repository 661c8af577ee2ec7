/*
 * Stand-in for the online shop's pages that the main screen's Shop tab loads (club ShopFragment,
 * pointed here by voc.shop.server): its community sign-in page (user/communityLogin?backUrl=),
 * which asks the app whether a member is signed in (the shop's action://smembers.loginStatus link,
 * as a redirect), and the members' offers page (promotion/members-exclusive-offer), which lists the
 * shop's banners the server holds (data.json shopBanners) and greets the member whose guid it was
 * sent, or offers a signed-out visitor the app's sign-in (action://smembers.callLogin).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class ShopHandlers {
    private final String shopUrl;
    private final String filesUrl;
    private final JsonArray banners;

    ShopHandlers(String shopUrl, String filesUrl, JsonArray banners) {
        this.shopUrl = shopUrl;
        this.filesUrl = filesUrl;
        this.banners = banners == null ? new JsonArray() : banners;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // the pages' links carry unencoded addresses and the app appends "?guid=" to a link that
        // has a query already: the pairs are read as given, split at either mark
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        if (path.endsWith("/user/communityLogin")) {
            int back = query.indexOf("backUrl=");
            String backUrl = back < 0 ? shopUrl + "/promotion/members-exclusive-offer" : query.substring(back + 8);
            exchange.getResponseHeaders().set("Location", "action://smembers.loginStatus?callbackUrl=" + backUrl);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else if (path.endsWith("/promotion/members-exclusive-offer")) {
            String guid = null;
            for (String pair : query.split("[&?]")) {
                if (pair.startsWith("guid=")) guid = java.net.URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
            StringBuilder html = new StringBuilder("<html><head><title>Members' offers</title></head><body>");
            html.append("<h1>Members' offers</h1>");
            if (guid != null && !guid.isEmpty()) {
                html.append("<p>Signed in as ").append(escape(guid)).append("</p>");
            } else {
                html.append("<p><a href=\"action://smembers.callLogin?callbackUrl=").append(shopUrl)
                        .append("/promotion/members-exclusive-offer\">Sign in for members' prices</a></p>");
            }
            for (JsonElement held : banners) {
                JsonObject banner = held.getAsJsonObject();
                JsonObject text = banner.getAsJsonObject("adText");
                html.append("<div><img src=\"").append(filesUrl).append("banner/").append(banner.get("bannerId").getAsString())
                        .append(".png\"/><h2>").append(escape(text.getAsJsonObject("top").get("text").getAsString().replace("\\n", " ")))
                        .append("</h2><p>").append(escape(text.getAsJsonObject("bottom").get("text").getAsString())).append("</p></div>");
            }
            byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
