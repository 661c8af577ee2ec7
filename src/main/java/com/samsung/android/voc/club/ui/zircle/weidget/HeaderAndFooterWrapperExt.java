/*
 * Wraps an adapter with header and footer rows and sends partial rebinds that carry a payload
 * straight to the inner adapter.
 */
package com.samsung.android.voc.club.ui.zircle.weidget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;

import java.util.List;

public class HeaderAndFooterWrapperExt extends HeaderAndFooterWrapper {
    public HeaderAndFooterWrapperExt(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload with a non-null first item is bound by the inner adapter at the
        // position mapped by getInnerPosition; full binds go through the wrapper.
        if (payloads.size() > 0 && payloads.get(0) != null) {
            getInnerAdapter().onBindViewHolder(holder, getInnerPosition(position), payloads);
        }else{
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
