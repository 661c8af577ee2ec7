/*
 * Checks that a forum push about a comment on the member's post becomes a notification tagged
 * communityPush, with its text stripped of markup, and that tapping it starts a view of the post's
 * link. push() signs a member in through the account singleton and installs a configuration. It
 * then waits for the account data to be stored, broadcasts the message, and polls the notification
 * manager until the group summary and the message are both active. tearDown undoes the
 * process-wide state push() changed: it clears the account and puts back the configuration held
 * before.
 */
package com.samsung.android.voc.gethelp.common.smp;

import static org.junit.Assert.assertEquals;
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
import android.service.notification.StatusBarNotification;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManagerLegacy;
import com.samsung.android.voc.common.context.ContextProvider;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The forum's push: a comment on the member's post shows under the forum's tag; its tap hands on the post's link. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPushTest {
    /**
     * Configuration the manager held before push() replaced it; tearDown writes it back by
     * reflection, so it stays null if push() failed before reading it.
     */
    private ConfigurationData configurationBefore;
    /**
     * The account manager's private preferences, reached in push(); tearDown waits on them so the
     * next test starts with no stored account.
     */
    private SharedPreferences stored;

    @After
    public void tearDown() throws Exception {
        // The account manager is one per process: forget the account as PushMessageTest does.
        SamsungAccountAuthDataManager.getInstance().updateData(null);
        // Clearing the account data empties these preferences off the main thread, so the wait
        // keeps this account's values from leaking into a later test; it is skipped when push()
        // never got as far as reading them.
        if (stored != null) waitFor(() -> stored.getAll().isEmpty());
        // Drops the cached configuration, then sets the private field straight back to the earlier
        // value, which may be null.
        ConfigurationDataManager.getInstance().removeCache();
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        field.set(ConfigurationDataManager.getInstance(), configurationBefore);
    }

    /**
     * Polls every 20 ms for up to 30 seconds, draining the paused main looper first so posted work
     * such as receivers and pending intents can run; the closing assertion fails with "not within
     * 30 s" if the condition never held. A condition true on the third pass returns after about 60
     * ms.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /** Signed in, the push service hands the app a forum message; gives what the notification manager then shows. */
    private StatusBarNotification[] push(String appData) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        // Marks the secondary intro as agreed before any push is sent.
        CommonData.getInstance().setSecondaryIntroChecked(true);
        PackageInfo accountApp = new PackageInfo();
        // An installed account app plus an account of its type, so account lookups find a
        // signed-in user.
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // The guid given here is the same guid-forum the pushed message carries.
        SamsungAccountAuthDataManager.getInstance().updateData(new AccountData("sa-token", "user@example.com", "guid-forum",
                "https://api.example.com", "https://auth.example.com", null, null, "GB", null));
        // The push is handled only once the program has a configuration.
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        // Parses a configuration with only common settings (host base, country GB, region EU,
        // English) through the AutoValue Gson factory.
        ConfigurationDataManager.getInstance().updateData(new GsonBuilder()
                .registerTypeAdapterFactory(com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]}}",
                        ConfigurationData.class));
        Field legacy = SamsungAccountAuthDataManager.class.getDeclaredField("legacyManager");
        legacy.setAccessible(true);
        Field preferences = SamsungAccountAuthDataManagerLegacy.class.getDeclaredField("mPreferences");
        preferences.setAccessible(true);
        // Both fields are private, so reflection is the way to the legacy manager's preferences
        // inside the account singleton.
        stored = (SharedPreferences) preferences.get(legacy.get(SamsungAccountAuthDataManager.getInstance()));
        // The push is sent only once the country code is stored, so the account data is in place
        // when the receiver handles it.
        waitFor(() -> stored.contains("country_code"));

        // The message goes to the app's own package under the receiver's action, with the JSON in
        // appData and a fixed time stamp.
        app.sendBroadcast(new Intent("YOUR_SPP_APP_ID").setPackage(app.getPackageName())
                .putExtra("appData", appData).putExtra("timeStamp", 1700000000000L));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // The summary is posted just before the message's own notification.
        waitFor(() -> notifications.getActiveNotifications().length > 1);
        return notifications.getActiveNotifications();
    }

    @Test
    public void aCommentOnThePostShowsAndItsTapHandsOnThePostsLink() throws Exception {
        // A COMMENT with id c5, whose content carries a bold tag, added under the POST with id 77.
        StatusBarNotification[] shown = push("{\"guid\":\"guid-forum\",\"category\":\"COMMUNITY\",\"activityType\":\"ADD\","
                + "\"actor\":{\"name\":\"Kim\"},\"target\":{\"type\":\"COMMENT\",\"id\":\"c5\",\"content\":\"<b>Same</b> here\","
                + "\"parent\":{\"type\":\"POST\",\"id\":\"77\"}}}");
        Notification comment = null;
        // Keeps the notification tagged communityPush and skips the summary; if none has the tag,
        // comment stays null and the next assertion fails.
        for (StatusBarNotification n : shown) {
            if ("communityPush".equals(n.getTag())) comment = n.getNotification();
        }
        assertEquals("New comment", shadowOf(comment).getContentTitle().toString());
        // The markup is dropped: "<b>Same</b> here" shows as "Same here".
        assertEquals("Same here", shadowOf(comment).getContentText().toString());

        Application app = RuntimeEnvironment.getApplication();
        // Fires the tap's pending intent; the started activity is recorded once the looper runs.
        comment.contentIntent.send();
        Intent[] started = new Intent[1];
        // started[0] keeps the first intent found, so later polls do not take the next one off the
        // queue.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // The parent post's id 77 ends up as topicId in the link.
        assertEquals("voc://activity/community/detail?topicId=77", started[0].getDataString());
    }
}
