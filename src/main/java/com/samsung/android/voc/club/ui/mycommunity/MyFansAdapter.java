/*
 * Fills a RecyclerView list of users from MyCommunityFansBean entries, one inflated row per entry.
 * The constructor and resetWidth work out two maximum name widths from the screen width, and
 * onBindViewHolder picks one by mType. Binding also shows or hides the follow-status label, sizes
 * the counters by screen width and sends throttled clicks on the status frame and the row content
 * to the listener set through setOnInteralClickListener. The list is kept by reference, so the
 * item count and the last-row check follow whatever the caller puts in it.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityFansBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyFansAdapter extends RecyclerView.Adapter {
    private List<MyCommunityFansBean> mDataList;
    private  Context mContext;
    /**
     * Values 1 and 2 show the follow-status label on each row; any other value hides it and gives
     * the name more room.
     */
    private int mType;
    /**
     * Maximum name width in pixels when the status label is shown: screen width minus
     * ScreenUtil.dip2px(189). For example, on a 1080-wide screen where that call returns 567, the
     * limit is 513.
     */
    private int mNameWith;

    public MyFansAdapter(Context mContext, List<MyCommunityFansBean> mDataList, int type) {
        this.mContext = mContext;
        this.mType = type;
        this.mDataList = mDataList;
        int width = ScreenUtil.getScreenWidth(mContext);
       mNameWith = width - ScreenUtil.dip2px(mContext,189);
        // Same screen base but minus dip2px(109), so rows without the status label get the larger
        // limit.
        mNoStatusNameWidth = width - ScreenUtil.dip2px(mContext,109);
    }

    /**
     * Recomputes both limits from the current screen width. Rows only pick up the new values when
     * they are next bound, because setMaxWidth is applied in onBindViewHolder.
     */
    public void resetWidth(){
        int width = ScreenUtil.getScreenWidth(mContext);
        mNameWith = width - ScreenUtil.dip2px(mContext,189);
        mNoStatusNameWidth = width - ScreenUtil.dip2px(mContext,109);
    }

    private int mNoStatusNameWidth;
    /**
     * Holds the most recently created holder; each onCreateViewHolder call replaces it.
     */
    private FansViewHolder mViewHolder;
    /**
     * Receives the row position from both click streams; while it is null, clicks are ignored.
     */
    private OnInteralClickListener mOnInteralClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.club_item_activity_mycommunity_fans,viewGroup,false);
        mViewHolder = new FansViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
       FansViewHolder holder = (FansViewHolder)viewHolder;
        // throttleFirst lets only the first click in any one-second window reach onAttentionClick.
        // This is set up before the null-entry check, so a row whose entry is null still reports
        // attention clicks.
        RxView.clicks(holder.mFlAttention).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mOnInteralClickListener!=null){
                    mOnInteralClickListener.onAttentionClick(position);
                }
            }
        });
        // A null entry stops binding here, leaving the row's texts, badge and divider as they were
        // from its last use.
        if(mDataList.get(position) == null)
            return;
        MyCommunityFansBean bean = mDataList.get(position);
        if(mType == 1){
            holder.mTvAttentionStatus.setVisibility(View.VISIBLE);
            // Followed users get the grey label on the club_fans_not_attention background;
            // everyone else gets the white label on club_fans_has_attention.
            if(bean.isHasFollow()){
                holder.mTvAttentionStatus.setText("已关注");
                holder.mTvAttentionStatus.setBackgroundResource(R.drawable.club_fans_not_attention);
                holder.mTvAttentionStatus.setTextColor(Color.parseColor("#909090"));
            }else{
                holder.mTvAttentionStatus.setText("关注");
                holder.mTvAttentionStatus.setBackgroundResource(R.drawable.club_fans_has_attention);
                holder.mTvAttentionStatus.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        else if(mType == 2){
            holder.mTvAttentionStatus.setVisibility(View.VISIBLE);
            if(bean.isHasFollow()){
                holder.mTvAttentionStatus.setText("已关注");
                holder.mTvAttentionStatus.setBackgroundResource(R.drawable.club_fans_not_attention);
                holder.mTvAttentionStatus.setTextColor(Color.parseColor("#909090"));
            }else{
                holder.mTvAttentionStatus.setText("关注");
                holder.mTvAttentionStatus.setBackgroundResource(R.drawable.club_fans_has_attention);
                holder.mTvAttentionStatus.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        else{
            holder.mTvAttentionStatus.setVisibility(View.GONE);
        }

        // An empty nickname clears the text the view already holds.
        if(!TextUtils.isEmpty(bean.getNickName())){
            holder.mTvName.setText(""+bean.getNickName());
        }else{
            holder.mTvName.setText("");
        }
        //修改数字文本的大小
        if(ScreenUtil.getScreenWidth(mContext)<=840){
            holder.mTvFansTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            holder.mTvAttentionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
            holder.mTvPostCountTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);

            holder.mTvFansCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
            holder.mTvFollowCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
            holder.mTvPostCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
        }else{
            holder.mTvFansTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            holder.mTvAttentionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            holder.mTvPostCountTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);

            holder.mTvFansCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            holder.mTvFollowCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            holder.mTvPostCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        }

        holder.mTvFansCount.setText(""+bean.getFans());
        holder.mTvFollowCount.setText(""+bean.getFollows());
        holder.mTvPostCount.setText(""+bean.getPosts());
        holder.mIvHead.show(bean.getAvatar(),bean.getAvatarBg());
        int iconWidth = ScreenUtil.dip2px(mContext,15);
        // The role badge always gets a 3:1 box, three times dip2px(15) wide and dip2px(15) high,
        // whether or not an icon is loaded.
        holder.mIvRole.getLayoutParams().width = 3*iconWidth;
        holder.mIvRole.getLayoutParams().height = iconWidth;
        if(!TextUtils.isEmpty(bean.getIcon())){
            ImageUtils.load(mContext,bean.getIcon(),holder.mIvRole);
        }else{
            // Clearing the drawable keeps a recycled row from showing the previous user's badge.
            holder.mIvRole.setImageDrawable(null);
        }
        // Reads back the badge width just set and subtracts it from the chosen name limit. For
        // example, 513 minus 135 gives a 378 px maximum when dip2px(15) returns 45.
        int iconwidth = holder.mIvRole.getLayoutParams().width;
        if (mType == 1 || mType == 2) {
            holder.mTvName.setMaxWidth(mNameWith-iconwidth);
        } else {
            holder.mTvName.setMaxWidth(mNoStatusNameWidth-iconwidth);
        }
        // Clicks on the row content go to onHeadClick, with the same one-second throttle.
        RxView.clicks(holder.mLlcontent).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(mOnInteralClickListener!=null){
                    mOnInteralClickListener.onHeadClick(position);
                }
            }
        });
        // The last row's divider is made INVISIBLE rather than GONE, so it is hidden but still
        // takes its space and the row height matches the others.
        if(position == mDataList.size()-1){
            holder.mLine.setVisibility(View.INVISIBLE);
        }else{
            holder.mLine.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public int getItemCount() {
        // Null entries are counted too; they bind as described at the null check.
        return mDataList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind through the binding class, using the ids in the
     * annotations.
     */
    public class FansViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_content)
        LinearLayout mLlcontent;
        @BindView(R.id.tv_fans_name)
        TextView mTvName;
        @BindView(R.id.tv_attention_status)
        TextView mTvAttentionStatus;
        @BindView(R.id.av_fans_head)
        AvatarView mIvHead;
        @BindView(R.id.iv_fans_role)
        ImageView mIvRole;
        @BindView(R.id.tv_fans_count)
        TextView mTvFansCount;
        @BindView(R.id.tv_fans_follow_count)
        TextView mTvFollowCount;
        @BindView(R.id.tv_fans_post_count)
        TextView mTvPostCount;
        @BindView(R.id.view_line)
        View mLine;
        @BindView(R.id.fl_attention_click)
        FrameLayout mFlAttention;
        @BindView(R.id.tv_fans_title)
        TextView mTvFansTitle;
        @BindView(R.id.tv_attention_title)
        TextView mTvAttentionTitle;
        @BindView(R.id.tv_post_count_title)
        TextView mTvPostCountTitle;
        public FansViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    public interface OnInteralClickListener{
        void onAttentionClick(int position);
        void  onHeadClick(int position);
    }

    public void setOnInteralClickListener(OnInteralClickListener onInteralClickListener) {
        mOnInteralClickListener = onInteralClickListener;
    }






}
