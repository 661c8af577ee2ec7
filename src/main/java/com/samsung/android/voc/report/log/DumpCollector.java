/*
 * Gathers device logs into a per-report directory and packs them into one zip. generateLogs writes
 * device and permission details to the caller's Printer, then lets each requested LogType dump
 * into its own subdirectory. The static ILogDumper lambdas map onto the generate* methods, which
 * copy files from fixed system paths or run logcat and bugreport shell commands into a given
 * directory. After dumping, the directory is zipped with a size cap and the archive is
 * test-unzipped, with a limited number of re-zips on failure. The internal CP dumper reads a
 * static field that the constructor sets, so it does nothing until a DumpCollector has been
 * created.
 */
package com.samsung.android.voc.report.log;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.PrintWriterPrinter;
import android.util.Printer;
import android.util.SparseArray;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.report.log.collector.CollecterUtil;
import com.samsung.android.voc.report.log.collector.FileUtil;
import com.samsung.android.voc.report.log.collector.ILogDumper;
import com.samsung.android.voc.report.log.printer.TagPrinter;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

public class DumpCollector {
    private static final String TAG = "DumpCollector";
    /**
     * Shared by all instances and by InternalCpCollector; each constructor call replaces it, so
     * the Context from the most recent construction is the one used.
     */
    private static InteralCpLog mInternalCPCollector;

    /**
     * The field is read when the dump runs, not when the lambda is created, so this picks up
     * whichever collector was built last and silently skips if none exists yet.
     */
    static ILogDumper InternalCpCollector = (desc, printer) -> {
        if (mInternalCPCollector != null) {
            mInternalCPCollector.doDump(desc, printer);
        }
    };

    /**
     * Each lambda adapts a generate* method to ILogDumper; the first argument is the destination
     * directory that receives the copied or written logs.
     */
    static ILogDumper fullDumper = (desc, printer) -> generateAllLog(desc, printer);
    static ILogDumper MainDumper = (desc, printer) -> generateMainLog(desc, printer);
    static ILogDumper RadioDumper = (desc, printer) -> generateRadioLog(desc, printer);
    static ILogDumper ANRDumper = (desc, printer) -> generateAnrLog(desc, printer);
    static ILogDumper MarsDumper = (desc, printer) -> generateMarsLog(desc, printer);
    static ILogDumper TombDumper = (desc, printer) -> generateTombLog(desc, printer);
    static ILogDumper PrevDumper = (desc, printer) -> generatePrevLog(desc, printer);
    static ILogDumper SecDumper = (desc, printer) -> generateSecLog(desc, printer);
    static ILogDumper KernelDumper = (desc, printer) -> generateKernelLog(desc, printer);
    static ILogDumper SystemDumper = (desc, printer) -> generateSysLog(desc, printer);
    static ILogDumper SecurityStatusDumper = (desc, printer) -> generateStatusDat(desc, printer);
    static ILogDumper SystemJavaDumper = (desc, printer) -> generateSysJavaLog(desc, printer);
    static ILogDumper SystemNativeDumper = (desc, printer) -> generateSysNativeLog(desc, printer);
    static ILogDumper SystemANRDumper = (desc, printer) -> generateSysAnrLog(desc, printer);

    /**
     * Runs a full bugreport, which is separate from fullDumper's sequence of individual sources.
     */
    static ILogDumper preDumper = (desc, printer) -> generateFullDump(desc, printer);

    public DumpCollector(Context context) {
        mInternalCPCollector = new InteralCpLog(context);
    }

