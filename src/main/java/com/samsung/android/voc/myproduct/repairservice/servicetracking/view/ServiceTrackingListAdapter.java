/*
 * Adapts tracking items to rows, with an optional header at position 0 that shows the tracking
 * URL. headerOffset holds 0 or 1, and getItem, getItemCount and getItemViewType all shift
 * positions by it, so the diff-backed list never contains the header. Booking and support-request
 * rows share one item layout through separate holders. Those holders register click subscriptions
 * in one CompositeDisposable, which destroy releases.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemServiceTrackingBinding;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemServiceTrackingHeaderBinding;
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;
import com.samsung.android.voc.myproduct.repairservice.common.BookingItem;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.repository.SupportRequestItem;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.BaseServiceTrackingViewHolder;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.BookingViewHolder;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.SupportRequestViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicInteger;

class ServiceTrackingListAdapter extends BaseRecyclerViewAdapter<BaseServiceTrackingItem, RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0x1;
    private static final int VIEW_TYPE_BOOKING = 0x2;
    private static final int VIEW_TYPE_SUPPORT_REQUEST = 0x3;

    /**
     * The counter is kept at 0 or 1, and compareAndSet makes repeated addHeader or removeHeader
     * calls notify only once.
     */
    private final AtomicInteger headerOffset = new AtomicInteger(0);
    private String trackingUrl;
    private final CompositeDisposable disposable = new CompositeDisposable();

    ServiceTrackingListAdapter() {
        // Entries are matched by members ticket id, and equals decides whether a matched entry
        // needs rebinding.
        super(new DiffUtil.ItemCallback<BaseServiceTrackingItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull BaseServiceTrackingItem oldItem, @NonNull BaseServiceTrackingItem newItem) {
                return TextUtils.equals(oldItem.getMembersTicketId(), newItem.getMembersTicketId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull BaseServiceTrackingItem oldItem, @NonNull BaseServiceTrackingItem newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header is the default branch, so any view type other than booking or support request
        // inflates the header layout.
        switch (viewType) {
            case VIEW_TYPE_BOOKING: {
                MyproductListitemServiceTrackingBinding binding = MyproductListitemServiceTrackingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BookingViewHolder(binding);
            }
            case VIEW_TYPE_SUPPORT_REQUEST: {
                MyproductListitemServiceTrackingBinding binding = MyproductListitemServiceTrackingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new SupportRequestViewHolder(binding);
            }
            default: {
                MyproductListitemServiceTrackingHeaderBinding binding = MyproductListitemServiceTrackingHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HeaderViewHolder(binding);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Item holders get the item and the shared disposable; the header holder gets only the
        // stored URL.
        if (holder instanceof BaseServiceTrackingViewHolder) {
            ((BaseServiceTrackingViewHolder) holder).bind(getItem(position), disposable);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(trackingUrl);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // At the header position getItem returns null, which matches neither instanceof, so the
        // header type is returned. An item of any other subclass would also map to header.
        BaseServiceTrackingItem item = getItem(position);
        if (item instanceof BookingItem) {
            return VIEW_TYPE_BOOKING;
        } else if (item instanceof SupportRequestItem) {
            return VIEW_TYPE_SUPPORT_REQUEST;
        }
        return VIEW_TYPE_HEADER;
    }

    @Override
    protected BaseServiceTrackingItem getItem(int position) {
        // When a header is shown it occupies position 0 and shifts the list items by one.
        if (headerOffset.get() > 0) {
            if (position == 0) {
                return null;
            }
        }
        // With a header shown, position 3 reads list index 2; without one, positions map directly.
        return super.getItem(position - headerOffset.get());
    }

    @Override
    public int getItemCount() {
        // For example, 5 list items plus a shown header gives 6 rows.
        return super.getItemCount() + headerOffset.get();
    }

    /**
     * The URL is replaced even when the header is already shown, but no change is notified then,
     * so a bound header keeps its old URL until it is rebound.
     */
    void addHeader(String trackingUrl) {
        this.trackingUrl = trackingUrl;
        if (headerOffset.compareAndSet(0, 1)) {
            notifyItemInserted(0);
        }
    }

    void removeHeader() {
        // Removal is notified only if a header was actually present.
        if (headerOffset.compareAndSet(1, 0)) {
            notifyItemRemoved(0);
        }
    }

    public void destroy() {
        // Disposing the composite also cancels every click subscription the row holders have
        // added.
        disposable.dispose();
    }
}
