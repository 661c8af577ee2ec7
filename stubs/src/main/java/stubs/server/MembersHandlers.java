/*
 * Stand-in for the members server's care API: oauth/token (a password grant with the Samsung
 * account's guid and token creates a token pair; a refresh grant swaps a known refresh token for a
 * new pair) and the care user profile (PUT /members/v2/user/profile). Part of StandInServer.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class MembersHandlers {
    private final String baseUrl;
    /** access token -> account guid, refresh token -> account guid */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** account guid -> care profile */
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();

    MembersHandlers(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The account whose access token the request carries ("Authorization: Bearer ..."), or null. */
    String userOf(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return accessTokens.get(authorization.substring("Bearer ".length()));
    }

    void token(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.error(exchange, 405, 4001, "INVALID_REQUEST_URL");
            return;
        }
        Map<String, String> form = StandInServer.pairs(StandInServer.body(exchange));
        String guid = form.get("sa_guid");
        if (guid == null || guid.isEmpty()) {
            StandInServer.error(exchange, 400, 4005, "INVALID_PARAMETER sa_guid");
            return;
        }
        if ("password".equals(form.get("grant_type"))) {
            String saToken = form.get("sa_token");
            if (saToken == null || saToken.isEmpty()) {
                StandInServer.error(exchange, 401, 4004, "INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN");
                return;
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            String refresh = form.get("refresh_token");
            if (refresh == null || !guid.equals(refreshTokens.get(refresh))) {
                StandInServer.error(exchange, 401, 4045, "INVALID_MEMBERS_REFRESH_TOKEN");
                return;
            }
            refreshTokens.remove(refresh);
            accessTokens.values().removeIf(guid::equals);
        } else {
            StandInServer.error(exchange, 400, 4005, "INVALID_PARAMETER grant_type");
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, guid);
        refreshTokens.put(refresh, guid);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", access);
        answer.addProperty("refresh_token", refresh);
        answer.addProperty("token_type", "bearer");
        StandInServer.send(exchange, 200, answer);
    }

    /** The tokens given (access and refresh, each token -> account guid): what a server keeps between a start and the next. */
    JsonObject heldTokens() {
        JsonObject held = new JsonObject();
        held.add("access", StandInServer.GSON.toJsonTree(accessTokens));
        held.add("refresh", StandInServer.GSON.toJsonTree(refreshTokens));
        return held;
    }

    /** Holds these tokens as given (heldTokens' form), as a start before gave them. */
    void holdTokens(JsonObject held) {
        held.getAsJsonObject("access").entrySet().forEach(token -> accessTokens.put(token.getKey(), token.getValue().getAsString()));
        held.getAsJsonObject("refresh").entrySet().forEach(token -> refreshTokens.put(token.getKey(), token.getValue().getAsString()));
    }

    /** PUT user/profile: keeps the first call date and product code sent; answers the profile. */
    void profile(HttpExchange exchange, String user, JsonObject sent) throws IOException {
        JsonObject profile = profiles.computeIfAbsent(user, guid -> {
            JsonObject created = new JsonObject();
            created.addProperty("loyaltyHostBase", baseUrl + "/loyalty");
            created.addProperty("loyaltyDeviceId", UUID.randomUUID().toString());
            return created;
        });
        synchronized (profile) {
            if (sent.has("firstCallDate") && !profile.has("firstCallDate")) {
                profile.add("firstCallDate", sent.get("firstCallDate"));
            }
            if (sent.has("productCode")) {
                profile.add("productCode", sent.get("productCode"));
            }
            StandInServer.send(exchange, 200, profile);
        }
    }
}
