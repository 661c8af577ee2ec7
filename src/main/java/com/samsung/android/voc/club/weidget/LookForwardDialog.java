/*
 * Shows a centered dialog, 300 by 181 dp, whose only action is a cancel icon that closes it. The
 * constructor inflates the layout and binds it with ButterKnife, so a tap reaches onClick through
 * the binding class. onClick first passes a one-second rate check whose timestamp is static, so
 * every instance shares it.
 */
package com.samsung.android.voc.club.weidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ScreenUtil;

public class LookForwardDialog extends Dialog {

    private final static int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    /**
     * Static, so a tap in one LookForwardDialog counts against the next tap in any other; starting
     * at zero lets the very first tap through.
     */
    private static long sLastClickTime = 0;
    private Activity mActivity;

    public LookForwardDialog(Activity activity) {
        this(activity, R.style.club_ShareDialog);
    }

    private LookForwardDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
        init();
    }

    private void init() {
        View view = View.inflate(mActivity, R.layout.club_z_dialog_lookforward, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        Window window = getWindow();
        window.setLayout(ScreenUtil.dip2px(getContext(), 300), ScreenUtil.dip2px(getContext(), 181));
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.club_share_dialogstyle);
    }

    @OnClick({R.id.club_z_iv_cancel})
    public void onClick(View view) {
        if (isFastClick()) {
            return;
        }

        if (view.getId() == R.id.club_z_iv_cancel) {
            dismiss();
        }
    }

    /**
     * 是否快速点击
     *
     * @return 是否快速点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick;
        // Example: a last tap at 5000 ms and a new one at 5600 gives 600 < 1000, so it is fast.
        // The stamp is stored even for rejected taps, so taps kept under a second apart keep being
        // rejected.
        if (currentTime - sLastClickTime < MIN_DELAY_TIME) {
            isFastClick = true;
        } else {
            isFastClick = false;
        }
        sLastClickTime = currentTime;
        return isFastClick;
    }
}
