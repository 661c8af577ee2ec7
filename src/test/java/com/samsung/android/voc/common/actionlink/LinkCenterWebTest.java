/*
 * Checks how LinkCenter.route starts an activity for an https link from a plain Robolectric
 * activity. By default, the started intent targets CommonWebActivity and carries the link in its
 * "url" extra. With the EXTERNAL flag set in the arguments bundle, it is instead an ACTION_VIEW
 * intent whose data is the link.
 */
package com.samsung.android.voc.common.actionlink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.common.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web link handed to the link centre opens in the app's web screen, or in the browser when asked. */
@RunWith(RobolectricTestRunner.class)
public class LinkCenterWebTest {
    @Test
    public void webLinkOpensInTheAppsWebScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LinkCenter.route(from, "https://www.example.com/faq?id=3");
        // Runs whatever route posted to the main looper, so the started intent is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.example.com/faq?id=3", started.getStringExtra("url"));
    }

    @Test
    public void webLinkMarkedExternalOpensInTheBrowser() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // This is the only difference from the first test, so it alone decides between the in-app
        // web screen and a view intent.
        args.putBoolean("EXTERNAL", true);
        LinkCenter.route(from, "https://www.example.com/faq", args);
        shadowOf(Looper.getMainLooper()).idle();

        // The next started intent is read from the routing activity's own shadow.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.example.com/faq", started.getDataString());
    }
}
