/*
 * Signs in against the server that StandInServer starts and points the program at. It then opens
 * the settings screen from its link, turns on the diagnostics reminder switch and checks that the
 * server recorded the agreement for the signed-in guid. The asynchronous steps (the token request
 * and the agreement update) are awaited with waitFor, which keeps running the main looper so that
 * callbacks posted there are delivered. tearDown clears the flavour flag, stops the server and
 * puts back the care auth data captured before sign-in, because the care manager outlives the
 * test.
 */
package com.samsung.android.voc.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.reminder.ReminderAgreement;
import com.sec.android.voc.router.ScRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/** The settings' diagnostics reminder switch, turned on by a signed-in member, tells the server the member agrees. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsReminderSwitchTest {
    /**
     * The guid sent at sign-in and later used to look up the agreement the server stored.
     */
    private static final String GUID = "guid-reminder";
    private StandInServer server;
    /**
     * Care auth data as it was before this test signed in; tearDown writes it back only when a
     * server was started.
     */
    private CareAuthData careBefore;

    @After
    public void tearDown() {
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        if (server != null) server.stop();
        // the care token manager is one a process: put back the token the sign-in replaced
        if (server != null) careManager().updateData(careBefore);
    }

    /**
     * The unchecked warning is for the generic result of getDataManager for CARE_AUTH_DATA being
     * returned as IDataManager<CareAuthData>.
     */
    @SuppressWarnings("unchecked")
    private static IDataManager<CareAuthData> careManager() {
        return GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass checks the condition, runs the main looper's pending tasks and sleeps 20 ms,
        // for at most 30 s of wall time. The final assert re-reads the condition, so one that
        // turned true on the last pass still passes. For example, a condition that becomes true
        // after 100 ms ends the loop after about five or six passes.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /**
     * Same depth-first title search as in ConfigScreenTest: the first match anywhere in the nested
     * groups, or null.
     */
    private static Preference titled(PreferenceGroup group, String title) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (title.contentEquals(String.valueOf(p.getTitle()))) return p;
            if (p instanceof PreferenceGroup) {
                Preference found = titled((PreferenceGroup) p, title);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void switchTurnedOnSendsTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        careBefore = careManager().getData();
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        ProviderInfo terms = new ProviderInfo();
        terms.authority = "com.msc.openprovider.openContentProvider";
        Robolectric.buildContentProvider(ConfigScreenTest.AccountTerms.class).create(terms);
        // The token request carries a password grant with the guid and an account token.
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", GUID);
        grant.put("sa_token", "sa-token");
        // A one-element array is used because the anonymous listener can only capture an
        // effectively final local, yet the flag has to change. It is set on any server response
        // whatever its status code, so the wait ends on an answer, not necessarily a successful
        // one.
        boolean[] signedIn = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                signedIn[0] = true;
            }
        }, VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        waitFor(() -> signedIn[0]);

        ClubInitializer.init(app);
        ScRouter.init(app);
        String link = "voc://view/setting";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        SwitchPreferenceCompat reminder = (SwitchPreferenceCompat) titled(fragment.getPreferenceScreen(),
                app.getString(R.string.set_help_desktop_widget_desc));
        // In this setup the switch starts off for the freshly signed-in member.
        assertFalse(reminder.isChecked());

        reminder.performClick();
        // The wait ends once ReminderAgreement reports the DIAGNOSTICS preference enabled; only
        // then are the switch and the server's record checked.
        waitFor(() -> ReminderAgreement.INSTANCE.isPreferenceEnabled(ReminderAgreement.PreferenceType.DIAGNOSTICS));
        assertTrue(reminder.isChecked());
        assertEquals(Boolean.TRUE, server.reminderAgreement(GUID, "diagnostics"));
    }
}
