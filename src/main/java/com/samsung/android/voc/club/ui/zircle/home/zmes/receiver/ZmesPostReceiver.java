/*
 * Receives local broadcasts with action MYPOST_UPDATE_ACTION and passes the MyPostMessageBean
 * stored under MYPOST_UPDATE_DATA to the listener's updatePost.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.receiver;

import android.content.Context;

import com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost.MyPostMessageBean;

public class ZmesPostReceiver extends BaseReceiver<MyPostMessageBean> {

    private ZmesPostActionListener mZmesPostActionListener;
    /**
     * Hides the base class's mContext; the public constructor sets both fields to the same
     * context.
     */
    private Context mContext;

    /**
     * Leaves the listener null, so a receiver built this way ignores every broadcast.
     */
    ZmesPostReceiver(String action, Context context, String dataTag) {
        super(action, context, dataTag);
    }

    public ZmesPostReceiver(Context context, ZmesPostActionListener zmesPostActionListener) {
        this("MYPOST_UPDATE_ACTION", context, "MYPOST_UPDATE_DATA");
        mZmesPostActionListener = zmesPostActionListener;
        mContext = context;
    }

    @Override
    protected void onGetData(MyPostMessageBean data) {
        if (mZmesPostActionListener != null)
            mZmesPostActionListener.updatePost(data);
    }

    public interface ZmesPostActionListener {
        void updatePost(MyPostMessageBean data);
    }
}
