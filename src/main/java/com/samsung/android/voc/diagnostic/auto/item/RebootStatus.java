/*
 * Fails the reboot check once seven days or more have passed since boot. Uptime comes from
 * elapsedRealtime, which includes deep sleep.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class RebootStatus implements AutoCheckup.Item,
        AutoCheckup.AdditionalInfoProvider {

    private static final long LAST_REBOOT = TimeUnit.DAYS.toMillis(7);

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.REBOOT_STATUS;
    }

    @Override
    public int getAdditionalInfo() {
        // Whole days since boot, truncated, so 7.9 days reports 7.
        return (int)TimeUnit.MILLISECONDS.toDays(SystemClock.elapsedRealtime());
    }

    @Override
    public boolean check(Context context) {
        return SystemClock.elapsedRealtime() < LAST_REBOOT;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return true;
    }
}
