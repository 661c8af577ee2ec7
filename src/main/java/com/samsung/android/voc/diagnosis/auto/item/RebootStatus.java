/*
 * Auto-checkup item that passes when the device has restarted recently enough. isSupportDevice
 * must run first: it records the uptime, the last auto-restart time from the device care provider
 * and the threshold, and always returns true. check compares whichever restart is more recent, the
 * boot or the auto-restart, against that threshold, and getAdditionalInfo reports that same span
 * as a count.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.QuickChecksConfig;

import java.util.concurrent.TimeUnit;

public class RebootStatus implements AutoCheckup.AdditionalInfoProvider, AutoCheckup.Item {
    private boolean configLoaded;
    private long deviceCareElapsedRealTime;
    private long deviceCareResetTime;
    private long rebootCheckTime;
    private long systemElapsedRealtime;

    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.REBOOT_STATUS;
    }

    public boolean isSupportDevice(Context context) {
        this.systemElapsedRealtime = SystemClock.elapsedRealtime();
        this.deviceCareResetTime = getAutoRestartLastTime(context);
        // Wall-clock milliseconds since the auto-restart. When the provider gives 0 this equals
        // the whole current time, and the checks for 0 in check and getAdditionalInfo bypass it.
        this.deviceCareElapsedRealTime = System.currentTimeMillis() - this.deviceCareResetTime;
        if (AutoCheckup.isQuickChecksConfigJsonLoaded()) {
            long valueQuickCheckConfig = CommonData.getValueQuickCheckConfig(QuickChecksConfig.RebootElapsedMinute);
            // The config value is in minutes, so 60 becomes 3,600,000 ms. Without config the
            // threshold is 7 days.
            this.rebootCheckTime = valueQuickCheckConfig * 60 * 1000;
            Log.i("RebootStatus", "Config Loaded : " + QuickChecksConfig.RebootElapsedMinute + valueQuickCheckConfig);
            this.configLoaded = true;
        } else {
            this.rebootCheckTime = TimeUnit.DAYS.toMillis(7);
            this.configLoaded = false;
        }
        Log.i("RebootStatus", "systemElapsedRealtime : " + this.systemElapsedRealtime + " , deviceCareResetTime : " + this.deviceCareResetTime + " , deviceCareElapsedRealTime : " + this.deviceCareElapsedRealTime + " , rebootCheckTime : " + this.rebootCheckTime);
        return true;
    }

    /**
     * Reports the span that check compares, in minutes when config is loaded and otherwise in
     * whole days.
     */
    public int getAdditionalInfo() {
        int i;
        int i2;
        if (this.configLoaded) {
            i = (int) TimeUnit.MILLISECONDS.toMinutes(this.systemElapsedRealtime);
            i2 = (int) TimeUnit.MILLISECONDS.toMinutes(this.deviceCareElapsedRealTime);
        } else {
            i = (int) TimeUnit.MILLISECONDS.toDays(this.systemElapsedRealtime);
            i2 = (int) TimeUnit.MILLISECONDS.toDays(this.deviceCareElapsedRealTime);
        }
        int i3 = 0;
        if (this.deviceCareResetTime == 0) {
            i3 = i;
        } else if (this.systemElapsedRealtime < this.deviceCareElapsedRealTime) {
            i3 = i;
        } else {
            i3 = i2;
        }
        return i3;
    }

    /**
     * For example, 3 days of uptime with an auto-restart 10 days ago compares 3 days against the
     * threshold and passes under the 7-day default.
     */
    public boolean check(Context context) {
        if (this.deviceCareResetTime == 0) {
            return this.systemElapsedRealtime < this.rebootCheckTime;
        }
        if (this.systemElapsedRealtime < this.deviceCareElapsedRealTime) {
            return this.systemElapsedRealtime < this.rebootCheckTime;
        }
        return this.deviceCareElapsedRealTime < this.rebootCheckTime;
    }

    public long getAutoRestartLastTime(Context context) {
        try {
            // Any Exception or Error, including a missing provider or a null Bundle, yields 0,
            // meaning no auto-restart time is known.
            return context.getContentResolver().call(Uri.parse("content://com.samsung.android.sm.dcapi"), "autorestart_last_time", null, null).getLong("value");
        } catch (Exception | Error e) {
            Log.e("RebootStatus", "Exception = " + e);
            return 0;
        }
    }

}
