package com.samsung.android.voc.gethelp.common.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/**
 * The system's notification settings: turning the app's notifications, a group or a channel on or
 * off reaches the manifest's receiver, which tells the members server what the account subscribes to.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelToggleTest {
    private static final String GUID = "guid-channels";
    /**
     * Id of the feedback channel as initNotificationChannel creates it; the tests expect it to
     * drive the subscription's feedback key.
     */
    private static final String FEEDBACK = "1000_SamsungMembers_channel_get_help_feedback";
    private StandInServer server;
    private Application app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        // Get-help flavor on; tearDown turns it off again because the flag outlives the test.
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", GUID);
        grant.put("sa_token", "sa-token");
        // An array so the listener can set it; any answer counts, whatever its status code.
        boolean[] signedIn = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                signedIn[0] = true;
            }
        }, VocEngine.RequestType.GET_ACCESS_TOKEN, grant);
        waitFor(() -> signedIn[0]);
        // the channels the data initialization makes at the start
        NotificationChannelUtil.initNotificationChannel();
    }

    @After
    public void tearDown() {
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 30 seconds, idling the main looper first so receivers and
     * callbacks run; fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /** The system's broadcast of a changed block state, as the platform sends it to the app. */
    private void blockStateChanged(String action, String extra, String id, boolean blocked) {
        // The blocked state travels in EXTRA_BLOCKED_STATE; a channel or group id, when given,
        // goes under the extra key passed in.
        Intent intent = new Intent(action).setPackage(app.getPackageName())
                .putExtra(NotificationManager.EXTRA_BLOCKED_STATE, blocked);
        // App-wide changes carry no id, so callers pass null for both extra and id.
        if (extra != null) intent.putExtra(extra, id);
        app.sendBroadcast(intent);
    }

    /**
     * A missing subscription or key counts as not yet; only the key holding exactly value ends the
     * wait.
     */
    private void waitForSubscription(String key, boolean value) throws InterruptedException {
        waitFor(() -> {
            JsonObject held = server.subscription(GUID);
            return held != null && held.has(key) && held.get(key).getAsBoolean() == value;
        });
    }

    @Test
    public void channelTurnedOffInTheSettingsEndsItsSubscription() throws Exception {
        // Blocking the feedback channel must turn its key false, and unblocking must turn it true
        // again.
        blockStateChanged(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED,
                NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, FEEDBACK, true);
        waitForSubscription("feedback", false);

        blockStateChanged(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED,
                NotificationManager.EXTRA_NOTIFICATION_CHANNEL_ID, FEEDBACK, false);
        waitForSubscription("feedback", true);
    }

    /** Notifications off ends every group's subscription; back on, each comes back as its channel stands. */
    @Test
    public void appNotificationsBackOnRestoreEachChannelAsItStands() throws Exception {
        // The feedback channel is given importance none, which the platform treats as blocked,
        // before the app-wide change.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationChannel feedback = manager.getNotificationChannel(FEEDBACK);
        feedback.setImportance(NotificationManager.IMPORTANCE_NONE);
        // Registers the channel again with its lowered importance.
        manager.createNotificationChannel(feedback);

        blockStateChanged(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED, null, null, true);
        // message is waited on as the sign that a subscription was sent; notice and feedback are
        // then read from the same answer.
        waitForSubscription("message", false);
        JsonObject off = server.subscription(GUID);
        assertEquals(false, off.get("notice").getAsBoolean());
        assertEquals(false, off.get("feedback").getAsBoolean());

        blockStateChanged(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED, null, null, false);
        waitForSubscription("message", true);
        JsonObject on = server.subscription(GUID);
        assertEquals(true, on.get("notice").getAsBoolean());
        // Back on, notice returns but feedback stays false, because its channel is still blocked.
        assertEquals(false, on.get("feedback").getAsBoolean());
    }
}
