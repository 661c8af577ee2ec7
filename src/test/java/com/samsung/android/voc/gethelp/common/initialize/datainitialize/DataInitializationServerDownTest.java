package com.samsung.android.voc.gethelp.common.initialize.datainitialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.network.InitManager;
import com.samsung.android.voc.report.log.SignedInReportLogsTest;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/**
 * The members server (configuration, care token) down: the Get Help data initialization of a
 * signed-in member still completes, on the configuration and care token the last one fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class DataInitializationServerDownTest {
    /**
     * Kept as fields so tearDown can stop the server and restore the account data even when an
     * assertion fails part way.
     */
    private StandInServer server;
    private Runnable restore;

    @After
    public void tearDown() {
        // tearDown also runs when setup failed before these were assigned, hence the null checks.
        if (server != null) server.stop();
        // Main-thread work that is still pending runs before the shared state is reset beneath it.
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        if (restore != null) restore.run();
    }

    /**
     * Starts InitManager and returns the last state its observer reported. It polls up to 1500
     * times, 20 ms apart (about 30 s), and stops early on STATE_SUCCESS or STATE_ERROR. If no
     * callback ever arrives, it returns STATE_NONE; if time runs out, it returns whatever state
     * came last. The one-element array lets the lambda write the state.
     */
    private static int initialize(Application app) throws InterruptedException {
        int[] state = {InitManager.STATE_NONE};
        InitManager.Companion.getInstance().observeAndStart(app, (observable, result) -> state[0] = (Integer) result);
        for (int i = 0; i < 1500 && state[0] != InitManager.STATE_SUCCESS && state[0] != InitManager.STATE_ERROR; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return state[0];
    }

    @Test
    public void withTheServerDownTheNextStartCompletesOnTheConfigurationAndCareTokenFetchedBefore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // keepAccountData hands back a Runnable that restores the account data; tearDown runs it.
        restore = SignedInReportLogsTest.keepAccountData();
        SignedInReportLogsTest.signInAccountApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // The first run, with the server up, is what provides the configuration and token later
        // expected to be kept.
        assertEquals(InitManager.STATE_SUCCESS, initialize(app));
        ConfigurationData fetched = ConfigurationDataManager.getInstance().getData();
        @SuppressWarnings("unchecked")
        CareAuthData token = (CareAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData();
        assertNotNull(fetched);
        assertNotNull(token);

        // The next start, as a new process holds no configuration yet: the server is down (the program still points at it).
        server.stop();
        server.pointProgramAtIt();
        // InitManager is a singleton, so it is cleared before the second run.
        InitManager.Companion.getInstance().cleared();
        // The private field holding the configuration is set to null by reflection, so a
        // configuration present after the second run cannot come from that field.
        Field held = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        held.setAccessible(true);
        held.set(ConfigurationDataManager.getInstance(), null);
        assertNull(ConfigurationDataManager.getInstance().getData());

        assertEquals(InitManager.STATE_SUCCESS, initialize(app));
        ConfigurationData kept = ConfigurationDataManager.getInstance().getData();
        assertNotNull("no configuration kept", kept);
        // Country and host base are compared field by field, not as whole objects.
        assertEquals(fetched.getCommon().country(), kept.getCommon().country());
        assertEquals(fetched.getCommon().hostBase(), kept.getCommon().hostBase());
        assertEquals(token, GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).getData());
    }
}
