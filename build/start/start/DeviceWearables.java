package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain stand-in of devices: the wearable manager app and the wearables paired with the phone (Robolectric's device
 * has neither). The manager app is installed with its plugin info service, which answers a plugin list request (1001)
 * with the wearables paired (2001); each wearable's plugin has its self-diagnostics service, which answers the message
 * API (3001) from what it is sent and what the wearable holds: its model (deviceInfo), the checks it can run
 * (testCapability) and its reading for the check asked (requestTest), with an error (3003) for what it can't answer.
 * The system binds both in the program's process.
 */
public final class DeviceWearables {
    static final String MANAGER_APP = "com.samsung.android.app.watchmanager";
    static final String SELF_DIAGNOSTICS = "android.intent.action.SELF_DIAGNOSTICS_SERVICE_ACTION";

    private DeviceWearables() {
    }

    /** What a wearable reads for the check asked (its content, such as the bud's side, included). */
    public interface Reading {
        JSONObject of(JSONObject asked) throws JSONException;
    }

    /** A wearable: as the manager app lists it, its plugin's service, its model and its readings. */
    public static final class Wearable {
        final JSONObject listed = new JSONObject();
        final ComponentName plugin;
        final String model;
        final Map<String, Reading> readings = new LinkedHashMap<>();

        Wearable(String deviceId, String pluginPackage, String pluginType, String name, String model, String service) {
            try {
                listed.put("deviceId", deviceId).put("packageName", pluginPackage).put("pluginType", pluginType)
                        .put("isEnabled", true).put("isConnected", 2).put("connectType", "BT").put("updateAvailable", false)
                        .put("wearableDiagnosticsSupport", "SUPPORTED").put("deviceName", name);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            plugin = new ComponentName(pluginPackage, service);
            this.model = model;
        }

        public Wearable reads(String testItem, Reading reading) {
            readings.put(testItem, reading);
            return this;
        }

        public Wearable reads(String testItem, JSONObject reading) {
            return reads(testItem, asked -> reading);
        }

        /** Its plugin's self-diagnostics service: answers each request of the message API from what this wearable holds. */
        Messenger service() {
            return new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message request) {
                    if (request.what != 3001) return;
                    try {
                        JSONObject asked = new JSONObject(request.getData().getString("json"));
                        String msgId = asked.getString("msgId");
                        JSONObject answer = new JSONObject().put("msgId", msgId).put("msgType", 3002);
                        Reading reading = readings.get(asked.optString("testItem"));
                        if ("deviceInfo".equals(msgId) && "modelFullNumber".equals(asked.optString("deviceInfo"))) {
                            answer.put("modelFullNumber", model);
                        } else if ("testCapability".equals(msgId)) {
                            JSONArray items = new JSONArray();
                            for (String testItem : readings.keySet()) items.put(new JSONObject().put("testItem", testItem).put("timeout", 10));
                            answer.put("testCapability", items);
                        } else if ("requestTest".equals(msgId) && reading != null) {
                            answer.put("testItem", asked.getString("testItem")).put("testResult", reading.of(asked));
                        } else {
                            answer.put("msgType", 3003).put("errorDetails", new JSONObject().put("errorReason", "unsupported"));
                        }
                        Message reply = Message.obtain(null, answer.getInt("msgType"));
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
    }

    /** A watch (its plugin's package), with no readings yet. */
    public static Wearable watch(String deviceId, String name) {
        return new Wearable(deviceId, "com.samsung.android.watchplugin", "watch", name, "SM-R900",
                "com.samsung.android.companionservice.selfdiagnostics.SelfDiagnosticsCompanionService");
    }

    /** Earbuds (their plugin's package), with no readings yet. */
    public static Wearable buds(String deviceId, String name) {
        return new Wearable(deviceId, "com.samsung.accessory.budsplugin", "earbud", name, "SM-R630",
                "com.samsung.accessory.hearablemgr.core.selfdiagnostics.SelfDiagnosticsService");
    }

    /** The start's wearables (-Dstart.wearable=watch,buds): connected, their battery checks reading normal. */
    static Wearable started(String kind) throws JSONException {
        if ("buds".equals(kind)) {
            return buds("buds-1", "My buds").reads("batteryStatus", new JSONObject().put("testStatus", "normal").put("capacity", 60));
        }
        return watch("watch-1", "My watch").reads("batteryStatus", new JSONObject().put("testStatus", "normal")
                .put("life", "good").put("capacity", "300").put("charging", "none"));
    }

    /**
     * Pairs the wearables with the phone: installs the manager app, whose plugin info service lists them, and their
     * plugins' services; the system binds each for the program (the Application it binds from).
     */
    public static void pair(Application program, List<Wearable> wearables) {
        PackageInfo manager = new PackageInfo();
        manager.packageName = MANAGER_APP;
        manager.applicationInfo = new ApplicationInfo();
        manager.applicationInfo.packageName = MANAGER_APP;
        manager.applicationInfo.enabled = true;
        shadowOf(program.getPackageManager()).installPackage(manager);
        ComponentName plugins = new ComponentName(MANAGER_APP, "com.samsung.uhm.PluginInfoService");
        Intent pluginInfo = new Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE");
        shadowOf(program.getPackageManager()).addServiceIfNotPresent(plugins);
        shadowOf(program.getPackageManager()).addIntentFilterForService(plugins, new IntentFilter(pluginInfo.getAction()));
        JSONArray listed = new JSONArray();
        for (Wearable wearable : wearables) {
            listed.put(wearable.listed);
            shadowOf(program).setComponentNameAndServiceForBindServiceForIntent(new Intent(SELF_DIAGNOSTICS).setComponent(wearable.plugin),
                    wearable.plugin, wearable.service().getBinder());
        }
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message request) {
                if (request.what != 1001) return;
                Message reply = Message.obtain(null, 2001);
                Bundle data = new Bundle();
                data.putString("result", listed.toString());
                reply.setData(data);
                try {
                    request.replyTo.send(reply);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        shadowOf(program).setComponentNameAndServiceForBindServiceForIntent(pluginInfo.setComponent(plugins), plugins, service.getBinder());
    }
}
