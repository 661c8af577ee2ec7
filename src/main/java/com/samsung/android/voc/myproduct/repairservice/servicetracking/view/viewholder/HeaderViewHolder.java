/*
 * Holds the header row. The binding receives this holder so that its layout can call click. bind
 * stores the URL from the adapter, and click logs a usability event and opens that URL through
 * LinkCenter with no extra arguments.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemServiceTrackingHeaderBinding;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final MyproductListitemServiceTrackingHeaderBinding binding;
    private String trackingUrl;

    public HeaderViewHolder(@NonNull MyproductListitemServiceTrackingHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.setViewHolder(this);
    }

    public void bind(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public void click() {
        UsabilityLogger.eventLog("SQH27", "EQH264");
        LinkCenter.Companion.getInstance().performLinkWithContext(binding.getRoot().getContext(), trackingUrl, null);
    }
}
