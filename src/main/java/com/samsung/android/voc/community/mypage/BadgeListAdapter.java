package com.samsung.android.voc.community.mypage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.lithium.badge.BadgeDetail;
import com.samsung.android.voc.data.lithium.badge.BadgeItem;
import com.samsung.android.voc.databinding.LayoutBadgeItemBinding;

import java.util.ArrayList;

/**
 * Binds badge items to rows and opens the detail dialog for a tapped row. The tapped row is kept
 * as the anchor view, which getAnchorView exposes to a host that acts as an AnchorViewContainer.
 * Until setItem runs the list is null and the count is 0.
 */
public class BadgeListAdapter extends RecyclerView.Adapter<BadgeViewHolder> {
    private FragmentManager fragmentManager;
    private ArrayList<BadgeItem> mBadgeList;
    private View anchorView;

    BadgeListAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutBadgeItemBinding binding = LayoutBadgeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BadgeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
        // Each row shows the item's nested BadgeDetail, not the BadgeItem itself.
        BadgeDetail badge = mBadgeList.get(position).getBadgeDetail();

        holder.bind(badge);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SMP6", "EMP102", badge.getTitle());
                // Recorded before show is called, so when the dialog is later created and asks its
                // host for an anchor, this is the tapped row.
                anchorView = holder.itemView;
                // Passes 0 as the anchor resource id; the dialog reads that id only when no
                // container supplies a view.
                BadgeDetailDialogFragment.newInstance(badge, 0).show(fragmentManager, BadgeDetailDialogFragment.class.getCanonicalName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBadgeList == null ? 0 : mBadgeList.size();
    }

    /**
     * A null list is ignored and the previous list stays; a non-null list is kept by reference and
     * the whole list is redrawn.
     */
    public void setItem(ArrayList<BadgeItem> badgeList) {
        if (badgeList == null) {
            return;
        }

        mBadgeList = badgeList;
        notifyDataSetChanged();
    }

    public View getAnchorView() {
        return anchorView;
    }
}
