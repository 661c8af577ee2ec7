/*
 * Binds the sorted CNPinyin tag entries to text rows. It also serves as the StickyHeaderAdapter,
 * deriving each row's header from the entry's first character. Row clicks are throttled and
 * forwarded to a TopicSummaryAction, which here is the activity.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin.CNPinyin;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopicSummaryAdapter extends RecyclerView.Adapter<TopicSummaryAdapter.TopicTxtHolder> implements StickyHeaderAdapter<TopicSummaryAdapter.HeaderHolder> {

    /**
     * Held by reference, so changes the owner makes to the same list show up after a notify call.
     */
    private List<CNPinyin<ZmePostTagsBean>> cnPinyinList;
    private TopicSummaryAction mAction;

    public TopicSummaryAdapter(List<CNPinyin<ZmePostTagsBean>> cnPinyinList, TopicSummaryAction mAction) {
        this.cnPinyinList = cnPinyinList;
        this.mAction = mAction;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter itself.
     */
    public void setDataList(List<CNPinyin<ZmePostTagsBean>> cnPinyinList) {
        this.cnPinyinList = cnPinyinList;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public TopicTxtHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_activity_topic_summary_item, viewGroup, false);
        return new TopicTxtHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicTxtHolder viewHolder, int position) {
        ZmePostTagsBean data = cnPinyinList.get(position).data;
        viewHolder.tv_name.setText(data.getTitle());
        // throttleFirst passes only the first click in each one-second window, so a rapid double
        // tap fires ItemClick once.
        RxView.clicks(viewHolder.mLlItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // The click is dropped when no action was supplied.
            if (mAction != null) {
                mAction.ItemClick(data);
            }
        });
    }

    /**
     * Entries sharing a first char get the same id and so share one header; for example, 'A'
     * yields 65.
     */
    @Override
    public long getHeaderId(int position) {
        return cnPinyinList.get(position).getFirstChar();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewHolder, int position) {
        // Treats the argument as an adapter position and shows that entry's first char as the
        // header text.
        viewHolder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_activity_topic_summary_header_item, viewGroup, false);
        return new HeaderHolder(view);
    }


    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tv_header;

        public HeaderHolder(View view) {
            super(view);
            tv_header = view.findViewById(R.id.tv_topic);
        }
    }

    public static class TopicTxtHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final LinearLayout mLlItem;

        public TopicTxtHolder(View view) {
            super(view);
            mLlItem = view.findViewById(R.id.ll_topic_item);
            // Both holder types look up R.id.tv_topic, each within its own inflated layout.
            tv_name = view.findViewById(R.id.tv_topic);
        }
    }

    public interface TopicSummaryAction {
        void ItemClick(ZmePostTagsBean data);
    }
}
