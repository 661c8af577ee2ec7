package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FeedbackPostConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.FeedbacksDetailsConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackRoundTripTest {
    private final OkHttpClient client = new OkHttpClient();
    private final ObjectMapper json = new ObjectMapper();
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sends what the engine's request config built, as its request task does (JSON body, care token). */
    private Map<String, Object> send(AbsRequestConfig config, String token, Object body) throws Exception {
        RequestBody content = body == null ? null
                : RequestBody.create(json.writeValueAsString(body), MediaType.get("application/json"));
        Request request = new Request.Builder().url(config.getUrl()).method(config.getMethod().name(), content)
                .header("Authorization", "Bearer " + token).build();
        try (Response response = client.newCall(request).execute()) {
            return json.readValue(response.body().string(), new TypeReference<Map<String, Object>>() {});
        }
    }

    @Test
    public void feedbackSentIsReadBackByItsId() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        IEnvUrl urls = EnvUrlManager.getInstance();

        // The care token a sign-in creates (the engine's password grant to its fixed base).
        String token;
        try (Response response = client.newCall(new Request.Builder().url(urls.getFixedUrlBase() + "/oauth/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("sa_guid", "guid-2")
                        .add("sa_token", "sa-token-2").build()).build()).execute()) {
            token = (String) json.readValue(response.body().string(), Map.class).get("access_token");
        }

        Map<String, Object> type = new HashMap<>();
        type.put("mainType", "QNA");
        type.put("categoryId", 3);
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("type", type);
        feedback.put("body", "The screen flickers");
        FeedbackPostConfig post = new FeedbackPostConfig();
        post.assemble(urls, new HashMap<>());
        String id = (String) send(post, token, feedback).get("feedbackHashId");

        Map<String, Object> which = new HashMap<>();
        which.put("feedbackHashId", id);
        FeedbacksDetailsConfig detail = new FeedbacksDetailsConfig();
        detail.assemble(urls, which);
        Map<String, Object> read = send(detail, token, null);

        assertEquals(server.baseUrl() + "/members/v2/feedback/" + id, detail.getUrl());
        assertEquals("The screen flickers", read.get("body"));
        assertEquals("OPENED", read.get("status"));
    }
}
