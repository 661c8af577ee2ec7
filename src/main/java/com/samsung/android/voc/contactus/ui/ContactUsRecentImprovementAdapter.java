/*
 * Shows recent improvement titles as simple text rows, each opening its FAQ entry when tapped.
 * Each Pair holds the FAQ id first and the shown text second.
 */
package com.samsung.android.voc.contactus.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

import java.util.List;

class ContactUsRecentImprovementAdapter extends RecyclerView.Adapter<ContactUsRecentImprovementAdapter.VH> {

    /**
     * Held by reference as passed in; getItemCount reads the list's current size.
     */
    private List<Pair<Integer, String>> mItems;
    private ContactUsFragment contactUsFragment;

    ContactUsRecentImprovementAdapter(ContactUsFragment fragment, List<Pair<Integer, String>> items) {
        this.contactUsFragment = fragment;
        this.mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, since both this cast and the one in
        // onBindViewHolder rely on it.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.basic_simple_list_item_1, parent, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Pair<Integer, String> data = mItems.get(position);

        TextView itemView = (TextView) holder.itemView;
        itemView.setText(data.second);
        itemView.setClickable(true);
        itemView.setFocusable(true);
        // The id is kept on the view tag so the click handler reads the id of the row bound at
        // click time and sends it with the SCU1 referer.
        itemView.setTag(data.first);
        itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", (Integer) v.getTag());
            bundle.putString("referer", "SCU1");
            ActionUri.FAQ.perform(contactUsFragment.getActivity(), bundle);
            UsabilityLogger.eventLog("SCU1", "ECU12");
        });
    }

    class VH extends RecyclerView.ViewHolder {

        VH(View itemView) {
            super(itemView);
        }
    }
}
