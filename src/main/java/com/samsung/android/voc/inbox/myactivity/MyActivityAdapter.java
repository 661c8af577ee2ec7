/*
 * Displays inbox activity items in a RecyclerView through ListAdapter, which diffs each submitted
 * list off the main thread and dispatches the changes. Two items count as the same row when their
 * inboxId matches, and as unchanged when equals holds. inboxId also serves as the stable row id,
 * so each id should appear once per list. Every row inflates listitem_inbox_activity and gets a
 * holder that is told whether the beta inbox is shown.
 */
package com.samsung.android.voc.inbox.myactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.smp.MembersSmpItem;

import java.util.Objects;

class MyActivityAdapter extends ListAdapter<MembersSmpItem, MyActivityViewHolder> {
    /**
     * Fixed at construction and passed to each holder this adapter creates.
     */
    private final boolean isBeta;

    MyActivityAdapter(final boolean isBeta) {
        super(new DiffUtil.ItemCallback<MembersSmpItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull MembersSmpItem oldItem, @NonNull MembersSmpItem newItem) {
                return Objects.equals(oldItem.inboxId, newItem.inboxId);
            }

            @Override
            public boolean areContentsTheSame(@NonNull MembersSmpItem oldItem, @NonNull MembersSmpItem newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.isBeta = isBeta;
    }

    @NonNull
    @Override
    public MyActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listitem_inbox_activity, parent, false);
        return new MyActivityViewHolder(view, isBeta);
    }

    @Override
    public void onBindViewHolder(@NonNull MyActivityViewHolder holder, int position) {
        holder.bind((MembersSmpItem) getItem(position));
    }

    @Override
    public long getItemId(int position) {
        return ((MembersSmpItem)getItem(position)).inboxId;
    }
}
