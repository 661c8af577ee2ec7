/*
 * Adapter for the clan navigation page, rendering a list of HomeIndex entries whose showType picks
 * both the row layout and the holder class. onCreateViewHolder maps the type to a holder, and
 * onBindViewHolder casts each entry's data to the type that holder expects. It keeps the last
 * bound nearby holder so follow changes can be pushed into it later, and nearby interactions are
 * forwarded through the NearByAction callback supplied by the activity.
 */
package com.samsung.android.voc.club.ui.clan.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.ui.clan.navigation.holder.ClanNavigationForumHolder;
import com.samsung.android.voc.club.ui.clan.navigation.holder.ClanNavigationHotAdapter;
import com.samsung.android.voc.club.ui.clan.navigation.holder.ClanNavigationKvHolder;
import com.samsung.android.voc.club.ui.clan.navigation.holder.ClanNavigationLeaderHolder;
import com.samsung.android.voc.club.ui.clan.navigation.holder.ClanNavigationNearbyHolder;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;

import java.util.ArrayList;
import java.util.List;

public class ClanNavigationAdapter extends RecyclerView.Adapter{
    /**
     * Each entry's getData() must match its showType, because binding casts it without checking.
     */
    private List<HomeIndex> mList = new ArrayList<>();
    private ClanNavigationActivity mActivity;
    private LayoutInflater mInflater ;
    private NearByAction mAction;
    /**
     * Holds only the most recently bound nearby holder, so updateNearbyFollows reaches that one
     * instance.
     */
    private ClanNavigationNearbyHolder nearbyHolder;

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh afterwards.
     */
    public void setDataList(List<HomeIndex> list){
        this.mList = list;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect what the adapter
     * shows.
     */
    public List<HomeIndex> getDataList(){
        return mList;
    }

    public ClanNavigationAdapter(ClanNavigationActivity mActivity, NearByAction mAction){
        this.mActivity = mActivity;
        this.mInflater = LayoutInflater.from(mActivity);
        this.mAction = mAction;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // view types: 1000 kv, 1001 forum, 1002 nearby, 1003 hot posts, otherwise leaderboard
        if (viewType == 1000) {
            View v = mInflater.inflate(R.layout.club_clan_navigation_kv, parent, false);
            viewHolder = new ClanNavigationKvHolder(v);
        } else if (viewType == 1001) {
            View v = mInflater.inflate(R.layout.club_clan_navigation_forum, parent, false);
            viewHolder = new ClanNavigationForumHolder(v);
        } else if(viewType == 1002) {
            View v = mInflater.inflate(R.layout.club_clan_navigation_near_by, parent, false);
            viewHolder = new ClanNavigationNearbyHolder(v, mActivity);
        } else if (viewType == 1003) {
            View v = mInflater.inflate(R.layout.club_clan_navigation_hot, parent, false);
            viewHolder = new HotHolder(v);
        } else {
            View v = mInflater.inflate(R.layout.club_clan_navigation_leaderboard, parent, false);
            viewHolder = new ClanNavigationLeaderHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, which works because each view type
        // creates exactly one holder class.
        if(holder instanceof ClanNavigationKvHolder) {
            ((ClanNavigationKvHolder)holder).bindData((List) mList.get(position).getData(), mActivity);
        } else if(holder instanceof ClanNavigationForumHolder){
            ((ClanNavigationForumHolder) holder).bindData((List)mList.get(position).getData(), mActivity);
        } else if(holder instanceof ClanNavigationNearbyHolder) {
            // Recorded here so later follow updates can reach the holder without rebinding the
            // whole list.
            nearbyHolder = (ClanNavigationNearbyHolder) holder;
            nearbyHolder.bindData((ClanIndexBean.Nearby) mList.get(position).getData(), mAction);
        } else if(holder instanceof HotHolder) {
            initHotPost(((HotHolder) holder).rvHot, (List<ClanIndexBean.HotPost>)mList.get(position).getData());
        } else if(holder instanceof ClanNavigationLeaderHolder){
            ((ClanNavigationLeaderHolder)holder).bindData((ClanIndexBean)mList.get(position).getData(), mActivity);
        }
    }

    /**
     * Does nothing if no nearby row has been bound yet.
     */
    public void updateNearbyFollows(int position) {
        if (nearbyHolder != null) {
            nearbyHolder.upDateFollows(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which setDataList accepts, counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getShowType();
    }

    /**
     * Each bind creates a new horizontal layout manager and a new ClanNavigationHotAdapter for the
     * nested list, replacing whatever the recycled holder had before.
     */
    private void initHotPost(RecyclerView recyclerView, List<ClanIndexBean.HotPost>list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ClanNavigationHotAdapter(mActivity, list));
    }

    /**
     * The holder only looks up the nested RecyclerView, and initHotPost fills it during binding.
     */
    public static class HotHolder extends RecyclerView.ViewHolder{
        RecyclerView rvHot;
        public HotHolder(@NonNull View itemView) {
            super(itemView);
            rvHot = itemView.findViewById(R.id.rv_hot);
        }
    }

    /**
     * Callbacks from the nearby row to the hosting screen, each carrying the row position so the
     * caller can refresh that item.
     */
    public interface NearByAction{
        /**
         * 改变附近的人
         *
         * @param pos 位置
         */
        void changeNearByAction(int pos, ClanIndexBean.Nearby nearby);

        /**
         * 关注
         *
         * @param position 位置
         */
        void follows(int userId, int position);

        /**
         * 取消关注
         *
         * @param position 位置
         */
        void cancelFollows(int userId, int position);

        /**
         * 跳转至好友主页
         *
         * @param uid      好友id
         * @param position 位置
         */
        void jumpFriendCommunityAction(int uid, int position);
    }
}
