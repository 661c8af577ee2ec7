/*
 * A click listener for a home center item. It takes the first entry of the item's data list, sends
 * an ad analytics event when that entry has a non-empty monitoring code, and then routes to the
 * entry through RouterManager using the adapter's fragment. It reads the adapter's package-visible
 * context and homeFrament fields.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.app.Activity;
import android.view.View;

import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.Routeable;
import com.samsung.android.voc.club.utils.StringUtil;

class TypeHomeCenterAdapter$1 implements View.OnClickListener {
    TypeHomeCenterAdapter adapter;
    final HomeCenterBean1.ListBean.ItemsBean itemsBean;

    TypeHomeCenterAdapter$1(final TypeHomeCenterAdapter adapter, final HomeCenterBean1.ListBean.ItemsBean itemsBean) {
        this.adapter = adapter;
        this.itemsBean = itemsBean;
    }

    @Override
    public void onClick(final View v) {
        // Precondition: getDatas() holds at least one entry. An empty list throws
        // IndexOutOfBoundsException here.
        final String monitoringCode = this.itemsBean.getDatas().get(0).getMonitoringCode();
        if (!StringUtil.isEmpty(monitoringCode)) {
            // The cast requires the adapter's context to be an Activity. The escaped label is
            // passed through unchanged as the event's fixed location string.
            EventApi.get().onAD(AnalyticsData.createByAD((Activity)this.adapter.context, "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u9996\u9875:\u63a8\u8350", monitoringCode));
        }
        // Routing happens whether or not an event was sent, and the first entry must implement
        // Routeable for the cast to succeed.
        RouterManager.get(this.adapter.context).routeBy(this.adapter.homeFrament, (Routeable) this.itemsBean.getDatas().get(0));
    }
}
