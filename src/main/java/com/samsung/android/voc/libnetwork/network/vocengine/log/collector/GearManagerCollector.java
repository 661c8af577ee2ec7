/*
 * Copies device-manager dump files from /data/log and from its GearLog and Buds subfolders into
 * the output directory. dump always copies the two dumpState files from /data/log. Only when
 * GEAR_DIR_INTERNAL is accessible does it go on to the GearLog list, the fixed Buds files and the
 * four newest files per trace prefix. copyContainFiles finds files by substring through
 * getContainFiles, while copyLatestFiles uses the shared grouping and sorting pipeline. Both send
 * anything read from BUDS_DIR_INTERNAL into a Buds subfolder of the output.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.content.Context;
import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Extends LogCollector, so LogType.doDump calls dump with a Context rather than doDump.
 */
public class GearManagerCollector extends DumpCollector.LogCollector {
    private static final File GEAR_DIR_INTERNAL = new File("/data/log/GearLog");
    private static final File LOG_DIR_INTERNAL = new File("/data/log");
    private static final File BUDS_DIR_INTERNAL = new File("/data/log/GearLog/Buds");

    private static final List<String> LOG_DIR_FILES = Arrays.asList(
                                                    "dumpState-SAP.log",
                                                    "dumpState-SASP.log"
    );

    /**
     * Entries are matched as substrings of file names, not as exact names. A file whose name
     * contains several entries is copied once for each of them.
     */
    private static final List<String> GEARLOG_DIR_FILES = Arrays.asList(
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
                                                    "dumpstate_GEAR"
    );

    private static final List<String> BUDS_DIR_FILES = Arrays.asList(
                                                "dumpState_01.log",
                                                "dumpState_02.log"
    );

    /**
     * copyLatestFiles groups by these substrings, and each group keeps its own newest files.
     */
    private static final List<String> BUDS_DIR_LATEST_FILES = Arrays.asList(
                                                "traceLog_L",
                                                "traceLog_R"
    );

    /**
     * Returns an array as long as the whole listing, with matches packed at the front and nulls
     * after them. Example: five files of which two contain name give [m1, m2, null, null, null].
     * With no match, the all-null array is still returned after logging. null is returned only for
     * an unlistable or empty folder, so callers must skip both a null array and null entries.
     */
    private File[] getContainFiles(String name, File dir, Printer log) {
        if(!dir.exists() && !dir.isDirectory()){
            log.println("Can`t copy : " + dir.getPath());
            return null;
        }
        File files[] = dir.listFiles();
        if(files == null || files.length == 0){
            log.println("Empty directory");
            return null;
        }

        File filterdFiles[] = new File[files.length];
        int matchCount = 0;
        for(File f : files){
            if(f.getName().contains(name)){
               filterdFiles[matchCount] = f;
                matchCount++;
            }
        }

        if(matchCount == 0){
            log.println(name + " file is not exist");
        }
        return filterdFiles;
    }

    /**
     * The Context is not used. The Buds files depend on the GearLog accessibility check, so they
     * are skipped whenever GearLog itself fails that check.
     */
    @Override
    public void dump(Context context, File output, Printer log) {
        copyContainFiles(LOG_DIR_FILES, LOG_DIR_INTERNAL, output, log);

        if(FileUtil.checkFileAccessible(GEAR_DIR_INTERNAL, log)){
            copyContainFiles(GEARLOG_DIR_FILES, GEAR_DIR_INTERNAL, output, log);
            copyContainFiles(BUDS_DIR_FILES, BUDS_DIR_INTERNAL, output, log);
            copyLatestFiles(BUDS_DIR_LATEST_FILES, BUDS_DIR_INTERNAL, 4, output, log);
        }
    }

    /**
     * Reassigning output changes only the local target, so each call from dump starts again from
     * the caller's directory. The source folder is listed again for every target entry.
     */
    private void copyContainFiles(List<String> targetList, File src, File output, Printer log) {
        if(!src.exists() && !src.isDirectory()){
            log.println("Can`t copy : " + src.getPath());
            return;
        }

        // Files from BUDS_DIR_INTERNAL go to output/Buds so they stay apart from the GearLog
        // copies. The subfolder is created when it is missing.
        if(src.equals(BUDS_DIR_INTERNAL)) {
            output = new File(output, "Buds");

            if(!output.exists())
                output.mkdir();
        }

        for(String target : targetList){
            File[] files;
            log.println("Find : " + target);

            files = getContainFiles(target, src, log);
            if(files == null) continue;
            for(File f : files){
                if(f != null) FileUtil.copyFile(f, new File(output, f.getName()), log);
            }
        }
    }

    /**
     * Keeps the num newest files per substring. Example: with num 4, files traceLog_L1 to
     * traceLog_L6 and traceLog_R1 to traceLog_R2 give the four newest L files plus both R files,
     * all copied to output/Buds.
     */
    private void copyLatestFiles(List<String> target, File src, int num,  File output, Printer log){
        if (!src.exists()) {
            log.println("Not exists : " + src.getAbsolutePath());
            return;
        }

        if(src.equals(BUDS_DIR_INTERNAL)) {
            output = new File(output, "Buds");
            if(!output.exists())
                output.mkdir();
        } else {
            output = src;
        }
        File[] list = src.listFiles();
        // A null listing becomes an empty array, so the pipeline below runs and copies nothing.
        if (list == null) list = new File[0];
        if (list.length == 0) {
            log.println("Empty file list");
        }

        Observable.fromArray(list)
            .compose(CollecterUtil.containName(target))
            .compose(CollecterUtil.sortGrouppedLastestModified(num))
            .blockingForEach(new CollecterUtil.FileCopyConsumer(output, log));
    }
}
