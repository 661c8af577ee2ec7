/*
 * Runs the platform bug-report shell command on a background thread and hands the resulting file
 * to observers. doDump sets the shared atomic state to active and starts a thread on this object.
 * run writes a timestamped dump into the bugreport folder and may hold until the deadline from
 * setWaitUntilMilli. On newer releases it turns the zipped dump into a .log file, then marks the
 * state done and notifies the LogUploader and observers. getFile and isDumping read that state, so
 * the file is exposed only after a run completes.
 */
package com.samsung.android.voc.report.log;

import android.os.Build;
import android.os.Handler;

import com.samsung.android.voc.common.base.SerializedObservable;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.report.log.collector.FileUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

class APDumpCollector extends SerializedObservable implements Runnable {
    private static final String TAG = APDumpCollector.class.getSimpleName();
    /**
     * Starts in STATE_INIT, which isDumping counts as busy, so getFile yields null until a first
     * run has finished.
     */
    private final AtomicInteger mState = new AtomicInteger(STATE_INIT);

    static final int STATE_INIT = 2;
    static final int STATE_ACITVE = 1;
    static final int STATE_DONE = 0;

    public final Object mOptiLock = new Object();
    /**
     * Created with the constructing thread's Looper, so construction needs a Looper thread and the
     * delayed wake-up in run is delivered on that thread.
     */
    private final Handler handler = new Handler();

    private File mReportDir;
    private LogUploader mNotifier;
    private long mWaitUntilMillis;

    APDumpCollector(File baseDir, LogUploader notifier) {
        mReportDir = new File(baseDir, "bugreport");
        //noinspection ResultOfMethodCallIgnored
        mReportDir.mkdirs();
        mNotifier = notifier;
    }

    void doDump() {
        if (getState() == STATE_ACITVE) {
            SCareLog.d(TAG, "Skip dump : " + getState());
            return;
        }

        mState.set(STATE_ACITVE);

        Thread bugreport = new Thread(this, "ApDumpCollector");
        bugreport.start();
    }

    /**
     * Returns null while the state is INIT or ACTIVE; once DONE it returns the first entry
     * listFiles gives, which is in no set order, or null if the folder is empty.
     */
    File getFile() {
        if (!isDumping()) {
            return mReportDir != null && mReportDir.listFiles() != null && mReportDir.listFiles().length > 0 ?
                    mReportDir.listFiles()[0] : null;
        }
        return null;
    }

    boolean isDumping() {
        return mState.get() == STATE_ACITVE || mState.get() == STATE_INIT;
    }

    int getState() {
        return mState.get();
    }

    void setWaitUntilMilli(long milli) {
        mWaitUntilMillis = milli;
    }

    @Override
    public void run() {
        if (mNotifier != null) {
            mNotifier.notiSetup(0);
        }

        SCareLog.i("DumpUploadService", "bugreport Start");
        String dumpName = mReportDir.getAbsolutePath() + "/dumpState_" + System.currentTimeMillis();
        String dumpZipName = dumpName + ".zip";
        String logName = dumpName + ".log";

        // Above R the zipped bugreportz output is written and unpacked later; otherwise plain
        // bugreport text goes straight to the .log name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            FileUtil.doShellCmd("bugreportz -s > " + dumpZipName);
        } else {
            FileUtil.doShellCmd("bugreport > " + logName);
        }

        long currentMilli = System.currentTimeMillis();
        // If a deadline later than now was set, the thread blocks until that deadline has passed,
        // so completion is not reported early. An interrupt ends the wait and the run goes on.
        if (currentMilli < mWaitUntilMillis) {
            SCareLog.i("DumpUploadService", "mWaitUntilMilli - currentMilli = " + (mWaitUntilMillis - currentMilli));
            // noinspection Convert2Lambda
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (mOptiLock) {
                        SCareLog.i("DumpUploadService", "postDelayed");
                        mOptiLock.notifyAll();
                    }
                }
            }, mWaitUntilMillis-currentMilli);

            try {
                synchronized (mOptiLock) {
                    long deadline = mWaitUntilMillis;
                    long remaining;
                    // Remaining time is recomputed on each wake, so an early notify or a spurious
                    // wake-up does not end the wait before the deadline.
                    while ((remaining = deadline - System.currentTimeMillis()) > 0) {
                        mOptiLock.wait(remaining);
                    }
                }
            } catch (InterruptedException e) {
                SCareLog.d("DumpUploadService", "Interrrupted", e);
            }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            SCareLog.i("DumpUploadService", "unzip and copy File");
            // The temp folder is a sibling named after the report folder plus Unzip, e.g.
            // .../bugreportUnzip, so it never shows up in getFile's listing.
            File tempUnzipFile = new File(mReportDir.getAbsolutePath() + "Unzip");

            FileUtil.unzip(dumpZipName, tempUnzipFile.getAbsolutePath(), null);
            FileUtil.copyFile(new File(tempUnzipFile.getAbsolutePath(), "dumpstate.txt"), new File(logName));
            FileUtil.remove(tempUnzipFile);
            FileUtil.remove(new File(dumpZipName));
        }

        // DONE must be set before notifyObservers(getFile()); while the state is still active,
        // getFile returns null.
        mState.set(STATE_DONE);
        SCareLog.d("DumpUploadService", "ApDumpCollect End");

        if (mNotifier != null) {
            mNotifier.notiDumpCollectDone();
            mNotifier.notiCancel(0);
        }

        setChanged();
        notifyObservers(getFile());
    }
}
