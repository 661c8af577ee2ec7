/*
 * Follows the interline link through ScRouter to ReportInterlineActivity, then checks that tapping
 * the system-problem entry starts GateActivity with the error-report open type. Before routing,
 * the test signs a member in against the StandInServer and marks the account valid. tearDown stops
 * the server and resets the account validity, which outlives the test.
 */
package com.samsung.android.voc.report.feedback.gate.interline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;


import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.cross.GateBundleKey;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.feedback.gate.GateActivity;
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

@RunWith(RobolectricTestRunner.class)
public class ReportInterlineActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
    }

    /**
     * Each pass idles the main looper and sleeps 20 ms, for at most 30 seconds, then the condition
     * is asserted once more.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void interlineLinkOpensThePickerWhoseSystemEntryOpensTheErrorGate() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // Manufacturer, application context and the two flags come first, then the StandInServer,
        // at which the program's requests are pointed.
        server = StandInServer.start().pointProgramAtIt();
        // A signed-in account: the account app is installed and holds the account.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-gate");
        grant.put("sa_token", "sa-token");
        // Either callback sets the flag, so a failed token request lets the test go on rather than
        // wait out 30 seconds; the response itself is not read.
        boolean[] signedIn = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                signedIn[0] = true;
            }

            @Override
            public void onException(int index, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message) {
                signedIn[0] = true;
            }
        }, VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        waitFor(() -> signedIn[0]);
        // The account app's answer to the sign-in check: a valid account.
        AccountValidData.updateAccountValid(true, null);
        // Delivers what updateAccountValid posted before any screen is opened.
        shadowOf(Looper.getMainLooper()).idle();

        // The interline link goes through its route (InterlineInterceptor) to the category picker.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        String link = "voc://view/interline";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        Intent[] started = new Intent[1];
        // The first started intent is kept in the array, so neither later polls nor waitFor's
        // final check pop the queue again and see null.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(ReportInterlineActivity.class.getName(), started[0].getComponent().getClassName());

        ReportInterlineActivity picker = Robolectric.buildActivity(ReportInterlineActivity.class, started[0]).setup().get();
        // The system-problem entry opens the error-report gate with the route's extras.
        // (taps within 600 ms of the screen's creation are dropped as double taps)
        Thread.sleep(700);
        picker.findViewById(R.id.llPickSa).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            // Drains the picker's started intents, skipping any with no component, until one
            // naming a component is found; once found it is kept across polls and the drain stops.
            for (Intent next; opened[0] == null && (next = shadowOf(picker).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) opened[0] = next;
            }
            return opened[0] != null;
        });
        Intent gate = opened[0];
        assertEquals(GateActivity.class.getName(), gate.getComponent().getClassName());
        // The extra holds the open type as its ordinal int under the enum key's name; -1 as
        // default makes a missing extra fail instead of matching.
        assertEquals(FeedbackComposerOpenType.GATE_REPORT.ordinal(), gate.getIntExtra(GateBundleKey.COMPOSER_OPEN_TYPE.name(), -1));
    }
}
