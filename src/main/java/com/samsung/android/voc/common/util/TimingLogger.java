package com.samsung.android.voc.common.util;

import android.os.SystemClock;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;

/**
 * Measures the time between named splits of a piece of work and logs them, each split and the
 * total, when dumped. A disabled logger records nothing.
 */
public class TimingLogger {
    public static final String TAG = "TimingLogger";
    public static final long LAUNCH_TIME_THRESHOLD = 0L;

    private final String tag;
    private final String label;
    private final boolean enabled;
    private final ArrayList<Long> splits = new ArrayList<>();
    private final ArrayList<String> splitLabels = new ArrayList<>();

    public TimingLogger(String tag, String label) {
        this(tag, label, true);
    }

    public TimingLogger(String tag, String label, boolean enabled) {
        this.tag = tag;
        this.label = label;
        this.enabled = enabled;
        addSplit(null);
    }

    public void addSplit(String splitLabel) {
        if (!enabled) {
            return;
        }
        splits.add(SystemClock.elapsedRealtime());
        splitLabels.add(splitLabel);
    }

    public void dumpToLog() {
        dumpToLog(LAUNCH_TIME_THRESHOLD);
    }

    /**
     * Logs only when the whole work took at least threshold milliseconds.
     */
    public void dumpToLog(long threshold) {
        if (!enabled || splits.isEmpty()) {
            return;
        }
        long first = splits.get(0);
        long total = splits.get(splits.size() - 1) - first;
        if (total < threshold) {
            return;
        }
        SCareLog.d(tag, label + ": begin");
        long now = first;
        for (int i = 1; i < splits.size(); i++) {
            now = splits.get(i);
            SCareLog.d(tag, label + ":      " + (now - splits.get(i - 1)) + " ms, " + splitLabels.get(i));
        }
        SCareLog.d(tag, label + ": end, " + total + " ms");
    }
}
