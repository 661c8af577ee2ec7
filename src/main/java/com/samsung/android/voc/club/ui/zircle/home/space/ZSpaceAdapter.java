/*
 * Feeds a RecyclerView with one card per ZmesListBean, inflating the topic item layout and handing
 * binding to ZSpaceHolder together with the shared click action. setListBeanList stores the
 * context used later to size rows, and gives each item that has no scale one of three image-height
 * scales in a repeating pattern. Each bind then fixes the row width to a third of the screen on
 * big screens, or half otherwise.
 */
package com.samsung.android.voc.club.ui.zircle.home.space;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ZSpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every holder, which calls it when a card is tapped, so bindJumpUrlAction should be
     * called before rows are bound.
     */
    private ZmeListJumpUrlAction mJumpUrlAction;
    private List<ZmesListBean> listBeanList = new ArrayList<>();
    /**
     * Height-to-width ratios for cover images, cycled by setTopicItemScale.
     */
    double maxScale = 1.332;
    double defaultScale = 1;
    double minScale = 0.748;
    private Context mContext;

    public void bindJumpUrlAction(ZmeListJumpUrlAction mJumpUrlAction) {
        this.mJumpUrlAction = mJumpUrlAction;
    }

    public List<ZmesListBean> getListBeanList() {
        return listBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_topiclist_item, parent, false);
        return new ZSpaceHolder(view, parent.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused at a different position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ZSpaceHolder topicHolder = (ZSpaceHolder) holder;
        topicHolder.bindData(listBeanList.get(position), mJumpUrlAction, position);
        // setItemSpace reads mContext, which is only stored by setListBeanList, so that call must
        // come before binding.
        setItemSpace(holder, position);
    }

    @Override
    public int getItemCount() {
        return listBeanList == null ? 0 : listBeanList.size();
    }

    public void setListBeanList(List<ZmesListBean> listBeanList, Context context) {
        // The list is kept as given, not copied, and its items get their scales in place.
        this.listBeanList = listBeanList;
        setTopicItemScale(context);
    }

    private void setTopicItemScale(Context context) {
        mContext = context;

        for (int i = 0; i < listBeanList.size(); i++) {
            // Only unset scales (0) are filled, so a scale already on an item survives a reload;
            // by index, 0 gets 1.332, 1 gets 1, 2 gets 0.748 and 3 starts over at 1.332.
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
                }
            }
        }

    }

    private void setItemSpace(RecyclerView.ViewHolder holder, int position) {

        int itemWidth;
        if (ScreenUtil.isBigScreen(mContext)) {
            // On a 1080 px screen where the 36 dp gap is 108 px, each of three columns is 324 px;
            // on a small screen a 60 px gap gives two columns of 510 px.
            itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 36)) / 3;
        } else {
            itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 20)) / 2;
        }

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

    }
}
