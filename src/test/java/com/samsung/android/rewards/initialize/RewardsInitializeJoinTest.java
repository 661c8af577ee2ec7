package com.samsung.android.rewards.initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.util.AutoValueGsonFactory;

import java.lang.reflect.Field;

import com.samsung.android.rewards.setting.RewardsSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import stubs.server.StandInServer;
import unnamed.RewardsConfig;

/**
 * A signed-in account that is no member yet starts rewards from its link: the start takes the
 * account's access token (the test plays the account app's token and authorization service), joins
 * the member on the rewards server, takes the member's rewards token and ends with RESULT_OK. Where
 * the rewards country is not the members country, the start first asks the server which address
 * serves that country, and keeps it. With the setting (voc.server) pointing at a server not running,
 * the start ends with no result.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsInitializeJoinTest {
    /**
     * Started in setUp and stopped in tearDown; its baseUrl is the address UrlManager and the kept
     * server address are compared with.
     */
    private StandInServer server;
    private ConfigurationDataManager configuration;
    /**
     * The configuration as setUp found it. The tests replace it with updateData, and tearDown
     * writes it back into the manager's private field.
     */
    private ConfigurationData configurationBefore;

    @Before
    public void setUp() throws Exception {
        // The server is started first, so its address exists before UrlManager is pointed at it.
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        GlobalDataManager.create(RuntimeEnvironment.getApplication());
        configuration = ConfigurationDataManager.getInstance();
        configurationBefore = configuration.getData();
    }

    @After
    public void tearDown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manager has no setter that takes the old value back, so the private field is set
        // directly and the cache is dropped after it.
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        field.set(configuration, configurationBefore);
        configuration.removeCache();
        // Stored values are reset to empty strings rather than null, and each value a test can
        // store is reset.
        PropertyUtil.getInstance(context).setUserId(context, "");
        PropertyUtil.getInstance(context).setUserDeviceId(context, "");
        PropertyUtil.getInstance(context).setAccessToken(context, "");
        PropertyUtil.getInstance(context).setUserAuthAccessToken(context, "");
        PropertyPlainUtil.getInstance(context).setCurrentCountry("");
        PropertyPlainUtil.getInstance(context).setSupportCountry("");
        PropertyPlainUtil.getInstance(context).setServerUrl("");
        RewardsConfig.getInstance().clear();
        UrlManager.clearURL();
        // The server is stopped last, after every setting that names its address has been cleared.
        server.stop();
    }

    /** The account app, signed in: its token service gives the account's access token. */
    private static void signInAccountApp(Application app, String accessToken) {
        // The account app is installed as an enabled package, and an account of its type is added,
        // so the start can find a signed-in account on this device.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        accountApp.applicationInfo = new ApplicationInfo();
        accountApp.applicationInfo.packageName = accountApp.packageName;
        accountApp.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // The stub answers synchronously: each request method calls back through the registered
        // callback before it returns true.
        ISAService.Stub service = new ISAService.Stub() {
            // Set by registerCallback and cleared by unregisterCallback. Both request methods call
            // back through it, so the start must register before it asks for a token or an auth
            // code.
            private ISACallback callback;

            @Override
            public String registerCallback(String clientId, String secret, String packageName, ISACallback cb) {
                callback = cb;
                // A fixed registration code; unregisterCallback does not check the code it is
                // given.
                return "registration-1";
            }

            @Override
            public boolean unregisterCallback(String code) {
                callback = null;
                return true;
            }

            @Override
            public boolean requestAccessToken(int requestID, String code, Bundle data) throws android.os.RemoteException {
                // The reply carries the token given to signInAccountApp under "access_token"; for
                // example, "account-token-gb" comes back unchanged.
                Bundle result = new Bundle();
                result.putString("access_token", accessToken);
                callback.onReceiveAccessToken(requestID, true, result);
                return true;
            }

            // Requests the start is not expected to make are refused with false, and no callback
            // is sent for them.
            @Override public boolean requestChecklistValidation(int id, String code, Bundle data) { return false; }
            @Override public boolean requestDisclaimerAgreement(int id, String code, Bundle data) { return false; }
            @Override
            public boolean requestAuthCode(int requestID, String code, Bundle data) throws android.os.RemoteException {
                // The auth code is derived from the token: "account-token-gb" gives
                // "auth-code-of-account-token-gb".
                Bundle result = new Bundle();
                result.putString("authcode", "auth-code-of-" + accessToken);
                callback.onReceiveAuthCode(requestID, true, result);
                return true;
            }

            @Override public boolean requestSCloudAccessToken(int id, String code, Bundle data) { return false; }
            @Override public boolean requestPasswordConfirmation(int id, String code, Bundle data) { return false; }
        };
        // A bind to the account app's RequestService component is answered with this stub instead
        // of a real service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.sybebex.app.signin", "com.msc.sa.service.RequestService"), service);
    }

    @Test
    public void signedInAccountJoinsAndStartCompletes() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The members configuration names GB as the country and EU as the region. Gson needs the
        // AutoValue adapter factory to build ConfigurationData.
        configuration.updateData(new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]}}",
                        ConfigurationData.class));
        signInAccountApp(context, "account-token-gb");

        // The link's iso=GB equals the members country, so the start has no server address to look
        // up for another country.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungrewards://launch?action=settings&iso=GB"))
                .setClass(context, RewardsInitializeActivity.class);
        RewardsInitializeActivity activity =
                Robolectric.buildActivity(RewardsInitializeActivity.class, link).setup().get();
        // The start's network work runs off the main thread and posts back to it. Up to 500 rounds
        // of idling, with a 20 ms sleep only while the activity is still running, give it about
        // ten seconds at most.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.isFinishing()) Thread.sleep(20);
        }
        // This fails if the loop ran out before the activity finished.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // One more idle lets work posted while finishing run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a signed-in account is not asked to sign in: the link goes on to its settings", RewardsSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        String userId = PropertyUtil.getInstance(context).getUserId(context);
        assertFalse(userId == null || userId.isEmpty());
        // The assertion expects joinRewards, called with the same token and country, to give back
        // the id the start stored.
        assertEquals("the server joined the account's member", userId, server.joinRewards("account-token-gb", "GB"));
        assertTrue(RewardsConfig.getInstance().isJoined());
        String rewardsToken = server.rewardsToken(userId);
        assertNotNull("the start asked for the member's rewards token", rewardsToken);
        assertEquals(rewardsToken, PropertyUtil.getInstance(context).getUserAuthAccessToken(context));
    }

    @Test
    public void joinInTheDevicesCountryAsksWhichServerServesIt() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // a GB member on a device sold in the US starts rewards in the US
        configuration.updateData(new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]}}",
                        ConfigurationData.class));
        // The device's country property is set to US while the members country stays GB, so the
        // two differ and the start must ask which server serves US.
        ShadowSystemProperties.override("ro.csc.countryiso_code", "US");
        signInAccountApp(context, "account-token-us");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungrewards://launch?iso=US"))
                .setClass(context, RewardsInitializeActivity.class);
        RewardsInitializeActivity activity =
                Robolectric.buildActivity(RewardsInitializeActivity.class, link).setup().get();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.isFinishing()) Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("the address the server named is kept", server.baseUrl(),
                PropertyPlainUtil.getInstance(context).getServerUrl());
        String userId = PropertyUtil.getInstance(context).getUserId(context);
        // The member must have been joined with the account's token under US, not under the
        // members country GB.
        assertEquals("joined in the rewards country", userId, server.joinRewards("account-token-us", "US"));
    }

    /**
     * A member joined in GB whose last start chose US starts again with no country in its link: the
     * start signs out, settles on the members country and joins there, so the member stays joined.
     */
    @Test
    public void aChangedCountryJoinsAgainInTheCountryTheStartKeeps() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        configuration.updateData(new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]}}",
                        ConfigurationData.class));
        signInAccountApp(context, "account-token-gb");
        RewardsConfig.getInstance().setJoined("GB", server.baseUrl());
        RewardsConfig.getInstance().setLastCountry("US");
        // signing out drops the server chosen; the program's setting names this one
        System.setProperty(StandInServer.SERVER_PROPERTY, server.baseUrl());
        // The finally block clears the property even when an assertion fails, so later tests do
        // not read it.
        try {
            // The link carries no iso, so the start has only the members country, GB, to settle
            // on.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungrewards://launch?action=settings"))
                    .setClass(context, RewardsInitializeActivity.class);
            RewardsInitializeActivity activity =
                    Robolectric.buildActivity(RewardsInitializeActivity.class, link).setup().get();
            for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!activity.isFinishing()) Thread.sleep(20);
            }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The last country goes back from US to GB.
            assertEquals("GB", RewardsConfig.getInstance().getLastCountry());
            assertEquals("joined in the country the start keeps", "GB", RewardsConfig.getInstance().getJoinedCountry());
            assertTrue(RewardsConfig.getInstance().isJoined());
        } finally {
            System.clearProperty(StandInServer.SERVER_PROPERTY);
        }
    }

    @Test
    public void unreachableServerEndsTheStartWithNoResult() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        configuration.updateData(new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]}}",
                        ConfigurationData.class));
        signInAccountApp(context, "account-token-gb");
        // The server is started only to get an address and stopped at once, so nothing listens at
        // that address.
        StandInServer gone = StandInServer.start();
        gone.stop();
        // With UrlManager cleared, the start takes its address from the property, as the check on
        // getBaseURL below shows.
        UrlManager.clearURL();
        System.setProperty(StandInServer.SERVER_PROPERTY, gone.baseUrl());
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungrewards://launch?action=settings&iso=GB"))
                    .setClass(context, RewardsInitializeActivity.class);
            RewardsInitializeActivity activity =
                    Robolectric.buildActivity(RewardsInitializeActivity.class, link).setup().get();
            for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!activity.isFinishing()) Thread.sleep(20);
            }
            assertTrue(activity.isFinishing());
            // NO_RESULT is the activity's own constant, distinct from RESULT_OK.
            assertEquals(RewardsInitializeActivity.NO_RESULT, shadowOf(activity).getResultCode());
            // The failure does not send the member to sign in; no activity was started for a
            // result.
            assertNull("no sign-in is asked for", shadowOf(activity).getNextStartedActivityForResult());
            assertEquals(gone.baseUrl(), UrlManager.getBaseURL(context));
            assertFalse(RewardsConfig.getInstance().isJoined());
        } finally {
            System.clearProperty(StandInServer.SERVER_PROPERTY);
        }
    }
}
