/*
 * Gathers device diagnostic logs into one folder per requested log type and packs them into a
 * single zip. generateLogs writes device and permission facts to the printer, runs each LogType's
 * dump into its own subdirectory, and writes an EMPTY_LOG marker when nothing was produced. It
 * then zips the folder and test-unzips the archive. The static ILogDumper fields wrap the generate
 * helpers, which run logcat or bugreport shell commands or copy files from fixed system paths, and
 * pick system log file names by Android version. The call-drop collector sits in a static field
 * set by the constructor, so InternalCpCollector does nothing until a DumpCollector has been
 * created.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.PrintWriterPrinter;
import android.util.Printer;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.log.collector.CollecterUtil;
import com.samsung.android.voc.libnetwork.network.vocengine.log.printer.TagPrinter;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

public class DumpCollector {
    private static final String _TAG = DumpCollector.class.getSimpleName();
    /**
     * Shared by all instances and replaced on each construction, so the most recently passed
     * Context is the one used.
     */
    private static InteralCpLog mInternalCPCollector = null;

    public interface ILogDumper {
        void doDump(File dir, Printer printer);
    }

    /**
     * Base for collectors that need a Context: subclasses implement dump, and the inherited doDump
     * is final and empty, so the file-only entry point does nothing for them.
     */
    public abstract static class LogCollector implements ILogDumper {
        public abstract void dump(Context context, File dir, Printer printer);

        @Override
        @Deprecated
        public final void doDump(File dir, Printer printer) { }
    }

    public DumpCollector(Context context) {
        mInternalCPCollector = new InteralCpLog(context);
    }

    /**
     * Collects the call-drop archives from the app's own files directory rather than from system
     * paths.
     */
    static class InteralCpLog implements ILogDumper {
        private Context mContext;
        InteralCpLog(Context context) {
            mContext = context;
        }

        @Override
        public void doDump(File dir, Printer printer) {
            File[] collect = {
                    new File(mContext.getFilesDir(), "calldrop.zip"),
                    new File(mContext.getFilesDir(), "calldrop/calldrop_cp.zip")
            };

            // Each archive that can be accessed is copied into dir under its own file name and
            // then deleted, so a later run will not find the same archive again.
            for (File file : collect) {
                if (FileUtil.checkFileAccessible(file, printer)) {
                    FileUtil.copyFile(file, new File(dir, file.getName()), printer);
                    FileUtil.remove(file, printer);
                }
            }
        }
    }
    static ILogDumper InternalCpCollector = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            // Guards against use before any DumpCollector has been constructed.
            if (mInternalCPCollector != null) {
                mInternalCPCollector.doDump(dir, printer);
            }
        }
    };
    /**
     * Runs the combined set of collectors from generateAllLog.
     */
    static ILogDumper fullDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateAllLog(dir, printer);
        }
    };

    static ILogDumper MainDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateMainLog(dir, printer);
        }
    };

    static ILogDumper RadioDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateRadioLog(dir, printer);
        }
    };

    static ILogDumper ANRDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateAnrLog(dir, printer);
        }
    };

    static ILogDumper TombDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateTombLog(dir, printer);
        }
    };

    static ILogDumper PrevDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generatePrevLog(dir, printer);
        }
    };

    static ILogDumper SecDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateSecLog(dir, printer);
        }
    };


    static ILogDumper KernelDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateKernelLog(dir, printer);
        }
    };

    static ILogDumper SecurityStatusDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateStatusDat(dir, printer);
        }
    };

    static ILogDumper SystemJavaDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateSysJavaLog(dir, printer);
        }
    };

    static ILogDumper SystemNativeDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateSysNativeLog(dir, printer);
        }
    };

    static ILogDumper SystemANRDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateSysAnrLog(dir, printer);
        }
    };

    /**
     * Runs a full bugreport, which covers more than generateAllLog.
     */
    static ILogDumper preDumper = new ILogDumper() {
        @Override
        public void doDump(File dir, Printer printer) {
            generateFullDump(dir, printer);
        }
    };

    // system log files: .txt.gz up to M, .zip from N on
    private final static SparseArray<String> SYS_LOG_FILES_M = new SparseArray<String>(3);
    /**
     * Both tables use the same keys: 1 is the ANR dump, 2 the app error (Java) dump and 3 the
     * native dump. getSysLogFileName picks the table by SDK level.
     */
    private final static SparseArray<String> SYS_LOG_FILES_N = new SparseArray<String>(3);

    static {
        SYS_LOG_FILES_M.put(1, "/data/log/dumpstate_app_anr_sec.txt.gz");
        SYS_LOG_FILES_M.put(2, "/data/log/dumpstate_app_error_sec.txt.gz");
        SYS_LOG_FILES_M.put(3, "/data/log/dumpstate_app_native_sec.txt.gz");

        SYS_LOG_FILES_N.put(1, "/data/log/dumpstate_app_anr_sec.zip");
        SYS_LOG_FILES_N.put(2, "/data/log/dumpstate_app_error_sec.zip");
        SYS_LOG_FILES_N.put(3, "/data/log/dumpstate_app_native_sec.zip");
    }

    public File generateLogs(Context context, List<LogType> logList, File root, Printer printer, String appCategory, String appName) {
        if (!root.exists()) {
            root.mkdirs();
        }
        printer.println("Device Fingerprint : " + DeviceInfo.getFingerprintInfo());
        printer.println("Client Version : " + DeviceInfo.getClientVersionCode(context));
        printer.println("has external read storage permission : " + (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        printer.println("has external write storage permission : " + (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));

        // Mode 760 gives the owner full access, the group read and write, and others nothing.
        FileUtil.doShellCmd("chmod 760 " + root.getAbsolutePath(), printer);

        // When no app name is given, the category is logged in its place.
        if (appName == null || "".equalsIgnoreCase(appName)) {
            printer.println("Dump Log App Name : 3uk8q817f7");
            printer.println("Dump Log Category Name : " + appCategory);
        } else {
            printer.println("Dump Log App Name : " + appName);
        }
        printer.println("Dump Log List");
        //noinspection unchecked
        printer.println("{" + TextUtils.join(",", logList) + "}");
        for (LogType dumper : logList) {
            printer.println("Dump : " + dumper.toString());
            // Each log type writes into a subdirectory of root named by dumper.name(), so types
            // cannot overwrite each other's files.
            File outFile = new File(root, dumper.name());
            outFile.mkdirs();

            // An exception from one dumper is printed with its stack trace, and the loop goes on
            // to the next log type.
            try {
                dumper.doDump(context, outFile, new TagPrinter(printer, dumper.name()));
            } catch (Exception e) {
                printer.println(e.toString());
                printer.println(Arrays.toString(e.getStackTrace()));
            }
        }

        // A subdirectory is made for each log type, so this is reached when logList is empty or
        // the directories could not be made. list() is null when root cannot be read as a
        // directory. The marker file records the requested types so the archive has something in
        // it.
        if (root.list() == null || root.list().length == 0) {
            File empty = new File(root, "EMPTY_LOG");
            Log.d(_TAG, "Create EMPTY_LOG");
            printer.println("Create EMPTY_LOG");
            try (PrintWriter writer = new PrintWriter(empty)) {
                PrintWriterPrinter printWriter = new PrintWriterPrinter(writer);
                //noinspection unchecked
                for (LogType logType : logList) {
                    printWriter.println(logType.toString());
                }
            } catch (IOException e) {
                Log.d(_TAG, "while making EMPTY_LOG", e);
                printer.println("while making EMPTY_LOG" + e.toString());
            }
        }

        printer.println("Zipping files");
        // The zip sits beside root; for example, root /x/abc gives /x/dumpState_abc.zip.
        File zipFile = new File(root.getParent(), "dumpState_" + root.getName() + ".zip");
        // 41943040 is 40 × 1024 × 1024 bytes, the value handed to zipMaximum.
        FileUtil.zipMaximum(root, zipFile, 41943040L, printer);

        // verify the archive by unzipping it, re-zipping up to 5 times on failure
        for (int i = 0; i < 5; i++) {
            // The name is built by appending to the parent path as a string, so parent /x gives
            // the sibling /xZipTEST, not a child of /x.
            File zipTest = new File(root.getParent() + "ZipTEST");
            // A successful unzip deletes the test copy and stops. A failure deletes both copies
            // and zips again. The zip made after the fifth failure is returned without being
            // unzipped again.
            if (FileUtil.unzip(zipFile.getAbsolutePath(), zipTest.getAbsolutePath(), printer)) {
                FileUtil.remove(zipTest, printer);
                break;
            }
            FileUtil.remove(zipTest, printer);
            FileUtil.remove(zipFile, printer);
            FileUtil.zipMaximum(root, zipFile, 41943040L, printer);
        }
        return zipFile;
    }

    static void generateFullDump(File dir, Printer printer) {
        // bugreport
        FileUtil.doShellCmd("bugreport" + " > " + dir.getAbsolutePath() + "/dumpState_" + System.currentTimeMillis() + ".log", printer);
    }

    /**
     * SDK M and below uses the .txt.gz names, and newer levels use the .zip names. A key missing
     * from the table, such as 4, throws a RuntimeException that names the SDK level and the key.
     */
    private static File getSysLogFileName(int idx) {
        String path;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            path = SYS_LOG_FILES_M.get(idx);
        } else {
            path = SYS_LOG_FILES_N.get(idx);
        }
        if (path == null) {
            throw new RuntimeException("mismatch version : " + Build.VERSION.SDK_INT + " logType : " + idx);
        } else {
            return new File(path);
        }
    }

    static void generateSysJavaLog(File dir, Printer printer) {
        // Key 2 selects the app error dump.
        File defaultFile = getSysLogFileName(2);
        // dumpstate_app_error_sec
        if (FileUtil.checkFileAccessible(defaultFile, printer)) {
            FileUtil.copyFile(defaultFile, new File(dir, defaultFile.getName()), printer);
        }
    }

    static void generateSysNativeLog(File dir, Printer printer) {
        // Key 3 selects the native dump.
        File defaultFile = getSysLogFileName(3);
        // dumpstate_app_native_sec
        if (FileUtil.checkFileAccessible(defaultFile, printer)) {
            FileUtil.copyFile(defaultFile, new File(dir, defaultFile.getName()), printer);
        }
    }

    static void generateSysAnrLog(File dir, Printer printer) {
        // Key 1 selects the ANR dump.
        File defaultFile = getSysLogFileName(1);
        // dumpstate_app_anr_sec
        if (FileUtil.checkFileAccessible(defaultFile, printer)) {
            FileUtil.copyFile(defaultFile, new File(dir, defaultFile.getName()), printer);
        }
    }

    /**
     * Copies /data/log/Status.dat into dir under the same name if it can be accessed; otherwise
     * does nothing.
     */
    static void generateStatusDat(File dir, Printer printer) {
        File defaultFile = new File("/data/log/Status.dat");
        if (FileUtil.checkFileAccessible(defaultFile, printer)) {
            FileUtil.copyFile(defaultFile, new File(dir.getAbsolutePath() + "/Status.dat"), printer);
        }
    }

    /**
     * Copies up to five files in /data/log whose names start with dumpstate_lastkmsg. The copied >
     * 4 check runs after each entry, so the loop stops right after the fifth copy. found also
     * counts matches that could not be accessed. When the directory cannot be listed, nothing is
     * printed.
     */
    static void generateKernelLog(File dir, Printer printer) {
        final File log = new File("/data/log");
        int found = 0;
        int copied = 0;
        final File[] files = log.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("dumpstate_lastkmsg")) {
                    found += 1;
                    if (FileUtil.checkFileAccessible(file, printer)) {
                        FileUtil.copyFile(file, new File(dir.getAbsolutePath() + "/" + file.getName()), printer);
                        copied += 1;
                    }
                }
                if (copied > 4) {
                    break;
                }
            }
            if (found == 0) {
                printer.println("Not found file startWith dumpstate_lastkmsg ");
            }
        }
    }

    /**
     * -d dumps the buffer and exits instead of streaming, and -f writes to a file named with the
     * current time in milliseconds.
     */
    static void generateMainLog(File dir, Printer printer) {
        // logcat -b main -d
        FileUtil.doShellCmd("logcat -b main -d -f " + dir.getAbsolutePath() + "/main_log_" + System.currentTimeMillis() + ".log", printer);
    }

    /**
     * Same as the main log, but reads the radio buffer and writes each line in threadtime format.
     */
    static void generateRadioLog(File dir, Printer printer) {
        FileUtil.doShellCmd("logcat -v threadtime -b radio -d -f " + dir.getAbsolutePath() + "/radio_log_" + System.currentTimeMillis() + ".log", printer);
    }

    static void generateAnrLog(File dir, Printer printer) {
        // copy the 5 most recently modified trace files
        File fileTrace = new File("/data/anr");

        if (!fileTrace.exists()) {
            printer.println("Not exist : " + fileTrace.getAbsolutePath());
            return;
        } else if (!fileTrace.isDirectory()) {
            printer.println("Not directory : " + fileTrace.getAbsolutePath());
            return;
        }

        // listFiles returns null when the directory cannot be read; an empty array is used instead
        // so the steps below still run.
        File[] list = fileTrace.listFiles();
        if (list == null) { // unobtainable
            list = new File[0];
        }
        if (list.length == 0) {
            printer.println("Empty file list");
        }

        File destDir = new File(dir.getAbsolutePath() + "/anr");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        // Files go through CollecterUtil.prefixName("dumptrace") and
        // sortGrouppedLastestModified(5), and each file that comes out is copied into destDir by
        // FileCopyConsumer. blockingForEach runs the copies on the calling thread and returns only
        // when all are done.
        Observable
                .fromArray(list)
                .compose(CollecterUtil.prefixName("dumptrace"))
                .compose(CollecterUtil.sortGrouppedLastestModified(5))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(destDir, printer));
    }

    /**
     * Copies the whole tombstones directory into a tombstones subfolder of dir, if it can be
     * accessed.
     */
    static void generateTombLog(File dir, Printer printer) {
        // /data/tombstones/
        File tombDir = new File("/data/tombstones/");
        if (FileUtil.checkFileAccessible(tombDir, printer)) {
            FileUtil.copyDirectory(tombDir, new File(dir.getAbsolutePath() + "/tombstones"), printer, 0L);
        }
    }

    /**
     * Copies /data/log/prev_dump.log into dir under the same name if it can be accessed.
     */
    static void generatePrevLog(File dir, Printer printer) {
        File fileLog = new File("/data/log/prev_dump.log");
        if (FileUtil.checkFileAccessible(fileLog, printer)) {
            FileUtil.copyFile(fileLog, new File(dir.getAbsolutePath() + "/prev_dump.log"), printer);
        }
    }

    /**
     * Copies /data/log/sec_log.log into dir under the same name if it can be accessed.
     */
    static void generateSecLog(File dir, Printer printer) {
        File fileLog = new File("/data/log/sec_log.log");
        if (FileUtil.checkFileAccessible(fileLog, printer)) {
            FileUtil.copyFile(fileLog, new File(dir.getAbsolutePath() + "/sec_log.log"), printer);
        }
    }

    /**
     * Runs the main, ANR, tombstone, sec, radio and previous-dump collectors into the same dir, in
     * that order. Each is preceded by its name on the printer so the output shows how far the run
     * got.
     */
    static void generateAllLog(File dir, Printer printer) {
        printer.println("generateFullDump");
        printer.println("generateMainLog");
        generateMainLog(dir, printer);

        printer.println("generateAnrLog");
        generateAnrLog(dir, printer);

        printer.println("generateTombLog");
        generateTombLog(dir, printer);

        printer.println("generateSecLog");
        generateSecLog(dir, printer);

        printer.println("generateRadioLog");
        generateRadioLog(dir, printer);

        printer.println("generatePrevLog");
        generatePrevLog(dir, printer);
    }

    /**
     * A Printer that writes each line to logcat at debug level under this class's tag, for callers
     * that have no other printer.
     */
    static final LogPrinter LOG_PRINTER = new LogPrinter(Log.DEBUG, _TAG);

}