    /**
     * Returns the zip built next to reportSaveDirectory, so that directory must have a parent. The
     * file is returned even when every unzip check below failed; progress and errors go to printer
     * rather than being thrown.
     */
    public File generateLogs(Context context,
                             List<LogType> logTypeList,
                             File reportSaveDirectory,
                             Printer printer,
                             String categoryTitle,
                             String appID) {

        if (!reportSaveDirectory.exists()) {
            reportSaveDirectory.mkdirs();
        }

        printer.println("Device Fingerprint : " + DeviceInfo.getFingerprintInfo());
        printer.println("Client Version : " + DeviceInfo.getClientVersionCode(context));
        printer.println("has external read storage permission : " + PermissionUtil.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE));
        printer.println("has external write storage permission : " + PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // Mode 760 gives the owner full access, the group read and write, and others nothing; the
        // outcome is reported through printer.
        FileUtil.doShellCmd("chmod 760 " + reportSaveDirectory.getAbsolutePath(), printer);
        // A null or empty appID falls back to a placeholder name, and only in that case is the
        // category title printed.
        if (appID != null && !"".equalsIgnoreCase(appID)) {
            printer.println("Dump Log App Name : " + appID);
        } else {
            printer.println("Dump Log App Name : YOUR_APP_ID");
            printer.println("Dump Log Category Name : " + categoryTitle);
        }
        printer.println("Dump SCareLog List");
        printer.println("{" + TextUtils.join(",", logTypeList) + "}");
        for (LogType logType : logTypeList) {
            printer.println("Dump : " + logType.toString());
            // Each type dumps into a subdirectory named after its enum constant, so a type named X
            // writes into reportSaveDirectory/X.
            File categoryDir = new File(reportSaveDirectory, logType.name());
            categoryDir.mkdirs();

            // Catching per type keeps one failing dumper from aborting the rest; its exception
            // text and stack trace go to printer instead.
            try {
                logType.doDump(context, categoryDir, new TagPrinter(printer, logType.name()));
            } catch (Exception e) {
                printer.println(e.toString());
                printer.println(Arrays.toString(e.getStackTrace()));
            }
        }

        // list() returns null when the path is not a readable directory. Since each type above
        // created a subdirectory, the directory is normally empty only when logTypeList is empty
        // or those mkdirs calls failed. The EMPTY_LOG file then records which types were
        // requested, so the archive still holds a file.
        if (reportSaveDirectory.list() == null || reportSaveDirectory.list().length == 0) {
            File contentFile = new File(reportSaveDirectory, "EMPTY_LOG");
            SCareLog.d(TAG, "Create EMPTY_LOG");
            printer.println("Create EMPTY_LOG");
            try (PrintWriter pw = new PrintWriter(contentFile)) {

                Printer pw1 = new PrintWriterPrinter(pw);
                for (LogType logType : logTypeList) {
                    pw1.println(logType.toString());
                }
            } catch (IOException e) {
                SCareLog.d(TAG, "while making EMPTY_LOG", e);
                printer.println("while making EMPTY_LOG" + e.toString());
            }
        }
        printer.println("Zipping files");
        // The zip is placed beside the report directory: for example /x/r123 produces
        // /x/dumpState_r123.zip.
        File reportZipFile = new File(reportSaveDirectory.getParent(), "dumpState_" + reportSaveDirectory.getName() + ".zip");

        // 90 MiB, that is 90 × 1024 × 1024 = 94,371,840 bytes, passed to zipMaximum as its limit.
        long maximumLimit = 90L * 1024 * 1024;
        FileUtil.zipMaximum(reportSaveDirectory, reportZipFile, maximumLimit, printer);

        // The first check tests the original zip. Each failure removes both outputs, re-zips and
        // increments count, and the loop exits once count reaches 5. That gives at most 5 checks
        // and 6 zips, the last of which is never checked.
        int count = 0;
        while (true) {
            // The test path is the parent path with "ZipTEST" appended directly, without a
            // separator.
            File zipFileForTest = new File(reportSaveDirectory.getParent() + "ZipTEST");
            // unzip for check.
            if (FileUtil.unzip(reportZipFile.getAbsolutePath(), zipFileForTest.getAbsolutePath(), printer)) {
                FileUtil.remove(zipFileForTest, printer);
                //It is possible to unzip reportZipFile so return reportZipFile
                break;
            }
            // remove reportZipFile and unzipped folder for test.
            FileUtil.remove(zipFileForTest, printer);
            FileUtil.remove(reportZipFile, printer);
            FileUtil.zipMaximum(reportSaveDirectory, reportZipFile, maximumLimit, printer);
            count++;
            if (count > 4) {
                break;
            }
        }

        return reportZipFile;
    }

