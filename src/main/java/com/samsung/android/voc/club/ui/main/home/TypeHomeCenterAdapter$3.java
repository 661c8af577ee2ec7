/*
 * A click listener bound to a list and an index. On click it looks up the element at that index,
 * treats it as an ItemsBean and routes to the URL of its first data entry through the adapter's
 * fragment.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.view.View;

import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.common.router.regex.RouterManager;

import java.util.List;

class TypeHomeCenterAdapter$3 implements View.OnClickListener {
    TypeHomeCenterAdapter adapter;
    /**
     * A raw List, so the element is cast only at click time. An element of another type throws
     * ClassCastException.
     */
    final List homeCategory;
    /**
     * Fixed at construction. If the list changes later, the tap uses whatever element sits at this
     * index at that time.
     */
    final int position;

    TypeHomeCenterAdapter$3(final TypeHomeCenterAdapter adapter, final List homeCategory, final int position) {
        this.adapter = adapter;
        this.homeCategory = homeCategory;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        RouterManager.get(this.adapter.context).routeBy(this.adapter.homeFrament, ((HomeCenterBean1.ListBean.ItemsBean)this.homeCategory.get(this.position)).getDatas().get(0).getUrl());
    }
}
