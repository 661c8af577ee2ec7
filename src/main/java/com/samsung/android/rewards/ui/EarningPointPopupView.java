/*
 * Full-screen popup that reports the points just earned and their source, shows the total, and
 * plays a coin animation. The close button, a tap anywhere on the full-screen area, the back key
 * and the total-point text all go through close, which stops any timer and hands the decision to
 * the listener. Tapping the total first opens the rewards detail deep link. setLayout fills the
 * texts and schedules the animation once during construction and again each time the view is
 * attached to a window.
 */
package com.samsung.android.rewards.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.notification.RewardsDeepLinkMaker;

public class EarningPointPopupView extends LinearLayout {
    public static final String TAG = EarningPointPopupView.class.getSimpleName();

    public ImageView mImageCoin;
    public TextView mTextPoint;

    public int mEarningPoint;
    public int mTotalPoint;
    public String mAccumulationSource;
    /**
     * close cancels and clears it when it is set.
     */
    public CountDownTimer mTimer;
    /**
     * Null until setListener is called. Until then, close does nothing beyond clearing the timer.
     */
    public EarningPointPopupViewListener mListener;

    public EarningPointPopupView(Context context, int earningPoint, int totalPoint, String accumulationSource) {
        super(context);
        mEarningPoint = earningPoint;
        mTotalPoint = totalPoint;
        mAccumulationSource = accumulationSource;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true for attachToRoot puts the inflated layout inside this LinearLayout, so the
        // findViewById calls below search its children.
        inflater.inflate(R.layout.srs_earning_point_popup, this, true);

        findViewById(R.id.earn_popup_close).setOnClickListener(v -> close());

        findViewById(R.id.global_rewards_popup_full_screen).setOnClickListener(v -> close());

        initialize();
    }

    private void initialize() {
        mImageCoin = findViewById(R.id.earn_popup_image_coin);
        // This drawable must be an AnimationDrawable, because showAnimation casts the background
        // to that type.
        mImageCoin.setBackgroundResource(R.drawable.srs_point_earn_ani);

        setLayout();
    }

    public void close() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;

        if (mListener != null) {
            mListener.onCloseRequested();
        }
    }

    public void setListener(EarningPointPopupViewListener listener) {
        mListener = listener;
    }

    private void setLayout() {
        LogUtil.d(TAG, "setLayout");

        mTextPoint = findViewById(R.id.earn_popup_point_info);
        // The format argument is the total point count as a string, not the amount just earned.
        mTextPoint.setText(getResources().getString(R.string.srs_earn_popup_point, String.valueOf(mTotalPoint)));
        mTextPoint.setOnClickListener(v -> {
            LogUtil.d(TAG, "onClick detail");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(RewardsDeepLinkMaker.getDetailLink(getContext())));
            // An activity started from a context that is not an Activity needs NEW_TASK. With the
            // flag, this call works whatever context the view holds.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            close();
        });

        String desc = getResources().getString(R.string.srs_earn_popup_msg, String.valueOf(mEarningPoint), mAccumulationSource);
        TextView textDesc = findViewById(R.id.earn_popup_description);
        textDesc.setText(desc);

        // The animation starts 200 ms later through this view's message queue. Every setLayout run
        // posts another start.
        postDelayed(this::showAnimation, 200);
    }

    private void showAnimation() {
        AnimationDrawable background = (AnimationDrawable) mImageCoin.getBackground();
        background.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLayout();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of the back key reach this branch, so close runs for
        // each.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface EarningPointPopupViewListener {
        void onCloseRequested();
    }
}
