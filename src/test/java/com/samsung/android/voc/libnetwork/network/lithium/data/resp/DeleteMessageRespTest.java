package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteMessageRespTest {

    @Test
    public void responseReadsWhatTheServerSentAndWritesItBack() throws Exception {
        Gson gson = new Gson();
        String json = "{\"error\":\"none\",\"id\":7,\"status\":\"deleted\",\"extra\":[1,2]}";

        DeleteMessageResp resp = DeleteMessageResp.typeAdapter(gson).fromJson(json);

        assertEquals("none", resp.error());
        assertEquals(7, resp.id());
        assertEquals("deleted", resp.status());
        assertEquals("{\"error\":\"none\",\"id\":7,\"status\":\"deleted\"}",
                DeleteMessageResp.typeAdapter(gson).toJson(resp));
        assertEquals(resp, DeleteMessageResp.typeAdapter(gson).fromJson(json));
    }
}
