/*
 * Stand-in for the program's backends, which can't be had here: one JDK HttpServer on loopback
 * with a handler group per backend (MembersHandlers: the members server's care token and profile;
 * VocEngineHandlers: the support engine's /members/v2 API; ClubHandlers: the club API; StoreHandlers:
 * the app store's update check; RewardsHandlers: the rewards server's start-up; the consent server's
 * documents; the call service's page). It answers
 * from what it was sent and what it holds in memory; content that no request creates
 * (configuration, FAQ, notices, surveys, club boards, the call service page) is seeded from data.json beside this file.
 * The start harness (build/start) and the tests that need it start it; pointProgramAtIt() sets the
 * system properties that the program's server choice reads.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInServer {
    /** Base URL of the members server (care API and support engine), read where the code picks its host. */
    public static final String SERVER_PROPERTY = "voc.server";
    /** Base URL of the club API (its v1..v4 follow), read by the club's CommonConfig. */
    public static final String CLUB_PROPERTY = "voc.club.server";
    /** Base URL of the online shop's pages (the Shop tab's), read by the club's ShopFragment. */
    public static final String SHOP_PROPERTY = "voc.shop.server";
    /** The club's web host (host:port, reached over TLS), read by the club's CommonConfig; set by serveWebHost. */
    public static final String WEB_PROPERTY = "voc.club.web";
    static final Gson GSON = new Gson();
    private static final String DATA = "stubs/src/main/java/stubs/server/data.json";

    private final HttpServer http;
    /** the club's web host over TLS (serveWebHost; null: not served) */
    private com.sun.net.httpserver.HttpsServer https;
    private final String baseUrl;
    final MembersHandlers members;
    private final VocEngineHandlers engine;
    private final ClubHandlers club;
    private final StoreHandlers store;
    private volatile long latencyMillis;
    private final RewardsHandlers rewards;

    private StandInServer(HttpServer http, JsonObject seed) {
        this.http = http;
        this.baseUrl = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        this.members = new MembersHandlers(baseUrl);
        http.createContext("/oauth/token", guarded(members::token));
        this.engine = new VocEngineHandlers(members, seed, baseUrl + "/files/");
        http.createContext("/members/v2/", guarded(engine::handle));
        http.createContext("/files/", guarded(engine::file));
        this.club = new ClubHandlers(baseUrl, seed.getAsJsonObject("club"));
        http.createContext("/club/", guarded(club::handle));
        // the club web host's detail pages its routes open (tips posts, fold community posts, premium cards)
        for (String page : new String[] {"/tips-", "/zme-", "/zmedetail/", "/zpremier-", "/zpremier/detail/"}) {
            http.createContext(page, guarded(club::webPage));
        }
        this.store = new StoreHandlers(baseUrl, seed.getAsJsonObject("store"));
        http.createContext("/product/getContentCategoryProductList.as", guarded(store::productList));
        http.createContext("/product/m1ContentList.as", guarded(store::themeList));
        http.createContext("/getCNVasURL.as", guarded(store::vasUrl));
        http.createContext("/vas/stub/stubUpdateCheck.as", guarded(store::updateCheck));
        this.rewards = new RewardsHandlers(baseUrl, seed.getAsJsonObject("rewards"));
        http.createContext("/rewards-env/v1/service/information", guarded(rewards::environment));
        http.createContext("/rewards/v1/service/countries", guarded(rewards::countries));
        http.createContext("/rewards/v2/users", guarded(rewards::users));
        http.createContext("/rewards/v1/users", guarded(rewards::withdraw));
        http.createContext("/rewards/v1/users/point", guarded(rewards::point));
        http.createContext("/rewards/v1/users/logout", guarded(rewards::logout));
        http.createContext("/rewards/v1/token", guarded(rewards::token));
        http.createContext("/rewards/v1/gld", guarded(rewards::serverUrl));
        http.createContext("/rewards/v1/app/info", guarded(rewards::appInfo));
        http.createContext("/rewards/v1/app/home", guarded(rewards::home));
        http.createContext("/rewards/v1/app/notices", guarded(rewards::notices));
        http.createContext("/rewards/v1/policies", guarded(rewards::policies));
        http.createContext("/users/info", guarded(rewards::userInfo));
        http.createContext("/configuration/attribute", guarded(rewards::attributes));
        http.createContext("/rewards/v1/coupons/", guarded(rewards::coupon));
        http.createContext("/rewards/v1/user/coupons/", guarded(rewards::userCoupons));
        http.createContext("/rewards/v1/exchange/partners", guarded(rewards::exchangePartners));
        http.createContext("/rewards/v1/exchange", guarded(rewards::exchangePoint));
        // the consent server (the consent library's, at voc.server/carta/v1): the documents it holds by type
        JsonObject consent = seed.getAsJsonObject("consent");
        http.createContext("/carta/v1/consent", guarded(exchange -> consent(exchange, consent)));
        String callService = seed.get("callServicePage").getAsString();
        http.createContext("/service/calls/callService.html", guarded(exchange -> page(exchange, callService)));
        // the self-service and support pages it holds (experience service, simulator, WeChat service), each at its path
        for (Map.Entry<String, JsonElement> held : seed.getAsJsonObject("pages").entrySet()) {
            String html = held.getValue().getAsString();
            http.createContext(held.getKey(), guarded(exchange -> page(exchange, html)));
        }
        http.createContext("/shop/", guarded(new ShopHandlers(baseUrl + "/shop", baseUrl + "/files/", seed.getAsJsonArray("shopBanners"))::handle));
    }

    /** GET carta/v1/consent?...&type=: the consent documents held of the type asked, each with its address here (its page). */
    private void consent(HttpExchange exchange, JsonObject held) throws IOException {
        String type = pairs(exchange.getRequestURI().getRawQuery()).getOrDefault("type", "");
        com.google.gson.JsonArray documents = new com.google.gson.JsonArray();
        if (held.has(type)) {
            JsonObject document = new JsonObject();
            document.addProperty("type", type);
            document.addProperty("uri", baseUrl + held.get(type).getAsString());
            documents.add(document);
        }
        send(exchange, 200, documents);
    }

    /** A page the server holds (the call service's page, whose copy the app keeps for offline use). */
    private static void page(HttpExchange exchange, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A request the handler can't read (a malformed body or number) gets a 400 answer. */
    private HttpHandler guarded(HttpHandler handler) {
        return exchange -> {
            try {
                if (latencyMillis > 0) Thread.sleep(latencyMillis);
                handler.handle(exchange);
            } catch (RuntimeException e) {
                error(exchange, 400, 4005, "INVALID_PARAMETER " + e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // -Dstub.log=true: each request and the status it got (what a run asks of which backend)
            if (Boolean.getBoolean("stub.log")) {
                System.out.println("stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + exchange.getResponseCode());
            }
        };
    }

    /** Starts the stand-in on a free loopback port. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StandInServer server = new StandInServer(http, readSeed());
        http.start();
        return server;
    }

    /**
     * The club's web host (CommonConfig.SERVER_HOST_APP, whose pages the program opens as https:// and the host): a TLS
     * listener on loopback that answers each request as this server does, with a certificate made for 127.0.0.1 by the
     * JDK's keytool (kept in keyStore between starts). Points WEB_PROPERTY at it and returns the trust that only the
     * start's web engine uses; nothing else trusts the certificate.
     */
    public javax.net.ssl.SSLContext serveWebHost(Path keyStore) throws IOException, java.security.GeneralSecurityException, InterruptedException {
        char[] password = "stand-in".toCharArray();
        if (!Files.exists(keyStore)) {
            Files.createDirectories(keyStore.toAbsolutePath().getParent());
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "web", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", new String(password))
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) throw new IOException("keytool made no certificate");
        }
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, password);
        }
        javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
        https.createContext("/", this::forward);
        https.start();
        System.setProperty(WEB_PROPERTY, https.getAddress().getAddress().getHostAddress() + ":" + https.getAddress().getPort());
        javax.net.ssl.TrustManagerFactory trustManagers = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        javax.net.ssl.SSLContext trust = javax.net.ssl.SSLContext.getInstance("TLS");
        trust.init(null, trustManagers.getTrustManagers(), null);
        return trust;
    }

    /** A request to the web host, answered by this server: its method, type, cookies and body in, status, headers and body out. */
    private void forward(HttpExchange exchange) throws IOException {
        java.net.HttpURLConnection plain = (java.net.HttpURLConnection) new java.net.URL(baseUrl + exchange.getRequestURI()).openConnection();
        plain.setInstanceFollowRedirects(false);
        plain.setRequestMethod(exchange.getRequestMethod());
        for (String header : new String[] {"Content-Type", "Cookie"}) {
            if (exchange.getRequestHeaders().getFirst(header) != null) plain.setRequestProperty(header, exchange.getRequestHeaders().getFirst(header));
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length > 0) {
            plain.setDoOutput(true);
            try (OutputStream out = plain.getOutputStream()) {
                out.write(body);
            }
        }
        int code = plain.getResponseCode();
        for (String header : new String[] {"Content-Type", "Location", "Set-Cookie"}) {
            if (plain.getHeaderField(header) != null) exchange.getResponseHeaders().set(header, plain.getHeaderField(header));
        }
        byte[] answer;
        try (InputStream in = code < 400 ? plain.getInputStream() : plain.getErrorStream()) {
            answer = in == null ? new byte[0] : in.readAllBytes();
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** A slow network, as a phone's: each request is handled this long after it came. */
    public StandInServer latency(long millis) {
        latencyMillis = millis;
        return this;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Points the program at this server (see SERVER_PROPERTY). */
    public StandInServer pointProgramAtIt() {
        System.setProperty(SERVER_PROPERTY, baseUrl);
        System.setProperty(CLUB_PROPERTY, baseUrl + "/club/");
        System.setProperty(SHOP_PROPERTY, baseUrl + "/shop");
        return this;
    }

    /**
     * The support team's side: answers a held feedback (as its answer list), with the given files
     * attached (their names and bytes, served under /files/), and closes it; false when no account
     * holds that feedback.
     */
    public boolean answer(String feedbackHashId, String text, Path... files) throws IOException {
        return engine.answer(feedbackHashId, text, files);
    }

    /** The survey answers an account sent, in the order sent (each with its surveyCode). */
    public java.util.List<JsonObject> surveyAnswers(String guid) {
        return engine.surveyAnswers(guid);
    }

    /** The notification subscription an account holds (null when it sent none). */
    public JsonObject subscription(String guid) {
        return engine.subscription(guid);
    }

    /** Whether an account agreed to a reminder (null when it sent no answer). */
    public Boolean reminderAgreement(String guid, String type) {
        return engine.reminderAgreement(guid, type);
    }

    /** How often an account came to a reminder's screen from its notice. */
    public int reminderAttendance(String guid, String type) {
        return engine.reminderAttendance(guid, type);
    }

    /** The app store's side: it holds this version of the app from now on. */
    public void publish(String appId, int versionCode) {
        store.publish(appId, versionCode);
    }

    /** A store clerk's side: scans a fans-zone order's code; false when no order has that code. */
    public boolean scanOrder(String code) {
        return club.scanOrder(code);
    }

    /** The club's side: it offers this version of the app (its number, name, description, size in MB) from now on. */
    public void releaseClubApp(int number, String version, String desc, String size, boolean compulsory) {
        club.releaseApp(number, version, desc, size, compulsory);
    }

    /** The club member's phone: the code last texted to a number (null when none). */
    public String textedCode(String mobile) {
        return club.textedCode(mobile);
    }

    /** The discs the club's last word captcha names, in its picture's pixels (x, y, x, y), or null. */
    public int[] newestCaptchaAnswer() {
        return club.newestCaptchaAnswer();
    }

    /** The terms agreed with a club token given at sign-in ("" none yet; null: no such token). */
    public String agreedTerms(String clubToken) {
        return club.agreedTerms(clubToken);
    }

    /** Whether the club member shares their usage data. */
    public boolean sharesData() {
        return club.sharesData();
    }

    /** Whether the club member's child mode is on. */
    public boolean childMode() {
        return club.childMode();
    }

    /** The phone number bound to the club member (null when none). */
    public String boundPhone() {
        return club.boundPhone();
    }

    /** Whether the club member left the club (their account withdrawn). */
    public boolean clubMemberWithdrawn() {
        return club.withdrawn();
    }

    /** The account tokens bound to the club member: what a server keeps between a start and the next. */
    public java.util.List<String> boundAccounts() {
        return club.boundAccounts();
    }

    /** The club member holds these account tokens bound, as a start before bound them. */
    public void bindAccounts(java.util.Collection<String> accounts) {
        club.bindAccounts(accounts);
    }

    /** Whether the club member's fold device is certified: what a server keeps between a start and the next. */
    public boolean clubMemberCertified() {
        return club.certified();
    }

    /** The club member is certified, as a start before certified them. */
    public void certifyClubMember() {
        club.certify();
    }

    /** The club's mode for the member (1 plain, 2 a tester, 3 an incentives member), which their profile gives from then on. */
    public void setClubMemberRuntimeMode(int mode) {
        club.runtimeMode(mode);
    }

    /** The feedback the accounts hold, as JSON: what a server keeps between a start and the next. */
    public String heldFeedback() {
        return engine.heldFeedback().toString();
    }

    /** The accounts hold this feedback (heldFeedback's JSON), as a start before left it. */
    public void holdFeedback(String json) {
        engine.holdFeedback(JsonParser.parseString(json).getAsJsonObject());
    }

    /** The files of the answers the support side gave, as JSON: kept with heldFeedback between a start and the next. */
    public String heldAnswerFiles() {
        return engine.heldAnswerFiles().toString();
    }

    /** The server holds these answers' files (heldAnswerFiles' JSON), as a start before left them. */
    public void holdAnswerFiles(String json) {
        engine.holdAnswerFiles(JsonParser.parseString(json).getAsJsonObject());
    }

    /** The care tokens the members server gave, as JSON: what a server keeps between a start and the next. */
    public String heldTokens() {
        return members.heldTokens().toString();
    }

    /** The members server holds these care tokens (heldTokens' JSON), as a start before gave them. */
    public void holdTokens(String json) {
        members.holdTokens(JsonParser.parseString(json).getAsJsonObject());
    }

    /** The rewards server's side: the account with this token joined in the country; its member id. */
    public String joinRewards(String accountToken, String country) {
        return rewards.join(accountToken, country);
    }

    /** A rewards member's point balance (null: no such member). */
    public Long rewardsPoints(String userId) {
        return rewards.point(userId);
    }

    /** The rewards side credits a member's points (what they earned). */
    public void creditRewardsPoints(String userId, long points) {
        rewards.creditPoints(userId, points);
    }

    /** Whether the member's device signed out of the rewards server. */
    public boolean rewardsSignedOut(String userId) {
        return rewards.signedOut(userId);
    }

    /** The rewards token the server last gave the member (null: none). */
    public String rewardsToken(String userId) {
        return rewards.token(userId);
    }

    public void stop() {
        if (baseUrl.equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
            System.clearProperty(CLUB_PROPERTY);
            System.clearProperty(SHOP_PROPERTY);
        }
        if (https != null) {
            System.clearProperty(WEB_PROPERTY);
            https.stop(0);
        }
        http.stop(0);
    }

    /** data.json, looked up from the working directory upwards (the build runs in build/app). */
    private static JsonObject readSeed() throws IOException {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path data = dir.resolve(DATA);
            if (Files.exists(data)) {
                return JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        throw new IOException("no " + DATA + " above " + Paths.get("").toAbsolutePath());
    }

    /** The request body; an upload's (multipart) byte for byte, else as UTF-8 text. */
    static String body(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), type != null && type.startsWith("multipart/")
                    ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        }
    }

    /** The query or form pairs of a=b&c=d. */
    static Map<String, String> pairs(String text) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return pairs;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            pairs.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return pairs;
    }

    static void send(HttpExchange exchange, int code, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The support engine's error form: errorCode as a numeric string, and errorMessage. */
    static void error(HttpExchange exchange, int code, int errorCode, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", String.valueOf(errorCode));
        error.addProperty("errorMessage", message);
        send(exchange, code, error);
    }
}
