/*
 * Lets the user call a customer center: it serves as the click handler for a button, the list
 * adapter for a picker dialog, and the dialog's item-click handler. mCenterList holds pairs of
 * phone number and summary. A click with one entry opens the dialer straight away, while several
 * entries first show a dialog that lists them through getView. Choosing an item opens the dialer
 * through call at that position.
 */
package com.samsung.android.voc.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.product.CustomerCenter;
import com.samsung.android.voc.data.product.CustomerCenterKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class CustomerCenterListener extends BaseAdapter implements DialogInterface.OnClickListener, View.OnClickListener {
    /**
     * Each pair holds the phone number first and the summary second, and call and getView read
     * them by position.
     */
    private List<Pair<String, String>> mCenterList;
    private Context mContext;
    private Dialog dialog;
    /**
     * Set only by the four-argument create; otherwise null, so the dialog reports cancel and
     * dismiss to nobody.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;

    public CustomerCenterListener(Context activity, List<Pair<String, String>> list) {
        this.mContext = activity;
        this.mCenterList = list;
    }

    public static CustomerCenterListener create(Context context, List<CustomerCenter> list) {
        List<Pair<String, String>> pairList = CustomerCenterKt.toListPair(list);
        return new CustomerCenterListener(context, pairList);
    }

    /**
     * For the centers the configuration lists; the picker dialog hands its cancel and dismiss to
     * the listeners given.
     */
    public static CustomerCenterListener create(Context context, List<com.samsung.android.voc.common.data.config.CustomerCenter> list,
            DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        List<Pair<String, String>> pairList = new ArrayList<>();
        for (com.samsung.android.voc.common.data.config.CustomerCenter center : list) {
            // A null summary becomes an empty string so the list row shows blank text.
            pairList.add(new Pair<>(center.phoneNumber(), center.summary() == null ? "" : center.summary()));
        }
        CustomerCenterListener listener = new CustomerCenterListener(context, pairList);
        listener.cancelListener = cancelListener;
        listener.dismissListener = dismissListener;
        return listener;
    }

    /**
     * True only while a dialog created by onClick exists and is showing. With a single center no
     * dialog is made, so this stays false.
     */
    public boolean hasDialog() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs the same path as a button click, including the usage log event.
     */
    public void show() {
        onClick(null);
    }

    /**
     * The number is URI-encoded before building the tel: URI. ACTION_DIAL only opens the dialer
     * with the number filled in.
     */
    private void call(int postion) {
        if (this.mContext != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String number = Uri.encode(mCenterList.get(postion).getFirst());
            intent.setData(Uri.parse("tel:" + number));
            this.mContext.startActivity(intent);
        }
    }

    /**
     * Does nothing when the list is empty or the context is null. Each click with several centers
     * builds and shows a new dialog and overwrites the stored reference.
     */
    public void onClick(View v) {
        DIUsabilityLogKt.eventLog("101", "1105");
        if (!this.mCenterList.isEmpty() && this.mContext != null) {
            if (this.mCenterList.size() > 1) {
                this.dialog = this.createDialog();
                this.dialog.show();
            } else {
                this.call(0);
            }
        }
    }

    private AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setTitle(R.string.customer_call_dialog_title);
        // This object is both the adapter and the item click listener, so the tapped row's
        // position comes back as which in onClick(DialogInterface, int).
        builder.setAdapter(this, this);
        builder.setOnCancelListener(this.cancelListener).setOnDismissListener(this.dismissListener);
        builder.setCancelable(true);
        return builder.create();
    }

    public int getCount() {
        return this.mCenterList.size();
    }

    public Object getItem(int position) {
        return this.mCenterList.get(position);
    }

    /**
     * The position doubles as the id because the list has no other stable key.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        String number = this.mCenterList.get(position).getFirst();
        String summary = this.mCenterList.get(position).getSecond();
        CustomerCenterListener.CenterListViewHolder holder;
        // Reuses recycled rows through the holder stored in the view tag, so findViewById runs
        // once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.listitem_customer_call_pickup, null);
            holder = new CustomerCenterListener.CenterListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CustomerCenterListener.CenterListViewHolder) convertView.getTag();
        }

    holder.numberView.setText(number);
    holder.summaryView.setText(summary);
        return convertView;
    }

    /**
     * which is the adapter position of the tapped row, and it indexes mCenterList directly.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        UsabilityLogger.eventLog("101", "1105");
        this.call(which);
    }

    /**
     * Caches the number and summary views of one row layout.
     */
    private static class CenterListViewHolder {
        private final TextView numberView;
        private final TextView summaryView;

        private CenterListViewHolder(View view) {
            this.numberView = (TextView) view.findViewById(R.id.number);
            this.summaryView = (TextView) view.findViewById(R.id.summary);
        }
    }
}