    /**
     * Naming the output with the current epoch milliseconds keeps repeated dumps into the same
     * directory from overwriting each other.
     */
    static void generateFullDump(File reportSaveDir, Printer printer) {
        FileUtil.doShellCmd("bugreport > " + reportSaveDir.getAbsolutePath() + "/dumpState_" + System.currentTimeMillis() + ".log", printer);
    }

    private static final String[] SYS_LOG_LIST_M = {"/data/log/dumpstate_app_native.txt.gz", "/data/log/dumpstate_sys_error.txt.gz", "/data/log/dumpstate_sys_watchdog.txt.gz", "/data/log/RR.p"};
    private static final String[] SYS_LOG_LIST_N = {"/data/log/dumpstate_app_native.zip", "/data/log/dumpstate_sys_error.zip", "/data/log/dumpstate_sys_watchdog.zip", "/data/log/RR.p"};
    private static final int TYPE_ANR = 1;
    private static final int TYPE_ERROR = 2;
    private static final int TYPE_NATIVE = 3;
    /**
     * Lookup tables keyed by the TYPE_* constants; capacity 3 matches the three entries each one
     * receives in the static block.
     */
    private static final SparseArray<String> SYS_LOG_FILES_M = new SparseArray<>(3);
    private static final SparseArray<String> SYS_LOG_FILES_N = new SparseArray<>(3);

    static {
        SYS_LOG_FILES_M.put(TYPE_ANR, "/data/log/dumpstate_app_anr_sec.txt.gz");
        SYS_LOG_FILES_M.put(TYPE_ERROR, "/data/log/dumpstate_app_error_sec.txt.gz");
        SYS_LOG_FILES_M.put(TYPE_NATIVE, "/data/log/dumpstate_app_native_sec.txt.gz");
        SYS_LOG_FILES_N.put(TYPE_ANR, "/data/log/dumpstate_app_anr.zip");
        SYS_LOG_FILES_N.put(TYPE_ERROR, "/data/log/dumpstate_app_error.zip");
        SYS_LOG_FILES_N.put(TYPE_NATIVE, "/data/log/dumpstate_app_native.zip");
    }

    /**
     * Reads the N table at every SDK level; version appears only in the exception message. An
     * unmapped type throws RuntimeException instead of returning null.
     */
    private static File getSysLogFileName(final int type) {
        final int version = Build.VERSION.SDK_INT;
        String path = SYS_LOG_FILES_N.get(type);
        if (path == null) {
            throw new RuntimeException("mismatch version : " + version + " logType : " + type);
        }
        return new File(path);
    }

    /**
     * Copies the file under its own name only if checkFileAccessible passes; otherwise nothing is
     * copied. The native and ANR variants below follow the same pattern.
     */
    static void generateSysJavaLog(File reportSaveDir, Printer printer) {
        final File file = getSysLogFileName(TYPE_ERROR);
        if (FileUtil.checkFileAccessible(file, printer)) {
            FileUtil.copyFile(file, new File(reportSaveDir, file.getName()), printer);
        }
    }

    static void generateSysNativeLog(File reportSaveDir, Printer printer) {
        final File file = getSysLogFileName(TYPE_NATIVE);
        if (FileUtil.checkFileAccessible(file, printer)) {
            FileUtil.copyFile(file, new File(reportSaveDir, file.getName()), printer);
        }
    }

