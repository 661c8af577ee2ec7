package com.samsung.android.voc.gethelp.common.libnetwork.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp.CreateTokenResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkAutoValueGsonFactoryTest {

    @Test
    public void tokenAnswerIsReadIntoCreateTokenResp() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create();

        CreateTokenResp resp = gson.fromJson(
                "{\"access_token\":\"a-1\",\"refresh_token\":\"r-2\",\"token_type\":\"bearer\",\"extra\":1}",
                CreateTokenResp.class);

        assertEquals("a-1", resp.accessToken());
        assertEquals("r-2", resp.refreshToken());
        assertEquals("bearer", resp.tokenType());
    }
}
