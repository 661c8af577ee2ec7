/*
 * Navigation callbacks for login and per-position profile jumps, shared by extending interfaces.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.action;

public interface BaseJumpUrlAction {

    void jumpLoginAction();

    /**
     * 点击个人头像或名字时
     */
    void jumpMineAction(int position);

}
