/*
 * Adapter for the recommended-user cards shown when the user follows no one. It inflates the
 * no-follows item layout, sets per-position margins and delegates the content to
 * StarNoFollowsHolder.bindData along with the shared action handler.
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

public class StarNoFollowsAdapter extends RecyclerView.Adapter<StarNoFollowsHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stored by reference, so the caller's changes show up once the adapter is notified.
     */
    private List<StarFollowsBean.RecommendUsers> listBeans;
    private StarFollowsAction action;

    public StarNoFollowsAdapter(Context context, List<StarFollowsBean.RecommendUsers> noFollowsList, StarFollowsAction starFollowsAction) {
        this.mContext = context;
        this.listBeans = noFollowsList;
        this.action = starFollowsAction;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public StarNoFollowsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.club_star_follows_no_follows_item, parent, false);
        return new StarNoFollowsHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final StarNoFollowsHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first card gets a 16dp left margin. Other positions are set to 0 explicitly so that
        // a recycled view does not keep the first card's margin.
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtil.dip2px(mContext, 16);
        } else {
            layoutParams.leftMargin = 0;
        }
        // 12dp right margin on big screens, 10dp otherwise, applied to every position.
        layoutParams.rightMargin = ScreenUtil.dip2px(mContext, ScreenUtil.isBigScreen(mContext) ? 12 : 10);
        holder.itemView.setLayoutParams(layoutParams);
        holder.bindData(listBeans.get(position), action, position);
    }


    @Override
    public int getItemCount() {
        // Reports zero items when no list was supplied.
        return listBeans == null ? 0 : listBeans.size();
    }


}
