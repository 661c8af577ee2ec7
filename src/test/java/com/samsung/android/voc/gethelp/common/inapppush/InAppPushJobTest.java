/*
 * Tests the in-app notification job across its life. The data initialization schedules
 * InAppPushJobService under job id 0 with a one-hour interval, and running the job posts the
 * welcome notification when the agreement is over a day old and the local hour is noon. After the
 * leaving-service screen runs, the next initialization removes that job. The first test changes
 * the default time zone, which tearDown restores.
 */
package com.samsung.android.voc.gethelp.common.inapppush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The in-app notifications: the data initialization schedules their job, which the system runs hourly. */
@RunWith(RobolectricTestRunner.class)
public class InAppPushJobTest {
    /**
     * Captured when the instance is built; JUnit builds a new instance for each test, so this is
     * always the zone from before that test changed it.
     */
    private final TimeZone zoneBefore = TimeZone.getDefault();

    @After
    public void tearDown() {
        // The default zone is process-wide, so it is put back for the tests that run after this
        // one.
        TimeZone.setDefault(zoneBefore);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scheduledByTheDataInitializationTheJobWelcomesAtNoonADayAfterTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigUtils.setIntroChecked(app);
        // Agreed a day and an hour ago; the device's clock shows noon (the welcome's hours are 11 to 13).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("disclaimer_accepted", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25)).commit();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Picks the offset that turns the current UTC hour into local hour 12. If the UTC hour is
        // 9, the offset is 12 - 9 = 3 hours; if it is 20, the offset is -8 hours. The minutes are
        // untouched, so the local time is 12:mm.
        TimeZone.setDefault(new SimpleTimeZone((int) TimeUnit.HOURS.toMillis(12 - utc.get(Calendar.HOUR_OF_DAY)), "noon"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // blockingGet waits for the initialization's single result, and true means it completed.
        assertTrue(DataInitializer.requestInitialize(app).blockingGet());
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job is looked up by id 0, the id the initialization is expected to use.
        JobInfo job = scheduler.getPendingJob(0);
        assertEquals(InAppPushJobService.class.getName(), job.getService().getClassName());
        assertEquals(TimeUnit.HOURS.toMillis(1), job.getIntervalMillis());

        // The system runs the job.
        @SuppressWarnings("unchecked")
        JobService service = Robolectric.setupService(
                (Class<? extends JobService>) Class.forName(job.getService().getClassName()));
        // true from onStartJob means the work goes on asynchronously, so the test must then wait
        // for it.
        assertTrue(service.onStartJob(null));
        // Waits for both signs: the job reports it has finished, and a nonzero time for
        // event_welcome_sent is stored.
        waitFor(() -> shadowOf(service).getIsJobFinished()
                && InAppEventStorage.getInstance().getEventTime("event_welcome_sent", 0) != 0);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification welcome = null;
        // Group summaries are skipped, and the last other notification is taken as the welcome.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (!n.isGroupSummary()) welcome = n;
        }
        assertEquals(app.getString(com.samsung.android.voc.R.string.inapppush_welcome_main), shadowOf(welcome).getContentTitle().toString());
        // The tap intent carries the link to the home tab and the InAppPush extra checked on the
        // next line.
        assertEquals("voc://view/main?tab=HOME", shadowOf(welcome.contentIntent).getSavedIntent().getDataString());
        assertEquals("EBS250", shadowOf(welcome.contentIntent).getSavedIntent().getStringExtra("InAppPush"));
        assertNotNull("the app icon decodes as the large icon", welcome.getLargeIcon());
    }

    /** Leaving the service withdraws the agreement: the next data initialization cancels the job. */
    @Test
    public void theDataInitializationAfterLeavingTheServiceCancelsTheJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigUtils.setIntroChecked(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(DataInitializer.requestInitialize(app).blockingGet());
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(0));

        // Runs UserBlockActivity with the leaving-service type through its whole lifecycle to
        // destroy; the looper is then idled so work it posted runs before the next initialization.
        Robolectric.buildActivity(UserBlockActivity.class, new Intent(app, UserBlockActivity.class)
                .putExtra(UserBlockActivity.KEY_BLOCK_TYPE, UserBlockActivity.LEAVING_SERVICE)).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DataInitializer.requestInitialize(app).blockingGet());
        // No pending job under id 0 means that initialization cancelled it.
        assertNull(scheduler.getPendingJob(0));
    }

    /**
     * Polls up to 1500 times, idling the main looper and sleeping 20 ms each time: 1500 × 20 ms =
     * 30 s, as the failure message says. The condition is checked once more at the end, so a
     * condition that turns true during the last sleep still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean() && i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }
}
