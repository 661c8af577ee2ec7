package com.samsung.android.voc.club.ui.zircle.home.zmes.action;

import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;

/**
 * Item-level callbacks. itemAction receives both position and bean, so a handler can update a
 * single row without searching the list.
 */
public interface JumpUrlAction extends BaseJumpUrlAction {


    /**
     * 点击发帖列表的分享时
     */
    void jumpShareAction(ZmesListBean bean, int position);


    /**
     * 在个人中心点击帖子跳转帖子详情
     */
    void jumpZmesCenterAction(ZmesListBean bean, int position);

    /**
     * item 上的各种回调接口，点赞，取消赞，刷新页面
     * @param type 回调类型
     * @param position  被回调item的 position
     * @param bean  被回调item的 bean
     */
    void itemAction(ItemActionType type, int position, ZmesListBean bean);

}
