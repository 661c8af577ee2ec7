/*
 * Fills a staggered-grid RecyclerView from a list of HomeIndex rows, and each row's show type
 * picks the layout. A row can be a full-width "people you may be interested in" strip, a
 * full-width "no follows yet" strip, or a post card. Each strip hosts a horizontal nested
 * RecyclerView whose layout manager and child adapter are built anew on every bind. Post cards are
 * filled by StarFollowsHolder. The single StarFollowsAction is passed to every card and child
 * adapter, so all clicks reach one receiver. upDateFollows later refreshes an item inside
 * whichever strip adapters were last created.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class StarFollowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 暂无关注人
    private static final int SHOW_NO_FOLLOWS = 1101;
    // 您感兴趣的人
    private static final int SHOW_INTERESTED = 1102;

    private final Context mContext;
    /**
     * It is non-null after construction, but setListBeanList stores whatever it receives,
     * including null.
     */
    private List<HomeIndex> listBeanList;
    // 跳转行为
    private final StarFollowsAction mJumpUrlAction;

    /**
     * Set only when a strip row is bound, and replaced by a new adapter on each bind, so it points
     * at the strip bound most recently. It stays null until then.
     */
    private StarNoFollowsAdapter mStarNoFollowsAdapter;

    private StarInterestedAdapter mStarInterestedAdapter;


    public StarFollowsAdapter(Context context, List<HomeIndex> listBeanList, StarFollowsAction jumpUrlAction) {
        mContext = context;
        // 跳转行为
        mJumpUrlAction = jumpUrlAction;
        // 动态信息
        this.listBeanList = null != listBeanList ? listBeanList : new ArrayList<>();
    }

    /**
     * No notify call is made here, so the grid shows the new rows only after the caller notifies
     * the adapter.
     */
    public void setListBeanList(List<HomeIndex> listBeanList) {
        this.listBeanList = listBeanList;
    }

    /**
     * Returns the live list, so edits made through it change what the adapter binds.
     */
    public List<HomeIndex> getListBeanList() {
        return listBeanList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (SHOW_INTERESTED == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.club_star_follows_interested, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            return new InterestedHolder(view);
        } else if (SHOW_NO_FOLLOWS == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.club_star_follows_no_follows, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            return new NoFollowsHolder(view);
        }
        // Any other view type, including unknown values, gets a post card that fills a single
        // column.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_star_follows_item, parent, false);
        return new StarFollowsHolder(view, parent.getContext());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch picks by holder class and then rechecks the row's show type before reading
        // the row's data as the type that layout expects.
        if (holder instanceof InterestedHolder) {
            if (getItemViewType(position) == SHOW_INTERESTED) {
                InterestedHolder interestedHolder = (InterestedHolder) holder;
                // The raw HomeIndex is assigned to a typed variable without a check, so for this
                // show type its data must really be a list of RecommendUsers, or using the data
                // fails.
                HomeIndex<List<StarFollowsBean.RecommendUsers>> homeIndex = this.listBeanList.get(position);
                List<StarFollowsBean.RecommendUsers> starFollowsData = homeIndex.getData();
                initInterestedItem(interestedHolder.rv_interested, starFollowsData);
            }
        } else if (holder instanceof NoFollowsHolder) {
            if (getItemViewType(position) == SHOW_NO_FOLLOWS) {
                NoFollowsHolder noFollowsHolder = (NoFollowsHolder) holder;
                HomeIndex<List<StarFollowsBean.RecommendUsers>> homeIndex = this.listBeanList.get(position);
                List<StarFollowsBean.RecommendUsers> starFollowsData = homeIndex.getData();
                initNoFollowsItem(noFollowsHolder.rv_no_follows, starFollowsData);
            }
        } else if (holder instanceof StarFollowsHolder) {
            // On big screens the cards alternate padding by position. Position 2 gets 16dp left
            // and 6dp right, and position 3 gets 6dp and 16dp, which leaves a 12dp gap between
            // columns. Parity counts every row, including any strip rows before the card.
            if (ScreenUtil.isBigScreen(mContext)) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (position % 2 == 0) {
                    holder.itemView.setPadding(ScreenUtil.dip2px(mContext, 16), 0, ScreenUtil.dip2px(mContext, 6), 0);
                } else {
                    holder.itemView.setPadding(ScreenUtil.dip2px(mContext, 6), 0, ScreenUtil.dip2px(mContext, 16), 0);
                }
                holder.itemView.setLayoutParams(layoutParams);
            }
            StarFollowsHolder starFollowsHolder = (StarFollowsHolder) holder;
            HomeIndex<StarFollowsBean.DynamicItem> homeIndex = this.listBeanList.get(position);
            StarFollowsBean.DynamicItem starFollowsData = homeIndex.getData();
            // The position is passed down so that callbacks can report which row they came from.
            starFollowsHolder.bindData(starFollowsData, mJumpUrlAction, position);
        }
    }

    /**
     * 您感兴趣的人数据
     */
    private void initInterestedItem(RecyclerView rvInterested, List<StarFollowsBean.RecommendUsers> listBeans) {
        // A new manager and adapter are made each time the row binds, so scroll position inside
        // the strip is not kept across rebinds.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInterested.setLayoutManager(mLayoutManager);
        mStarInterestedAdapter = new StarInterestedAdapter(mContext, listBeans, mJumpUrlAction);
        rvInterested.setAdapter(mStarInterestedAdapter);
    }

    /**
     * 暂无关注人的数据
     */
    private void initNoFollowsItem(RecyclerView rvNoFollows, List<StarFollowsBean.RecommendUsers> listBeans) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNoFollows.setLayoutManager(mLayoutManager);
        mStarNoFollowsAdapter = new StarNoFollowsAdapter(mContext, listBeans, mJumpUrlAction);
        rvNoFollows.setAdapter(mStarNoFollowsAdapter);
    }

    /**
     * The position is an index into a strip's user list, not into this adapter. If both strip
     * adapters exist, the same index is refreshed in each, so position 3 refreshes item 3 of both.
     */
    public void upDateFollows(int position) {
        if (null != mStarInterestedAdapter) {
            mStarInterestedAdapter.notifyItemChanged(position);
        }
        if (null != mStarNoFollowsAdapter) {
            mStarNoFollowsAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // This covers a null list set through setListBeanList.
        return null == this.listBeanList ? 0 : this.listBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // It reads directly from the list, so the position must be within the list's bounds.
        return this.listBeanList.get(position).getShowType();
    }


    /**
     * 您感兴趣的人
     */
    public static class InterestedHolder extends RecyclerView.ViewHolder {
        /**
         * The nested horizontal list inside the interested-users strip.
         */
        RecyclerView rv_interested;

        public InterestedHolder(View itemView) {
            super(itemView);
            rv_interested = itemView.findViewById(R.id.rv_interested);
        }
    }


    /**
     * 暂无关注人
     */
    public static class NoFollowsHolder extends RecyclerView.ViewHolder {
        /**
         * The nested horizontal list inside the no-follows strip.
         */
        RecyclerView rv_no_follows;

        public NoFollowsHolder(View itemView) {
            super(itemView);
            rv_no_follows = itemView.findViewById(R.id.rv_no_follows);
        }
    }

}
