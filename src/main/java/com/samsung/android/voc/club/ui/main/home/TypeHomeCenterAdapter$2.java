/*
 * A click listener that opens the community page for the author of the post in the first data
 * entry of the captured item, using the adapter's context.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.view.View;

import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.common.router.regex.RouterManager;

class TypeHomeCenterAdapter$2 implements View.OnClickListener {
    TypeHomeCenterAdapter adapter;
    final HomeCenterBean1.ListBean.ItemsBean itemsBean;

    TypeHomeCenterAdapter$2(final TypeHomeCenterAdapter adapter, final HomeCenterBean1.ListBean.ItemsBean itemsBean) {
        this.adapter = adapter;
        this.itemsBean = itemsBean;
    }

    @Override
    public void onClick(final View v) {
        // When the author id is null the tap does nothing. Otherwise the id goes through
        // Integer.valueOf to gotoOtherCommunity, and getDatas() must not be empty.
        if (this.itemsBean.getDatas().get(0).getPost().getAuthorId() != null) {
            RouterManager.get(this.adapter.context).gotoOtherCommunity(this.adapter.context, Integer.valueOf(this.itemsBean.getDatas().get(0).getPost().getAuthorId()));
        }
    }
}