    static void generateSysAnrLog(File reportSaveDir, Printer printer) {
        final File file = getSysLogFileName(TYPE_ANR);
        if (FileUtil.checkFileAccessible(file, printer)) {
            FileUtil.copyFile(file, new File(reportSaveDir, file.getName()), printer);
        }
    }

    /**
     * Checks and copies each of the four SYS_LOG_LIST_N entries independently, so one missing file
     * does not skip the others.
     */
    static void generateSysLog(File reportSaveDir, Printer printer) {
        for (String logFile : SYS_LOG_LIST_N) {
            File file = new File(logFile);
            if (FileUtil.checkFileAccessible(file, printer)) {
                FileUtil.copyFile(file, new File(reportSaveDir, file.getName()), printer);
            }
        }
    }

    static void generateStatusDat(File reportSaveDirectory, Printer printer) {
        File logDir = new File("/data/log/Status.dat");
        if (FileUtil.checkFileAccessible(logDir, printer)) {
            FileUtil.copyFile(logDir, new File(reportSaveDirectory.getAbsolutePath() + "/Status.dat"), printer);
        }
    }

    /**
     * Scans /data/log in listFiles order, which the File API leaves unspecified. findKmsg counts
     * every name match, while numberOfDump counts only successful copies. The loop stops after the
     * fifth copy: seven accessible matches yield five copies. A null listing returns without any
     * message.
     */
    static void generateKernelLog(File reportSaveDirectory, Printer printer) {
        File dataLogDir = new File("/data/log");

        File[] files = dataLogDir.listFiles();
        if (files == null) {
            return;
        }
        int numberOfDump = 0;//apply upto 5 dumpstate_lastkmsg(s)
        int findKmsg = 0;//check
        for (File file : files) {
            if (file.getName().startsWith("dumpstate_lastkmsg")) {
                findKmsg++;
                if (FileUtil.checkFileAccessible(file, printer)) {
                    FileUtil.copyFile(file, new File(reportSaveDirectory.getAbsolutePath() + "/" + file.getName()), printer);
                    numberOfDump++;
                }
            }
            if (numberOfDump > 4) {
                break;
            }
        }
        // Printed only when no name matched at all; matches that failed the access check do not
        // trigger it.
        if (findKmsg == 0)
            printer.println("Not found file startWith dumpstate_lastkmsg ");
    }

    static void generateMainLog(File reportSaveDirectory, Printer printer) {
        // -d dumps the current main buffer and exits instead of streaming; -f writes the output to
        // a timestamped file in the directory.
        FileUtil.doShellCmd("logcat -b main -d -f " + reportSaveDirectory.getAbsolutePath() + "/main_log_" + System.currentTimeMillis() + ".log", printer);
    }

    static void generateRadioLog(File reportSaveDirectory, Printer printer) {
        // Same as the main log but for the radio buffer, with threadtime format adding date, time,
        // pid and tid to each line.
        FileUtil.doShellCmd("logcat -v threadtime -b radio -d -f " + reportSaveDirectory.getAbsolutePath() + "/radio_log_" + System.currentTimeMillis() + ".log", printer);
    }

