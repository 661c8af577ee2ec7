/*
 * Runs a signed-in report from start to end on an emulated device. It installs and signs in the
 * account app, then runs the Get Help initialization until it reaches a final state. Next it fills
 * in the composer and sends it. It then plays the system by starting DumpUploadService for every
 * intent the composer starts, and polls the server for the feedback's attachments. keepAccountData
 * takes a snapshot of per-process singletons before sign-in, and tearDown puts them back so later
 * tests in the same process see the earlier values. The order matters: the server and the snapshot
 * come first, then sign-in, then initialization, and only then the composer.
 */
package com.samsung.android.voc.report.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.account.auth.sa.SAAuthService;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.network.InitManager;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity;
import com.samsung.android.voc.report.constant.ComposerDataConst;

import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/**
 * An account signed in on the device (the test plays the account app's token service): the Get
 * Help data initialization takes the account's token and the care token with it, the composer sends
 * an app's error report with its logs, the log service the composer starts collects and uploads
 * them, and the feedback holds them on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInReportLogsTest {
    /**
     * Stays null if the test fails before the server starts, hence the null check in tearDown.
     */
    private StandInServer server;
    /**
     * Set by keepAccountData; stays null if the test stopped before taking the snapshot.
     */
    private Runnable restore;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the account validity kept by AccountValidData and turns the Get Help flavor flag
        // back off, after the queued answers have been delivered.
        AccountValidData.resetAccountValid();
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        // The snapshot is restored last, after the looper has been drained.
        if (restore != null) restore.run();
    }

    /** Keeps the configuration, account and care tokens and usability log manager (one a process)
     *  that a signed-in start replaces; the Runnable puts them back. */
    public static Runnable keepAccountData() throws Exception {
        // The values are read before any sign-in, and the returned lambda captures each one.
        ConfigurationData configurationBefore = ConfigurationDataManager.getInstance().getData();
        CareAuthData careBefore = careManager().getData();
        Object accountBefore = accountManager().getData();
        // The reflective field is static, so get is given a null receiver.
        Object usabilityLogBefore = usabilityLog().get(null);
        return () -> {
            try {
                // After removeCache, the earlier configuration is written straight into the
                // private mConfigurationData field by reflection.
                ConfigurationDataManager.getInstance().removeCache();
                Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
                field.setAccessible(true);
                field.set(ConfigurationDataManager.getInstance(), configurationBefore);
                // Care and account data go back through their managers' updateData.
                careManager().updateData(careBefore);
                accountManager().updateData(accountBefore);
                // Puts the earlier instance back into the static sInstance field, using a null
                // receiver.
                usabilityLog().set(null, usabilityLogBefore);
            } catch (ReflectiveOperationException e) {
                // Runnable.run cannot throw checked exceptions, so reflective failures are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        };
    }

    /**
     * The result of getDataManager is cast, unchecked, to a manager typed for care data.
     */
    @SuppressWarnings("unchecked")
    private static IDataManager<CareAuthData> careManager() {
        return GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
    }

    @SuppressWarnings("unchecked")
    private static IDataManager<Object> accountManager() {
        return GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA);
    }

    /**
     * Made accessible so that both get and set work on the private static field.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    /**
     * Each pass idles the main looper and then sleeps 20 ms, for up to 30000 ms. The condition is
     * checked once more in the assertion, so a value that turns true at the last moment still
     * passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /**
     * Sends the request through the ApiManagerImpl singleton and waits for either callback. It
     * returns the response rows, or an empty list after an exception or null data.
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
        waitFor(() -> done[0]);
        return answer;
    }

    /** The account app, signed in: its token service gives the account's token and user id. */
    public static void signInAccountApp(Application app) {
        // The applicationInfo is marked enabled, so the package manager reports the account app as
        // installed and enabled.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        accountApp.applicationInfo = new ApplicationInfo();
        accountApp.applicationInfo.packageName = accountApp.packageName;
        accountApp.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        // The account's type equals the account app's package name.
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // An in-process binder for the account app's token service. registerCallback must run
        // before requestAccessToken, because the answer goes through the stored callback.
        ISAService.Stub service = new ISAService.Stub() {
            private ISACallback callback;

            @Override
            public String registerCallback(String clientId, String secret, String packageName, ISACallback cb) {
                callback = cb;
                return "registration-1";
            }

            @Override
            public boolean unregisterCallback(String code) {
                callback = null;
                return true;
            }

            @Override
            public boolean requestAccessToken(int requestID, String code, Bundle data) throws android.os.RemoteException {
                Bundle result = new Bundle();
                result.putString("access_token", "account-token");
                result.putString("user_id", "guid-signed-in");
                result.putString("login_id", "user@example.com");
                result.putString("login_id_type", "email");
                result.putString("api_server_url", "api.account.example");
                result.putString("auth_server_url", "auth.account.example");
                result.putString("birthday", "19900101");
                result.putString("device_physical_address_text", "IMEI:350000000000001");
                result.putString("cc", "CHN");
                // The token bundle is delivered with success true, synchronously and inside the
                // request call, before the call returns true.
                callback.onReceiveAccessToken(requestID, true, result);
                return true;
            }

            // The remaining requests are not served and report false.
            @Override public boolean requestChecklistValidation(int id, String code, Bundle data) { return false; }
            @Override public boolean requestDisclaimerAgreement(int id, String code, Bundle data) { return false; }
            @Override public boolean requestAuthCode(int id, String code, Bundle data) { return false; }
            @Override public boolean requestSCloudAccessToken(int id, String code, Bundle data) { return false; }
            @Override public boolean requestPasswordConfirmation(int id, String code, Bundle data) { return false; }
        };
        // Binding to this component name hands back the stub above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.sybebex.app.signin", "com.msc.sa.service.RequestService"), service);
        // its provider: the account's terms are all accepted (no column asks for one)
        Robolectric.setupContentProvider(AccountTermsProvider.class, "com.msc.openprovider.openContentProvider");
        // the program's own token service, which the system binds in the program's process
        Intent own = new Intent(app, SAAuthService.class);
        // resolveService returns null when the manifest lacks the service, so the test fails here
        // rather than at binding.
        assertNotNull("the manifest declares it", app.getPackageManager().resolveService(own, 0));
        // Creates the real SAAuthService and registers its onBind binder, so binding that intent
        // returns it directly.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(own, own.getComponent(),
                Robolectric.buildService(SAAuthService.class, own).create().get().onBind(own));
    }

    /** The account app's provider of the account's terms state. */
    public static class AccountTermsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets this same single row, whatever its uri, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {"id", "tnc", "name", "email"});
            cursor.addRow(new Object[] {1, 0, 0, 0});
            return cursor;
        }

        /**
         * Writes and type lookups are no-ops.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void errorReportOfASignedInAccountGetsItsLogsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        restore = keepAccountData();
        signInAccountApp(app);
        // These permissions are granted up front, so checks of them succeed without a request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);

        // the Get Help data initialization: the account's token, then the care token for it
        int[] state = {InitManager.STATE_NONE};
        // The observer's second argument is the Integer state, which is kept in state[0].
        InitManager.Companion.getInstance().observeAndStart(app, (observable, result) -> state[0] = (Integer) result);
        // Waits for either final state, then asserts success so that an error ends the test here.
        waitFor(() -> state[0] == InitManager.STATE_SUCCESS || state[0] == InitManager.STATE_ERROR);
        assertEquals(InitManager.STATE_SUCCESS, state[0]);
        // Initialization must also have stored a care token.
        assertNotNull("no care token for the account", careManager().getData());

        // The composer receives log types as names, whereas DumpUploadService is given LogType
        // values under logTypeOrdinalList.
        ArrayList<String> logTypes = new ArrayList<>();
        logTypes.add("MAIN");
        // The open type and the caller travel as the ordinals of their enum constants.
        Intent intent = new Intent(app, ReportActivity.class)
                .putExtra("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal())
                .putExtra("feedbackType", "error")
                .putExtra("appId", "members")
                .putExtra("packageName", app.getPackageName())
                .putExtra("caller", ComposerDataConst.Caller.CONTACT_US.ordinal())
                .putStringArrayListExtra("logTypes", logTypes);
        // setup() takes the activity through create, start and resume; the idle runs what those
        // steps posted.
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editTextBody)).setText("The app closes when I open a picture");
        Thread.sleep(700);
        // The click opens a popup. Advancing the looper clock by 200 ms lets it show before its
        // radio group is set to once.
        activity.findViewById(R.id.frequency).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ((android.widget.RadioGroup) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.frequencyRadioGroup)).check(R.id.once);
        // Settles the frequency choice before the send action is triggered.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);

        // the log service runs each command the composer hands it, as the system starts it
        Intent[] upload = {null};
        // One controller is reused for every command, and the start ids count up from 1.
        ServiceController<?>[] logService = {null};
        int[] startId = {0};
        waitFor(() -> {
            // Each pass drains every intent that was started; the first one also creates the
            // service.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (logService[0] == null) logService[0] = Robolectric.buildService(DumpUploadService.class, started).create();
                logService[0].withIntent(started).startCommand(0, ++startId[0]);
                // The add-report intent is kept for its feedbackHashId, and the commands before it
                // have already run.
                if ("commandAddReport".equals(started.getStringExtra("serviceCommand"))) upload[0] = started;
            }
            return upload[0] != null;
        });
        String id = upload[0].getStringExtra("feedbackHashId");
        Map<String, Object> which = new HashMap<>();
        which.put("feedbackHashId", id);
        List<?>[] attachments = {null};
        waitFor(() -> {
            try {
                attachments[0] = (List<?>) call(VocEngine.RequestType.FEEDBACKS_DETAIL, which).get(0).get("attachments");
            } catch (InterruptedException e) {
                // BooleanSupplier cannot throw checked exceptions, so the interruption is wrapped.
                throw new RuntimeException(e);
            }
            // Waiting goes on until the detail carries at least one attachment.
            return attachments[0] != null && !attachments[0].isEmpty();
        });
        assertEquals("logs", ((Map<?, ?>) attachments[0].get(0)).get("name"));
    }
}
