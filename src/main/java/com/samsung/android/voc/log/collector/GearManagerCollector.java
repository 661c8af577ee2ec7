/*
 * Copies wearable-device log files from fixed directories under /data/log into the dump
 * destination, one name per FileUtil.copyFileContain call. The two top-level dumpState files are
 * copied straight from /data/log. The GearLog list is copied only when that directory passes
 * FileUtil's accessibility check. The Buds files go into a Buds subfolder of the destination,
 * which is created on demand when the Buds source directory is accessible.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class GearManagerCollector implements DumpCollector.ILogDumper {
    /**
     * Name of the subfolder created under the destination, so the Buds files never land in the
     * destination root.
     */
    static String BUDS_DIR = "Buds";
    static String BUDS_DIR_INTERNAL = "/data/log/GearLog/Buds";
    static String GEAR_DIR_INTERNAL = "/data/log/GearLog";
    static String LOG_DIR_INTERNAL = "/data/log";

    static final List<String> LOG_DIR_FILES = Arrays.asList("dumpState-SAP.log", "dumpState-SASP.log");
    static final List<String> GEARLOG_DIR_FILES = Arrays.asList(
            "gear_dump.zip",
            "dumpState_FOTA_PROVIDER",
            "dumpState-UHM.log",
            "dumpState-CM.log",
            "dumpState-CS.log",
            "dumpState-CT.log",
            "dumpState-ESIM.log",
            "dumpState-HM.log",
            "dumpState-HM_JSON.log",
            "dumpState-NS.log",
            "dumpState-NS_GO.log",
            "dumpState-NS_HM.log",
            "dumpState-NS_INTERNAL.log",
            "dumpState-NS_MSG.log",
            "dumpState-PM.log",
            "dumpState-SM.log",
            "dumpState-WF.log",
            "dumpState-WIFI_P2P.log",
            "dumpState-HEALTH.log",
            "dumpState-BandAlarm.log",
            "dumpState-RunestoneModenPlugin.log",
            "dumpState-SelloutDir.log",
            "dumpState-SETTING.log",
            "dumpState-SUOTA.log",
            "dumpstate_REALTIME_MODEN_LOG.log",
            "dumpstate_GEAR",
            "dumpState-CMC.log",
            "dumpState-NS_AM.log",
            "dumpState-NS_BRIDGE.log",
            "dumpState-QuickPanel.log",
            "dumpState-WatchDump.log"
    );
    static final List<String> BUDS_DIR_FILES = Arrays.asList(
            "dumpState_01.log",
            "dumpState_02.log"
    );
    /**
     * Trace logs for the left and right earbud, copied with a fixed last argument of 4 instead of
     * the list size used by the other loops.
     */
    static final List<String> BUDS_DIR_LATEST_FILES = Arrays.asList("traceLog_L", "traceLog_R");

    @Override
    public void dump(Context context, File dst, Printer printer) {
        // Unlike the GearLog and Buds loops below, no accessibility check runs before this loop,
        // so any problem with /data/log is reported only by FileUtil through the printer.
        for (String name : LOG_DIR_FILES) {
            File srcDir = new File(LOG_DIR_INTERNAL);
            FileUtil.copyFileContain(srcDir, dst, name, printer, LOG_DIR_FILES.size());
        }

        File geardir = new File(GEAR_DIR_INTERNAL);
        if (FileUtil.checkFileAccessible(geardir, printer)) {
            for (String name : GEARLOG_DIR_FILES) {
                File srcDir = new File(GEAR_DIR_INTERNAL);
                FileUtil.copyFileContain(srcDir, dst, name, printer, GEARLOG_DIR_FILES.size());
            }
        }

        File budsdir = new File(BUDS_DIR_INTERNAL);
        if (FileUtil.checkFileAccessible(budsdir, printer)) {
            File internalDst = new File(dst,BUDS_DIR);
            // mkdir creates just this one level under dst and its boolean result is ignored, so a
            // failed creation only shows up through the copies that follow.
            if (!internalDst.exists()) {
                internalDst.mkdir();
            }
            for (String name : BUDS_DIR_FILES) {
                File srcDir = new File(BUDS_DIR_INTERNAL);
                FileUtil.copyFileContain(srcDir, internalDst, name, printer, BUDS_DIR_FILES.size());
            }

            for (String name : BUDS_DIR_LATEST_FILES) {
                File srcDir = new File(BUDS_DIR_INTERNAL);
                FileUtil.copyFileContain(srcDir, internalDst, name, printer, 4);
            }
        }
    }
}
