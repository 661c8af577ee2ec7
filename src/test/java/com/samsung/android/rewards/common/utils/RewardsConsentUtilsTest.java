/*
 * Installs an account app in Robolectric's package manager, adds a matching account, and points
 * the consent library at a local test server before calling RewardsConsentUtils.updateUrl for
 * country US. Two tests poll shared preferences until three document addresses appear and compare
 * them with the server's paths. The third binds an ISAService stub and checks that invoking the
 * activity result callback unbinds one connection. RewardsConsentUtils is a singleton, so tearDown
 * invokes and clears its callback and stops the server, so that no test inherits another's state.
 */
package com.samsung.android.rewards.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * The about screen's consent addresses: for the member's country, the consent library (made over
 * the account app installed on the device, its manifest's meta-data) asks its server for the terms,
 * privacy notice and personal data documents, and keeps their addresses for the about screen's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsConsentUtilsTest {
    /**
     * Started inside each test, so it stays null if a test fails before that point, which is why
     * tearDown checks it before stopping.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Invoking a leftover callback lets go of any connection a test left bound, and clearing
        // it keeps the singleton from carrying it into the next test.
        if (RewardsConsentUtils.INSTANCE.getActivityResultCallback() != null) {
            RewardsConsentUtils.INSTANCE.getActivityResultCallback().invoke();
        }
        RewardsConsentUtils.INSTANCE.setActivityResultCallback(null);
        if (server != null) server.stop();
    }

    @Test
    public void theAboutScreensConsentAddressesAreTheConsentServersDocuments() throws Exception {
        // An empty bundle: the meta-data exists but holds no keys.
        assertAddressesKeptFor(new Bundle());
    }

    @Test
    public void anAccountAppWithoutMetaDataStillGivesTheDocuments() throws Exception {
        // Null meta-data on the application info, which must still lead to the same three
        // addresses.
        assertAddressesKeptFor(null);
    }

    @Test
    public void theAccountServiceIsLetGoWhenTheAboutScreenIsDoneBeforeItConnects() throws Exception {
        // pointProgramAtIt returns the server, so it can be started and targeted in one chained
        // call.
        server = StandInServer.start().pointProgramAtIt();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        accountApp.applicationInfo = new ApplicationInfo();
        accountApp.applicationInfo.packageName = accountApp.packageName;
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // Binding this component gives a service whose registerCallback returns a registration
        // code and whose request methods all return false.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.sybebex.app.signin", "com.msc.sa.service.RequestService"), new ISAService.Stub() {
                    @Override public String registerCallback(String id, String secret, String pkg, ISACallback cb) { return "registration-1"; }
                    @Override public boolean unregisterCallback(String code) { return true; }
                    @Override public boolean requestAccessToken(int id, String code, Bundle data) { return false; }
                    @Override public boolean requestChecklistValidation(int id, String code, Bundle data) { return false; }
                    @Override public boolean requestDisclaimerAgreement(int id, String code, Bundle data) { return false; }
                    @Override public boolean requestAuthCode(int id, String code, Bundle data) { return false; }
                    @Override public boolean requestSCloudAccessToken(int id, String code, Bundle data) { return false; }
                    @Override public boolean requestPasswordConfirmation(int id, String code, Bundle data) { return false; }
                });
        PropertyPlainUtil.getInstance(app).setCurrentCountry("US");

        RewardsConsentUtils.INSTANCE.updateUrl(app);
        // The count is taken after updateUrl has bound the service, so the callback must remove
        // exactly one connection.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        RewardsConsentUtils.INSTANCE.getActivityResultCallback().invoke();
        assertEquals(bound - 1, shadowOf(app).getBoundServiceConnections().size());
    }

    /**
     * Builds the same account app with the given meta-data, makes the sign-in service unbindable,
     * and runs updateUrl. It then polls the consent preferences until they hold three entries.
     */
    private void assertAddressesKeptFor(Bundle metaData) throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        accountApp.applicationInfo = new ApplicationInfo();
        accountApp.applicationInfo.packageName = accountApp.packageName;
        accountApp.applicationInfo.metaData = metaData;
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // (the account app's sign-in service, which the library binds for consent checks not made here, is not running)
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.sybebex.app.signin", "com.msc.sa.service.RequestService"));
        PropertyPlainUtil.getInstance(app).setCurrentCountry("US");

        RewardsConsentUtils.INSTANCE.updateUrl(app);
        SharedPreferences kept = app.getSharedPreferences("com.samsung.android.voc.data.rewardsConsent", Context.MODE_PRIVATE);
        // The addresses arrive asynchronously. Each round sleeps 20 ms and idles the main looper,
        // for at most 250 rounds, about 5 seconds, and stops early once three keys exist. If they
        // never appear, the asserts below fail on null values.
        for (int i = 0; i < 250 && kept.getAll().size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each key maps to one document path under the server's base URL: tc, pn and pdp.
        assertEquals(server.baseUrl() + "/carta/policies/tc.html", kept.getString("tcURL", null));
        assertEquals(server.baseUrl() + "/carta/policies/pn.html", kept.getString("pnURL", null));
        assertEquals(server.baseUrl() + "/carta/policies/pdp.html", kept.getString("pdpURL", null));
    }
}
