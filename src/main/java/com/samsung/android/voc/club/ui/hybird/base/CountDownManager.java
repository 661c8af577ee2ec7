/*
 * Runs one shared single-shot timer and reports its end through a callback. getInstance returns
 * the single instance held by the Holder class, which is created on first access.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.os.CountDownTimer;

public class CountDownManager {

    private CountDownTimer mCountDownTimer;
    private Callback callback;


    public CountDownManager() {

    }
    public static CountDownManager getInstance() {
        return Holder.MANAGER;
    };

    /**
     * Restarting while a timer is running cancels it and fires the current callback at once, so
     * the earlier caller still sees completion. The timeout, in milliseconds, serves as both the
     * total duration and the tick interval.
     */
    public CountDownManager startCountDown(int timeout) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            // Here callback is still the one set after the previous start, and it must not be
            // null.
            callback.onComplete();
        }

        mCountDownTimer = new CountDownTimer(timeout, timeout) {
            @Override
            public void onTick(long millisUntilFinished) {
              
            }
            @Override
            public void onFinish() {
                // Clearing the timer first lets the next start skip the cancel branch, so the
                // callback fires once per timer.
                mCountDownTimer = null;
                callback.onComplete();
            }
        }.start();
        return this;
    }
    

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onComplete();
    }

    private static class Holder{
        private static final CountDownManager MANAGER = new CountDownManager();
    }
}
