/*
 * Splits the clan navigation list into two groups, regions and everything else, and shows them as
 * two full-width rows of a staggered grid. Each row holds a nested RecyclerView that gets a fresh
 * grid layout and child adapter on every bind: three columns for the community group, one for
 * regions. Rows appear only after setDataList has run, and row position decides which group a row
 * shows.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClanNavigationAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private int mViewType = 0;
    private LayoutInflater mInflater;
    private int mTopMargin = 0;
    /**
     * Kept only so getItemCount can tell whether setDataList has run.
     */
    private List<ClanNavigationBean> mNavigationBeanList;
    private List<ClanNavigationBean> mCommunityList;
    private List<ClanNavigationBean> mRegionsList;
    /**
     * Maps position to view type: row 0 shows the community group and row 1 the regions group.
     */
    private List<Integer> listViewType = Arrays.asList(0,1);

    public ClanNavigationAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Top margin of each group row, 16dp converted to pixels once.
        mTopMargin = ScreenUtil.dip2px(mContext, 16);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.club_clan_adapter_navigation, parent, false);
            // The cast needs the parent to use a StaggeredGridLayoutManager; full span makes the
            // row cover both columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            layoutParams.topMargin = mTopMargin;
            view.setLayoutParams(layoutParams);
            return new TypeCommunityHolder(view);
        } else if (viewType == 1) {
            View view = mInflater.inflate(R.layout.club_clan_adapter_navigation, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            layoutParams.topMargin = mTopMargin;
            view.setLayoutParams(layoutParams);
            return new TypeRegionsHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.club_home_notlogin_userinfo, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            return new ItemNoDataHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Before setDataList has run, the group lists are null and the holder is left unbound.
        if (holder instanceof TypeCommunityHolder) {
            if (mCommunityList != null) {
                initCommunity((TypeCommunityHolder) holder, mCommunityList);
            }
        }
        if (holder instanceof TypeRegionsHolder) {
            if (mRegionsList != null) {
                initRegions((TypeRegionsHolder) holder, mRegionsList);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows once data is set, even when a group is empty; an empty input list still
        // yields two rows with empty nested grids.
        return mNavigationBeanList == null ? 0 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // position is 0 or 1, because getItemCount never exceeds two.
        mViewType = listViewType.get(position);
        return mViewType;
    }

    private void initCommunity(TypeCommunityHolder holder, List<ClanNavigationBean> list) {
        // A new layout manager and child adapter are created on each bind, so the nested grid
        // reflects the current list.
        holder.rvType.setLayoutManager(new GridLayoutManager(mContext, 3));
        ClanCommnityAdapter clanCommnityAdapter = new ClanCommnityAdapter(mContext, list);
        holder.rvType.setBackgroundResource(R.drawable.club_shape_tips_bg);
        holder.rvType.setAdapter(clanCommnityAdapter);
    }

    private void initRegions(TypeRegionsHolder holder, List<ClanNavigationBean> list) {
        // One column: regions are listed one per line.
        holder.rvType.setLayoutManager(new GridLayoutManager(mContext, 1));
        ClanRegionsAdapter clanRegionsAdapter = new ClanRegionsAdapter(mContext, list);
        holder.rvType.setBackgroundResource(R.drawable.club_clan_shape_tips_bg);
        holder.rvType.setAdapter(clanRegionsAdapter);
    }

    /**
     * list must be non-null, since list.size() is called on it directly.
     */
    public void setDataList(List<ClanNavigationBean> list) {
        List<ClanNavigationBean> communityList = new ArrayList<>();
        List<ClanNavigationBean> regionsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ClanNavigationBean bean = list.get(i);
            int clanType = bean.getClanType();
            // Type 1 goes to regions; any other value, such as 0 or 2, goes to the community
            // group. Example: types [1, 0, 3] give one region and two community entries.
            if (clanType == 1) {
                regionsList.add(bean);
            } else {
                communityList.add(bean);
            }
        }
        // All three lists are replaced before notifying, so binds see a consistent split.
        mNavigationBeanList = list;
        mCommunityList = communityList;
        mRegionsList = regionsList;
        notifyDataSetChanged();
    }

    /**
     * Holder for view types other than 0 and 1; it binds nothing.
     */
    private static class ItemNoDataHolder extends RecyclerView.ViewHolder {
        private ItemNoDataHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TypeCommunityHolder extends RecyclerView.ViewHolder {
        RecyclerView rvType;

        private TypeCommunityHolder(View itemView) {
            super(itemView);
            // Both holder types look up the same id, since both rows inflate
            // club_clan_adapter_navigation.
            rvType = itemView.findViewById(R.id.club_clan_navigation_adapter);
        }
    }

    public static class TypeRegionsHolder extends RecyclerView.ViewHolder {
        RecyclerView rvType;

        private TypeRegionsHolder(View itemView) {
            super(itemView);
            rvType = itemView.findViewById(R.id.club_clan_navigation_adapter);
        }
    }
}
