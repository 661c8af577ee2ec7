/*
 * A Robolectric flow test of joining a beta project through its sign-up link, run against a local
 * test server that the program's requests are pointed at. The test gives the device a signed-in
 * account and an access token, then routes a link carrying projectId 7 to
 * OsBetaSignUpIntroActivity. It drives the registration button and the agreement dialog by hand.
 * Afterwards it asks the server directly, through the same request API, whether the account now
 * belongs to project 7. Each screen is built from the intent its predecessor started, and waitFor
 * advances the main looper's clock in step with wall time so that delayed posts run.
 */
package com.samsung.android.voc.report.osbeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.report.osbeta.dialog.OsBetaAgreementDialogFragment;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.R;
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
public class OsBetaSignUpIntroActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // (the screen closes a second after the sign-up, on the looper's clock)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The 20 ms sleep lets network threads answer while the looper clock advances by the
            // same step.
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    private static Object call(VocEngine.RequestType type, Map<String, Object> parameters) throws InterruptedException {
        // result stays null when the request fails or returns no rows, so callers get null instead
        // of an exception.
        Object[] result = {null};
        boolean[] done = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                // Only the result field of the first row is kept.
                if (data != null && !data.isEmpty()) result[0] = data.get(0).get("result");
                done[0] = true;
            }

            @Override
            public void onException(int index, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message) {
                done[0] = true;
            }
        }, type, parameters);
        waitFor(() -> done[0]);
        return result[0];
    }

    private static Intent started(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The consumed intent is kept once it is found, so the shadow is not polled again.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aSignedInUserJoinsTheBetaProjectTheLinkNames() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // The server must be running before the token request below, which is the first call made
        // to it.
        server = StandInServer.start().pointProgramAtIt();
        // An installed package under this name plus an account of that type give the device a
        // signed-in account.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-beta-join");
        grant.put("sa_token", "sa-token");
        // Gets an access token for this account before any screen opens.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        // Records the account as valid for the screens that check it.
        AccountValidData.updateAccountValid(true, null);
        Map<String, Object> project = new HashMap<>();
        // Used only at the end, for the membership check.
        project.put("projectId", 7);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        // Routes the link from the plain activity, and started reads back the intent this starts.
        LinkCenter.route(from, "voc://view/osBetaSignUpIntroFragment?projectId=7");
        Intent intent = started(from);
        assertEquals(OsBetaSignUpIntroActivity.class.getName(), intent.getComponent().getClassName());

        // The screen asks whether the account is a tester, then its button offers the agreement.
        OsBetaSignUpIntroActivity activity = Robolectric.buildActivity(OsBetaSignUpIntroActivity.class, intent).setup().get();
        // The button gets its listener only after the screen's tester query returns, so an earlier
        // click would do nothing.
        waitFor(() -> activity.findViewById(R.id.registrationButton).hasOnClickListeners());
        activity.findViewById(R.id.registrationButton).performClick();
        // The agreement is shown as a dialog fragment tagged with its class name, which is how it
        // is found here and below.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(OsBetaAgreementDialogFragment.class.getName()) != null);
        AlertDialog agreement = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OsBetaAgreementDialogFragment.class.getName())).getDialog();
        // The confirm button starts disabled and is enabled only after the all-box below is
        // clicked.
        assertEquals(false, agreement.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((CheckBox) agreement.findViewById(R.id.allCheckBox)).performClick();
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Finishing is the screen's sign that the sign-up has completed.
        waitFor(activity::isFinishing);
        // The server must now answer the check with Boolean true; assertEquals compares the boxed
        // true against the returned object.
        assertEquals(true, call(VocEngine.RequestType.OS_BETA_CHECK, project));
    }
}
