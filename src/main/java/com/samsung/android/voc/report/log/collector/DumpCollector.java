/*
 * Gathers device logs into a temporary directory and packs them into a zip. Static ILogDumper
 * instances each call one or more static dump methods that copy fixed system log locations into a
 * given directory; most sources are skipped unless FileUtil reports them accessible.
 * createDumpArchive prints device and permission details, runs each LogType's doDump into its own
 * subdirectory through a TagPrinter, writes an EMPTY_LOG placeholder if the directory is still
 * empty, then zips it beside itself and re-zips until the archive verifies. Most failures are
 * printed to the given Printer rather than thrown.
 */
package com.samsung.android.voc.report.log.collector;

import text.StringFormatter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.PrintWriterPrinter;
import android.util.Printer;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.permission.PermissionUtils;
import com.samsung.android.voc.report.log.desensitization.DesensitizationUtils;
import com.samsung.android.voc.report.log.printer.TagPrinter;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class DumpCollector {
    /**
     * Runs five dump methods in a fixed order and prints a marker line before each, so the printer
     * output shows which stage was reached if one of them throws.
     */
    public static final ILogDumper FULL_DUMPER = new ILogDumper() {
        @Override // com.samsung.android.voc.report.log.collector.ILogDumper
        public final void dump(File dumpDir, Printer logPrinter) {
            logPrinter.println("generateFullDump");
            logPrinter.println("generateAnrLog");
            DumpCollector.dumpAnrLogs(dumpDir, logPrinter);
            logPrinter.println("generateMarsLog");
            DumpCollector.dumpMarsLog(dumpDir, logPrinter);
            logPrinter.println("generateTombLog");
            DumpCollector.dumpTombstones(dumpDir, logPrinter);
            logPrinter.println("generateSecLog");
            DumpCollector.dumpSecLog(dumpDir, logPrinter);
            logPrinter.println("generatePrevLog");
            DumpCollector.dumpPrevLog(dumpDir, logPrinter);
        }
    };
    public static final ILogDumper ANR_DUMPER = new ILogDumper() {
        @Override // com.samsung.android.voc.report.log.collector.ILogDumper
        public final void dump(File dumpDir, Printer logPrinter) {
            DumpCollector.dumpAnrLogs(dumpDir, logPrinter);
        }
    };
    public static final ILogDumper TOMBSTONE_DUMPER = new ILogDumper() {
        @Override // com.samsung.android.voc.report.log.collector.ILogDumper
        public final void dump(File dumpDir, Printer logPrinter) {
            DumpCollector.dumpTombstones(dumpDir, logPrinter);
        }
    };
    public static final ILogDumper PREV_LOG_DUMPER = new ILogDumper() {
        @Override // com.samsung.android.voc.report.log.collector.ILogDumper
        public final void dump(File dumpDir, Printer logPrinter) {
            DumpCollector.dumpPrevLog(dumpDir, logPrinter);
        }
    };
    public static final ILogDumper BUGREPORT_DUMPER = new ILogDumper() {
        @Override // com.samsung.android.voc.report.log.collector.ILogDumper
        public final void dump(File dumpDir, Printer logPrinter) {
            // The shell command redirects bugreport output into the dump directory, using a file
            // name stamped with the current time in milliseconds so that separate runs produce
            // different files.
            String cmd = "bugreport > " + dumpDir.getAbsolutePath() + "/dumpState_" + System.currentTimeMillis() + ".log";
            FileUtil.runShell(cmd, logPrinter);
        }
    };
    private static final ILogDumper MARS_LOG_DUMPER = new ILogDumper() {
        @Override // com.samsung.android.voc.report.log.collector.ILogDumper
        public final void dump(@NonNull File dumpDir, @NonNull Printer logPrinter) {
            DumpCollector.dumpMarsLog(dumpDir, logPrinter);
        }
    };
    private static final ILogDumper ERROR_ZIP_LOG_DUMPER = new ILogDumper() {
        @Override // com.samsung.android.voc.report.log.collector.ILogDumper
        public final void dump(File dumpDir, Printer logPrinter) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Key 2 is filled with the error zip path in the static block; a null lookup throws,
            // with the SDK level in the message.
            String zipLogPath = DumpCollector.ZIP_LOG_PATHS.get(2);
            if (zipLogPath == null) {
                throw new RuntimeException(StringFormatter.format(sdkInt, "mismatch version : ", " logType : 2"));
            }
            File zipLog = new File(zipLogPath);
            if (FileUtil.isAccessible(zipLog, logPrinter)) {
                FileUtil.copyFile(zipLog, new File(dumpDir, zipLog.getName()), logPrinter);
            }
        }
    };
    /**
     * Static fields initialise in textual order, so this map is created after
     * ERROR_ZIP_LOG_DUMPER. That order is harmless because the dumper reads the map only inside
     * dump, after class initialisation has finished.
     */
    public static final SparseArray<String> ZIP_LOG_PATHS = new SparseArray<>(3);
    public static final LogDirFactory SHUTDOWN_PROFILE_LOG_DIR_FACTORY = new LogDirFactory(17);

    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemLogType {
    }

    static {
        SparseArray<String> secLogFileNames = new SparseArray<>(3);
        // Keys 1, 2 and 3 correspond, in order, to the ANR, app error and native entries here and
        // in ZIP_LOG_PATHS.
        secLogFileNames.put(1, "/data/log/dumpstate_app_anr_sec.txt.gz");
        secLogFileNames.put(2, "/data/log/dumpstate_app_error_sec.txt.gz");
        secLogFileNames.put(3, "/data/log/dumpstate_app_native_sec.txt.gz");
        ZIP_LOG_PATHS.put(1, "/data/log/dumpstate_app_anr.zip");
        ZIP_LOG_PATHS.put(2, "/data/log/dumpstate_app_error.zip");
        ZIP_LOG_PATHS.put(3, "/data/log/dumpstate_app_native.zip");
    }

    /**
     * Copies the files from /data/anr that pass AnrPredicate with "dumptrace" into destLogDir/anr.
     * A missing or non-directory source is only printed and nothing is copied.
     */
    public static void dumpAnrLogs(File destLogDir, Printer logPrinter) {
        File anrLogDirectory = new File("/data/anr");
        if (!anrLogDirectory.exists()) {
            logPrinter.println("Not exist : " + anrLogDirectory.getAbsolutePath());
        } else if (!anrLogDirectory.isDirectory()) {
            logPrinter.println("Not directory : " + anrLogDirectory.getAbsolutePath());
        } else {
            File[] files = anrLogDirectory.listFiles();
            // listFiles returns null on an I/O error; substituting an empty array lets the
            // pipeline below run and simply emit nothing.
            if (files == null) {
                files = new File[0];
            }
            // An empty listing is only printed; the destination directory is still created.
            if (files.length == 0) {
                logPrinter.println("Empty file list");
            }
            File destAnrLogDirectory = new File(destLogDir.getAbsolutePath() + "/anr");
            if (!destAnrLogDirectory.exists()) {
                // A mkdirs failure is only logged, and copying is still attempted.
                if (!destAnrLogDirectory.mkdirs()) {
                    SCareLog.e("DumpCollector", "Create destAnrLogDirectory fail");
                }
            }
            Observable<File> anrLogFiles = Observable.fromArray(files).compose(new CollecterUtil.AnrPredicate(new String[]{"dumptrace"})).compose(new CollecterUtil.CopyTransformer(new CollecterUtil.CopyMapper()));
            CollecterUtil.FileCopyConsumer fileCopyConsumer = new CollecterUtil.FileCopyConsumer();
            fileCopyConsumer.destDir = destAnrLogDirectory;
            fileCopyConsumer.printer = logPrinter;
            // blockingForEach delivers each emitted file to the consumer on the calling thread,
            // returns only after the stream completes, and rethrows any stream error.
            anrLogFiles.blockingForEach(fileCopyConsumer);
        }
    }

    /**
     * Returns the zip's File even if none of the verification attempts succeed.
     */
    public static File createDumpArchive(@NonNull Context context, List<LogType> logTypeList, File tempDir, Printer logPrinter, String appId, String featureId) {
        if (!tempDir.exists()) {
            if (!tempDir.mkdirs()) {
                SCareLog.e("DumpCollector", "Create saveDir fail");
            }
        }
        logPrinter.println("Device Fingerprint : " + DeviceInfo.getFingerprint());
        logPrinter.println("Client Version : " + DeviceInfo.getClientVersion(context));
        logPrinter.println("has external read storage permission : " + PermissionUtils.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE"));
        logPrinter.println("has external write storage permission : " + PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"));
        FileUtil.runShell("chmod 760 " + tempDir.getAbsolutePath(), logPrinter);
        // A null or empty featureId prints the placeholder app name plus appId as the category;
        // for example, featureId "X" prints only "Dump Log App Name : X".
        if (featureId == null || "".equalsIgnoreCase(featureId)) {
            logPrinter.println("Dump Log App Name : APP_ID_PLACEHOLDER");
            logPrinter.println("Dump Log Category Name : " + appId);
        } else {
            logPrinter.println("Dump Log App Name : " + featureId);
        }
        logPrinter.println("Dump SCareLog List");
        logPrinter.println("{" + TextUtils.join(",", logTypeList) + "}");
        for (LogType logType : logTypeList) {
            logPrinter.println("Dump : " + logType.toString());
            // Each log type writes into tempDir/<enum name>, so two entries of the same type share
            // one directory.
            String dirName = logType.name();
            File logDumpDir = new File(tempDir, dirName);
            // mkdirs also returns false when the directory already exists, which is why this is
            // only a debug message.
            if (!logDumpDir.mkdirs()) {
                SCareLog.debug("DumpCollector", "Fail to create directory");
            }
            // Exceptions from one log type are printed with their stack trace, and the loop moves
            // on to the next type.
            try {
                String tag = logType.name();
                TagPrinter tagPrinter = new TagPrinter();
                tagPrinter.printer = logPrinter;
                tagPrinter.tag = tag;
                logType.doDump(context, logDumpDir, tagPrinter);
            } catch (Exception e) {
                logPrinter.println(e.toString());
                logPrinter.println(Arrays.toString(e.getStackTrace()));
            }
        }
        // Empty subdirectories count as entries, so this case arises only when no subdirectory
        // exists, for example when logTypeList is empty; a null list is handled the same way.
        if (tempDir.list() == null || tempDir.list().length == 0) {
            File file = new File(tempDir, "EMPTY_LOG");
            SCareLog.debug("DumpCollector", "Create EMPTY_LOG");
            logPrinter.println("Create EMPTY_LOG");
            // The placeholder records the requested log types, one per line, in UTF-8;
            // try-with-resources closes the writer.
            try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
                PrintWriterPrinter writerPrinter = new PrintWriterPrinter(writer);
                for (LogType logType2 : logTypeList) {
                    writerPrinter.println(logType2.toString());
                }
            } catch (IOException e2) {
                SCareLog.error(e2, "DumpCollector", "while making EMPTY_LOG");
                logPrinter.println("while making EMPTY_LOG" + e2.toString());
            }
        }
        logPrinter.println("Zipping files");
        String zipPath = tempDir.getParent();
        // The zip is placed beside tempDir: a tempDir of /a/b/run1 gives /a/b/dumpState_run1.zip.
        File outputZip = new File(zipPath, "dumpState_" + tempDir.getName() + ".zip");
        FileUtil.zipDirectory(tempDir, outputZip, logPrinter);
        // Re-zip up to five times until the archive verifies
        for (int i = 0; i < 5; i++) {
            // The test path appends "ZipTEST" to the parent path without a separator, so for the
            // example parent /a/b it becomes /a/bZipTEST.
            File testZip = new File(tempDir.getParent() + "ZipTEST");
            if (FileUtil.verifyZip(outputZip.getAbsolutePath(), testZip.getAbsolutePath(), logPrinter)) {
                FileUtil.deleteFile(testZip, logPrinter);
                return outputZip;
            }
            FileUtil.deleteFile(testZip, logPrinter);
            // On a failed check, the test output and the zip are both deleted and the zip is
            // rebuilt. After five failures the sixth, unverified zip falls through to the final
            // return.
            FileUtil.deleteFile(outputZip, logPrinter);
            FileUtil.zipDirectory(tempDir, outputZip, logPrinter);
        }
        return outputZip;
    }

    public static void dumpMarsLog(File dir, Printer printer) {
        // A one-element array is used, and the directory is copied into dir/xlog only when it is
        // accessible.
        File[] src = {new File("/data/data/com.samsung.android.voc/vocmarslog")};
        for (File marsLog : src) {
            if (FileUtil.isAccessible(marsLog, printer)) {
                FileUtil.copyDirectory(marsLog, new File(dir.getAbsolutePath() + "/xlog"), printer);
            }
        }
    }

    public static void dumpTombstones(File dir, Printer printer) {
        File tombstonesDir = new File("/data/tombstones/");
        if (FileUtil.isAccessible(tombstonesDir, printer)) {
            FileUtil.copyDirectory(tombstonesDir, new File(dir.getAbsolutePath() + "/tombstones"), printer);
        }
    }

    public static void dumpSecLog(File dir, Printer printer) {
        File secLog = new File("/data/log/sec_log.log");
        if (FileUtil.isAccessible(secLog, printer)) {
            FileUtil.copyFile(secLog, new File(dir.getAbsolutePath() + "/sec_log.log"), printer);
        }
    }

    public static void dumpPrevLog(File dir, Printer printer) {
        File prevLog = new File("/data/log/prev_dump.log");
        if (FileUtil.isAccessible(prevLog, printer)) {
            // Unlike the other dumps, this file is passed through DesensitizationUtils, which
            // writes a copy with sensitive tags erased to dir/prev_dump.log instead of a raw copy.
            DesensitizationUtils.eraseSensitiveTagsInFile(prevLog.getAbsolutePath(), new File(dir.getAbsolutePath() + "/prev_dump.log").getAbsolutePath());
        }
    }

    /**
     * Copies every accessible file in /data/log whose name starts with one of the two profile
     * prefixes into the dump directory, keeping the original name.
     */
    public static class ShutDownDumper implements ILogDumper {
        public static final String[] SHUTDOWN_PROFILE_NAMES = {"latest_shutdown_profile", "shutdown_profile"};

        @Override // com.samsung.android.voc.report.log.collector.ILogDumper
        public final void dump(File dumpDir, Printer logPrinter) {
            // listFiles returns null if /data/log can't be listed, and in that case nothing is
            // copied.
            File[] existingFileName = new File("/data/log").listFiles();
            if (existingFileName != null) {
                for (int i = 0; i < 2; i++) {
                    String logFileName = SHUTDOWN_PROFILE_NAMES[i];
                    int length = existingFileName.length;
                    for (int j = 0; j < length; j++) {
                        File existing = existingFileName[j];
                        // Neither prefix is a prefix of the other's match:
                        // "latest_shutdown_profile_1" does not start with "shutdown_profile". So
                        // no file is copied twice.
                        if (existing.getName().startsWith(logFileName) && FileUtil.isAccessible(existing, logPrinter)) {
                            File dstFile = new File(dumpDir, existing.getName());
                            FileUtil.copyFile(existing, dstFile, logPrinter);
                        }
                    }
                }
            }
        }
    }
}
