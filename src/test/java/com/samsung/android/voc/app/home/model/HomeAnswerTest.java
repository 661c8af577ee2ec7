/*
 * Checks the home request on its own, with no activity. The test sets the manufacturer,
 * application context, get-help flavour and intro flag, starts a StandInServer and clears the
 * shared request manager. It then has a new OneHomeViewModel send its request. It waits up to 30 s
 * for the support data, then reads the shop card, which must already be set by then because it
 * gets no wait of its own.
 */
package com.samsung.android.voc.app.home.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.android.voc.club.bean.home.ShopCardItem;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/** The main screen's home request (OneHomeActivity asks it once): the server's home answer gives the shop card and the support FAQs. */
@RunWith(RobolectricTestRunner.class)
public class HomeAnswerTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // Null when the test failed before the server started.
        if (server != null) server.stop();
    }

    @Test
    public void homeAnswerGivesTheShopCardAndTheSupportFaqs() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();

        // the manager is one per process: nothing that an earlier test left blocked or queued
        ApiManager.getInstance().clear();
        OneHomeViewModel home = new OneHomeViewModel();
        home.request(ApiManager.getInstance());
        // The answer is delivered on the main looper, so each pass idles it and then sleeps 10 ms
        // of real time while the server replies.
        for (long end = System.currentTimeMillis() + 30000; home.getSupportData().getValue() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SupportModel support = home.getSupportData().getValue();
        assertNotNull("no home answer within 30 s", support);
        assertEquals("The battery runs down quickly", support.faq.get(0).title);
        assertEquals("voc://view/faq?id=101", support.faq.get(0).url);

        // Read without a wait: the shop card must already be set by the time the support data is.
        ShopCardItem card = home.shopModelData().getValue();
        assertNotNull(card);
        assertEquals("http://127.0.0.1/shop", card.getLinkUrl());
        // The expected main text joins its two lines with the platform's line separator.
        assertEquals("Spring offers" + System.getProperty("line.separator") + "in the store", card.getMainTxt());
        assertEquals("Trade in your old phone", card.getSubTxt());
    }
}
