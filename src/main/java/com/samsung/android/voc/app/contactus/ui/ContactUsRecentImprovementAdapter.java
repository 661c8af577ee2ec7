/*
 * Binds a list of (id, text) pairs to clickable text rows. Tapping a row opens the FAQ with that
 * id through a link, using the owning fragment's activity, and logs an event.
 */
package com.samsung.android.voc.app.contactus.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.List;

class ContactUsRecentImprovementAdapter extends RecyclerView.Adapter<ContactUsRecentImprovementAdapter.VH> {

    class VH extends RecyclerView.ViewHolder{

        VH(View v){
            super(v);
        }
    }

    private ContactUsFragment contactUsFragment;
    /**
     * The caller's list is kept as is, so the adapter must be notified after that list changes.
     */
    private List<Pair<Integer, String>> mItems;

    ContactUsRecentImprovementAdapter(ContactUsFragment contactUsFragment, List<Pair<Integer, String>> mItems) {
        this.contactUsFragment = contactUsFragment;
        this.mItems = mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout's root must be a TextView, since it is cast directly and bound as one.
        TextView tv = (TextView) LayoutInflater.from(viewGroup.getContext())
            .inflate(2131558444, viewGroup, false);

        return new VH(tv);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        Pair<Integer, String> item = mItems.get(position);

        TextView tv = (TextView) vh.itemView;
        tv.setText(item.second);
        tv.setClickable(true);
        tv.setFocusable(true);

        // The id is kept as the view tag and unboxed in the click handler; each bind overwrites
        // it, so the tag matches the row's current item.
        tv.setTag(item.first);
        tv.setOnClickListener(view  -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", (int)view.getTag());
            // The referer SCU1 tells the FAQ screen where the request came from.
            bundle.putString("referer","SCU1");
            LinkCenter.getInstance().performLink(contactUsFragment.getActivity(), "voc://view/faq", bundle);
            UsabilityLogger.eventLog("SCU1", "ECU12");
        });
    }
}
