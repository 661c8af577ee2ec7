/*
 * Drives ReportActivity, the feedback composer, against StandInServer for an account the shadow
 * account manager holds. The tests cover a plain send, the empty-body and short-body toasts, the
 * network error dialog when nothing answers, the contact-us link route, a gallery attachment, a
 * draft kept across two composers, and an error report whose logs go to the upload service. Most
 * tests fetch a token through call, open the composer, type a body and trigger the toolbar's send
 * item, then poll the server's feedback list until it is non-empty. tearDown stops the server,
 * flushes the main looper and resets the account validity singleton, in that order.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.constant.ComposerDataConst;
import com.sec.android.voc.router.ScRouter;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * Every test starts this server, and tearDown stops it unconditionally.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
    }

    /**
     * Issues one request and polls every 10 ms for up to 30 s, idling the main looper so that
     * callbacks can run. Either callback ends the wait; an exception or an answer without data
     * yields an empty list.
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

    /**
     * Returns the first view of the requested type in a depth-first, pre-order walk, including the
     * starting view itself, or null when none matches.
     */
    private static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void composerSendsTheFeedbackToTheServer() throws Exception {
        // Common setup: manufacturer, application context, Get Help flavour on and the secondary
        // intro agreed, all before the server starts.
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
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-composer");
        grant.put("sa_token", "sa-token");
        // A password grant for guid-composer, so that the composer's send and the list call below
        // run as that account.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal());
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        ReportActivity activity = controller.get();
        // Idling lets the composer's posted setup run before the body is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editTextBody)).setText("The screen stays dark after a call");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);

        List<Map<String, Object>> list = new ArrayList<>();
        // Polls the server list roughly every 50 ms until it is non-empty, for up to 30 s. Each
        // poll is itself a full request.
        for (long end = System.currentTimeMillis() + 30000; list.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
        }
        // Exactly one feedback must arrive for one send.
        assertEquals(1, list.size());
    }

    @Test
    public void anEmptyBodyShowsTheComposersOwnError() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal());
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The app's toast shows its text in its own view.
        android.widget.TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.center_text_view);
        // The toast's text must equal the empty-body resource string exactly.
        assertEquals(activity.getString(R.string.report_feedback_ask_empty_body), shown.getText().toString());
    }

    /** A body of fewer than ten characters is not sent: the composer says how long it must be. */
    @Test
    public void aBodyShorterThanTenCharactersShowsTheLengthGuide() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal());
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editTextBody)).setText("Too short");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        shadowOf(Looper.getMainLooper()).idle();

        android.widget.TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.center_text_view);
        // The guide string takes one format argument, filled here with 10. "Too short" has 9
        // characters, one below that length.
        assertEquals(String.format(activity.getString(R.string.report_feedback_composer_text_length_guide), 10),
                shown.getText().toString());
    }

    @Test
    public void aFeedbackNoServerAnswersShowsTheNetworkError() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // The server is down: nothing answers where the program sends the feedback.
        server.stop();
        // Stops the server and points the program at it again, so that feedback requests go where
        // nothing answers.
        server.pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal());
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editTextBody)).setText("The screen stays dark after a call");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);

        // Looks up the fragment tagged NetworkErrorDialog every 50 ms, for up to 30 s.
        androidx.fragment.app.DialogFragment dialog = null;
        for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NetworkErrorDialog");
        }
        assertTrue("no network error dialog", dialog != null);
        // A further idle lets the fragment create and show its dialog before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void contactUsSendFeedbackLinkOpensTheComposerThatSends() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-contact-us");
        grant.put("sa_token", "sa-token");
        // A password grant for guid-contact-us before the link is routed.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        // Sets the shared account validity to true directly; tearDown resets it.
        AccountValidData.updateAccountValid(true, null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The router is initialised with the application before LinkCenter routes the link.
        ScRouter.init(RuntimeEnvironment.getApplication());
        // What contact us hands the link for an opinion on the app.
        android.os.Bundle args = new android.os.Bundle();
        // The bundle carries the APP_FEEDBACK open type, the opinion feedback type, the app's id
        // and name, and this package's name.
        args.putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
        args.putString("feedbackType", "opinion");
        args.putString("appId", "members");
        args.putString("appName", "Members");
        args.putString("packageName", RuntimeEnvironment.getApplication().getPackageName());
        LinkCenter.route(from, "voc://view/contactUs/sendFeedback", args);
        Intent[] started = new Intent[1];
        // Each round idles, sleeps 20 ms and reads the next started activity into the slot, ending
        // on the first non-null one or after 30 s.
        for (long end = System.currentTimeMillis() + 30000; started[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started[0] = shadowOf(from).getNextStartedActivity();
        }
        // The route must open ReportActivity. It marks the caller as CONTACT_US by ordinal; the
        // default of -1 stands for a missing extra.
        assertEquals(ReportActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(ComposerDataConst.Caller.CONTACT_US.ordinal(), started[0].getIntExtra("caller", -1));

        // Builds the composer from the routed intent, so it sees the extras the link carried.
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editTextBody)).setText("Where can I get the screen repaired?");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 30000; list.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
        }
        // sent as an opinion on the app that contact us named
        assertEquals("OPINION", ((Map<?, ?>) list.get(0).get("type")).get("mainType"));
        assertEquals("members", ((Map<?, ?>) list.get(0).get("application")).get("applicationId"));
        // The body is compared after trimming, so only the typed text itself must match.
        assertEquals("Where can I get the screen repaired?", ((Map<?, ?>) list.get(0).get("question")).get("body").toString().trim());
    }

    @Test
    public void anImageChosenFromTheGalleryIsSentWithTheFeedback() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // Grants both the older storage permissions and the per-media read permissions before the
        // composer opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-attach");
        grant.put("sa_token", "sa-token");
        // A password grant for guid-attach.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        // the device's camera and gallery apps, which the attach choices show
        for (String app : new String[] {"com.sec.android.app.camera", "com.sec.android.gallery3d"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app;
            // Each package gets an ApplicationInfo with its own package name and a plain
            // ColorDrawable icon.
            installed.applicationInfo = new android.content.pm.ApplicationInfo();
            installed.applicationInfo.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(app, new android.graphics.drawable.ColorDrawable());
        }
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        // Writes a real 4×4 RGB PNG to the cache dir, so the attachment has actual image bytes and
        // a .png name.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal());
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editTextBody)).setText("The picture shows the broken screen");
        // The attach row opens the attach choices; the second is the gallery, whose pick comes back.
        // (taps within 600 ms of the screen's creation are dropped as double taps)
        Thread.sleep(700);
        // Tapping the attach row opens a dialog listing the attach choices.
        activity.findViewById(R.id.llPickAttach).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the first GridView in the latest dialog's decor view as the list of choices.
        android.widget.GridView choices = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.GridView.class);
        // Clicks position 1, the second choice, with a view the adapter builds for that position;
        // the id argument is 1 as well.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery choice must start an ACTION_GET_CONTENT activity for result.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The result returns the PNG's file URI as its data, the way a gallery pick would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);

        List<Map<String, Object>> list = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 30000; list.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
        }
        // The sent feedback must hold exactly one attachment, and its file name must end in .png.
        List<?> attachments = (List<?>) list.get(0).get("attachments");
        assertEquals(1, attachments.size());
        assertTrue(((Map<?, ?>) attachments.get(0)).get("fileName").toString().endsWith(".png"));
    }

    /** A file sent with a feedback reaches the server with exactly its own bytes, nothing after them. */
    @Test
    public void aFileSentWithTheFeedbackArrivesWithItsOwnLength() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-file-length");
        grant.put("sa_token", "sa-token");
        // A password grant for guid-file-length.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "sent.png");
        // Writes the same kind of 4×4 PNG, named sent.png.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        // The feedback map posted directly: a QNA type with category 1, an empty title and a body.
        Map<String, Object> type = new HashMap<>();
        type.put("mainType", "QNA");
        type.put("categoryId", 1);
        Map<String, Object> question = new HashMap<>();
        question.put("title", "");
        question.put("body", "The picture shows the broken screen");
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("type", type);
        feedback.put("question", question);
        // images holds the File object itself, in a mutable list.
        feedback.put("images", new ArrayList<>(java.util.Collections.singletonList(picture)));
        // Posts straight through the API, without opening the composer screen.
        call(VocEngine.RequestType.FEEDBACK_POST, feedback);

        List<?> attachments = (List<?>) call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>()).get(0).get("attachments");
        assertEquals(1, attachments.size());
        // The size the server recorded must equal the file's length on disk, whatever that many
        // bytes the PNG encoder wrote.
        assertEquals(picture.length(), ((Number) ((Map<?, ?>) attachments.get(0)).get("size")).longValue());
    }

    @Test
    public void aBodyLeftUnsentIsSavedAsADraftThatTheNextComposerLoads() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.ASK.ordinal());

        ReportActivity first = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) first.findViewById(R.id.editTextBody)).setText("Half written: the phone restarts when");
        // Going back with an unsent body opens the save, discard or cancel dialog.
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // save, discard or cancel: save
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 30 s for the first composer to finish after the draft is saved.
        for (long end = System.currentTimeMillis() + 30000; !first.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the composer did not close after saving", first.isFinishing());

        // Reuses the same intent, so the second composer has the same open type as the one that
        // saved the draft.
        ReportActivity second = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the next composer offers the draft: load it
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        EditText body = second.findViewById(R.id.editTextBody);
        // Polls for up to 10 s until the loaded draft fills the body field.
        for (long end = System.currentTimeMillis() + 10000; body.length() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Half written: the phone restarts when", body.getText().toString());
    }

    @Test
    public void anErrorReportWithItsLogsTickedHandsTheLogsToTheUploadServiceUnderTheFeedbackSent() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-error-log");
        grant.put("sa_token", "sa-token");
        // A password grant for guid-error-log.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);

        // What contact us's error report hands the composer: an app's error, with the logs its
        // configuration names.
        ArrayList<String> logTypes = new ArrayList<>();
        // Passes the one log type by its name MAIN.
        logTypes.add("MAIN");
        // The extras are the APP_FEEDBACK open type, the error feedback type, the app id, this
        // package's name, the CONTACT_US caller ordinal and the log type list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal())
                .putExtra("feedbackType", "error")
                .putExtra("appId", "members")
                .putExtra("packageName", RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("caller", ComposerDataConst.Caller.CONTACT_US.ordinal())
                .putStringArrayListExtra("logTypes", logTypes);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editTextBody)).setText("The app closes when I open a picture");
        // An error's frequency is asked: once.
        Thread.sleep(700);
        // Tapping the frequency field opens a popup with the frequency choices.
        activity.findViewById(R.id.frequency).performClick();
        // (the list opens once the keyboard has had time to hide)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ((android.widget.RadioGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.frequencyRadioGroup)).check(R.id.once);
        // Idling lets the once choice take effect before send is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);

        // The composer has the service collect the logs as it opens; once the feedback is sent, it
        // hands the service the report that uploads them under the feedback's id.
        List<String> commands = new ArrayList<>();
        Intent upload = null;
        // Each round drains every started service and asserts that it is DumpUploadService, so any
        // other service started during the flow fails the test.
        for (long end = System.currentTimeMillis() + 30000; upload == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                assertEquals(com.samsung.android.voc.report.log.DumpUploadService.class.getName(), started.getComponent().getClassName());
                commands.add(started.getStringExtra("serviceCommand"));
                if ("commandAddReport".equals(started.getStringExtra("serviceCommand"))) upload = started;
            }
        }
        assertTrue("no log upload started", upload != null);
        // The first command recorded must be the pre-collect one.
        assertEquals("commandPreCollect", commands.get(0));
        String id = (String) call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>()).get(0).get("feedbackHashId");
        // The upload must carry the hash id of the first feedback the server lists.
        assertEquals(id, upload.getStringExtra("feedbackHashId"));
        // The service must receive LogType.MAIN in a parcelable list under logTypeOrdinalList.
        assertEquals(java.util.Collections.singletonList(com.samsung.android.voc.report.log.LogType.MAIN),
                upload.getParcelableArrayListExtra("logTypeOrdinalList"));
        // The composer must be finishing after a successful send.
        assertTrue(activity.isFinishing());
    }
}
