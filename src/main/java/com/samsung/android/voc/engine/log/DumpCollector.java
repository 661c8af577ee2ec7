/*
 * Collects device logs into one folder per requested log type and packs the result into a zip
 * file. generateLogs drives the run: it prepares the target directory, gives each type its own
 * subdirectory and calls that type's doDump with a tagged printer. The static ILogDumper instances
 * and helper classes are the individual collectors, and most of them copy a fixed system file or
 * directory or run a logcat or bugreport shell command. The two context-bound collectors are kept
 * in static fields that the constructor fills, so CPCollector and InternalCpCollector produce
 * nothing until a DumpCollector has been constructed.
 */
package com.samsung.android.voc.engine.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.PrintWriterPrinter;
import android.util.Printer;
import android.util.SparseArray;

import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.log.collector.BTCollector;
import com.samsung.android.voc.engine.log.printer.TagPrinter;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

public class DumpCollector {
    private static final String _TAG = DumpCollector.class.getSimpleName();
    /**
     * Static but assigned by the constructor, so each new DumpCollector replaces the collector
     * that CPCollector delegates to.
     */
    private static ModemCollector mCpCollector = null;
    /**
     * Set the same way as mCpCollector and read by InternalCpCollector; null until the first
     * constructor call.
     */
    private static InteralCpLog mInternalCPCollector = null;

    /**
     * Common contract for every collector: write output files under desc and report progress and
     * failures through printer.
     */
    public interface ILogDumper {
        void doDump(@NonNull File desc, @NonNull Printer printer);
    }

    public DumpCollector(Context context) {
        mCpCollector = new ModemCollector(context);
        mInternalCPCollector = new InteralCpLog(context);
    }

    @SneakyThrows
    public File generateLogs(@NonNull Context context, List<LogType> logTypeList, File savedDir, Printer printer) {
        if (!savedDir.exists())
            savedDir.mkdirs();
        printer.println("Device Fingerprint : " + DeviceInfo.getFingerprintInfo());
        printer.println("Client Version : " + DeviceInfo.getClientVersionCode(context));

        // Sets mode 760 on the output directory through a shell command before anything is written
        // into it.
        FileUtil.doShellCmd("chmod 760 " + savedDir.getAbsolutePath(), printer);
        // When both BT_O and BT are requested only BT_O is kept; the removal changes the caller's
        // list, so in that case the list must be mutable.
        if (logTypeList != null && logTypeList.contains(LogType.BT_O) && logTypeList.contains(LogType.BT)) {
            printer.println("List contains BT and BT_O, removes BT");
            logTypeList.remove(LogType.BT);
        }

        // A null list is treated like an empty one, so the loop is skipped and the EMPTY_LOG step
        // below runs.
        if (logTypeList == null)
            logTypeList = Collections.emptyList();
        printer.println("Dump Log List");
        printer.println("{" + TextUtils.join(",", logTypeList) + "}");
        for (LogType type : logTypeList) {
            printer.println("Dump : " + type.toString());
            // Every type writes into its own subdirectory named after the enum constant, which
            // keeps same-named files from different collectors apart in the zip.
            File desc = new File(savedDir, type.name());
            desc.mkdirs();
            type.doDump(desc, new TagPrinter(printer, type.name()));
        }

        // Each requested type has already created a subdirectory, so this branch is normally
        // reached only when no types were requested or the directories could not be made; the
        // marker file keeps the zip from being empty.
        if (savedDir.list() == null || savedDir.list().length == 0) {
            File emptyFile = new File(savedDir, "EMPTY_LOG");
            Log.d(_TAG, "Create EMPTY_LOG");
            printer.println("Create EMPTY_LOG");
            try (PrintWriter writer = new PrintWriter(emptyFile)) {
                PrintWriterPrinter writerPrinter = new PrintWriterPrinter(writer);
                // The marker file lists the requested types, one per line, so an empty archive
                // still shows what was asked for.
                for (LogType type : logTypeList)
                    writerPrinter.println(type.toString());
            } catch (IOException ioe) {
                Log.d(_TAG, "while making EMPTY_LOG", ioe);
                printer.println("while making EMPTY_LOG" + ioe.toString());
            }
        }

        printer.println("Zipping files");
        File dumpZip = new File(savedDir.getParent(), "dumpState_" + savedDir.getName() + ".zip");
        FileUtil.zip(savedDir, dumpZip, printer);
        return dumpZip;
    }

    /**
     * Printer that writes to logcat at DEBUG level under this class's tag.
     */
    static final LogPrinter LOG_PRINTER = new LogPrinter(Log.DEBUG, _TAG);

