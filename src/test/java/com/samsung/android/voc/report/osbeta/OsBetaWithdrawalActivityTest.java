package com.samsung.android.voc.report.osbeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.R;
import com.sec.android.voc.router.ScRouter;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OsBetaWithdrawalActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
    }

    /**
     * Sends one request and blocks until either listener callback has fired, then returns the rows
     * collected. The list is empty when the request ends in an exception or the response carries
     * null data.
     */
    private List<Map<String, Object>> call(VocEngine.RequestType type, Map<String, Object> parameters) throws InterruptedException {
        List<Map<String, Object>> answer = new ArrayList<>();
        // A one-element array lets the anonymous listener write a flag that the polling lambda can
        // read, since captured locals must be effectively final.
        boolean[] done = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                if (data != null) answer.addAll(data);
                done[0] = true;
            }

            @Override
            public void onException(int index, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message) {
                // Ending the wait on an exception as well makes a failed request return an empty
                // list at once instead of running into the 30 s timeout.
                done[0] = true;
            }
        }, type, parameters);
        waitFor(() -> done[0]);
        return answer;
    }

    /**
     * Polls for up to 30 s, idling the main looper on each pass so posted callbacks run, then
     * sleeps 20 ms. The final assert checks the condition once more, so a condition that first
     * holds on the last pass still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    private static Intent started(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // `getNextStartedActivity` removes the intent it returns, so the found intent is kept in
        // the array and the short-circuit stops further polls from popping the queue again and
        // getting null.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Asks the beta check for project 7 and returns the first row's "result" value. `get(0)`
     * throws if the request failed and `call` returned no rows.
     */
    private Object tester() throws InterruptedException {
        Map<String, Object> project = new HashMap<>();
        project.put("projectId", 7);
        return call(VocEngine.RequestType.OS_BETA_CHECK, project).get(0).get("result");
    }

    @Test
    public void aTesterLeavesTheBetaFromItsSignUpPageWithAReason() throws Exception {
        // The environment is configured before the server starts and before any request or
        // activity is built.
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        // The account package is installed and an account of that type is added, so account
        // lookups in the app find a signed-in user.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-beta");
        grant.put("sa_token", "sa-token");
        // Signing in comes before registration, and the registration sends the EULA agreement as
        // 1. The assert that follows confirms the setup took effect before any UI runs.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        Map<String, Object> join = new HashMap<>();
        join.put("projectId", 7);
        join.put("eulaAgreement", 1);
        call(VocEngine.RequestType.OS_BETA_REGISTRATION, join);
        assertEquals(true, tester());

        AccountValidData.updateAccountValid(true, null);

        // The settings' beta entry opens the sign-up page of the project; a tester's button there
        // opens the withdrawal of the same project, and the sign-up page closes.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        LinkCenter.route(from, "voc://view/osBetaSignUpIntroFragment?projectId=7");
        Intent signUpIntent = started(from);
        OsBetaSignUpIntroActivity signUp = Robolectric.buildActivity(OsBetaSignUpIntroActivity.class, signUpIntent).setup().get();
        // The button's listener is attached asynchronously, so the click waits until one is
        // present; an earlier click would do nothing.
        waitFor(() -> signUp.findViewById(R.id.registrationButton).hasOnClickListeners());
        signUp.findViewById(R.id.registrationButton).performClick();
        Intent withdrawalIntent = started(signUp);
        assertEquals(OsBetaWithdrawalActivity.class.getName(), withdrawalIntent.getComponent().getClassName());
        // The sign-up page must close itself after starting the withdrawal, not merely stay behind
        // it.
        waitFor(signUp::isFinishing);

        OsBetaWithdrawalActivity activity = Robolectric.buildActivity(OsBetaWithdrawalActivity.class, withdrawalIntent).setup().get();
        // Next leads to the reason page, where one checkbox is chosen. The looper is idled so the
        // checked state is handled before submitting.
        activity.findViewById(R.id.nextButton).performClick();
        ((CheckBox) activity.findViewById(R.id.checkbox_battery)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is taken as the most recent dialog; its positive button sends the
        // withdrawal.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The activity finishing marks the end of the withdrawal, after which the check for the
        // same project must report false.
        waitFor(activity::isFinishing);
        assertEquals(false, tester());
    }
}