    static void generateAnrLog(File reportSaveDirectory, Printer printer) {
        File anrFileDir = new File("/data/anr");
        File[] anrFileList;

        if (!anrFileDir.exists()) {
            printer.println("Not exist : " + anrFileDir.getAbsolutePath());
            return;
        }

        if (!anrFileDir.isDirectory()) {
            printer.println("Not directory : " + anrFileDir.getAbsolutePath());
            return;
        }

        // A null listing is treated as an empty one, so the Observable below still receives an
        // array.
        anrFileList = anrFileDir.listFiles();
        if (anrFileList == null) {
            anrFileList = new File[0];
        }
        if (anrFileList.length == 0) {
            printer.println("Empty file list");
        }

        File anrDestinationDir = new File(reportSaveDirectory.getAbsolutePath() + "/anr");
        if (!anrDestinationDir.exists()) {
            anrDestinationDir.mkdirs();
        }

        // Applies the CollecterUtil.prefixName("dumptrace") and sortGrouppedLastestModified(5)
        // transforms, then copies each emitted file into the anr subdirectory. blockingForEach
        // runs on the calling thread and returns only after every copy finishes.
        Observable.fromArray(anrFileList)
                .compose(CollecterUtil.prefixName("dumptrace"))
                .compose(CollecterUtil.sortGrouppedLastestModified(5))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(anrDestinationDir, printer));
    }

    static void generateMarsLog(File reportSaveDirectory, Printer printer) {
        File dataLogDir = new File("/data/data/com.samsung.android.voc/vocmarslog");
        if (FileUtil.checkFileAccessible(dataLogDir, printer)) {
            // Copies the whole directory into an xlog subdirectory; the trailing 0 is passed
            // through to copyDirectory.
            FileUtil.copyDirectory(dataLogDir, new File(reportSaveDirectory.getAbsolutePath() + "/xlog"), printer, 0);
        }
    }

    static void generateTombLog(File reportSaveDirectory, Printer printer) {
        File dataLogDir = new File("/data/tombstones/");
        if (FileUtil.checkFileAccessible(dataLogDir, printer)) {
            FileUtil.copyDirectory(dataLogDir, new File(reportSaveDirectory.getAbsolutePath() + "/tombstones"), printer, 0);
        }
    }

    static void generatePrevLog(File reportSaveDirectory, Printer printer) {
        final File prevLogDir = new File("/data/log/prev_dump.log");
        if (FileUtil.checkFileAccessible(prevLogDir, printer)) {
            FileUtil.copyFile(prevLogDir, new File(reportSaveDirectory.getAbsolutePath() + "/prev_dump.log"), printer);
        }
    }

    static void generateSecLog(File reportSaveDirectory, Printer printer) {
        File secDir = new File("/data/log/sec_log.log");
        if (FileUtil.checkFileAccessible(secDir, printer)) {
            FileUtil.copyFile(secDir, new File(reportSaveDirectory.getAbsolutePath() + "/sec_log.log"), printer);
        }
    }

    /**
     * Runs seven collectors in sequence into one shared directory. Each step prints its name
     * first, so the log shows which step was running if a later one misbehaves.
     */
    static void generateAllLog(File reportSaveDirectory, Printer printer) {
        printer.println("generateFullDump");

        printer.println("generateMainLog");
        generateMainLog(reportSaveDirectory, printer);

        printer.println("generateAnrLog");
        generateAnrLog(reportSaveDirectory, printer);

        printer.println("generateMarsLog");
        generateMarsLog(reportSaveDirectory, printer);

        printer.println("generateTombLog");
        generateTombLog(reportSaveDirectory, printer);

        printer.println("generateSecLog");
        generateSecLog(reportSaveDirectory, printer);

        printer.println("generateRadioLog");
        generateRadioLog(reportSaveDirectory, printer);

        printer.println("generatePrevLog");
        generatePrevLog(reportSaveDirectory, printer);
    }

    /**
     * Copies the two call-drop archives from the app's files directory into the dump directory.
     * Each source is removed after its copy, so a later dump finds only files created since then.
     */
    static class InteralCpLog implements ILogDumper {
        private Context mContext;

        InteralCpLog(Context context) {
            mContext = context;
        }

        @Override
        public void doDump(File dir, Printer printer) {
            File[] files = new File[]{new File(mContext.getFilesDir(), "calldrop.zip"), new File(mContext.getFilesDir(), "calldrop/calldrop_cp.zip")};
            File logFile;
            for (int i = 0; i < files.length; i++) {
                logFile = files[i];
                if (FileUtil.checkFileAccessible(logFile, printer)) {
                    FileUtil.copyFile(logFile, new File(dir, logFile.getName()), printer);
                    FileUtil.remove(logFile, printer);
                }
            }
        }
    }
}
