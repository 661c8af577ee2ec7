package com.samsung.android.voc.diagnosis.entry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The device picker lists the wearables that the wearable manager app reports over its bound service. */
@RunWith(RobolectricTestRunner.class)
public class WearableDevicePickerTest {

    private static final String WATCHES = "[{\"deviceId\":\"watch-1\",\"packageName\":\"com.samsung.android.watchplugin\","
            + "\"pluginType\":\"watch\",\"isEnabled\":true,\"isConnected\":2,\"connectType\":\"BT\",\"updateAvailable\":false,"
            + "\"wearableDiagnosticsSupport\":\"SUPPORTED\",\"deviceName\":\"My watch\"}]";

    private final Application app = RuntimeEnvironment.getApplication();

    private ConfigurationData configurationBefore;

    /** The wearable manager app's plugin service: answers a plugin list request with the devices it holds. */
    private static Messenger managerService(String devices) {
        return new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message request) {
                if (request.what != 1001) {
                    return;
                }
                Message reply = Message.obtain(null, 2001);
                Bundle data = new Bundle();
                data.putString("result", devices);
                reply.setData(data);
                try {
                    request.replyTo.send(reply);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static Field configurationField() throws Exception {
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        return field;
    }

    @After
    public void restoreTheConfiguration() throws Exception {
        configurationField().set(ConfigurationDataManager.getInstance(), configurationBefore);
    }

    /** The watch's plugin: answers each request with what this watch holds (its model, the checks it can run). */
    private static Messenger watchPlugin() {
        return new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message request) {
                if (request.what != 3001) {
                    return;
                }
                try {
                    JSONObject asked = new JSONObject(request.getData().getString("json"));
                    JSONObject answer = new JSONObject().put("msgId", asked.getString("msgId")).put("msgType", 3002);
                    if ("deviceInfo".equals(asked.getString("msgId"))) {
                        answer.put(asked.getString("deviceInfo"), "SM-R900");
                    } else if ("testCapability".equals(asked.getString("msgId"))) {
                        answer.put("testCapability", new JSONArray().put(new JSONObject().put("testItem", "batteryStatus").put("timeout", 10)));
                    }
                    Message reply = Message.obtain(null, 3002);
                    Bundle data = new Bundle();
                    data.putString("json", answer.toString());
                    reply.setData(data);
                    request.replyTo.send(reply);
                } catch (JSONException | RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** The wearable manager app reports a connected watch ("My watch"), whose plugin answers. */
    static void connectAWatch(Application app) {
        ComponentName plugins = new ComponentName("com.samsung.android.app.watchmanager", "com.samsung.uhm.PluginInfoService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(plugins);
        shadowOf(app.getPackageManager()).addIntentFilterForService(plugins, new IntentFilter("com.samsung.uhm.action.PLUGIN_INFO_SERVICE"));
        Application program = (Application) CommonData.getInstance().getAppContext();
        shadowOf(program).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE").setComponent(plugins), plugins, managerService(WATCHES).getBinder());
        ComponentName watch = new ComponentName("com.samsung.android.watchplugin",
                "com.samsung.android.companionservice.selfdiagnostics.SelfDiagnosticsCompanionService");
        shadowOf(program).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.intent.action.SELF_DIAGNOSTICS_SERVICE_ACTION").setComponent(watch), watch, watchPlugin().getBinder());
    }

    private Activity openThePickerWithAWatchConnected() throws Exception {
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        // The server's configuration turns watch diagnostics on.
        configurationField().set(ConfigurationDataManager.getInstance(),
                new Gson().fromJson("{\"features\":[\"WATCH_DIAG\"]}", ConfigurationData.class));
        connectAWatch(app);

        ScRouter.init(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        String link = "voc://view/diagnosisEntryPage";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(DiagnosisEntryPageActivity.class, started).setup().get();
        ViewGroup list = entry.findViewById(R.id.connected_device_list);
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
        assertEquals(1, list.getChildCount());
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
        for (int i = 0; i < 1500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            started = shadowOf(entry).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(app).getNextStartedActivity();
            }
        }

        assertEquals("com.samsung.android.voc.diagnosis.gate.GateActivity", started.getComponent().getClassName());
        WearableDevice device = started.getExtras().getParcelable("WearableDevice");
        assertEquals("watch-1", device.getDeviceId());
        assertEquals("SDN1", started.getStringExtra("referer"));
    }
}
