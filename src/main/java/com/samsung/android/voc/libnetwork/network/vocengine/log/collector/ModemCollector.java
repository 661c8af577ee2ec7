/*
 * Collects modem error logs. It binds to a phone service, sends it a dump request and waits up to
 * 60 seconds for any reply, then copies the newest matching log files into the dump directory and
 * removes the copied originals. dumpImpl picks one layout: a QC_5G_DIR_NAME directory, a 5G_CL
 * directory under ss_log, or the single default tree. Every layout goes through copyCommonPrefix
 * and copySSLogPrefix, which use getLatestPrefixFile to pick the newest match for each name
 * pattern. The ServiceConnection callbacks and the reply Handler run on the main looper and meet
 * the waiting dump thread through a one-shot CountDownLatch.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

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

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ModemCollector extends DumpCollector.LogCollector {

    /**
     * Name patterns looked up directly in a source directory. Each entry gets ".*" appended and is
     * used as a regex, so the "." inside an entry such as "SM.txt" matches any character.
     */
    static final List<String> COMMON_PREFIX = Arrays.asList("SleepFailTrace", "SleepTrace",
            "5G_SleepFailTrace", "5G_SleepTrace", "AudioLog", "LitmusLog", "IPA_LOG", "QMUXTXRX",
            "LITMUS_UIM_Info", "LITMUS_MM_info", "LITMUS_NAS_SMinfo", "ssr_history",
            "PROTOCOL.txt", "SM.txt", "NWAccess.txt");
    /**
     * Patterns looked up inside the newest selected child directory of ss_log. In the LSI layout
     * the same list serves both MODEM1 and MODEM2.
     */
    static final List<String> SS_LOG_PREFIX = Arrays.asList("CP_MEMBERS.txt", "AP_WAKEUP.txt",
            "CP_BOOT.txt", "CP_UICC.txt", "CPU_LOAD.txt", "MifFreqLevelOwner.txt",
            "PowerOffFailBlock.txt", "PROTOCOL.txt", "ss_log_profiling.txt", "QMUXTXRX",
            "SM.txt", "IPA_LOG.txt", "NWAccess.txt", "MUTE_EVENT.txt", "CALL_EVENT.txt",
            "PROTOCOL_KEY.txt", "SM_Ext.txt", "RF.txt");
    static final List<String> NVM_LOG_PREFIX = Arrays.asList("ssr_history.txt");

    /**
     * Sent unchanged to the phone service under the "request" key of the message bundle.
     */
    private static final byte[] CP_DUMP_COMMAND = new byte[]{0x07, 0x12, 0x00, 0x05, 0x00};

    /**
     * Set once in the constructor from the platform version and read by every dump path.
     */
    private String MODEM_BASE_DIR_NAME;
    private String QC_5G_DIR_NAME;

    /**
     * Counted down by serviceResponsed. It is created once per instance and never replaced, so
     * only the first dump on an instance actually waits.
     */
    private CountDownLatch mLatch = new CountDownLatch(1);
    /**
     * Default sink until dump replaces it with the caller's Printer, so service callbacks that
     * fire later log to the same place as the copy steps.
     */
    private Printer mPrinter = new LogPrinter(Log.DEBUG, "ModemCollector");
    private Context mContext;
    private Messenger mServiceMessenger = null;
    private Messenger mReceivingMessenger;
    private Handler mReceivingHandler;

    public ModemCollector() {
        super();
        // SDK levels above P, that is Q and later, use the /data/vendor tree; P and earlier use
        // /data/log.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            MODEM_BASE_DIR_NAME = "/data/vendor/log/err";
            QC_5G_DIR_NAME = "/data/vendor/log/err/5g";
        } else {
            MODEM_BASE_DIR_NAME = "/data/log/err";
            QC_5G_DIR_NAME = "/data/log/err/5g";
        }
        // Any message delivered to this main-looper handler counts as the service's answer,
        // whatever its content, and releases the waiting dump.
        mReceivingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                serviceResponsed();
            }
        };
        mReceivingMessenger = new Messenger(mReceivingHandler);
    }

    /**
     * Returns the most recently modified entry of dir whose whole name matches the regex pattern
     * and whose directory status equals isDirectory. It returns null when dir is missing, is not a
     * directory, is empty or has no match. Example: with SM.txt modified at 100 and SM.txt.1 at
     * 200, the pattern "SM.txt.*" returns SM.txt.1. On equal times the entry listed first is kept,
     * because the comparison is strict.
     */
    private static File getLatestPrefixFile(String pattern, File dir, boolean isDirectory,
            Printer printer) {
        if (!dir.exists()) {
            printer.println("Not exist : " + dir.getPath());
            return null;
        }
        if (!dir.isDirectory()) {
            printer.println("Not directory : " + dir.getPath());
            return null;
        }

        File target = null;
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error, and that case is treated the same as an empty
        // directory.
        if (files == null || files.length == 0) {
            printer.println("Empty directory");
            return null;
        }
        for (File file : files) {
            if (file.getName().matches(pattern) && file.isDirectory() == isDirectory
                    && (target == null || target.lastModified() < file.lastModified())) {
                target = file;
            }
        }
        return target;
    }

    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceMessenger) {
            serviceConnected(serviceMessenger);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceDisconnect();
        }
    };

    /**
     * Runs on the main thread once the bind succeeds. It builds the dump request and sets replyTo
     * so the service can answer through mReceivingMessenger.
     */
    private void serviceConnected(IBinder serviceMessenger) {
        mServiceMessenger = new Messenger(serviceMessenger);
        // send dump message
        mPrinter.println("send dump message");
        Message msg = mReceivingHandler.obtainMessage();
        Bundle data = msg.getData();
        data.putByteArray("request", CP_DUMP_COMMAND);
        msg.setData(data);

        msg.replyTo = mReceivingMessenger;
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            mPrinter.println("Got error : " + e.toString());
            e.printStackTrace();
            // Releasing the latch when the send fails keeps dump from waiting the full 60 seconds
            // for a reply that cannot come.
            serviceResponsed();
        }
    }

    private void serviceResponsed() {
        mPrinter.println("Service Responded");
        mLatch.countDown();
    }

    /**
     * Called both from onServiceDisconnected and at the end of dump. unbindService throws
     * IllegalArgumentException when the connection is not bound; that is caught here, so a
     * repeated call only logs.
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
        // If binding fails, no connection callback arrives, so dump waits until the 60-second
        // timeout before copying.
        boolean result = mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
        mPrinter.println("Service binded : " + result);
    }

    /**
     * Returns true unless the base directory exists and is not writable. In that case it allows
     * two attempts, counted under "ModemCollectTry" in the default SharedPreferences so the count
     * persists across runs. Example: a stored 0 becomes 1 and returns true, 1 becomes 2 and
     * returns true, and 2 returns false.
     */
    private boolean canDump(Printer printer) {
        File dir = new File(MODEM_BASE_DIR_NAME);
        if (dir.exists() && !dir.canWrite()) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            int count = defaultPrefs.getInt("ModemCollectTry", 0);
            final int MAX_TRY_COUNT = 2;
            if (count < MAX_TRY_COUNT) {
                SharedPreferences.Editor edit = defaultPrefs.edit();
                edit.putInt("ModemCollectTry", count + 1);
                edit.apply();
                printer.println("ModemCollector try count : " + (count + 1));
                return true;
            } else {
                printer.println("ModemCollector reached max try count, skip");
                return false;
            }
        }
        printer.println("ModemCollector can delete : " + dir.getAbsolutePath());
        return true;
    }

    /**
     * Must be called off the main thread. The latch is released by callbacks on the main looper,
     * so waiting on the main thread would block them until the timeout.
     */
    @Override
    public void dump(Context context, File targetDir, Printer printer) {
        mContext = context;
        mPrinter = printer;

        if (!canDump(printer)) {
            mPrinter.println("Skip dump");
            return;
        }

        bindService();

        // Copying goes ahead after a timeout or an interruption too, so logs already on disk are
        // collected even without the service's reply.
        try {
            if (!mLatch.await(60, TimeUnit.SECONDS)) {
                mPrinter.println("bindService timeout");
            }
        } catch (InterruptedException e) {
            mPrinter.println("interrupted");
            mPrinter.println(e.toString());
            // Restores the interrupt flag that await cleared, so callers further up can still see
            // it.
            Thread.currentThread().interrupt();
        }
        // The returned list holds the source files that were copied. They go to FileUtil.remove
        // only after the service is unbound.
        List<File> existingFiles = dumpImpl(targetDir, printer);
        serviceDisconnect();
        for (File existingFile : existingFiles) {
            FileUtil.remove(existingFile, printer);
        }
    }

    /**
     * Exactly one layout is used, tested in this order. An existing QC_5G_DIR_NAME directory wins
     * over a 5G_CL directory, and the default layout runs only when neither is found.
     */
    private List<File> dumpImpl(File targetDir, Printer printer) {
        // 1. Check the QC 5G directory
        if (new File(QC_5G_DIR_NAME).exists() && new File(QC_5G_DIR_NAME).isDirectory()) {
            printer.println("QC_5G");
            return dumpQC5G(targetDir, printer);
        }
        // 2. Check <base>/ss_log/* for an LSI 5G modem directory
        File sysLog = new File(MODEM_BASE_DIR_NAME, "ss_log");
        if (sysLog.exists() && sysLog.isDirectory()) {
            File[] files = sysLog.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only a directory whose name starts with "5G_CL" selects the LSI layout; a
                    // plain file with such a name is ignored.
                    if (file.getName().startsWith("5G_CL") && file.isDirectory()) {
                        printer.println("LSI_5G");
                        return dumpLsi5G(targetDir, printer);
                    }
                }
            }
        }
        // 3. Default scenario
        printer.println("Default");
        return dumpDefault(new File(MODEM_BASE_DIR_NAME), targetDir, printer);
    }

    /**
     * Copies the base tree into MODEM1 and the 5g tree into MODEM2 with the default rules, so
     * same-named logs from the two trees land in separate folders.
     */
    private List<File> dumpQC5G(File targetDir, Printer printer) {
        ArrayList<File> existingFiles = new ArrayList<>();
        File modem1 = new File(targetDir, "MODEM1");
        modem1.mkdirs();
        existingFiles.addAll(dumpDefault(new File(MODEM_BASE_DIR_NAME), modem1, printer));
        File modem2 = new File(targetDir, "MODEM2");
        modem2.mkdirs();
        existingFiles.addAll(dumpDefault(new File(QC_5G_DIR_NAME), modem2, printer));
        return existingFiles;
    }

    /**
     * Common-prefix files go from the base directory into targetDir itself. Under ss_log, the
     * newest CL directory feeds MODEM1 and the newest 5G_CL directory feeds MODEM2. Because
     * matches checks the whole name, "CL.*" does not select a "5G_CL" directory. The nvm directory
     * is not read in this layout.
     */
    private List<File> dumpLsi5G(File targetDir, Printer printer) {
        ArrayList<File> existingFiles = new ArrayList<>();
        File modemDir = new File(MODEM_BASE_DIR_NAME);
        existingFiles.addAll(copyCommonPrefix(COMMON_PREFIX, modemDir, targetDir, printer));

        File ss_log = new File(modemDir, "ss_log");
        File modem1 = new File(targetDir, "MODEM1");
        modem1.mkdirs();
        existingFiles.addAll(copySSLogPrefix("CL.*", SS_LOG_PREFIX, ss_log, modem1, printer));

        File modem2 = new File(targetDir, "MODEM2");
        modem2.mkdirs();
        existingFiles.addAll(copySSLogPrefix("5G_CL.*", SS_LOG_PREFIX, ss_log, modem2, printer));
        return existingFiles;
    }

    /**
     * Gathers three groups into one target: common-prefix files from sourceDir, SS_LOG_PREFIX
     * files from the newest child directory of any name under ss_log, and ssr_history.txt from
     * nvm.
     */
    private List<File> dumpDefault(File sourceDir, File targetDir, Printer printer) {
        // Returns early only when sourceDir does not exist, since isDirectory implies exists. An
        // existing plain file passes this check, and each later lookup then reports it as not a
        // directory.
        if (!(sourceDir.exists() || sourceDir.isDirectory())) {
            printer.println("Can`t copy : " + sourceDir.getPath());
            return Collections.emptyList();
        }
        ArrayList<File> existingFiles = new ArrayList<>();

        existingFiles.addAll(copyCommonPrefix(COMMON_PREFIX, sourceDir, targetDir, printer));

        File ss_log = new File(sourceDir, "ss_log");
        existingFiles.addAll(copySSLogPrefix(".*", SS_LOG_PREFIX, ss_log, targetDir, printer));

        File nvm = new File(sourceDir, "nvm");
        existingFiles.addAll(copyCommonPrefix(NVM_LOG_PREFIX, nvm, targetDir, printer));
        return existingFiles;
    }

    /**
     * copy files under sourceDir with given prefix into targetDir
     */
    private List<File> copyCommonPrefix(List<String> prefixes, File sourceDir, File targetDir,
            Printer printer) {
        if (!(sourceDir.exists() || sourceDir.isDirectory())) {
            printer.println("Can`t copy : " + sourceDir.getPath());
            return Collections.emptyList();
        }

        File target;
        ArrayList<File> existingFiles = new ArrayList<>();
        for (String prefix : prefixes) {
            printer.println("Find : " + prefix);
            // Each prefix contributes at most one file, the newest match. Missing matches are
            // logged and skipped, so the returned list can be shorter than prefixes.
            target = getLatestPrefixFile(prefix + ".*", sourceDir, false, printer);

            if (target != null) {
                FileUtil.copyFile(target, new File(targetDir, target.getName()), printer);
                existingFiles.add(target);
            } else {
                printer.println(prefix + " file is not exist");
            }
        }
        return existingFiles;
    }

    /**
     * copy files with given prefixes from the latest child directory of sourceDir
     * matching dirPattern into targetDir
     */
    private List<File> copySSLogPrefix(String dirPattern, List<String> prefixes, File sourceDir,
            File targetDir, Printer printer) {
        if (!(sourceDir.exists() || sourceDir.isDirectory())) {
            printer.println("Can`t copy : " + sourceDir.getPath());
            return Collections.emptyList();
        }

        File target;
        ArrayList<File> existingFiles = new ArrayList<>();
        // Only the single newest child directory that matches dirPattern is searched; older
        // matching directories are not read. If no directory matches, the result is empty.
        File childDir = getLatestPrefixFile(dirPattern, sourceDir, true, printer);
        if (childDir != null) {
            for (String prefix : prefixes) {
                printer.println("Find : " + prefix);
                target = getLatestPrefixFile(prefix + ".*", childDir, false, printer);

                if (target != null) {
                    FileUtil.copyFile(target, new File(targetDir, target.getName()), printer);
                    existingFiles.add(target);
                } else {
                    printer.println(prefix + " file is not exist");
                }
            }
        }
        return existingFiles;
    }
}
