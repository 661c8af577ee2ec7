/*
 * Runs the watch battery check in DiagnosisActivity against a fake watch pairing, then reads the
 * stored outcome back. The fake answers batteryStatus with status normal, capacity 300 given as a
 * string, and no charging. The test polls until the status text reads normal and checks the
 * capacity line. It then builds a WearableDataStoreSourceImpl over the app's wearable device data
 * store and reads this watch's result to confirm the check saved it.
 */
package com.samsung.android.voc.diagnosis.wearable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.voc.WearableDiagnosticsResult;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisActivity;
import com.samsung.android.voc.diagnosis.wearable.datastore.WearableDeviceDataSerializerKt;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDataStoreSourceImpl;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import start.DeviceWearables;

/** A watch check run from the diagnostics home over the watch's plugin service. */
@RunWith(RobolectricTestRunner.class)
public class WatchChecksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<DiagnosisActivity> controller;

    @After
    public void closeTheCheck() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void watchBatteryCheckShowsTheWatchsReading() throws Exception {
        WearableDevice watch = new WearableDevice("watch-battery-check", "com.samsung.android.watchplugin", "watch",
                true, 2, "BT", false, "SUPPORTED", "My watch");
        // Here capacity is given as the string "300", yet the screen is expected to format it as
        // the number 300.
        DeviceWearables.pair((Application) CommonData.getInstance().getAppContext(), List.of(DeviceWearables.watch(watch.getDeviceId(), "My watch")
                .reads("batteryStatus", new JSONObject().put("testStatus", "normal").put("capacity", "300").put("charging", "none"))));

        Intent intent = new Intent(app, DiagnosisActivity.class)
                .putExtra("diagnosisType", DiagnosisType.WATCH_BATTERY.name())
                .putExtra("WearableDevice", watch);
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        TextView status = controller.get().findViewById(R.id.detailLayout).findViewById(R.id.element_status_text);
        // Same polling as the buds checks: 100 ms of looper time plus a 20 ms sleep per round, at
        // most 100 rounds.
        for (int i = 0; i < 100 && !app.getString(R.string.normal).contentEquals(status.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertEquals(app.getString(R.string.normal), status.getText().toString());
        TextView capacity = controller.get().findViewById(R.id.detailLayout).findViewById(R.id.capacity_text);
        assertEquals(app.getString(R.string.battery_typical_capacity_mah, 300), capacity.getText().toString());
        // Stored for that watch.
        WearableDataStoreSourceImpl store = new WearableDataStoreSourceImpl(
                WearableDeviceDataSerializerKt.getWearableDeviceDataStore(CommonData.getInstance().getAppContext()));
        // Kotlin suspend functions are called from Java through runBlocking: the lambda receives
        // the continuation and passes it as the last argument. This first call returns a Flow;
        // Long.MAX_VALUE as the period keeps the result's age from excluding it.
        Flow<WearableDiagnosticsResult> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> store.getDeviceDiagnosisResult(watch.getDeviceId(), Long.MAX_VALUE, cont));
        // first suspends until the flow emits once and returns that value.
        WearableDiagnosticsResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(stored, cont));
        // A normal battery reading is expected to be stored as status 1; -1 is the default that
        // would signal nothing stored.
        assertEquals(1, result.getDiagnosisStatusOrDefault("batteryStatus", -1));
    }
}
