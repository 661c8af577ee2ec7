/*
 * Gives a single countdown that calls the listener's onTimeUp once after tickInterval times
 * tickMultiplier milliseconds. It does not repeat, so the listener must call startTimer again to
 * keep polling, as ChatService does.
 */
package br.org.elmetec.butler.service;

import android.os.CountDownTimer;

public class PollingScheduler {

    // listener that is notified when the polling interval finishes
    public interface SchedulerListener {
        void onTimeUp();
    }

    private final int tickInterval;
    private final int tickMultiplier;
    private SchedulerListener mListener;
    private CountDownTimer mTimer;

    public PollingScheduler(int tickInterval, int tickMultiplier) {
        this.tickInterval = tickInterval;
        this.tickMultiplier = tickMultiplier;
    }

    public void startTimer () {
        // With ChatService's values, 1000 * 5 gives a 5000 ms countdown. The previous timer is
        // overwritten without being cancelled, so callers call stopTimer first.
        mTimer = getTimer(tickInterval * tickMultiplier);
        mTimer.start();
    }

    public void stopTimer () {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private CountDownTimer getTimer(int count) {
        return new CountDownTimer(count, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // unused here
            }

            @Override
            public void onFinish() {
                // With no listener set, the expiry passes unnoticed.
                if (mListener != null) {
                    mListener.onTimeUp();
                }
            }
        };
    }

    public void setSchedulerListener(SchedulerListener listener) {
        mListener = listener;
    }
}
