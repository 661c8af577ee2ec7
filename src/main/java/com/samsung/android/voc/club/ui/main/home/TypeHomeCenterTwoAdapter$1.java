/*
 * A click listener that routes to the data entry captured for its row through RouterManager, using
 * the adapter's context and fragment.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.view.View;

import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.common.router.regex.RouterManager;

class TypeHomeCenterTwoAdapter$1 implements View.OnClickListener {
    TypeHomeCenterTwoAdapter adapter;
    /**
     * Captured when the listener is made, so a tap routes to this entry even if the adapter's data
     * changes afterwards.
     */
    final HomeCenterBean1.ListBean.ItemsBean.DatasBean datasBean;

    TypeHomeCenterTwoAdapter$1(final TypeHomeCenterTwoAdapter adapter, final HomeCenterBean1.ListBean.ItemsBean.DatasBean datasBean) {
        this.adapter = adapter;
        this.datasBean = datasBean;
    }

    @Override
    public void onClick(final View v) {
        RouterManager.get(this.adapter.context).routeBy(this.adapter.homeFrament, this.datasBean);
    }
}
