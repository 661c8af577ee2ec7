/*
 * Stand-in for the rewards server that the rewards start talks to: the service's environment
 * (rewards-env/v1/service/information), its support countries (rewards/v1/service/countries, seeded
 * from data.json's rewards.countries), the member check and join (rewards/v2/users/check and
 * rewards/v2/users, by the account token sent) and the member's point balance (rewards/v1/users/point,
 * by the member id sent in x-smrs-uid; DELETE rewards/v1/users: the member leaves), the member's rewards token (rewards/v1/token, a new one each
 * time, for the member sent in x-smrs-uid) and the address that serves a country (rewards/v1/gld: this
 * server, for a country it supports), and to the club's rewards SDK a member's points (users/info, by
 * the token sent). Members, points and tokens are held in memory. The home information
 * (rewards/v1/app/home) gives a member's points and the redeem sections' order (rewards.order). The app's catalogue
 * (rewards/v1/app/info: the sections its "fields" name, from data.json's rewards.catalogue) and its
 * notices (rewards/v1/app/notices[/id], from rewards.notices) are the seed's, and so are the rewards
 * SDK's pages (configuration/attribute: each page's address on this server, from rewards.pages), and so
 * are the service's policies (rewards/v1/policies: the fields asked, from rewards.policies).
 * Coupons (rewards.coupons, their metas) are offered in the catalogue's coupon section and read by
 * id (rewards/v1/coupons/{id}); a member redeems one for its price in points
 * (rewards/v1/user/coupons/purchase/{id}: sold out, the member's limit reached or points short are
 * refused) and gets a coupon of their own, which they read and mark used or delete
 * (rewards/v1/user/coupons/{id}). A test credits a member's points with creditPoints.
 * The point exchange's partners (rewards.partners: each one's direction, points and exchange policies)
 * are listed (rewards/v1/exchange/partners, filtered by direction) with the member's state with each:
 * not signed in until the member's sign-in code is sent (POST rewards/v1/exchange/partners/{id} with
 * its auth; a sign-in code is taken once, as a partner's sign-in server takes it), signed in after, out again on withdrawal (its terms' method "withdrawal") or unlink; a
 * partner's detail (rewards/v1/exchange/partners/{id}?fields=) gives its information, terms and, to a
 * signed-in member, the member's points with it. An exchange (POST rewards/v1/exchange: partner,
 * direction, points) moves the points sent out of the member's balance to the partner (EXPORT) or out
 * of the member's points with the partner to the balance (IMPORT), at the partner's policy for that
 * direction (each pointUnit sent gives basePoint); a member not signed in with the partner, an amount
 * under the policy's minimum or off its unit, or points short of it are refused.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class RewardsHandlers {
    private final String baseUrl;
    private final JsonArray countries;
    private final JsonObject catalogue;
    private final JsonArray notices;
    private final JsonObject pages;
    /** the order of the redeem screen's sections (category names) */
    private final JsonArray order;
    /** the service's policies by field (rewards.policies) */
    private final JsonObject policies;
    /** the coupons offered, by their meta id */
    private final Map<String, JsonObject> couponMetas = new java.util.LinkedHashMap<>();
    /** the members' coupons, by their coupon id */
    private final Map<String, JsonObject> userCoupons = new ConcurrentHashMap<>();
    private final AtomicInteger nextCoupon = new AtomicInteger(1);
    /** the members by the account token they joined with */
    private final Map<String, JsonObject> membersByToken = new ConcurrentHashMap<>();
    /** the members by their member id */
    private final Map<String, JsonObject> membersById = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AtomicInteger nextToken = new AtomicInteger(1);
    /** the exchange partners, by their id */
    private final Map<String, JsonObject> partners = new java.util.LinkedHashMap<>();
    /** the partners each member (by member id) is signed in with, and their points there */
    private final Map<String, Map<String, Long>> partnerLinks = new ConcurrentHashMap<>();
    /** the partners' sign-in codes taken (each is good for one sign-in) */
    private final java.util.Set<String> takenCodes = ConcurrentHashMap.newKeySet();

    RewardsHandlers(String baseUrl, JsonObject seed) {
        this.baseUrl = baseUrl;
        this.countries = seed != null && seed.has("countries") ? seed.getAsJsonArray("countries") : new JsonArray();
        this.catalogue = seed != null && seed.has("catalogue") ? seed.getAsJsonObject("catalogue") : new JsonObject();
        this.notices = seed != null && seed.has("notices") ? seed.getAsJsonArray("notices") : new JsonArray();
        this.pages = seed != null && seed.has("pages") ? seed.getAsJsonObject("pages") : new JsonObject();
        this.order = seed != null && seed.has("order") ? seed.getAsJsonArray("order") : new JsonArray();
        this.policies = seed != null && seed.has("policies") ? seed.getAsJsonObject("policies") : new JsonObject();
        JsonArray offered = new JsonArray();
        if (seed != null && seed.has("coupons")) {
            for (int i = 0; i < seed.getAsJsonArray("coupons").size(); i++) {
                JsonObject meta = seed.getAsJsonArray("coupons").get(i).getAsJsonObject();
                couponMetas.put(meta.get("couponMetaId").getAsString(), meta);
                JsonObject item = new JsonObject();
                item.add("couponMetaId", meta.get("couponMetaId"));
                item.add("name", meta.get("title"));
                item.add("brandName", meta.get("brand"));
                item.add("imageUrl", meta.get("imgUrl"));
                item.add("price", meta.get("price"));
                item.add("isSoldOut", meta.get("isSoldOut"));
                offered.add(item);
            }
            catalogue.add("coupons", offered);
        }
        if (seed != null && seed.has("partners")) {
            for (int i = 0; i < seed.getAsJsonArray("partners").size(); i++) {
                JsonObject partner = seed.getAsJsonArray("partners").get(i).getAsJsonObject();
                partners.put(partner.get("id").getAsString(), partner);
            }
        }
    }

    /** The member that joined with this account token, in the given country; its member id. */
    String join(String token, String country) {
        JsonObject member = membersByToken.get(token);
        if (member == null) {
            member = new JsonObject();
            String id = "R" + nextId.getAndIncrement();
            member.addProperty("userId", id);
            member.addProperty("userDeviceId", id + "-D1");
            member.addProperty("country", country);
            member.addProperty("registerDateTime", System.currentTimeMillis());
            member.addProperty("point", 0L);
            membersByToken.put(token, member);
            membersById.put(id, member);
        }
        return member.get("userId").getAsString();
    }

    /** The point balance of a member (null: no such member). */
    Long point(String userId) {
        JsonObject member = membersById.get(userId);
        return member == null ? null : member.get("point").getAsLong();
    }

    void environment(HttpExchange exchange) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("termsAndConditionUrl", baseUrl + "/rewards/terms/" + header(exchange, "x-smrs-cc2"));
        env.addProperty("redirectionUrl", baseUrl + "/");
        StandInServer.send(exchange, 200, env);
    }

    void countries(HttpExchange exchange) throws IOException {
        JsonObject resp = new JsonObject();
        resp.add("countries", countries);
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v2/users (join) and rewards/v2/users/check (is this account a member). */
    void users(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.error(exchange, 405, 4050, "METHOD_NOT_ALLOWED");
            return;
        }
        JsonObject account = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject()
                .getAsJsonObject("account");
        String token = account.has("token") && !account.get("token").isJsonNull() ? account.get("token").getAsString() : "";
        if (token.isEmpty()) {
            StandInServer.error(exchange, 401, 4010, "SA_NOT_LOGIN");
            return;
        }
        String country = header(exchange, "x-smrs-cc2");
        if (!countries.contains(new JsonPrimitive(country))) {
            StandInServer.error(exchange, 400, 913012, "UNSUPPORTED_COUNTRY " + country);
            return;
        }
        boolean checkCI = account.has("checkCI") && account.get("checkCI").getAsBoolean();
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/check")) {
            JsonObject member = membersByToken.get(token);
            JsonObject resp = new JsonObject();
            resp.addProperty("resultCode", "0000");
            resp.addProperty("isMember", member != null);
            resp.addProperty("isRegisteredDevice", member != null);
            resp.addProperty("isExistCI", member != null && member.has("ci"));
            if (member != null) {
                resp.addProperty("userId", member.get("userId").getAsString());
                resp.addProperty("userDeviceId", member.get("userDeviceId").getAsString());
            }
            resp.add("terms", new JsonArray());
            StandInServer.send(exchange, 200, resp);
            return;
        }
        JsonObject member = membersById.get(join(token, country));
        if (checkCI) member.addProperty("ci", true);
        JsonObject resp = new JsonObject();
        resp.addProperty("resultCode", "0000");
        resp.addProperty("userId", member.get("userId").getAsString());
        resp.addProperty("userDeviceId", member.get("userDeviceId").getAsString());
        resp.addProperty("registerDateTime", member.get("registerDateTime").getAsLong());
        resp.addProperty("isExistCI", member.has("ci"));
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v1/users/point: the balance of the member named by x-smrs-uid. */
    void point(HttpExchange exchange) throws IOException {
        Long point = point(header(exchange, "x-smrs-uid"));
        if (point == null) {
            StandInServer.error(exchange, 404, 904001, "NOT_MEMBER");
            return;
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("resultCode", "0000");
        resp.addProperty("point", point);
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v1/users/logout: the member's (x-smrs-uid) device (x-smrs-udid) is signed out. */
    void logout(HttpExchange exchange) throws IOException {
        JsonObject member = membersById.get(header(exchange, "x-smrs-uid"));
        if (member == null || !member.get("userDeviceId").getAsString().equals(header(exchange, "x-smrs-udid"))) {
            StandInServer.error(exchange, 404, 904001, "NOT_MEMBER");
            return;
        }
        member.addProperty("signedOut", true);
        JsonObject resp = new JsonObject();
        resp.addProperty("resultCode", "0000");
        StandInServer.send(exchange, 200, resp);
    }

    /** DELETE rewards/v1/users: the member (x-smrs-uid) leaves rewards; the server forgets them (a later join is a new member). */
    void withdraw(HttpExchange exchange) throws IOException {
        if (!"DELETE".equals(exchange.getRequestMethod())) {
            StandInServer.error(exchange, 405, 4050, "METHOD_NOT_ALLOWED");
            return;
        }
        JsonObject member = membersById.remove(header(exchange, "x-smrs-uid"));
        if (member == null) {
            StandInServer.error(exchange, 404, 904001, "NOT_MEMBER");
            return;
        }
        membersByToken.values().remove(member);
        partnerLinks.remove(member.get("userId").getAsString());
        JsonObject resp = new JsonObject();
        resp.addProperty("resultCode", "0000");
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v1/app/home: the member's (x-smrs-uid) points and the order of the redeem sections. */
    void home(HttpExchange exchange) throws IOException {
        Long point = point(header(exchange, "x-smrs-uid"));
        if (point == null) {
            StandInServer.error(exchange, 404, 904001, "NOT_MEMBER");
            return;
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("balance", point);
        balance.addProperty("hasExpiringPoint", "false");
        JsonObject resp = new JsonObject();
        resp.add("point", balance);
        resp.add("order", order);
        StandInServer.send(exchange, 200, resp);
    }

    /**
     * users/info (the club's rewards SDK): the points of the member whose account or rewards token
     * is sent; SCR0004 for an account that has not joined.
     */
    void userInfo(HttpExchange exchange) throws IOException {
        JsonObject sent = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        String token = sent.has("token") ? sent.get("token").getAsString() : "";
        JsonObject member = membersByToken.get(token);
        for (JsonObject held : membersById.values()) {
            if (member == null && held.has("accessToken") && held.get("accessToken").getAsString().equals(token)) member = held;
        }
        JsonObject resp = new JsonObject();
        if (member == null) {
            resp.addProperty("code", "SCR0004");
            resp.addProperty("message", "user not enrolled");
        } else {
            JsonObject points = new JsonObject();
            points.addProperty("balance", member.get("point").getAsLong());
            JsonObject data = new JsonObject();
            data.add("points", points);
            resp.addProperty("code", "SCR0000");
            resp.add("data", data);
        }
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v1/token: a new access token of the member named by x-smrs-uid, valid for an hour. */
    void token(HttpExchange exchange) throws IOException {
        JsonObject member = membersById.get(header(exchange, "x-smrs-uid"));
        if (member == null) {
            StandInServer.error(exchange, 404, 904001, "NOT_MEMBER");
            return;
        }
        String token = "RT-" + member.get("userId").getAsString() + "-" + nextToken.getAndIncrement();
        long expires = System.currentTimeMillis() + 3_600_000L;
        member.addProperty("accessToken", token);
        member.addProperty("expireTimestamp", expires);
        JsonObject resp = new JsonObject();
        resp.addProperty("accessToken", token);
        resp.addProperty("expireTimestamp", expires);
        StandInServer.send(exchange, 200, resp);
    }

    /** The rewards token last given to a member (null: none). */
    String token(String userId) {
        JsonObject member = membersById.get(userId);
        return member == null || !member.has("accessToken") ? null : member.get("accessToken").getAsString();
    }

    /** rewards/v1/gld: the server that serves the country sent (x-smrs-cc2); this one serves each it supports. */
    void serverUrl(HttpExchange exchange) throws IOException {
        String country = header(exchange, "x-smrs-cc2");
        if (!countries.contains(new JsonPrimitive(country))) {
            StandInServer.error(exchange, 400, 913012, "UNSUPPORTED_COUNTRY " + country);
            return;
        }
        java.net.URI uri = java.net.URI.create(baseUrl);
        JsonObject pri = new JsonObject();
        pri.addProperty("address", uri.getScheme() + "://" + uri.getHost());
        pri.addProperty("port", String.valueOf(uri.getPort()));
        JsonObject resp = new JsonObject();
        resp.add("pri", pri);
        resp.add("sec", pri.deepCopy());
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v1/app/info: the catalogue's sections that the fields sent name ("earn" names "earns"). */
    void appInfo(HttpExchange exchange) throws IOException {
        String fields = StandInServer.pairs(exchange.getRequestURI().getRawQuery()).getOrDefault("fields", "");
        JsonObject resp = new JsonObject();
        for (String field : fields.split(",")) {
            for (String section : catalogue.keySet()) {
                if (!field.isEmpty() && section.startsWith(field.trim())) resp.add(section, catalogue.get(section));
            }
        }
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v1/policies: the policies its "fields" name (menu: the settings' delivery and leave entries), from rewards.policies. */
    void policies(HttpExchange exchange) throws IOException {
        String fields = StandInServer.pairs(exchange.getRequestURI().getRawQuery()).getOrDefault("fields", "");
        JsonObject resp = new JsonObject();
        for (String field : fields.split(",")) {
            if (policies.has(field.trim())) resp.add(field.trim(), policies.get(field.trim()));
        }
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v1/app/notices: the notices held; rewards/v1/app/notices/{id}: that one. */
    void notices(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.indexOf("/notices") + "/notices".length()).replaceFirst("^/", "");
        if (id.isEmpty()) {
            JsonObject resp = new JsonObject();
            resp.add("notices", notices);
            StandInServer.send(exchange, 200, resp);
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            JsonObject notice = notices.get(i).getAsJsonObject();
            if (id.equals(notice.get("id").getAsString())) {
                StandInServer.send(exchange, 200, notice);
                return;
            }
        }
        StandInServer.error(exchange, 404, 904004, "NOTICE_NOT_FOUND " + id);
    }

    /** configuration/attribute (the rewards SDK's configuration): the address of each page held, on this server. */
    void attributes(HttpExchange exchange) throws IOException {
        JsonObject resp = new JsonObject();
        for (String page : pages.keySet()) {
            resp.addProperty(page, baseUrl + pages.get(page).getAsString());
        }
        StandInServer.send(exchange, 200, resp);
    }

    /** Adds points to a member's balance (the rewards side crediting what the member earned). */
    boolean signedOut(String userId) {
        JsonObject member = membersById.get(userId);
        return member != null && member.has("signedOut");
    }

    void creditPoints(String userId, long points) {
        JsonObject member = membersById.get(userId);
        member.addProperty("point", member.get("point").getAsLong() + points);
    }

    /** rewards/v1/coupons/{id}: a coupon offered. */
    void coupon(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject meta = couponMetas.get(path.substring(path.lastIndexOf('/') + 1));
        if (meta == null) {
            couponError(exchange, 404, "RWD5N3002", "NOT_FOUND_COUPON_META");
            return;
        }
        StandInServer.send(exchange, 200, meta);
    }

    /**
     * rewards/v1/user/coupons/purchase/{metaId}: the member (x-smrs-uid) redeems the coupon for its price;
     * rewards/v1/user/coupons/{id}: GET the member's coupon, POST its new status or delivery address.
     */
    void userCoupons(HttpExchange exchange) throws IOException {
        JsonObject member = membersById.get(header(exchange, "x-smrs-uid"));
        if (member == null) {
            StandInServer.error(exchange, 404, 904001, "NOT_MEMBER");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/purchase/")) {
            purchase(exchange, member, id);
            return;
        }
        JsonObject coupon = userCoupons.get(id);
        if (coupon == null || !coupon.get("userId").getAsString().equals(member.get("userId").getAsString())
                || "03".equals(coupon.get("status").getAsString())) {
            couponError(exchange, 404, "RWD5N3001", "NOT_FOUND_COUPON " + id);
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject sent = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
            if (sent.has("status") && !sent.get("status").isJsonNull()) coupon.add("status", sent.get("status"));
            if (sent.has("delivery") && !sent.get("delivery").isJsonNull()) coupon.add("delivery", sent.get("delivery"));
            StandInServer.send(exchange, 200, new JsonPrimitive(coupon.get("status").getAsString()));
            return;
        }
        StandInServer.send(exchange, 200, coupon);
    }

    private void purchase(HttpExchange exchange, JsonObject member, String metaId) throws IOException {
        JsonObject meta = couponMetas.get(metaId);
        if (meta == null) {
            couponError(exchange, 404, "RWD5N3002", "NOT_FOUND_COUPON_META");
            return;
        }
        String userId = member.get("userId").getAsString();
        long owned = userCoupons.values().stream().filter(c -> c.get("userId").getAsString().equals(userId)
                && c.get("couponMetaId").getAsString().equals(metaId)).count();
        if (meta.get("isSoldOut").getAsBoolean() || meta.has("redemptionLimit") && owned >= meta.get("redemptionLimit").getAsInt()) {
            couponError(exchange, 400, "RWD5N3003", "SOLD_OUT");
            return;
        }
        long price = meta.get("price").getAsLong();
        synchronized (member) {
            if (member.get("point").getAsLong() < price) {
                couponError(exchange, 400, "RWD2N3002", "NOT_ENOUGH_POINT");
                return;
            }
            member.addProperty("point", member.get("point").getAsLong() - price);
        }
        JsonObject coupon = new JsonObject();
        String couponId = "C" + nextCoupon.getAndIncrement();
        coupon.addProperty("couponId", couponId);
        coupon.addProperty("userId", userId);
        for (String field : new String[] {"couponMetaId", "imgUrl", "title", "brand", "type", "barcodeType", "store", "description"}) {
            if (meta.has(field)) coupon.add(field, meta.get(field));
        }
        coupon.addProperty("couponRealNumber", String.format("%012d", Math.abs((long) (couponId + userId).hashCode())));
        coupon.addProperty("status", "01");
        long now = System.currentTimeMillis();
        coupon.addProperty("issuedTimestamp", now);
        coupon.addProperty("expirationTimestamp", meta.getAsJsonObject("expiration").has("expTimestamp")
                ? meta.getAsJsonObject("expiration").get("expTimestamp").getAsLong() : now + 30L * 24 * 3_600_000L);
        JsonObject sent = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        if (sent.has("delivery")) coupon.add("delivery", sent.get("delivery"));
        userCoupons.put(couponId, coupon);
        StandInServer.send(exchange, 200, coupon);
    }

    /**
     * rewards/v1/exchange/partners: the partners of the direction sent (ALL: every one), each with the
     * member's (x-smrs-uid) state; rewards/v1/exchange/partners/{id}: GET its detail (the fields sent),
     * POST the member's sign-in (auth.code), terms or withdrawal; .../{id}/unlink: the member signs out.
     */
    void exchangePartners(HttpExchange exchange) throws IOException {
        JsonObject member = membersById.get(header(exchange, "x-smrs-uid"));
        if (member == null) {
            StandInServer.error(exchange, 404, 904001, "NOT_MEMBER");
            return;
        }
        Map<String, Long> links = partnerLinks.computeIfAbsent(member.get("userId").getAsString(), k -> new ConcurrentHashMap<>());
        String[] path = exchange.getRequestURI().getPath().replaceFirst("^.*/exchange/partners/?", "").split("/");
        if (path[0].isEmpty()) {
            String direction = StandInServer.pairs(exchange.getRequestURI().getRawQuery()).getOrDefault("direction", "ALL");
            JsonArray list = new JsonArray();
            for (JsonObject partner : partners.values()) {
                String its = partner.get("direction").getAsString();
                if (!"ALL".equals(direction) && !"ALL".equals(its) && !its.equals(direction)) continue;
                JsonObject item = new JsonObject();
                for (String field : new String[] {"id", "name", "logo", "direction", "authType", "point", "accessPath", "payback"}) {
                    if (partner.has(field)) item.add(field, partner.get(field));
                }
                item.addProperty("status", links.containsKey(partner.get("id").getAsString()) ? "LOG_IN_COMPLETED" : "NOT_LOG_IN");
                list.add(item);
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("resultCode", "0000");
            resp.add("partners", list);
            StandInServer.send(exchange, 200, resp);
            return;
        }
        JsonObject partner = partners.get(path[0]);
        if (partner == null) {
            couponError(exchange, 400, "RWD3N3014", "NO_SUCH_PARTNER " + path[0]);
            return;
        }
        String id = path[0];
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject sent = path.length > 1 ? new JsonObject() : JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
            boolean withdrawal = sent.has("terms") && "withdrawal".equals(sent.getAsJsonObject("terms").get("method").getAsString());
            if (path.length > 1 || withdrawal) {
                links.remove(id);
            } else if (sent.has("auth")) {
                String code = sent.getAsJsonObject("auth").get("code").getAsString();
                if (code.isEmpty()) {
                    couponError(exchange, 400, "RWD4N4105", "PARTNER_NO_SIGN_UP");
                    return;
                }
                if (!takenCodes.add(code)) {
                    couponError(exchange, 400, "RWD4N4101", "AUTH_CODE_ALREADY_USED");
                    return;
                }
                links.putIfAbsent(id, 0L);
            }
            StandInServer.send(exchange, 200, new JsonPrimitive("OK"));
            return;
        }
        String fields = StandInServer.pairs(exchange.getRequestURI().getRawQuery()).getOrDefault("fields", "");
        JsonObject resp = new JsonObject();
        resp.addProperty("resultCode", "0000");
        for (String field : fields.split(",")) {
            if ("point".equals(field)) {
                if (!links.containsKey(id)) {
                    couponError(exchange, 400, "RWD3N3007", "NOT_JOIN_PARTNER");
                    return;
                }
                JsonObject point = new JsonObject();
                point.addProperty("balance", links.get(id));
                resp.add("point", point);
            } else if ("terms".equals(field)) {
                resp.add("terms", partner.has("terms") ? partner.get("terms") : new JsonArray());
            } else if ("information".equals(field)) {
                JsonObject about = new JsonObject();
                about.add("name", partner.get("name"));
                about.add("logo", partner.get("logo"));
                about.add("point", partner.get("point"));
                JsonObject information = new JsonObject();
                information.add("partner", about);
                information.add("policies", partner.get("policies"));
                resp.add("information", information);
            }
        }
        StandInServer.send(exchange, 200, resp);
    }

    /** rewards/v1/exchange: the member (x-smrs-uid) exchanges points with a partner they are signed in with. */
    void exchangePoint(HttpExchange exchange) throws IOException {
        JsonObject member = membersById.get(header(exchange, "x-smrs-uid"));
        if (member == null) {
            StandInServer.error(exchange, 404, 904001, "NOT_MEMBER");
            return;
        }
        JsonObject sent = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        String id = sent.get("partnerId").getAsString();
        String direction = sent.get("direction").getAsString();
        long amount = sent.get("point").getAsLong();
        JsonObject partner = partners.get(id);
        JsonObject policy = null;
        for (int i = 0; partner != null && i < partner.getAsJsonArray("policies").size(); i++) {
            JsonObject its = partner.getAsJsonArray("policies").get(i).getAsJsonObject();
            if (its.get("direction").getAsString().equals(direction)) policy = its;
        }
        if (policy == null) {
            couponError(exchange, 400, "RWD3N3014", "NO_SUCH_PARTNER " + id + " " + direction);
            return;
        }
        Map<String, Long> links = partnerLinks.computeIfAbsent(member.get("userId").getAsString(), k -> new ConcurrentHashMap<>());
        long unit = policy.get("pointUnit").getAsLong();
        if (!links.containsKey(id)) {
            couponError(exchange, 400, "RWD3N3007", "NOT_JOIN_PARTNER");
        } else if (amount < policy.get("minimumAmount").getAsLong()) {
            couponError(exchange, 400, "RWD4N4107", "POINT_SMALLER_MIN_LIMIT");
        } else if (amount % unit != 0) {
            couponError(exchange, 400, "RWD4N4108", "UNIT_IS_NOT_MATCHED");
        } else {
            long given = amount / unit * policy.get("basePoint").getAsLong();
            boolean export = "EXPORT".equals(direction);
            synchronized (member) {
                long from = export ? member.get("point").getAsLong() : links.get(id);
                if (from < amount) {
                    couponError(exchange, 400, "RWD2N3002", "NOT_ENOUGH_POINT");
                    return;
                }
                member.addProperty("point", member.get("point").getAsLong() + (export ? -amount : given));
                links.put(id, links.get(id) + (export ? given : -amount));
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("partnerApprovalPoint", export ? given : amount);
            resp.addProperty("rewardApprovalPoint", export ? amount : given);
            StandInServer.send(exchange, 200, resp);
        }
    }

    private static void couponError(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        StandInServer.send(exchange, status, error);
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }
}
