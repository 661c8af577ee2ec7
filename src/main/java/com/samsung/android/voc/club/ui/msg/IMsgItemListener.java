package com.samsung.android.voc.club.ui.msg;

import com.samsung.android.voc.club.bean.msg.MsgMineBean;

/**
 * Clicks on a row of the "mine" message list: the row itself (by message type), or the avatar of
 * the user who sent it.
 */
public interface IMsgItemListener {

    void onMsgItemClickListener(int messageType, int position, MsgMineBean item);

    void onMsgAvatarClickListener(int uId);
}
