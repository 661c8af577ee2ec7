/*
 * Stand-in for the club API (HttpManager's ApiService, CommonConfig.BASE_URL_V1..V4, here under
 * /club/v1../v4/): the boards' post lists (forum/list, forum/RecentList, forum/MixtureList), a post
 * written (post/publishpost), a vote (post/publishvote, with the options it offers) or a live post (post/publishlive), read back (its PostUrl, /club/thread/{id}, a plain page) and a reply
 * (post/subreply, with the pictures it carries), an image uploaded (upload/uploadimg, served back at /club/upload/{n}) and the
 * member's avatar set to one (mygalaxy/updateavatar), a clan's settings read and changed
 * (clan/getclaninfo, clan/updateclan; clans seeded in data.json "club"), its members (clan/members) and the clans' cover
 * (clan/getindexdatanew: the cities and the clans by their posts; clan/allclan: the cities or campuses with their clans' members and posts), a notice (home/getnotice) and the notices' list
 * (home/getnoticelist: those whose title holds the key, newest first, one page), the posts held searched
 * by a word (forum/AllPostSearch; of the board a domain names), whether the signed-in member has a phone bound
 * (post/gethasauth), their fold device certified by its IMEI (imei/useridentification), a word captcha given and checked (imagecode/getimagecode, validateclicks: CaptchaHandlers), their profile (mygalaxy/getuserinfo: the member seeded in data.json "club",
 * the posts held that they wrote, their avatar and signature as last set,
 * mygalaxy/updatesignature), the posts and replies a member wrote (mygalaxy/mypost, myreply: the
 * member's; friendgalaxy/mypost, myreply: another's by UId), their fold community posts
 * (mygalaxy/mycontent; friendgalaxy/mycontent, another's by UId; zme/delpost deletes one of the member's; zme/publishpost
 * writes one, under a topic and a star space category, star/getstartopiclist), the works they posted in the photo board
 * (mygalaxy/myphoto; friendgalaxy/friendphoto, another's by uid), another member's page
 * (friendgalaxy/getuserinfo), the members the member follows and another's fans (mygalaxy/myfollows,
 * myfans, friendgalaxy/myfollows, myfans), a post's, vote's or photo post's draft saved under its PostToken
 * (post/updatepostdraft, updatevotedraft, updatephotodraft), listed (mygalaxy/getpostdraftlist), read back (mygalaxy/getpostdraft) and
 * deleted (mygalaxy/delpostdraft), the fold devices' community home (zircle/getzircleindexdata: the
 * seeded topics and cards, those of a topic when ForumTopic names one, one page of them, with the card Pid names; and
 * zircle/getzirclemodels: the device models it is for), private messages between the member and
 * another member (mygalaxy/sendmessage; mygalaxy/personalmessagetalk: the talk with one, oldest
 * first; mygalaxy/personalmessage: each talk's last message, newest first), the messages about the
 * member's activity (mygalaxy/publicmessage: one page, newest first; mygalaxy/delsystemmessages deletes those
 * of the ids sent), the menu's boards
 * (home/getnavlist: the seeded boards but the OS beta one, each with its web address, and the hot links, data.json
 * "menuHots": pages this server holds, such as the shop's, given as full addresses), the icon row of a
 * page (home/getmainicondata: the icons seeded for the datatype sent, data.json "icons"), the beta
 * tests the member joined (mygalaxy/mybetatest), the phone
 * series and models the reviews are filtered by (forum/getproductmodels; the boards keep a chosen
 * model's posts alone, PTId), the home feed
 * (home/getindexdatanew: the posts held, newest first, one page of them; home/getrecommendlist: the
 * banners, those posts held that carry a picture), the star space (star/getstarindexdata: the
 * seeded topics and pictures, those of a topic when TId names one, one page), the members the
 * member follows (mygalaxy/addfollows, canclefollows) and their pictures (mygalaxy/myfollowcontent),
 * the member's login info (login/getloginuserinfo, with their phone), their leaving the club, confirmed
 * by a code texted to that phone (sms/send, sms/checksmscode, gatekeeper/withdraw), the member's sign-in with an account token (login/samsunglogin: a new club token for an account
 * bound to the member; for another, code 1: the account waits, by the app's appid, to be bound with
 * the member's phone and password, register/samsungbind, a password forgotten reset by a code texted to that phone,
 * login/findpwd..., findpwdreset; data.json "login"; sign-in is a plain
 * stand-in) and the terms they agreed with it (home/updatepolicytime), a held token renewed (login/tokenrefresh), the member's child mode
 * (childmode/setpwd turns it on with a password, childmode/getinfo, childmode/exit), whether the
 * member shares their usage data (mygalaxy/setusersharedata), the member's answer to the rewards
 * guide (home/updatecloseguidetime: joined or declined; home/isopenguide: shown until answered), a fold
 * community post by its id (deeplink/getpost) and an administrator's review of one awaiting it
 * (post/AuditPost: its state becomes the one sent), the topics posts are tagged with
 * (posttag/GetPostTags; data.json "postTags") and a topic's page (posttag/getpostlistbytag: the
 * topic, its posts and members' counts, one page of the fold community's posts tagged with it,
 * most praised or newest first), the fold devices' surprises (zurprise/getzurpriseindexdata: the
 * hot ones, the states they can be picked by and one page of those in the state sent, 0: all;
 * data.json "zurprises"), the signed-in member's tickets (mygalaxy/mycardbag: one page of them; data.json
 * "tickets"), the activities they took part in (mygalaxy/myactivity; data.json "myActivities") and a ticket's use recorded (cardbag/RecordUsageTime, by its GiftDetailId; code 1: recorded), a post
 * praised or collected by the member (post/praise, canclepraise, checkispraised; post/collection,
 * cancelcollection, checkiscollected), and off the V3 base the boards a club post can be written in
 * (post/getoptions: each board but the beta one, with its topics), which a feedback post can be
 * written in too (post/getvocoptions), and the app version the club last released (home/checknewappversion), the words searched most (forum/gethotsearchkeys). Every API answer is the club's reply form
 * (status, code, error, data). The boards and their first posts are seeded (data.json "club");
 * posts and replies sent are held in memory. An OS beta post (post/publishpost on the V3 base)
 * goes to the beta board under the topic it names, among those post/getoptions answers (the beta
 * board's). Part of StandInServer.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ClubHandlers {
    /**
     * The fields that the app's PostCacheInterceptor sends encoded twice, by a part of their URL,
     * among the APIs held here: they are decoded once more.
     */
    private static final String[][] ENCODED_TWICE = {
            {"post/publishpost", "Content"}, {"v1/post/publishpost", "Title"}, {"v1/post/subreply", "Content"},
            {"zme/publishpost", "Content"},
            {"mygalaxy/updatesignature", "text"}, {"post/updatepostdraft", "Content"}, {"post/updatepostdraft", "Title"},
            {"post/updatevotedraft", "Content"}, {"post/updatevotedraft", "Title"},
            {"post/publishvote", "Content"}, {"post/publishvote", "Title"},
            {"post/publishlive", "Title"},
            // the photo draft's JSON body carries its title and text URL-encoded once
            {"post/updatephotodraft", "Content"}, {"post/updatephotodraft", "Title"}};
    private final String baseUrl;
    private final JsonArray boards;
    /** the phone series and their models that the reviews are filtered by (data.json "products") */
    private final JsonArray products;
    private final JsonArray clans;
    /** every post, newest first */
    private final List<JsonObject> posts = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    /** the images uploaded, by their number */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** the member's avatar, as last set */
    private String avatar;
    /** the member who signs in (any token sent is theirs: sign-in is a plain stand-in) */
    private final JsonObject member;
    /** the fold devices' community home: its models, topics and cards (data.json "zircle") */
    private final JsonObject zircle;
    /** the member's signature, as last set */
    private String signature = "";
    /** the other members, by UId and UserName (data.json "people") */
    private final JsonArray people;
    /** the private messages, oldest first (seeded in data.json "messages", then those sent) */
    private final List<JsonObject> messages = new ArrayList<>();
    /** the messages about the member's activity (replies, follows), newest first (data.json "notes"), less those deleted */
    private final List<JsonObject> notes = new ArrayList<>();
    /** the star space's topics and pictures (data.json "star") */
    private final JsonObject star;
    /** the beta tests, with the UIds of the members who joined each (data.json "betas") */
    private final JsonArray betas;
    /** the club's notices (data.json "notices") */
    private final JsonArray notices;
    /** the fans zone's products by zone and stock (data.json "fanszone") */
    private final JsonArray fanszone;
    /** the fans-zone orders by their number, with whether a store clerk scanned each */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** the last code texted to each phone number, for binding it */
    private final Map<String, String> texted = new HashMap<>();
    /** the cities whose clans are listed together (data.json "cities"; each clan names its City) */
    private final JsonArray cities;
    /** the campuses whose clans are listed together, as a city's are (data.json "campuses") */
    private final JsonArray campuses;
    /** the campaigns by their domain: products to exchange and activities (data.json "campaigns") */
    private final JsonObject campaigns;
    /** the member's points, and whether they checked in today */
    private int points = 120;
    private boolean checkedIn;
    /** the UIds of the members the member follows */
    private final java.util.Set<String> followed = new java.util.LinkedHashSet<>();
    /** the member's phone and password, to bind an account with */
    private final JsonObject login;
    /** the member's password as the app sends it (its MD5 digest); a reset replaces it */
    private String passwordDigest;
    /**
     * the password reset under way (one at a time, as a session holds it): the phone of the
     * account named (login/findpwd), and the token that the code texted to it earned
     */
    private String resetPhone;
    private String resetToken;
    /** the account tokens bound to the member, and those waiting to be bound, by the app's appid */
    private final java.util.Set<String> accounts = new java.util.HashSet<>();
    private final Map<String, String> unbound = new HashMap<>();
    /** the club tokens given at sign-in, with the terms (PolicyType) each agreed, "" before */
    private final Map<String, String> tokens = new HashMap<>();
    /** the member's child mode: its password as the app digests it (null: none set), whether it is on, and the wrong passwords given since */
    private String childPassword;
    private boolean childMode;
    private int childPasswordErrors;
    /** whether the member shares their usage data */
    private boolean sharesData = true;
    /** the fold community's posts, each with its state (Status 3: awaiting review; data.json "zmes") */
    private final List<JsonObject> zmes = new ArrayList<>();
    /** the icon rows' icons, each with the datatype of the page it is for and the link a tap opens (data.json "icons") */
    private final JsonArray icons;
    /** the menu's hot links, each a page on this server (data.json "menuHots") */
    private final JsonObject menuHots;
    /** the topics that the fold community's posts are tagged with (data.json "postTags") */
    private final JsonArray postTags;
    /** the fold devices' surprises: the hot ones, their states and all of them (data.json "zurprises") */
    private final JsonObject zurprises;
    /** the signed-in member's tickets, each with when it was used (UsageTime -1: not yet; data.json "tickets") */
    private final JsonArray tickets;
    /** the activities the signed-in member took part in (data.json "myActivities") */
    private final JsonArray myActivities;
    /** the member's answer to the rewards guide: joined (true), declined (false), none (null) */
    private Boolean rewardsGuideAnswer;
    /** the pids of the posts the member praised, and the posts they collected (by ForumType/Oid) */
    private final java.util.Set<String> praised = new java.util.HashSet<>();
    private final java.util.Set<String> collected = new java.util.HashSet<>();
    /** the word captchas it gave out (imagecode/...) */
    private final CaptchaHandlers captcha = new CaptchaHandlers();
    /** whether the member left the club (gatekeeper/withdraw), and the token whose leaving a code texted to their phone confirmed */
    private boolean withdrawn;
    private String leaveConfirmed;
    /** the words searched, with how often each was (the search screen's hot keys) */
    private final Map<String, Integer> searched = new java.util.LinkedHashMap<>();
    /** the app's latest version the club offers (home/checknewappversion), none until one is released */
    private JsonObject appRelease;
    /** the drafts saved, by their PostToken, in the order first saved */
    private final Map<String, JsonObject> drafts = new java.util.LinkedHashMap<>();

    ClubHandlers(String baseUrl, JsonObject seed) {
        this.baseUrl = baseUrl;
        this.boards = seed.getAsJsonArray("boards");
        this.products = seed.getAsJsonArray("products");
        this.clans = seed.getAsJsonArray("clans");
        this.member = seed.getAsJsonObject("member");
        this.zircle = seed.getAsJsonObject("zircle");
        this.people = seed.getAsJsonArray("people");
        this.star = seed.getAsJsonObject("star");
        seed.getAsJsonArray("zmes").forEach(post -> zmes.add(post.getAsJsonObject()));
        this.postTags = seed.getAsJsonArray("postTags");
        this.icons = seed.getAsJsonArray("icons");
        this.menuHots = seed.getAsJsonObject("menuHots");
        this.zurprises = seed.getAsJsonObject("zurprises");
        this.tickets = seed.getAsJsonArray("tickets");
        this.myActivities = seed.getAsJsonArray("myActivities");
        this.betas = seed.getAsJsonArray("betas");
        this.notices = seed.getAsJsonArray("notices");
        this.fanszone = seed.getAsJsonArray("fanszone");
        this.cities = seed.getAsJsonArray("cities");
        this.campuses = seed.getAsJsonArray("campuses");
        this.campaigns = seed.getAsJsonObject("campaigns");
        this.login = seed.getAsJsonObject("login");
        login.getAsJsonArray("accounts").forEach(account -> accounts.add(account.getAsString()));
        passwordDigest = md5(login.get("password").getAsString());
        seed.getAsJsonArray("messages").forEach(message -> messages.add(message.getAsJsonObject()));
        seed.getAsJsonArray("notes").forEach(note -> notes.add(note.getAsJsonObject()));
        seed.getAsJsonArray("posts").forEach(post -> posts.add(post.getAsJsonObject()));
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        // /club/v{n}/{api}: the version only picks the base URL, the api is the same
        String path = exchange.getRequestURI().getPath().replaceFirst("^/club/v\\d/", "");
        // the OS beta screens' calls go to the V3 base
        boolean beta = exchange.getRequestURI().getPath().startsWith("/club/v3/");
        if (path.startsWith("/club/thread/")) {
            thread(exchange, path.substring("/club/thread/".length()));
            return;
        }
        if (path.startsWith("/club/upload/")) {
            upload(exchange, path.substring("/club/upload/".length()));
            return;
        }
        String body = StandInServer.body(exchange);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (path.equalsIgnoreCase("upload/uploadimg")) {
            uploadImage(exchange, body, type);
            return;
        }
        Map<String, String> form = type != null && type.contains("json") ? jsonForm(body) : StandInServer.pairs(body);
        for (String[] twice : ENCODED_TWICE) {
            if (exchange.getRequestURI().getPath().toLowerCase().contains(twice[0])) {
                form.computeIfPresent(twice[1], (key, value) -> java.net.URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        switch (path.toLowerCase()) {
            case "forum/list":
            case "forum/recentlist":
            case "forum/mixturelist":
                board(exchange, form, beta);
                break;
            case "forum/getproductmodels":
                reply(exchange, 0, null, products);
                break;
            case "forum/allpostsearch":
                search(exchange, form, beta);
                break;
            case "forum/gethotsearchkeys":
                hotSearchKeys(exchange);
                break;
            case "post/publishpost":
                publish(exchange, form, beta, null);
                break;
            case "post/publishvote":
                // a vote: a post with the options it offers (OptionList, one field each, encoded twice)
                JsonArray options = new JsonArray();
                for (String pair : body.split("&")) {
                    if (pair.startsWith("OptionList=")) {
                        options.add(java.net.URLDecoder.decode(java.net.URLDecoder.decode(pair.substring("OptionList=".length()),
                                StandardCharsets.UTF_8), StandardCharsets.UTF_8));
                    }
                }
                publish(exchange, form, beta, options);
                break;
            case "post/publishlive":
                // a live post: its phone key picture is the picture its board lists it with
                form.put("Img", form.getOrDefault("MobileTopPic", ""));
                publish(exchange, form, beta, null);
                break;
            case "post/getoptions":
                if (beta) betaTopics(exchange); else boardOptions(exchange);
                break;
            case "post/getvocoptions":
                // the boards a feedback post (IsVoc) can be written in: those of a club post
                boardOptions(exchange);
                break;
            case "post/subreply":
                subReply(exchange, form, body);
                break;
            case "mygalaxy/updateavatar":
                updateAvatar(exchange, form);
                break;
            case "mygalaxy/getuserinfo":
                userInfo(exchange, form);
                break;
            case "mygalaxy/mypost":
            case "friendgalaxy/mypost":
                memberPosts(exchange, path.toLowerCase().startsWith("mygalaxy"), form, beta);
                break;
            case "mygalaxy/myphoto":
            case "friendgalaxy/friendphoto":
                memberPhotos(exchange, path.toLowerCase().startsWith("mygalaxy"), form);
                break;
            case "mygalaxy/mycontent":
            case "friendgalaxy/mycontent":
                memberZmes(exchange, path.toLowerCase().startsWith("mygalaxy"), form);
                break;
            case "zme/delpost":
                deleteZme(exchange, form);
                break;
            case "zme/publishpost":
                publishZme(exchange, form, body);
                break;
            case "star/getstartopiclist":
                // the categories a star space post is filed under: the star space's topics but "All" (TId 0)
                JsonArray starTopics = new JsonArray();
                star.getAsJsonArray("topics").forEach(each -> {
                    if (each.getAsJsonObject().get("TId").getAsInt() != 0) starTopics.add(each);
                });
                JsonObject categories = new JsonObject();
                categories.add("StarTopics", starTopics);
                reply(exchange, 0, null, categories);
                break;
            case "mygalaxy/myreply":
            case "friendgalaxy/myreply":
                memberReplies(exchange, path.toLowerCase().startsWith("mygalaxy"), form, beta);
                break;
            case "mygalaxy/myfollows":
            case "mygalaxy/myfans":
            case "friendgalaxy/myfollows":
            case "friendgalaxy/myfans":
                memberList(exchange, path.toLowerCase(), form);
                break;
            case "friendgalaxy/getuserinfo":
                friendInfo(exchange, form);
                break;
            case "mygalaxy/updatesignature":
                if (form.get("token") == null) {
                    reply(exchange, 401, "not signed in", null);
                    break;
                }
                signature = form.getOrDefault("text", "");
                reply(exchange, 0, null, credit());
                break;
            case "post/updatepostdraft":
            case "post/updatevotedraft":
            case "post/updatephotodraft":
            case "mygalaxy/getpostdraftlist":
            case "mygalaxy/getpostdraft":
            case "mygalaxy/delpostdraft":
                draft(exchange, path.toLowerCase(), form, body);
                break;
            case "post/gethasauth":
                if (form.get("token") == null) {
                    reply(exchange, 401, "not signed in", null);
                    break;
                }
                JsonObject auth = new JsonObject();
                auth.add("hasmobile", member.get("hasmobile"));
                auth.addProperty("haspwd", passwordDigest != null);
                reply(exchange, 0, null, auth);
                break;
            case "post/gethaspermission":
                // a signed-in member may write posts (code AddPost, the composer's quick-menu buttons); nothing else is granted
                if (form.get("token") == null) {
                    reply(exchange, 401, "not signed in", null);
                } else {
                    boolean granted = "AddPost".equals(form.get("code"));
                    reply(exchange, granted ? 0 : -1, granted ? null : "no permission", new com.google.gson.JsonPrimitive(form.getOrDefault("code", "")));
                }
                break;
            case "mygalaxy/sendmessage":
            case "mygalaxy/personalmessagetalk":
            case "mygalaxy/personalmessage":
                message(exchange, path.toLowerCase(), form);
                break;
            case "mygalaxy/publicmessage":
            case "mygalaxy/delsystemmessages":
                if (form.get("token") == null) {
                    reply(exchange, 401, "not signed in", null);
                    break;
                }
                if (path.equalsIgnoreCase("mygalaxy/delsystemmessages")) {
                    // idList comes once for each message deleted
                    List<String> ids = new ArrayList<>();
                    for (String pair : body.split("&")) {
                        if (pair.startsWith("idList=")) ids.add(pair.substring("idList=".length()));
                    }
                    notes.removeIf(note -> ids.contains(note.get("MId").getAsString()));
                    reply(exchange, 0, null, null);
                    break;
                }
                int notePage = Integer.parseInt(form.getOrDefault("page", "1"));
                int noteRows = Integer.parseInt(form.getOrDefault("rows", "20"));
                JsonArray noteList = new JsonArray();
                for (int i = (notePage - 1) * noteRows; i < notes.size() && noteList.size() < noteRows; i++) noteList.add(notes.get(i));
                reply(exchange, 0, null, noteList);
                break;
            case "home/getnavlist":
                navList(exchange);
                break;
            case "home/getmainicondata":
                JsonArray row = new JsonArray();
                for (JsonElement icon : icons) {
                    if (icon.getAsJsonObject().get("datatype").getAsString().equals(form.get("datatype"))) row.add(icon);
                }
                reply(exchange, 0, null, row);
                break;
            case "home/getindexdatanew":
                homeFeed(exchange, form);
                break;
            case "home/getrecommendlist":
                banners(exchange);
                break;
            case "home/checknewappversion":
                reply(exchange, 0, null, appRelease);
                break;
            case "mygalaxy/addfollows":
            case "mygalaxy/canclefollows":
            case "friendgalaxy/addfollows":
            case "friendgalaxy/cancelfollows":
            case "mygalaxy/myfollowcontent":
                follows(exchange, path.toLowerCase(), form);
                break;
            case "star/getstarindexdata":
                starSpace(exchange, form);
                break;
            case "zircle/getzirclemodels":
                // the start's check reads this answer's error as a string (kotlinx, no nulls)
                reply(exchange, 0, "", zircle.get("models"));
                break;
            case "zircle/getzircleindexdata":
                zircleHome(exchange, form);
                break;
            case "home/myactivities":
                campaign(exchange, form);
                break;
            case "home/sign":
                checkIn(exchange, form);
                break;
            case "register/checkcodeandsendsms":
                textCode(exchange, form);
                break;
            case "sms/send":
                textCode(exchange, form);
                break;
            case "sms/checksmscode":
            case "gatekeeper/withdraw":
                leave(exchange, path.toLowerCase(), form);
                break;
            case "login/smsqueryresult":
                reply(exchange, texted.containsKey(form.getOrDefault("phone", "")) ? 0 : 1, null, null);
                break;
            case "mygalaxy/updatemobile":
                bindPhone(exchange, form);
                break;
            case "login/samsunglogin":
                signIn(exchange, form);
                break;
            case "login/getloginuserinfo":
                loginUserInfo(exchange, form);
                break;
            case "register/samsungbind":
                bindAccount(exchange, form);
                break;
            case "login/findpwd":
            case "login/findpwdsendsms":
            case "login/findpwdchecksmscode":
            case "login/findpwdreset":
                resetPassword(exchange, path.toLowerCase(), form);
                break;
            case "login/tokenrefresh":
                // a held token is traded for a new one, which keeps its terms; another is not signed in (code -200)
                String terms = tokens.remove(form.getOrDefault("token", ""));
                if (terms == null) {
                    reply(exchange, -200, "not signed in", null);
                    break;
                }
                JsonObject renewed = signedIn();
                tokens.put(renewed.get("token").getAsString(), terms);
                JsonObject newToken = new JsonObject();
                newToken.add("token", renewed.get("token"));
                JsonObject refreshed = new JsonObject();
                refreshed.add("token", newToken);
                refreshed.add("cooike", renewed.getAsJsonObject("userinfo").get("Cooike"));
                reply(exchange, 0, null, refreshed);
                break;
            case "home/updatepolicytime":
                if (!tokens.containsKey(form.getOrDefault("token", ""))) {
                    reply(exchange, -300, "not signed in", null);
                    break;
                }
                tokens.put(form.get("token"), form.getOrDefault("PolicyType", ""));
                reply(exchange, 0, null, null);
                break;
            case "childmode/getinfo":
            case "childmode/setpwd":
            case "childmode/exit":
                childMode(exchange, path.toLowerCase(), form);
                break;
            case "imagecode/getimagecode":
                captcha.image(exchange);
                break;
            case "imagecode/validateclicks":
                captcha.validate(exchange, body);
                break;
            case "imei/useridentification":
                certifyImei(exchange, form);
                break;
            case "mygalaxy/setusersharedata":
                if (form.get("token") == null) {
                    reply(exchange, 401, "not signed in", null);
                    break;
                }
                sharesData = Boolean.parseBoolean(form.get("userShareDataState"));
                reply(exchange, 0, null, null);
                break;
            case "deeplink/getpost":
                JsonObject zme = zme(form.get("PId"));
                if (zme == null) {
                    reply(exchange, 404, "帖子不存在", null);
                    break;
                }
                reply(exchange, 0, null, zme);
                break;
            case "post/auditpost":
                if (form.get("token") == null) {
                    reply(exchange, 401, "not signed in", null);
                    break;
                }
                JsonObject audited = zme(form.get("Pid"));
                if (audited == null || audited.get("Status").getAsInt() != 3) {
                    reply(exchange, 400, "no post awaiting review " + form.get("Pid"), null);
                    break;
                }
                audited.addProperty("Status", Integer.parseInt(form.getOrDefault("State", "0")));
                audited.addProperty("Remark", form.getOrDefault("Remark", ""));
                reply(exchange, 0, null, new JsonObject());
                break;
            case "home/updatecloseguidetime":
            case "home/isopenguide":
                if (form.get("token") == null) {
                    reply(exchange, 401, "not signed in", null);
                    break;
                }
                if (path.equalsIgnoreCase("home/updatecloseguidetime")) {
                    rewardsGuideAnswer = Boolean.parseBoolean(form.get("IsRegisterUser"));
                }
                JsonObject guide = new JsonObject();
                guide.addProperty("Status", path.equalsIgnoreCase("home/updatecloseguidetime") || rewardsGuideAnswer == null);
                reply(exchange, 0, null, guide);
                break;
            case "fanszone/getordercode":
                orderCode(exchange, form);
                break;
            case "fanszone/checkorder":
                JsonObject order = orders.get(form.getOrDefault("orderno", ""));
                if (order == null) {
                    reply(exchange, 404, "no order " + form.get("orderno"), null);
                } else {
                    reply(exchange, order.get("scanned").getAsBoolean() ? 0 : 1, order.get("scanned").getAsBoolean() ? null : "not scanned yet", null);
                }
                break;
            case "home/betatest":
                betaArea(exchange, form);
                break;
            case "mygalaxy/mybetatest":
                myBetas(exchange, form);
                break;
            case "clan/list":
                clanPosts(exchange, form);
                break;
            case "clan/allclan":
                allClans(exchange, form);
                break;
            case "clan/getindexdatanew":
                clanIndex(exchange, form);
                break;
            case "home/getnotice":
                notice(exchange, form);
                break;
            case "home/getnoticelist":
                noticeList(exchange, form);
                break;
            case "clan/joinclan":
                joinClan(exchange, form);
                break;
            case "clan/members":
                clanMembers(exchange, form);
                break;
            case "clan/getclaninfo":
            case "clan/updateclan":
                clan(exchange, path.toLowerCase().endsWith("updateclan"), form);
                break;
            case "posttag/getposttags":
                JsonArray tags = new JsonArray();
                postTags.forEach(tag -> {
                    JsonObject item = new JsonObject();
                    item.add("Id", tag.getAsJsonObject().get("Id"));
                    item.add("Title", tag.getAsJsonObject().get("Title"));
                    tags.add(item);
                });
                reply(exchange, 0, null, tags);
                break;
            case "mygalaxy/mycardbag":
            case "mygalaxy/myactivity":
                if (form.get("token") == null) {
                    reply(exchange, 401, "not signed in", null);
                    break;
                }
                JsonArray held = path.equalsIgnoreCase("mygalaxy/myactivity") ? myActivities : tickets;
                int bagPage = Integer.parseInt(form.getOrDefault("page", "1"));
                int bagRows = Integer.parseInt(form.getOrDefault("rows", "20"));
                JsonArray bag = new JsonArray();
                for (int i = (bagPage - 1) * bagRows; i < held.size() && bag.size() < bagRows; i++) bag.add(held.get(i));
                JsonObject cardBag = new JsonObject();
                cardBag.addProperty("total", held.size());
                cardBag.add("result", bag);
                reply(exchange, 0, null, cardBag);
                break;
            case "cardbag/recordusagetime":
                JsonObject used = null;
                for (JsonElement ticket : tickets) {
                    if (ticket.getAsJsonObject().get("GiftDetailId").getAsString().equals(form.get("GiftDetailId"))) used = ticket.getAsJsonObject();
                }
                if (form.get("token") == null || used == null) {
                    reply(exchange, used == null ? 404 : 401, used == null ? "no ticket " + form.get("GiftDetailId") : "not signed in", null);
                    break;
                }
                used.addProperty("UsageTime", (int) (System.currentTimeMillis() / 1000));
                // this API tells a use recorded by code 1 (the ticket page takes no other code for it)
                reply(exchange, 1, null, new com.google.gson.JsonPrimitive("recorded"));
                break;
            case "zurprise/getzurpriseindexdata":
                zurprise(exchange, form);
                break;
            case "posttag/getpostlistbytag":
                topicPosts(exchange, form);
                break;
            case "post/praise":
            case "post/canclepraise":
            case "post/checkispraised":
            case "post/collection":
            case "post/cancelcollection":
            case "post/checkiscollected":
                praiseOrCollect(exchange, path.toLowerCase(), form);
                break;
            default:
                reply(exchange, 404, "no such api " + path, null);
        }
    }

    /** The surprises: the hot ones, the states to pick, and one page of those in the state sent (0: all). */
    private void zurprise(HttpExchange exchange, Map<String, String> form) throws IOException {
        String state = form.getOrDefault("state", "0");
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        List<JsonElement> picked = new ArrayList<>();
        zurprises.getAsJsonArray("activities").forEach(activity -> {
            if ("0".equals(state) || activity.getAsJsonObject().get("State").getAsString().equals(state)) picked.add(activity);
        });
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < picked.size() && list.size() < rows; i++) list.add(picked.get(i));
        JsonObject fold = new JsonObject();
        fold.add("statelist", zurprises.get("states"));
        fold.addProperty("total", picked.size());
        fold.add("datalist", list);
        JsonObject data = new JsonObject();
        data.add("hotactivity", zurprises.get("hot"));
        data.add("zfoldactivitylist", fold);
        reply(exchange, 0, null, data);
    }

    /**
     * A topic's page: the topic (Tags: its Id), how many posts carry it and how many members wrote
     * them, and one page of those posts, the most praised first (OrderType hot) or the newest.
     * Tags 0 (the star space's "all"): every post but those awaiting review, with no topic.
     */
    private void topicPosts(HttpExchange exchange, Map<String, String> form) throws IOException {
        String id = form.getOrDefault("Tags", "");
        JsonObject tag = null;
        for (JsonElement each : postTags) {
            if (each.getAsJsonObject().get("Id").getAsString().equals(id)) tag = each.getAsJsonObject().deepCopy();
        }
        boolean all = "0".equals(id);
        if (tag == null && !all) {
            reply(exchange, 404, "no topic " + id, null);
            return;
        }
        List<JsonObject> tagged = new ArrayList<>();
        java.util.Set<String> authors = new java.util.HashSet<>();
        for (JsonObject post : zmes) {
            // a post's Tags are links to its topics' pages (/topiclist?topicid={Id})
            if (all ? post.get("Status").getAsInt() != 3 : post.get("Tags").getAsString().contains("/topiclist?topicid=" + id + "\"")) {
                tagged.add(post);
                authors.add(post.get("AuthorId").getAsString());
            }
        }
        tagged.sort(java.util.Comparator.comparingInt((JsonObject post) ->
                post.get("hot".equals(form.get("OrderType")) ? "Praises" : "PId").getAsInt()).reversed());
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < tagged.size() && list.size() < rows; i++) list.add(tagged.get(i));
        if (tag != null) {
            tag.addProperty("Posts", String.valueOf(tagged.size()));
            tag.addProperty("Users", String.valueOf(authors.size()));
        }
        JsonObject postList = new JsonObject();
        postList.addProperty("total", tagged.size());
        postList.add("postlist", list);
        JsonObject data = new JsonObject();
        data.add("PostTag", tag);
        data.add("PostList", postList);
        reply(exchange, 0, null, data);
    }

    /**
     * A campaign's page: its products to exchange and its activities, with the signed-in member's
     * points and whether they may still check in today.
     */
    private void campaign(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonElement held = campaigns.get(form.getOrDefault("domain", ""));
        if (held == null) {
            reply(exchange, 404, "no campaign " + form.get("domain"), null);
            return;
        }
        JsonObject data = held.getAsJsonObject().deepCopy();
        if (form.get("token") != null) {
            JsonObject user = new JsonObject();
            user.add("UserId", member.get("UId"));
            user.add("UserName", member.get("UserName"));
            user.addProperty("Avatar", avatar == null ? "" : avatar);
            user.addProperty("rewards", String.valueOf(points));
            user.addProperty("isSign", !checkedIn);
            data.add("UserInfo", user);
        }
        reply(exchange, 0, null, data);
    }

    /** The member's daily check-in: once a day, for 5 points. */
    private void checkIn(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        if (checkedIn) {
            reply(exchange, 1, "already checked in today", null);
            return;
        }
        checkedIn = true;
        points += 5;
        JsonObject data = new JsonObject();
        data.addProperty("State", true);
        data.addProperty("CreditCount", 5);
        data.addProperty("Message", "checked in");
        reply(exchange, 0, null, data);
    }

    /** Texts a new code to a phone number, for binding it to the member. */
    private void textCode(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = form.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            reply(exchange, 1, "not a phone number", null);
            return;
        }
        texted.put(mobile, String.format("%06d", new java.util.Random().nextInt(1_000_000)));
        JsonObject data = new JsonObject();
        data.addProperty("phone", mobile);
        data.addProperty("smsid", "sms" + nextId.incrementAndGet());
        reply(exchange, 0, null, data);
    }

    /** Binds a phone number to the signed-in member, with the code last texted to it. */
    private void bindPhone(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        String mobile = form.getOrDefault("mobile", "");
        String code = texted.get(mobile);
        if (code == null || !code.equals(form.get("smscode"))) {
            reply(exchange, 1, "wrong code", null);
            return;
        }
        texted.remove(mobile);
        member.addProperty("mobile", mobile);
        member.addProperty("hasmobile", true);
        reply(exchange, 0, null, new com.google.gson.JsonPrimitive(mobile));
    }

    /**
     * Signs the member in with an account's access token bound to them: a new club token, with the
     * member's profile and session cookie. Another account waits to be bound (code 1).
     */
    private void signIn(HttpExchange exchange, Map<String, String> form) throws IOException {
        String account = form.getOrDefault("access_token", "");
        if (account.isEmpty()) {
            reply(exchange, -1, "no account token", null);
            return;
        }
        if (!accounts.contains(account)) {
            unbound.put(String.valueOf(exchange.getRequestHeaders().getFirst("appid")), account);
            reply(exchange, 1, "no club member has this account yet", null);
            return;
        }
        reply(exchange, 0, null, signedIn());
    }

    /** Binds the account waiting from this app to the member whose phone and password are given. */
    private void bindAccount(HttpExchange exchange, Map<String, String> form) throws IOException {
        String app = String.valueOf(exchange.getRequestHeaders().getFirst("appid"));
        if (!unbound.containsKey(app)) {
            reply(exchange, -1, "no account to bind", null);
            return;
        }
        if (!login.get("phone").getAsString().equals(form.get("name")) || !passwordDigest.equals(form.get("pwd"))) {
            reply(exchange, -1, "wrong phone or password", null);
            return;
        }
        accounts.add(unbound.remove(app));
        reply(exchange, 0, null, signedIn());
    }

    private static String md5(String text) {
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, md5));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A forgotten password reset: the account named by its phone (login/findpwd: its code goes
     * by text, UserType 1), a code texted to it (login/findpwdsendsms), the code checked for a
     * token (login/findpwdchecksmscode) and the new password set with that token (login/findpwdreset).
     */
    private void resetPassword(HttpExchange exchange, String api, Map<String, String> form) throws IOException {
        switch (api) {
            case "login/findpwd":
                if (!login.get("phone").getAsString().equals(form.get("name"))) {
                    reply(exchange, -1, "no such account", null);
                    return;
                }
                resetPhone = form.get("name");
                resetToken = null;
                JsonObject verify = new JsonObject();
                verify.addProperty("UserType", 1);
                reply(exchange, 0, null, verify);
                return;
            case "login/findpwdsendsms":
                if (resetPhone == null) {
                    reply(exchange, -1, "no account named", null);
                    return;
                }
                form.put("mobile", resetPhone);
                textCode(exchange, form);
                return;
            case "login/findpwdchecksmscode":
                if (resetPhone == null || !form.getOrDefault("smscode", "").equals(texted.get(resetPhone))) {
                    reply(exchange, -1, "wrong code", null);
                    return;
                }
                texted.remove(resetPhone);
                resetToken = "pwd" + nextId.incrementAndGet();
                JsonObject earned = new JsonObject();
                earned.addProperty("PwdToken", resetToken);
                reply(exchange, 0, null, earned);
                return;
            default:
                if (resetToken == null || !resetToken.equals(form.get("pwdtoken")) || form.getOrDefault("pwd", "").isEmpty()) {
                    reply(exchange, -1, "no code checked for this reset", null);
                    return;
                }
                passwordDigest = form.get("pwd");
                resetPhone = null;
                resetToken = null;
                reply(exchange, 0, null, new com.google.gson.JsonPrimitive("reset"));
        }
    }

    /**
     * The signed-in member's login info (their profile, NewsFlag: a message to them is held); with
     * no token, the club's "sign in" answer (code -200).
     */
    private void loginUserInfo(HttpExchange exchange, Map<String, String> form) throws IOException {
        String token = form.get("token");
        if (token == null || withdrawn) {
            reply(exchange, -200, "not signed in", null);
            return;
        }
        JsonObject info = member.deepCopy();
        info.addProperty("Avatar", avatar == null ? "" : avatar);
        if (memberPhone() != null) info.addProperty("Phone", memberPhone());
        boolean news = false;
        for (JsonObject message : messages) {
            news |= message.get("MsgToId").getAsInt() == member.get("UId").getAsInt();
        }
        info.addProperty("NewsFlag", news);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userinfo", info);
        reply(exchange, 0, null, data);
    }

    /**
     * The signed-in member certifies their fold device by its IMEI (imei/useridentification): an IMEI
     * sent makes them a certified member (IsAuthenticationFoldImei in the profile each later answer
     * gives); none sent is refused (code 1).
     */
    private void certifyImei(HttpExchange exchange, Map<String, String> form) throws IOException {
        String imei = form.get("ImeiCode");
        if (form.get("token") == null || withdrawn) {
            reply(exchange, -200, "not signed in", null);
        } else if (imei == null || imei.isEmpty()) {
            reply(exchange, 1, "no IMEI", null);
        } else {
            member.addProperty("IsAuthenticationFoldImei", true);
            reply(exchange, 0, null, new com.google.gson.JsonPrimitive("certified"));
        }
    }

    /** The member's phone: the one bound last, else the one they sign in with when they have one. */
    private String memberPhone() {
        if (member.has("mobile")) return member.get("mobile").getAsString();
        return member.get("hasmobile").getAsBoolean() ? login.get("phone").getAsString() : null;
    }

    /**
     * The signed-in member leaves the club: a member with a phone first confirms it with the code
     * last texted to that phone (sms/checksmscode), then leaves (gatekeeper/withdraw); no member
     * is signed in after that.
     */
    private void leave(HttpExchange exchange, String api, Map<String, String> form) throws IOException {
        String token = form.get("token");
        if (token == null || withdrawn) {
            reply(exchange, -200, "not signed in", null);
            return;
        }
        if (api.equals("sms/checksmscode")) {
            String code = texted.get(memberPhone());
            if (code == null || !code.equals(form.get("smscode"))) {
                reply(exchange, 1, "wrong code", null);
                return;
            }
            texted.remove(memberPhone());
            leaveConfirmed = token;
            reply(exchange, 0, null, new com.google.gson.JsonPrimitive("checked"));
            return;
        }
        if (memberPhone() != null && !token.equals(leaveConfirmed)) {
            reply(exchange, 1, "code not checked", null);
            return;
        }
        withdrawn = true;
        tokens.clear();
        reply(exchange, 0, null, new com.google.gson.JsonPrimitive("withdrawn"));
    }

    /** Whether the member left the club. */
    synchronized boolean withdrawn() {
        return withdrawn;
    }

    /** A new club token for the member, with their profile and session cookie. */
    private JsonObject signedIn() {
        String token = "club-" + nextId.incrementAndGet();
        tokens.put(token, "");
        JsonObject info = member.deepCopy();
        info.addProperty("Avatar", avatar == null ? "" : avatar);
        info.addProperty("Cooike", "club_token=" + token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userinfo", info);
        return data;
    }

    /**
     * The member's child mode: a password set turns it on; its state and password read back; a
     * leave ("exit", once the app has checked the password) turns it off, a wrong password
     * ("pwderror") is counted.
     */
    private void childMode(HttpExchange exchange, String api, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        JsonObject data = new JsonObject();
        if (api.endsWith("setpwd")) {
            if (form.getOrDefault("pwd", "").isEmpty()) {
                reply(exchange, 1, "no password", null);
                return;
            }
            childPassword = form.get("pwd");
            childMode = true;
            childPasswordErrors = 0;
            reply(exchange, 0, null, null);
            return;
        }
        if (api.endsWith("exit")) {
            if (!childMode) {
                reply(exchange, 1, "child mode is off", null);
                return;
            }
            if ("exit".equals(form.get("type"))) {
                childMode = false;
                childPasswordErrors = 0;
                data.addProperty("Message", "child mode is off");
            } else {
                childPasswordErrors++;
                data.addProperty("Message", "wrong password (" + childPasswordErrors + ")");
            }
            reply(exchange, 0, null, data);
            return;
        }
        data.addProperty("issetgray", false);
        data.addProperty("IsChildUser", childMode);
        data.addProperty("PwdErrorTimes", childPasswordErrors);
        data.addProperty("Pwd", childPassword == null ? "" : childPassword);
        reply(exchange, 0, null, data);
    }

    /** Whether the member shares their usage data. */
    synchronized boolean sharesData() {
        return sharesData;
    }

    /** Whether the member's child mode is on. */
    synchronized boolean childMode() {
        return childMode;
    }

    /** The terms a club token's sign-in agreed (PolicyType), "" when none, null for no such token. */
    synchronized String agreedTerms(String token) {
        return tokens.get(token);
    }

    synchronized void releaseApp(int number, String version, String desc, String size, boolean compulsory) {
        appRelease = new JsonObject();
        appRelease.addProperty("number", number);
        appRelease.addProperty("version", version);
        appRelease.addProperty("desc", desc);
        appRelease.addProperty("size", size);
        appRelease.addProperty("compulsory", compulsory);
    }

    /** The discs the last word captcha names, in picture pixels (x, y, x, y), or null. */
    int[] newestCaptchaAnswer() {
        return captcha.newestAnswer();
    }

    /** The member's phone: the code last texted to a number, or null. */
    synchronized String textedCode(String mobile) {
        return texted.get(mobile);
    }

    /** The account tokens bound to the member (a start keeps them, as a server does). */
    synchronized java.util.List<String> boundAccounts() {
        return new ArrayList<>(accounts);
    }

    /** Binds these account tokens to the member, as a binding before did (a start's kept ones). */
    synchronized void bindAccounts(java.util.Collection<String> bound) {
        accounts.addAll(bound);
    }

    /** Whether the member's fold device is certified (a start keeps it, as a server does). */
    synchronized boolean certified() {
        return member.has("IsAuthenticationFoldImei") && member.get("IsAuthenticationFoldImei").getAsBoolean();
    }

    /** Holds the member as certified, as a certification before did (a start's kept one). */
    synchronized void certify() {
        member.addProperty("IsAuthenticationFoldImei", true);
    }

    /** Sets the member's mode (RuntimeMode in each later profile). */
    synchronized void runtimeMode(int mode) {
        member.addProperty("RuntimeMode", mode);
    }

    /** The phone number bound to the member, or null. */
    synchronized String boundPhone() {
        return member.has("mobile") ? member.get("mobile").getAsString() : null;
    }

    /**
     * A member's fans-zone order of a product at a store: its number, the code the store clerk
     * scans, the product, quantity and credits it costs.
     */
    private void orderCode(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        for (JsonElement each : fanszone) {
            JsonObject product = each.getAsJsonObject();
            if (product.get("fanszoneid").getAsString().equals(form.get("fanszoneid"))
                    && product.get("productstockid").getAsString().equals(form.get("productstockid"))) {
                int quantity = Integer.parseInt(form.getOrDefault("quantity", "1"));
                JsonObject order = new JsonObject();
                String number = "FZ" + nextId.incrementAndGet();
                order.addProperty("orderno", number);
                order.addProperty("code", "fanszone-order:" + number);
                order.add("productname", product.get("productname"));
                order.addProperty("quantity", String.valueOf(quantity));
                order.addProperty("credits", String.valueOf(quantity * product.get("credits").getAsInt()));
                orders.put(number, order);
                JsonObject data = order.deepCopy();
                order.addProperty("scanned", false);
                reply(exchange, 0, null, data);
                return;
            }
        }
        reply(exchange, 404, "no product " + form.get("productstockid"), null);
    }

    /** The store clerk's side: scans the code of an order; false when no order has that code. */
    synchronized boolean scanOrder(String code) {
        for (JsonObject order : orders.values()) {
            if (order.get("code").getAsString().equals(code)) {
                order.addProperty("scanned", true);
                return true;
            }
        }
        return false;
    }

    /**
     * The beta area: the signed-in member with how many beta tests they joined, the tests still
     * open (state 1 notice, 2 recruiting) and the ended ones (3) that the member joined.
     */
    private void betaArea(HttpExchange exchange, Map<String, String> form) throws IOException {
        String uid = member.get("UId").getAsString();
        boolean signedIn = form.get("token") != null;
        JsonArray hot = new JsonArray();
        JsonArray ended = new JsonArray();
        int joined = 0;
        for (JsonElement each : betas) {
            JsonObject beta = each.getAsJsonObject().deepCopy();
            boolean joinedThis = false;
            for (JsonElement one : beta.remove("members").getAsJsonArray()) joinedThis |= one.getAsString().equals(uid);
            if (joinedThis) joined++;
            if (beta.get("State").getAsInt() < 3) {
                hot.add(beta);
            } else if (joinedThis && signedIn) {
                ended.add(beta);
            }
        }
        JsonObject data = new JsonObject();
        if (signedIn) {
            JsonObject user = new JsonObject();
            user.add("UserId", member.get("UId"));
            user.add("UserName", member.get("UserName"));
            user.addProperty("Avatar", avatar == null ? "" : avatar);
            user.addProperty("BetaJoinTimes", joined);
            data.add("UserInfo", user);
        }
        data.add("KV", new JsonArray());
        data.add("HotBeta", hot);
        data.add("HistoryBeta", ended);
        reply(exchange, 0, null, data);
    }

    /** The beta tests the signed-in member joined, one page of them, each as its post (PId: the test's id). */
    private void myBetas(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        List<JsonObject> joined = new ArrayList<>();
        for (JsonElement each : betas) {
            if (each.getAsJsonObject().getAsJsonArray("members").contains(member.get("UId"))) joined.add(each.getAsJsonObject());
        }
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < joined.size() && list.size() < rows; i++) {
            JsonObject beta = joined.get(i);
            JsonObject post = new JsonObject();
            post.add("PId", beta.get("BetaId"));
            post.add("Title", beta.get("Title"));
            post.add("Url", beta.get("Url"));
            post.add("Img", beta.get("Picture"));
            post.addProperty("ImgNum", beta.get("Picture").getAsString().isEmpty() ? 0 : 1);
            list.add(post);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", joined.size());
        data.add("list", list);
        reply(exchange, 0, null, data);
    }

    /**
     * A board's posts, of the board ForumTopic (or fid) names, in the order OrderType asks; of the board its domain names, of
     * the topic ForumTopic names (0: all); on the V3 base, the OS beta board's, of the topic
     * ForumTopic names (0: all). With the board's topics.
     */
    private void board(HttpExchange exchange, Map<String, String> form, boolean beta) throws IOException {
        String fid = form.getOrDefault("ForumTopic", form.get("fid"));
        String topic = beta ? fid : null;
        // a board named by its domain: ForumTopic is then one of its topics (none or 0: all)
        for (JsonElement each : beta ? new JsonArray() : boards) {
            JsonElement domain = each.getAsJsonObject().get("domain");
            if (domain != null && domain.getAsString().equalsIgnoreCase(form.get("domain"))) {
                topic = fid == null || fid.isEmpty() ? "0" : fid;
                fid = each.getAsJsonObject().get("fid").getAsString();
            }
        }
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonObject board = null;
        for (JsonElement each : boards) {
            if (beta ? each.getAsJsonObject().has("beta") : fid == null || each.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                board = each.getAsJsonObject();
                if (beta) fid = board.get("fid").getAsString();
                break;
            }
        }
        if (board == null) {
            reply(exchange, 404, "no board " + fid, null);
            return;
        }
        // a phone model chosen (PTId; -1: any) keeps its posts alone
        String model = form.getOrDefault("PTId", "-1");
        // a post type asked (PostType; 0 or none: any) keeps the posts of that type alone
        String kind = form.getOrDefault("PostType", "").isEmpty() ? "0" : form.get("PostType");
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject post : posts) {
            if ((fid == null || post.get("FId").getAsString().equals(fid))
                    && (topic == null || "0".equals(topic) || post.get("PTId").getAsString().equals(topic))
                    && ("-1".equals(model) || post.get("PTId").getAsString().equals(model))
                    && ("0".equals(kind) || kind.equals(post.has("PostType") ? post.get("PostType").getAsString() : "0"))) held.add(post);
        }
        // the order asked: newest first ("last") or most read first ("see"); else as held
        if ("last".equals(form.get("OrderType"))) {
            held.sort((a, b) -> Long.compare(b.get("AddTime").getAsLong(), a.get("AddTime").getAsLong()));
        } else if ("see".equals(form.get("OrderType"))) {
            held.sort((a, b) -> Integer.compare(b.get("IScanTimes").getAsInt(), a.get("IScanTimes").getAsInt()));
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < held.size() && list.size() < rows; i++) {
            JsonObject post = held.get(i).deepCopy();
            if (!post.has("AuthorId")) post.addProperty("AuthorId", authorId(post.get("Author").getAsString()));
            list.add(post);
        }
        JsonObject data = new JsonObject();
        data.add("fid", board.get("fid"));
        data.add("Title", board.get("Title"));
        data.addProperty("total", held.size());
        data.add("list", list);
        data.add("topics", board.has("topics") ? board.get("topics") : new JsonArray());
        // the board's post types (none seeded): the reviews and discussions read them from every page
        data.add("posttype", new JsonArray());
        reply(exchange, 0, null, data);
    }

    /**
     * The posts held whose title and text (option 0, or none picked), title (1) or author (2) hold
     * the key, newest first, or by time last written for OrderType "last"; one page of them. On the
     * V3 base (the OS beta forum's search), those of the beta board alone.
     */
    /** The words searched most (forum/AllPostSearch), most first, as the search screen's hot keys: ten of them. */
    private void hotSearchKeys(HttpExchange exchange) throws IOException {
        List<Map.Entry<String, Integer>> counted = new ArrayList<>(searched.entrySet());
        counted.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray keys = new JsonArray();
        for (int i = 0; i < counted.size() && i < 10; i++) {
            JsonObject hotKey = new JsonObject();
            hotKey.addProperty("Title", counted.get(i).getKey());
            keys.add(hotKey);
        }
        reply(exchange, 0, null, keys);
    }

    private void search(HttpExchange exchange, Map<String, String> form, boolean beta) throws IOException {
        String key = form.getOrDefault("key", "").trim().toLowerCase();
        if (!key.isEmpty()) searched.merge(key, 1, Integer::sum);
        String option = form.getOrDefault("option", "0");
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        // a domain that names a board (the search's tips tab: "tips") searches that board's posts only
        String board = null;
        for (JsonElement each : beta ? new JsonArray() : boards) {
            JsonElement domain = each.getAsJsonObject().get("domain");
            if (domain != null && domain.getAsString().equalsIgnoreCase(form.get("domain"))) board = each.getAsJsonObject().get("fid").getAsString();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts) {
            if (beta && !betaBoard().equals(post.get("FId").getAsString())) continue;
            if (board != null && !board.equals(post.get("FId").getAsString())) continue;
            String text;
            if ("1".equals(option)) {
                text = post.get("Title").getAsString();
            } else if ("2".equals(option)) {
                text = post.get("Author").getAsString();
            } else {
                text = post.get("Title").getAsString() + "\n" + (post.has("Content") ? post.get("Content") : post.get("Summary")).getAsString();
            }
            if (!key.isEmpty() && text.toLowerCase().contains(key)) found.add(post);
        }
        if ("last".equals(form.get("OrderType"))) {
            found.sort((a, b) -> Long.compare(b.get("AddTime").getAsLong(), a.get("AddTime").getAsLong()));
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < found.size() && list.size() < rows; i++) {
            // each found post with its page's address, as the home feed gives it, and its author's UId
            JsonObject post = found.get(i).deepCopy();
            post.addProperty("PostUrl", post.has("PostUrl") ? post.get("PostUrl").getAsString() : baseUrl + "/club/thread/" + post.get("TId").getAsString());
            String author = authorId(post.get("Author").getAsString());
            if (!author.isEmpty()) post.addProperty("AuthorId", Integer.parseInt(author));
            list.add(post);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("list", list);
        reply(exchange, 0, null, data);
    }

    private void publish(HttpExchange exchange, Map<String, String> form, boolean beta, JsonArray options) throws IOException {
        String title = form.get("Title");
        String content = form.getOrDefault("Content", "");
        if (beta) {
            // an OS beta post names its topic (TId) alone: it goes to the beta board, under that topic
            form.put("FId", betaBoard());
            form.put("PTId", form.getOrDefault("TId", "0"));
        }
        if (title == null || title.trim().isEmpty() || form.get("FId") == null) {
            reply(exchange, 400, "Title and FId are needed", null);
            return;
        }
        int id = nextId.getAndIncrement();
        JsonObject post = new JsonObject();
        post.addProperty("TId", id);
        post.addProperty("PId", id);
        post.addProperty("FId", Integer.parseInt(form.get("FId")));
        // a board's topic (TId) is what its posts are listed under (PTId), where no phone model is named
        int model = Integer.parseInt(form.getOrDefault("PTId", "0"));
        post.addProperty("PTId", model != 0 ? model : Integer.parseInt(form.getOrDefault("TId", "0")));
        post.addProperty("Title", title);
        post.addProperty("Summary", content.length() > 120 ? content.substring(0, 120) : content);
        post.addProperty("Content", content);
        post.addProperty("Img", form.getOrDefault("Img", ""));
        post.addProperty("Author", "member");
        post.addProperty("AddTime", (int) (System.currentTimeMillis() / 1000));
        post.addProperty("IReplyTimes", 0);
        post.addProperty("ReplyTimes", "0");
        post.addProperty("IScanTimes", 0);
        post.addProperty("ScanTimes", "0");
        post.addProperty("PostUrl", baseUrl + "/club/thread/" + id);
        if (options != null) post.add("Options", options);
        posts.add(0, post);
        JsonObject data = new JsonObject();
        data.add("PostUrl", post.get("PostUrl"));
        data.addProperty("message", "posted");
        data.add("credit", credit());
        reply(exchange, 0, null, data);
    }

    /** The fid of the OS beta board. */
    private String betaBoard() {
        for (JsonElement each : boards) {
            if (each.getAsJsonObject().has("beta")) return each.getAsJsonObject().get("fid").getAsString();
        }
        return "";
    }

    /** The topics an OS beta post can be filed under: the beta board's, but "all" (TId 0). */
    private void betaTopics(HttpExchange exchange) throws IOException {
        JsonObject option = new JsonObject();
        JsonArray topics = new JsonArray();
        for (JsonElement each : boards) {
            JsonObject board = each.getAsJsonObject();
            if (!board.has("beta")) continue;
            option.add("FId", board.get("fid"));
            option.add("Title", board.get("Title"));
            for (JsonElement topic : board.getAsJsonArray("topics")) {
                if (topic.getAsJsonObject().get("TId").getAsInt() != 0) topics.add(topic);
            }
        }
        option.add("Topics", topics);
        JsonArray options = new JsonArray();
        options.add(option);
        JsonObject data = new JsonObject();
        data.add("Options", options);
        reply(exchange, 0, null, data);
    }

    /**
     * The boards a club post can be written in (the club's post editor, off the V3 base): each
     * board but the OS beta one, as a group holding the board with its topics but "all" (TId 0).
     */
    private void boardOptions(HttpExchange exchange) throws IOException {
        JsonArray groups = new JsonArray();
        for (JsonElement each : boards) {
            JsonObject board = each.getAsJsonObject();
            if (board.has("beta")) continue;
            JsonObject option = new JsonObject();
            option.add("FId", board.get("fid"));
            option.add("Title", board.get("Title"));
            option.add("ParentFId", board.get("fid"));
            option.addProperty("PTId", 0);
            JsonArray topics = new JsonArray();
            if (board.has("topics")) {
                for (JsonElement topic : board.getAsJsonArray("topics")) {
                    if (topic.getAsJsonObject().get("TId").getAsInt() != 0) topics.add(topic);
                }
            }
            option.add("Topics", topics);
            JsonArray options = new JsonArray();
            options.add(option);
            JsonObject group = new JsonObject();
            group.add("Id", board.get("fid"));
            group.add("Title", board.get("Title"));
            group.add("Options", options);
            groups.add(group);
        }
        reply(exchange, 0, null, groups);
    }

    private void subReply(HttpExchange exchange, Map<String, String> form, String body) throws IOException {
        JsonObject post = find(form.get("PId"));
        if (post == null || form.getOrDefault("Content", "").trim().isEmpty()) {
            reply(exchange, 404, post == null ? "no post " + form.get("PId") : "Content is needed", null);
            return;
        }
        if (!post.has("replies")) post.add("replies", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("Id", nextId.getAndIncrement());
        answer.addProperty("Content", form.get("Content"));
        // the pictures uploaded for it, one field each
        JsonArray pictures = new JsonArray();
        for (String pair : body.split("&")) {
            if (pair.startsWith("Pictures=")) pictures.add(java.net.URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8));
        }
        answer.add("Pictures", pictures);
        // a signed-in member's reply is theirs (sign-in is a plain stand-in)
        answer.addProperty("Author", form.get("token") == null ? "" : member.get("UserName").getAsString());
        answer.addProperty("AddTime", System.currentTimeMillis() / 1000);
        post.getAsJsonArray("replies").add(answer);
        int replies = post.getAsJsonArray("replies").size();
        post.addProperty("IReplyTimes", replies);
        post.addProperty("ReplyTimes", String.valueOf(replies));
        JsonObject data = new JsonObject();
        data.add("Id", answer.get("Id"));
        data.addProperty("message", "replied");
        data.add("credit", credit());
        reply(exchange, 0, null, data);
    }

    /** Holds the "file" part of a multipart upload and answers the URL it is served at. */
    private void uploadImage(HttpExchange exchange, String body, String type) throws IOException {
        byte[] file = null;
        if (type != null && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end >= 0 && part.substring(0, end).contains("name=\"file\"")) {
                    file = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", file != null && file.length > 0);
        reply.addProperty("error", file != null && file.length > 0 ? "" : "no file sent");
        if (file != null && file.length > 0) {
            String name = nextId.getAndIncrement() + ".jpeg";
            uploads.put(name, file);
            JsonObject data = new JsonObject();
            data.addProperty("fileurl", baseUrl + "/club/upload/" + name);
            reply.add("data", data);
        }
        StandInServer.send(exchange, 200, reply);
    }

    private void upload(HttpExchange exchange, String name) throws IOException {
        byte[] file = uploads.get(name);
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (file != null) out.write(file);
        }
    }

    /** Sets the member's avatar to an image uploaded here. */
    private void updateAvatar(HttpExchange exchange, Map<String, String> form) throws IOException {
        String url = form.get("avatar");
        if (url == null || !uploads.containsKey(url.substring(url.lastIndexOf('/') + 1))) {
            reply(exchange, 404, "no uploaded image " + url, null);
            return;
        }
        avatar = url;
        JsonObject data = credit();
        data.addProperty("State", true);
        data.addProperty("Message", "avatar " + avatar);
        reply(exchange, 0, null, data);
    }

    /** The fold community's post of this PId (null: none). */
    /**
     * The member's praise of a post (post/praise, canclepraise; post/checkispraised: each of the
     * pids sent, whether praised) and their collection of one (post/collection, cancelcollection,
     * checkiscollected, by its ForumType and Oid); a fold community post's Praises and Collections
     * count them.
     */
    private void praiseOrCollect(HttpExchange exchange, String api, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        if (api.endsWith("checkispraised")) {
            JsonArray list = new JsonArray();
            for (String pid : form.getOrDefault("pids", "").split(",")) {
                if (pid.trim().isEmpty()) continue;
                JsonObject each = new JsonObject();
                each.addProperty("pid", Integer.parseInt(pid.trim()));
                each.addProperty("praised", praised.contains(pid.trim()));
                list.add(each);
            }
            reply(exchange, 0, null, list);
            return;
        }
        if (api.endsWith("praise")) {
            String pid = form.getOrDefault("pid", form.getOrDefault("Pid", ""));
            boolean cancel = api.endsWith("canclepraise");
            if (cancel ? !praised.remove(pid) : !praised.add(pid)) {
                reply(exchange, 400, cancel ? "not praised" : "praised already", null);
                return;
            }
            JsonObject zme = zme(pid);
            if (zme != null) zme.addProperty("Praises", zme.get("Praises").getAsInt() + (cancel ? -1 : 1));
            JsonObject data = new JsonObject();
            data.addProperty("State", true);
            data.addProperty("Message", cancel ? "" : "praised");
            reply(exchange, 0, null, data);
            return;
        }
        String key = form.getOrDefault("ForumType", "") + "/" + form.getOrDefault("Oid", "");
        if (api.endsWith("checkiscollected")) {
            JsonObject data = new JsonObject();
            data.addProperty("collected", collected.contains(key));
            reply(exchange, 0, null, data);
            return;
        }
        boolean cancel = api.endsWith("cancelcollection");
        if (cancel ? !collected.remove(key) : !collected.add(key)) {
            reply(exchange, 400, cancel ? "not collected" : "collected already", null);
            return;
        }
        JsonObject zme = zme(form.getOrDefault("Oid", ""));
        if (zme != null) zme.addProperty("Collections", zme.get("Collections").getAsInt() + (cancel ? -1 : 1));
        reply(exchange, 0, null, new JsonObject());
    }

    private JsonObject zme(String pid) {
        for (JsonObject post : zmes) {
            if (post.get("PId").getAsString().equals(pid)) return post;
        }
        return null;
    }

    /** The signed-in member's profile: the posts held that they wrote, avatar and signature. */
    private void userInfo(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        String name = member.get("UserName").getAsString();
        int written = 0;
        for (JsonObject post : posts) {
            if (name.equals(post.get("Author").getAsString())) written++;
        }
        JsonObject data = member.deepCopy();
        data.addProperty("Posts", written);
        data.addProperty("Avatar", avatar == null ? "" : avatar);
        data.addProperty("Signature", signature);
        reply(exchange, 0, null, data);
    }

    /**
     * The posts held that a member wrote (the signed-in member's, or those of the member whose UId
     * is sent), newest first, one page of them.
     */
    private void memberPosts(HttpExchange exchange, boolean own, Map<String, String> form, boolean beta) throws IOException {
        if (own && form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        String uid = own ? member.get("UId").getAsString() : form.getOrDefault("UId", "");
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        List<JsonObject> written = new ArrayList<>();
        for (JsonObject post : posts) {
            // on the V3 base (the OS beta screens), those in the beta board alone
            if (uid.equals(authorId(post.get("Author").getAsString())) && (!beta || betaBoard().equals(post.get("FId").getAsString()))) written.add(post);
        }
        written.sort((a, b) -> Long.compare(b.get("AddTime").getAsLong(), a.get("AddTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < written.size() && list.size() < rows; i++) {
            JsonObject post = written.get(i).deepCopy();
            post.addProperty("PostUrl", post.has("PostUrl") ? post.get("PostUrl").getAsString() : baseUrl + "/club/thread/" + post.get("TId").getAsString());
            post.addProperty("AuthorId", uid);
            post.addProperty("ImgNum", post.get("Img").getAsString().isEmpty() ? 0 : 1);
            list.add(post);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", written.size());
        data.add("list", list);
        reply(exchange, 0, null, data);
    }

    /**
     * A member's posts in the fold community (data.json "zmes"), the member's (mygalaxy/mycontent)
     * or another's by UId (friendgalaxy/mycontent: but those awaiting review), newest first, one page.
     */
    private void memberZmes(HttpExchange exchange, boolean own, Map<String, String> form) throws IOException {
        if (own && form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        String uid = own ? member.get("UId").getAsString() : form.getOrDefault("UId", "");
        List<JsonObject> written = new ArrayList<>();
        for (JsonObject post : zmes) {
            if (uid.equals(post.get("AuthorId").getAsString()) && (own || post.get("Status").getAsInt() != 3)) written.add(post);
        }
        written.sort((a, b) -> Integer.compare(b.get("PId").getAsInt(), a.get("PId").getAsInt()));
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < written.size() && list.size() < rows; i++) list.add(written.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", written.size());
        data.add("list", list);
        reply(exchange, 0, null, data);
    }

    /**
     * The member writes a fold community post (zme/publishpost): its text, the pictures uploaded
     * for it (ImgList, one field each), its topic (Tags: a topic's Id; the post carries the link to
     * that topic's page) and its star space category (TId). It is held first of the member's posts.
     */
    private void publishZme(HttpExchange exchange, Map<String, String> form, String body) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        String content = form.getOrDefault("Content", "");
        if (content.trim().isEmpty()) {
            // the post page's "parameter error"
            reply(exchange, -6, "Content is needed", null);
            return;
        }
        String tags = "";
        for (JsonElement each : postTags) {
            JsonObject tag = each.getAsJsonObject();
            if (tag.get("Id").getAsString().equals(form.get("Tags"))) {
                tags = "<a href=\"/topiclist?topicid=" + tag.get("Id").getAsString() + "\">#" + tag.get("Title").getAsString() + "#</a>";
            }
        }
        JsonArray pictures = new JsonArray();
        for (String pair : body.split("&")) {
            if (pair.startsWith("ImgList=")) pictures.add(java.net.URLDecoder.decode(pair.substring("ImgList=".length()), StandardCharsets.UTF_8));
        }
        int id = nextId.getAndIncrement();
        JsonObject post = new JsonObject();
        post.addProperty("PId", id);
        post.addProperty("FId", 0);
        String category = form.getOrDefault("TId", "");
        post.addProperty("TId", category.isEmpty() ? 0 : Integer.parseInt(category));
        post.add("Author", member.get("UserName"));
        post.addProperty("AuthorId", member.get("UId").getAsString());
        post.addProperty("PuhlishTime", (int) (System.currentTimeMillis() / 1000));
        post.addProperty("Status", 1);
        post.addProperty("Praises", 0);
        post.addProperty("Replys", 0);
        post.addProperty("Collections", 0);
        post.addProperty("Content", content);
        post.addProperty("Tags", tags);
        post.addProperty("Url", "/zmedetail/" + id);
        post.add("ImgList", pictures);
        zmes.add(0, post);
        JsonObject data = new JsonObject();
        data.addProperty("message", "posted");
        data.add("credit", credit());
        reply(exchange, 0, null, data);
    }

    /**
     * The member deletes a post of theirs from the fold community (zme/delpost, by Pid); another's
     * post or one not held is refused.
     */
    private void deleteZme(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        JsonObject post = zme(form.getOrDefault("Pid", ""));
        if (post == null || !member.get("UId").getAsString().equals(post.get("AuthorId").getAsString())) {
            reply(exchange, 404, "帖子不存在", null);
            return;
        }
        zmes.remove(post);
        reply(exchange, 0, null, new com.google.gson.JsonPrimitive(post.get("PId").getAsString()));
    }

    /**
     * A member's works: the posts they wrote in the photo board (domain "photography"), the
     * member's (mygalaxy/myphoto) or another's by uid (friendgalaxy/friendphoto), newest first, or
     * most replied to for OrderType "answer"; IsGood asks for the picked ones alone (IsGood in
     * the post held). One page of them, with the member's name.
     */
    private void memberPhotos(HttpExchange exchange, boolean own, Map<String, String> form) throws IOException {
        if (own && form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        String uid = own ? member.get("UId").getAsString() : form.getOrDefault("uid", "");
        String photoBoard = "";
        for (JsonElement each : boards) {
            if (each.getAsJsonObject().has("domain") && each.getAsJsonObject().get("domain").getAsString().equals("photography")) photoBoard = each.getAsJsonObject().get("fid").getAsString();
        }
        boolean picked = Boolean.parseBoolean(form.getOrDefault("IsGood", "false"));
        List<JsonObject> works = new ArrayList<>();
        int pickedCount = 0;
        String name = "";
        for (JsonObject post : posts) {
            if (!uid.equals(authorId(post.get("Author").getAsString())) || !photoBoard.equals(post.get("FId").getAsString())) continue;
            name = post.get("Author").getAsString();
            boolean good = post.has("IsGood") && post.get("IsGood").getAsBoolean();
            if (good) pickedCount++;
            if (!picked || good) works.add(post);
        }
        if ("answer".equals(form.get("OrderType"))) {
            works.sort((a, b) -> Integer.compare(b.get("IReplyTimes").getAsInt(), a.get("IReplyTimes").getAsInt()));
        } else {
            works.sort((a, b) -> Long.compare(b.get("AddTime").getAsLong(), a.get("AddTime").getAsLong()));
        }
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < works.size() && list.size() < rows; i++) {
            JsonObject post = works.get(i).deepCopy();
            post.addProperty("PostUrl", post.has("PostUrl") ? post.get("PostUrl").getAsString() : baseUrl + "/club/thread/" + post.get("TId").getAsString());
            post.addProperty("AuthorId", Integer.parseInt(uid));
            list.add(post);
        }
        JsonObject user = new JsonObject();
        user.addProperty("Uid", Integer.parseInt(uid));
        user.addProperty("UserName", name);
        JsonObject data = new JsonObject();
        data.addProperty("total", works.size());
        data.addProperty("isgoodcount", pickedCount);
        data.add("list", list);
        data.add("userinfo", user);
        reply(exchange, 0, null, data);
    }

    /**
     * The members the member follows (mygalaxy/myfollows), and another member's fans: the member,
     * when they follow them (friendgalaxy/myfans). Only the member's follows are held, so the
     * member's fans and another's follows are none.
     */
    private void memberList(HttpExchange exchange, String api, Map<String, String> form) throws IOException {
        boolean own = api.startsWith("mygalaxy");
        if (own && form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        List<JsonObject> listed = new ArrayList<>();
        if (own && api.endsWith("myfollows")) {
            for (JsonElement each : people) {
                if (followed.contains(each.getAsJsonObject().get("UId").getAsString())) listed.add(each.getAsJsonObject());
            }
        } else if (!own && api.endsWith("myfans") && followed.contains(form.getOrDefault("uid", ""))) {
            listed.add(member);
        }
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < listed.size() && list.size() < rows; i++) {
            JsonObject person = listed.get(i);
            String name = person.get("UserName").getAsString();
            int written = 0;
            for (JsonObject post : posts) {
                if (name.equals(post.get("Author").getAsString())) written++;
            }
            JsonObject item = new JsonObject();
            item.add("UserId", person.get("UId"));
            item.addProperty("NickName", name);
            item.addProperty("Avatar", "");
            item.addProperty("AvatarBg", "");
            item.addProperty("Posts", written);
            item.addProperty("Fans", person == member ? 0 : 1);
            item.addProperty("Follows", person == member ? followed.size() : 0);
            item.addProperty("hasFollow", person != member);
            list.add(item);
        }
        reply(exchange, 0, null, list);
    }

    /** Another member's page: their name, how many posts they wrote, whether the member follows them. */
    private void friendInfo(HttpExchange exchange, Map<String, String> form) throws IOException {
        String uid = form.getOrDefault("uid", "");
        JsonObject person = member.get("UId").getAsString().equals(uid) ? member : null;
        for (JsonElement each : people) {
            if (each.getAsJsonObject().get("UId").getAsString().equals(uid)) person = each.getAsJsonObject();
        }
        if (person == null) {
            reply(exchange, 404, "no member " + uid, null);
            return;
        }
        int written = 0;
        for (JsonObject post : posts) {
            if (person.get("UserName").getAsString().equals(post.get("Author").getAsString())) written++;
        }
        JsonObject data = new JsonObject();
        data.add("UId", person.get("UId"));
        data.add("UserName", person.get("UserName"));
        data.addProperty("Avatar", "");
        data.addProperty("AvatarBg", "");
        data.addProperty("Signature", "");
        data.addProperty("Posts", written);
        data.addProperty("Fans", followed.contains(uid) ? 1 : 0);
        data.addProperty("Follows", 0);
        data.addProperty("MedalsCount", 0);
        data.addProperty("IsFollow", followed.contains(uid));
        reply(exchange, 0, null, data);
    }

    /**
     * The replies a member wrote (the signed-in member's, or those of the member whose UId is
     * sent), newest first, each with the post it answers; one page of them.
     */
    private void memberReplies(HttpExchange exchange, boolean own, Map<String, String> form, boolean beta) throws IOException {
        if (own && form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        String uid = own ? member.get("UId").getAsString() : form.getOrDefault("UId", "");
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        List<JsonObject> written = new ArrayList<>();
        for (JsonObject post : posts) {
            // on the V3 base (the OS beta screens), those to the beta board's posts alone
            if (!post.has("replies") || beta && !betaBoard().equals(post.get("FId").getAsString())) continue;
            for (JsonElement each : post.getAsJsonArray("replies")) {
                JsonObject answer = each.getAsJsonObject();
                if (!answer.has("Author") || !uid.equals(authorId(answer.get("Author").getAsString()))) continue;
                JsonObject item = new JsonObject();
                item.add("Id", answer.get("Id"));
                for (String key : new String[] {"FId", "TId", "PTId", "PId", "Title", "Author"}) item.add(key, post.get(key));
                item.addProperty("AuthorId", authorId(post.get("Author").getAsString()));
                item.addProperty("Avatar", "");
                item.addProperty("AvatarBg", "");
                item.add("Content", answer.get("Content"));
                item.add("PostAddTime", post.get("AddTime"));
                item.add("PostCAddTime", answer.get("AddTime"));
                item.addProperty("PostUrl", post.has("PostUrl") ? post.get("PostUrl").getAsString() : baseUrl + "/club/thread/" + post.get("TId").getAsString());
                written.add(item);
            }
        }
        written.sort((a, b) -> Long.compare(b.get("PostCAddTime").getAsLong(), a.get("PostCAddTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < written.size() && list.size() < rows; i++) list.add(written.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", written.size());
        data.add("list", list);
        reply(exchange, 0, null, data);
    }

    /**
     * A post's draft: saved (anew or over the one of its PostToken), the list of those held (newest
     * saved first), one read back, or deleted.
     */
    private void draft(HttpExchange exchange, String api, Map<String, String> form, String body) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        String token = form.get("PostToken");
        if (api.endsWith("getpostdraftlist")) {
            List<JsonObject> held = new ArrayList<>(drafts.values());
            java.util.Collections.reverse(held);
            JsonArray list = new JsonArray();
            for (JsonObject draft : held) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"PTId", "ParentFId", "FId", "TId", "Title", "PostToken", "AddTime"}) {
                    item.add(key, draft.get(key));
                }
                item.add("PostType", draft.get("PostType"));
                String forumType = draft.get("forumType").getAsString();
                item.addProperty("ForumType", forumType.isEmpty() ? 0 : Integer.parseInt(forumType));
                list.add(item);
            }
            reply(exchange, 0, null, list);
            return;
        }
        if (token == null || token.isEmpty()) {
            reply(exchange, 400, "PostToken is needed", null);
            return;
        }
        if (api.startsWith("post/update")) {
            JsonObject draft = new JsonObject();
            // the editor's draft types: a post 0, a vote 3, a photo post 6
            draft.addProperty("PostType", api.endsWith("votedraft") ? 3 : api.endsWith("photodraft") ? 6 : 0);
            draft.addProperty("Type", Integer.parseInt(form.getOrDefault("Type", "0")));
            draft.addProperty("EndTime", form.getOrDefault("EndTime", ""));
            JsonArray options = new JsonArray();
            for (String pair : body.split("&")) {
                // a vote's options come as repeated fields, encoded twice
                if (pair.startsWith("OptionList=")) {
                    options.add(java.net.URLDecoder.decode(java.net.URLDecoder.decode(pair.substring(11), StandardCharsets.UTF_8), StandardCharsets.UTF_8));
                }
            }
            draft.add("OptionList", options);
            draft.add("Items", form.containsKey("Items") ? com.google.gson.JsonParser.parseString(form.get("Items")) : new JsonArray());
            for (String key : new String[] {"PTId", "ParentFId", "FId", "TId"}) {
                draft.addProperty(key, Integer.parseInt(form.getOrDefault(key, "0")));
            }
            draft.addProperty("Title", form.getOrDefault("Title", ""));
            draft.addProperty("Content", form.getOrDefault("Content", ""));
            draft.addProperty("PostToken", token);
            draft.addProperty("forumType", form.getOrDefault("forumType", form.getOrDefault("ForumType", "")));
            draft.addProperty("AddTime", System.currentTimeMillis() / 1000);
            drafts.put(token, draft);
            reply(exchange, 0, null, null);
        } else if (!drafts.containsKey(token)) {
            reply(exchange, 404, "no draft " + token, null);
        } else if (api.endsWith("delpostdraft")) {
            drafts.remove(token);
            reply(exchange, 0, null, new com.google.gson.JsonPrimitive(token));
        } else {
            JsonObject detail = new JsonObject();
            detail.addProperty("PostToken", token);
            detail.add("Content", drafts.get(token).get("Content"));
            for (String key : new String[] {"Type", "EndTime", "OptionList", "Items"}) {
                detail.add(key, drafts.get(token).get(key));
            }
            detail.add("title", drafts.get(token).get("Title"));
            reply(exchange, 0, null, detail);
        }
    }

    /** A JSON body's fields as a form's: each value as text, a list or object as its JSON. */
    private static Map<String, String> jsonForm(String body) {
        Map<String, String> form = new HashMap<>();
        com.google.gson.JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(field ->
                form.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString()));
        return form;
    }

    /** The community home's topics and one page of its cards, those of the topic ForumTopic names (0: all). */
    private void zircleHome(HttpExchange exchange, Map<String, String> form) throws IOException {
        String topic = form.getOrDefault("ForumTopic", "0");
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        List<JsonElement> cards = new ArrayList<>();
        zircle.getAsJsonArray("cards").forEach(card -> {
            if ("0".equals(topic) || card.getAsJsonObject().get("TId").getAsString().equals(topic)) cards.add(card);
        });
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < cards.size() && list.size() < rows; i++) list.add(cards.get(i));
        JsonObject pgclist = new JsonObject();
        pgclist.addProperty("total", cards.size());
        pgclist.add("datalist", list);
        pgclist.add("topics", zircle.get("topics"));
        JsonObject data = new JsonObject();
        data.add("pgclist", pgclist);
        data.add("banners", new JsonArray());
        data.add("video", new JsonArray());
        // a card asked by its id (Pid, as a link to its page names it): its page's title and address
        zircle.getAsJsonArray("cards").forEach(card -> {
            if (card.getAsJsonObject().get("ID").getAsString().equals(form.get("Pid"))) data.add("deeplinkdata", card);
        });
        reply(exchange, 0, null, data);
    }

    /**
     * The home feed: its first page has the feed's three groups (the first two, its picks, hold
     * none here; the third holds one page of the posts held), a later page one group of that page,
     * and a page past the end one group with no items.
     */
    private void homeFeed(HttpExchange exchange, Map<String, String> form) throws IOException {
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * rows; i < posts.size() && datas.size() < rows; i++) {
            JsonObject post = posts.get(i).deepCopy();
            post.addProperty("PostUrl", post.has("PostUrl") ? post.get("PostUrl").getAsString() : baseUrl + "/club/thread/" + post.get("TId").getAsString());
            post.addProperty("AuthorId", authorId(post.get("Author").getAsString()));
            post.addProperty("PraiseTimes", 0);
            JsonObject item = new JsonObject();
            item.add("Title", post.get("Title"));
            item.add("Url", post.get("PostUrl"));
            item.add("Picture", post.get("Img"));
            item.addProperty("TargetType", "1");
            item.addProperty("LinkType", "1");
            item.add("Post", post);
            datas.add(item);
        }
        JsonArray list = new JsonArray();
        if (page == 1) {
            list.add(group("Picks", new JsonArray()));
            list.add(group("Favourites", new JsonArray()));
        }
        JsonArray items = new JsonArray();
        if (page == 1 || datas.size() > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("type", 1);
            item.add("datas", datas);
            items.add(item);
        }
        list.add(group("Latest posts", items));
        JsonObject data = new JsonObject();
        data.add("list", list);
        reply(exchange, 0, null, data);
    }

    private static JsonObject group(String title, JsonArray items) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.add("items", items);
        return group;
    }

    /** The banners: the posts held that carry a picture, newest first. */
    private void banners(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            if (post.get("Img").getAsString().isEmpty()) continue;
            JsonObject banner = new JsonObject();
            banner.add("Picture", post.get("Img"));
            banner.add("Title", post.get("Title"));
            banner.addProperty("Url", baseUrl + "/club/thread/" + post.get("TId").getAsString());
            banner.addProperty("TargetType", 1);
            banner.addProperty("LinkType", 1);
            list.add(banner);
        }
        reply(exchange, 0, null, list);
    }

    /** The star space's topics and one page of its pictures, those of the topic TId names (0: all). */
    private void starSpace(HttpExchange exchange, Map<String, String> form) throws IOException {
        String topic = form.getOrDefault("TId", "0");
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        List<JsonElement> held = new ArrayList<>();
        star.getAsJsonArray("items").forEach(item -> {
            if ("0".equals(topic) || item.getAsJsonObject().get("TId").getAsString().equals(topic)) held.add(item);
        });
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < held.size() && list.size() < rows; i++) list.add(held.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", held.size());
        data.add("topics", star.get("topics"));
        data.add("datalist", list);
        reply(exchange, 0, null, data);
    }

    /**
     * The member follows another (addfollows, from the star space by Uid or from a member's page
     * or list by FollowUserId), stops (canclefollows, cancelfollows), or reads what those they
     * follow show in the star space (myfollowcontent: their pictures, how many they follow, and
     * the members they don't follow yet with their pictures).
     */
    private void follows(HttpExchange exchange, String api, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        if (!api.endsWith("myfollowcontent")) {
            String uid = form.getOrDefault("Uid", form.getOrDefault("FollowUserId", ""));
            boolean known = false;
            for (JsonElement each : people) known |= each.getAsJsonObject().get("UId").getAsString().equals(uid);
            if (!known) {
                reply(exchange, 404, "no member " + uid, null);
                return;
            }
            if (api.endsWith("addfollows")) followed.add(uid); else followed.remove(uid);
            JsonObject data = new JsonObject();
            data.addProperty("Message", api.endsWith("addfollows") ? "followed" : "unfollowed");
            reply(exchange, 0, null, data);
            return;
        }
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        List<JsonObject> held = new ArrayList<>();
        star.getAsJsonArray("items").forEach(item -> {
            if (followed.contains(item.getAsJsonObject().get("AuthorId").getAsString())) held.add(item.getAsJsonObject());
        });
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < held.size() && list.size() < rows; i++) list.add(held.get(i));
        JsonArray others = new JsonArray();
        for (JsonElement each : people) {
            String uid = each.getAsJsonObject().get("UId").getAsString();
            if (followed.contains(uid)) continue;
            JsonObject user = new JsonObject();
            user.addProperty("Uid", Integer.parseInt(uid));
            user.add("UserName", each.getAsJsonObject().get("UserName"));
            JsonArray contents = new JsonArray();
            star.getAsJsonArray("items").forEach(item -> {
                if (item.getAsJsonObject().get("AuthorId").getAsString().equals(uid)) {
                    JsonObject content = new JsonObject();
                    content.add("FId", item.getAsJsonObject().get("FId"));
                    content.add("PId", item.getAsJsonObject().get("PId"));
                    content.add("PostUrl", item.getAsJsonObject().get("Url"));
                    content.add("FirstPicture", item.getAsJsonObject().getAsJsonArray("ImgList").get(0));
                    contents.add(content);
                }
            });
            user.add("MyContents", contents);
            others.add(user);
        }
        JsonObject data = new JsonObject();
        data.addProperty("FollowsTotal", followed.size());
        data.add("List", list);
        data.add("RecommedUsers", others);
        reply(exchange, 0, null, data);
    }

    /** The UId of the member or other member of this name ("" for none). */
    private String authorId(String name) {
        if (member.get("UserName").getAsString().equals(name)) return member.get("UId").getAsString();
        for (JsonElement each : people) {
            if (each.getAsJsonObject().get("UserName").getAsString().equals(name)) return each.getAsJsonObject().get("UId").getAsString();
        }
        return "";
    }

    /** A private message sent by the member, their talk with one member, or each talk's last message. */
    private void message(HttpExchange exchange, String api, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        int me = member.get("UId").getAsInt();
        if (api.endsWith("sendmessage")) {
            String text = form.getOrDefault("message", "").trim();
            if (text.isEmpty() || form.get("MsgToId") == null) {
                reply(exchange, 400, "MsgToId and message are needed", null);
                return;
            }
            JsonObject message = new JsonObject();
            message.addProperty("MId", nextId.getAndIncrement());
            message.addProperty("MsgFromId", me);
            message.addProperty("MsgToId", Integer.parseInt(form.get("MsgToId")));
            message.addProperty("Content", text);
            message.addProperty("AddTime", (int) (System.currentTimeMillis() / 1000));
            messages.add(message);
            reply(exchange, 0, null, null);
            return;
        }
        String friend = form.get("friendId");
        Map<Integer, JsonObject> talks = new java.util.LinkedHashMap<>();
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            int from = message.get("MsgFromId").getAsInt();
            int to = message.get("MsgToId").getAsInt();
            if (from != me && to != me) continue;
            int other = from == me ? to : from;
            JsonObject item = message.deepCopy();
            item.addProperty("UId", me);
            item.addProperty("FriendId", other);
            item.addProperty("FriendUserName", String.valueOf(other));
            for (JsonElement person : people) {
                if (person.getAsJsonObject().get("UId").getAsInt() == other) item.add("FriendUserName", person.getAsJsonObject().get("UserName"));
            }
            if (friend == null) {
                talks.remove(other);
                talks.put(other, item);
            } else if (String.valueOf(other).equals(friend)) {
                list.add(item);
            }
        }
        if (friend == null) {
            List<JsonObject> last = new ArrayList<>(talks.values());
            java.util.Collections.reverse(last);
            // one page of the talks (page from 1, rows a page)
            int page = Integer.parseInt(form.getOrDefault("page", "1"));
            int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
            last.stream().skip((long) (page - 1) * rows).limit(rows).forEach(list::add);
        }
        reply(exchange, 0, null, list);
    }

    /** The menu: its hot links and its boards (all seeded but the OS beta one) in one group of the forums section. */
    private void navList(HttpExchange exchange) throws IOException {
        JsonArray links = new JsonArray();
        for (JsonElement each : boards) {
            JsonObject board = each.getAsJsonObject();
            if (board.has("beta")) continue;
            JsonObject link = new JsonObject();
            link.add("title", board.get("Title"));
            link.add("url", board.get("Url"));
            link.addProperty("icon", "");
            links.add(link);
        }
        JsonObject group = new JsonObject();
        group.addProperty("title", "Boards");
        group.addProperty("icon", "");
        group.add("items", links);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject forums = new JsonObject();
        forums.addProperty("title", "Forums");
        forums.add("items", groups);
        JsonObject hots = menuHots.deepCopy();
        for (JsonElement each : hots.getAsJsonArray("items")) {
            JsonObject link = each.getAsJsonObject();
            link.addProperty("url", baseUrl + link.get("url").getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("hots", hots);
        data.add("forums", forums);
        reply(exchange, 0, null, data);
    }

    /**
     * A city's clans and their posts: the city (its clans, each with its members' count and
     * whether the member joined it) and its topics, with the posts of the clan the domain names
     * (of all the city's clans for the city's domain), newest first, one page.
     */
    private void clanPosts(HttpExchange exchange, Map<String, String> form) throws IOException {
        String domain = form.getOrDefault("domain", "");
        JsonObject city = null;
        JsonObject clanNamed = null;
        for (JsonElement each : clans) {
            if (domain.equalsIgnoreCase(each.getAsJsonObject().get("Domain").getAsString())) clanNamed = each.getAsJsonObject();
        }
        String cityDomain = clanNamed != null ? clanNamed.get("City").getAsString() : domain;
        JsonArray places = cities.deepCopy();
        places.addAll(campuses);
        for (JsonElement each : places) {
            if (cityDomain.equalsIgnoreCase(each.getAsJsonObject().get("Domain").getAsString())) city = each.getAsJsonObject();
        }
        if (city == null) {
            reply(exchange, 404, "no clan " + domain, null);
            return;
        }
        JsonObject forum = new JsonObject();
        forum.add("Title", city.get("Title"));
        forum.add("FId", city.get("FId"));
        forum.add("Domain", city.get("Domain"));
        JsonArray clanList = new JsonArray();
        List<JsonObject> held = new ArrayList<>();
        int users = 0;
        for (JsonElement each : clans) {
            JsonObject clan = each.getAsJsonObject();
            if (!cityDomain.equalsIgnoreCase(clan.get("City").getAsString())) continue;
            JsonObject entry = new JsonObject();
            entry.add("Title", clan.get("Title"));
            entry.addProperty("FId", clan.get("ClanId").getAsInt());
            entry.add("Domain", clan.get("Domain"));
            entry.addProperty("UserCount", clan.getAsJsonArray("members").size());
            entry.addProperty("PostQty", clan.getAsJsonArray("posts").size());
            entry.addProperty("IsJoined", form.get("token") != null && clan.getAsJsonArray("members").contains(member.get("UId")));
            clanList.add(entry);
            users += clan.getAsJsonArray("members").size();
            if (clanNamed == null || clanNamed == clan) clan.getAsJsonArray("posts").forEach(post -> held.add(post.getAsJsonObject()));
        }
        held.sort((a, b) -> Long.compare(b.get("AddTime").getAsLong(), a.get("AddTime").getAsLong()));
        forum.addProperty("UserCount", users);
        forum.addProperty("PostQty", held.size());
        forum.add("clanList", clanList);
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < held.size() && list.size() < rows; i++) list.add(held.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", held.size());
        data.add("list", list);
        data.add("topics", city.get("topics"));
        data.add("forum", forum);
        reply(exchange, 0, null, data);
    }

    /**
     * The clans' cover page: the cities whose clans are listed (Forums) and the clans, those with
     * the most posts first, one page (SortByArea, SortByCity).
     */
    private void clanIndex(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonArray forums = new JsonArray();
        for (JsonElement each : cities) {
            JsonObject forum = new JsonObject();
            forum.add("ID", each.getAsJsonObject().get("FId"));
            forum.add("Title", each.getAsJsonObject().get("Title"));
            forum.add("Domain", each.getAsJsonObject().get("Domain"));
            forums.add(forum);
        }
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement each : clans) {
            JsonObject clan = each.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("FId", clan.get("ClanId").getAsInt());
            entry.add("Title", clan.get("Title"));
            entry.add("Domain", clan.get("Domain"));
            entry.addProperty("PostQty", clan.getAsJsonArray("posts").size());
            ranked.add(entry);
        }
        ranked.sort((a, b) -> Integer.compare(b.get("PostQty").getAsInt(), a.get("PostQty").getAsInt()));
        JsonArray sorted = new JsonArray();
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        ranked.stream().skip((long) (page - 1) * rows).limit(rows).forEach(sorted::add);
        JsonObject data = new JsonObject();
        data.add("Forums", forums);
        data.add("SortByArea", sorted);
        data.add("SortByCity", sorted);
        reply(exchange, 0, null, data);
    }

    /** A club notice by its id (nid; data.json "notices"), or none with its error. */
    private void notice(HttpExchange exchange, Map<String, String> form) throws IOException {
        for (JsonElement each : notices) {
            if (each.getAsJsonObject().get("Nid").getAsString().equals(form.get("nid"))) {
                reply(exchange, 0, null, each);
                return;
            }
        }
        reply(exchange, 0, "no notice " + form.get("nid"), null);
    }

    /** The club's notices whose title holds the key (all for none), newest first; one page of them. */
    private void noticeList(HttpExchange exchange, Map<String, String> form) throws IOException {
        String key = form.getOrDefault("key", "").trim().toLowerCase();
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : notices) {
            if (each.getAsJsonObject().get("Title").getAsString().toLowerCase().contains(key)) found.add(each.getAsJsonObject());
        }
        found.sort((a, b) -> Long.compare(b.get("AddTime").getAsLong(), a.get("AddTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < found.size() && list.size() < rows; i++) list.add(found.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("list", list);
        reply(exchange, 0, null, data);
    }

    /**
     * The places whose clans are listed together, of the kind the domain names: for "city" the
     * cities held (data.json "cities"), for "campus" the campuses (data.json "campuses"), each with
     * its clans' members and posts and whether the member is in one of them.
     */
    private void allClans(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement each : "city".equals(form.get("domain")) ? cities : "campus".equals(form.get("domain")) ? campuses : new JsonArray()) {
            JsonObject city = each.getAsJsonObject();
            java.util.Set<String> users = new java.util.HashSet<>();
            int postCount = 0;
            for (JsonElement one : clans) {
                JsonObject clan = one.getAsJsonObject();
                if (!city.get("Domain").getAsString().equalsIgnoreCase(clan.get("City").getAsString())) continue;
                clan.getAsJsonArray("members").forEach(uid -> users.add(uid.getAsString()));
                postCount += clan.getAsJsonArray("posts").size();
            }
            JsonObject place = new JsonObject();
            place.add("FId", city.get("FId"));
            place.add("Title", city.get("Title"));
            place.add("Domain", city.get("Domain"));
            place.addProperty("UserCount", users.size());
            place.addProperty("PostQty", postCount);
            place.addProperty("IsJoined", form.get("token") != null && users.contains(member.get("UId").getAsString()));
            list.add(place);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        reply(exchange, 0, null, data);
    }

    /** The member joins a clan (clanid: its FId in the city's clan list). */
    private void joinClan(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (form.get("token") == null) {
            reply(exchange, 401, "not signed in", null);
            return;
        }
        for (JsonElement each : clans) {
            JsonObject clan = each.getAsJsonObject();
            if (clan.get("ClanId").getAsString().equals(form.get("clanid"))) {
                if (!clan.getAsJsonArray("members").contains(member.get("UId"))) clan.getAsJsonArray("members").add(member.get("UId"));
                reply(exchange, 0, null, null);
                return;
            }
        }
        reply(exchange, 404, "no clan " + form.get("clanid"), null);
    }

    /**
     * A clan's members (clan/members, by its ForumId, the clan's ClanId): its introduction, its
     * chiefs (none held) and one page of the members who joined it, in the order they joined.
     */
    private void clanMembers(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject clan = null;
        for (JsonElement each : clans) {
            if (each.getAsJsonObject().get("ClanId").getAsString().equals(form.get("ForumId"))) clan = each.getAsJsonObject();
        }
        if (clan == null) {
            reply(exchange, 404, "no clan " + form.get("ForumId"), null);
            return;
        }
        JsonArray joined = clan.getAsJsonArray("members");
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int rows = Integer.parseInt(form.getOrDefault("rows", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < joined.size() && list.size() < rows; i++) {
            String uid = joined.get(i).getAsString();
            JsonObject person = member.get("UId").getAsString().equals(uid) ? member : null;
            for (JsonElement each : people) {
                if (each.getAsJsonObject().get("UId").getAsString().equals(uid)) person = each.getAsJsonObject();
            }
            JsonObject row = new JsonObject();
            row.addProperty("UserId", Integer.parseInt(uid));
            row.add("UserName", person == null ? null : person.get("UserName"));
            row.add("ForumId", clan.get("ClanId"));
            row.addProperty("Avatar", "");
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", joined.size());
        data.add("description", clan.get("Intro"));
        data.add("list", list);
        data.add("chiefList", new JsonArray());
        reply(exchange, 0, null, data);
    }

    /** A clan's settings, after changing those sent when updating. */
    private void clan(HttpExchange exchange, boolean update, Map<String, String> form) throws IOException {
        JsonObject clan = null;
        for (JsonElement each : clans) {
            if (each.getAsJsonObject().get("ClanId").getAsString().equals(form.get("clanid"))) clan = each.getAsJsonObject();
        }
        if (clan == null) {
            reply(exchange, 404, "no clan " + form.get("clanid"), null);
            return;
        }
        if (update) {
            if (form.containsKey("Introduction")) clan.addProperty("Intro", form.get("Introduction"));
            if (form.containsKey("isaudit")) clan.addProperty("IsAudit", Boolean.parseBoolean(form.get("isaudit")));
            if (form.containsKey("isauthimei")) clan.addProperty("IsAuthIMEI", Boolean.parseBoolean(form.get("isauthimei")));
            if (form.containsKey("minlevel")) clan.addProperty("MinLevel", form.get("minlevel"));
        }
        reply(exchange, 0, null, update ? null : clan);
    }

    /**
     * The club web host's detail pages that its routes open: /tips-{id}-n-n.html a post, /zme-{id}-n-n.html and
     * /zmedetail/{id} a fold community post, /zpremier-{id}-n-n.html and /zpremier/detail/{id} a premium card; a plain
     * page of the held item's title and text, 404 for one not held.
     */
    synchronized void webPage(HttpExchange exchange) throws IOException {
        java.util.regex.Matcher address = java.util.regex.Pattern.compile("/(tips|zme|zpremier)(?:-|detail/|/detail/)(\\d+)")
                .matcher(exchange.getRequestURI().getPath());
        JsonObject item = null;
        if (address.lookingAt()) {
            String id = address.group(2);
            if (address.group(1).equals("tips")) {
                item = find(id);
            } else {
                String key = address.group(1).equals("zme") ? "PId" : "ID";
                for (JsonElement held : address.group(1).equals("zme") ? toArray(zmes) : zircle.getAsJsonArray("cards")) {
                    if (held.getAsJsonObject().get(key).getAsString().equals(id)) item = held.getAsJsonObject();
                }
            }
        }
        StringBuilder page = new StringBuilder("<html><body>");
        if (item != null) {
            if (item.has("Title")) page.append("<h1>").append(escape(item.get("Title").getAsString())).append("</h1>");
            if (item.has("Content")) page.append("<p>").append(escape(item.get("Content").getAsString())).append("</p>");
        }
        byte[] bytes = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(item == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** The post's page: title, text and replies. */
    private void thread(HttpExchange exchange, String id) throws IOException {
        JsonObject post = find(id);
        StringBuilder page = new StringBuilder("<html><body>");
        if (post != null) {
            page.append("<h1>").append(escape(post.get("Title").getAsString())).append("</h1><p>")
                    .append(escape(post.has("Content") ? post.get("Content").getAsString() : post.get("Summary").getAsString()))
                    .append("</p><ul>");
            if (post.has("Options")) {
                post.getAsJsonArray("Options").forEach(option -> page.append("<li>").append(escape(option.getAsString())).append("</li>"));
            }
            if (post.has("replies")) {
                post.getAsJsonArray("replies").forEach(answer -> {
                    page.append("<li>").append(escape(answer.getAsJsonObject().get("Content").getAsString()));
                    if (answer.getAsJsonObject().has("Pictures")) {
                        answer.getAsJsonObject().getAsJsonArray("Pictures").forEach(picture ->
                                page.append("<img src=\"").append(escape(picture.getAsString())).append("\">"));
                    }
                    page.append("</li>");
                });
            }
            page.append("</ul>");
        }
        byte[] bytes = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(post == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject find(String pid) {
        for (JsonObject post : posts) {
            if (post.get("PId").getAsString().equals(pid)) return post;
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject credit() {
        JsonObject credit = new JsonObject();
        credit.addProperty("State", false);
        credit.addProperty("Message", "");
        credit.addProperty("CreditCount", 0);
        credit.addProperty("EmpricCount", 0);
        return credit;
    }

    /** The club's reply form; code 0 is success. */
    private static void reply(HttpExchange exchange, int code, String error, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", code == 0);
        reply.addProperty("code", code);
        reply.addProperty("error", error);
        reply.add("data", data);
        StandInServer.send(exchange, 200, reply);
    }
}
