/*
 * Captures a bugreport into a "bugreport" subdirectory on a background thread and hands the
 * resulting file to observers. doDump sets the state to COLLECTING and starts a thread that runs
 * run. That method shows a notification through the LogUploader, then cancels it. Between those
 * steps it waits until the configured deadline if that moment is still ahead, moves the state to
 * COLLECT_END and notifies observers with getFile. Call setWaitUntilMilli before doDump, because
 * run reads the deadline only once, after the shell command returns.
 */
package com.samsung.android.voc.log;

import android.util.Log;

import com.samsung.android.voc.common.util.SerializedObservable;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class APDumpCollector extends SerializedObservable implements Runnable {
    static final String TAG = APDumpCollector.class.getSimpleName();
    /**
     * Starts at WAITING, so isDumping is true and getFile returns null until the first run
     * finishes.
     */
    AtomicInteger state = new AtomicInteger(2);
    File reportDir;
    LogUploader mNotifier;
    long mWaitUntilMilli;
    APDumpCollector(File dir, LogUploader notifier) {
        reportDir = new File(dir, "bugreport");
        reportDir.mkdirs();
        mNotifier = notifier;
    }

    void doDump() {
        // A dump already in progress is not restarted; WAITING and COLLECT_END both allow a new
        // one to start.
        if (getState() == COLLECTING) {
            Log.d(TAG, "Skip dump : " + getState());
            return;
        }
        state.set(COLLECTING);
        Thread thread = new Thread(this, "ApDumpCollector");
        thread.start();
    }

    File getFile() {
        if (isDumping()) {
            return null;
        }
        // Returns null when the directory cannot be listed or is empty; otherwise returns the
        // first entry that listFiles reports.
        if (reportDir == null || reportDir.listFiles() == null || reportDir.listFiles().length <= 0) {
            return null;
        }
        File file = reportDir.listFiles()[0];
        return file;
    }

    boolean isDumping() {
        return (state.get() == COLLECTING) || (state.get() == WAITING);
    }

    int getState() {
        return state.get();
    }

    void setWaitUntilMilli(long time) {
        mWaitUntilMilli = time;
    }

    static final int COLLECTING = 1;
    static final int WAITING = 2;
    static final int COLLECT_END = 0;

    // Runs bugreport, then waits until mWaitUntilMilli before publishing the result file.
    @Override
    public void run() {
        if (mNotifier != null) {
            mNotifier.notiSetup(0);
        }
        // Blocks this thread until the shell command returns; the file name carries the current
        // epoch milliseconds.
        FileUtil.doShellCmd("bugreport > " + reportDir.getAbsolutePath() + "/dumpState_" + System.currentTimeMillis() + ".log");
		
        long timeMilli = System.currentTimeMillis();
        // Example: if the deadline is 5000 ms after the moment the bugreport finishes, the thread
        // waits on this monitor for up to 5000 ms; if the deadline has already passed, it
        // publishes at once.
        if (timeMilli < mWaitUntilMilli) {
            synchronized (this) {
                try {
                    Log.d("DumpUploadService", "Wait Until");
                    // 주어진 시간만큼만 대기한다.
                    TimeUnit.MILLISECONDS.timedWait(this, mWaitUntilMilli - timeMilli);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, then falls through so the collection finishes
                    // early instead of waiting out the deadline.
                    Thread.currentThread().interrupt();
                    Log.d("DumpUploadService", "Interrrupted", e);
                }
            }
        }
        // The state must become COLLECT_END before getFile is called, because getFile returns null
        // while isDumping is true.
        state.set(COLLECT_END);
        Log.d("DumpUploadService", "ApDumpCollect End");
        if (mNotifier != null) {
            mNotifier.notiCancel(0);
        }
        setChanged();
        notifyObservers(getFile());
    }
}
