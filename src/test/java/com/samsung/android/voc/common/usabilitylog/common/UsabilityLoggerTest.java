/*
 * Checks that eventLogSendNow hands one record with the given page and event ids to the uploader
 * passed to UsabilityLogManager.create. The manager's static instance is reset through reflection
 * before and after the test, so create installs this uploader. A latch lets the test wait up to
 * five seconds for the upload, which may arrive on another thread.
 */
package com.samsung.android.voc.common.usabilitylog.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class UsabilityLoggerTest {

    @Test
    public void eventLogSentNowReachesTheUploader() throws Exception {
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // a manager (one a process) that a test opening the main screen made would keep this uploader out
        java.lang.reflect.Field instance = UsabilityLogManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Copy-on-write because the uploader may add to the list from a thread other than the
        // test's.
        List<LoggingData> uploaded = new CopyOnWriteArrayList<>();
        CountDownLatch latch = new CountDownLatch(1);
        UsabilityLogManager.create(RuntimeEnvironment.getApplication(), (transactionId, dataList) -> {
            uploaded.addAll(dataList);
            latch.countDown();
            // Reports the upload as successful to the manager.
            return Single.just(true);
        });

        UsabilityLogger.eventLogSendNow("SMS1", "EMS1", null);

        // The await returns false after five seconds if the uploader was never called, failing the
        // test before the list is read.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals("SMS1", uploaded.get(0).getPageId());
        assertEquals("EMS1", uploaded.get(0).getEventId());
        // Clears the static instance again so the manager holding this uploader does not reach
        // later tests.
        instance.set(null, null);
    }
}
