/*
 * Offers a call to customer support. With one center it opens the dialer at once; with several it
 * shows a dialog listing numbers and summaries and dials the one chosen. One instance is the click
 * listener that starts this, the adapter that fills the dialog list and the listener for the
 * dialog's items, so all three read the same list. create first turns CustomerCenter entries into
 * phone/summary pairs.
 */
package com.samsung.android.voc;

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

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.config.CustomerCenter;

import java.util.ArrayList;
import java.util.List;

public class CustomerCenterListener extends BaseAdapter implements DialogInterface.OnClickListener, View.OnClickListener {
    private Context mContext;
    /**
     * Each pair holds the phone number first and its summary second. The list is stored as passed
     * in.
     */
    private List<Pair<String, String>> mCenterList;

    public CustomerCenterListener(Context context, List<Pair<String, String>> centers) {
        mContext = context;
        mCenterList = centers;
    }

    public static CustomerCenterListener create(Context context, List<CustomerCenter> centers) {
        // Sized to the input list; a null list throws here.
        List<Pair<String, String>> converted = new ArrayList<>(centers.size());
        for (CustomerCenter source : centers) {
            converted.add(Pair.create(source.phoneNumber(), source.summary()));
        }
        return new CustomerCenterListener(context, converted);
    }

    public void show() {
        // Passes null as the view. onClick ignores its argument, so show acts like a tap.
        onClick(null);
    }

    /**
     * which indexes mCenterList and must be within range. ACTION_DIAL only fills in the dialer;
     * the user places the call.
     */
    private void call(int which) {
        if (mContext != null) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // Uri.encode escapes URI-reserved characters such as '#' so they stay part of the
            // number.
            callIntent.setData(Uri.parse("tel:" + Uri.encode(mCenterList.get(which).first)));
            mContext.startActivity(callIntent);
        }
    }

    @Override
    public void onClick(View v) {
        UsabilityLogger.eventLog("101", "1105");
        // With an empty list or a null context nothing happens, though the event has already been
        // logged.
        if (!mCenterList.isEmpty() && mContext != null) {
            if (mCenterList.size() > 1) {
                AlertDialog dialog = createDialog();
                dialog.show();
            } else {
                call(0);
            }
        }
    }

    private AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(R.string.notice_customer_center_phone_no);
        // This object serves as both adapter and item listener, so a tapped row arrives in
        // onClick(DialogInterface, int) with the same position index used by getItem.
        builder.setAdapter(this, this);
        builder.setCancelable(true);

        return builder.create();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the layout_ attributes of the row's root view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.customer_center_dialog_list_item, null);
        }

        String phoneNumber = mCenterList.get(position).first;
        TextView textView = convertView.findViewById(R.id.customer_center_phone_number);
        textView.setText(phoneNumber);

        String summary = mCenterList.get(position).second;
        // The same TextView variable is reused to put the summary into the row's second text view.
        textView = convertView.findViewById(R.id.customer_center_location_bullet);
        textView.setText(summary);

        return convertView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Logs the same event as onClick(View), so choosing from the list logs it a second time.
        UsabilityLogger.eventLog("101", "1105");
        call(which);
    }
}
