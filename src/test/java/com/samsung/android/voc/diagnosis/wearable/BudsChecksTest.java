package com.samsung.android.voc.diagnosis.wearable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisActivity;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A buds check run over the buds manager's self-diagnostics service. */
@RunWith(RobolectricTestRunner.class)
public class BudsChecksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<DiagnosisActivity> controller;

    @After
    public void closeTheCheck() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The buds manager's service: answers a test request with the reading these buds hold for that test. */
    private static Messenger budsService(String testItem, JSONObject reading) {
        return budsService(testItem, asked -> reading);
    }

    /** Reads what these buds hold for the test asked (its content, such as the side, included). */
    private interface Buds {
        JSONObject reading(JSONObject asked) throws JSONException;
    }

    private static Messenger budsService(String testItem, Buds buds) {
        return new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message request) {
                try {
                    if (request.what != 3001) {
                        return;
                    }
                    JSONObject asked = new JSONObject(request.getData().getString("json"));
                    if (!"requestTest".equals(asked.getString("msgId")) || !testItem.equals(asked.getString("testItem"))) {
                        return;
                    }
                    Message reply = Message.obtain(null, 3002);
                    Bundle data = new Bundle();
                    data.putString("json", new JSONObject().put("msgId", "requestTest").put("msgType", 3002)
                            .put("testItem", testItem).put("testResult", buds.reading(asked)).toString());
                    reply.setData(data);
                    request.replyTo.send(reply);
                } catch (JSONException | RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    @Test
    public void budsBatteryThatIsNotNormalNeedsInspectionAndShowsItsCapacity() throws Exception {
        WearableDevice buds = new WearableDevice("buds-battery-check", "com.samsung.accessory.budsplugin", "earbud",
                true, 2, "BT", false, "SUPPORTED", "My buds");
        ComponentName service = new ComponentName("com.samsung.accessory.budsplugin",
                "com.samsung.accessory.hearablemgr.core.selfdiagnostics.SelfDiagnosticsService");
        shadowOf((Application) CommonData.getInstance().getAppContext()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.intent.action.SELF_DIAGNOSTICS_SERVICE_ACTION").setComponent(service), service,
                budsService("batteryStatus", new JSONObject().put("testStatus", "abnormal").put("capacity", 55)).getBinder());

        Intent intent = new Intent(app, DiagnosisActivity.class)
                .putExtra("diagnosisType", DiagnosisType.BUDS_BATTERY.name())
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
        TextView capacity = detail.findViewById(R.id.capacity_text);
        assertEquals(app.getString(R.string.battery_typical_capacity_mah, 55), capacity.getText().toString());
        TextView failNotice = detail.findViewById(R.id.fail_notice);
        assertEquals(View.VISIBLE, failNotice.getVisibility());
        assertEquals(app.getString(R.string.diagnosis_buds_battery_fail), failNotice.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.result_function_layout).getVisibility());
    }

    @Test
    public void budsTouchSensorsAreCheckedLeftThenRightAndAFailingSideIsNamed() throws Exception {
        WearableDevice buds = new WearableDevice("buds-touch-check", "com.samsung.accessory.budsplugin", "earbud",
                true, 2, "BT", false, "SUPPORTED", "My buds");
        ComponentName service = new ComponentName("com.samsung.accessory.budsplugin",
                "com.samsung.accessory.hearablemgr.core.selfdiagnostics.SelfDiagnosticsService");
        // The left bud's touch sensor answers, the right one's does not.
        shadowOf((Application) CommonData.getInstance().getAppContext()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.intent.action.SELF_DIAGNOSTICS_SERVICE_ACTION").setComponent(service), service,
                budsService("touchSensor", asked -> {
                    String side = asked.getJSONObject("testContent").getString("selection");
                    return new JSONObject().put("selection", side)
                            .put("testStatus", "left".equals(side) ? "normal" : "actionRequired");
                }).getBinder());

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
        assertEquals(app.getString(R.string.diagnosis_buds_touch_sensor_right_fail), failNotice.getText().toString());
    }
}
