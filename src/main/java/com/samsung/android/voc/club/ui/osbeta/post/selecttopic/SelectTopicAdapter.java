/*
 * Shows topics as single text rows in a RecyclerView and reports a tapped topic to a listener.
 * SelectTopicFragment builds it with the parcelled topic list and an fid from its arguments. That
 * fid is passed back unchanged with every click, so the receiver gets it alongside the topic.
 */
package com.samsung.android.voc.club.ui.osbeta.post.selecttopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;

import java.util.ArrayList;

public class SelectTopicAdapter extends RecyclerView.Adapter<SelectTopicAdapter.VH> {
    private ArrayList<OSTopicBean.OptionsBean.TopicsBean> mDatas;
    private Context mContext;
    private TopicItemClickListner topicItemClickListner;
    private int mfid;

    public SelectTopicAdapter(Context context, ArrayList<OSTopicBean.OptionsBean.TopicsBean> data, int fid, TopicItemClickListner topicItemClickListner) {
        // The list is kept by reference, so changes made to it elsewhere appear only after the
        // adapter is notified.
        this.mDatas = data;
        mContext = context;
        this.topicItemClickListner = topicItemClickListner;
        mfid = fid;

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_os_topictv, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        String content = mDatas.get(position).getTitle();
        holder.topic.setText(content);
        // A new listener is attached on each bind, replacing the one from the row's previous
        // binding, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               topicItemClickListner.clickTopic(mDatas.get(position),mfid);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView topic;

        public VH(View v) {
            super(v);
            topic = v.findViewById(R.id.tv_topic);

        }
    }
}
