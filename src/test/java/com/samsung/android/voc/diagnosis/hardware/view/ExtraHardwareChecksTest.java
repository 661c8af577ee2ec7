package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSPenTouchingBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowInputDevice;

import java.time.Duration;

/** The checks of hardware the default device lacks, opened as the diagnostics home opens them on a device that has it. */
@RunWith(RobolectricTestRunner.class)
public class ExtraHardwareChecksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<DiagnosisActivity> controller;

    private DiagnosisActivity open(DiagnosisType type) {
        DiagnosisDataManager.getInstance().initialize(app);
        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", type.name());
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void closeTheCheck() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private int resultOf(DiagnosisType type) {
        Integer result = DiagnosisDataManager.getInstance().getResultMap().get(type);
        return result == null ? -1 : result;
    }

    private void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    @Test
    public void fingerprintCheckFailsAFingerThatDoesNotMatch() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);

        DiagnosisActivity activity = open(DiagnosisType.FINGERPRINT);
        idle(1);
        fingerprints.authenticationFails();
        idle(1);

        assertEquals(2, resultOf(DiagnosisType.FINGERPRINT));
        TextView status = activity.findViewById(R.id.detailLayout).findViewById(R.id.element_status_text);
        assertEquals(app.getString(R.string.diagnosis_need_to_inspection_btn), status.getText().toString());
    }

    @Test
    public void sPenCheckPassesOnceThePenHasDrawnOverEveryCell() throws Exception {
        InputManager input = app.getSystemService(InputManager.class);
        shadowOf(input).addInputDevice(ShadowInputDevice.makeInputDeviceNamed("sec_e-pen"));

        DiagnosisActivity activity = open(DiagnosisType.SPEN);
        idle(1);
        View root = ((ViewGroup) activity.findViewById(R.id.detailLayout)).getChildAt(0);
        DiagnosisViewDiagnosisDetailSPenTouchingBinding binding = DataBindingUtil.getBinding(root);
        ViewGroup grid = binding.gridLayout;
        MotionEvent.PointerProperties pen = new MotionEvent.PointerProperties();
        pen.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            int[] at = new int[2];
            cell.getLocationOnScreen(at);
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            coords.x = at[0] + cell.getWidth() / 2f;
            coords.y = at[1] + cell.getHeight() / 2f;
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1,
                    new MotionEvent.PointerProperties[] {pen}, new MotionEvent.PointerCoords[] {coords},
                    0, 0, 1f, 1f, 0, 0, 0, 0));
        }
        idle(3);

        assertEquals(1, resultOf(DiagnosisType.SPEN));
        assertEquals(app.getString(R.string.normal), binding.elementStatusText.getText().toString());
    }
}
