/*
 * Stand-in for the support engine's API (/members/v2/..., the paths of the request configs under
 * gethelp/common/libnetwork/network/vocengine/request): configuration, the main screen's home answer, care profile, feedback post
 * (JSON, or an upload with its files), file upload, history, detail, rating and removal, notices, FAQ lists
 * and details, FAQ search by tag and by key (the device search), surveys and their answers, the user's products, beta test sign-up,
 * withdrawal and notices, and
 * usability logs, the account's notification subscription and reminders' agreements; the support side answers a held feedback through StandInServer.answer. Feedback, products, survey answers and beta projects joined are held per account (the care token the request carries);
 * configuration, FAQ, notices, beta notices and surveys come from the seed (data.json). Part of StandInServer.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Dispatches each /members/v2/ request by its path after reading the body once: a multipart upload
 * is reduced to its JSON part plus an attachments list of name, file name and size, and any other
 * non-empty body is parsed as JSON. Seed-backed paths (configuration, home, search, content,
 * survey and beta notices) and usability logs are served before the account check; every other
 * path needs members.userOf to name an account, or it gets a 401 whose code depends on whether an
 * Authorization header was sent. Per-account lists come from held, which creates an empty list on
 * first use, and feedback and product requests run under a lock on that list. answer adds a reply
 * to a held feedback and stores its files in answerFiles under feedbackHashId/answerId/fileId,
 * which the feedback download link and file then serve. heldFeedback with holdFeedback, and
 * heldAnswerFiles with holdAnswerFiles, write out and read back that state in the same JSON form.
 */
final class VocEngineHandlers {
    private final MembersHandlers members;
    private final JsonObject seed;
    /** account guid -> what it holds, newest last */
    private final Map<String, List<JsonObject>> feedback = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> products = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> surveyAnswers = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> betaProjects = new ConcurrentHashMap<>();
    private final List<JsonElement> usabilityLogs = new ArrayList<>();
    /** account guid -> its notification subscription (push registration id, channels on or off) */
    private final Map<String, JsonObject> subscriptions = new ConcurrentHashMap<>();
    /** account guid -> its reminders' agreements (reminder type -> agreed) */
    private final Map<String, JsonObject> reminders = new ConcurrentHashMap<>();
    /** account guid -> how often it came to a reminder's screen from its notice (reminder type -> count) */
    private final Map<String, JsonObject> attendances = new ConcurrentHashMap<>();
    private final AtomicLong nextProductId = new AtomicLong(1);
    /** the answers' files (feedbackHashId/answerId/fileId) and the shop banners' pictures (banner/{bannerId}.png) -> bytes, served under filesUrl */
    private final Map<String, byte[]> answerFiles = new ConcurrentHashMap<>();
    private final String filesUrl;

    VocEngineHandlers(MembersHandlers members, JsonObject seed, String filesUrl) {
        this.members = members;
        this.seed = seed;
        this.filesUrl = filesUrl;
        for (JsonObject banner : list(seed.getAsJsonArray("shopBanners"))) {
            answerFiles.put("banner/" + text(banner, "bannerId") + ".png", picture(656, 360, 0x2f6fb5));
        }
    }

