/*
 * Copies wearable-device dump logs from three fixed system directories into the report folder.
 * dump walks /data/log first, then the GearLog directory, then its Buds subfolder, and hands each
 * listed name to FileUtil.copyFileContain with the source and target directories. The first pass
 * runs without an access check. The other two passes are skipped entirely when
 * FileUtil.checkFileAccessible rejects their directory. Buds files go into a Buds subfolder of
 * distDir, not into distDir itself.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GearManagerCollector extends LogCollector {

    /**
     * Name of the subfolder made under distDir for Buds files. The three internal paths nest: the
     * Buds path sits inside the GearLog path, which sits inside /data/log.
     */
    public static String BUDS_DIR = "Buds";
    public static String LOG_DIR_INTERNAL = "/data/log";
    public static String GEAR_DIR_INTERNAL = "/data/log/GearLog";
    public static String BUDS_DIR_INTERNAL = "/data/log/GearLog/Buds";
    public static final List<String> LOG_DIR_FILES = Arrays.asList(
            "dumpState-SAP.log",
            "dumpState-SASP.log"
    );

    public static final List<String> GEARLOG_DIR_FILES = Arrays.asList(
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

    public static final List<String> BUDS_DIR_FILES = Arrays.asList(
            "dumpState_01.log",
            "dumpState_02.log"
    );

    public static final List<String> BUDS_DIR_TRACE_FILES = Arrays.asList(
            "traceLog_L",
            "traceLog_R"
    );

    @Override
    public void dump(Context context, File distDir, Printer printer) {
        File dir = new File(LOG_DIR_INTERNAL);
        for (String file : LOG_DIR_FILES) {
            // Each pass gives its own list's size as the last argument, for example 2 for every
            // name in LOG_DIR_FILES; the Buds passes give 999 and 4 instead.
            FileUtil.copyFileContain(dir, distDir, file, printer, LOG_DIR_FILES.size());
        }

        File gearLog = new File(GEAR_DIR_INTERNAL);
        if (FileUtil.checkFileAccessible(gearLog, printer)) {
            for (String file : GEARLOG_DIR_FILES) {
                FileUtil.copyFileContain(gearLog, distDir, file, printer, GEARLOG_DIR_FILES.size());
            }
        }

        File budsLog = new File(BUDS_DIR_INTERNAL);
        if (FileUtil.checkFileAccessible(budsLog, printer)) {
            File distLogDir = new File(distDir, BUDS_DIR);
            // mkdir creates only this one level, so it relies on distDir already existing, and its
            // boolean result is not checked.
            if (!distLogDir.exists()) {
                distLogDir.mkdir();
            }

            for (String file : BUDS_DIR_FILES) {
                // Only the Buds dump files get the extra argument TimeUnit.DAYS.toMillis(1), one
                // day in milliseconds, which is 86,400,000; the trace files below do not.
                FileUtil.copyFileContain(budsLog, distLogDir, file, printer, 999, TimeUnit.DAYS.toMillis(1));
            }

            for (String file : BUDS_DIR_TRACE_FILES) {
                FileUtil.copyFileContain(budsLog, distLogDir, file, printer, 4);
            }
        }
    }
}
