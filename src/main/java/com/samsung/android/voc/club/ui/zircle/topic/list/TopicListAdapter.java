/*
 * A RecyclerView adapter for topic cards that binds each ZmesListBean to a TopicListHolder and
 * sizes each card to a column width. setListBeanList must run before binding, because it records
 * the Context that the width code uses and gives unscaled items a cycling image scale.
 */
package com.samsung.android.voc.club.ui.zircle.topic.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ZmesListBean> listBeanList = new ArrayList<>();
    private ZmeListJumpUrlAction mJumpUrlAction;
    private Context mContext;

    public void bindJumpUrlAction(ZmeListJumpUrlAction jumpUrlAction) {
        mJumpUrlAction = jumpUrlAction;
    }

    public List<ZmesListBean> getListBeanList() {
        return listBeanList;
    }

    /**
     * The given list is kept by reference, not copied, and its items with no image scale are
     * changed in place.
     */
    public void setListBeanList(List<ZmesListBean> listBeanList, Context context) {
        this.listBeanList = listBeanList;
        setTopicItemScale(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_topiclist_item, viewGroup, false);
        return new TopicListHolder(view, viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        TopicListHolder holder = (TopicListHolder) viewHolder;
        holder.bindData(listBeanList.get(i), mJumpUrlAction, i);
        setItemSpace(holder, i);
    }

    @Override
    public int getItemCount() {
        return listBeanList == null ? 0 : listBeanList.size();
    }

    /**
     * Image height ratios given in turn to unscaled items: positions 0, 3, 6 get 1.332, positions
     * 1, 4 get 1.0, and positions 2, 5 get 0.748.
     */
    double maxScale = 1.332;
    double defaultScale = 1.0;
    double minScale = 0.748;

    private void setTopicItemScale(Context context) {
        mContext = context;
        for (int i = 0; i < listBeanList.size(); i++) {
            // Only a scale of 0 counts as unset, so items that already carry a scale keep it.
            if (listBeanList.get(i).getScale4Image() == 0) {
                switch (i % 3) {
                    case 0:
                        listBeanList.get(i).setScale4Image(maxScale);
                        break;
                    case 1:
                        listBeanList.get(i).setScale4Image(defaultScale);
                        break;
                    default:
                        listBeanList.get(i).setScale4Image(minScale);
                        break;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so a holder is
        // never reused for another position.
        return position;
    }

    private void setItemSpace(RecyclerView.ViewHolder holder, int i) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Big screens get three columns, others two. Example: a 1080 px screen at density 3 loses
        // 60 px for 20 dp, giving (1080 - 60) / 2 = 510 px per card.
        layoutParams.width = ScreenUtil.isBigScreen(mContext) ? (ScreenUtil.getScreenWidth(mContext) - (ScreenUtil.dip2px(mContext, 36))) / 3 :
                (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 20)) / 2;
        holder.itemView.setLayoutParams(layoutParams);
    }
}
