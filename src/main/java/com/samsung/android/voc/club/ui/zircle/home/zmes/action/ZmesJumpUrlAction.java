package com.samsung.android.voc.club.ui.zircle.home.zmes.action;

import android.widget.ImageView;

/**
 * Page-level callbacks; unlike JumpUrlAction it declares no per-item methods.
 */
public interface ZmesJumpUrlAction extends BaseJumpUrlAction {

    /**
     * 点击消息提醒按钮，跳转到消息提醒页面
     */
    void jumpMsgReminderPage();



    /**
     * 给消息按钮加上提醒标记
     */
     void backupImgMsgDot(boolean isDely, ImageView msgRemindCount);

    /**
     * The publish button: opens the post editor.
     */
    void jumpZmesPublishAction();

    /**
     * Fold device authentication of the user changed: the zircle models are fetched again.
     */
    void jumpFoldAuthAction();
}
