/*
 * Shows the binding-success screen with a three-second countdown that then calls
 * BindingSuccessListener.onJumpClick, unless the jump button is pressed first. A java.util.Timer
 * ticks once a second on its own thread and posts TIME or JUMP messages to a Handler, so the text
 * updates and the listener call run on the thread that created the fragment. onPause cancels a
 * running countdown and records that in mCountdownPaused, and onResume then restarts it from
 * three. The title is chosen from the binging_success argument and sent again through
 * BindingTitleListener when the fragment is shown again.
 */
package com.samsung.android.voc.club.ui.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.login.contract.BindingContract;
import com.samsung.android.voc.club.ui.login.presenter.BindingActionFragmentPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class BindingSuccessFragment extends BaseFragment {
    /**
     * These are the message codes. TIME carries the remaining seconds and JUMP, which is 2001,
     * ends the countdown; the handler relies only on the two being different.
     */
    private static final int TIME = 2000;
    private static final int JUMP = TIME + 1;

    private TextView mTvJump;
    private TextView mTvTips;

    //timer
    private Timer mTimer;


    //倒计时时长
    private int mTime;

    //倒计时文字数
    private String mTipContent;

    // 标题名称
    private String mTitleName;

    // Set when onPause stops a running countdown, so onResume starts it again.
    private boolean mCountdownPaused;

    // 消息处理
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //更新倒计时提示
                case TIME:
                    // The timer thread boxed mTime into msg.obj, so this unboxes the seconds still
                    // to show, in the order 3, 2, 1.
                    int remainingSeconds = (int) msg.obj;
                    String tipText = String.format(mTipContent, remainingSeconds);
                    mTvTips.setText(tipText);
                    break;
                case JUMP:
                    // JUMP cancels the timer before calling the listener, so the countdown is
                    // stopped before the screen moves on.
                    clearTimer();
                    if (mBindingSuccessListener != null) {
                        mBindingSuccessListener.onJumpClick();
                    }
                    break;
            }
            // Returning true marks every message as handled, unknown codes included.
            return true;
        }
    });

    private BindingSuccessListener mBindingSuccessListener;
    private BindingContract.BindingTitleListener mBindingTitleListener;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_binding_account_success;
    }

    @Override
    public void initView(View root) {
        mTvJump = root.findViewById(R.id.tv_club_fragment_binding_account_success_jump);
        mTvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled only when a listener is set; with no listener the tap
                // does nothing and the countdown keeps running.
                if (mBindingSuccessListener != null) {
                    clearTimer();
                    mBindingSuccessListener.onJumpClick();
                }
            }
        });
        mTvTips = root.findViewById(R.id.tv_club_fragment_binding_account_success_countdown);
        // The countdown pattern is loaded here, once per view, and the handler formats each
        // remaining-seconds value into it.
        mTipContent = getString(R.string.club_binding_success_hint1);
    }

    @Override
    public void initData() {
        // binding title
        int isPhoneBinding = getArguments().getInt("binging_success");
        // A missing key reads as 0 and gives the general success title, and 1 gives the phone
        // title. Any other value leaves mTitleName null, and that null is what setTitle and
        // onHiddenChanged pass on.
        if (isPhoneBinding == 0) {
            mTitleName = getString(R.string.club_binding_title_success_hint);
        } else if (isPhoneBinding == 1) {
            mTitleName = getString(R.string.club_phone_binding_title_success_hint);
        }

        if (mBindingTitleListener != null) {
            mBindingTitleListener.setTitle(mTitleName);
        }

        // The countdown starts only after the title is set. It starts again in onResume if
        // onPause stopped it.
        initTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCountdownPaused) {
            mCountdownPaused = false;
            initTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records whether a countdown was still running. After a jump or a tap the timer is
        // already null, so onResume will not start a new one.
        mCountdownPaused = mTimer != null;
        clearTimer();
    }

    @Override
    protected BasePresenter<? extends IBaseView> getPresenter() {
        return mPresenter = new BindingActionFragmentPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    private void initTimer() {
        // Trace: the ticks at 0 s, 1 s and 2 s post TIME with 3, 2 and 1, and the tick at 3 s sees
        // 0 and posts JUMP. Each start resets the count to 3, so a resumed countdown begins again
        // from three seconds.
        mTime = 3;
        // Replaces mTimer with a new Timer. A Timer still held in the field when this runs can no
        // longer be cancelled through clearTimer.
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                if (mTime == 0) {
                    message.what = JUMP;
                } else {
                    message.what = TIME;
                    message.obj = mTime;
                }
                handler.sendMessage(message);
                mTime--;
            }
        };
        //timer从0开始，每间隔1000毫秒执行一次
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * The null check lets this run any number of times. Nulling the field is how onPause tells a
     * running countdown from a finished one.
     */
    private void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mBindingTitleListener != null) {
                mBindingTitleListener.setTitle(mTitleName);
            }
        }
    }

    public void setBindingTitleListener(BindingContract.BindingTitleListener listener) {
        mBindingTitleListener = listener;
    }

    public void setBindingSuccessListener(BindingSuccessListener listener) {
        mBindingSuccessListener = listener;
    }

    public interface BindingSuccessListener {
        void onJumpClick();
    }
}
