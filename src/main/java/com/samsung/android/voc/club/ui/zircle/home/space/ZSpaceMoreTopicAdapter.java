/*
 * Lists topic tags as text items with single selection, drawing the selected tag in the highlight
 * color and the others in grey. Tapping an unselected tag clears the flag on every item, sets it
 * on the tapped one, tells the TopicSelectListener and redraws all rows. The selection is kept in
 * the items themselves, not in the adapter.
 */
package com.samsung.android.voc.club.ui.zircle.home.space;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsItem;

import java.util.ArrayList;
import java.util.List;

public class ZSpaceMoreTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ZmePostTagsItem> mList;
    private Context mContext;
    private List<Boolean> selectStatus = new ArrayList<>();
    private TopicSelectListener mListener;

    public ZSpaceMoreTopicAdapter(Context context,List<ZmePostTagsItem> list,TopicSelectListener listener){
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_z_space_item_topic,parent,false);
        return new TxtHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TxtHolder txtHolder = (TxtHolder) holder;
        // The click listener captures this item, so it acts on the tag bound at this moment.
        ZmePostTagsItem bean = mList.get(position);

        txtHolder.txt.setText(bean.getTitle());
        if(bean.isSelected()){
            txtHolder.txt.setTextColor(ContextCompat.getColor(mContext,R.color.club_zircle_home_tab_line));
        }else {
            txtHolder.txt.setTextColor(ContextCompat.getColor(mContext,R.color.club_z_tab_text_666666));
        }

        txtHolder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tag that is already selected does nothing, so the listener fires
                // only on a change.
                if(bean.isSelected()){
                    return;
                }
                for(int i = 0 ;i<mList.size();i++){
                    mList.get(i).setSelected(false);
                }
                bean.setSelected(true);
                mListener.topicSelected(bean);
                // All rows are refreshed because the previously selected tag may be at any
                // position.
                notifyItemRangeChanged(0,mList.size());
            }
        });


    }

    public void setDataList(List<ZmePostTagsItem> list){
        // The list is kept as given, not copied, so selection changes write into the caller's
        // items.
        mList = list;
        notifyItemRangeChanged(0,mList.size());

    }

    private class TxtHolder extends RecyclerView.ViewHolder{
        private TextView txt;

        public TxtHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.club_tv_topic);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0:mList.size();
    }


    /**
     * Called once for each change of selection, with the newly selected tag.
     */
    public interface TopicSelectListener{
        void topicSelected(ZmePostTagsItem item);
    }
}
