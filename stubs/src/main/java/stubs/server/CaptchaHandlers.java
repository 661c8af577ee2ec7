/*
 * Stand-in for the club server's word captcha (imagecode/getimagecode, imagecode/validateclicks), part of
 * the club API stand-in (ClubHandlers hands these two paths here). Each captcha is a new picture of
 * coloured discs at random places; its hint names two of them (their colour words), to be tapped in
 * that order. The taps sent back are checked against the discs it drew; five wrong tries expire it.
 * The program decrypts the hint with the club's dynamic key, which only the maker's native library
 * unlocks; this stand-in holds no such key and sends the hint as it is.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class CaptchaHandlers {
    static final int WIDTH = 300;
    static final int HEIGHT = 150;
    static final int RADIUS = 22;
    private static final String[] WORDS = {"red", "green", "blue", "yellow", "black", "purple"};
    private static final Color[] COLOURS = {Color.RED, new Color(0, 150, 0), Color.BLUE, Color.YELLOW, Color.BLACK,
            new Color(128, 0, 160)};
    private final SecureRandom random = new SecureRandom();
    /** each captcha up: the centres (x, y) of the discs to tap, in order, and the wrong tries */
    private final Map<String, int[]> answers = new ConcurrentHashMap<>();
    /** the id of the captcha given out last */
    private volatile String newest;

    /** A new captcha: four discs, the hint names two of them. */
    void image(HttpExchange exchange) throws IOException {
        BufferedImage picture = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = picture.createGraphics();
        canvas.setColor(Color.WHITE);
        canvas.fillRect(0, 0, WIDTH, HEIGHT);
        List<Integer> colours = new ArrayList<>();
        List<int[]> centres = new ArrayList<>();
        while (centres.size() < 4) {
            int colour = random.nextInt(WORDS.length);
            int x = RADIUS + random.nextInt(WIDTH - 2 * RADIUS);
            int y = RADIUS + random.nextInt(HEIGHT - 2 * RADIUS);
            boolean apart = !colours.contains(colour);
            for (int[] centre : centres) apart &= Math.hypot(centre[0] - x, centre[1] - y) > 2.5 * RADIUS;
            if (!apart) continue;
            colours.add(colour);
            centres.add(new int[] {x, y});
            canvas.setColor(COLOURS[colour]);
            canvas.fillOval(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS);
        }
        canvas.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        int first = random.nextInt(4);
        int second = (first + 1 + random.nextInt(3)) % 4;
        String id = UUID.randomUUID().toString();
        answers.put(id, new int[] {centres.get(first)[0], centres.get(first)[1], centres.get(second)[0], centres.get(second)[1], 0});
        newest = id;
        JsonObject data = new JsonObject();
        data.addProperty("Id", id);
        data.addProperty("ImageData", Base64.getEncoder().encodeToString(png.toByteArray()));
        data.addProperty("HintText", "Tap in order: " + WORDS[colours.get(first)] + ", " + WORDS[colours.get(second)]);
        reply(exchange, 0, null, data);
    }

    /** The centres (x, y, x, y) of the discs the last captcha given out names, in order; null once it is done. */
    int[] newestAnswer() {
        int[] answer = newest == null ? null : answers.get(newest);
        return answer == null ? null : java.util.Arrays.copyOf(answer, 4);
    }

    /** Checks the taps sent (JSON: imageCodeId, coordinates [{X, Y}]) against the captcha's discs. */
    void validate(HttpExchange exchange, String body) throws IOException {
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        String id = sent.has("imageCodeId") ? sent.get("imageCodeId").getAsString() : "";
        int[] answer = answers.get(id);
        JsonObject data = new JsonObject();
        if (answer == null) {
            data.addProperty("Message", "expired");
            data.addProperty("IsValid", false);
            data.addProperty("errortimes", 5);
            reply(exchange, -1, "expired", data);
            return;
        }
        JsonArray taps = sent.has("coordinates") ? sent.getAsJsonArray("coordinates") : new JsonArray();
        boolean valid = taps.size() == 2;
        for (int i = 0; valid && i < 2; i++) {
            JsonObject tap = taps.get(i).getAsJsonObject();
            valid = Math.hypot(number(tap.get("X")) - answer[2 * i], number(tap.get("Y")) - answer[2 * i + 1]) <= RADIUS;
        }
        if (valid) {
            answers.remove(id);
            data.addProperty("Message", "passed");
            data.addProperty("IsValid", true);
            data.addProperty("errortimes", answer[4]);
            reply(exchange, 0, null, data);
            return;
        }
        answer[4]++;
        if (answer[4] >= 5) answers.remove(id);
        data.addProperty("Message", "wrong");
        data.addProperty("IsValid", false);
        data.addProperty("errortimes", answer[4]);
        reply(exchange, answer[4] >= 5 ? -1 : -2, "wrong", data);
    }

    private static double number(JsonElement value) {
        try {
            return value == null ? -1 : Double.parseDouble(value.getAsString());
        } catch (NumberFormatException notANumber) {
            return -1;
        }
    }

    private static void reply(HttpExchange exchange, int code, String error, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", code == 0);
        reply.addProperty("code", code);
        reply.addProperty("error", error);
        reply.add("data", data);
        StandInServer.send(exchange, 200, reply);
    }
}
