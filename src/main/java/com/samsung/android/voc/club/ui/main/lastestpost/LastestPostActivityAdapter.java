/*
 * Binds a list of forum post beans to RecyclerView rows for LastestPostActivity. Each row shows a
 * cover image, title, subtitle, a row of tag chips, author avatar with background, a formatted
 * post time, and view and reply counts. The adapter keeps the caller's list reference in mData,
 * and both onBindViewHolder and getItemCount treat a null list as empty. Binding rebuilds the tag
 * row from scratch each time. A row click is throttled and routed through the hosting activity,
 * and a click on the first row also saves that post's id to shared preferences.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.util.DeviceUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 类作    用: 适配器
 */

public class LastestPostActivityAdapter extends RecyclerView.Adapter<LastestPostActivityAdapter.Holder> {
    //数据源
    public List<ForumListBean.ListBean> mData=new ArrayList<>();
    /**
     * Used for resources and, in click handling, cast to LastestPostActivity, so it must be that
     * activity.
     */
    private Context mContext;

    /**
     * Stores the given list itself in place of the empty default; a null list yields zero rows.
     */
    public LastestPostActivityAdapter(List<ForumListBean.ListBean> data, Context context) {
        mContext = context;
        mData = data;
    }


    /**
     * Only swaps the list reference; nothing here notifies the RecyclerView, so the caller must
     * request a refresh.
     */
    public void setmData(List<ForumListBean.ListBean> mData) {
        this.mData = mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载子项xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_activity_lastestpost_rv, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        //绑定数据
        if (mData==null){
            return;
        }
        // Recycled holders still carry tag views and a title typeface from an earlier row, so both
        // are reset on every bind; null image, title, subtitle, avatar and count fields become
        // empty strings.
        ForumListBean.ListBean data = mData.get(position);
        ImageUtils.loadCornersPicForumList(mContext,data.getImg()==null?"":data.getImg(),holder.im_club_activity_lastestpost);
        //tags
        holder.mLlnearLayout.removeAllViews();
        List<String> tags = data.getTags();

        //设置加粗顶帖
        holder.tv_club_activity_lastestpost_title.setText(data.getTitle()==null?"":data.getTitle());
        holder.subTitle.setText(data.getSubTitle()==null?"":data.getSubTitle());
        if (tags!=null&&tags.size()>0){
            // Only a first tag equal to the club_forumlist_Roof_of_full_station string makes the
            // title bold; every other case sets NORMAL explicitly.
            if (tags.get(0).equals(mContext.getString(R.string.club_forumlist_Roof_of_full_station))) {
                holder.tv_club_activity_lastestpost_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.tv_club_activity_lastestpost_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            holder.mLlnearLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                TextView tagView = createTagView(tags.get(i));
                holder.mLlnearLayout.addView(tagView);
                // setMargin must follow addView, because adding the view to the LinearLayout is
                // what gives it LinearLayout.LayoutParams.
                setMargin(tagView);
            }
        }else{
            holder.tv_club_activity_lastestpost_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE keeps the tag row's space, and the "." placeholder with the same padding
            // and 10sp size as a tag chip gives untagged rows the same height as tagged ones.
            holder.mLlnearLayout.setVisibility(View.INVISIBLE);
            //对齐
            int horizontalPadding = DeviceUtil.dp2px(mContext,8);
            int verticalPadding = DeviceUtil.dp2px(mContext, 5);
            TextView textView=new TextView(mContext);
            textView.setText(".");
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setTextSize(10);
            holder.mLlnearLayout.addView(textView);
            setMargin(textView);
        }
        ImageUtils.loadCirclePic(mContext,data.getAvatar()==null?"":data.getAvatar(),R.mipmap.club_ic_default_icon,R.mipmap.club_ic_default_icon,holder.headImage);
        ImageUtils.load(mContext,data.getAvatarBg()==null?"":data.getAvatarBg(),holder.headImageBg);
        //时间
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm");
        Long time = new Long("" + data.getAddTime());

        // addTime is read as whole seconds and must parse as an int; multiplying by 1000L widens
        // to long first, so 2,000,000,000 seconds becomes 2,000,000,000,000 ms without int
        // overflow.
        int i = Integer.parseInt("" + data.getAddTime());
        String address = format.format(new Date(i * 1000L));
        holder.tv_club_activity_lastestpost_name.setText(address);
        // The view named praise is bound to the reading view id and shows the scan count.
        holder.tv_club_activity_lastestpost_praise.setText(data.getScanTimes()==null?"":data.getScanTimes());
        holder.tv_club_activity_lastestpost_comments.setText(data.getReplyTimes()==null?"":data.getReplyTimes());
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap routes the post once.
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ((LastestPostActivity) mContext).routeBy(mData.get(position));
                        //第一个，存起来
                        if (position==0&&mData.size()>0&&mData.get(0).getPId()!=0){
                            // Only a tap on the first row whose pId is non-zero stores that id
                            // under the key lastestpost.
                            SharedPreferencesUtils.saveInt(mContext,"lastestpost",mData.get(position).getPId());
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Matches the null guard in onBindViewHolder.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up each row view once by id from club_item_activity_lastestpost_rv, so binding does no
     * further lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {

        ImageView im_club_activity_lastestpost;

        TextView tv_club_activity_lastestpost_title;
        //阅读量
        TextView tv_club_activity_lastestpost_praise;
        //回复量
        TextView tv_club_activity_lastestpost_comments;
        //时间
        TextView tv_club_activity_lastestpost_name;
        //头像
        ImageView headImage;
        LinearLayout mLlnearLayout;
        ImageView headImageBg;
        TextView subTitle;

        public Holder(View itemView) {
            super(itemView);
            im_club_activity_lastestpost = itemView.findViewById(R.id.iv_club_item_activity_lastestpost);
            tv_club_activity_lastestpost_title = itemView.findViewById(R.id.tv_club_item_activity_lastestpost_title);
            tv_club_activity_lastestpost_praise = itemView.findViewById(R.id.tv_club_item_activity_lastestpost_reading);
            tv_club_activity_lastestpost_comments = itemView.findViewById(R.id.tv_club_item_activity_lastestpost_comments);
            tv_club_activity_lastestpost_name = itemView.findViewById(R.id.tv_club_item_activity_lastestpost_name);
            headImage = itemView.findViewById(R.id.tv_club_item_activity_lastestpost_headImage);
            mLlnearLayout = itemView.findViewById(R.id.ll_club_forumlist_tags);
            headImageBg = itemView.findViewById(R.id.tv_club_item_activity_lastestpost_headImage_bg);
            subTitle=itemView.findViewById(R.id.tv_club_item_activity_lastestpost_subtitle);
        }
    }

    /**
     * Builds one tag chip with padding from dp2px of 8 and 5, the club base background colour, the
     * forum content text colour and 10sp text.
     */
    private TextView createTagView(String text) {
        int horizontalPadding = DeviceUtil.dp2px(mContext,8);
        int verticalPadding = DeviceUtil.dp2px(mContext, 5);
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.club_base_background));
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.club_forum_text_content));
        textView.setTextSize(10);
        return textView;
    }

    /**
     * Sets only a right margin from dp2px of 8; the cast assumes the view already sits inside a
     * LinearLayout.
     */
    private void setMargin(TextView textView) {
        int rightWidth = DeviceUtil.dp2px(mContext,8);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(0, 0, rightWidth, 0);
        textView.setLayoutParams(layoutParams);
    }
}
