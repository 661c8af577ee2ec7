/*
 * Opens MoreServicesActivity through SCareRouter while a server started with StandInServer answers
 * the program's requests. It then waits for the AppPickerView to fill from that server's list and
 * checks the first entry's label and click handler. Clicking the second entry, which names no app
 * to launch, must open MoreServicesContentActivity titled with its name and showing its page in a
 * WebView. The server is kept in a field so that tearDown can stop it after the test, whether it
 * passed or not.
 */
package com.samsung.android.voc.app.moreservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.apppickerview.widget.AppPickerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.ui.router.SCareRouter;
import com.samsung.android.voc.common.util.ConfigUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MoreServicesTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void moreServicesRouteListsTheServicesTheServerOffersAndOneWithoutItsAppOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // The server is started and pointed at before any screen is built, so every request the
        // screen makes goes to it.
        server = StandInServer.start().pointProgramAtIt();

        SCareRouter.tryOpen(app, "/App/MoreServicesActivity", new Bundle());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreServicesActivity.class.getName(), started.getComponent().getClassName());

        MoreServicesActivity activity = Robolectric.buildActivity(MoreServicesActivity.class, started).setup().get();
        AppPickerView picker = activity.findViewById(R.id.apppickerview);
        // The list arrives asynchronously, so each pass idles the main looper and lays the picker
        // out in a 1000 by 1000 box until it has an adapter and two child views, or 30 seconds
        // pass. Without layout, no view holders exist and findViewHolderForAdapterPosition would
        // return null. The 10 ms sleep gives background threads time to deliver the list.
        for (long end = System.currentTimeMillis() + 30000;
             (picker.getAdapter() == null || picker.getChildCount() < 2) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            picker.measure(1000, 1000);
            picker.layout(0, 0, 1000, 1000);
            Thread.sleep(10);
        }
        // If the wait ran out, this check fails, showing that the list never arrived or came back
        // with a count other than two.
        assertEquals(2, picker.getAdapter().getItemCount());
        AppPickerView.ViewHolder first = (AppPickerView.ViewHolder) picker.findViewHolderForAdapterPosition(0);
        assertEquals("Members", first.appLabel.getText().toString());
        assertTrue(first.item.hasOnClickListeners());

        // the store names no app to launch: its page opens in the app, under its name
        AppPickerView.ViewHolder store = (AppPickerView.ViewHolder) picker.findViewHolderForAdapterPosition(1);
        store.item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreServicesContentActivity.class.getName(), page.getComponent().getClassName());
        MoreServicesContentActivity content = Robolectric.buildActivity(MoreServicesContentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Store", content.getSupportActionBar().getTitle().toString());
        // The WebView shadow records the last URL loaded, which must be the store's page address
        // from the server's list.
        assertEquals("http://127.0.0.1/store", shadowOf((WebView) content.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
