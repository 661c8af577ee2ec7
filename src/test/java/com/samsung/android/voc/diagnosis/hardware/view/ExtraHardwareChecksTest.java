/*
 * Opens the diagnosis screen for one check at a time on a device given hardware the default one
 * lacks (fingerprint, S Pen, flash, proximity, face and iris). Each test then drives that hardware
 * with fake events and asserts the result the check stored and the status text it shows. open
 * initialises the shared DiagnosisDataManager and builds DiagnosisActivity with the check's name
 * as the "diagnosisType" extra. idle then lets timed and background work land, and closeTheCheck
 * winds the activity down after every test. In these assertions a stored 1 goes with the "normal"
 * text and a 2 with the need-to-inspection text.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.camera.sdk.iris.SIrisManager;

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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** The checks of hardware the default device lacks, opened as the diagnostics home opens them on a device that has it. */
@RunWith(RobolectricTestRunner.class)
public class ExtraHardwareChecksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Null unless the running test reached open: JUnit builds a fresh instance per test, so
     * closeTheCheck only winds down an activity this test built.
     */
    private ActivityController<DiagnosisActivity> controller;

    /**
     * The data manager is initialised before the activity is built. setup() then takes the
     * activity through create, start, resume and visible, so the check's detail layout is in place
     * when this returns.
     */
    private DiagnosisActivity open(DiagnosisType type) {
        DiagnosisDataManager.getInstance().initialize(app);
        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", type.name());
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void closeTheCheck() {
        if (controller != null) {
            // Winds the activity down in lifecycle order so no check from this test is still
            // running when the next one opens.
            controller.pause().stop().destroy();
        }
    }

    /**
     * -1 stands for no stored result, so it cannot be confused with the 1 or 2 a finished check
     * records.
     */
    private int resultOf(DiagnosisType type) {
        Integer result = DiagnosisDataManager.getInstance().getResultMap().get(type);
        return result == null ? -1 : result;
    }

    /**
     * Each round advances the main looper's clock by 200 ms and runs what fell due, then sleeps 20
     * ms of real time so background threads can post back. seconds * 5 rounds means idle(3) runs
     * 15 rounds: 3 s of looper time and about 300 ms of wall time.
     */
    private void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    @Test
    public void fingerprintCheckFailsAFingerThatDoesNotMatch() throws Exception {
        // Declares the feature, a detected sensor and an enrolled finger, so the check has
        // something to authenticate against.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);

        DiagnosisActivity activity = open(DiagnosisType.FINGERPRINT);
        idle(1);
        // Delivers a non-matching finger to the authentication the check started during the first
        // idle. The second idle lets the result reach the view.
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
        // The detail layout's first child is the root of the data-bound S Pen view, and getBinding
        // returns the binding that inflated it.
        View root = ((ViewGroup) activity.findViewById(R.id.detailLayout)).getChildAt(0);
        DiagnosisViewDiagnosisDetailSPenTouchingBinding binding = DataBindingUtil.getBinding(root);
        ViewGroup grid = binding.gridLayout;
        // Every event carries one pointer whose tool type is stylus.
        MotionEvent.PointerProperties pen = new MotionEvent.PointerProperties();
        pen.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        // One ACTION_DOWN per grid cell, aimed at the cell's centre in screen coordinates and
        // dispatched to the root so normal hit-testing finds the cell. A cell at (100, 200) sized
        // 50 by 40 is touched at (125, 220). No MOVE or UP events are sent.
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
        // Three seconds of looper time for the check to notice the filled grid and record its
        // result.
        idle(3);

        assertEquals(1, resultOf(DiagnosisType.SPEN));
        assertEquals(app.getString(R.string.normal), binding.elementStatusText.getText().toString());
    }
    private String statusText(DiagnosisActivity activity) {
        return ((TextView) activity.findViewById(R.id.detailLayout).findViewById(R.id.element_status_text)).getText().toString();
    }

    @Test
    public void flashCheckLightsTheTorchAndPassesWhenTheUserSawIt() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // A back-facing camera with a flash, registered under id "0"; the torch assertions below
        // read that id.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", back);

        DiagnosisActivity activity = open(DiagnosisType.FLASHLIGHT);
        idle(1);
        // The play button must turn the torch on before the user is asked whether they saw it.
        activity.findViewById(R.id.detailLayout).findViewById(R.id.playButton).performClick();
        idle(1);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The positive answer both passes the check and, as asserted next, turns the torch off
        // again.
        activity.findViewById(R.id.detailLayout).findViewById(R.id.positiveButton).performClick();
        idle(1);

        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(1, resultOf(DiagnosisType.FLASHLIGHT));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }

    @Test
    public void proximityCheckPassesWhenSomethingComesNearTheSensor() throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // A maximum range of 5 with a reading of 0 is a near reading under the platform's
        // proximity semantics.
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensors).addSensor(proximity);

        DiagnosisActivity activity = open(DiagnosisType.PROXIMITY_RECOGNITION);
        idle(1);
        // The event goes to every listener registered on the sensor manager, which includes the
        // one the check registered while idling.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(proximity).setValues(new float[] {0f}).setTimestamp(1).build());
        idle(1);

        assertEquals(1, resultOf(DiagnosisType.PROXIMITY_RECOGNITION));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }
    @Test
    public void sPenHoverCheckPassesOnceThePenHasHoveredAlongThePathFromAToB() throws Exception {
        shadowOf(app.getSystemService(InputManager.class)).addInputDevice(ShadowInputDevice.makeInputDeviceNamed("sec_e-pen"));

        DiagnosisActivity activity = open(DiagnosisType.S_PEN_HOVER);
        idle(1);
        // The hover layout's children are the path's segments; their parent receives the motion
        // events.
        ViewGroup path = activity.findViewById(R.id.hoverLayout);
        View root = (View) path.getParent();
        MotionEvent.PointerProperties pen = new MotionEvent.PointerProperties();
        pen.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        for (int i = 0; i < path.getChildCount(); i++) {
            View segment = path.getChildAt(i);
            int[] at = new int[2];
            segment.getLocationOnScreen(at);
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            coords.x = at[0] + segment.getWidth() / 2f;
            coords.y = at[1] + segment.getHeight() / 2f;
            // Hover events reach views through dispatchGenericMotionEvent, not dispatchTouchEvent.
            // Each one is an ACTION_HOVER_MOVE from a stylus source at a segment's centre, sent in
            // child order.
            root.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1,
                    new MotionEvent.PointerProperties[] {pen}, new MotionEvent.PointerCoords[] {coords},
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_STYLUS, 0));
        }
        idle(3);

        // With more than one segment, the events above really moved along a path rather than
        // hovering a single spot.
        assertTrue(path.getChildCount() > 1);
        assertEquals(1, resultOf(DiagnosisType.S_PEN_HOVER));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }
    @Test
    public void faceCheckAsksForAFaceToBeRegisteredOnADeviceWithNone() throws Exception {
        // The face feature is declared but no face is enrolled, so instead of checking, the screen
        // shows a dialog whose positive button leads to settings.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.biometrics.face", true);

        open(DiagnosisType.FACE_RECOGNITION);
        idle(1);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.diagnosis_face_enroll_dialog_description),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(app.getString(R.string.diagnosis_go_setting), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void faceCheckPassesWhenTheRegisteredFaceIsShownAndFailsAnother() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.biometrics.face", true);
        // The enrolled flag is static and outlives the test, so the finally block clears it even
        // when an assertion fails.
        SemBioFaceManager.setEnrolled(true);
        try {
            DiagnosisActivity activity = open(DiagnosisType.FACE_RECOGNITION);
            idle(1);
            View start = activity.findViewById(R.id.detailLayout).findViewById(R.id.start_button);
            start.performClick();
            idle(1);
            // A face that does not match fails the check (2) and fills the error notice with the
            // authentication error text.
            SemBioFaceManager.showFace(false);
            idle(1);
            assertEquals(2, resultOf(DiagnosisType.FACE_RECOGNITION));
            assertEquals(app.getString(R.string.diagnosis_need_to_inspection_btn), statusText(activity));
            assertEquals(app.getString(R.string.diagnosis_face_error_authentication),
                    ((TextView) activity.findViewById(R.id.detailLayout).findViewById(R.id.error_notice)).getText().toString());

            // Retry followed by start runs the check again on the same screen, so the later match
            // can turn the stored 2 into a 1.
            activity.findViewById(R.id.detailLayout).findViewById(R.id.retry_btn).performClick();
            idle(1);
            activity.findViewById(R.id.detailLayout).findViewById(R.id.start_button).performClick();
            idle(1);
            SemBioFaceManager.showFace(true);
            idle(1);
            assertEquals(1, resultOf(DiagnosisType.FACE_RECOGNITION));
            assertEquals(app.getString(R.string.normal), statusText(activity));
        } finally {
            SemBioFaceManager.setEnrolled(false);
        }
    }

    @Test
    public void irisCheckPassesWhenTheRegisteredIrisesAreShown() throws Exception {
        // The device flags are static; the finally block puts them back to false for the tests
        // that follow.
        SIrisManager.setDevice(true, true);
        try {
            DiagnosisActivity activity = open(DiagnosisType.IRIS);
            // The eyes stay before the sensor until it reads them: once the guide animation (loaded
            // in the background) has ended and the authentication listens.
            for (int i = 0; i < 60 && resultOf(DiagnosisType.IRIS) != 1; i++) {
                // At most 60 rounds of one second each. The loop stops as soon as the result reads
                // 1, and the eyes are shown again after every round until then.
                idle(1);
                SIrisManager.showEyes(true);
            }
            // A last idle lets the status text catch up with the stored result.
            idle(1);
            assertEquals(1, resultOf(DiagnosisType.IRIS));
            assertEquals(app.getString(R.string.normal), statusText(activity));
        } finally {
            SIrisManager.setDevice(false, false);
        }
    }
}
