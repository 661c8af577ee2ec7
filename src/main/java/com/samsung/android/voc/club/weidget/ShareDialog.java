/*
 * Shows a bottom-anchored share sheet and turns a tap on one of its targets into a share request.
 * Construction picks one of two layouts: the standard one, bound by ButterKnife, or a shorter one
 * whose three targets get this class as their listener. Callers must pass a ShareBean through
 * setData before any target is tapped. onClick then sets a share type, logs a usage event and
 * hands the bean to ShareUtil, either as an image or with oid and action.
 */
package com.samsung.android.voc.club.weidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private final static int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    /**
     * Static, so one timestamp is shared by every ShareDialog, and a tap in one dialog can cause a
     * tap in another to be dropped.
     */
    private static long sLastClickTime = 0;
    @BindView(R.id.iv_share_dismiss)
    ImageView mIvDissMiss;
    @BindView(R.id.iv_share_weixin_friends)
    ImageView mIvWeixinFriends;
    @BindView(R.id.iv_share_weixin_circle)
    ImageView mIvShareWeixinCircle;
    @BindView(R.id.iv_share_weibo)
    ImageView mIvShareWeibo;
    @BindView(R.id.iv_share_qq_zone)
    ImageView mIvShareQQZone;
    @BindView(R.id.view_weixin_friends)
    View mVWeixinFriends;
    @BindView(R.id.view_weixin_circle)
    View mVWeixinCircle;
    private Activity mActivity;
    private ShareBean mData;
    private int oid;
    private String action;
    /**
     * Each public constructor assigns this after the private one returns, and onClick unboxes it.
     */
    private Boolean mIsShareImage;
    private Boolean mIsZpremier;

    public ShareDialog(Activity context) {
        this(context, R.style.club_ShareDialog, false);
        mIsShareImage = false;
    }

    public ShareDialog(Activity context, boolean isZprermier) {
        this(context, R.style.club_ShareDialog, isZprermier);
        mIsShareImage = false;
    }

    public ShareDialog(Activity context, boolean isZprermier, boolean isHomeShareImage) {
        this(context, R.style.club_ShareDialog, isZprermier);
        mIsShareImage = isHomeShareImage;
    }

    /**
     * Every public constructor leads here; the flag fixes the layout now, so it cannot change
     * later.
     */
    private ShareDialog(Activity activity, int themeResId, boolean isZprermier) {
        super(activity, themeResId);
        mActivity = activity;
        mIsZpremier = isZprermier;
        if (isZprermier) {
            initZPremier();
        } else {
            init();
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
        // Example: a previous tap at 5000 ms and this one at 5600 gives 600 < 1000, so it is fast;
        // the stamp updates even when the tap is dropped.
        if (currentTime - sLastClickTime < MIN_DELAY_TIME) {
            isFastClick = true;
        } else {
            isFastClick = false;
        }
        sLastClickTime = currentTime;
        return isFastClick;
    }

    public ShareDialog setData(ShareBean shareBean, int oid, String action) {
        mData = shareBean;
        this.oid = oid;
        this.action = action;
        // A default callback is installed only when none is set, so a caller's own callback wins;
        // the default dismisses the dialog when the result flag is true.
        if (mData.getCallback() == null) {
            mData.setCallback(new ShareBean.Callback() {
                @Override
                public void onResult(boolean b) {
                    if (b) {
                        dismiss();
                    }
                }
            });
        }
        // Returning this allows chaining, e.g. new ShareDialog(activity).setData(bean, oid,
        // action).show().
        return this;
    }

    private void init() {
        View view = View.inflate(mActivity, R.layout.club_popup_share, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        Window window = getWindow();
        // Full width, 190 dp tall, pinned to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 190));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.club_share_dialogstyle);
    }

    private void initZPremier() {
        View view = View.inflate(mActivity, R.layout.club_z_dialog_share, null);
        // There is no ButterKnife bind here, so the @BindView fields stay null in this mode and
        // taps reach onClick only through the three listeners below.
        setContentView(view);
        view.findViewById(R.id.club_z_ll_weixin_friends).setOnClickListener(this);
        view.findViewById(R.id.club_z_ll_weixin_circle).setOnClickListener(this);
        view.findViewById(R.id.club_z_ll_sina).setOnClickListener(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 99));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.club_share_dialogstyle);
    }

    @OnClick({R.id.iv_share_dismiss, R.id.iv_share_qq_zone,
            R.id.iv_share_weibo, R.id.iv_share_weixin_circle,
            R.id.iv_share_weixin_friends, R.id.club_z_ll_sina
            , R.id.club_z_ll_weixin_circle, R.id.club_z_ll_weixin_friends})
    @Override
    public void onClick(View view) {
        // The dismiss icon is handled before the rate check, so closing is never throttled and
        // does not move the click stamp.
        if (view.getId() == R.id.iv_share_dismiss) {
            dismiss();
            return;
        }

        if (isFastClick()) {
            return;
        }

        // Each branch maps one target, from either layout, to a numeric share type and a usage
        // event chosen by layout mode. An unmatched id skips all of them and still shares with
        // whatever type mData holds, and every branch fails if setData has not been called.
        if (view.getId() == R.id.iv_share_qq_zone) {
            mData.setShareType(1004);
            UsabilityLogger.eventLog("SBSC3", "ECMC50");
        } else if (view.getId() == R.id.iv_share_weibo || view.getId() == R.id.club_z_ll_sina) {
            mData.setShareType(1006);
            if (mIsZpremier) {
                UsabilityLogger.eventLog("SBSC20", "ECMC99");
            } else {
                UsabilityLogger.eventLog("SBSC3", "ECMC49");
            }

        } else if (view.getId() == R.id.iv_share_weixin_circle || view.getId() == R.id.club_z_ll_weixin_circle) {
            mData.setShareType(1002);
            if (mIsZpremier) {
                UsabilityLogger.eventLog("SBSC20", "ECMC98");
            } else {
                UsabilityLogger.eventLog("SBSC3", "ECMC48");
            }
        } else if (view.getId() == R.id.iv_share_weixin_friends || view.getId() == R.id.club_z_ll_weixin_friends) {
            mData.setShareType(1001);
            if (mIsZpremier) {
                UsabilityLogger.eventLog("SBSC20", "ECMC97");
            } else {
                UsabilityLogger.eventLog("SBSC3", "ECMC47");
            }

        }

        // Image sharing does not pass oid or action.
        if (mIsShareImage) {
            ShareUtil.getInstance().shareImage(mActivity, this.mData);
        } else {
            ShareUtil.getInstance().share(mActivity, this.mData, oid, action);
        }
    }

    @Override
    public void show() {
        super.show();
        // The page event is logged only after super.show(), with an id chosen by layout mode.
        if (mIsZpremier) {
            UsabilityLogger.pageLog("SBSC20");
        } else {
            UsabilityLogger.pageLog("SBSC3");
        }
    }
}
