package com.samsung.android.voc.club.common.wediget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

import butterknife.ButterKnife;

/**
 * The club screens' title bar: a left item (text or icon), a centre title (text or icon) and a
 * right item (text or icon); a click on each goes to the TitleBarClickListener.
 */
public class TitleBar extends FrameLayout {
    RelativeLayout rl_titlebar;
    private final TextView mLeft;
    private final TextView mCenter;
    private final TextView mRight;
    private TitleBarClickListener mListener;

    public interface TitleBarClickListener {
        void leftClick();

        void centerClick();

        void rightClick();
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.club_layout_title_bar, this);
        ButterKnife.bind(this, this);
        mLeft = findViewById(R.id.club_title_tv_left);
        mCenter = findViewById(R.id.club_title_tv_center);
        mRight = findViewById(R.id.club_title_tv_right);
        mLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.leftClick();
            }
        });
        mCenter.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.centerClick();
            }
        });
        mRight.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.rightClick();
            }
        });
    }

    /**
     * Texts and icons of the items: the left text and icon (the back arrow), the centre title, the
     * right icon (e.g. search), the right text and the centre icon; an empty text and a 0 icon
     * leave that part out.
     */
    public void init(String leftText, int leftIcon, String centerText, int rightIcon, String rightText, int centerIcon) {
        set(mLeft, leftText, leftIcon);
        set(mCenter, centerText, centerIcon);
        set(mRight, rightText, rightIcon);
    }

    private static void set(TextView view, String text, int icon) {
        view.setText(TextUtils.isEmpty(text) ? "" : text);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    public void setTitleBarClickListener(TitleBarClickListener listener) {
        mListener = listener;
    }
}
