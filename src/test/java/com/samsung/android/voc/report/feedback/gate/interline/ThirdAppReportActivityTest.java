/*
 * Runs the third-party-app report from its routed link to the server. ThirdAppReportActivity
 * starts ThirdAppPickActivity for a result, and the picked app comes back to the form. Three popup
 * lists and a time dialog are answered, the detail is typed and sent. The StandInServer's feedback
 * list must then hold one feedback whose body names the app and holds the detail. Before that, the
 * device gets a signed-in account, an installed app labelled Notes, a fresh ThirdAppHelper read
 * and a member token. waitFor and call pump the main looper while requests and screen work finish.
 */
package com.samsung.android.voc.report.feedback.gate.interline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInServer;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.report.feedback.gate.interline.utils.ThirdAppHelper;
import com.samsung.android.voc.report.R;
import com.sec.android.voc.router.ScRouter;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ThirdAppReportActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // Guarded, so a test that failed before starting the server does not throw again here.
        if (server != null) server.stop();
    }

    /**
     * Each pass idles the main looper and sleeps 20 ms; after 30 seconds the final assert
     * re-checks the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void thirdAppReportLinkOpensTheFormWhosePickedAppsReportIsSent() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // A signed-in account, and an app of another maker installed on the device.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // Its nonLocalizedLabel is the name the picker's row shows and the sent body must contain;
        // applicationInfo carries the same package name.
        PackageInfo notes = new PackageInfo();
        notes.packageName = "org.example.notes";
        notes.versionName = "3.2";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        // What the report module's start (once a process) does: take the installed apps anew.
        ThirdAppHelper.INSTANCE.init();
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-third-app");
        grant.put("sa_token", "sa-token");
        // The answer is not read; call only blocks until the token request is done, before the
        // form is opened.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        // Storage and media permissions are granted on the application shadow, so permission
        // checks during the flow report them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        String link = "voc://view/thirdAppReport";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        Intent[] started = new Intent[1];
        // The first started intent is kept so later polls do not pop the queue again and see null.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(ThirdAppReportActivity.class.getName(), started[0].getComponent().getClassName());

        ThirdAppReportActivity form = Robolectric.buildActivity(ThirdAppReportActivity.class, started[0]).setup().get();
        // (taps within 600 ms of the screen's creation are dropped as double taps)
        Thread.sleep(700);
        form.findViewById(R.id.rlAppName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The app-name row starts the picker for a result, so its intent is taken from the
        // for-result queue, with no waiting after the idle.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ThirdAppPickActivity.class.getName(), picker.getComponent().getClassName());

        // The picker lists the installed apps of other makers; the one tapped comes back to the form.
        org.robolectric.android.controller.ActivityController<ThirdAppPickActivity> pickScreen =
                Robolectric.buildActivity(ThirdAppPickActivity.class, picker).setup();
        ThirdAppPickActivity pick = pickScreen.get();
        RecyclerView apps = pick.findViewById(R.id.rvThirdApp);
        int[] at = {-1};
        // Each pass binds every row by hand and clicks the one labelled Notes, recording its
        // position; a null adapter ends the pass without a match, and the next pass tries again.
        waitFor(() -> {
            for (int i = 0; apps.getAdapter() != null && i < apps.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = apps.getAdapter().createViewHolder(apps, apps.getAdapter().getItemViewType(i));
                apps.getAdapter().bindViewHolder(row, i);
                if ("Notes".contentEquals(((TextView) row.itemView.findViewById(R.id.tvThirdAppName)).getText())) {
                    row.itemView.performClick();
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // The picker finishes on its own after the tap, having set its result.
        waitFor(pick::isFinishing);
        // The form and picker were built separately, so the picker's result code and intent are
        // handed to the form through its shadow, which calls the form's onActivityResult.
        shadowOf(form).receiveResult(picker, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // (the picker, gone, stops listening to the installed apps' list, which is one a process)
        pickScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // The error's kind, frequency and download channel are picked from their lists, its time
        // from the picker, and the detail written.
        // (taps within 600 ms of the one before are dropped as double taps)
        for (int row : new int[] {R.id.rlErrorType, R.id.rlErrorInterval, R.id.rlDownloadWay}) {
            Thread.sleep(700);
            form.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            // The choices come from the latest popup window the application shadow recorded, so
            // each tap has to open a new popup for the right list to be answered.
            RadioGroup choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.frequencyRadioGroup);
            choices.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(700);
        // The last-time row opens a dialog, and its tv_select view confirms the time the picker
        // holds.
        form.findViewById(R.id.rlErrorLastTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.editTextBody)).setText("The notes vanish after the phone restarts");
        ((Toolbar) form.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);

        List<Map<String, Object>> sent = new ArrayList<>();
        // Polls the server's feedback list about every 50 ms for up to 30 seconds; each pass first
        // idles the looper so the form's send can go on.
        for (long end = System.currentTimeMillis() + 30000; sent.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            sent = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
        }
        assertEquals(1, sent.size());
        String body = ((Map<?, ?>) sent.get(0).get("question")).get("body").toString();
        // The body must contain both the picked app's label and the typed detail; the body itself
        // is the assert message, so a failure shows what was sent.
        assertTrue(body, body.contains("Notes") && body.contains("The notes vanish after the phone restarts"));
    }

    /**
     * Sends one request and waits for either callback. It returns the response rows, or an empty
     * list on null data or an exception.
     */
    private static List<Map<String, Object>> call(VocEngine.RequestType type, Map<String, Object> parameters) throws InterruptedException {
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
        waitFor(() -> done[0]);
        return answer;
    }
}
