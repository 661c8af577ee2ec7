/*
 * Turns StarReceiverData handed to onGetData into a cancel or confirm callback on an optional
 * listener. The listener constructor fixes the action and key strings passed to BaseReceiver, and
 * onGetData picks the callback by the data's serviceType.
 */
package com.samsung.android.voc.club.ui.star.receiver;

import android.content.Context;

import com.samsung.android.voc.club.ui.star.bean.StarReceiverData;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.BaseReceiver;

public class StarReceiver extends BaseReceiver<StarReceiverData> {

    private OnUserClickListener mOnUserClickListener;

    /**
     * This constructor leaves the listener null, so onGetData makes no callback.
     */
    public StarReceiver(String action, Context context, String key) {
        super(action, context, key);
    }

    public StarReceiver(Context context, OnUserClickListener onUserClickListener) {
        this("Star_Receiver_Action", context, "Star_Receiver_Data");
        mOnUserClickListener = onUserClickListener;
    }

    public interface OnUserClickListener {
        void starComfirm();

        void starCancle();
    }

    @Override
    protected void onGetData(StarReceiverData data) {
        // Only the two literal values below trigger a callback; any other serviceType is ignored.
        switch (data.serviceType) {
            case "star_cancle":
                if (mOnUserClickListener != null) {
                    mOnUserClickListener.starCancle();
                }
                break;
            // This is the last case, so no break is needed.
            case "star_comfirm":
                if(mOnUserClickListener != null) {
                    mOnUserClickListener.starComfirm();
                }
        }
    }
}
