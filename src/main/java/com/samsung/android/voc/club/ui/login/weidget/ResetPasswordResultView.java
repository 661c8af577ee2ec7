/*
 * Shows the success page of a password reset and counts down before moving on. initTimer starts a
 * java.util.Timer whose task runs off the main thread once a second and posts messages to a
 * Handler. The Handler updates the countdown text and, at zero, stops the timer and calls the
 * listener's onClickJump. Tapping the jump text ends the countdown early and calls onClickJump at
 * once.
 */
package com.samsung.android.voc.club.ui.login.weidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置密码--修改成功页面
 */
public class ResetPasswordResultView extends LinearLayout {
    private Context mContext;
    /**
     * TIME and LOGIN are used only as Message.what codes that tell the handler whether to redraw
     * the countdown or to leave the page.
     */
    private final static int TIME = 1000;
    private final static int LOGIN = 1001;
    private TextView mTvJump;
    private TextView mTvTime;
    private String mTipContent;
    private int mTime;
    private Timer mTimer;
    private ResetPasswordResultView.ResetPasswordResultListener mResultListener;

    public ResetPasswordResultView(Context context) {
        this(context, null);
    }

    public ResetPasswordResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResetPasswordResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_view_reset_password_result, this);
        mTvJump = findViewById(R.id.tv_club_view_reset_password_result_jump);
        mTvJump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mResultListener != null) {
                    clearTimer();
                    // Cancelling the timer stops new ticks, and removing a queued LOGIN message
                    // keeps the countdown from calling onClickJump a second time.
                    handler.removeMessages(LOGIN);
                    mResultListener.onClickJump();
                }
            }
        });
        mTvTime = findViewById(R.id.tv_club_view_reset_password_result_time);
        mTipContent = mContext.getString(R.string.club_reset_password_success);
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * view, and the task's messages are handled there rather than on the timer thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TIME:
                    int time = (int)msg.obj;
                    // The success string is used as a format with the remaining seconds as its
                    // single argument.
                    String tips = String.format(mTipContent, time);
                    mTvTime.setText(tips);
                    break;
                case LOGIN:
                    clearTimer();
                    if (mResultListener != null) {
                        mResultListener.onClickJump();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public void initTimer() {
        // With 10 and a first run at delay 0, the text shows 10, 9, ... 1 once a second. The
        // eleventh run, ten seconds after the start, sends LOGIN instead.
        mTime = 10;
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                if (mTime == 0) {
                    msg.what = LOGIN;
                } else {
                    msg.what = TIME;
                    msg.obj = mTime;
                }
                handler.sendMessage(msg);
                mTime--;
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    public void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface ResetPasswordResultListener {
        void onClickJump();
    }

    public void setResetPasswordResultListener(ResetPasswordResultListener listener) {
        this.mResultListener = listener;
    }
}
