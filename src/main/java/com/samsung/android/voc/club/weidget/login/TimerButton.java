/*
 * Button that counts down in seconds. start schedules a task every second on an executor, and that
 * task posts a message to MyHandler. The handler updates the text on its own thread and decrements
 * countSec. At zero it re-enables the button, shows textPost, shuts the executor down and resets
 * the count. In leave-server mode the text stays at textPost, and each tick reports the remaining
 * seconds to CountDownListener instead. A non-null executorService marks a running countdown, and
 * it is read and written under a lock on the class object.
 */
package com.samsung.android.voc.club.weidget.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.executor.SMExecutor;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 类描述:可计时按钮
 */
public class TimerButton extends AppCompatButton {
    /**
     * Remaining seconds; only the handler decrements it, and stop forces it to 0.
     */
    private int countSec;
    /**
     * 60 unless a positive attribute value or setCountSec replaces it.
     */
    private int defaultTime = 60;

    private String textPre;
    private String textDoing;
    private String textPost;

    /**
     * False by default, so the button is disabled while counting.
     */
    private boolean enableOnDoing;
    private ScheduledExecutorService executorService;
    private ScheduledFuture<?> future;
    private Runnable task;
    private CountDownListener countDownListener;
    /**
     * Set only by start(boolean); a later plain start() keeps the last value.
     */
    private boolean isFromLeaveServer = false;

    private MyHandler handler;

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the button. The weak reference keeps pending messages from holding the
     * button alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<TimerButton> weakReference;

        MyHandler(TimerButton instance) {
            this.weakReference = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TimerButton timerBtn = weakReference.get();
            if (timerBtn == null) return;

            // Example: defaultTime 3 ticks at 0, 1, 2 and 3 seconds, showing 3, 2, 1; the fourth
            // tick finds 0 and finishes.
            if (timerBtn.countSec > 0) {
                if (timerBtn.isFromLeaveServer) {
                    timerBtn.setText(timerBtn.textPost);
                    // countDownListener is used without a null check, so it must be set before
                    // start(true).
                    timerBtn.countDownListener.onCountDownStart("" + timerBtn.countSec);
                } else {
                    timerBtn.setText(timerBtn.countSec + timerBtn.textDoing);
                }

                timerBtn.countSec--;
            } else {
                timerBtn.setEnabled(true);
                timerBtn.setText(timerBtn.textPost);
                // Nulls executorService, which lets start() run again.
                timerBtn.clearTimer();
                timerBtn.countSec = timerBtn.defaultTime;
                if (timerBtn.isFromLeaveServer) {
                    timerBtn.countDownListener.onCountDownFinish();
                }
            }
        }
    }


    public TimerButton(final Context context) {
        super(context);
        initView(context, null);
    }

    public TimerButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimerButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        handler = new MyHandler(this);

        int countSec = 0;
        String textPre = null;
        String textDoing = null;
        String textPost = null;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tb_uilib);

            countSec = ta.getInt(R.styleable.tb_uilib_timer_btn_count_sec, 0);
            textPre = ta.getString(R.styleable.tb_uilib_timer_btn_text_pre);
            textDoing = ta.getString(R.styleable.tb_uilib_timer_btn_text_doing);
            textPost = ta.getString(R.styleable.tb_uilib_timer_btn_text_post);
            ta.recycle();
        }

        // Example: count_sec missing or 0 keeps 60; 30 gives 30.
        this.defaultTime = countSec > 0 ? countSec : this.defaultTime;
        this.countSec = this.defaultTime;

        // Each missing attribute text falls back to a default string resource.
        this.textPre = textPre != null ? textPre : context.getResources().getString(R.string.club_timer_btn_text_pre_def);
        this.textDoing = textDoing != null ? textDoing : context.getResources().getString(R.string.club_timer_btn_text_doing_def);
        this.textPost = textPost != null ? textPost : context.getResources().getString(R.string.club_timer_btn_text_post_def);

        setText(this.textPre);
    }

    private void initTimer() {
        // The lock is the class object, so it is shared by every TimerButton instance.
        synchronized (TimerButton.class) {
            executorService = SMExecutor.actualScheduledExecutor();
            // Posting to the handler moves the text and enabled-state changes off the executor
            // thread.
            task = () -> handler.sendEmptyMessage(1);
        }
    }

    public void start() {
        synchronized (TimerButton.class) {
            // Ignores a start while a countdown is already running.
            if (executorService != null) return;

            initTimer();

            countSec = defaultTime;
            setText(countSec + textDoing);
            setEnabled(enableOnDoing);
            // An initial delay of 0 makes the first tick run immediately.
            future = executorService.scheduleAtFixedRate(task, 0, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks once the view leaves the window; the next start resets countSec.
        clearTimer();
        super.onDetachedFromWindow();
    }

    public void start(boolean isFromLeaveServer) {
        this.isFromLeaveServer = isFromLeaveServer;
        start();
    }

    public void stop() {
        if (executorService == null) return;

        // Forcing 0 makes the next tick take the finish branch, which re-enables the button, shows
        // textPost and notifies the listener in leave-server mode.
        if (countSec > 0) {
            countSec = 0;
        }
    }

    private void clearTimer() {
        synchronized (TimerButton.class) {
            if (future != null) {
                future.cancel(true);
                future = null;
            }
            if (executorService != null) {
                executorService.shutdown();
                executorService = null;
            }
        }
    }

    public void setTextPre(String textPre) {
        // Null is ignored; the displayed text is not refreshed.
        if (textPre != null) {
            this.textPre = textPre;
        }
    }

    public void setTextDoing(String textDoing) {
        if (textDoing != null) {
            this.textDoing = textDoing;
        }
    }

    public void setTextPost(String textPost) {
        if (textPost != null) {
            this.textPost = textPost;
        }
    }

    public void setEnableOnDoing(boolean enableOnDoing) {
        // Read only by start, so it takes effect at the next countdown.
        this.enableOnDoing = enableOnDoing;
    }

    public void setCountSec(int sec) {
        // Non-positive values are ignored; the new value applies at the next start, which copies
        // defaultTime into countSec.
        if (sec > 0) {
            this.defaultTime = sec;
        }
    }

    public interface CountDownListener {
        void onCountDownStart(String countSec);

        void onCountDownFinish();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }
}
