/*
 * Feeds the horizontal nearby-user list. onCreateViewHolder inflates one item layout per row.
 * onBindViewHolder sets each row's margins, then passes the item, the NearByAction callback and
 * the position to the holder's bindData.
 */
package com.samsung.android.voc.club.ui.clan.navigation.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationAdapter;
import com.samsung.android.voc.club.ui.clan.navigation.bean.CleanNearByUserBean;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.List;

public class ClanNavigationNearbyUserAdapter extends RecyclerView.Adapter<ClanNavigationNearbyUserHolder> {

    private List<CleanNearByUserBean.Item> listBeans;
    private LayoutInflater mInflater;
    private Context mContext;
    private ClanNavigationAdapter.NearByAction action;

    public ClanNavigationNearbyUserAdapter(Context mContext, List<CleanNearByUserBean.Item> listBeans,ClanNavigationAdapter.NearByAction action) {
        this.mContext = mContext;
        this.listBeans = listBeans;
        this.action = action;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ClanNavigationNearbyUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.club_clan_navigation_nearby_user_item, parent, false);
        return new ClanNavigationNearbyUserHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(ClanNavigationNearbyUserHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because the item is inflated against the RecyclerView parent.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Holders are recycled, so the left margin is set on every bind. Only the first row gets
        // the 16dp inset; a reused first-row holder goes back to 0.
        if (position == 0) {
            params.leftMargin = ScreenUtil.dip2px(mContext, 16.0F);
        } else {
            params.leftMargin = 0;
        }
        // Spacing between rows is 12dp on big screens and 10dp otherwise.
        params.rightMargin = ScreenUtil.dip2px(mContext, ScreenUtil.isBigScreen(mContext) ? 12.0F : 10.0F);
        holder.itemView.setLayoutParams(params);
        holder.bindData(listBeans.get(position),action,position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return listBeans == null ? 0 : listBeans.size();
    }
}
