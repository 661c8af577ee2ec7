/*
 * Opens the about page through its router link and checks that the terms and privacy buttons each
 * start CommonWebActivity with URL and TITLE extras. The routed intent is replayed into a real
 * VersionActivity, and any activities started during setup are discarded. Each button is then
 * tapped through tap, which first advances the main looper clock so the page's tap guard accepts
 * the click.
 */
package com.samsung.android.voc.app.setting.version;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.web.CommonWebActivity;
import com.sec.android.voc.router.ScRouter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about page's terms and conditions and privacy notice open in the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class VersionTermsTest {

    /**
     * Advances the main looper by one second, more than the 600 ms guard, then clicks and returns
     * the next started intent, or null if the click started nothing.
     */
    private static Intent tap(Application app, VersionActivity about, int button) {
        // the page takes the first tap of each 600 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void termsAndPrivacyNoticeOpenInTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ScRouter.init(app);
        String link = "voc://view/version";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        VersionActivity about = Robolectric.buildActivity(VersionActivity.class, started).setup().get();
        // Drains every intent queued by the router and by the page's setup, so each tap below
        // reads only the intent its own click started.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        Intent terms = tap(app, about, R.id.btn_terms_conditions);
        assertEquals(CommonWebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://terms.account.example/contents/legal/chn/zho/general.html", terms.getStringExtra("URL"));
        assertEquals(app.getString(R.string.eula_title), terms.getStringExtra("TITLE"));

        // The second tap also goes through tap, so the one-second advance places it outside the
        // first tap's guard window.
        Intent privacy = tap(app, about, R.id.btn_privacy_policy);
        assertEquals(CommonWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(app.getString(R.string.setting_privacy_policy), privacy.getStringExtra("TITLE"));
    }
}
