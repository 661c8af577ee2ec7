/*
 * Adapter that shows the recommended users in the interested-item layout. It binds each entry to a
 * StarFollowsInterestedHolder with the shared action handler and sets per-position margins before
 * handing off to holder.bindData.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.List;

public class StarInterestedAdapter extends RecyclerView.Adapter<StarFollowsInterestedHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference, not a copy, and reads it on every bind and count.
     */
    private List<StarFollowsBean.RecommendUsers> listBeans;
    private StarFollowsAction action;

    public StarInterestedAdapter(Context context, List<StarFollowsBean.RecommendUsers> recommendUsersList, StarFollowsAction starFollowsAction) {
        this.mContext = context;
        this.listBeans = recommendUsersList;
        this.action = starFollowsAction;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public StarFollowsInterestedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.club_star_follows_interested_item, parent, false);
        return new StarFollowsInterestedHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final StarFollowsInterestedHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first item gets a 16dp left margin. The reset to 0 matters because a recycled
        // holder may still carry the 16dp set for position 0.
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtil.dip2px(mContext, 16);
        } else {
            layoutParams.leftMargin = 0;
        }
        // The right margin is 12dp on big screens and 10dp otherwise; for example, position 0 on a
        // big screen ends up with 16dp on the left and 12dp on the right.
        layoutParams.rightMargin = ScreenUtil.dip2px(mContext, ScreenUtil.isBigScreen(mContext) ? 12 : 10);
        holder.itemView.setLayoutParams(layoutParams);
        holder.bindData(listBeans.get(position), action, position);
    }


    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return listBeans == null ? 0 : listBeans.size();
    }


}
