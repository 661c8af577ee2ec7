/*
 * Collects modem logs after asking an external phone service for a fresh CP dump, then deletes the
 * collected source files. dump binds to the service, and the connection callback sends a request.
 * Any reply, or a send failure, releases a latch that dump waits on for up to 60 seconds. dump
 * then picks one of three directory layouts, copies the newest file for each name prefix, unbinds,
 * and removes every source it copied. A counter in shared preferences limits repeat runs while the
 * log directory is not writable.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ModemCollector extends LogCollector {

    /**
     * Set once in the constructor from the platform level, and read by canDump and every dump
     * helper.
     */
    private final String MODEM_BASE_DIR_NAME;
    private final String QC_5G_DIR_NAME;

    /**
     * Each entry becomes a regex by appending .*, and only the newest match for it is copied.
     */
    static final List<String> COMMON_PREFIX = Arrays.asList(
        "SleepFailTrace",
        "SleepTrace",
        "5G_SleepFailTrace",
        "5G_SleepTrace",
        "AudioLog",
        "LitmusLog",
        "IPA_LOG",
        "QMUXTXRX",
        "LITMUS_UIM_Info",
        "LITMUS_MM_info",
        "LITMUS_NAS_SMinfo",
        "ssr_history",
        "PROTOCOL.txt",
        "SM.txt",
        "NWAccess.txt",
        "CP_MEMBERS.txt");

    static final List<String> SS_LOG_PREFIX = Arrays.asList(
        "CP_MEMBERS.txt",
        "AP_WAKEUP.txt",
        "CP_BOOT.txt",
        "CP_UICC.txt",
        "CPU_LOAD.txt",
        "MifFreqLevelOwner.txt",
        "PowerOffFailBlock.txt",
        "PROTOCOL.txt",
        "ss_log_profiling.txt",
        "QMUXTXRX",
        "SM.txt",
        "IPA_LOG.txt",
        "NWAccess.txt",
        "MUTE_EVENT.txt",
        "CALL_EVENT.txt",
        "PROTOCOL_KEY.txt",
        "SM_Ext.txt",
        "RF.txt",
        "NWAccess.txt",
        "CP_Accumulated.txt",
        "CP_RLF_RRE_SCGF.txt",
        "ModemActiveInfo.txt",
        "ProtocolEvent.txt",
        "MIPI_TEST.txt",
        "LOCALTIME.txt",
        "NITSTIME.txt");

    static final List<String> NVM_LOG_PREFIX = Arrays.asList(
        "ssr_history.txt");

    /**
     * Payload sent under the key request. The reply's content is not read; only its arrival
     * matters.
     */
    private static final byte[] CP_DUMP_COMMAND = {7, 18, 0, 5, 0};
    /**
     * Starts as a logcat printer so callbacks can log before any dump; dump replaces it with the
     * caller's printer.
     */
    private Printer mPrinter = new LogPrinter(Log.DEBUG, "ModemCollector");
    private Context mContext;
    /**
     * Created fresh with a count of one on each dump call, and counted down by serviceResponsed.
     */
    private CountDownLatch mLatch;
    private Messenger mServiceMessenger = null;

    private final ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceConnected(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceDisconnect();
        }
    };

    /**
     * Runs on the main looper, so replies are handled there whatever thread called dump. Every
     * message it receives counts as the response.
     */
    private final Handler mReceivingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            serviceResponsed();
        }
    };
    private final Messenger mReceivingMessenger = new Messenger(mReceivingHandler);

    public ModemCollector() {
        // API 28 and older keep modem logs under /data/log/err; newer levels use
        // /data/vendor/log/err.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            MODEM_BASE_DIR_NAME = "/data/log/err";
            QC_5G_DIR_NAME = "/data/log/err/5g";
        } else {
            MODEM_BASE_DIR_NAME = "/data/vendor/log/err";
            QC_5G_DIR_NAME = "/data/vendor/log/err/5g";
        }
    }

    /**
     * Returns the most recently modified entry of root whose whole name matches the regex prefix
     * and whose directory status equals dir. It returns null when none matches or when root is
     * missing, not a directory, or empty. String.matches must cover the whole name, so CL.* does
     * not match 5G_CL1. Example: with CL_a modified at 100 and CL_b at 200, CL.* with dir true
     * returns CL_b. On equal times the first entry listed wins, because the comparison is strict.
     */
    private static File getLatestPrefixFile(String prefix, File root, boolean dir, Printer printer) {
        if (!root.exists()) {
            printer.println("Not exist : " + root.getPath());
            return null;
        }

        if (!root.isDirectory()) {
            printer.println("Not directory : " + root.getPath());
            return null;
        }

        File[] files = root.listFiles();
        if ((files == null) || (files.length == 0)) {
            printer.println("Empty directory");
            return null;
        }

        File latest = null;
        for (File file : files) {
            if (!file.getName().matches(prefix)) {
                continue;
            }

            if (file.isDirectory() != dir) {
                continue;
            }

            if ((latest == null) || (latest.lastModified() < file.lastModified())) {
                latest = file;
            }
        }

        return latest;
    }

    /**
     * Runs when the bind completes. replyTo points at mReceivingMessenger, so the service's answer
     * lands in mReceivingHandler.
     */
    private void serviceConnected(IBinder service) {
        mServiceMessenger = new Messenger(service);
        mPrinter.println("send dump message");
        final Message message = mReceivingHandler.obtainMessage();
        final Bundle bundle = message.getData();

        bundle.putByteArray("request", CP_DUMP_COMMAND);
        message.setData(bundle);
        message.replyTo = mReceivingMessenger;
        try {
            mServiceMessenger.send(message);
        } catch (RemoteException e) {
            mPrinter.println("Got error : " + e.toString());
            e.printStackTrace();
            // On a send failure the latch is released at once, so dump does not sit out the whole
            // 60-second wait.
            serviceResponsed();
        }
    }

    private void serviceResponsed() {
        mPrinter.println("Service Responded");
        mLatch.countDown();
    }

    /**
     * Called both by the disconnect callback and at the end of dump. unbindService throws
     * IllegalArgumentException when the connection is no longer bound, for example on the second
     * of those calls, so the exception is logged and ignored.
     */
    private void serviceDisconnect() {
        try {
            mContext.unbindService(mServiceConn);
        } catch (IllegalArgumentException e) {
            mPrinter.println("Service not bound : " + e.toString());
        }
        mServiceMessenger = null;
    }

    private void bindService() {
        Intent intent = new Intent();
        intent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService");
        // If binding fails, nothing counts the latch down, and dump waits the full 60 seconds.
        boolean result = mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
        mPrinter.println("Service binded : " + result);
    }

    /**
     * Returns false only when the base directory exists but is not writable and two attempts are
     * already recorded. Trace: a stored count of 0 becomes 1 and the dump runs, 1 becomes 2 and it
     * runs, and 2 skips. A missing or writable directory allows the dump and leaves the counter
     * untouched.
     */
    private boolean canDump(Printer pw) {
        File baseDir = new File(MODEM_BASE_DIR_NAME);
        if (baseDir.exists() && !baseDir.canWrite()) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
            int count = pref.getInt("ModemCollectTry", 0);
            if (count < 2) {
                SharedPreferences.Editor editor = pref.edit();
                count ++;
                editor.putInt("ModemCollectTry", count);
                editor.apply();
                pw.println("ModemCollector try count : " + count);
            } else {
                pw.println("ModemCollector reached max try count, skip");
                return false;
            }
        } else {
            pw.println("ModemCollector can delete : " + baseDir.getAbsolutePath());
            return true;
        }

        return true;
    }

    @Override
    public void dump(Context context, File distDir, Printer pw) {
        // mLatch and mContext must be set before bindService, because the connection and reply
        // callbacks read them.
        mLatch = new CountDownLatch(1);
        mContext = context;
        mPrinter = pw;

        if (!canDump(pw)) {
            mPrinter.println("Skip dump");
            return;
        }

        // Binding service
        bindService();
        try {
            // A timeout or an interrupt does not abort the dump; collection goes on with whatever
            // logs exist. The interrupt flag is restored for the caller.
            if (!mLatch.await(60L, TimeUnit.SECONDS)) {
                mPrinter.println("bindService timeout");
            }
        } catch (InterruptedException e) {
            mPrinter.println("interrupted");
            mPrinter.println(e.toString());
            Thread.currentThread().interrupt();
        }

        // The list holds the copied source files, not the copies. Unbinding comes after copying,
        // and deleting those sources comes last.
        List<File> foundFiles = dumpImpl(distDir, pw);

        serviceDisconnect();

        for (File file : foundFiles) {
            FileUtil.remove(file, pw);
        }
    }

    /**
     * Checked in priority order. An existing QC_5G_DIR_NAME directory selects dumpQC5G. Otherwise
     * the first 5G_CL* subdirectory found in ss_log selects dumpLsi5G. Otherwise dumpDefault runs
     * on the base directory.
     */
    private List<File> dumpImpl(File distDir, Printer pw) {
        File qc5gDir = new File(QC_5G_DIR_NAME);
        if (qc5gDir.exists() && qc5gDir.isDirectory()) {
            pw.println("QC_5G");
            return dumpQC5G(distDir, pw);
        }

        File ssLogFile = new File(MODEM_BASE_DIR_NAME, "ss_log");
        if (ssLogFile.exists() && ssLogFile.isDirectory()) {
            File[] files = ssLogFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith("5G_CL") && file.isDirectory()) {
                        pw.println("LSI_5G");
                        return dumpLsi5G(distDir, pw);
                    }
                }
            }
        }

        pw.println("Default");
        return dumpDefault(new File(MODEM_BASE_DIR_NAME), distDir, pw);
    }

    /**
     * Runs the default layout twice: the base directory goes to MODEM1 and the 5g directory to
     * MODEM2, so same-named files from the two do not overwrite each other.
     */
    private List<File> dumpQC5G(File distDir, Printer pw) {
        List<File> foundFiles = new ArrayList<>();
        File modem1Dir = new File(distDir, "MODEM1");
        modem1Dir.mkdirs();
        foundFiles.addAll(dumpDefault(new File(MODEM_BASE_DIR_NAME), modem1Dir, pw));

        File modem2Dir = new File(distDir, "MODEM2");
        modem2Dir.mkdirs();
        foundFiles.addAll(dumpDefault(new File(QC_5G_DIR_NAME), modem2Dir, pw));

        return foundFiles;
    }

    /**
     * Common prefixes are copied from the base directory straight into distDir. The ss_log search
     * then runs twice: the newest CL* subdirectory feeds MODEM1, and the newest 5G_CL* one feeds
     * MODEM2. The nvm folder is not searched here.
     */
    private List<File> dumpLsi5G(File distDir, Printer pw) {
        List<File> foundFiles = new ArrayList<>();
        File baseDir = new File(MODEM_BASE_DIR_NAME);
        foundFiles.addAll(copyCommonPrefix(COMMON_PREFIX, baseDir, distDir, pw));

        File subDir = new File(baseDir, "ss_log");

        File modem1Dir = new File(distDir, "MODEM1");
        modem1Dir.mkdirs();
        foundFiles.addAll(copySSLogPrefix("CL.*", SS_LOG_PREFIX, subDir, modem1Dir, pw));

        File modem2Dir = new File(distDir, "MODEM2");
        modem2Dir.mkdirs();
        foundFiles.addAll(copySSLogPrefix("5G_CL.*", SS_LOG_PREFIX, subDir, modem2Dir, pw));

        return foundFiles;
    }

    /**
     * Copies, flat into distDir, three groups in turn: the common prefixes from baseDir, then the
     * ss_log prefixes from the newest ss_log subdirectory of any name, then ssr_history from nvm.
     */
    private List<File> dumpDefault(File baseDir, File distDir, Printer pw) {
        if (!baseDir.exists() && !baseDir.isDirectory()) {
            pw.println("Can`t copy : " + baseDir.getPath());
            return Collections.emptyList();
        }

        List<File> foundFiles = new ArrayList<>();
        foundFiles.addAll(copyCommonPrefix(COMMON_PREFIX, baseDir, distDir, pw));

        File subDir = new File(baseDir, "ss_log");
        foundFiles.addAll(copySSLogPrefix(".*", SS_LOG_PREFIX, subDir, distDir, pw));

        File nvmDir = new File(baseDir, "nvm");
        foundFiles.addAll(copyCommonPrefix(NVM_LOG_PREFIX, nvmDir, distDir, pw));

        return foundFiles;
    }

    /**
     * file is a regex that selects a subdirectory of baseDir; only the newest matching one is
     * searched, and nothing is copied if none matches. A prefix with no match is logged and
     * skipped, so the result can be shorter than prefixList.
     */
    private List<File> copySSLogPrefix(String file, List<String> prefixList, File baseDir, File distDir, Printer pw) {
        if (!baseDir.exists() && !baseDir.isDirectory()) {
            pw.println("Can`t copy : " + baseDir.getPath());
            return Collections.emptyList();
        }

        List<File> foundFiles = new ArrayList<>();

        File latestPrefixDir;
        latestPrefixDir = getLatestPrefixFile(file, baseDir, true, pw);

        if (latestPrefixDir != null) {
            for (String prefix : prefixList) {
                pw.println("Find : " + prefix);
                File latestFile = getLatestPrefixFile(prefix + ".*", latestPrefixDir, false, pw);

                if (latestFile != null) {
                    FileUtil.copyFile(latestFile, new File(distDir, latestFile.getName()), pw);
                    foundFiles.add(latestFile);
                } else {
                    pw.println(prefix + " file is not exist");
                }
            }
        }
        return foundFiles;
    }

    /**
     * Searches baseDir itself and copies the newest plain file for each prefix under its own name.
     * Prefixes with no match are logged and skipped.
     */
    private List<File> copyCommonPrefix(List<String> prefixList, File baseDir, File distDir, Printer pw) {
        if (!baseDir.exists() && !baseDir.isDirectory()) {
            pw.println("Can`t copy : " + baseDir.getPath());
            return Collections.emptyList();
        }

        List<File> foundFiles = new ArrayList<>();

        for (String prefix : prefixList) {
            pw.println("Find : " + prefix);
            File latestFile = getLatestPrefixFile(prefix + ".*", baseDir, false, pw);
            if (latestFile != null) {
                FileUtil.copyFile(latestFile, new File(distDir, latestFile.getName()), pw);
                foundFiles.add(latestFile);
            } else {
                pw.println(prefix + " file is not exist");
            }
        }
        return foundFiles;
    }
}
