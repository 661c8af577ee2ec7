/*
 * Adds a post-detail jump to JumpUrlAction, and both adapters here pass an implementation of it
 * down to their holders.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.action;

import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;

public interface ZmeListJumpUrlAction extends JumpUrlAction {

    /**
     * 点击列表帖子，跳转帖子详情
     */
    void jumpDetail(ZmesListBean bean, int position);


}
