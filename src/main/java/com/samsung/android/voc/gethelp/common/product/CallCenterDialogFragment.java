/*
 * Lets the user pick a support phone number and opens the dialer with it. The numbers come from
 * the product whose id is in the "productId" argument, falling back to ProductDataManager's shared
 * list when that product is missing or has no numbers. show shows a chooser dialog when there are
 * several numbers, dials at once when there is exactly one, and does nothing when the list is
 * empty. Tapping a row logs a usability event and dials that row's number.
 */
package com.samsung.android.voc.gethelp.common.product;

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
import com.samsung.android.voc.gethelp.common.R;
import com.samsung.android.voc.myproduct.ProductData;

import java.util.List;

public class CallCenterDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private CallCenterDialogAdapter adapter = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Pair<String, String>> callCenterList = getCenterList();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.customer_call_dialog_title);

        adapter = new CallCenterDialogAdapter(callCenterList);

        builder.setAdapter(adapter, this);
        builder.setCancelable(true);

        return builder.create();
    }

    public void show(Activity activity, FragmentManager fm, String tag) {
        // Arguments must be set before show, because the list is read from them here. For example,
        // 3 numbers open the dialog, 1 number goes straight to the dialer with index 0, and 0
        // numbers does nothing.
        List<Pair<String, String>> callCenterList = getCenterList();
        if (callCenterList.size() > 1) {
            super.show(fm, tag);
        } else if (callCenterList.size() == 1) {
            call(activity, 0);
        }
    }

    /**
     * Rebuilt on every call instead of cached, so the dialog, the click and the dial each read
     * ProductDataManager afresh. Each pair holds the phone number in first and its description in
     * second.
     */
    private List<Pair<String, String>> getCenterList() {
        ProductData product = null;
        if (getArguments() != null && getArguments().containsKey("productId")) {
            int productId = getArguments().getInt("productId");
            product = ProductDataManager.getInstance().getProductData(productId);
        }

        if (product == null || product.getCallCenterList() == null || product.getCallCenterList().isEmpty()) {
            return ProductDataManager.getInstance().getCallCenterList();
        }

        return product.getCallCenterList();
    }

    @Override
    public void onClick(DialogInterface dialog, int wakerNo) {
        UsabilityLogger.eventLog("101", "1105");
        call(getActivity(), wakerNo);
    }

    private void call(Activity activity, int index) {
        // Returns quietly when the fragment has no activity, for example after detaching, or when
        // the entry is null.
        if (activity == null || getCenterList() == null || getCenterList().get(index) == null) {
            return;
        }
        Intent intentDial = new Intent(Intent.ACTION_DIAL);
        // Uri.encode escapes characters such as '#' and spaces so the number survives as the tel:
        // URI body; ACTION_DIAL only fills in the dialer and does not place the call.
        intentDial.setData(Uri.parse("tel:" + Uri.encode(getCenterList().get(index).first)));
        activity.startActivity(intentDial);
    }

    private static class CenterListViewHolder {

        private final TextView numberView;
        private final TextView summaryView;

        private CenterListViewHolder(View view) {
            numberView = view.findViewById(R.id.number);
            summaryView = view.findViewById(R.id.summary);
        }
    }

    private class CallCenterDialogAdapter extends BaseAdapter {

        private final List<Pair<String, String>> centerList;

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
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String number = centerList.get(position).first;
            String summary = centerList.get(position).second;
            CenterListViewHolder viewHolder;
            // Inflates only when there is no recycled row, then keeps the holder in the view tag
            // so reused rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_customer_call_pickup, null);
                viewHolder = new CenterListViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CenterListViewHolder) convertView.getTag();
            }

            viewHolder.numberView.setText(number);
            viewHolder.summaryView.setText(summary);
            return convertView;
        }
    }
}
