/*
 * Shows a list of customer-center phone numbers with their summaries, and handles the clicks that
 * lead to a call. The class serves as the list adapter and as both click listeners, so a dialog
 * built on it passes the tapped row's position straight back to onClick(DialogInterface, int).
 * That method dials the number at that position. A view click, show() or onClick() instead opens a
 * call-service web page. Every click path first logs the same usability and analytics events.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.data.CallServiceData;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.config.CustomerCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerCenterListener extends BaseAdapter implements DialogInterface.OnClickListener, View.OnClickListener {
    private Context mContext;
    private List<Pair<String, String>> mCenterList;

    /**
     * Each CustomerCenter becomes a (phoneNumber, summary) pair in input order, so adapter
     * positions match the input list. An empty input gives an adapter with zero rows.
     */
    public static CustomerCenterListener create(Context context, List<CustomerCenter> customerCenters) {
        List<Pair<String, String>> centerList = new ArrayList(customerCenters.size());
        for (CustomerCenter customerCenter : customerCenters) {
            centerList.add(Pair.create(customerCenter.phoneNumber(), customerCenter.summary()));
        }

        return new CustomerCenterListener(context, centerList);
    }

    public CustomerCenterListener(Context context, List<Pair<String, String>> centerList) {
        this.mContext = context;
        this.mCenterList = centerList;
    }

    /**
     * Opens the call-service page without any dialog; the null view is passed to onClick(View),
     * which never reads its argument.
     */
    public void show() {
        onClick(null);
    }

    /**
     * The position must be a valid index into mCenterList. Nothing happens if no context was
     * given. ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private void call(int i) {
        if (mContext != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Uri.encode percent-encodes the number, so characters such as spaces or '#' stay
            // inside the number rather than breaking the tel: URI.
            Uri data = Uri.parse("tel:" + Uri.encode((String) mCenterList.get(i).first));
            intent.setData(data);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        UsabilityLogger.eventLog("101", "1105");
        HashMap hashMap = new HashMap();
        hashMap.put("app.button", "致电");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:电话客服", hashMap);
        // mContext is cast to Activity below, so this listener must be built with an Activity
        // context or the cast throws.
        if (mContext != null) {
            // With a network, the remote URL from GlobalData is opened and a CallServiceData
            // request is issued. Offline, the URL held by CallServiceData is tried first, then the
            // page bundled in the app assets.
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                Utility.openWebPage((Activity) mContext,
                        GlobalData.getCallServiceUrl(),
                        mContext.getString(R.string.call_service), true);
                CallServiceData.getInstance().request();
            } else {
                // Offline: use the cached URL, or the bundled page if none is cached
                String callServiceUrl = CallServiceData.getInstance().getCallServiceUrl();
                if (callServiceUrl != null) {
                    Utility.openWebPage((Activity) mContext, callServiceUrl,
                            mContext.getString(R.string.call_service), true);
                } else {
                    Utility.openWebPage((Activity) mContext, "file:///android_asset/callService/callService.html",
                            mContext.getString(R.string.call_service), true);
                }
            }
        }
    }

    /**
     * Same steps as onClick(View), for callers that have no view; any change to one should be made
     * to the other.
     */
    public void onClick() {
        UsabilityLogger.eventLog("101", "1105");
        HashMap hashMap = new HashMap();
        hashMap.put("app.button", "致电");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:电话客服", hashMap);
        if (mContext != null) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                Utility.openWebPage((Activity) mContext,
                        GlobalData.getCallServiceUrl(),
                        mContext.getString(R.string.call_service), true);
                CallServiceData.getInstance().request();
            } else {
                String callServiceUrl = CallServiceData.getInstance().getCallServiceUrl();
                if (callServiceUrl != null) {
                    Utility.openWebPage((Activity) mContext, callServiceUrl,
                            mContext.getString(R.string.call_service), true);
                } else {
                    Utility.openWebPage((Activity) mContext, "file:///android_asset/callService/callService.html",
                            mContext.getString(R.string.call_service), true);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mCenterList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCenterList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        String number = mCenterList.get(i).first;
        String summary = mCenterList.get(i).second;
        CenterListViewHolder holder = null;

        // A recycled row already carries its holder as its tag, so only new rows are inflated and
        // looked up.
        if (convertView == null) {
            // Inflating with a null parent drops the layout parameters on the row's root element.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_customer_call_pickup, null);
            holder = new CenterListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CenterListViewHolder) convertView.getTag();
        }

        holder.numberView.setText(number);
        holder.summaryView.setText(summary);
        return convertView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UsabilityLogger.eventLog("101", "1105");
        HashMap hashMap = new HashMap();
        hashMap.put("app.button", "致电");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:电话客服", hashMap);
        call(i);
    }

    /**
     * Keeps the two TextViews found once per inflated row, so rebinding a row skips findViewById.
     */
    private static class CenterListViewHolder {
        private final TextView numberView;
        private final TextView summaryView;

        private CenterListViewHolder(View itemView) {
            this.numberView = (TextView) itemView.findViewById(R.id_2.number);
            this.summaryView = (TextView) itemView.findViewById(R.id_2.summary);
        }
    }
}
