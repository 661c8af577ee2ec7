/*
 * A click listener that opens the community page of the author of the captured entry's post, using
 * the adapter's context.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.view.View;

import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.common.router.regex.RouterManager;

class TypeHomeCenterTwoAdapter$2 implements View.OnClickListener {
    TypeHomeCenterTwoAdapter adapter;
    final HomeCenterBean1.ListBean.ItemsBean.DatasBean datasBean;

    TypeHomeCenterTwoAdapter$2(final TypeHomeCenterTwoAdapter adapter, final HomeCenterBean1.ListBean.ItemsBean.DatasBean datasBean) {
        this.adapter = adapter;
        this.datasBean = datasBean;
    }

    @Override
    public void onClick(final View v) {
        // A null author id leaves the tap without effect. Otherwise the id goes through
        // Integer.valueOf before gotoOtherCommunity is called.
        if (this.datasBean.getPost().getAuthorId() != null) {
            RouterManager.get(this.adapter.context).gotoOtherCommunity(this.adapter.context, Integer.valueOf(this.datasBean.getPost().getAuthorId()));
        }
    }
}
