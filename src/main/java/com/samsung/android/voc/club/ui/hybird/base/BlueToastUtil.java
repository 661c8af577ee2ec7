/*
 * Shows short messages as a full-width blue popup pinned to the top of the current activity, and
 * dismisses it after 3.5 seconds through the shared CountDownManager. showSocialToast turns a
 * server response into such a message. For successful reply or like results it prefers the
 * server's message and falls back to a fixed default text. For failed responses it shows the error
 * as an ordinary toast instead.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean;
import com.samsung.android.voc.club.utils.ToastUtil;

/**
 * 全局蓝色弹窗管理
 */
public class BlueToastUtil {

    /**
     * Does nothing for a null context or empty text. Any other context must be an Activity,
     * because the anchor is taken from the activity's content view.
     */
    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.club_blue_toast, null);

        TextView txt = (TextView)view.findViewById(R.id.club_replies_toast_txt);
        txt.setText(msg);

        PopupWindow mPopupWindow = new PopupWindow(context, null, 0, R.style.club_BlueToast_Dialog);
        mPopupWindow.setContentView(view);
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Anchoring at the top with zero offsets places the popup across the top edge of the
        // activity's own layout.
        mPopupWindow.showAtLocation(getRootView((Activity)context), Gravity.TOP, 0, 0);

        // The countdown is shared. Starting it fires the callback of the previous popup first, so
        // an older toast is dismissed when a newer one appears. The isShowing check covers popups
        // already closed by other means.
        CountDownManager.getInstance().startCountDown(3500).setCallback(() -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        });
    }

    public static void showSocialToast(Context context, ResponseData o) {
        if (context == null) {
            return;
        }
        // getStatus is a Boolean and is unboxed below, so a null status must return here.
        if (o == null || o.getStatus() == null) {
            return;
        }
        
        // Any other data type on success shows nothing. A failure always falls back to a plain
        // short toast with the server error.
        if (o.getStatus()) {
            if (o.getData() instanceof RepliesActivityBean) {
                RepliesActivityBean msg = (RepliesActivityBean)o.getData();
                // For a reply, the credit message wins over the plain message, and the fixed text
                // is used only when both are missing.
                if(msg != null && msg.getCredit() != null && msg.getCredit().getMessage() != null){
                    BlueToastUtil.show(context, msg.getCredit().getMessage());
                    return;
                } else if (msg != null && msg.getMessage() != null) {
                    BlueToastUtil.show(context, msg.getMessage());
                } else {
                    BlueToastUtil.show(context, "回帖成功");
                }
            } else if (o.getData() instanceof PhotoPriseResultBean) {
                PhotoPriseResultBean msg = (PhotoPriseResultBean)o.getData();
                if (msg != null && msg.getMessage() != null) {
                    BlueToastUtil.show(context, msg.getMessage());
                } else {
                    BlueToastUtil.show(context, "点赞成功");
                }
            }
        } else {
            ToastUtil.toastS(context, o.getError());
        }
    }

    private static View getRootView(Activity context)
    {
        // Returns the first child of the content frame, which is the root of the layout the
        // activity set.
        return ((ViewGroup)context.findViewById(android.R.id.content)).getChildAt(0);

    }
}