    /**
     * Delegates to the ModemCollector made by the constructor and silently does nothing while none
     * exists.
     */
    static ILogDumper CPCollector = new ILogDumper() {

        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            if (mCpCollector != null) {
                mCpCollector.doDump(desc, printer);
            }
        }
    };

    /**
     * Same null-guarded delegation as CPCollector, for the InteralCpLog instance.
     */
    static ILogDumper InternalCpCollector = new ILogDumper() {
        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            if (mInternalCPCollector != null) {
                mInternalCPCollector.doDump(desc, printer);
            }
        }
    };

    static ILogDumper fullDumper = new ILogDumper() {
        @Override
        public void doDump(File desc, Printer printer) {
            generateAllLog(desc, printer);
        }
    };

    static ILogDumper MainDumper = new ILogDumper() {
        @Override
        public void doDump(File desc, Printer printer) {
            generateMainLog(desc, printer);
        }
    };

    static ILogDumper RadioDumper = new ILogDumper() {
        @Override
        public void doDump(File desc, Printer printer) {
            generateRadioLog(desc, printer);
        }
    };

    static ILogDumper ANRDumper = new ILogDumper() {
        @Override
        public void doDump(File desc, Printer printer) {
            generateAnrLog(desc, printer);
        }
    };

    static ILogDumper TombDumper = new ILogDumper() {
        @Override
        public void doDump(File desc, Printer printer) {
            generateTombLog(desc, printer);
        }
    };

    static ILogDumper PrevDumper = new ILogDumper() {
        @Override
        public void doDump(File desc, Printer printer) {
            generatePrevLog(desc, printer);
        }
    };

    static ILogDumper SecDumper = new ILogDumper() {
        @Override
        public void doDump(File desc, Printer printer) {
            generateSecLog(desc, printer);
        }
    };

    static ILogDumper KernelDumper = new ILogDumper() {
        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            generateKernelLog(desc, printer);
        }
    };

    static ILogDumper SystemDumper = new ILogDumper() {
        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            generateSysLog(desc, printer);
        }
    };

    static ILogDumper SecurityStatusDumper = new ILogDumper() {
        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            generateStatusDat(desc, printer);
        }
    };

    static ILogDumper SystemJavaDumper = new ILogDumper() {
        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            generateSysJavaLog(desc, printer);
        }
    };

    static ILogDumper SystemNativeDumper = new ILogDumper() {
        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            generateSysNativeLog(desc, printer);
        }
    };

    static ILogDumper SystemANRDumper = new ILogDumper() {
        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            generateSysAnrLog(desc, printer);
        }
    };

    static ILogDumper DropboxDumper = new ILogDumper() {
        @Override
        public void doDump(@NonNull File desc, @NonNull Printer printer) {
            // do nothing
        }
    };

    static ILogDumper preDumper = new ILogDumper() {

        @Override
        public void doDump(File desc, Printer printer) {
            generateFullDump(desc, printer);
        }
    };

    static GearManagerDumper GearManagerDumper = new GearManagerDumper();

    /**
     * Copies the external-storage log folders in GEAR_DIR, SAP_DIR and SASP_DIR; the directory
     * paths are resolved once, when the class is initialised.
     */
    static class GearManagerDumper implements ILogDumper {
        private static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
        private static final File GEAR_DIR = new File(TextUtils.join(File.separator,
                new String[]{EXTERNAL_STORAGE_PATH, "log", "GearLog"}));
        private static final File SAP_DIR = new File(TextUtils.join(File.separator,
                new String[]{EXTERNAL_STORAGE_PATH, "Android", "SAPLog"}));
        private static final File SASP_DIR = new File(TextUtils.join(File.separator,
                new String[]{EXTERNAL_STORAGE_PATH, "Android", "SASPLog"}));

        static final String GEAR_MANAGER_LOG = EXTERNAL_STORAGE_PATH + "/log/GearLog/SM_Log/gear_dump.tar.gz";
        static final String GEAR_MANAGER_LOG2 = EXTERNAL_STORAGE_PATH + "/log/GearLog/SM_Log/gear_dump.zip";

        /**
         * The two dumpSAP calls use different name prefixes, so each source folder ends up in its
         * own subdirectory of desc.
         */
        @Override
        public void doDump(File desc, Printer printer) {
            dumpGear(desc, printer);
            dumpSAP(desc, SAP_DIR, "dumpState-SAP", printer);
            dumpSAP(desc, SASP_DIR, "dumpState-SASP", printer);
        }

        /**
         * listFiles returns null when GEAR_DIR is missing or cannot be read, and the copy is
         * skipped in that case.
         */
        void dumpGear(@NonNull File desc, Printer printer) {
            File gearDesc = new File(desc, "GearLog");
            gearDesc.mkdir();
            DebugAssert.True(gearDesc.isDirectory());
            if (GEAR_DIR.listFiles() != null) {
                FileUtil.copyDirectory(GEAR_DIR, gearDesc, printer, 0);
            }
        }

        /**
         * Copies only the top-level files of sapDir whose names start with sapPrefix into
         * desc/sapPrefix; subfolders are not searched.
         */
        static void dumpSAP(@NonNull File desc, File sapDir, String sapPrefix, Printer printer) {
            File sapDesc = new File(desc, sapPrefix);
            if (sapDesc.exists() || !sapDesc.isDirectory()) {
                // delete removes a file or an empty directory at the target path; on a non-empty
                // directory it fails and the files below are copied into the existing directory.
                sapDesc.delete();
            }
            sapDesc.mkdir();
            if (sapDir != null && sapDir.listFiles() != null) {
                for (File file : sapDir.listFiles()) {
                    if (file != null && file.exists() && file.getName().startsWith(sapPrefix)) {
                        FileUtil.copyFile(file, new File(sapDesc, file.getName()), printer);
                    }
                }
            }
        }
    }

    /**
     * Collects the two call-drop archives stored in the app's private files directory.
     */
    static class InteralCpLog implements ILogDumper {
        private Context mContext;

        InteralCpLog(Context context) {
            mContext = context;
        }

        @Override
        public void doDump(File desc, Printer printer) {
            // The second path sits in a subdirectory but is copied as desc/calldrop_cp.zip, since
            // only getName is used for the destination.
            File[] files = new File[] { new File(mContext.getFilesDir(), "calldrop.zip"),
                    new File(mContext.getFilesDir(), "calldrop/calldrop_cp.zip") };
            for (File file : files) {
                if (FileUtil.checkFileAccessible(file, printer)) {
                    FileUtil.copyFile(file, new File(desc, file.getName()), printer);
                    // The source is removed after copying, so each archive is collected at most
                    // once and a later run will not find it.
                    FileUtil.remove(file, printer);
                }
            }
        }
    }

    /**
     * Copies one fixed zip from a path relative to the external storage root.
     */
    static class SamsungPayGearLogCollector implements ILogDumper {

        static String logPath = "/Android/data/com.samsung.android.samsungpay.gear/files/SquareEx/pay_log.zip";

        @Override
        public void doDump(File desc, Printer printer) {
            File extDir = Environment.getExternalStorageDirectory();
            if (extDir == null) {
                printer.println("External dir is null");
            } else {
                File logFile = new File(extDir, logPath);
                // A missing file is only reported; the copy is still attempted and its outcome is
                // left to FileUtil.copyFile.
                if (!logFile.exists()) {
                    printer.println("Not exist : " + logFile.getAbsolutePath());
                }
                FileUtil.copyFile(logFile, new File(desc, logFile.getName()), printer);
            }
        }
    }

    /**
     * Copies /data/log/recovery.log when FileUtil reports it accessible.
     */
    static class RecoveryDumper implements ILogDumper {

        @Override
        public void doDump(File desc, Printer printer) {
            File srcFile = new File("/data/log/recovery.log");
            if (FileUtil.checkFileAccessible(srcFile, printer)) {
                FileUtil.copyFile(srcFile, new File(desc, srcFile.getName()), printer);
            }
        }
    }

    /**
     * The timestamp in the file name keeps repeated runs into the same directory from overwriting
     * each other.
     */
    static void generateFullDump(File dumpDir, Printer printer) {
        FileUtil.doShellCmd("bugreport > " + dumpDir.getAbsolutePath() + "/dumpState_" + System.currentTimeMillis() + ".log", printer);
    }

    /**
     * Fixed system log files used on SDK level M and below; generateSysLog copies whichever
     * entries are accessible.
     */
    static final String[] SYS_LOG_LIST_M = {
            "/data/log/dumpstate_app_native.txt.gz",
            "/data/log/dumpstate_sys_error.txt.gz",
            "/data/log/dumpstate_sys_watchdog.txt.gz",
            "/data/log/RR.p"
    };

    /**
     * Zip-based counterparts of SYS_LOG_LIST_M, used on SDK levels above M.
     */
    static final String[] SYS_LOG_LIST_N = {
            "/data/log/dumpstate_app_native.zip",
            "/data/log/dumpstate_sys_error.zip",
            "/data/log/dumpstate_sys_watchdog.zip",
            "/data/log/RR.p"
    };

    /**
     * Keys 1, 2 and 3 select the ANR, error and native files that getSysLogFileName looks up for M
     * and below.
     */
    private static final SparseArray<String> SYS_LOG_FILES_M = new SparseArray<>(3);

    static {
        SYS_LOG_FILES_M.put(1, "/data/log/dumpstate_app_anr_sec.txt.gz");
        SYS_LOG_FILES_M.put(2, "/data/log/dumpstate_app_error_sec.txt.gz");
        SYS_LOG_FILES_M.put(3, "/data/log/dumpstate_app_native_sec.txt.gz");
    }

    /**
     * Same keys as SYS_LOG_FILES_M, holding the file paths used above SDK level M.
     */
    private static final SparseArray<String> SYS_LOG_FILES_N = new SparseArray<>(3);

    static {
        SYS_LOG_FILES_N.put(1, "/data/log/dumpstate_app_anr.zip");
        SYS_LOG_FILES_N.put(2, "/data/log/dumpstate_app_error.zip");
        SYS_LOG_FILES_N.put(3, "/data/log/dumpstate_app_native.zip");
    }

    /**
     * Picks the table by SDK level and looks the key up in it; on a device above M, type 2 gives
     * /data/log/dumpstate_app_error.zip. Any key other than 1 to 3 throws a RuntimeException.
     */
    @NonNull
    private static File getSysLogFileName(int type) {
        String ret;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ret = SYS_LOG_FILES_M.get(type);
        } else {
            ret = SYS_LOG_FILES_N.get(type);
        }
        if (ret == null) {
            throw new RuntimeException("mismatch version : " + Build.VERSION.SDK_INT + " logType : " + type);
        }
        return new File(ret);
    }

    /**
     * Key 2 is the error entry in both tables.
     */
    static void generateSysJavaLog(@NonNull File dumpDir, Printer printer) {
        File src = getSysLogFileName(2);
        if (FileUtil.checkFileAccessible(src, printer)) {
            File dest = new File(dumpDir, src.getName());
            FileUtil.copyFile(src, dest, printer);
        }
    }

    /**
     * Key 3 is the native entry in both tables.
     */
    static void generateSysNativeLog(@NonNull File dumpDir, Printer printer) {
        File src = getSysLogFileName(3);
        if (FileUtil.checkFileAccessible(src, printer)) {
            File dest = new File(dumpDir, src.getName());
            FileUtil.copyFile(src, dest, printer);
        }
    }

    /**
     * Key 1 is the ANR entry in both tables.
     */
    static void generateSysAnrLog(@NonNull File dumpDir, Printer printer) {
        File src = getSysLogFileName(1);
        if (FileUtil.checkFileAccessible(src, printer)) {
            File dest = new File(dumpDir, src.getName());
            FileUtil.copyFile(src, dest, printer);
        }
    }

    /**
     * Files that are not accessible are skipped one at a time, so a partial set is still copied.
     */
    static void generateSysLog(@NonNull File dumpDir, Printer printer) {
        String[] logFileNames;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            logFileNames = SYS_LOG_LIST_N;
        else
            logFileNames = SYS_LOG_LIST_M;
        for (String fileName : logFileNames) {
            File file = new File(fileName);
            if (FileUtil.checkFileAccessible(file, printer)) {
                FileUtil.copyFile(file, new File(dumpDir, file.getName()), printer);
            }
        }
    }

    static void generateStatusDat(@NonNull File dumpDir, Printer printer) {
        File statusDat = new File("/data/log/Status.dat");
        if (FileUtil.checkFileAccessible(statusDat, printer)) {
            // Builds the same path as new File(dumpDir, "Status.dat") by string concatenation.
            File outFile = new File(dumpDir.getAbsolutePath() + "/Status.dat");
            FileUtil.copyFile(statusDat, outFile, printer);
        }
    }

    /**
     * Copies the accessible files in /data/log whose names start with dumpstate_lastkmsg.
     */
    static void generateKernelLog(@NonNull File dumpDir, Printer printer) {
        File directory = new File("/data/log");
        int count = 0;
        File[] files = directory.listFiles();
        if (files == null)
            return;

        for (File file : files) {
            if (file.getName().startsWith("dumpstate_lastkmsg")) {
                if (FileUtil.checkFileAccessible(file, printer)) {
                    File outFile = new File(dumpDir.getAbsolutePath() + "/" + file.getName());
                    FileUtil.copyFile(file, outFile, printer);
                    count++;
                }
            }
            // The count is checked after every entry, so at most five files are copied: the fifth
            // copy makes count 5 and the loop stops. Which five is decided by listFiles order,
            // which is not sorted.
            if (count > 4) {
                break;
            }
        }
    }

    /**
     * Always uses the Before_O variant of BTCollector, whatever the SDK level.
     */
    static void generateBTLog(@NonNull File dumpDir, Printer printer) {
        ILogDumper btCollector = new BTCollector.Before_O();
        btCollector.doDump(dumpDir, printer);
    }

    /**
     * logcat -d writes the current main buffer and exits instead of streaming, and -f sends it to
     * a timestamped file in dumpDir.
     */
    static void generateMainLog(@NonNull File dumpDir, Printer printer) {
        FileUtil.doShellCmd("logcat -b main -d -f " + dumpDir.getAbsolutePath() + "/main_log_" + System.currentTimeMillis() + ".log", printer);
    }

    /**
     * Same as generateMainLog but for the radio buffer, with threadtime format adding the date,
     * time and thread ids to each line.
     */
    static void generateRadioLog(@NonNull File dumpDir, Printer printer) {
        FileUtil.doShellCmd("logcat -v threadtime -b radio -d -f " + dumpDir.getAbsolutePath() + "/radio_log_" + System.currentTimeMillis() + ".log", printer);
    }

    /**
     * Copies the whole /data/anr directory into dumpDir/anr when FileUtil reports it accessible.
     */
    static void generateAnrLog(@NonNull File dumpDir, Printer printer) {
        File dataAnrLogDirectory = new File("/data/anr");
        if (FileUtil.checkFileAccessible(dataAnrLogDirectory, printer)) {
            File destAnrLogDirectory = new File(dumpDir.getAbsolutePath() + "/anr");
            FileUtil.copyDirectory(dataAnrLogDirectory, destAnrLogDirectory, printer, 0);
        }
    }

    /**
     * Copies /data/tombstones into dumpDir/tombstones under the same accessibility check.
     */
    static void generateTombLog(@NonNull File dumpDir, Printer printer) {
        File dataCrashLogDirectory = new File("/data/tombstones/");
        if (FileUtil.checkFileAccessible(dataCrashLogDirectory, printer)) {
            File sdcardCrashLogDirectory = new File(dumpDir.getAbsolutePath() + "/tombstones");
            FileUtil.copyDirectory(dataCrashLogDirectory, sdcardCrashLogDirectory, printer, 0);
        }
    }

    /**
     * Copies /data/log/prev_dump.log unchanged when it is accessible.
     */
    static void generatePrevLog(@NonNull File dumpDir, Printer printer) {
        File prevDumpLog = new File("/data/log/prev_dump.log");
        if (FileUtil.checkFileAccessible(prevDumpLog, printer)) {
            File outFile = new File(dumpDir.getAbsolutePath() + "/prev_dump.log");
            FileUtil.copyFile(prevDumpLog, outFile, printer);
        }
    }

    /**
     * Copies /data/log/sec_log.log unchanged when it is accessible.
     */
    static void generateSecLog(@NonNull File dumpDir, Printer printer) {
        File secLog = new File("/data/log/sec_log.log");
        if (FileUtil.checkFileAccessible(secLog, printer)) {
            File outFile = new File(dumpDir.getAbsolutePath() + "/sec_log.log");
            FileUtil.copyFile(secLog, outFile, printer);
        }
    }

    /**
     * Runs the BT, main, ANR, tombstone, sec, radio and previous-dump collectors one after another
     * into the same directory, printing a step name before each. No step's result is checked, so a
     * failing step does not stop the ones after it.
     */
    static void generateAllLog(@NonNull File dumpDir, Printer printer) {
        printer.println("generateFullDump");
        printer.println("generateBTLog");
        generateBTLog(dumpDir, printer);
        printer.println("generateMainLog");
        generateMainLog(dumpDir, printer);
        printer.println("generateAnrLog");
        generateAnrLog(dumpDir, printer);
        printer.println("generateTombLog");
        generateTombLog(dumpDir, printer);
        printer.println("generateSecLog");
        generateSecLog(dumpDir, printer);
        printer.println("generateRadioLog");
        generateRadioLog(dumpDir, printer);
        printer.println("generatePrevLog");
        generatePrevLog(dumpDir, printer);
    }


    static class DebugAssert {
        static void True(boolean condition) {
        }
    }
}
