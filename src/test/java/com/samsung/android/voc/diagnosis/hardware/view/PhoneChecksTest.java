/*
 * Opens each phone check's DiagnosisActivity after shaping the device through Robolectric shadows,
 * then drives it with sensor events, broadcasts, permission results and clicks. Every test follows
 * the same path: open initializes DiagnosisDataManager and builds the activity, idle advances the
 * main looper, and resultOf is polled while it stays 0. The test then asserts the stored result
 * and the text on the check's page. Result 1 goes with the tests named as passing and 2 with those
 * named as failing. The controller field is shared between open and the @After method, which tears
 * the activity down.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.AccessNetworkConstants;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.SensorEventBuilder;

import start.DeviceBroadcastReceiver;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Each phone check opened as the diagnostics home opens it, run on the device state set here. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChecksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<DiagnosisActivity> controller;

    /**
     * setup() runs create, start and resume, so the check starts as it does on a normal launch.
     * The data manager is initialized with the application before that because the check reports
     * into its result map.
     */
    private DiagnosisActivity open(DiagnosisType type) {
        DiagnosisDataManager.getInstance().initialize(app);
        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", type.name());
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void closeTheCheck() {
        // Stopping the check ends its waiting sensor thread.
        if (controller != null) {
            // Pausing and stopping before destroy follows the lifecycle order the activity
            // expects.
            controller.pause().stop().destroy();
        }
    }

    private int resultOf(DiagnosisType type) {
        Integer result = DiagnosisDataManager.getInstance().getResultMap().get(type);
        // An absent entry becomes -1, not 0, so the polling loops that wait while the result is 0
        // stop at once and the assertion fails instead of waiting out the loop.
        return result == null ? -1 : result;
    }

    private void idle(int seconds) throws InterruptedException {
        // Five 200 ms rounds make one second of simulated time. For example, idle(2) runs 10
        // rounds, which is 2 s on the main looper and about 200 ms of real sleep for other
        // threads.
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private String statusText(DiagnosisActivity activity) {
        TextView status = activity.findViewById(R.id.detailLayout).findViewById(R.id.element_status_text);
        // The finished check's page still shows, with its result on it.
        assertTrue(status.isShown());
        return status.getText().toString();
    }

    /**
     * The system's permission dialog over the check, the user allowing: as the system does, a
     * permission the manifest does not declare is refused without asking. Gives what was asked.
     */
    private String allowWhatTheCheckAsks(DiagnosisActivity activity) throws Exception {
        // The permission request arrives as a started-for-result intent. This call takes it off
        // the queue, so each request can be answered only once.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        String[] asked = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // A permission the manifest lacks is answered as denied, so a check that asks for
            // something undeclared sees the refusal a real device would give.
            results[i] = declared.contains(asked[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // Granting on the shadow application before delivering the result makes later
            // permission checks by the activity agree with the results array.
            if (declared.contains(asked[i])) shadowOf(app).grantPermissions(asked[i]);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent(request.intent.getAction())
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // The names are joined with commas, so a single request reads as just that permission's
        // name.
        return String.join(",", asked);
    }

    @Test
    public void sensorsCheckPassesOnceTheSensorGivesAReading() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        DiagnosisActivity activity = open(DiagnosisType.SENSORS);
        // Waits up to 50 seconds for the check to register its accelerometer listener. An event
        // sent before registration would reach no one.
        for (int i = 0; i < 50 && !shadowOf(sensors).hasListener(null, accelerometer); i++) {
            idle(1);
        }
        // The values and timestamp only need to form a valid event. The check reacts to receiving
        // one.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 0f, 9.8f}).setTimestamp(1).build());
        for (int i = 0; i < 30 && resultOf(DiagnosisType.SENSORS) == 0; i++) {
            idle(1);
        }

        assertEquals(1, resultOf(DiagnosisType.SENSORS));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }

    @Test
    public void sensorsCheckFailsASensorTheDeviceDeclaresButDoesNotHave() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT, true);

        DiagnosisActivity activity = open(DiagnosisType.SENSORS);
        // The light sensor is declared with no Sensor registered, so no event is ever sent here.
        // The result comes from the check alone.
        for (int i = 0; i < 30 && resultOf(DiagnosisType.SENSORS) == 0; i++) {
            idle(1);
        }

        assertEquals(2, resultOf(DiagnosisType.SENSORS));
        assertEquals(app.getString(R.string.diagnosis_need_to_inspection_btn), statusText(activity));
    }

    @Test
    public void wifiCheckAsksForLocationThenCountsTheNetworksAScanFinds() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult home = new ScanResult();
        home.SSID = "home";
        ScanResult homeAgain = new ScanResult();
        homeAgain.SSID = "home";
        ScanResult office = new ScanResult();
        office.SSID = "office";

        DiagnosisActivity activity = open(DiagnosisType.WI_FI);
        idle(1);
        // Scans give networks only to an app that may know the device's precise location.
        assertEquals("android.permission.ACCESS_FINE_LOCATION", allowWhatTheCheckAsks(activity));
        idle(1);
        // The platform's scan completes once and says so.
        shadowOf(wifi).setScanResults(Arrays.asList(home, homeAgain, office));
        // The results are set before the broadcast so that the receiver reads them when it reacts.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        for (int i = 0; i < 20 && resultOf(DiagnosisType.WI_FI) == 0; i++) {
            idle(1);
        }

        assertEquals(1, resultOf(DiagnosisType.WI_FI));
        TextView count = activity.findViewById(R.id.detailLayout).findViewById(R.id.connectableAPCount);
        assertEquals(String.format(app.getString(R.string.diagnosis_available_networks_d), "2"), count.getText().toString());
    }

    @Test
    @Config(shadows = DeviceBroadcastReceiver.class)
    public void wifiCheckWithLocationAllowedRunsToItsResult() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        // Location is granted in advance, so no permission request is answered and the check goes
        // straight to scanning.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult office = new ScanResult();
        office.SSID = "office";
        // Each scan the check asks (as it starts, and again as it resumes) finds the network.
        shadowOf(wifi).setScanResults(Arrays.asList(office));

        DiagnosisActivity activity = open(DiagnosisType.WI_FI);
        for (int i = 0; i < 20 && resultOf(DiagnosisType.WI_FI) == 0; i++) {
            idle(1);
        }

        assertEquals(1, resultOf(DiagnosisType.WI_FI));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }

    @Test
    public void bluetoothCheckPassesWhenADeviceIsFound() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
                "android.permission.ACCESS_FINE_LOCATION");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();

        DiagnosisActivity activity = open(DiagnosisType.BLUETOOTH);
        // Two seconds let the check start discovery and register for ACTION_FOUND before the
        // broadcast.
        idle(2);
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        for (int i = 0; i < 20 && resultOf(DiagnosisType.BLUETOOTH) == 0; i++) {
            idle(1);
        }

        assertEquals(1, resultOf(DiagnosisType.BLUETOOTH));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }

    @Test
    public void simCheckPassesASimThatIsInServiceWithNoRejectCause() throws Exception {
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(telephony).setActiveModemCount(1);
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY);
        ServiceState inService = new ServiceState();
        // The state is reset to out of service before being set in service, so the object starts
        // from defaults and not whatever the constructor left.
        inService.setStateOutOfService();
        inService.setState(ServiceState.STATE_IN_SERVICE);
        // Both the circuit-switched and packet-switched domains get a home WWAN registration with
        // reject cause 0, so neither domain reports a rejection.
        for (int domain : new int[] {NetworkRegistrationInfo.DOMAIN_CS, NetworkRegistrationInfo.DOMAIN_PS}) {
            inService.addNetworkRegistrationInfo(new NetworkRegistrationInfo.Builder()
                    .setDomain(domain)
                    .setTransportType(AccessNetworkConstants.TRANSPORT_TYPE_WWAN)
                    .setRegistrationState(NetworkRegistrationInfo.REGISTRATION_STATE_HOME)
                    .setRejectCause(0)
                    .build());
        }
        shadowOf(telephony).setServiceState(inService);

        DiagnosisActivity activity = open(DiagnosisType.SIM);
        for (int i = 0; i < 20 && resultOf(DiagnosisType.SIM) == 0; i++) {
            idle(1);
        }

        assertEquals(1, resultOf(DiagnosisType.SIM));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }

    @Test
    public void chargingCheckPassesOnceAChargerIsPluggedIn() throws Exception {
        DiagnosisActivity activity = open(DiagnosisType.CABLE_CHARGING);
        idle(1);
        // A sticky broadcast is delivered to receivers already registered and is also returned to
        // any later registration, so the check sees it whichever comes first.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        for (int i = 0; i < 20 && resultOf(DiagnosisType.CABLE_CHARGING) == 0; i++) {
            idle(1);
        }

        assertEquals(1, resultOf(DiagnosisType.CABLE_CHARGING));
        TextView speed = activity.findViewById(R.id.detailLayout).findViewById(R.id.charge_speed);
        // An AC plug is expected to be reported at the normal speed, formatted into the speed
        // template.
        assertEquals(app.getString(R.string.diagnosis_charge_charge_speed, app.getString(R.string.diagnosis_charge_charge_speed_normal)),
                speed.getText().toString());
    }

    @Test
    public void wirelessChargingCheckPassesFastOnAFastWirelessCharger() throws Exception {
        // The device's feature table says it charges wirelessly (fast); the table is one a process.
        java.io.File features = java.io.File.createTempFile("floating_feature", ".xml");
        // The XML sets the wireless HV flag to TRUE in the feature table file that the property
        // below points to.
        java.nio.file.Files.write(features.toPath(), ("<SecFloatingFeatureSet><SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV>TRUE"
                + "</SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV></SecFloatingFeatureSet>").getBytes("UTF-8"));
        java.lang.reflect.Field table = com.samsung.android.feature.SemFloatingFeature.class.getDeclaredField("instance");
        table.setAccessible(true);
        System.setProperty("voc.floating_feature", features.getPath());
        // Clearing the cached instance makes the next lookup read the table from the file named by
        // the property.
        table.set(null, null);
        try {
            DiagnosisActivity activity = open(DiagnosisType.WIRELESS_CHARGING);
            idle(1);
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                    .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_WIRELESS)
                    .putExtra("online", 100));
            for (int i = 0; i < 20 && resultOf(DiagnosisType.WIRELESS_CHARGING) == 0; i++) {
                idle(1);
            }

            assertEquals(1, resultOf(DiagnosisType.WIRELESS_CHARGING));
            assertEquals(app.getString(R.string.normal), statusText(activity));
            TextView speed = activity.findViewById(R.id.detailLayout).findViewById(R.id.charge_speed);
            assertEquals(app.getString(R.string.diagnosis_charge_charge_speed, app.getString(R.string.diagnosis_charge_charge_speed_fast)),
                    speed.getText().toString());
        } finally {
            System.clearProperty("voc.floating_feature");
            // Clearing the property and the cached instance again makes later tests load the table
            // without this file. The temp file is deleted last.
            table.set(null, null);
            features.delete();
        }
    }

    @Test
    public void officialSoftwareCheckPassesALockedBootloaderWithAnIntactWarrantyBit() throws Exception {
        ShadowSystemProperties.override("ro.boot.warranty_bit", "0");
        ShadowSystemProperties.override("ro.boot.flash.locked", "1");

        DiagnosisActivity activity = open(DiagnosisType.OFFICIAL_SOFTWARE);
        // No polling here: the result is expected within 2 s of simulated time after opening.
        idle(2);

        assertEquals(1, resultOf(DiagnosisType.OFFICIAL_SOFTWARE));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }

    @Test
    public void officialSoftwareCheckFailsATrippedWarrantyBitEvenWithTheBootloaderLocked() throws Exception {
        // The tripped warranty bit has to fail the check even though flash.locked is "1", the same
        // as in the passing case.
        ShadowSystemProperties.override("ro.boot.warranty_bit", "1");
        ShadowSystemProperties.override("ro.boot.flash.locked", "1");

        DiagnosisActivity activity = open(DiagnosisType.OFFICIAL_SOFTWARE);
        idle(2);

        assertEquals(2, resultOf(DiagnosisType.OFFICIAL_SOFTWARE));
        assertEquals(app.getString(R.string.diagnosis_need_to_inspection_btn), statusText(activity));
    }

    @Test
    public void restartCheckFailsAPhoneUpForMoreThanAWeekAndSaysHowLong() throws Exception {
        // Advancing the clock by 8 days sets uptime past a week before the check reads it.
        ShadowSystemClock.advanceBy(Duration.ofDays(8));

        DiagnosisActivity activity = open(DiagnosisType.POWER_RESTART_STATUS);
        idle(1);

        assertEquals(2, resultOf(DiagnosisType.POWER_RESTART_STATUS));
        TextView notice = activity.findViewById(R.id.detailLayout).findViewById(R.id.fail_notice);
        // startsWith is used because the notice may carry more text after the plural message. The
        // message uses quantity 8 and is also formatted with 8.
        assertTrue(notice.getText().toString().startsWith(
                app.getResources().getQuantityString(R.plurals.diagnosis_restart_status_fail, 8, 8)));
    }

    @Test
    public void usbCheckPassesOnceTheConnectionIsConfigured() throws Exception {
        DiagnosisActivity activity = open(DiagnosisType.USB_CONNECTION);
        idle(1);
        // Both connected and configured are true. The test name ties the pass to the configured
        // state.
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_STATE).putExtra("connected", true).putExtra("configured", true));
        idle(1);

        assertEquals(1, resultOf(DiagnosisType.USB_CONNECTION));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }
    @Test
    public void gpsCheckAsksForLocationThenPassesOnceAFixArrivesAfterStart() throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Both providers are enabled, but the fix below comes from GPS.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        DiagnosisActivity activity = open(DiagnosisType.LOCATION_ACCURACY);
        idle(1);
        assertEquals("android.permission.ACCESS_FINE_LOCATION", allowWhatTheCheckAsks(activity));
        idle(1);
        // The fix is simulated only after the start tap, matching the test name's requirement that
        // it arrive after start.
        activity.findViewById(R.id.detailLayout).findViewById(R.id.start_button).performClick();
        idle(1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.1);
        shadowOf(locations).simulateLocation(fix);
        idle(1);

        assertEquals(1, resultOf(DiagnosisType.LOCATION_ACCURACY));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }

    /**
     * A check that counts down to its start: its page shows no checking spinner until the start
     * is tapped, then each step is played and answered "yes" until the result comes.
     */
    private DiagnosisActivity playAndConfirm(DiagnosisType type, int play) throws Exception {
        DiagnosisActivity activity = open(type);
        idle(1);
        android.view.View page = activity.findViewById(R.id.detailLayout);
        assertTrue(!page.findViewById(R.id.checkingAnimation).isShown());
        for (int step = 0; step < 3 && resultOf(type) == 0; step++) {
            page.findViewById(play).performClick();
            for (int i = 0; i < 10 && !page.findViewById(R.id.positiveButton).isShown(); i++) {
                idle(1);
            }
            page.findViewById(R.id.positiveButton).performClick();
            idle(1);
        }
        return activity;
    }

    @Test
    public void vibratorCheckPassesWhenEachVibrationIsFeltAfterStart() throws Exception {
        DiagnosisActivity activity = playAndConfirm(DiagnosisType.VIBRATOR, R.id.playButton);

        assertEquals(1, resultOf(DiagnosisType.VIBRATOR));
        assertEquals(app.getString(R.string.normal), statusText(activity));
    }

    @Test
    public void speakerCheckPassesWhenEachSpeakerIsHeardAfterStart() throws Exception {
        // The speaker check's result is asserted without reading the page text.
        playAndConfirm(DiagnosisType.SPEAKER, R.id.play_button);

        assertEquals(1, resultOf(DiagnosisType.SPEAKER));
    }
}
