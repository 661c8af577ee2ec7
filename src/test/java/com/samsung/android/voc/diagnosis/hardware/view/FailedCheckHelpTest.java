/*
 * Fails the fingerprint check in @Before, then presses each of the two help buttons on the failure
 * screen and checks which activity starts. Setup runs in this order: manufacturer, account
 * validity, local server, finished configuration, then a configuration with one customer centre,
 * router init, fingerprint hardware, and last the activity and a non-matching finger. The call
 * test expects the started intent to name "callService". The report test expects an app id and the
 * log types MAIN and SYSTEM. The configuration and account validity are held for the whole
 * process, so they are saved or reset before each test and restored or reset in tearDown.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables;
import com.samsung.android.voc.report.log.SignedInReportLogsTest;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** A failed check's result offers help: the service centre's call page and an error report. */
@RunWith(RobolectricTestRunner.class)
public class FailedCheckHelpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Object configurationBefore = configuration();
    private StandInServer server;
    private ActivityController<DiagnosisActivity> controller;
    private DiagnosisActivity activity;

    /** The fingerprint check fails a finger that does not match, on a configuration with a service centre. */
    @Before
    public void failTheFingerprintCheck() throws Exception {
        // get-help, which the error report asks through, is on the maker's devices only
        ShadowBuild.setManufacturer("samsung");
        // the account's validity an earlier test's sign-in posted is one a process
        AccountValidData.resetAccountValid();
        // Started before configuration finishes and stopped in tearDown.
        server = StandInServer.start().pointProgramAtIt();
        // Waits for configuration to finish, so the data set next is not replaced by it
        // afterwards.
        ConfigurationCompletables.createFinishCompletable(app, true).blockingAwait();
        // The Gson used here has the network AutoValue adapter factory registered so it can build
        // ConfigurationData. The support section holds exactly one customer centre, the service
        // centre the call button needs.
        ConfigurationDataManager.getInstance().updateData(new GsonBuilder()
                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]},"
                        + "\"support\":{\"customerCenters\":[{\"phoneNumber\":\"0330 726 7864\",\"summary\":\"Every day\"}]}}",
                        ConfigurationData.class));
        // The router is initialised after the configuration is in place.
        ScRouter.init(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);

        DiagnosisDataManager.getInstance().initialize(app);
        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", DiagnosisType.FINGERPRINT.name());
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        activity = controller.get();
        idle(1);
        fingerprints.authenticationFails();
        // Calling equals on the constant returns false while the entry is still null, instead of
        // unboxing a missing value.
        waitFor(() -> Integer.valueOf(2).equals(DiagnosisDataManager.getInstance().getResultMap().get(DiagnosisType.FINGERPRINT)));
    }

    @After
    public void tearDown() throws Exception {
        AccountValidData.resetAccountValid();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The server is stopped before the saved configuration goes back.
        server.stop();
        // The configuration is one a process: put back what it held.
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        field.set(ConfigurationDataManager.getInstance(), configurationBefore);
    }

    @Test
    public void itsCallButtonOpensTheServiceCentresCallPage() throws Exception {
        View call = button(R.id.callButton);
        assertEquals(View.VISIBLE, call.getVisibility());
        // Offline: the page is the bundled one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        call.performClick();
        Intent started = started();

        // The assertion message carries the URI and extras, and the check passes if "callService"
        // appears in either.
        assertTrue(started.toUri(0) + " " + started.getExtras(),
                (started.toUri(0) + started.getExtras()).contains("callService"));
    }

    @Test
    public void itsErrorReportOpensTheComposerWithTheLogsTheServerNamesForTheFailure() throws Exception {
        // Media read permissions are granted before the report is sent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // An account is signed in on the device, its terms accepted: the composer takes the report.
        PackageInfo accountApp = new PackageInfo();
        // The installed package's name matches the account type added below, and its application
        // is enabled.
        accountApp.packageName = "com.sybebex.app.signin";
        accountApp.applicationInfo = new ApplicationInfo();
        accountApp.applicationInfo.packageName = accountApp.packageName;
        accountApp.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // Registers SignedInReportLogsTest's terms provider under the authority the account checks
        // query.
        Robolectric.setupContentProvider(SignedInReportLogsTest.AccountTermsProvider.class, "com.msc.openprovider.openContentProvider");
        View report = button(R.id.errorReportButton);
        assertEquals(View.VISIBLE, report.getVisibility());

        report.performClick();
        Intent started = started();

        // find looks at the top-level extras and also inside any nested Bundle, since the route
        // may hand the values on there.
        assertEquals("DIAG_24_F1", find(started, "appId"));
        assertEquals(Arrays.asList("MAIN", "SYSTEM"), find(started, "logTypes"));
        // Once the composer has started, the progress bar is hidden again.
        assertEquals(View.GONE, button(R.id.progress_bar).getVisibility());
    }

    private View button(int id) {
        return activity.findViewById(R.id.detailLayout).findViewById(id);
    }

    /**
     * getNextStartedActivity removes each intent from the queue it reads. The one-element array
     * keeps the first intent found, and the short-circuit stops polling after that so no later
     * intent is consumed.
     */
    private Intent started() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** An extra of the started intent, or of the bundle the route hands on in it. */
    private static Object find(Intent intent, String key) {
        // The URI is the message if the intent has no extras. Top-level keys are searched first,
        // then one level of nested Bundles, and the first match in keySet order is returned.
        assertNotNull(intent.toUri(0), intent.getExtras());
        if (intent.getExtras().containsKey(key)) {
            return intent.getExtras().get(key);
        }
        for (String name : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(name);
            if (value instanceof android.os.Bundle && ((android.os.Bundle) value).containsKey(key)) {
                return ((android.os.Bundle) value).get(key);
            }
        }
        // Always fails, with a message that names the key and the extras searched; the return
        // after it is never reached.
        assertNotNull(key + " in " + intent.getExtras(), null);
        return null;
    }

    /**
     * Reads the private field by reflection; a reflection failure becomes an unchecked exception,
     * so the field initialiser can call this.
     */
    private static Object configuration() {
        try {
            Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
            field.setAccessible(true);
            return field.get(ConfigurationDataManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each round advances the main looper by 200 ms and then sleeps 20 ms of real time, so idle(1)
     * is five rounds.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /**
     * Polls for up to 30 s of wall-clock time, advancing the looper 200 ms per round. The final
     * assert checks the condition once more, so a condition that turns true in the last round
     * still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }
}
