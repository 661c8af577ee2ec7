/*
 * Shows the topic choices of one option as text rows. Binding sets each row's title and spacing,
 * and a tap passes that topic and the stored context to the topics-click contract.
 */
package com.samsung.android.voc.club.ui.post.myutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.post.PostMainContract;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;

import java.util.List;

//主题分类
public class SelectTopicsAdapter extends RecyclerView.Adapter<SelectTopicsAdapter.ViewHolder> {

    List<OptionBean.OptionsBean.TopicsBean> mDatalist;
    PostMainContract.OptionTopicsClick topicsClick;
    private Context mContext;

    public SelectTopicsAdapter(Context context, List<OptionBean.OptionsBean.TopicsBean> list, PostMainContract.OptionTopicsClick topicsClick) {
        this.mContext = context;
        this.mDatalist = list;
        this.topicsClick = topicsClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout's own root layout parameters are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_post_option_topicsgrid, null);
        return new SelectTopicsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final OptionBean.OptionsBean.TopicsBean bean = mDatalist.get(position);
        // Odd positions get 60 pixels of left padding and even positions get none, so position 3
        // is indented and position 2 is not. Top and bottom padding stay at 28.
        viewHolder.tv.setPadding(position % 2 == 1 ? 60 : 0, 28, 0, 28);
        viewHolder.tv.setText(bean.getTitle());
        viewHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topicsClick.topicsClick(mContext, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows nothing instead of failing.
        return mDatalist == null ? 0 : mDatalist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.gv_topics);
        }
    }

}
