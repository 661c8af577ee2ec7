/*
 * Tests WearableDataStoreSourceImpl directly over the app's wearable device data store. Each test
 * writes one status for a device and item, then reads it back through getDeviceDiagnosisResult and
 * the first value of the returned Flow. The suspend calls are made from Java by running them under
 * runBlocking with the continuation passed last. One test shows results are kept per device id;
 * the other shows that the period argument drops results older than it.
 */
package com.samsung.android.voc.diagnosis.wearable.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.samsung.android.voc.WearableDiagnosticsResult;
import com.samsung.android.voc.diagnosis.wearable.datastore.WearableDeviceDataSerializerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WearableDataStoreSourceImplTest {

    @Test
    public void aStoredTestResultIsReadBackForItsDeviceOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WearableDataStoreSourceImpl source = new WearableDataStoreSourceImpl(
                WearableDeviceDataSerializerKt.getWearableDeviceDataStore(context));

        // Stores status 1 for watch-1's batteryStatus item.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> source.updateDeviceDiagnosisResult("watch-1", "batteryStatus", 1, cont));

        assertEquals(1, read(source, "watch-1").getDiagnosisStatusOrDefault("batteryStatus", -1));
        // buds-2 was never written, so the lookup falls back to the -1 default.
        assertEquals(-1, read(source, "buds-2").getDiagnosisStatusOrDefault("batteryStatus", -1));
    }

    @Test
    public void aResultOlderThanTheAskedPeriodIsNotReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WearableDataStoreSourceImpl source = new WearableDataStoreSourceImpl(
                WearableDeviceDataSerializerKt.getWearableDeviceDataStore(context));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> source.updateDeviceDiagnosisResult("watch-stale", "batteryStatus", 1, cont));
        // The sleep makes the stored result at least 50 ms old by the read below, more than the 10
        // asked there, so the read is expected to leave it out.
        Thread.sleep(50);

        Flow<WearableDiagnosticsResult> flow = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> source.getDeviceDiagnosisResult("watch-stale", 10L, cont));
        WearableDiagnosticsResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(flow, cont));
        assertEquals(-1, result.getDiagnosisStatusOrDefault("batteryStatus", -1));
    }

    /**
     * Reads with Long.MAX_VALUE as the period so age never excludes a result, and returns the
     * flow's first value.
     */
    private static WearableDiagnosticsResult read(WearableDataStoreSourceImpl source, String deviceId)
            throws InterruptedException {
        Flow<WearableDiagnosticsResult> flow = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> source.getDeviceDiagnosisResult(deviceId, Long.MAX_VALUE, cont));
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(flow, cont));
    }
}
