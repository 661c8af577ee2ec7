/*
 * Collects diagnostic logs for a list of log types into one directory and packs that directory
 * into a zip file beside it. generateLogs writes a device and permission header to the printer and
 * gives each LogType its own subdirectory and a TagPrinter tagged with the type name. It writes an
 * EMPTY_LOG marker when nothing was produced, then zips the directory and checks the archive by
 * unpacking it. The static ILogDumper instances wrap the package-private generate methods, which
 * run logcat or bugreport through the shell or copy files from fixed system paths.
 */
package com.samsung.android.voc.log.collector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.PrintWriterPrinter;
import android.util.Printer;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.log.printer.TagPrinter;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

public class DumpCollector {
    private static final String _TAG = DumpCollector.class.getSimpleName();

    /**
     * Returns the zip file even if zipping or every verification attempt failed, and the dump
     * directory itself is not deleted here.
     */
    public File generateLogs(final Context context
            , final List<LogType> logTypeList
            , final File _dumpDirectory
            , final Printer printer
            , final String categoryTitle
            , final String APP_ID
    ) {
        if (!_dumpDirectory.exists()) {
            _dumpDirectory.mkdirs();
        }

        printer.println("Device Fingerprint : " + DeviceInfo.getFingerprintInfo());
        printer.println("Client Version : " + DeviceInfo.getClientVersionCode(context));
        printer.println("Android SDK Version : " + Build.VERSION.SDK_INT);
        printer.println("has external read storage permission : " + (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        printer.println("has external write storage permission : " + (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));

        // 760 gives the owner read, write and execute, the group read and write, and others
        // nothing.
        FileUtil.doShellCmd("chmod 760 " + _dumpDirectory.getAbsolutePath(), printer);

        // Without an app id, a placeholder name is printed and the category title is added. With
        // an app id, the category is not printed.
        if (APP_ID != null && !APP_ID.isEmpty()) {
            printer.println("Dump Log App Name : " + APP_ID);
        } else {
            printer.println("Dump Log App Name : YOUR_APP_ID");
            printer.println("Dump Log Category Name : " + categoryTitle);
        }

        printer.println("Dump Log List");
        printer.println("{" + TextUtils.join(",", logTypeList) + "}");
        for (LogType type : logTypeList) {
            printer.println("Dump : " + type.toString());
            // Names the subdirectory by type.name(), so repeated entries of one type in the list
            // share one directory.
            final File report = new File(_dumpDirectory, type.name());
            report.mkdirs();
            try {
                type.doDump(context, report, new TagPrinter(printer, type.name()));
            } catch (Exception e) {
                // Reports a failing type with its stack trace and moves on, so one broken
                // collector does not stop the others.
                printer.println(e.toString());
                printer.println(Arrays.toString(e.getStackTrace()));
            }
        }

        // list() is null when the directory cannot be read. Since each type above made a
        // subdirectory, this branch is reached only with an empty type list or when those
        // directories could not be created.
        if (_dumpDirectory.list() == null || _dumpDirectory.list().length == 0) {
            final File report = new File(_dumpDirectory, "EMPTY_LOG");
            Log.d(_TAG, "Create EMPTY_LOG");
            printer.println("Create EMPTY_LOG");
            try (PrintWriter writer = new PrintWriter(report);) {
                final Printer reportPrinter = new PrintWriterPrinter(writer);

                // Lists the requested types in EMPTY_LOG, one per line, so the archive still
                // records what was asked for.
                for (LogType type : logTypeList) {
                    reportPrinter.println(type.toString());
                }
            } catch (IOException e) {
                Log.d(_TAG, "while making EMPTY_LOG", e);
                printer.println("while making EMPTY_LOG" + e.toString());
            }
        }

        printer.println("Zipping files");
        // Places the archive next to the dump directory, so /x/abc gives /x/dumpState_abc.zip.
        final File dumpFile = new File(_dumpDirectory.getParent(), "dumpState_" + _dumpDirectory.getName() + ".zip");
        // 55 * 1024 * 1024L is 57,671,680, and the L keeps the product in long arithmetic.
        FileUtil.zipMaximum(_dumpDirectory, dumpFile, 55 * 1024 * 1024L, printer);

        // verify the archive by unzipping it, re-zipping on failure
        for (int testCount = 0; testCount < 5; ++testCount) {
            // The parent path and ZipTEST are joined with no separator, so for a parent of /x the
            // test folder is /xZipTEST, beside the parent.
            File testZipDir = new File(_dumpDirectory.getParent() + "ZipTEST");
            if (FileUtil.unzip(dumpFile.getAbsolutePath(), testZipDir.getAbsolutePath(), printer)) {
                FileUtil.remove(testZipDir, printer);
                break;
            } else {
                FileUtil.remove(testZipDir, printer);
                FileUtil.remove(dumpFile, printer);
                // After the fifth failed check, the freshly rebuilt archive is returned without
                // being checked again.
                FileUtil.zipMaximum(_dumpDirectory, dumpFile, 55 * 1024 * 1024L, printer);
            }
        }

        return dumpFile;
    }

    /**
     * Implementations write their output under the given directory and report progress and errors
     * through the printer. The implementations here do not use the Context.
     */
    public interface ILogDumper {
        /**
         * TAG : logType
         * SAVE : _dumpDirectory
         *
         * @param context
         * @param _dumpDirectory
         */
        void dump(Context context, File _dumpDirectory, Printer printer);
    }

    final static LogPrinter LOG_PRINTER = new LogPrinter(Log.DEBUG, DumpCollector.class.getSimpleName());

    /**
     * These instances adapt the static generate methods to ILogDumper and ignore the Context.
     * fullDumper runs generateAllLog and preDumper runs generateFullDump.
     */
    public static ILogDumper fullDumper = new ILogDumper() {
        @Override
        public void dump(Context context, File _dumpDirectory, Printer printer) {
            generateAllLog(_dumpDirectory, printer);
        }
    };
    public static ILogDumper MainDumper = new ILogDumper() {
        @Override
        public void dump(Context context, File _dumpDirectory, Printer printer) {
            generateMainLog(_dumpDirectory, printer);
        }
    };
    public static ILogDumper RadioDumper = new ILogDumper() {
        @Override
        public void dump(Context context, File _dumpDirectory, Printer printer) {
            generateRadioLog(_dumpDirectory, printer);
        }
    };
    public static ILogDumper ANRDumper = new ILogDumper() {

        @Override
        public void dump(Context context, File _dumpDirectory, Printer printer) {
            generateAnrLog(_dumpDirectory, printer);
        }
    };
    public static ILogDumper TombDumper = new ILogDumper() {
        @Override
        public void dump(Context context, File _dumpDirectory, Printer printer) {
            generateTombLog(_dumpDirectory, printer);
        }
    };
    public static ILogDumper PrevDumper = new ILogDumper() {
        @Override
        public void dump(Context context, File _dumpDirectory, Printer printer) {
            generatePrevLog(_dumpDirectory, printer);
        }
    };
    public static ILogDumper SecDumper = new ILogDumper() {
        @Override
        public void dump(Context context, File _dumpDirectory, Printer printer) {
            generateSecLog(_dumpDirectory, printer);
        }
    };
    public static ILogDumper preDumper = new ILogDumper() {
        @Override
        public void dump(Context context, File _dumpDirectory, Printer printer) {
            generateFullDump(_dumpDirectory, printer);
        }
    };

    /**
     * Writes a full bugreport into dumpState_<millis>.log in the directory, and the millisecond
     * timestamp keeps separate runs from sharing a file name.
     */
    static void generateFullDump(File _dumpDirectory, Printer printer) {
        final String bugreportCmd = "bugreport" + " > " + _dumpDirectory.getAbsolutePath() + "/dumpState_" +
                System.currentTimeMillis() + ".log";
        FileUtil.doShellCmd(bugreportCmd, printer);
    }

    static void generateMainLog(File _dumpDirectory, Printer printer) {
        // -d makes logcat print the current main buffer and exit instead of streaming, and -f
        // sends the output to the timestamped file.
        final String mainLogCmd = "logcat -b main -d -f " + _dumpDirectory.getAbsolutePath() + "/main_log_" +
                System.currentTimeMillis() + ".log";
        FileUtil.doShellCmd(mainLogCmd, printer);
    }

    static void generateRadioLog(File _dumpDirectory, Printer printer) {
        // Works like the main log but reads the radio buffer, and the threadtime format adds
        // thread ids and timestamps to each line.
        final String radioLogCmd = "logcat -v threadtime -b radio -d -f " + _dumpDirectory.getAbsolutePath() + "/radio_log_" +
                System.currentTimeMillis() + ".log";
        FileUtil.doShellCmd(radioLogCmd, printer);
    }

    static void generateAnrLog(File _dumpDirectory, Printer printer) {
        File anrDir = new File("/data/anr");

        if(!anrDir.exists()){
            printer.println("Not exist : "+ anrDir.getAbsolutePath());
            return;
        }
        if(!anrDir.isDirectory()){
            printer.println("Not directory : "+ anrDir.getAbsolutePath());
            return;
        }
        // Treats a null listing from an unreadable directory as empty. An empty list is only
        // reported; the output folder is still made and the copy is still called.
        File[] files = anrDir.listFiles();
        if (files == null) {
            files = new File[0];
        }

        if(files.length==0){
            printer.println("Empty file list");
        }

        File outDir = new File(_dumpDirectory.getAbsolutePath()+ "/anr");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        // Sends output to an anr subfolder, passing 5 through to copyFileLastModified.
        FileUtil.copyFileLastModified(anrDir, outDir, printer ,5);
    }

    static void generateTombLog(File _dumpDirectory, Printer printer) {
        File tombDir = new File("/data/tombstones/");

        // Copies tombstones into a tombstones subfolder only if the source is accessible, passing
        // 0L through to copyDirectory.
        if(!FileUtil.checkFileAccessible(tombDir,printer))return;

        File outDir = new File(_dumpDirectory.getAbsolutePath()+ "/tombstones");
        FileUtil.copyDirectory(tombDir,outDir,printer,0L);
    }

    static void generatePrevLog(File _dumpDirectory, Printer printer) {
        File logFile = new File("/data/log/prev_dump.log");

        // This method and generateSecLog each copy one fixed file under its own name and do
        // nothing if that file is not accessible.
        if(!FileUtil.checkFileAccessible(logFile,printer))return;

        File outFile = new File(_dumpDirectory.getAbsolutePath()+ "/prev_dump.log");
        FileUtil.copyFile(logFile,outFile,printer);
    }

    static void generateSecLog(File _dumpDirectory, Printer printer) {
        File logFile = new File("/data/log/sec_log.log");

        if(!FileUtil.checkFileAccessible(logFile,printer))return;

        File outFile = new File(_dumpDirectory.getAbsolutePath()+ "/sec_log.log");
        FileUtil.copyFile(logFile,outFile,printer);
    }

    /**
     * Runs the main, ANR, tombstone, sec, radio and previous-dump steps in that order into one
     * directory, printing a name before each step. An exception thrown by any step ends the run.
     */
    static void generateAllLog(File _dumpDirectory, Printer printer) {
        printer.println("generateFullDump");
        printer.println("generateMainLog");
        generateMainLog(_dumpDirectory, printer);
        printer.println("generateAnrLog");
        generateAnrLog(_dumpDirectory, printer);
        printer.println("generateTombLog");
        generateTombLog(_dumpDirectory, printer);
        printer.println("generateSecLog");
        generateSecLog(_dumpDirectory, printer);
        printer.println("generateRadioLog");
        generateRadioLog(_dumpDirectory, printer);
        printer.println("generatePrevLog");
        generatePrevLog(_dumpDirectory, printer);
    }
}