    /** A plain picture of one colour, as PNG: the pictures the server holds (nothing is fetched). */
    private static byte[] picture(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** GET /files/{feedbackHashId}/{answerId}/{fileId}: an answer's file, as its download link gives it. */
    void file(HttpExchange exchange) throws IOException {
        byte[] bytes = answerFiles.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (bytes == null) {
            StandInServer.error(exchange, 404, 4016, "CONTENT_DOES_NOT_EXIST");
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/members/v2/".length());
        if (path.equals("oauth/token")) {
            // where the engine sends its token requests once the configuration is loaded
            members.token(exchange);
            return;
        }
        List<String> at = Arrays.asList(path.split("/"));
        Map<String, String> query = StandInServer.pairs(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = StandInServer.body(exchange);
        JsonElement sent = contentType != null && contentType.startsWith("multipart/") ? multipart(body, contentType)
                : body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);

        if (path.equals("configuration")) {
            // the beta test's tester status is the asking account's: 1 once it joined the project
            JsonObject configuration = seed.getAsJsonObject("configuration").deepCopy();
            JsonObject beta = configuration.getAsJsonObject("betatest");
            String user = members.userOf(exchange);
            if (beta != null && user != null) {
                JsonObject project = new JsonObject();
                project.addProperty("projectId", text(beta, "projectId"));
                beta.addProperty("testerStatus", held(betaProjects, user).contains(project) ? 1 : 0);
            }
            // the asking device's own product: the seeded product details for the model it sends
            // (x-mbrs-dvc: model/android version)
            JsonObject product = configuration.getAsJsonObject("productDetail");
            String device = exchange.getRequestHeaders().getFirst("x-mbrs-dvc");
            if (product != null && device != null) product.addProperty("modelName", device.split("/")[0]);
            else configuration.remove("productDetail");
            // the rewards service is a feature where it serves the configuration's country
            // (data.json rewards.countries)
            JsonObject common = configuration.getAsJsonObject("common");
            JsonObject rewards = seed.getAsJsonObject("rewards");
            if (rewards != null && rewards.getAsJsonArray("countries").contains(common.get("country"))) {
                configuration.getAsJsonArray("features").add("REWARDS");
            }
            StandInServer.send(exchange, 200, configuration);
        } else if (path.equals("configuration/home")) {
            home(exchange);
        } else if (path.equals("references/configuration/application")) {
            // an app the sender names (appId) gets its held configuration (its log types), any
            // other ask the members app's own
            JsonObject apps = seed.getAsJsonObject("applications");
            String appId = query.get("appId");
            if (appId != null && apps != null && apps.has(appId)) {
                JsonObject answer = new JsonObject();
                answer.add("application", apps.get(appId));
                StandInServer.send(exchange, 200, answer);
            } else {
                StandInServer.send(exchange, 200, seed.get("application"));
            }
        } else if (path.equals("search/faq")) {
            JsonArray found = page(list(seed.getAsJsonArray("faq")), item -> tagged(item, query), query);
            JsonObject answer = new JsonObject();
            answer.addProperty("faqCnt", found.size());
            answer.add("faqList", found);
            StandInServer.send(exchange, 200, answer);
        } else if (path.equals("search")) {
            // the device search's query: the FAQs whose title or contents hold the key, n at most
            String key = query.getOrDefault("key", "").toLowerCase(java.util.Locale.ROOT);
            JsonArray found = page(list(seed.getAsJsonArray("faq")), item -> !key.isEmpty()
                    && (String.valueOf(text(item, "title")) + " " + text(item, "contents")).toLowerCase(java.util.Locale.ROOT).contains(key), query);
            JsonObject answer = new JsonObject();
            answer.addProperty("faqCnt", found.size());
            answer.add("faqList", found);
            StandInServer.send(exchange, 200, answer);
        } else if (at.get(0).equals("content") && at.size() > 1) {
            content(exchange, at, query);
        } else if (at.get(0).equals("survey") && at.size() == 2) {
            one(exchange, seed.getAsJsonArray("surveys"), "surveyCode", at.get(1));
        } else if (at.get(0).equals("survey") && at.size() == 3 && at.get(2).equals("questions")) {
            JsonObject survey = find(seed.getAsJsonArray("surveys"), "surveyCode", at.get(1));
            send(exchange, survey == null ? null : survey.get("questions"));
        } else if (at.get(0).equals("beta") && at.size() >= 4 && at.get(3).equals("notice")) {
            // beta/project/{id}/notice[/{noticeId}]: the project's notices
            List<JsonObject> notices = new ArrayList<>(list(seed.getAsJsonArray("betaNotices")));
            notices.removeIf(notice -> !at.get(2).equals(text(notice, "projectId")));
            if (at.size() == 4) StandInServer.send(exchange, 200, page(notices, notice -> true, query));
            else one(exchange, notices, "id", at.get(4));
        } else if (path.equals("log/usability")) {
            synchronized (usabilityLogs) {
                usabilityLogs.add(sent);
            }
            StandInServer.send(exchange, 200, new JsonObject());
        } else {
            String user = members.userOf(exchange);
            if (user == null) {
                boolean sentToken = exchange.getRequestHeaders().getFirst("Authorization") != null;
                StandInServer.error(exchange, 401, sentToken ? 4043 : 4047,
                        sentToken ? "INVALID_MEMBERS_ACCESS_TOKEN" : "AUTHENTICATION_IS_REQUIRED");
            } else if (path.equals("user/profile") && method.equals("PUT")) {
                members.profile(exchange, user, sent.getAsJsonObject());
            } else if (path.equals("user/setting/subscription") && method.equals("PUT")) {
                // what was sent joins what the account holds; the answer is the whole subscription
                JsonObject held = subscriptions.computeIfAbsent(user, guid -> new JsonObject());
                synchronized (held) {
                    sent.getAsJsonObject().entrySet().forEach(entry -> held.add(entry.getKey(), entry.getValue()));
                    StandInServer.send(exchange, 200, held);
                }
            } else if (at.get(0).equals("user") && at.size() == 3 && at.get(1).equals("reminder") && method.equals("POST")) {
                // user/reminder/{type}: the account agrees to that reminder or not (its agreement header)
                String agreement = exchange.getRequestHeaders().getFirst("agreement");
                if (agreement == null) {
                    StandInServer.error(exchange, 400, 4005, "INVALID_PARAMETER agreement");
                } else {
                    JsonObject held = reminders.computeIfAbsent(user, guid -> new JsonObject());
                    held.addProperty(at.get(2), Boolean.parseBoolean(agreement));
                    StandInServer.send(exchange, 200, new JsonObject());
                }
            } else if (at.get(0).equals("user") && at.size() == 4 && at.get(1).equals("reminder") && at.get(3).equals("attendance") && method.equals("PUT")) {
                // user/reminder/{path}/attendance: the account came from that reminder's notice (its reminderType header)
                String type = exchange.getRequestHeaders().getFirst("reminderType");
                if (type == null) {
                    StandInServer.error(exchange, 400, 4005, "INVALID_PARAMETER reminderType");
                } else {
                    JsonObject held = attendances.computeIfAbsent(user, guid -> new JsonObject());
                    synchronized (held) {
                        held.addProperty(type, reminderAttendance(user, type) + 1);
                    }
                    StandInServer.send(exchange, 200, new JsonObject());
                }
            } else if (path.equals("home/bixby")) {
                bixbyHome(exchange, held(feedback, user));
            } else if (at.get(0).equals("feedback")) {
                feedback(exchange, method, at, query, sent, held(feedback, user));
            } else if (at.get(0).equals("product")) {
                product(exchange, method, at, query, sent, held(products, user));
            } else if (at.get(0).equals("survey") && method.equals("POST")) {
                JsonObject answer = sent.isJsonObject() ? sent.getAsJsonObject().deepCopy() : new JsonObject();
                answer.addProperty("surveyCode", at.get(1));
                answer.addProperty("kind", at.get(2));
                List<JsonObject> mine = held(surveyAnswers, user);
                synchronized (mine) {
                    mine.add(answer);
                }
                StandInServer.send(exchange, 200, new JsonObject());
            } else if (at.get(0).equals("beta") && at.size() == 4 && at.get(3).equals("tester")) {
                // beta/project/{id}/tester: is the account a tester (GET), join (POST), leave (DELETE)
                List<JsonObject> joined = held(betaProjects, user);
                JsonObject project = new JsonObject();
                project.addProperty("projectId", at.get(2));
                if (method.equals("POST") && !joined.contains(project)) joined.add(project);
                if (method.equals("DELETE")) joined.remove(project);
                JsonObject answer = new JsonObject();
                answer.addProperty("result", joined.contains(project));
                StandInServer.send(exchange, 200, answer);
            } else {
                StandInServer.error(exchange, 404, 4001, "INVALID_REQUEST_URL " + path);
            }
        }
    }

    /**
     * GET configuration/home: the main screen's home answer, from what the server holds: the notices
     * (newest first), the shop's banners (seeded), and the support part (the configuration's
     * support entries with the FAQs, each with its link).
     */
    private void home(HttpExchange exchange) throws IOException {
        JsonObject home = new JsonObject();
        JsonArray notices = new JsonArray();
        for (JsonObject held : list(seed.getAsJsonArray("notices"))) {
            JsonObject notice = new JsonObject();
            for (String key : new String[] {"id", "title", "contentType", "viewType"}) notice.add(key, held.get(key));
            notice.add("summary", held.get("content"));
            notice.add("lastModified", held.get("createdDate"));
            notices.add(notice);
        }
        home.add("NOTICE", notices);
        JsonArray banners = seed.getAsJsonArray("shopBanners").deepCopy();
        for (JsonObject banner : list(banners)) {
            banner.getAsJsonObject("adImage").addProperty("imageUrl", filesUrl + "banner/" + text(banner, "bannerId") + ".png");
        }
        home.add("GALAXYSHOP", banners);
        JsonObject support = seed.getAsJsonObject("configuration").getAsJsonObject("support").deepCopy();
        JsonArray faqs = new JsonArray();
        for (JsonObject held : list(seed.getAsJsonArray("faq"))) {
            JsonObject faq = new JsonObject();
            for (String key : new String[] {"faqId", "categoryId", "title"}) faq.add(key, held.get(key));
            faq.addProperty("url", "voc://view/faq?id=" + text(held, "faqId"));
            faqs.add(faq);
        }
        support.add("FAQ", faqs);
        JsonObject answer = new JsonObject();
        answer.add("home", home);
        answer.add("support", support);
        StandInServer.send(exchange, 200, answer);
    }

    /** See StandInServer.reminderAgreement. */
    Boolean reminderAgreement(String guid, String type) {
        JsonObject held = reminders.get(guid);
        return held == null || !held.has(type) ? null : held.get(type).getAsBoolean();
    }

    /** See StandInServer.reminderAttendance. */
    int reminderAttendance(String guid, String type) {
        JsonObject held = attendances.get(guid);
        return held == null || !held.has(type) ? 0 : held.get(type).getAsInt();
    }

    /** See StandInServer.surveyAnswers. */
    List<JsonObject> surveyAnswers(String guid) {
        List<JsonObject> mine = held(surveyAnswers, guid);
        synchronized (mine) {
            return new ArrayList<>(mine);
        }
    }

    /** See StandInServer.subscription. */
    JsonObject subscription(String guid) {
        JsonObject held = subscriptions.get(guid);
        if (held == null) return null;
        synchronized (held) {
            return held.deepCopy();
        }
    }

    /**
     * GET home/bixby: the device home's cards of the account: its answered feedback, the latest
     * answer first, each with its latest answer's date.
     */
    private void bixbyHome(HttpExchange exchange, List<JsonObject> mine) throws IOException {
        List<JsonObject> answered = new ArrayList<>();
        synchronized (mine) {
            for (JsonObject post : mine) {
                JsonArray answers = post.getAsJsonArray("answerList");
                if (answers == null || answers.size() == 0) continue;
                JsonObject item = post.deepCopy();
                item.add("answerDateTime", answers.get(answers.size() - 1).getAsJsonObject().get("answerDateTime"));
                answered.add(item);
            }
        }
        answered.sort((a, b) -> Long.compare(b.get("answerDateTime").getAsLong(), a.get("answerDateTime").getAsLong()));
        JsonArray list = new JsonArray();
        answered.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("feedback", list);
        StandInServer.send(exchange, 200, answer);
    }

    /** See StandInServer.answer. */
    boolean answer(String feedbackHashId, String text, Path... files) throws IOException {
        for (List<JsonObject> mine : feedback.values()) {
            synchronized (mine) {
                JsonObject post = find(mine, "feedbackHashId", feedbackHashId);
                if (post == null) continue;
                if (!post.has("answerList")) post.add("answerList", new JsonArray());
                JsonArray answers = post.getAsJsonArray("answerList");
                JsonObject answer = new JsonObject();
                answer.addProperty("answerId", answers.size() + 1);
                answer.addProperty("answer", text);
                answer.addProperty("answerDateTime", System.currentTimeMillis());
                JsonArray fileList = new JsonArray();
                for (Path file : files) {
                    JsonObject attached = new JsonObject();
                    attached.addProperty("fileId", fileList.size() + 1);
                    attached.addProperty("fileName", file.getFileName().toString());
                    answerFiles.put(feedbackHashId + "/" + (answers.size() + 1) + "/" + (fileList.size() + 1),
                            Files.readAllBytes(file));
                    fileList.add(attached);
                }
                if (fileList.size() > 0) answer.add("answerFileList", fileList);
                answers.add(answer);
                post.addProperty("status", "CLOSED");
                return true;
            }
        }
        return false;
    }

    /** The feedback each account holds (guid -> its feedback, oldest first): what a server keeps between a start and the next. */
    JsonObject heldFeedback() {
        JsonObject all = new JsonObject();
        feedback.forEach((guid, mine) -> {
            JsonArray list = new JsonArray();
            synchronized (mine) {
                mine.forEach(list::add);
            }
            all.add(guid, list);
        });
        return all;
    }

    /** The accounts hold this feedback, as a start before left it (heldFeedback's form). */
    void holdFeedback(JsonObject kept) {
        for (Map.Entry<String, JsonElement> account : kept.entrySet()) {
            List<JsonObject> mine = held(feedback, account.getKey());
            synchronized (mine) {
                for (JsonElement post : account.getValue().getAsJsonArray()) mine.add(post.getAsJsonObject());
            }
        }
    }

    /** The answers' files (feedbackHashId/answerId/fileId -> their bytes in base64), kept beside heldFeedback's answers. */
    JsonObject heldAnswerFiles() {
        JsonObject all = new JsonObject();
        answerFiles.forEach((key, bytes) -> {
            if (!key.startsWith("banner/")) all.addProperty(key, java.util.Base64.getEncoder().encodeToString(bytes));
        });
        return all;
    }

    /** The answers' files a start before left (heldAnswerFiles' form). */
    void holdAnswerFiles(JsonObject kept) {
        kept.entrySet().forEach(file -> answerFiles.put(file.getKey(), java.util.Base64.getDecoder().decode(file.getValue().getAsString())));
    }

    private static List<JsonObject> held(Map<String, List<JsonObject>> store, String user) {
        return store.computeIfAbsent(user, guid -> new ArrayList<>());
    }

    private void feedback(HttpExchange exchange, String method, List<String> at, Map<String, String> query,
                          JsonElement sent, List<JsonObject> mine) throws IOException {
        synchronized (mine) {
            if (at.size() == 1 && method.equals("POST")) {
                JsonObject post = sent.getAsJsonObject().deepCopy();
                post.addProperty("feedbackHashId", UUID.randomUUID().toString().replace("-", ""));
                post.addProperty("status", "OPENED");
                // A new question heads its own thread (the history opens a thread by parentHashId).
                if (!post.has("parentHashId")) post.add("parentHashId", post.get("feedbackHashId"));
                post.addProperty("writeDateTime", System.currentTimeMillis());
                // No answerList until the feedback is answered: the history reads a present list as
                // holding at least one answer.
                mine.add(post);
                JsonObject answer = new JsonObject();
                answer.add("feedbackHashId", post.get("feedbackHashId"));
                StandInServer.send(exchange, 200, answer);
            } else if (at.size() == 1) {
                List<String> types = query.containsKey("types") ? Arrays.asList(query.get("types").split(",")) : null;
                List<String> subTypes = query.containsKey("subTypes") ? Arrays.asList(query.get("subTypes").split(",")) : null;
                String category = query.get("productCategory");
                List<JsonObject> newestFirst = new ArrayList<>(mine);
                Collections.reverse(newestFirst);
                Predicate<JsonObject> wanted = post -> (types == null || types.contains(mainType(post)))
                        && (subTypes == null || subTypes.contains(subType(post)))
                        && (category == null || category.equals(text(post, "productCategory")));
                StandInServer.send(exchange, 200, page(newestFirst, wanted, query));
            } else if (at.size() == 3 && at.get(2).equals("file") && method.equals("POST")) {
                JsonObject post = find(mine, "feedbackHashId", at.get(1));
                JsonElement files = sent.getAsJsonObject().get("attachments");
                if (post == null) {
                    StandInServer.error(exchange, 404, 4016, "CONTENT_DOES_NOT_EXIST");
                    return;
                }
                if (!post.has("attachments")) post.add("attachments", new JsonArray());
                if (files != null) post.getAsJsonArray("attachments").addAll(files.getAsJsonArray());
                StandInServer.send(exchange, 200, new JsonObject());
            } else if (at.size() == 3 && at.get(2).equals("rating") && method.equals("PUT")) {
                // the rating sent ({rating, ratingReason}) is kept on the feedback, as its detail shows it
                JsonObject post = find(mine, "feedbackHashId", at.get(1));
                if (post == null) {
                    StandInServer.error(exchange, 404, 4016, "CONTENT_DOES_NOT_EXIST");
                    return;
                }
                post.add("rating", sent);
                StandInServer.send(exchange, 200, new JsonObject());
            } else if (at.size() == 6 && at.get(2).equals("answer") && at.get(4).equals("file")) {
                // feedback/{id}/answer/{answerId}/file/{fileId}: the file's download link
                String key = at.get(1) + "/" + at.get(3) + "/" + at.get(5);
                if (find(mine, "feedbackHashId", at.get(1)) == null || !answerFiles.containsKey(key)) {
                    StandInServer.error(exchange, 404, 4016, "CONTENT_DOES_NOT_EXIST");
                    return;
                }
                JsonObject link = new JsonObject();
                link.addProperty("url", filesUrl + key);
                StandInServer.send(exchange, 200, link);
            } else if (method.equals("DELETE")) {
                boolean removed = mine.removeIf(post -> at.get(1).equals(text(post, "feedbackHashId")));
                if (removed) StandInServer.send(exchange, 200, new JsonObject());
                else StandInServer.error(exchange, 404, 4016, "CONTENT_DOES_NOT_EXIST");
            } else {
                one(exchange, mine, "feedbackHashId", at.get(1));
            }
        }
    }

    private void product(HttpExchange exchange, String method, List<String> at, Map<String, String> query,
                         JsonElement sent, List<JsonObject> mine) throws IOException {
        synchronized (mine) {
            if (at.size() == 1 && method.equals("POST")) {
                JsonObject product = sent.getAsJsonObject().deepCopy();
                product.addProperty("productId", nextProductId.getAndIncrement());
                mine.add(product);
                StandInServer.send(exchange, 200, product);
            } else if (at.size() == 1) {
                StandInServer.send(exchange, 200, page(mine, product -> true, query));
            } else {
                JsonObject product = find(mine, "productId", at.get(1));
                if (product == null) {
                    StandInServer.error(exchange, 404, 4085, "INVALID_PRODUCT_ID");
                } else if (method.equals("DELETE")) {
                    mine.remove(product);
                    StandInServer.send(exchange, 200, new JsonObject());
                } else {
                    sent.getAsJsonObject().entrySet().forEach(entry -> product.add(entry.getKey(), entry.getValue()));
                    StandInServer.send(exchange, 200, product);
                }
            }
        }
    }

    /** content/notice[/id], content/faq[/categories | /id], content/support/{category}/symptoms, content/support/{category}/faq[/id], content/services */
    private void content(HttpExchange exchange, List<String> at, Map<String, String> query) throws IOException {
        JsonArray faq = seed.getAsJsonArray("faq");
        if (at.get(1).equals("notice") && at.size() == 2) {
            StandInServer.send(exchange, 200, page(list(seed.getAsJsonArray("notices")), notice -> true, query));
        } else if (at.get(1).equals("notice")) {
            one(exchange, seed.getAsJsonArray("notices"), "id", at.get(2));
        } else if (at.get(1).equals("faq") && at.size() == 2) {
            String category = query.get("productCategory");
            String cat = query.get("cat");
            StandInServer.send(exchange, 200, page(list(faq), item ->
                    (category == null || category.equals(text(item, "productCategory")))
                            && (cat == null || cat.equals(text(item, "categoryId"))), query));
        } else if (at.get(1).equals("faq") && at.get(2).equals("categories")) {
            // with a product category: those that its FAQs use
            String category = query.get("productCategory");
            JsonArray categories = new JsonArray();
            for (JsonObject held : list(seed.getAsJsonArray("faqCategories"))) {
                if (category == null || list(faq).stream().anyMatch(item -> category.equals(text(item, "productCategory"))
                        && text(held, "categoryId").equals(text(item, "categoryId")))) categories.add(held);
            }
            StandInServer.send(exchange, 200, categories);
        } else if (at.get(1).equals("faq")) {
            one(exchange, faq, "faqId", at.get(2));
        } else if (at.get(1).equals("support") && at.size() == 4 && at.get(3).equals("symptoms")) {
            // the FAQ categories that the product category's FAQs use, at the level asked for
            JsonArray symptoms = new JsonArray();
            for (JsonElement category : seed.getAsJsonArray("faqCategories")) {
                String id = text(category.getAsJsonObject(), "categoryId");
                if (list(faq).stream().noneMatch(item -> at.get(2).equals(text(item, "productCategory"))
                        && id.equals(text(item, "categoryId")))) continue;
                JsonObject symptom = new JsonObject();
                symptom.addProperty("id", Long.parseLong(id));
                symptom.add("name", category.getAsJsonObject().get("name"));
                symptom.addProperty("level", query.containsKey("level") ? Integer.parseInt(query.get("level")) : 0);
                symptoms.add(symptom);
            }
            StandInServer.send(exchange, 200, symptoms);
        } else if (at.get(1).equals("support") && at.size() == 4) {
            String symptom = query.get("symptom");
            JsonArray found = page(list(faq), item -> at.get(2).equals(text(item, "productCategory"))
                    && (symptom == null || symptom.equals(text(item, "categoryId"))) && tagged(item, query), query);
            JsonObject answer = new JsonObject();
            answer.addProperty("faqCnt", found.size());
            answer.add("faqList", found);
            StandInServer.send(exchange, 200, answer);
        } else if (at.get(1).equals("support") && at.size() == 5) {
            JsonObject item = find(faq, "faqId", at.get(4));
            send(exchange, item != null && at.get(2).equals(text(item, "productCategory")) ? item : null);
        } else if (at.get(1).equals("services") && at.size() == 2) {
            StandInServer.send(exchange, 200, seed.get("services"));
        } else {
            StandInServer.error(exchange, 404, 4001, "INVALID_REQUEST_URL");
        }
    }

    /**
     * An upload (the engine's UploadTask): the JSON part ("feedback" or "productDTO") with the file
     * parts listed under attachments (name, file name, size).
     */
    private static JsonElement multipart(String body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        JsonObject sent = new JsonObject();
        JsonArray attachments = new JsonArray();
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            Matcher file = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("name", file.group(1));
                attachment.addProperty("fileName", file.group(2));
                attachment.addProperty("size", content.getBytes(StandardCharsets.ISO_8859_1).length);
                attachments.add(attachment);
            } else if (!content.trim().isEmpty()) {
                sent = JsonParser.parseString(new String(content.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        if (attachments.size() > 0) sent.add("attachments", attachments);
        return sent;
    }

    /** The p-th page (from 1) of n of what passes, all when no n is given. */
    private static JsonArray page(List<JsonObject> items, Predicate<JsonObject> wanted, Map<String, String> query) {
        int n = query.containsKey("n") ? Integer.parseInt(query.get("n")) : Integer.MAX_VALUE;
        int p = query.containsKey("p") ? Integer.parseInt(query.get("p")) : 1;
        JsonArray page = new JsonArray();
        long skip = (long) (p - 1) * n;
        for (JsonObject item : items) {
            if (!wanted.test(item)) continue;
            if (skip-- > 0) continue;
            if (page.size() == n) break;
            page.add(item);
        }
        return page;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(item -> list.add(item.getAsJsonObject()));
        return list;
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String key, String value) {
        for (JsonElement item : items) {
            if (value.equals(text(item.getAsJsonObject(), key))) return item.getAsJsonObject();
        }
        return null;
    }

    private static void one(HttpExchange exchange, Iterable<? extends JsonElement> items, String key, String value) throws IOException {
        send(exchange, find(items, key, value));
    }

    private static void send(HttpExchange exchange, JsonElement found) throws IOException {
        if (found == null) StandInServer.error(exchange, 404, 4016, "CONTENT_DOES_NOT_EXIST");
        else StandInServer.send(exchange, 200, found);
    }

    /** Whether a FAQ carries the contents tags asked for (all of them with op=AND, else any); true when none are asked for. */
    private static boolean tagged(JsonObject item, Map<String, String> query) {
        if (!query.containsKey("contentsTag")) return true;
        List<String> tags = Arrays.asList(query.get("contentsTag").split(","));
        List<String> held = new ArrayList<>();
        JsonElement list = item.get("contentsTag");
        if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(tag -> held.add(tag.getAsString()));
        return "AND".equals(query.get("op")) ? held.containsAll(tags) : tags.stream().anyMatch(held::contains);
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** A feedback's sub kind: type.subType as the composer sends it. */
    private static String subType(JsonObject post) {
        JsonElement type = post.get("type");
        return type != null && type.isJsonObject() ? text(type.getAsJsonObject(), "subType") : null;
    }

    /** A feedback's kind: type.mainType as the composer sends it, or a plain type. */
    private static String mainType(JsonObject post) {
        JsonElement type = post.get("type");
        if (type != null && type.isJsonObject()) return text(type.getAsJsonObject(), "mainType");
        return text(post, "type");
    }
}
