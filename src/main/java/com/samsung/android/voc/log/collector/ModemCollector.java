/*
 * Collects modem error logs. It first binds a phone service, sends it a dump request through a
 * Messenger and waits up to 60 seconds for any reply. It then copies the newest matching log files
 * from the modem error directory into the destination, unbinds, and deletes the copied source
 * files. dumpImpl picks one of three layouts, and each layout returns the source files it copied
 * so dump can remove them. canDump can stop the whole run when the error directory is read-only.
 * The latch counts down once per instance, so a second dump on the same instance does not wait.
 */
package com.samsung.android.voc.log.collector;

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

public class ModemCollector implements DumpCollector.ILogDumper {

    /**
     * Prefixes searched in the error directory itself, and NVM_LOG_PREFIX in its nvm subdirectory.
     * For each prefix only the single file returned by FileUtil.getLatestPrefixFile is copied.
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
    /**
     * Prefixes searched inside the one ss_log subdirectory chosen by copySSLogPrefix.
     */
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
            "ProtocolEvent.txt"
    );
    static final List<String> NVM_LOG_PREFIX = Arrays.asList(
            "ssr_history.txt");

    /**
     * Set by the instance initializer below. Above API 28 (P) the logs live under
     * /data/vendor/log/err, otherwise under /data/log/err, and in both cases the 5G directory is
     * the 5g child of the base directory.
     */
    private String MODEM_BASE_DIR_NAME;
    private String QC_5G_DIR_NAME;
    {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            MODEM_BASE_DIR_NAME = "/data/vendor/log/err";
            QC_5G_DIR_NAME = "/data/vendor/log/err/5g";
        }else{
            MODEM_BASE_DIR_NAME = "/data/log/err";
            QC_5G_DIR_NAME = "/data/log/err/5g";
        }
    }

    /**
     * Sent unchanged as the "request" byte array of the message to the phone service; nothing here
     * interprets its contents.
     */
    private static final byte[] CP_DUMP_COMMAND = new byte[]{0x07, 0x12, 0x00, 0x05, 0x00};

    private Context mContext;
    /**
     * Released once, either when the service answers or when the send fails; dump blocks on it.
     */
    private CountDownLatch mLatch = new CountDownLatch(1);
    /**
     * Default printer writing to logcat at debug level. dump replaces it with the caller's
     * printer, so the service callbacks log there from then on.
     */
    private Printer mPrinter = new LogPrinter(Log.DEBUG, ModemCollector.class.getSimpleName());

    private Messenger mServiceMessenger = null;
    private Handler mReceivingHandler;
    private Messenger mReceivingMessenger;
    {
        // The handler runs on the main looper, and connection callbacks also arrive on the main
        // thread. If dump itself ran on the main thread, its await would block their delivery and
        // the wait would end only by the 60-second timeout. Any message received counts as the
        // response; its content is ignored.
        mReceivingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                serviceResponsed();
            }
        };
        mReceivingMessenger = new Messenger(mReceivingHandler);
    }

    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceConnected(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceDisconnect();
        }
    };

    private void serviceConnected(IBinder service) {
        mServiceMessenger = new Messenger(service);
        mPrinter.println("send dump message");
        // replyTo is set to mReceivingMessenger so the service's answer reaches mReceivingHandler
        // and releases the latch.
        Message sendMsg = mReceivingHandler.obtainMessage();
        Bundle bundle = sendMsg.getData();
        bundle.putByteArray("request", CP_DUMP_COMMAND);
        sendMsg.setData(bundle);
        sendMsg.replyTo = mReceivingMessenger;
        try {
            mServiceMessenger.send(sendMsg);
        } catch (RemoteException e) {
            mPrinter.println("Got error : " + e.toString());
            e.printStackTrace();
            // A failed send releases the latch at once, so dump does not sit out the full 60
            // seconds.
            serviceResponsed();
        }
    }

    private void serviceResponsed() {
        mPrinter.println("Service Responded");
        mLatch.countDown();
    }

    /**
     * Runs both from onServiceDisconnected and at the end of dump. Unbinding a connection that is
     * no longer bound throws IllegalArgumentException, which is caught and printed.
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
        // A false result is only printed, after which the latch is released only by the timeout.
        boolean binded = mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
        mPrinter.println("Service binded : " + binded);
    }

    /**
     * Returns true when the base directory is missing or writable; only an existing read-only
     * directory consults the persisted counter. For example, stored values 0 and 1 allow a run and
     * become 1 and 2, and from 2 on every call returns false. Nothing in this code resets the
     * counter.
     */
    private boolean canDump(Printer printer) {
        File f = new File(MODEM_BASE_DIR_NAME);
        if (f.exists() && !f.canWrite()) {
            // Limit the number of attempts on a read-only log directory
            SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            final int MAX_TRY = 2;
            final String KEY = "ModemCollectTry";
            int numberTry = sPref.getInt(KEY, 0);
            if (numberTry < MAX_TRY) {
                SharedPreferences.Editor edit = sPref.edit();
                numberTry++;
                edit.putInt(KEY, numberTry);
                edit.apply();
                printer.println("ModemCollector try count : " + numberTry);
                return true;
            } else {
                printer.println("ModemCollector reached max try count, skip");
                return false;
            }
        }
        // File can be deleted
        printer.println("ModemCollector can delete : " + f.getAbsolutePath());
        return true;
    }

    @Override
    public void dump(Context context, File dst, Printer printer) {
        mContext = context;
        mPrinter = printer;

        if(!canDump(printer)) {
            mPrinter.println("Skip dump");
            return;
        }
        bindService();

        try {
            // Waits at most 60 seconds for the service. A timeout or an interruption is only
            // printed, and the copy proceeds either way.
            boolean issuccess = mLatch.await(60, TimeUnit.SECONDS);
            if (!issuccess) {
                mPrinter.println("bindService timeout");
            }
        } catch (InterruptedException e) {
            mPrinter.println("interrupted");
            mPrinter.println(e.toString());
            // Restores the interrupt flag that await cleared, so callers can still see it.
            Thread.currentThread().interrupt();
        }

        // The returned list holds the source files, not the copies in dst.
        List<File> copiedFiles = dumpImpl(dst, printer);

        // FileUtil.remove is then called on each copied source file. Deleting them needs write
        // access to the directory, which is the condition canDump inspects.
        serviceDisconnect();
        for (File f : copiedFiles) {
            FileUtil.remove(f, printer);
        }
    }

    /**
     * Order matters. An existing 5g directory wins over the ss_log check, and the default layout
     * applies only when neither matches.
     */
    private List<File> dumpImpl(File dst, Printer printer) {
        File qc5gDir = new File(QC_5G_DIR_NAME);
        // QC 5G model
        if (qc5gDir.exists() && qc5gDir.isDirectory()) {
            printer.println("QC_5G");
            return dumpQC5G(dst, printer);
        }

        File ssLogDir = new File(MODEM_BASE_DIR_NAME, "ss_log");
        if (ssLogDir.exists() && ssLogDir.isDirectory()) {
            File[] files = ssLogDir.listFiles();
            if (files != null) {
                // LSI 5G model
                for (File file : files) {
                    // A single ss_log entry that is a directory whose name starts with 5G_CL is
                    // enough to choose the LSI layout.
                    if (file.getName().startsWith("5G_CL") && file.isDirectory()) {
                        printer.println("LSI_5G");
                        return dumpLsi5G(dst, printer);
                    }
                }
            }
        }

        printer.println("Default");
        return dumpDefault(new File(MODEM_BASE_DIR_NAME), dst, printer);
    }

    // QC 5G model
    //  MODEM1 - LTE, MODEM2 - 5G
    private List<File> dumpQC5G(File dst, Printer printer) {
        // Runs the default collection twice, the base directory into MODEM1 and the 5g directory
        // into MODEM2, and concatenates both source lists.
        List<File> files = new ArrayList<>();
        File lteDstDir = new File(dst, "MODEM1");
        lteDstDir.mkdirs();
        files.addAll(dumpDefault(new File(MODEM_BASE_DIR_NAME), lteDstDir, printer));

        File nrDstDir = new File(dst, "MODEM2");
        nrDstDir.mkdirs();
        files.addAll(dumpDefault(new File(QC_5G_DIR_NAME), nrDstDir, printer));
        return files;
    }

    // LSI 5G model
    //  MODEM1 - LTE, MODEM2 - 5G
    private List<File> dumpLsi5G(File dst, Printer printer) {
        List<File> files = new ArrayList<>();
        // Common prefixes are copied to the destination root. The CL.* and 5G_CL.* patterns each
        // select one ss_log subdirectory, whose files go into MODEM1 and MODEM2 respectively.
        File err_dir = new File(MODEM_BASE_DIR_NAME);
        // common
        files.addAll(copyCommonPrefix(COMMON_PREFIX, err_dir, dst, printer));

        File ssDir = new File(err_dir, "ss_log");

        File lteDstDir = new File(dst, "MODEM1");
        lteDstDir.mkdirs();
        files.addAll(copySSLogPrefix("CL.*", SS_LOG_PREFIX, ssDir, lteDstDir, printer));

        File nrDstDir = new File(dst, "MODEM2");
        nrDstDir.mkdirs();
        files.addAll(copySSLogPrefix("5G_CL.*", SS_LOG_PREFIX, ssDir, nrDstDir, printer));
        return files;
    }

    /**
     * Copies the common prefixes from dir, the ss_log files from one subdirectory matched by .*,
     * and ssr_history from the nvm subdirectory, all flat into dst. Returns the concatenated
     * source files.
     */
    private List<File> dumpDefault(File dir, File dst, Printer printer) {
        List<File> files = new ArrayList<>();
        if (!dir.exists() && !dir.isDirectory()) {
            printer.println("Can`t copy : " + dir.getPath());
            return Collections.emptyList();
        }

        // common
        files.addAll(copyCommonPrefix(COMMON_PREFIX, dir, dst, printer));

        // ss_log
        File ssDir = new File(dir, "ss_log");
        files.addAll(copySSLogPrefix(".*", SS_LOG_PREFIX, ssDir, dst, printer));

        // nvm log(s)
        File nvm = new File(dir, "nvm");
        files.addAll(copyCommonPrefix(NVM_LOG_PREFIX, nvm, dst, printer));

        return files;
    }

    /**
     * Appends ".*" to each prefix to build the search pattern, so SleepTrace becomes SleepTrace.*.
     * A found file is copied under its own name and its source is recorded; a miss is only
     * printed.
     */
    private List<File> copyCommonPrefix(List<String> prefixes, File dir, File dst, Printer printer) {
        if (!dir.exists() && !dir.isDirectory()) {
            printer.println("Can`t copy : " + dir.getPath());
            return Collections.emptyList();
        }
        List<File> copiedFiles = new ArrayList<>();
        for (String prefix : prefixes) {
            printer.println("Find : " + prefix);
            File file = FileUtil.getLatestPrefixFile(prefix + ".*", dir, false, printer);
            if (file != null) {
                File dstFile = new File(dst, file.getName());
                FileUtil.copyFile(file, dstFile, printer);
                copiedFiles.add(file);
            } else {
                printer.println(prefix + " file is not exist");
            }
        }
        return copiedFiles;
    }

    /**
     * Uses a two-stage lookup: it first picks one subdirectory of dir matching ssLogPrefix, then
     * looks up the file for each name inside it. An empty list comes back when no subdirectory is
     * found.
     */
    private List<File> copySSLogPrefix(String ssLogPrefix, List<String> logNamePrefixList, File dir, File dst, Printer printer) {
        if (!dir.exists() && !dir.isDirectory()) {
            printer.println("Can`t copy : " + dir.getPath());
            return Collections.emptyList();
        }

        List<File> copiedFiles = new ArrayList<>();
        // getLatestPrefixFile is called with true here and with false for the per-file lookups
        // below.
        File ssLogSubDir = FileUtil.getLatestPrefixFile(ssLogPrefix, dir, true, printer);
        if (ssLogSubDir == null) { // not exist
            return copiedFiles;
        }

        for (String logName : logNamePrefixList) {
            printer.println("Find : " + logName);
            File sublog = FileUtil.getLatestPrefixFile(logName + ".*", ssLogSubDir, false, printer);
            if (sublog != null) {
                File dstFile = new File(dst, sublog.getName());
                FileUtil.copyFile(sublog, dstFile, printer);
                copiedFiles.add(sublog);
            } else {
                printer.println(logName + " file is not exist");
            }
        }
        return copiedFiles;
    }
}
