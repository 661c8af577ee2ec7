/*
 * Lets the user pick a customer call center number and opens the phone dialer with it. show
 * decides the path: with more than one center it displays a list dialog whose row clicks dial the
 * chosen number, with exactly one it dials at once, and with none or a null list it does nothing.
 * Numbers come from the product named by the productId argument, falling back to the manager's
 * general list when that product has none.
 */
package com.samsung.android.voc.myproduct;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.List;

public class CallCenterDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private CallCenterDialogAdapter adapter;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        List<Pair<String, String>> centerList = getCenterList();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.customer_call_dialog_title);

        // The adapter keeps the list read here, while clicks re-read it in call, so both rely on
        // the manager returning the same order.
        adapter = new CallCenterDialogAdapter(centerList);

        builder.setAdapter(adapter, this);
        builder.setCancelable(true);
        return builder.create();
    }

    public void show(final Activity activity, final FragmentManager fragmentManager, final String tag) {
        List<Pair<String, String>> CenterList = getCenterList();
        // The list is read before the fragment is shown, so the arguments must be set before
        // calling show.
        if (CenterList == null) {
            return;
        }

        if (CenterList.size() > 1) {
            super.show(fragmentManager, tag);
        } else if (CenterList.size() == 1) {
            call(activity, 0);
        }
    }



    private List<Pair<String, String>> getCenterList() {
        ProductData productData = null;
        if (getArguments() != null && getArguments().containsKey("productId")) {
            int productID = getArguments().getInt("productId");
            productData = ProductDataManager.getInstance().getProductData(productID);
        }

        List<Pair<String, String>> data = null;
        // Falls back to the general list when there is no productId argument, no matching product,
        // or the product's list is null or empty. The fallback itself may still be null.
        if (productData == null || productData.getCallCenterList() == null || productData.getCallCenterList().isEmpty()) {
            data = ProductDataManager.getInstance().getCallCenterList();
        } else {
            data = productData.getCallCenterList();
        }

        return data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UsabilityLogger.eventLog("101", "1105");
        call(getActivity(), which);
    }

    private void call(final Activity context, final int selectedIndex) {
        // Does nothing without an activity, a list, or an entry at the given index.
        if (context == null || getCenterList() == null || getCenterList().get(selectedIndex) == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The first element of each pair is the phone number, URI-encoded so that characters such
        // as # survive in the tel URI. ACTION_DIAL only fills in the dialer and does not place the
        // call.
        intent.setData(Uri.parse("tel:" + Uri.encode(getCenterList().get(selectedIndex).first)));
        context.startActivity(intent);
    }

    /**
     * Caches the two row text views so that recycled rows skip findViewById.
     */
    private static class CenterListViewHolder {
        private final TextView numberView;
        private final TextView summaryView;

        private CenterListViewHolder(final View rootView){
            numberView = (TextView)rootView.findViewById(R.id.number);
            summaryView = (TextView)rootView.findViewById(R.id.summary);
        }
    }

    private class CallCenterDialogAdapter extends BaseAdapter {

        private List<Pair<String, String>> centerList = null;

        public CallCenterDialogAdapter(List<Pair<String, String>> centerList) {
            this.centerList = centerList;
        }


        @Override
        public int getCount() {
            return centerList.size();
        }

        @Override
        public Object getItem(int i) {
            return centerList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The pair's second element is shown as the summary line under the number.
            final String number = centerList.get(position).first;
            final String date = centerList.get(position).second;

            CenterListViewHolder holder = null;
            // Inflates and tags a new row only when there is none to reuse; recycled rows carry
            // their holder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_customer_call_pickup, null);
                holder = new CenterListViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CenterListViewHolder) convertView.getTag();
            }

            holder.numberView.setText(number);
            holder.summaryView.setText(date);

            return convertView;
        }
    }
}
