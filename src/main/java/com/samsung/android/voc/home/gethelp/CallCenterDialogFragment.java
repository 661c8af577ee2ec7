/*
 * Lets the user pick a customer call center and opens the phone dialer with that center's number.
 * The list comes from the product named by the "productId" argument when that product has call
 * centers, and otherwise from the global customer-center list. show() decides whether a picker is
 * needed. With several centers it shows the dialog, whose adapter renders each (number, summary)
 * pair, and a tap goes through onClick to call(). With exactly one center it dials at once. call()
 * reads the list again and dials the first element of the chosen pair.
 */
package com.samsung.android.voc.home.gethelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.myproduct.common.ProductDataManager;

import java.util.List;

import kotlin.Pair;

public class CallCenterDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Created each time the dialog is built, over the list read at that moment.
     */
    private CallCenterDialogAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The adapter lists centers in getCenterList() order, so the position handed to onClick
        // selects the same pair when call() reads the list again.
        List<Pair<String, String>> centerList = getCenterList();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.customer_call_dialog_title);
        // Passing this as the listener makes each row tap call onClick with the tapped row's
        // position.
        builder.setAdapter(adapter = new CallCenterDialogAdapter(centerList), this);
        builder.setCancelable(true);
        return builder.create();
    }

    /**
     * Wraps DialogFragment.show so the list size can be checked first. A null or empty list shows
     * nothing and dials nothing. Arguments must be set before this is called, because
     * getCenterList reads them.
     */
    public void show(Activity activity, FragmentManager manager, String tag) {
        List<Pair<String, String>> centerList = getCenterList();

        if (centerList == null) {
            return;
        }

        // A single center is dialed directly without showing the picker
        if (centerList.size() > 1) {
            super.show(manager, tag);
        } else if (centerList.size() == 1) {
            call(activity, 0);
        }
    }

    /**
     * Uses the product's list only when the arguments carry a productId, the product manager
     * returns data for it, and that product's list is non-empty. Otherwise it returns whatever the
     * global data holds for customer centers.
     */
    private List<Pair<String, String>> getCenterList() {
        ProductData productData = null;
        if (getArguments() != null && getArguments().containsKey("productId")
        ) {
            long productId = getArguments().getLong("productId");

            productData = ProductDataManager.getInstance().getProductData(productId);
        }

        // Product-specific call centers take precedence over the global list
        return productData != null
                && productData.getCallCenterList() != null
                && !productData.getCallCenterList().isEmpty()
                             ? productData.getCallCenterList()
                             : GlobalData.getInstance().getCustomerCenters();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The selection is logged before the dialer is opened.
        UsabilityLogger.eventLog("101", "1105");
        call(getActivity(), which);
    }

    /**
     * ACTION_DIAL only prefills the dialer and places no call. A null activity, a null list or a
     * null entry at the index makes this do nothing.
     */
    private void call(Activity activity, int index) {
        if (activity == null || getCenterList() == null || getCenterList().get(index) == null) {
            return;
        }

        String number = getCenterList().get(index).getFirst();

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Uri.encode escapes characters that would otherwise be read as URI syntax, so "1588#3366"
        // becomes "1588%233366" and the '#' still reaches the dialer.
        intent.setData(Uri.parse("tel:" + Uri.encode(number)));
        // startActivity throws when no app handles dialing. Catching it keeps the fragment from
        // crashing and shows a toast instead.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(activity, R.string.community_ban_dialog_title, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Cached in each row's tag so that recycled rows skip the findViewById lookups.
     */
    private static class CenterListViewHolder {
        private final TextView numberView;
        private final TextView summaryView;

        private CenterListViewHolder(View v) {
            numberView = v.findViewById(R.id.number);
            summaryView = v.findViewById(R.id.summary);
        }
    }

    /**
     * Each row shows a pair's first element as the number and its second element as the summary.
     */
    private class CallCenterDialogAdapter extends BaseAdapter {
        private List<Pair<String, String>> centerList;

        public CallCenterDialogAdapter(List<Pair<String, String>> centerList) {
            this.centerList = centerList;
        }

        @Override
        public int getCount() {
            return centerList.size();
        }

        @Override
        public Object getItem(int position) {
            return centerList.get(position);
        }

        @Override
        public long getItemId(int pos) {
            // The position doubles as the row id.
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String number = centerList.get(position).getFirst();
            String summary = centerList.get(position).getSecond();

            CenterListViewHolder holder;

            // A new row is inflated only when no recycled view is offered. A recycled view already
            // carries its holder as a tag.
            if (convertView == null) {
                LayoutInflater li = LayoutInflater.from(getActivity());
                // Because the row is inflated without a parent, the layout_ attributes on the item
                // layout's root are not applied.
                convertView = li.inflate(R.layout.listitem_customer_call_pickup, null);
                holder = new CenterListViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CenterListViewHolder) convertView.getTag();
            }

            holder.numberView.setText(number);
            holder.summaryView.setText(summary);

            return convertView;
        }
    }
}
