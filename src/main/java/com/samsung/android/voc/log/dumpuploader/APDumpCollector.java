/*
 * Produces a device bug report on a background thread and passes the resulting file to observers
 * once it is done. doDump marks the collector as dumping and starts a thread that runs run. That
 * thread calls the shell bugreport command and may wait until a deadline set through
 * setWaitUntilMilli. On API 31 and later it turns the zip output into a text log, then returns to
 * idle and notifies observers with getFile's result. The LogUploader notifier shows a setup
 * notification before the work and cancels it afterwards.
 */
package com.samsung.android.voc.log.dumpuploader;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.samsung.android.voc.common.util.SerializedObservable;
import com.samsung.android.voc.log.collector.FileUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

//APDump File Generator

class APDumpCollector extends SerializedObservable implements Runnable {
    private static final String TAG = APDumpCollector.class.getSimpleName();

    private static final class State {
        static final int IDLE = 0;
        static final int DUMPING = 1;
        static final int RESERVED = 2;
    }

    /**
     * Starts as RESERVED, which isDumping treats like DUMPING, so getFile returns null until a
     * first dump has finished.
     */
    private final AtomicInteger state = new AtomicInteger(State.RESERVED);
    private final File reportDir;
    private final LogUploader mNotifier;
    /**
     * Absolute wall-clock time in milliseconds that run waits for; zero or any time already past
     * means no wait.
     */
    private long mWaitUntilMilli;

    public final Object mOptiLock = new Object();
    private final Handler handler = new Handler();

    APDumpCollector(File dir, LogUploader notifier) {
        reportDir = new File(dir, "bugreport");
        reportDir.mkdirs();
        mNotifier = notifier;
    }

    /**
     * Only a DUMPING state is refused; from IDLE or RESERVED a new dump thread is started.
     */
    void doDump() {
        if (getState() == State.DUMPING) {
            Log.i(TAG, "Skip dump : " + getState());
            return;
        }

        state.set(State.DUMPING);

        Thread dumping = new Thread(this, "ApDumpCollector");
        dumping.start();
    }

    File getFile() {
        if (isDumping()) {
            return null;
        }
        // Returns whichever entry listFiles lists first; after a dump, run has written a .log file
        // into this directory.
        if (reportDir != null && reportDir.listFiles() != null && reportDir.listFiles().length > 0) {
            return reportDir.listFiles()[0];
        } else {
            return null;
        }
    }

    boolean isDumping() {
        return state.get() == State.DUMPING || state.get() == State.RESERVED;
    }

    int getState() {
        return state.get();
    }

    void setWaitUntilMilli(long milli) {
        mWaitUntilMilli = milli;
    }

    @Override
    public void run() {
        if (mNotifier != null) {
            mNotifier.notiSetup(0);
        }

        Log.i("DumpUploadService", "bugreport Start");

        String dumpPath = reportDir.getAbsolutePath() + "/dumpState_" + System.currentTimeMillis();

        String dumpZip = dumpPath + ".zip";
        String dumpTxt = dumpPath + ".log";

        // API 31 (S) and later write a zip through bugreportz -s, while older releases write plain
        // text straight to the .log path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            FileUtil.doShellCmd("bugreportz -s > " + dumpZip);
        } else {
            FileUtil.doShellCmd("bugreport > " + dumpTxt);
        }

        // hold until the requested time has passed
        long currentMilli = System.currentTimeMillis();
        if (currentMilli < mWaitUntilMilli) {
            Log.i("DumpUploadService", "mWaitUntilMilli - currentMilli = " + (mWaitUntilMilli - currentMilli));
            // The handler wakes the waiting thread after the remaining delay, and the loop
            // recomputes the remaining time so that an early wakeup waits again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (mOptiLock) {
                        Log.i("DumpUploadService", "postDelayed");
                        mOptiLock.notifyAll();
                    }
                }
            }, (mWaitUntilMilli - currentMilli));
            try {
                synchronized (mOptiLock) {
                    long remaining;
                    while ((remaining = mWaitUntilMilli - System.currentTimeMillis()) > 0) {
                        mOptiLock.wait(remaining);
                    }
                }
            } catch (InterruptedException e) {
                Log.d("DumpUploadService", "Interrrupted", e);
            }
        }

        // Extracts dumpstate.txt into a sibling directory named after reportDir plus Unzip and
        // copies it to the .log path. It then deletes the extracted tree and the zip, so both
        // branches end with the same .log file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.i("DumpUploadService", "unzip and copy File");

            File unzipDir = new File(reportDir.getAbsolutePath() + "Unzip");
            FileUtil.unzip(dumpZip, unzipDir.getAbsolutePath(), null);

            FileUtil.copyFile(new File(unzipDir.getAbsolutePath(), "dumpstate.txt"), new File(dumpTxt));

            FileUtil.remove(unzipDir);
            FileUtil.remove(new File(dumpZip));
        }

        state.set(State.IDLE);

        Log.i("DumpUploadService", "ApDumpCollect End");

        if (mNotifier != null) {
            mNotifier.notiCancel(0);
        }

        // The state is already IDLE here, so the getFile call below no longer returns null for
        // being busy.
        setChanged();
        notifyObservers(getFile());
    }

}
