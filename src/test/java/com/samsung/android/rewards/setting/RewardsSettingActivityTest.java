/*
 * Opens RewardsSettingActivity the way the rewards link's settings action does, under Robolectric
 * against a StandInServer. setUp first nulls the singleton instances of four classes, then starts
 * the server, points UrlManager at it and stores US as the country the member joined in.
 * openSettings passes the link to RewardsDeepLinkReceiver, checks the activity it started and
 * builds that activity from the same intent. Each test waits until an entry's title appears,
 * clicks the view holding it and checks the activity started or the shortcut pinned. tearDown only
 * clears the URL and stops the server.
 */
package com.samsung.android.rewards.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.deeplink.RewardsDeepLinkReceiver;
import com.samsung.android.rewards.setting.delivery.RewardsDeliveryInfoActivity;
import com.samsung.android.voc.app.LauncherActivity;
import com.samsung.android.voc.data.GlobalDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * The rewards link's settings action opens the settings screen; its entries follow the server's menu
 * policy, the delivery information entry opens that screen, and the shortcut entry pins the rewards
 * home to the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsSettingActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Three of the four classes are PropertyPlainUtil classes from different packages. They
        // are reset before anything else, so instances made afterwards see this test's app and
        // server.
        freshSingletons(com.samsung.android.rewards.common.controller.RewardsRequestManager.class, com.samsung.android.rewards.common.util.PropertyPlainUtil.class, com.samsung.android.rewards.common.property.PropertyPlainUtil.class,
                com.samsung.android.rewards.common.utils.property.PropertyPlainUtil.class);
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        GlobalDataManager.create(RuntimeEnvironment.getApplication());
        // a member who reaches the settings joined rewards in a country (its requests carry it)
        com.samsung.android.rewards.common.utils.property.PropertyPlainUtil.getInstance(RuntimeEnvironment.getApplication())
                .setInitializeCountry("US");
    }

    /** Singletons an earlier test in this JVM made keep that test's app and server: start afresh, as a new process does. */
    private static void freshSingletons(Class<?>... classes) throws Exception {
        // Only static fields whose declared type is exactly the class itself are set to null.
        // Fields typed as a subclass, or holding the instance in another type, are left as they
        // are.
        for (Class<?> owner : classes) {
            for (java.lang.reflect.Field field : owner.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == owner) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @After
    public void tearDown() {
        UrlManager.clearURL();
        server.stop();
    }

    /**
     * Polls up to 500 times, sleeping 20 ms and then idling, which gives about ten seconds. The
     * assertion carries no message.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View entry(View root, String title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the title, ignoring case. The first
        // match is returned, or null if none is found.
        root.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The settings screen the rewards link's settings action opens. */
    private static RewardsSettingActivity openSettings() {
        Application context = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the link, and what it starts is recorded on the
        // application's shadow.
        RewardsDeepLinkReceiver.onReceive(context,
                new Intent(Intent.ACTION_VIEW, Uri.parse("samsungrewards://launch?action=settings")));
        // The idle lets a start posted to the main looper be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(RewardsSettingActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is built from the intent the receiver started, so it gets the same extras
        // and data.
        return Robolectric.buildActivity(RewardsSettingActivity.class, opened).setup().get();
    }

    @Test
    public void theSettingsLinkOpensSettingsWhoseDeliveryEntryOpensTheDeliveryInformation() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        RewardsSettingActivity activity = openSettings();
        View root = activity.findViewById(android.R.id.content);
        String delivery = context.getString(R.string.srs_my_coupons_delivery_information);
        waitFor(() -> entry(root, delivery) != null);
        // The quit entry must be shown too, alongside the delivery information entry.
        assertNotNull(entry(root, context.getString(R.string.srs_quit_title)));

        ((View) entry(root, delivery).getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardsDeliveryInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theShortcutEntryPinsTheRewardsHomeToTheLauncherOpeningTheProgramsLauncher() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        View root = openSettings().findViewById(android.R.id.content);
        String shortcut = context.getString(R.string.srs_add_shortcut_title);
        waitFor(() -> entry(root, shortcut) != null);
        ((View) entry(root, shortcut).getParent()).performClick();

        // Exactly one shortcut must be pinned by the click.
        List<ShortcutInfo> pinned = context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent tapped = pinned.get(0).getIntent();
        // the launcher's tap opens an activity of the manifest (the program's launcher) with the home's link
        assertEquals(LauncherActivity.class.getName(), context.getPackageManager().getActivityInfo(tapped.getComponent(), 0).name);
        // The home's link carries action=detail, the action that opens the rewards home.
        assertEquals("detail", tapped.getData().getQueryParameter("action"));
    }
}
