/*
 * Opens the diagnostics entry page with one watch connected, then checks the listed device and
 * what a tap on it starts. connectAWatch pairs a watch through DeviceWearables with a battery
 * reading to answer with. openThePickerWithAWatchConnected first swaps the configuration held by
 * ConfigurationDataManager for one that lists WATCH_DIAG. It then routes the entry link, builds
 * DiagnosisEntryPageActivity and polls until the device list fills. The replaced configuration is
 * saved and written back after each test through reflection on mConfigurationData.
 * WearableDiagnosisCardTest also calls connectAWatch.
 */
package com.samsung.android.voc.diagnosis.entry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.sec.android.voc.router.ScRouter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import start.DeviceWearables;

/** The device picker lists the wearables that the wearable manager app reports over its bound service. */
@RunWith(RobolectricTestRunner.class)
public class WearableDevicePickerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saved by openThePickerWithAWatchConnected before the configuration is replaced, and written
     * back in restoreTheConfiguration.
     */
    private ConfigurationData configurationBefore;

    /**
     * setAccessible lets get and set work on the field whatever its declared access.
     */
    private static Field configurationField() throws Exception {
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        return field;
    }

    @After
    public void restoreTheConfiguration() throws Exception {
        // Puts the saved configuration back on the manager instance, so WATCH_DIAG does not carry
        // into later tests in the same process.
        configurationField().set(ConfigurationDataManager.getInstance(), configurationBefore);
    }

    /** The wearable manager app reports a connected watch ("My watch"), whose plugin answers. */
    static void connectAWatch() throws Exception {
        // The watch has id "watch-1" and name "My watch", and its "batteryStatus" reading returns
        // the given JSON. The context from CommonData is cast to Application, so that context must
        // be the application.
        DeviceWearables.pair((Application) CommonData.getInstance().getAppContext(), List.of(DeviceWearables.watch("watch-1", "My watch")
                .reads("batteryStatus", new JSONObject().put("testStatus", "normal").put("capacity", "300").put("charging", "none"))));
    }

    private Activity openThePickerWithAWatchConnected() throws Exception {
        // Read before the field is overwritten, so the after-test restore has the earlier value.
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        // The server's configuration turns watch diagnostics on.
        configurationField().set(ConfigurationDataManager.getInstance(),
                new Gson().fromJson("{\"features\":[\"WATCH_DIAG\"]}", ConfigurationData.class));
        connectAWatch();

        ScRouter.init(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        String link = "voc://view/diagnosisEntryPage";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(DiagnosisEntryPageActivity.class, started).setup().get();
        ViewGroup list = entry.findViewById(R.id.connected_device_list);
        // The list fills asynchronously. Each round advances the looper 100 ms and sleeps 20 ms
        // for background threads, for at most 100 rounds. The method returns even if the list is
        // still empty, so the tests' asserts report that.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return entry;
    }

    @Test
    public void entryPageListsTheWatchTheManagerAppReports() throws Exception {
        Activity entry = openThePickerWithAWatchConnected();
        ViewGroup list = entry.findViewById(R.id.connected_device_list);

        assertEquals(View.VISIBLE, entry.findViewById(R.id.connected_device_diagnostics_layout).getVisibility());
        // Exactly one connected device row is expected for the one paired watch.
        assertEquals(1, list.getChildCount());
        // The row's title is the generic watch-diagnostics string, and its description carries the
        // device name.
        assertEquals(app.getString(R.string.diagnosis_watch_diagnostics),
                ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("My watch", ((TextView) list.getChildAt(0).findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void tappingTheWatchOpensTheDiagnosticsHomeForItOnceItsPluginAnswers() throws Exception {
        Activity entry = openThePickerWithAWatchConnected();
        ViewGroup list = entry.findViewById(R.id.connected_device_list);
        list.getChildAt(0).performClick();
        Intent started = null;
        // Waits up to 1500 rounds for the plugin to answer. Each round checks the entry activity's
        // start queue and then the application's, since the start may come from either context.
        for (int i = 0; i < 1500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            started = shadowOf(entry).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(app).getNextStartedActivity();
            }
        }

        assertEquals("com.samsung.android.voc.diagnosis.gate.GateActivity", started.getComponent().getClassName());
        // The chosen device travels to GateActivity as a Parcelable extra, and its id must be the
        // paired watch's.
        WearableDevice device = started.getExtras().getParcelable("WearableDevice");
        assertEquals("watch-1", device.getDeviceId());
        // The "referer" on this path is "SDN1", where the GetHelp card test expects "SGH1".
        assertEquals("SDN1", started.getStringExtra("referer"));
    }
}
