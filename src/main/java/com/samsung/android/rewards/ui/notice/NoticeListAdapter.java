/*
 * Lists current notices in a RecyclerView, or a single no-notices placeholder when none remain.
 * The constructor copies unexpired entries into its own list. Each row shows title, date and a new
 * badge for notices newer than the last read time, and a click is logged for analytics before
 * reaching the listener. changeReadTime moves that threshold and rebinds every row.
 */
package com.samsung.android.rewards.ui.notice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.NoticeListResp;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = NoticeListAdapter.class.getSimpleName();
    /**
     * Holds the filtered copy; the list passed in is never changed.
     */
    private ArrayList<NoticeListResp.Notice> mNoticeList = new ArrayList<>();
    private long mLastReadTime;
    private RecyclerViewClickListener mListener;

    /**
     * mList must not be null, as it is iterated directly.
     */
    public NoticeListAdapter(List<NoticeListResp.Notice> mList,
            long lastReadTime, RecyclerViewClickListener listener) {
        long currentTime = System.currentTimeMillis();
        for (NoticeListResp.Notice notice : mList) {
            // An endDateTime of 0 keeps the notice with no expiry; otherwise it must end after the
            // current time, so one ending exactly now is filtered out.
            if (notice.endDateTime > currentTime || notice.endDateTime == 0) {
                mNoticeList.add(notice);
            } else {
                LogUtil.d(TAG, "Filter expired notice " + notice.id);
            }
        }

        mLastReadTime = lastReadTime;
        mListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // Type 1 is the placeholder, which fills the whole list height; type 0 rows wrap their
        // content.
        if (viewType == 1) {
            RecyclerView.LayoutParams pa = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
            view = View.inflate(viewGroup.getContext(), R.layout.rewards_recyclerview_no_item, null);
            ((TextView) view.findViewById(R.id.srs_list_no_item)).setText(R.string.srs_no_notices);
            view.setLayoutParams(pa);
        } else {
            RecyclerView.LayoutParams pa = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            view = View.inflate(viewGroup.getContext(), R.layout.srs_notice_list_item, null);
            view.setLayoutParams(pa);
        }

        // Both types share the holder class, but only type 0 holders are bound.
        return new NoticeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            NoticeListViewHolder mHolder = (NoticeListViewHolder) holder;
            NoticeListResp.Notice notice = mNoticeList.get(position);
            mHolder.titleText.setText(notice.title);
            mHolder.dateText.setText(DateUtil.getCouponDate(notice.timestamp));
            // A notice is new when its timestamp is later than mLastReadTime; equal times count as
            // read.
            mHolder.newIcon.setVisibility(notice.timestamp > mLastReadTime ? View.VISIBLE : View.GONE);
            // Here getItemCount equals the list size, so only the final notice hides its divider.
            if (position == getItemCount() - 1) {
                mHolder.divider.setVisibility(View.GONE);
            } else {
                mHolder.divider.setVisibility(View.VISIBLE);
            }
            mHolder.itemView.setOnClickListener(v -> {
                RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW028",
                    "RW0108",
                    notice.timestamp > mLastReadTime ? 1L : 2L, 0);
                mListener.onClicked(notice);
            });
        }
    }


    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder shows: 0 notices gives count 1,
        // and position 0 maps to type 1.
        return mNoticeList.isEmpty() ? 1 : mNoticeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mNoticeList.size() ? 1 : 0;
    }

    public interface RecyclerViewClickListener {
        void onClicked(NoticeListResp.Notice notice);
    }

    class NoticeListViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView titleText;
        TextView newIcon;
        View divider;

        NoticeListViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.notice_list_date);
            titleText = itemView.findViewById(R.id.notice_list_title);
            divider = itemView.findViewById(R.id.notice_list_divider);
            newIcon = itemView.findViewById(R.id.notice_list_new);
        }
    }

    public void changeReadTime(long time) {
        mLastReadTime = time;
        // Every row is rebound because any badge may change.
        notifyDataSetChanged();
    }
}
