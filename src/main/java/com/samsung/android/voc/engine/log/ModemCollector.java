/*
 * Collects modem error logs. It binds a phone service, sends it a fixed byte command through a
 * Messenger, and blocks until the service replies, the send fails, or 60 seconds pass. It then
 * scans /data/log/err/ recursively, keeps the newest entry for each known name prefix, and copies
 * each one into the destination directory. Finally it unbinds and deletes the copied sources. The
 * CountDownLatch links the main-looper callbacks to the blocked dumping thread, and a preference
 * counter limits attempts when the log directory is not writable.
 */
package com.samsung.android.voc.engine.log;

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

class ModemCollector implements DumpCollector.ILogDumper {
    /**
     * Sent unchanged as the "request" byte array in the bundle of the message to the bound
     * service.
     */
    private static final byte[] CP_DUMP_COMMAND = {0x07, 0x12, 0x00, 0x05, 0x00};
    private static final File LOG_DIR_FILE = new File("/data/log/err/");
    /**
     * Name prefixes looked for under LOG_DIR_FILE, matched with a case-sensitive startsWith. Each
     * prefix becomes a key in the map built by iterateFile, so at most one entry per prefix is
     * copied.
     */
    private static final String[] prefixArray = { "SleepFailTrace", "SleepTrace",
            "AudioLog", "LitmusLog", "IPA_LOG", "QMUXTXRX",
            "LITMUS_UIM_Info", "LITMUS_MM_info", "LITMUS_NAS_SMinfo", "ssr_history",
            "PROTOCOL.txt", "SM.txt", "CP_MEMBERS.txt", "AP_WAKEUP.txt", "CP_BOOT.txt", "CP_UICC.txt", "CPU_LOAD.txt",
            "MifFreqLevelOwner.txt", "PowerOffFailBlock.txt", "PROTOCOL.txt", "ss_log_profiling.txt"

    };
    /**
     * Created once per instance with a count of 1 and counted down by serviceResponsed. After the
     * first countDown, any later await returns at once.
     */
    private CountDownLatch mLatch = new CountDownLatch(1);
    /**
     * Default output. doDump replaces it with any non-null printer it is given, and that printer
     * is kept for later calls.
     */
    private Printer mPrinter = new LogPrinter(Log.DEBUG, "ModemCollector");
    private Context mContext;
    /**
     * Set on connection and cleared on disconnect or unbind, so it is null whenever no service is
     * bound.
     */
    private Messenger mServiceMessenger = null;
    private Messenger mReceivingMessenger;
    private Handler mReceivingHandler;
    /**
     * Connection callbacks arrive on the main thread, and onServiceConnected sends the dump
     * request at once.
     */
    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            serviceConnected(service);
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            mServiceMessenger = null;
        }
    };

    ModemCollector(final Context context) {
        mContext = context;
        // Replies are handled on the main looper, and any incoming message counts as the service's
        // answer whatever its content. Because the bind callback also runs there, doDump must be
        // called off the main thread, or its wait blocks both and ends only by timeout.
        mReceivingHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                serviceResponsed();
            }
        };
        mReceivingMessenger = new Messenger(mReceivingHandler);
    }

    private void serviceConnected(final IBinder service){
        mServiceMessenger = new Messenger(service);
        mPrinter.println("send dump message");
        // The message is taken from the receiving handler, but send delivers it to the service, so
        // only its bundle and replyTo matter.
        final Message msg = mReceivingHandler.obtainMessage();
        final Bundle req = msg.getData();
        req.putByteArray("request", CP_DUMP_COMMAND);
        msg.setData(req);
        // replyTo lets the service answer to mReceivingHandler, which releases the latch.
        msg.replyTo = mReceivingMessenger;
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            mPrinter.println("Got error : " + e.toString());
            e.printStackTrace();
            // On a failed send the latch is released right away, so doDump does not sit out the
            // full 60-second timeout.
            serviceResponsed();
        }
    }

    private void serviceResponsed() {
        mPrinter.println("Service Responded");
        mLatch.countDown();
    }

    /**
     * unbindService throws IllegalArgumentException when the connection was never bound, for
     * example when bindService returned false, and that case is only logged.
     */
    private void serviceDisconnect(){
        try {
            mContext.unbindService(mServiceConn);
        } catch (IllegalArgumentException e) {
            mPrinter.println("Service not bound : " + e.toString());
        }
        mServiceMessenger = null;
    }

    private void bindService() {
        final Intent intent = new Intent();
        intent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService");
        // BIND_AUTO_CREATE starts the service if it is not running. A false result is only logged,
        // and doDump then waits for the full timeout because nothing releases the latch.
        final boolean bind = mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
        mPrinter.println("Service binded : " + bind);
    }

    /**
     * Keeps the most recently modified file for each prefix. The first match is stored, and a
     * later one replaces it only when strictly newer, so on equal times the one found first stays.
     * Example: AudioLog_1 at time 100 followed by AudioLog_2 at time 200 leaves AudioLog_2.
     */
    private static void updateFile(final Map<String, File> fileMap, final File newFile, final String prefix) {
        if(!fileMap.containsKey(prefix))
            fileMap.put(prefix, newFile);
        else {
            final File containsFile = fileMap.get(prefix);
            final long newModified = newFile.lastModified();
            final long containsModified = containsFile.lastModified();
            if(newModified > containsModified)
                fileMap.put(prefix, newFile);
        }
    }

    /**
     * Walks the tree depth-first, treating a null listFiles result as empty. Every entry,
     * directories included, is matched against all prefixes after its subtree has been walked.
     */
    private static void iterateFile(@NonNull final File parent, @NonNull final Map<String, File> fileMap) {
        final File[] parentList = (parent.listFiles() == null) ? FileUtil.EMPTY_FILE_ARRAY
                : parent.listFiles();
        for (final File child : parentList) {
            if(child.isDirectory())
                iterateFile(child, fileMap);

            for (final String prefix : prefixArray) {
                if (child.getName().startsWith(prefix))
                    updateFile(fileMap, child, prefix);
            }
        }
    }

    /**
     * Returns the source files whose copy was attempted so that doDump can delete them. The list
     * is empty if either path is not a directory.
     */
    private static List<File> copyFile(final File descDir, final Printer printer) {
        final ArrayList<File> ret = new ArrayList<>();
        final File srcDir = LOG_DIR_FILE;
        if(!srcDir.isDirectory() || !descDir.isDirectory())
            printer.println("/data/log/err/ or " + descDir.getPath() + " is a file");
        else {
            // Sized for one entry per prefix, which is the most the map can hold.
            final ArrayMap<String, File> fileMap = new ArrayMap<>(prefixArray.length);
            iterateFile(srcDir, fileMap);
            for (final Map.Entry<String, File> entry : fileMap.entrySet()){
                printer.println("<" + entry.getKey() + ">" + entry.getValue().getPath());
                FileUtil.copyFile(entry.getValue(), new File(descDir, entry.getValue().getName()), printer);
                ret.add(entry.getValue());
            }
        }
        return ret;
    }

    @Override
    public void doDump(final File desc, final Printer printer) {
        if(printer != null) mPrinter = printer;
        if(!canDump(mPrinter)) {
            mPrinter.println("skip dump");
            return;
        }

        bindService();

        try {
            boolean isSuccess = mLatch.await(60, TimeUnit.SECONDS);
            if (!isSuccess) {
                mPrinter.println("bindService timeout");
            }
        } catch (final InterruptedException e) {
            mPrinter.println("interrupted");
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }

        final List<File> removeList = copyFile(desc, mPrinter);
        serviceDisconnect();

        // Deletes every source in the copy list, whether or not its copy succeeded.
        for (final File file: removeList)
            FileUtil.remove(file, mPrinter);
    }

    /**
     * Returns true whenever /data/log/err/ is missing or writable. Otherwise a stored counter
     * allows two attempts: counts 0 and 1 become 1 and 2 and return true, and from count 2 on the
     * dump is skipped. Nothing here resets the counter.
     */
    private boolean canDump(final Printer printer) {
        boolean result = true;
        if(!LOG_DIR_FILE.exists() || LOG_DIR_FILE.canWrite()) {
            printer.println("ModemCollector can delete : " + LOG_DIR_FILE.getAbsolutePath());
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            int tryCount = prefs.getInt("ModemCollectTry", 0);
            if(tryCount < 2) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("ModemCollectTry", ++tryCount);
                editor.apply();
                printer.println("ModemCollector try count : " + tryCount);
            } else {
                printer.println("ModemCollector reached max try count, skip");
                result = false;
            }
        }
        return result;
    }
}
