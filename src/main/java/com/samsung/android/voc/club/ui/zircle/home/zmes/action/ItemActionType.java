package com.samsung.android.voc.club.ui.zircle.home.zmes.action;

/**
 * Passed to JumpUrlAction.itemAction to say which item change happened.
 */
public enum ItemActionType {
    ITEM_ACTION_PRAISE,//点赞
    ITEM_ACTION_CANCEL_PRAISE,//取消点赞
    ITEM_ACTION_DELETE_POST,//删除帖子
    ITEM_ACTION_HIDE_POST,//补充隐藏帖子
    ITEM_ACTION_COLLECT,//收藏帖子
    ITEM_ACTION_CANCEL_COLLECT,//取消收藏帖子
}
