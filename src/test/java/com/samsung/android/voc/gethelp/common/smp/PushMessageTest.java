/*
 * Drives a support answer through the app's push receiver under Robolectric and checks the
 * notification it posts. The tests cover its title and text, a tap that opens the feedback detail
 * with the question's hash id, a large icon under native graphics, and a zero badge after the
 * answer is dismissed. answerPush signs a member in and installs a configuration. It waits for the
 * account data to be stored, broadcasts the payload, and polls until a non-summary notification
 * appears. tearDown clears the account and restores the configuration held before.
 */
package com.samsung.android.voc.gethelp.common.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManagerLegacy;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.report.history.HistoryDetailActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

/** A push message from the push service: the support's answer shows as a notification, whose tap opens the feedback. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * Configuration before answerPush replaced it; tearDown writes it back by reflection, null
     * included.
     */
    private ConfigurationData configurationBefore;
    /** where the account manager keeps the account's data */
    private SharedPreferences stored;

    @After
    public void tearDown() throws Exception {
        // The account and configuration managers are one per process: put back what they held.
        SamsungAccountAuthDataManager.getInstance().updateData(null);
        // Clearing the account empties the preferences off the main thread; the wait keeps a later
        // test from seeing this account, and is skipped if answerPush never read them.
        if (stored != null) waitFor(() -> stored.getAll().isEmpty());
        // Drops the cached copy, then sets the private field straight back to the earlier value.
        ConfigurationDataManager.getInstance().removeCache();
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        field.set(ConfigurationDataManager.getInstance(), configurationBefore);
    }

    /**
     * Polls every 20 ms for up to 30 seconds, idling the main looper before each sleep so
     * receivers, pending intents and storage callbacks run; fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /** Signed in, the support's answer comes as a push; gives its notification. */
    private Notification answerPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        // Get-help flavor on for the rest of the process.
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // Signed in on the device's account app, whose data the program holds, and a configuration.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // guid-push matches the guid in the payload broadcast below.
        SamsungAccountAuthDataManager.getInstance().updateData(new AccountData("sa-token", "user@example.com", "guid-push",
                "https://api.example.com", "https://auth.example.com", null, null, "GB", null));
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        // A configuration with common settings only, parsed through the AutoValue Gson factory.
        ConfigurationDataManager.getInstance().updateData(new GsonBuilder()
                .registerTypeAdapterFactory(com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]}}",
                        ConfigurationData.class));
        // The account's data is stored a value at a time off the main thread; the country code comes last.
        Field legacy = SamsungAccountAuthDataManager.class.getDeclaredField("legacyManager");
        legacy.setAccessible(true);
        Field preferences = SamsungAccountAuthDataManagerLegacy.class.getDeclaredField("mPreferences");
        preferences.setAccessible(true);
        // Both fields are private, hence reflection to reach the legacy manager's preferences.
        stored = (SharedPreferences) preferences.get(legacy.get(SamsungAccountAuthDataManager.getInstance()));
        waitFor(() -> stored.contains("country_code"));

        // The push service hands the message to the app's receiver under the app's push id.
        app.sendBroadcast(new Intent("YOUR_SPP_APP_ID").setPackage(app.getPackageName())
                .putExtra("appData", "{\"guid\":\"guid-push\",\"category\":\"SUPPORT\",\"activityType\":\"ADD\",\"type\":\"FB_QNA\","
                        + "\"id\":\"hash-7\",\"content\":\"Turn it off in Settings\",\"target\":{\"productCategory\":\"PHONE\"}}")
                .putExtra("timeStamp", 1700000000000L));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // An array so the polling lambda can set it.
        Notification[] answer = new Notification[1];
        waitFor(() -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                // Summaries are skipped; the last non-summary notification found is the answer.
                if (!n.isGroupSummary()) answer[0] = n;
            }
            return answer[0] != null;
        });
        return answer[0];
    }

    @Test
    public void answerPushShowsANotificationWhoseTapOpensTheFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notification answer = answerPush();
        // The SUPPORT category with type FB_QNA gets the answer title, and the payload's content
        // shows unchanged as the text.
        assertEquals("New answer to your question", shadowOf(answer).getContentTitle().toString());
        assertEquals("Turn it off in Settings", shadowOf(answer).getContentText().toString());

        // Fires the tap's pending intent.
        answer.contentIntent.send();
        Intent[] started = new Intent[1];
        // started[0] keeps the first intent found so later polls do not consume another.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The tap opens the history detail with the payload's id hash-7 as parentHashId.
        assertEquals(HistoryDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("hash-7", started[0].getStringExtra("parentHashId"));
    }

    /** As on a device, the art is decoded: the answer shows its product's icon (an XML shape decoded to none). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answerPushShowsItsProductsIcon() throws Exception {
        // With native graphics the product category's art is really decoded, so a large icon must
        // be set.
        Notification answer = answerPush();
        assertNotNull(answer.getLargeIcon());
    }

    @Test
    public void dismissingThePushSetsTheLaunchersBadgeToWhatIsLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notification answer = answerPush();
        // The user swipes the answer away; the group's summary alone is left, which counts none.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Cancels only the answer and leaves the summary, as a swipe would.
        for (android.service.notification.StatusBarNotification shown : notifications.getActiveNotifications()) {
            if (!shown.getNotification().isGroupSummary()) notifications.cancel(shown.getTag(), shown.getId());
        }
        // Clears earlier broadcasts so only those sent after the delete intent are looked at.
        shadowOf(app).clearBroadcastIntents();
        // Fires the delete intent, which the platform sends when a notification is swiped away.
        answer.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent badge = null;
        // The last badge update wins if there are several.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.sec.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) badge = sent;
        }
        assertNotNull(badge);
        // The default of -1 tells a missing extra apart from the expected count of zero.
        assertEquals(0, badge.getIntExtra("badge_count", -1));
    }
}
