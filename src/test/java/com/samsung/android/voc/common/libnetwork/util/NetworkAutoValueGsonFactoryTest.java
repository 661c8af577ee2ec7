package com.samsung.android.voc.common.libnetwork.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.data.config.ConfigurationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkAutoValueGsonFactoryTest {

    @Test
    public void configurationAnswerIsReadWithItsKhorosCommunityAndTerms() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create();

        ConfigurationData data = gson.fromJson("{\"precheck\":2,"
                + "\"khoros\":{\"instanceId\":\"i-1\",\"communityId\":\"c-1\",\"tlcId\":\"t-1\",\"hostBase\":\"https://h\",\"extra\":3},"
                + "\"betatest\":{\"projectId\":7,\"community\":{\"type\":\"khoros\",\"url\":null}},"
                + "\"terms\":{\"eulaURL\":\"https://eula\"}}", ConfigurationData.class);

        assertEquals(2, data.getPrecheck());
        assertEquals("c-1", data.getKhoros().communityId());
        assertEquals("https://h", data.getKhoros().hostBase());
        assertEquals(7, data.getBetaTest().getProjectId());
        assertEquals("khoros", data.getBetaTest().getCommunity().type());
        assertNull(data.getBetaTest().getCommunity().url());
        assertEquals("https://eula", data.getTerms().eulaURL());
    }
}
