/*
 * Backs a dialog list of customer-center phone numbers and handles each way a user asks to call
 * support. create turns CustomerCenter records into number/summary pairs, and getView binds them
 * through a view holder. Picking a dialog item opens the dialer for that row. A view click, the
 * no-argument onClick and show instead open a call-service web page whose address depends on
 * network state, and each path logs the same usability and analytics events first.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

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
import com.samsung.android.voc.common.data.config.CustomerCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.data.GlobalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerCenterListener extends BaseAdapter implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Must be an Activity for the web-page paths, which cast it; the dial path needs only a
     * Context.
     */
    private Context mContext;
    private List<Pair<String, String>> mCenterList;

    public CustomerCenterListener(Context activity, List<Pair<String, String>> list) {
        mContext = activity;
        mCenterList = list;
    }

    /**
     * Keeps the order of centers, so dialog position i dials centers[i].
     */
    public static CustomerCenterListener create(Context context, List<CustomerCenter> centers) {
        List<Pair<String, String>> list = new ArrayList<>(centers.size());

        for (CustomerCenter item : centers) {
            list.add(Pair.create(item.phoneNumber(), item.summary()));
        }
        return new CustomerCenterListener(context, list);
    }

    /**
     * onClick never reads its View, so passing null opens the same page a real click would.
     */
    public void show() {
        onClick(null);
    }

    /**
     * which must be a valid list index. ACTION_DIAL only fills the dialer with the number; the
     * user still places the call.
     */
    private void call(int which) {
        if (mContext != null) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // Uri.encode escapes characters such as '#' that a tel: URI would otherwise treat as a
            // fragment.
            callIntent.setData(Uri.parse("tel:" + Uri.encode(mCenterList.get(which).first)));
            mContext.startActivity(callIntent);
        }
    }

    @Override
    public void onClick(View v) {
        UsabilityLogger.eventLog("101", "1105");
        HashMap<String, Object> addValue = new HashMap<>();
        addValue.put("app.button", "致电");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:电话客服", addValue);
        if (mContext != null) {
            // Online, it opens the current service URL and then calls CallServiceData.request().
            // Offline, it opens the URL held by CallServiceData, or the bundled asset page when
            // that is null.
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                Utility.openWebPage((Activity) mContext, GlobalData.getCallServiceUrl(),
                        mContext.getString(R.string.call_service), true);
                CallServiceData.getInstance().request();
            } else {
                String sava = CallServiceData.getInstance().getCallServiceUrl();
                if (sava != null) {
                    Utility.openWebPage((Activity) mContext, sava, mContext.getString(R.string.call_service), true);
                } else {
                    Utility.openWebPage((Activity) mContext, "file:///android_asset/callService/callService.html", mContext.getString(R.string.call_service), true);
                }
            }
        }
    }

    /**
     * Same steps as onClick(View), for callers that have no View.
     */
    public void onClick() {
        UsabilityLogger.eventLog("101", "1105");
        HashMap<String, Object> addValue = new HashMap<>();
        addValue.put("app.button", "致电");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:电话客服", addValue);
        if (mContext != null) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                Utility.openWebPage((Activity) mContext, GlobalData.getCallServiceUrl(),
                        mContext.getString(R.string.call_service), true);
                CallServiceData.getInstance().request();
            } else {
                String sava = CallServiceData.getInstance().getCallServiceUrl();
                if (sava != null) {
                    Utility.openWebPage((Activity) mContext, sava, mContext.getString(R.string.call_service), true);
                } else {
                    Utility.openWebPage((Activity) mContext, "file:///android_asset/callService/callService.html", mContext.getString(R.string.call_service), true);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mCenterList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCenterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a row only until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View viewGroup = view;

        String number = mCenterList.get(position).first;
        String summary = mCenterList.get(position).second;
        CenterListViewHolder holder;
        // A row is inflated and its holder stored as the tag only when no recycled view is passed,
        // so findViewById runs once per row view.
        if (viewGroup == null) {
            viewGroup = LayoutInflater.from(mContext).inflate(R.layout.listitem_customer_call_pickup, null);
            holder = new CenterListViewHolder(viewGroup);

            viewGroup.setTag(holder);
        } else {
            holder = (CenterListViewHolder) viewGroup.getTag();
        }

        holder.numberView.setText(number);
        holder.summaryView.setText(summary);

        return viewGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UsabilityLogger.eventLog("101", "1105");
        HashMap<String, Object> addValue = new HashMap<>();
        addValue.put("app.button", "致电");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:电话客服", addValue);
        call(which);
    }

    private static class CenterListViewHolder {
        private final TextView numberView, summaryView;

        private CenterListViewHolder(View view) {
            numberView = (TextView) view.findViewById(R.id.number);
            summaryView = (TextView) view.findViewById(R.id.summary);
        }
    }

}
