package com.samsung.android.voc.gethelp.common.smp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/** The push service's registration result: the app's push id goes to the members server and is kept once it is there. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        SmpManager.getInstance().unregisterSppRegisterReceiver();
        pushManager(null);
        server.stop();
    }

    /** The push manager is one per process; each test's Application gets its own. */
    private static void pushManager(SmpManager manager) throws ReflectiveOperationException {
        Field instance = SmpManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, manager);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /** A member signed in against the server stand-in, as the program's start leaves them. */
    private Application signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // the club's set-up, as the program's start makes it (the club keeps the push id too)
        ClubInitializer.init(app);
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-spp");
        grant.put("sa_token", "sa-token");
        boolean[] signedIn = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                signedIn[0] = true;
            }
        }, VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        waitFor(() -> signedIn[0]);
        pushManager(null);
        return app;
    }

    private static void registrationChanged(Application app, String id) {
        app.sendBroadcast(new Intent("com.sec.spp.RegistrationChangedAction").setPackage(app.getPackageName())
                .putExtra("appId", "YOUR_SPP_APP_ID").putExtra("com.sec.spp.Status", 0).putExtra("RegistrationID", id));
    }

    @Test
    public void registrationIdFromThePushServiceIsSentAndKept() throws Exception {
        Application app = signIn();
        // A page that needs pushes checks the registration, as contact us does.
        SmpManager.getInstance().checkPushRegister();

        registrationChanged(app, "reg-42");
        waitFor(() -> "reg-42".equals(PreferenceManager.getDefaultSharedPreferences(app).getString("sppId", null)));
    }

    /** With the members server unreachable the id is not kept: it is sent again at the next registration. */
    @Test
    public void registrationIdTheServerDidNotTakeIsNotKept() throws Exception {
        Application app = signIn();
        server.stop();
        // the program still points at it, where nothing answers now (its stop forgets the address, which sent the id to
        // the program's own outside host: a lookup and connection as slow as the machine's network)
        server.pointProgramAtIt();
        // the engine's requests in flight. The manager is one a process: a request an earlier test left keeps its
        // entry (its answer went with that test's main looper), so the entries this test adds are the id's
        Field requests = ApiManagerImpl.class.getDeclaredField("mRequestItemMap");
        requests.setAccessible(true);
        Map<?, ?> inFlight = (Map<?, ?>) requests.get(ApiManagerImpl.getInstance());
        Set<Object> earlier = new HashSet<>(inFlight.keySet());
        SmpManager.getInstance().checkPushRegister();
        registrationChanged(app, "reg-43");
        // the id's request, until its failure is handed back (on the main looper, so its tasks run one at a time
        // until the id is sent, before the failure's task can take it out)
        Set<Object> ours = new HashSet<>();
        for (int task = 0; task < 100 && ours.isEmpty(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            ours.addAll(inFlight.keySet());
            ours.removeAll(earlier);
        }
        assertFalse(ours.isEmpty());
        waitFor(() -> Collections.disjoint(inFlight.keySet(), ours));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("sppId", null));
    }
}
