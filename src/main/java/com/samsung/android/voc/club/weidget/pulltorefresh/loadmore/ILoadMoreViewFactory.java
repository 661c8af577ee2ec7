/*
 * Builds a load-more footer and defines its contract. The footer is first given an adder that
 * inflates a layout and a reload click listener, and is then switched between loading, normal and
 * no-more states.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh.loadmore;

import android.view.View;

public interface ILoadMoreViewFactory {

    ILoadMoreView madeLoadMoreView();

    /**
     * Lets the footer inflate its own layout without holding the list view.
     */
    interface FootViewAdder {
        /**
         * 提供外面添加footView，返回添加好的view
         */
        View addFootView(int layoutId);
    }

    interface ILoadMoreView {
        /**
         * 外面添加
         */
        void init(FootViewAdder footViewAdder, View.OnClickListener reloadListener);

        /**
         * 显示正在加载
         */
        void showLoading();

        /**
         * 正常情况
         */
        void showNormal();

        /**
         * 显示全部加载
         */
        void showNomore();

        /**
         * 设置是否显示
         */
        void setFooterVisibility(boolean visible);

    }

}
