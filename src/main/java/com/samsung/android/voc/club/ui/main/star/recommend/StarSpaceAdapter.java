/*
 * Adapts a list of HomeIndex rows into a RecyclerView. Rows of show type 1000 become a
 * StarBannerHolder and carry a List<HeaderBean>; every other type becomes a StarSpaceHolder. Rows
 * of type 1001 carry a StarSpaceBean.StarItem, whose image scale is preset by setListBeanList and
 * whose holder width is set to one screen column on each bind. The StarSpaceAction given to
 * bindJumpUrlAction is passed to each StarSpaceHolder at bind time.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class StarSpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private StarSpaceAction mJumpUrlAction;
    private List<HomeIndex> listBeanList = new ArrayList<>();
    private StarSpaceFragment mStarSpaceFragment;
    /**
     * Image scales assigned to StarItems. On big screens, even and odd positions alternate between
     * defaultScale and maxScale; on other screens every item gets normalScale.
     */
    double maxScale = 1.2681159420289856D;
    double defaultScale = 0.7608695652173914D;

    double normalScale = 1.2662721893491125;


    /**
     * The constructor stores the list as given and computes no scales; only setListBeanList does
     * that.
     */
    public StarSpaceAdapter(Context context, List<HomeIndex> listBeans, StarSpaceFragment starSpaceFragment) {
        setHasStableIds(false);
        mContext = context;
        mStarSpaceFragment = starSpaceFragment;
        listBeanList = listBeans;
    }

    public void bindJumpUrlAction(StarSpaceAction jumpUrlAction) {
        mJumpUrlAction = jumpUrlAction;
    }

    public List<HomeIndex> getListBeanList() {
        return listBeanList;
    }

    public void setListBeanList(List<HomeIndex> listBeanList) {
        this.listBeanList = listBeanList;
        setTopicItemScale(mContext);
    }

    private void setTopicItemScale(Context context) {
        mContext = context;
        // Parity counts every row, including the banner. With a banner at 0 and items at 1, 2 and
        // 3 on a big screen, the items get maxScale, defaultScale and maxScale.
        for (int pos = 0; pos < listBeanList.size(); pos++) {
            if (getItemViewType(pos) == 1001) {
                if (ScreenUtil.isBigScreen(context)) {
                    if (pos % 2 == 0) {
                        ((StarSpaceBean.StarItem) (listBeanList.get(pos).getData())).setScale4Image(defaultScale);
                    } else {
                        ((StarSpaceBean.StarItem) (listBeanList.get(pos).getData())).setScale4Image(maxScale);
                    }

                } else {
                    ((StarSpaceBean.StarItem) (listBeanList.get(pos).getData())).setScale4Image(normalScale);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1000) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_type_banner, parent, false);
            return new StarBannerHolder(itemView, parent.getContext());
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_star_space_item, parent, false);
            return new StarSpaceHolder(itemView, parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarBannerHolder) {
            if (getItemViewType(position) == 1000) {
                // The banner is rebound only when its data differs from the tagged object, so
                // scrolling back to it does not reset the banner.
                if (!listBeanList.get(position).getData().equals(((StarBannerHolder) holder).getTag())) {
                    ((StarBannerHolder) holder).bindData(mStarSpaceFragment, (List<HeaderBean>) listBeanList.get(position).getData());
                    ((StarBannerHolder) holder).setTag(listBeanList.get(position).getData());
                }
            }
        }
        if (holder instanceof StarSpaceHolder) {
            // Star items are rebound on every bind. The width is then forced to one column and the
            // tag is updated.
            if (getItemViewType(position) == 1001) {
                ((StarSpaceHolder) holder).bindData((StarSpaceBean.StarItem) (listBeanList.get(position).getData()), mJumpUrlAction, position);
                setItemSpace(holder, position);
                ((StarSpaceHolder) holder).setTag(listBeanList.get(position).getData());
            }
        }
    }

    /**
     * Only the width is forced; the height is left to the item layout. The column math is the same
     * as in StarBannerHolder.initBanner, so the banner and the items use the same column width.
     */
    private void setItemSpace(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (ScreenUtil.isBigScreen(mContext)) {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext)-ScreenUtil.dip2px(mContext, 56))/3;
        } else {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext)-ScreenUtil.dip2px(mContext, 37))/2;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's show type is used as its view type, and onCreateViewHolder treats anything
        // other than 1000 as a star item.
        return listBeanList.get(position).getShowType();
    }

    @Override
    public int getItemCount() {
        return listBeanList==null? 0 : listBeanList.size();
    }

}
