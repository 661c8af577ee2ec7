/*
 * Opens the urgent screen for a signed-in account against StandInServer and follows the service
 * intents the screen starts. First it polls for the log service's pre-collect command. Then it
 * fetches a token and keeps confirming any showing alert dialog until the service receives the
 * add-report command. It checks that the commands came in that order and that the server holds
 * exactly one feedback. That feedback's id must be the one the upload intent carries, and its body
 * must include the log creation time text.
 */
package com.samsung.android.voc.report.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;


import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UrgentActivityTest {
    /**
     * Started by the test and stopped unconditionally in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Issues one request and polls every 10 ms for up to 30 s, idling the main looper so that
     * callbacks can run. The assertion fails the test if neither callback fired. An exception
     * leaves the returned list empty.
     */
    private List<Map<String, Object>> call(VocEngine.RequestType type, Map<String, Object> parameters) throws InterruptedException {
        List<Map<String, Object>> answer = new ArrayList<>();
        boolean[] done = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                if (data != null) answer.addAll(data);
                done[0] = true;
            }

            @Override
            public void onException(int index, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message) {
                done[0] = true;
            }
        }, type, parameters);
        for (long end = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer within 30 s", done[0]);
        return answer;
    }

    @Test
    public void urgentReportCollectsTheLogsAndSendsThemUnderTheReportSent() throws Exception {
        // Sets the manufacturer, context, Get Help flavour and secondary intro before the server
        // starts.
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // A signed-in account: the account app is installed and holds the account.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));

        // Launches the screen with an explicit intent for UrgentActivity itself.
        UrgentActivity activity = Robolectric.buildActivity(UrgentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UrgentActivity.class)).setup().get();
        // The urgent screen has the log service collect at once; its dialog opens by itself and
        // sends the report (over mobile data once the caution is confirmed), whose logs the
        // service then uploads under the feedback sent.
        String dumpService = "com.samsung.android.voc.report.log.DumpUploadService";
        List<String> commands = new ArrayList<>();
        Intent upload = null;
        // Each round drains every service started so far and keeps the serviceCommand extra of
        // each log-service intent. The loop stops once commandPreCollect is seen or 30 s pass;
        // nothing is asserted here.
        for (long end = System.currentTimeMillis() + 30000; !commands.contains("commandPreCollect") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (dumpService.equals(started.getComponent().getClassName())) commands.add(started.getStringExtra("serviceCommand"));
            }
            Thread.sleep(20);
        }
        // The screen's data initialization asked the account app for a token, which the account
        // stand-in gives no test, and dropped the members token: the member signs in again.
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-urgent");
        grant.put("sa_token", "sa-token");
        // A password grant for guid-urgent, made after the screen has started, so that a member
        // token is in place when the report goes out.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        for (long end = System.currentTimeMillis() + 30000; upload == null && System.currentTimeMillis() < end; ) {
            // Each round advances the main looper's clock by 100 ms, so delayed steps of the
            // dialog and send flow can run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // On every round that an alert dialog is showing, its positive button is pressed. This
            // confirms the mobile data caution.
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (!dumpService.equals(started.getComponent().getClassName())) continue;
                commands.add(started.getStringExtra("serviceCommand"));
                // Keeps the add-report intent to read its feedback id; finding it ends the loop.
                if ("commandAddReport".equals(started.getStringExtra("serviceCommand"))) upload = started;
            }
            Thread.sleep(20);
        }
        assertTrue("no log upload started: " + commands, upload != null);
        // indexOf compares the first occurrence of each command in the recorded list.
        assertTrue(commands.indexOf("commandPreCollect") < commands.indexOf("commandAddReport"));
        List<Map<String, Object>> sent = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
        // Exactly one feedback must be held for the account.
        assertEquals(1, sent.size());
        assertEquals(sent.get(0).get("feedbackHashId"), upload.getStringExtra("feedbackHashId"));
        // The sent body must contain the log creation time label that the screen's resources
        // define.
        assertTrue(((Map<?, ?>) sent.get(0).get("question")).get("body").toString().contains(activity.getString(R.string.log_creation_time)));
    }
}
