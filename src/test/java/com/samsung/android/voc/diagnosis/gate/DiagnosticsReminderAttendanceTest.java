/*
 * Signs a member in against the server from StandInServer, then opens GateActivity with the extra
 * a reminder notice carries. It then waits for the server to count one diagnostics attendance for
 * the member's GUID. Setup sets the manufacturer, the application context, the GetHelp flavor and
 * the secondary-intro flag, and adds an account whose type is an installed package. It then sends
 * GET_ACCESS_TOKEN through ApiManagerImpl with a password grant that carries GUID. tearDown
 * destroys the activity, resets the flavor flag, stops the server and puts back the care token
 * data that the sign-in replaced.
 */
package com.samsung.android.voc.diagnosis.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/** The diagnostics home opened from the reminder's notice tells the server the member came. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsReminderAttendanceTest {
    /**
     * Sent as sa_guid in the grant and used again to look up the attendance count, so the two must
     * match.
     */
    private static final String GUID = "guid-reminder-attendance";
    private StandInServer server;
    /**
     * Read in the test before the server starts, and written back in tearDown.
     */
    private CareAuthData careBefore;
    private ActivityController<GateActivity> controller;

    @After
    public void tearDown() {
        // Each teardown step checks for null, because the test may have failed before that object
        // was created.
        if (controller != null) controller.pause().stop().destroy();
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        if (server != null) server.stop();
        // the care token manager is one a process: put back the token the sign-in replaced
        if (server != null) careManager().updateData(careBefore);
    }

    @SuppressWarnings("unchecked")
    private static IDataManager<CareAuthData> careManager() {
        return GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
    }

    /**
     * Unlike the entry tests, each round runs only the looper tasks already due and then sleeps 20
     * ms. The condition is checked once more after 30 s, so the assert reports the final state.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void openedFromTheReminderNoticeSendsTheAttendance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        careBefore = careManager().getData();
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        // The account type equals the installed package's name, so the device has an account of
        // that type when sign-in runs.
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", GUID);
        grant.put("sa_token", "sa-token");
        // A one-element array lets the anonymous listener set the flag, because Java captures only
        // effectively final locals.
        boolean[] signedIn = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                // Any response sets the flag whatever its statusCode, so the wait ends when the
                // exchange finishes, not only when it succeeds.
                signedIn[0] = true;
            }
        }, VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        waitFor(() -> signedIn[0]);

        // what the reminder's notice hands the diagnostics home
        Intent fromNotice = new Intent(app, GateActivity.class).putExtra("fromReminderNotification", true);
        // setup() drives GateActivity to resumed with the reminder extra in its intent.
        controller = Robolectric.buildActivity(GateActivity.class, fromNotice).setup();
        // Waits until at least one attendance is counted, then requires the count at that moment
        // to be exactly 1.
        waitFor(() -> server.reminderAttendance(GUID, "diagnostics") > 0);
        assertEquals(1, server.reminderAttendance(GUID, "diagnostics"));
    }
}
