/*
 * Collects modem log files into a caller-given directory. doDump first checks whether the dump may
 * proceed, then binds a phone system service, sends it a dump request by Messenger and blocks on a
 * one-count latch until a reply arrives, the send fails, or 60 seconds pass. It then walks
 * /data/log/err/ recursively, keeps the newest file for each name prefix, copies those into the
 * target directory, unbinds, and removes the copied sources. The latch and messengers are shared
 * between the main-thread callbacks and the thread calling doDump.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * modem log collector
 *
 */

class ModemCollector implements DumpCollector.ILogDumper {


    /**
     * Source root that is scanned, and whose matching files are deleted after copying.
     */
    private static final File LOG_DIR_FILE = new File("/data/log/err/");
    /**
     * At most one file is kept per prefix, matched with case-sensitive startsWith against the file
     * name.
     */
    private static final String[] prefixArray = new String[]{
            "SleepFailTrace",
            "SleepTrace",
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
            "CP_MEMBERS.txt",
            "AP_WAKEUP.txt",
            "CP_BOOT.txt",
            "CP_UICC.txt",
            "CPU_LOAD.txt",
            "MifFreqLevelOwner.txt",
            "PowerOffFailBlock.txt",
            "PROTOCOL.txt",
            "ss_log_profiling.txt",
    };

    /**
     * Payload sent under the "request" key of the message bundle.
     */
    private static final byte[] CP_DUMP_COMMAND = {0x07, 0x12, 0x00, 0x05, 0x00};
    /**
     * Counted down once by serviceResponsed. It is created once per instance, so after it reaches
     * zero a later doDump on the same instance does not wait.
     */
    private CountDownLatch mLatch = new CountDownLatch(1);
    private Printer mPrinter = new LogPrinter(Log.DEBUG, ModemCollector.class.getSimpleName());
    private Context mContext;
    private Messenger mServiceMessenger = null;
    private Handler mReceivingHandler;
    private Messenger mReceivingMessenger;
    /**
     * Both callbacks run on the main thread, as do replies through mReceivingHandler, so doDump
     * must run on another thread or its await blocks them and the wait ends only by timeout.
     */
    private ServiceConnection mServiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been
            // established.
            serviceConnected(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mServiceMessenger = null;
        }
    };

    ModemCollector(Context context) {
        mContext = context;
        // Any message delivered here, whatever its content, is taken as the service's reply.
        mReceivingHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                serviceResponsed();
            }
        };
        mReceivingMessenger = new Messenger(mReceivingHandler);
    }

    private void serviceConnected(IBinder service) {
        mServiceMessenger = new Messenger(service);
        mPrinter.println("send dump message");

        Message msg = mReceivingHandler.obtainMessage();
        Bundle req = msg.getData();
        req.putByteArray("request", CP_DUMP_COMMAND);
        msg.setData(req);
        // replyTo routes the service's answer to mReceivingHandler, which releases the latch.
        msg.replyTo = mReceivingMessenger;
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            mPrinter.println("Got error : " + e.toString());
            e.printStackTrace();
            // Releasing the latch on send failure lets doDump go on at once instead of waiting 60
            // seconds.
            serviceResponsed();
        }
    }

    private void serviceResponsed() {
        mPrinter.println("Service Responded");
        mLatch.countDown();
    }

    private void serviceDisconnect() {
        // unbindService throws IllegalArgumentException when the connection is not bound, for
        // example after a failed bind; that is logged and ignored.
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
        // The bind result is only logged; if binding fails no callback comes and doDump waits out
        // its full timeout.
        boolean bind = mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
        mPrinter.println("Service binded : " + bind);
    }

    private static void updateFile(Map<String, File> fileMap, File file, String prefix) {
        if (!fileMap.containsKey(prefix))
            fileMap.put(prefix, file);
        else {
            // check last-modified
            File old = fileMap.get(prefix);
            // A later candidate replaces the stored file only when strictly newer, so with equal
            // timestamps the first one found stays.
            long lastModifiedCmp = file.lastModified();
            long lastModifiedOld = old.lastModified();
            if (lastModifiedCmp > lastModifiedOld) {// older
                fileMap.put(prefix, file);
            }
        }
    }

    private static void iterateFile(@NonNull File dir, @NonNull Map<String, File> fileMap) {

        // listFiles returns null for an unreadable directory or an I/O error, so an empty array is
        // used instead.
        File[] childFileArray = dir.listFiles() == null ? FileUtil.EMPTY_FILE_ARRAY : dir.listFiles();
        for (File f : childFileArray) {
            // A directory is recursed into and is also matched by name against the prefixes below.
            if (f.isDirectory())
                iterateFile(f, fileMap);

            for (String prefix : prefixArray)
                if (f.getName().startsWith(prefix))
                    updateFile(fileMap, f, prefix);
        }
    }

    @CheckResult
    private static List<File> copyFile(File saveDir, Printer printer) {
        List<File> ret = new ArrayList<>();
        File logDir = LOG_DIR_FILE;
        if (logDir.isDirectory() && saveDir.isDirectory()) {
            // iterate dir
            ArrayMap<String, File> fileMap = new ArrayMap<>(prefixArray.length);
            iterateFile(logDir, fileMap);
            // matched  copy file
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                printer.println("<" + entry.getKey() + ">" + entry.getValue().getPath());
                FileUtil.copyFile(entry.getValue(), new File(saveDir, entry.getValue().getName()), printer);
                ret.add(entry.getValue());
            }

        } else {
            printer.println("/data/log/err/ or " + saveDir.getPath() + " is a file");
        }
        return ret;
    }

    @Override
    public void doDump(File file, Printer printer) {

        if (printer != null) {
            mPrinter = printer;
        }

        if (!canDump(mPrinter)) {
            mPrinter.println("skip dump");
            return;
        }

        // bind service
        bindService();

        try {
            // A timeout is only logged; copying proceeds either way.
            if (!mLatch.await(60, TimeUnit.SECONDS))
                mPrinter.println("bindService timeout");

        } catch (InterruptedException e) {
            mPrinter.println("interrupted");
            // Restoring the interrupt flag lets callers see the interruption while this method
            // goes on to copy and clean up.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        List<File> removeList = copyFile(file, mPrinter);
        serviceDisconnect();
        // Sources are removed only after every copy has been attempted.
        for (File f : removeList) {
            FileUtil.remove(f, mPrinter);
        }
    }

    /**
     * Allows the dump when the log directory is missing or writable. Otherwise it counts attempts
     * in default shared preferences under ModemCollectTry: a stored 0 becomes 1 and a 1 becomes 2,
     * both allowed, and from 2 on the dump is skipped; this method does not reset the count.
     */
    private boolean canDump(Printer printer) {
        boolean result = true;
        if (!LOG_DIR_FILE.exists() || (LOG_DIR_FILE.exists() && LOG_DIR_FILE.canWrite())) {
            printer.println("ModemCollector can delete : " + LOG_DIR_FILE.getAbsolutePath());
            return result;
        } else {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            int tryCount = sharedPref.getInt("ModemCollectTry", 0);
            if (tryCount < 2) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("ModemCollectTry", ++tryCount).apply();
                printer.println("ModemCollector try count : " + tryCount);
                return result;
            } else {
                printer.println("ModemCollector reached max try count, skip");
                result = false;
            }

        }

        return result;
    }

}
