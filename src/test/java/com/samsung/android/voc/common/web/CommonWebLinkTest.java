package com.samsung.android.voc.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.samsung.android.voc.R;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonWebLinkTest {

    @Test
    public void webLinkOpensThePageInTheAppsWebScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The router is initialized with the application before any Builder navigates.
        ScRouter.init(from.getApplication());
        String link = "voc://view/web?url=https://www.example.com/help";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        // Navigation may be posted to the main looper, so it is drained before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());

        // Starting the activity from the routed intent checks that the URL carries through from
        // link to page load.
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = web.findViewById(R.id.webViewContainer);
        assertNotNull(container);
        // The WebView is read as the first child of webViewContainer.
        WebView view = (WebView) container.getChildAt(0);
        assertEquals("https://www.example.com/help", shadowOf(view).getLastLoadedUrl());
    }
}
