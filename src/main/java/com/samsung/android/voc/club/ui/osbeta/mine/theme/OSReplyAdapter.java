/*
 * Binds a list of reply records into RecyclerView rows inflated from club_os_theme_reply_item.
 * Each row shows two formatted times, the content, title, author and avatar. Tapping a row opens
 * the record's post URL through RouterManager. The list starts empty, and setListData replaces it
 * wholesale and redraws every row; onBindViewHolder always reads from whichever list is current.
 * The tap handler casts the constructor's context to OSMyThemeActivity, so the adapter must be
 * created with that activity.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OSReplyAdapter extends RecyclerView.Adapter<OSReplyAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Held by reference. setListData may set it to null, and getItemCount then reports zero rows,
     * so onBindViewHolder is never reached with a null list.
     */
    private List<OSReplyBean.ListBean> mList;
    public OSReplyAdapter(Context context){
        mList = new ArrayList<>();
        mContext = context;
    }
    @Override
    public OSReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_os_theme_reply_item, parent, false);
        return new OSReplyAdapter.ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(OSReplyAdapter.ViewHolder holder, int position) {
        // Final so the click consumer below can capture the record for this position.
        final OSReplyBean.ListBean listBean = mList.get(position);
        holder.tv_osReply_postAddTime.setText(DateUtil.changeTimeMun(listBean.getPostCAddTime()));
        holder.club_osRepley_postCAddTime.setText(DateUtil.changeTimeMun(listBean.getPostAddTime()));
        holder.tv_osReply_content.setText(listBean.getContent());
        holder.tv_osReply_title.setText(listBean.getTitle());
        holder.tv_osReply_author.setText(listBean.getAuthor());
        holder.club_user_icon.show(listBean.getAvatar(), listBean.getAvatarBg());
        //点击进入帖子详情
        RxView.clicks(holder.ll_theme_reply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Runs at most once per second per row, because throttleFirst passes the
                        // first click in each one-second window and drops the rest. The cast
                        // throws ClassCastException if the adapter was built with any context
                        // other than OSMyThemeActivity.
                        OSMyThemeActivity activity = (OSMyThemeActivity) mContext;
                        RouterManager.get(mContext).routeBy(activity, listBean.getPostUrl());
                    }
                });
    }
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    /**
     * Looks up each row's views once, when the holder is created, so binding only has to set text
     * and images.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_osReply_postAddTime, tv_osReply_content, tv_osReply_title, tv_osReply_author,club_osRepley_postCAddTime;
        private LinearLayout ll_theme_reply;
        private AvatarView club_user_icon;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_osReply_postAddTime = itemView.findViewById(R.id.tv_reply_postAddTime);
            tv_osReply_content = itemView.findViewById(R.id.tv_reply_content);
            tv_osReply_title = itemView.findViewById(R.id.tv_reply_title);
            tv_osReply_author = itemView.findViewById(R.id.tv_reply_author);
            club_osRepley_postCAddTime = itemView.findViewById(R.id.club_repley_postCAddTime);
            club_user_icon = itemView.findViewById(R.id.iv_club_user);
            ll_theme_reply = itemView.findViewById(R.id.ll_theme_reply);
        }
    }

    /**
     * Stores the given list itself, not a copy, then redraws all rows. Later changes to that list
     * appear only when rows are next bound or this method is called again.
     */
    public void setListData(List<OSReplyBean.ListBean> list){
        mList = list;
        notifyDataSetChanged();
    }
}
