/*
 * Runs three buds checks in DiagnosisActivity against a fake buds pairing. Each test builds a
 * WearableDevice, pairs a fake through DeviceWearables.pair that answers one test item with a
 * fixed or computed JSON reply, then starts the activity with the diagnosis type name and the
 * device as extras. It polls the detail layout's status text until it shows the needs-inspection
 * string, then asserts on the detail views. The controller field is shared with the after-test
 * hook that winds the activity down.
 */
package com.samsung.android.voc.diagnosis.wearable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisActivity;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;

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

/** A buds check run over the buds manager's self-diagnostics service. */
@RunWith(RobolectricTestRunner.class)
public class BudsChecksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Holds the controller the current test built; it stays null if a test fails before building
     * one, which the hook checks.
     */
    private ActivityController<DiagnosisActivity> controller;

    @After
    public void closeTheCheck() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void budsBatteryThatIsNotNormalNeedsInspectionAndShowsItsCapacity() throws Exception {
        // The device id is reused for the pairing below, so the fake answers for this device; each
        // test uses its own id.
        WearableDevice buds = new WearableDevice("buds-battery-check", "com.samsung.accessory.budsplugin", "earbud",
                true, 2, "BT", false, "SUPPORTED", "My buds");
        // The fake answers the batteryStatus item with status abnormal and capacity 55.
        DeviceWearables.pair((Application) CommonData.getInstance().getAppContext(), List.of(DeviceWearables.buds(buds.getDeviceId(), "My buds")
                .reads("batteryStatus", new JSONObject().put("testStatus", "abnormal").put("capacity", 55))));

        // The diagnosis type travels as the enum's name, and the device itself travels as an
        // extra.
        Intent intent = new Intent(app, DiagnosisActivity.class)
                .putExtra("diagnosisType", DiagnosisType.BUDS_BATTERY.name())
                .putExtra("WearableDevice", buds);
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        View detail = controller.get().findViewById(R.id.detailLayout);
        TextView status = detail.findViewById(R.id.element_status_text);
        String needsInspection = app.getString(R.string.diagnosis_need_to_inspection_btn);
        // Each round moves the main looper clock 100 ms, then sleeps 20 ms so background work can
        // progress. After at most 100 rounds, about 10 s of looper time, the loop stops, and the
        // assertion below reports whatever text is shown then.
        for (int i = 0; i < 100 && !needsInspection.contentEquals(status.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertEquals(needsInspection, status.getText().toString());
        TextView capacity = detail.findViewById(R.id.capacity_text);
        // The reported capacity, 55, is formatted through the same string resource the screen is
        // expected to use.
        assertEquals(app.getString(R.string.battery_typical_capacity_mah, 55), capacity.getText().toString());
        TextView failNotice = detail.findViewById(R.id.fail_notice);
        // A failing battery must show the fail notice with the buds battery failure text, and the
        // result function layout must be visible.
        assertEquals(View.VISIBLE, failNotice.getVisibility());
        assertEquals(app.getString(R.string.diagnosis_buds_battery_fail), failNotice.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.result_function_layout).getVisibility());
    }

    @Test
    public void budsTouchSensorsAreCheckedLeftThenRightAndAFailingSideIsNamed() throws Exception {
        WearableDevice buds = new WearableDevice("buds-touch-check", "com.samsung.accessory.budsplugin", "earbud",
                true, 2, "BT", false, "SUPPORTED", "My buds");
        // The left bud's touch sensor answers, the right one's does not.
        DeviceWearables.pair((Application) CommonData.getInstance().getAppContext(), List.of(DeviceWearables.buds(buds.getDeviceId(), "My buds")
                .reads("touchSensor", asked -> {
                    // The fake reads which side was asked from testContent.selection and echoes it
                    // back, normal for left and actionRequired for any other side.
                    String side = asked.getJSONObject("testContent").getString("selection");
                    return new JSONObject().put("selection", side)
                            .put("testStatus", "left".equals(side) ? "normal" : "actionRequired");
                })));

        Intent intent = new Intent(app, DiagnosisActivity.class)
                .putExtra("diagnosisType", DiagnosisType.BUDS_TOUCH_SENSOR.name())
                .putExtra("WearableDevice", buds);
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        View detail = controller.get().findViewById(R.id.detailLayout);
        TextView status = detail.findViewById(R.id.element_status_text);
        String needsInspection = app.getString(R.string.diagnosis_need_to_inspection_btn);
        for (int i = 0; i < 100 && !needsInspection.contentEquals(status.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertEquals(needsInspection, status.getText().toString());
        TextView failNotice = detail.findViewById(R.id.fail_notice);
        // Only the right side failed, so the notice must be the right-side failure text.
        assertEquals(app.getString(R.string.diagnosis_buds_touch_sensor_right_fail), failNotice.getText().toString());
    }

    @Test
    public void budsWirelessChargingFailureWithAnUnlistedDetailNeedsInspection() throws Exception {
        WearableDevice buds = new WearableDevice("buds-wireless-check", "com.samsung.accessory.budsplugin", "earbud",
                true, 2, "BT", false, "SUPPORTED", "My buds");
        // The failure carries a testDetail string that the test treats as unlisted; the check must
        // still end as needs inspection.
        DeviceWearables.pair((Application) CommonData.getInstance().getAppContext(), List.of(DeviceWearables.buds(buds.getDeviceId(), "My buds")
                .reads("wirelessCharging", new JSONObject().put("testStatus", "abnormal").put("testDetail", "DIAGNOSIS_ERR_COIL"))));

        Intent intent = new Intent(app, DiagnosisActivity.class)
                .putExtra("diagnosisType", DiagnosisType.BUDS_WIRELESS_CHARGING.name())
                .putExtra("WearableDevice", buds);
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        View detail = controller.get().findViewById(R.id.detailLayout);
        // Unlike the other two checks, this one is started by clicking start_button before
        // polling.
        detail.findViewById(R.id.start_button).performClick();
        TextView status = detail.findViewById(R.id.element_status_text);
        String needsInspection = app.getString(R.string.diagnosis_need_to_inspection_btn);
        for (int i = 0; i < 100 && !needsInspection.contentEquals(status.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertEquals(needsInspection, status.getText().toString());
    }
}
