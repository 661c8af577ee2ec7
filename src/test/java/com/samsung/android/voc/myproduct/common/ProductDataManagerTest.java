package com.samsung.android.voc.myproduct.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.common.util.ConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ProductDataManagerTest {

    @Test
    public void productListRequestLoadsTheServersProducts() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(
                "[{\"productId\":7,\"category\":\"PHONE\",\"modelName\":\"SM-T1\",\"status\":\"SUPPORT\"}]"));
        server.start();
        System.setProperty("voc.server", server.url("/").toString().replaceAll("/$", ""));
        ShadowBuild.setManufacturer("samsung");
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        try {
            ProductDataManager manager = ProductDataManager.getInstance();
            List<Bundle> notified = new ArrayList<>();
            manager.addObserver((observable, arg) -> notified.add((Bundle) arg));

            manager.requestUpdateData(false);

            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("/members/v2/product?p=1&n=100", request.getPath());
            for (int i = 0; i < 200 && notified.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals(1, notified.get(0).getInt("notifyType"));
            assertEquals("SM-T1", manager.getProductData(7).getModelName());
        } finally {
            server.shutdown();
            System.clearProperty("voc.server");
        }
    }
}
