package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBatteryBinding;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailCameraBinding;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailTouchBinding;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import start.DeviceCamera;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisActivityTest {

    @Test
    public void batteryTestRunsToAStoredResultShownAgainAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's side: the battery state broadcast stays sticky, and the app may read the
        // battery service's dump.
        shadowOf(app).grantPermissions("android.permission.DUMP");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        // The result store saves through the program's context (CommonData's), which the first
        // application of the process keeps: for this run it is this test's application.
        Context programContext = ContextProvider.getApplicationContext();
        ContextProvider.setApplicationContext(app);
        // The result store (one per process) saves on a worker of the shared io pool, which can be a
        // worker whose thread an earlier test's server call keeps waiting for ever: a new store here
        // saves on the thread that hands it the result, and the first is handed back after.
        Field held = DiagnosisDataManager.class.getDeclaredField("sDiagnosisDataManager");
        held.setAccessible(true);
        Object before = held.get(null);
        held.set(null, null);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DiagnosisDataManager.getInstance();
        RxJavaPlugins.setIoSchedulerHandler(null);
        ActivityController<DiagnosisActivity> runner = null;
        try {
            DiagnosisDataManager.getInstance().initialize(app);

            Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", DiagnosisType.BATTERY.name());
            runner = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
            for (int i = 0; i < 50 && DiagnosisDataManager.getInstance().getResultMap().get(DiagnosisType.BATTERY) == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
            }

            int result = DiagnosisDataManager.getInstance().getResultMap().get(DiagnosisType.BATTERY);
            assertNotEquals(0, result);
            SharedPreferences stored = app.getSharedPreferences("diagnosis_main_result", Context.MODE_PRIVATE);
            for (int i = 0; i < 50 && stored.getInt(DiagnosisType.BATTERY.name(), 0) == 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(result, stored.getInt(DiagnosisType.BATTERY.name(), 0));
            assertTrue(stored.contains("manual_time"));

            // At the next start a new result store reads what was stored, and the check, opened again,
            // shows that result without reading the battery (the app may not read its dump now).
            runner.pause().stop().destroy();
            runner = null;
            held.set(null, null);
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            DiagnosisDataManager.getInstance();
            RxJavaPlugins.setIoSchedulerHandler(null);
            shadowOf(app).denyPermissions("android.permission.DUMP");
            runner = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ViewGroup detail = runner.get().findViewById(R.id.detailLayout);
            DiagnosisViewDiagnosisDetailBatteryBinding shown = DataBindingUtil.getBinding(detail.getChildAt(0));
            assertEquals(app.getString(result == 1 ? R.string.normal : R.string.diagnosis_need_to_inspection_btn),
                    shown.elementStatusText.getText().toString());
            assertEquals(View.VISIBLE, shown.batteryResults.getVisibility());
        } finally {
            if (runner != null) {
                runner.pause().stop().destroy();
            }
            DiagnosisDataManager.getInstance().clearAllResultData(app);
            held.set(null, before);
            ContextProvider.setApplicationContext(programContext);
        }
    }

    @Test
    public void usbConnectionPassesOnAConnectedCableWhenTheBatteryStateHasNoLooseCableReport() {
        Application app = RuntimeEnvironment.getApplication();
        DiagnosisDataManager.getInstance().initialize(app);
        // The phone's battery state names the USB plug and carries no loose-cable report.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        app.sendStickyBroadcast(battery);
        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", DiagnosisType.USB_CONNECTION.name());
        ActivityController<DiagnosisActivity> runner = null;
        try {
            runner = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The cable's USB link comes up: connected and configured.
            app.sendBroadcast(new Intent("android.hardware.usb.action.USB_STATE")
                    .putExtra("connected", true).putExtra("configured", true));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertEquals(1, (int) DiagnosisDataManager.getInstance().getResultMap().get(DiagnosisType.USB_CONNECTION));
        } finally {
            if (runner != null) {
                runner.pause().stop().destroy();
            }
            app.removeStickyBroadcast(battery);
            DiagnosisDataManager.getInstance().clearAllResultData(app);
        }
    }

    @Test
    public void touchViewKeepsACircleForEachFingerThatIsDown() {
        TouchDisplayView view = new TouchDisplayView(RuntimeEnvironment.getApplication(), null);
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 200 * i;
            coords[i].y = 100;
        }
        // The second finger goes down while the first is still on the screen.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        view.onTouch(MotionEvent.obtain(0, 0, secondDown, 2, fingers, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));

        assertNotNull(view.getTouch(0));
        assertNotNull(view.getTouch(1));
        assertEquals(100f, view.getTouch(0).x, 0f);
        assertEquals(300f, view.getTouch(1).x, 0f);
    }

    @Test
    public void touchTestPassesOnceEveryCellIsTouchedAndShowsThatResultWhenOpenedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        DiagnosisDataManager.getInstance().initialize(app);

        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", DiagnosisType.TOUCH.name());
        ActivityController<DiagnosisActivity> runner = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        DiagnosisActivity activity = runner.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewGroup detail = activity.findViewById(R.id.detailLayout);
        View root = detail.getChildAt(0);
        DiagnosisViewDiagnosisDetailTouchBinding binding = DataBindingUtil.getBinding(root);
        ViewGroup grid = binding.gridLayout;
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            int[] at = new int[2];
            cell.getLocationOnScreen(at);
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            coords.x = at[0] + cell.getWidth() / 2f;
            coords.y = at[1] + cell.getHeight() / 2f;
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1,
                    new MotionEvent.PointerProperties[] {finger}, new MotionEvent.PointerCoords[] {coords},
                    0, 0, 1f, 1f, 0, 0, 0, 0);
            root.dispatchTouchEvent(down);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, (int) DiagnosisDataManager.getInstance().getResultMap().get(DiagnosisType.TOUCH));
        assertEquals(app.getString(R.string.normal), binding.elementStatusText.getText().toString());
        runner.pause().stop().destroy();

        // Opened again, the check shows the result it keeps instead of asking for touches.
        runner = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DiagnosisViewDiagnosisDetailTouchBinding shown =
                DataBindingUtil.getBinding(((ViewGroup) runner.get().findViewById(R.id.detailLayout)).getChildAt(0));
        assertEquals(app.getString(R.string.normal), shown.elementStatusText.getText().toString());
        assertEquals(View.VISIBLE, shown.elementStatusText.getVisibility());
        runner.pause().stop().destroy();
    }

    @Test
    @Config(shadows = {DeviceCamera.Display.class, DeviceCamera.Device.class, DeviceCamera.Session.class, DeviceCamera.Frame.class})
    public void cameraCheckPassesOnARearAndAFrontPictureJudgedGoodAndShowsThatResultWhenOpenedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceCamera.install(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        DiagnosisDataManager.getInstance().initialize(app);

        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", DiagnosisType.CAMERA.name());
        ActivityController<DiagnosisActivity> runner = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        idle(2);
        DiagnosisViewDiagnosisDetailCameraBinding binding =
                DataBindingUtil.getBinding(((ViewGroup) runner.get().findViewById(R.id.detailLayout)).getChildAt(0));
        // The rear camera's picture, then the front one's: each shown, then judged good.
        for (int side = 0; side < 2; side++) {
            binding.shot.performClick();
            // (the camera's thread delivers the picture; the question follows it)
            for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
                idle(1);
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(1);
        }

        assertEquals(1, (int) DiagnosisDataManager.getInstance().getResultMap().get(DiagnosisType.CAMERA));
        assertEquals(app.getString(R.string.normal), binding.elementStatusText.getText().toString());
        runner.pause().stop().destroy();

        // Opened again, the check shows the result it keeps instead of opening a camera.
        runner = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        idle(2);
        DiagnosisViewDiagnosisDetailCameraBinding shown =
                DataBindingUtil.getBinding(((ViewGroup) runner.get().findViewById(R.id.detailLayout)).getChildAt(0));
        assertEquals(app.getString(R.string.normal), shown.elementStatusText.getText().toString());
        assertTrue(shown.frontCameraResultTextView.getText().toString().contains(app.getString(R.string.normal)));
        runner.pause().stop().destroy();
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }
}
