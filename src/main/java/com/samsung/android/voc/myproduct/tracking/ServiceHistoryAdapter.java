/*
 * Backs the service history list: the hosting fragment hands it a list through setItem, each row
 * is inflated from a data-binding layout and bound to one item, and a tap on a row either shows a
 * short message or opens the detail screen through an action link. The product id is fixed at
 * construction and shared by every row's click handler. The list starts null, so the adapter
 * reports no rows until setItem is first called with a non-null list.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.databinding.LayoutServiceHistoryItemBinding;
import com.samsung.android.voc.link.ActionLink;

import java.util.List;

public class ServiceHistoryAdapter extends RecyclerView.Adapter<ServiceHistoryViewHolder> {

    private Activity mActivity;
    private List<com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem> mHistoryList;
    private long mProductId;

    /**
     * The activity is kept only to launch the action link from row clicks, and productId is copied
     * into every detail request bundle.
     */
    public ServiceHistoryAdapter(Activity activity, long productId) {
        mActivity = activity;
        mProductId = productId;
    }

    @NonNull
    @Override
    public ServiceHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutServiceHistoryItemBinding binding = LayoutServiceHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ServiceHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHistoryViewHolder holder, int position) {
        final com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem item = mHistoryList.get(position);
        holder.bind(item);

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("SQH24", "EQH232");
                // Consultation requests have no detail page
                if (!TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("E0000")) {
                    Toast.makeText(holder.itemView.getContext(), 2131363380, Toast.LENGTH_SHORT).show();
                } else {
                    // These two keys are the ones ServiceHistoryDetailFragment reads from its
                    // arguments; a non-empty membersTId makes that screen fetch the entry from the
                    // server.
                    Bundle bundle = new Bundle();
                    bundle.putLong("productId", mProductId);
                    bundle.putString("membersTId", item.getMembersTId());
                    ActionLinkManager.performActionLink(mActivity, ActionLink.SERVICE_HISTORY_DETAIL.toString(), bundle);
                }

            }
        });
    }

    /**
     * A null list is ignored and leaves the current rows in place; otherwise the list is kept by
     * reference and every row is rebound.
     */
    void setItem(List<com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem> serviceHistoryItems) {
        if (serviceHistoryItems != null) {
            mHistoryList = serviceHistoryItems;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return mHistoryList == null ? 0 : mHistoryList.size();
    }

}
