/*
 * Shows topic tags as a single-choice list of text chips and reports selection changes to a
 * TopicSelectListener. Each bound row gets a click handler. For the special "more topics" entry it
 * opens TopicSummaryActivity. For any other item it toggles that item, clears every other item's
 * flag, and redraws the whole list, so backgrounds and colors follow the flags stored in the
 * ZmePostTagsItem objects. The adapter keeps the caller's list itself, so clicks and cancelSelect
 * change that same list.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.topic.summary.TopicSummaryActivity;

import java.util.ArrayList;
import java.util.List;

public class StarSpaceTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned by reference in the constructor, not copied. Selection state lives in these items,
     * so the list's owner sees every change made here.
     */
    private List<ZmePostTagsItem> topicList;
    private Activity mContext;
    private List<TextView> textList = new ArrayList<>();
    private TopicSelectListener mListener;

    public StarSpaceTopicAdapter(Activity context, List<ZmePostTagsItem> list, TopicSelectListener listener) {
        mContext = context;
        topicList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.club_star_space_item_topic,viewGroup,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder)viewHolder;
        ZmePostTagsItem item = topicList.get(position);
        holder.textView.setText(topicList.get(position).getTitle());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more topics" entry needs both the matching title and id -1. It opens the
                // summary screen with request code 1000, so the result comes back through the host
                // Activity's onActivityResult, and the entry itself is never left selected.
                if ((item.getTitle().equals(mContext.getString(R.string.club_my_campaign_more_topic)) && item.getId() == -1)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, TopicSummaryActivity.class);
                    intent.putExtra("topic_list_type",true);
                    mContext.startActivityForResult(intent,1000);
                    item.setSelected(false);
                } else {
                    // Clears every other item first and then toggles this one. A second tap on the
                    // selected item therefore deselects it and leaves nothing selected.
                    for (int j = 0; j < topicList.size(); j++) {
                        if (j != position) {
                            topicList.get(j).setSelected(false);
                        }
                    }
                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {
                        mListener.topicSelected(item);
                    } else {
                        mListener.topicCancelSelected(item);
                    }
                }
                // A full refresh is used because up to two rows change look (the old and the new
                // selection) and the old position is not tracked.
                notifyDataSetChanged();
            }
        });

        if (topicList.get(position).isSelected()) {
            holder.textView.setBackgroundResource(R.drawable.club_star_space_bg_topic_selected);
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.club_zme_post_text));
        } else {
            holder.textView.setBackgroundResource(R.drawable.club_star_space_bg_topic_unselected);
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.club_zme_post_topic_un_selected));
        }
        // Runs after the selected/unselected colors, so the id -1 entry keeps its own text color
        // whatever its flag.
        if (topicList.get(position).getId() == -1){
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_0072DE));
        }
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    /**
     * Clears all flags without calling the listener, so the owner is not told about these
     * deselections.
     */
    public void cancelSelect() {
        if (topicList == null || topicList.size() == 0) return;
        for (int i = 0; i < topicList.size(); i++) {
            topicList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private TextView textView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.club_topic_item);
        }
    }


    public interface TopicSelectListener {
        void topicSelected(ZmePostTagsItem item);

        void topicCancelSelected(ZmePostTagsItem item);
    }
}
