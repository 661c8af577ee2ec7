/*
 * Tests the optimise notice flow. An optimise broadcast naming an app is sent only to this app's
 * package, and the receiver posts a notification under IAfdNotificationUtil's id.
 * IAfdOptimizeActivity, built from the offer's extras, swaps its start and stop buttons as the
 * user acts. Starting sends "optimize" to IAFDService, replaces the notice with an optimizing one
 * and queues work tagged notify_worker_tag; stopping sends "cancel" and clears the notice. The
 * second test checks that the page runs through its whole lifecycle when opened with no extras.
 */
package com.samsung.android.voc.app.iafd.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.smp.NotificationChannelUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/**
 * The device's failure detection broadcasts an optimise offer: the manifest's receiver posts the notice,
 * whose page starts the optimising, hands the answer to the IAFD service and queues the end notice.
 */
@RunWith(RobolectricTestRunner.class)
public class IAfdOptimizeNoticeTest {

    @After
    public void tearDown() {
        // The get-help flavor flag is set through a static setter in the first test, so it is
        // turned back off after each test.
        ConfigUtils.setIsSupportGetHelpFlavor(false);
    }

    @Test
    public void anOptimiseOfferPostsTheNoticeAndItsPageStartsTheOptimising() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        ConfigUtils.setIntroChecked(app);
        ClubInitializer.init(app);
        NotificationChannelUtil.initNotificationChannel();
        // getInstance throws IllegalStateException when WorkManager has not been initialised in
        // this process; only then is it initialised, with a default Configuration, so a second
        // initialise never happens.
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // setPackage makes the broadcast go only to this app's own receiver.
        Intent offer = new Intent(IAfdReceiver.ACTION_IAFT_REQ_NOTIFICATION_OPTIMIZE_ON)
                .setPackage(app.getPackageName())
                .putExtra("pkgName", "com.example.mail")
                .putExtra("appName", "Mail")
                .putExtra("type", 3);
        app.sendBroadcast(offer);
        shadowOf(Looper.getMainLooper()).idle();
        // The same id from IAfdNotificationUtil is read again below, so the optimizing notice
        // replaces this one rather than adding a second.
        Notification tip = shadowOf(manager).getNotification(IAfdNotificationUtil.INSTANCE.getNotificationId());
        assertNotNull(tip);
        assertEquals("1000_SamsungMembers_channel_get_help_iafd_optimize", tip.getChannelId());
        // Checking that the channel exists as well catches a notice posted under an id that
        // initNotificationChannel never created.
        assertNotNull(manager.getNotificationChannel("1000_SamsungMembers_channel_get_help_iafd_optimize"));

        // The page gets the offer's own extras plus notify set to 1, so it sees the same package
        // and app name the receiver did.
        Intent page = new Intent(app, IAfdOptimizeActivity.class).putExtras(offer).putExtra("notify", 1);
        ActivityController<IAfdOptimizeActivity> controller = Robolectric.buildActivity(IAfdOptimizeActivity.class, page).setup();
        IAfdOptimizeActivity activity = controller.get();
        View start = activity.findViewById(com.samsung.android.voc.app.R.id.btn_iafd_start_optimize);
        View stop = activity.findViewById(com.samsung.android.voc.app.R.id.btn_iafd_close_optimize);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());

        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());
        Intent answer = shadowOf(app).getNextStartedService();
        assertEquals("com.sec.android.iaft.IAFDService", answer.getComponent().getClassName());
        assertEquals("optimize", answer.getStringExtra("userComfirmType"));
        assertEquals("com.example.mail", answer.getStringExtra("pkgName"));
        Notification optimizing = shadowOf(manager).getNotification(IAfdNotificationUtil.INSTANCE.getNotificationId());
        assertEquals(app.getString(R.string.iafd_optimizing_notification_title), optimizing.extras.getString(Notification.EXTRA_TITLE));
        // getWorkInfosByTag returns a future; get() blocks until the query is done, and a
        // non-empty list means the end-notice work was queued.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag("notify_worker_tag").get().isEmpty());

        stop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", shadowOf(app).getNextStartedService().getStringExtra("userComfirmType"));
        // After "cancel", nothing is left posted under the notice id.
        assertNull(shadowOf(manager).getNotification(IAfdNotificationUtil.INSTANCE.getNotificationId()));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPageOpenedWithoutAnOfferClosesCleanly() {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplication(app);
        ClubInitializer.init(app);
        ActivityController<IAfdOptimizeActivity> controller =
                Robolectric.buildActivity(IAfdOptimizeActivity.class, new Intent(app, IAfdOptimizeActivity.class)).setup();
        controller.pause().stop().destroy();
        // isDestroyed being true shows that the page reached the end of its lifecycle without an
        // exception along the way.
        assertTrue(controller.get().isDestroyed());
    }
}
