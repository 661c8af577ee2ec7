/*
 * Binds a list of LikesHistory entries, each a subject and a like count, to rows of a
 * RecyclerView. The owning screen hands a list to setData, which keeps it and asks the view to
 * redraw. The view then calls getItemCount, then onCreateViewHolder to inflate a row and cache its
 * two text views in a LikesHolder, then onBindViewHolder to fill them for a position. A list must
 * be set before the view first asks for its item count, since getItemCount reads it directly.
 */
package com.samsung.android.community.ui.mypage;

import androidx.fragment.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.R;

import java.util.List;

public class LikesHistoryAdapter extends RecyclerView.Adapter<LikesHistoryAdapter.LikesHolder> {
    private List<LikesHistory> mList;
    private Fragment mFragment;

    public LikesHistoryAdapter(Fragment aFragment) {
        super();
        mFragment = aFragment;
    }

    /**
     * Holds the caller's list by reference, so later edits to it appear only after another notify
     * call. notifyDataSetChanged makes every visible row rebind.
     */
    public void setData(List<LikesHistory> aUserlist) {
        mList = aUserlist;
        notifyDataSetChanged();
    }

    @Override
    public LikesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_page_likes_history_row, parent, false);
        return new LikesHolder(v);
    }

    @Override
    public void onBindViewHolder(LikesHolder holder, int position) {
        LikesHistory likes = mList.get(position);

        holder.likeSubject.setText(likes.getSubject());
        // The count is written as a decimal, so a value of 298 shows as "298 likes".
        holder.likeValue.setText(String.format("%d likes", likes.getValue()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the subject and count views once per inflated row, so binding a recycled row only sets
     * text.
     */
    public class LikesHolder extends RecyclerView.ViewHolder {
        protected TextView likeSubject;
        protected TextView likeValue;

        public LikesHolder(View aItemView) {
            super(aItemView);
            likeSubject = (TextView) aItemView.findViewById(R.id.likesHistorySubTV);
            likeValue = (TextView) aItemView.findViewById(R.id.likesHistoryValTV);
            aItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Mutable holder for one row, built by the likes screen from a subject and a count.
     */
    static class LikesHistory {
        String subject;
        int value;

        LikesHistory(String aSubject, int aValue) {
            this.subject = aSubject;
            this.value = aValue;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String aSubject) {
            subject = aSubject;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int aValue) {
            value = aValue;
        }
    }

}
