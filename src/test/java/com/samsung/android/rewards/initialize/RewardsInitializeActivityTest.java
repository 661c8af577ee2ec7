/*
 * Checks the rewards start activity under Robolectric against a local server whose URL setUp hands
 * to UrlManager. One test resolves the rewards link through the package manager to show the
 * manifest routes it here, then waits for the sign-in request and cancels it. The other removes
 * the country sources and expects the activity to finish on its own. tearDown blanks the current
 * country the activity keeps in PropertyPlainUtil, so it does not carry into later tests.
 */
package com.samsung.android.rewards.initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StandInServer;

/**
 * The rewards link (as the notification settings send it) opens the rewards start; signed out, it
 * asks the account to sign in, and a cancelled sign-in ends it without a result.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsInitializeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        UrlManager.clearURL();
        // the start keeps the country it resolved in the rewards properties (one a process)
        PropertyPlainUtil.getInstance(RuntimeEnvironment.getApplication()).setCurrentCountry("");
        server.stop();
    }

    @Test
    public void signedOutStartAsksToSignInAndACancelEndsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("samsungrewards://launch?action=settings&sub_action=notification&iso=KR"));
        // Resolving through the package manager checks that the manifest's intent filter really
        // sends this link to RewardsInitializeActivity.
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(RewardsInitializeActivity.class.getName(), target.activityInfo.name);
        // The link is then made explicit with the resolved class, as the system would hand it to
        // that activity.
        link.setClassName(context, target.activityInfo.name);

        RewardsInitializeActivity activity =
                Robolectric.buildActivity(RewardsInitializeActivity.class, link).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult signIn = null;
        // Polls up to 500 rounds of 20 ms, about ten seconds; each round idles the main looper
        // first so that work posted back to it can start the sign-in.
        for (int i = 0; i < 500 && signIn == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            signIn = shadow.getNextStartedActivityForResult();
            if (signIn == null) Thread.sleep(20);
        }
        assertNotNull("the start asks the account to sign in", signIn);
        assertEquals("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT", signIn.intent.getAction());
        // receiveResult below answers this same request, so the cancel comes back under the
        // request code asserted here.
        assertEquals(100, signIn.requestCode);

        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        // NO_RESULT is the activity's own constant, so the check holds whatever value it carries.
        assertEquals(RewardsInitializeActivity.NO_RESULT, shadow.getResultCode());
    }

    @Test
    public void startWithNoCountryAnywhereEndsWithNoResult() throws Exception {
        // no iso in the link, no last country, no members country, none from the server
        // (the program's configuration, one a process, may hold an earlier test's country: none here)
        com.samsung.android.voc.gethelp.common.data.GlobalDataManager.create(RuntimeEnvironment.getApplication());
        // mConfigurationData is read, nulled and put back by reflection, so the configuration
        // singleton gives no country during this test only.
        java.lang.reflect.Field data = com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager.class
                .getDeclaredField("mConfigurationData");
        data.setAccessible(true);
        Object configuration = com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager.getInstance();
        Object before = data.get(configuration);
        data.set(configuration, null);
        // The finally block restores the saved data even when an assertion fails, so later tests
        // in the JVM still see the configuration.
        try {
            startWithNoCountry();
        } finally {
            data.set(configuration, before);
        }
    }

    private void startWithNoCountry() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungrewards://launch?action=settings"))
                .setClass(RuntimeEnvironment.getApplication(), RewardsInitializeActivity.class);
        RewardsInitializeActivity activity =
                Robolectric.buildActivity(RewardsInitializeActivity.class, link).setup().get();
        // Waits up to 500 rounds for the activity to finish on its own; the assertions then
        // require that it ended with NO_RESULT and started no activity for a result.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.isFinishing()) Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(RewardsInitializeActivity.NO_RESULT, shadowOf(activity).getResultCode());
        assertNull("no sign-in is asked for", shadowOf(activity).getNextStartedActivityForResult());
    }
}
