/*
 * Binds a list of experience point entries to rows. Each row shows a fixed English label for the
 * entry type and the signed point value, colored by whether the type gains or loses points. The
 * list comes only from setData, and colors are resolved through the Fragment passed to the
 * constructor.
 */
package com.samsung.android.community.ui.mypage;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.util.ColorUtil;

import java.util.List;

public class ExperienceHistoryAdapter extends RecyclerView.Adapter<ExperienceHistoryAdapter.ExperienceHolder> {
    private Context mContext;
    /**
     * Null until setData runs; getItemCount reads its size, so setData must come before the
     * RecyclerView asks for items. The list is kept by reference, not copied.
     */
    private List<ExperienceHistory> mList;
    private Fragment mFragment;

    public class ExperienceHolder extends RecyclerView.ViewHolder {
        protected TextView expValue;
        protected TextView expDetail;

        public ExperienceHolder(View itemView) {
            super(itemView);
            expValue = (TextView) itemView.findViewById(R.id.expHistoryValTV);
            expDetail = (TextView) itemView.findViewById(R.id.expHistoryDetailTV);
        }
    }

    @Override
    public void onBindViewHolder(ExperienceHolder holder, int position) {
        ExperienceHistory exp = mList.get(position);
        holder.expDetail.setText(getExpDetail(exp.getType()));
        // %+d always prints a sign, so 50 becomes "+50" and -200 stays "-200".
        holder.expValue.setText(String.format("%+d", exp.getValue()));

        // Every enum value sets a color here, which matters because a recycled holder would
        // otherwise keep the previous row's color.
        switch (exp.getType()) {
            case SET_NICKNAME:
            case WRITE_POST:
            case WRITE_COMMENT:
            case SHARE_POST:
            case LIKE:
                holder.expValue.setTextColor(ColorUtil.getColor(mFragment, R.color.o));
                break;
            // Only POST_REPORTED uses the second color; the fragment's sample data gives it a
            // value of -200.
            case POST_REPORTED:
                holder.expValue.setTextColor(ColorUtil.getColor(mFragment, R.color.tap));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The label and color switches in this class handle each of these six values; a new value
     * would get a null label and keep whatever color its holder had.
     */
    static enum ExperienceType {
        SET_NICKNAME,
        WRITE_POST,
        WRITE_COMMENT,
        LIKE,
        POST_REPORTED,
        SHARE_POST
    }

    static class ExperienceHistory {
        ExperienceType type;
        int value;

        ExperienceHistory(ExperienceType aType, int aValue) {
            this.type = aType;
            this.value = aValue;
        }

        public ExperienceType getType() {
            return type;
        }

        /**
         * Setters change an entry in place without notifying the adapter, so rows refresh only
         * after setData or another notify call.
         */
        public void setType(ExperienceType type) {
            this.type = type;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public ExperienceHistoryAdapter(Fragment aFragment) {
        mFragment = aFragment;
    }

    public void setData(List<ExperienceHistory> aUserlist) {
        mList = aUserlist;
        notifyDataSetChanged();
    }

    @Override
    public ExperienceHistoryAdapter.ExperienceHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated with the parent passed but not attached, so the RecyclerView adds them
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_page_exp_history_row, viewGroup, false);
        return new ExperienceHolder(view);
    }

    private String getExpDetail(ExperienceType aType) {
        // Stays null only if no case matches, and all six types are covered. A null aType makes
        // the switch throw a NullPointerException.
        String expDetail = null;
        switch (aType) {
            case SET_NICKNAME:
                expDetail = "set nickname";
                break;
            case WRITE_POST:
                expDetail = "write a post";
                break;
            case WRITE_COMMENT:
                expDetail = "write a comment";
                break;
            case SHARE_POST:
                expDetail = "share a post";
                break;
            case LIKE:
                expDetail = "give a like";
                break;
            case POST_REPORTED:
                expDetail = "post has been reported";
                break;
        }

        return expDetail;
    }
}
