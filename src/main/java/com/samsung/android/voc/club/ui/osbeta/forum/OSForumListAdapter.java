/*
 * Binds each forum post in a list to a row showing its cover image, title, tags, author avatar and
 * name, and view and reply counts, and sends taps on a row or its author to other screens.
 * RecyclerView calls onCreateViewHolder to inflate a row and have Holder look up its child views,
 * then calls onBindViewHolder to fill that row from the post at the same position in mData. Tag
 * chips are built in code by createTagView and then given a right margin by setMargin, which must
 * run after the chip is added to its row. Taps are throttled to at most one per second and lead to
 * the activity's routing or to RouterManager.
 */
package com.samsung.android.voc.club.ui.osbeta.forum;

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
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Recycled holders keep whatever an earlier bind set, so every property written in
 * onBindViewHolder is written on every path.
 */
public class OSForumListAdapter extends RecyclerView.Adapter<OSForumListAdapter.Holder>{
    /**
     * Public and replaced by setmData, so the owner can swap the list; the adapter does not notify
     * RecyclerView of changes itself.
     */
    public List<OSForumListBean.ListBean> mData;
    /**
     * Strong reference used for image loading, resources, tag views and click routing; the click
     * handler casts it to OSForumListActivity, so the adapter must be built with that activity.
     */
    private Context context;
    private WeakReference<Context> reference;

    @Override
    public int getItemCount() {
        // Gives the same value as mData.size(), since a size is never negative.
        return mData.size() > 0 ? mData.size() : 0;
    }

    public OSForumListAdapter(List<OSForumListBean.ListBean> data, Context context) {
        this.context = context;
        this.mData = data;
        this.reference = new WeakReference<>(context);
    }
    /**
     * Only swaps the reference; the caller must notify the adapter so RecyclerView rebinds with
     * the new list.
     */
    public void setmData(List<OSForumListBean.ListBean> mData) {
        this.mData = mData;
    }
    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final OSForumListBean.ListBean info = mData.get(position);
        ImageUtils.loadCornersPicForumList(context, info.getImg(), holder.imageView);
        holder.title.setText(info.getTitle());
        // Clears chips left from the post this recycled row showed before, otherwise tags would
        // pile up across binds.
        holder.mListTags.removeAllViews();

        List<String> tags = info.getTags();
        // A null or empty tag list takes the else branch, which hides the tag row and forces a
        // normal title.
        if (tags != null && tags.size() > 0) {
            // Only the first tag is compared with the club_forumlist_Roof_of_full_station string;
            // a post whose tags are that string then "Android" gets a bold title, while the same
            // tags in reverse order stay normal.
            if (tags.get(0).equals(context.getString(R.string.club_forumlist_Roof_of_full_station))) {
                Log.verbose("是否加粗","加粗title："+info.getTitle()+" i:"+position);
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                Log.verbose("是否加粗","title："+info.getTitle()+" i:"+position);
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            holder.mListTags.setVisibility(View.VISIBLE);
            // One chip per tag, in list order, each followed by an 8 dp gap on its right.
            for (int j = 0; j < tags.size(); j++) {
                TextView view = createTagView(tags.get(j));
                holder.mListTags.addView(view);
                // Must come after addView: the chip gets its LinearLayout.LayoutParams only when
                // added to the row, and setMargin casts them to that type.
                setMargin(view);
            }
        } else {
            // INVISIBLE rather than GONE keeps the tag row's space, so rows with and without tags
            // keep the same layout.
            holder.mListTags.setVisibility(View.INVISIBLE);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The same user icon is passed for both placeholder and error, so a missing or failed
        // avatar shows that icon.
        ImageUtils.loadCirclePic(context, info.getAvatar(), R.mipmap.club_ic_user_mygalaxy, R.mipmap.club_ic_user_mygalaxy, holder.headImage);
        ImageUtils.load(context, info.getAvatarBg(), holder.headImageBg);
        holder.name.setText(info.getAuthor());
        // View and reply counts are turned into display text by StringUtils.parseNum2Str rather
        // than shown as raw ints.
        holder.reading.setText(StringUtils.parseNum2Str(info.getScanTimes()));
        holder.comments.setText(StringUtils.parseNum2Str(info.getReplyTimes()));

         /*
        其他控件，如按钮、图片、文字等点击事件
         */
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    // throttleFirst lets only the first tap in each one-second window through, so
                    // a double tap 300 ms apart opens the post once and logs one click event.
                    @Override
                    public void accept(Object o) throws Exception {
                        ((OSForumListActivity)context).routeBy(info);
                        // The click event carries the post's PId and title.
                        EventApi.onClickOSBetaForumList(context, info.getPId(), info.getTitle()); //论坛列表页点击统计
                    }
                });

        // Name and avatar taps both open the author's community page, keyed by AuthorId.
        RxView.clicks(holder.name)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RouterManager.get(context).gotoOtherCommunityOSBeta(context, info.getAuthorId());
                    }
                });

        RxView.clicks(holder.headImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RouterManager.get(context).gotoOtherCommunityOSBeta(context, info.getAuthorId());
                    }
                });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it yet, which RecyclerView does itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_item_activity_forum_list_rv, viewGroup, false);
        return new Holder(view);
    }

    /**
     * Chips are styled in code: 8 dp side padding, 5 dp top and bottom padding, in pixels from
     * DeviceUtil.dp2px.
     */
    private TextView createTagView(String content) {
        int dp8 = DeviceUtil.dp2px(context, 8);
        int dp5 = DeviceUtil.dp2px(context, 5);
        TextView view = new TextView(context);
        view.setText(content);
        view.setPadding(dp8, dp5, dp8, dp5);
        view.setBackgroundColor(ContextCompat.getColor(context,R.color.club_msg_text_title));
        // Drawable alpha runs 0 to 255, so 7 leaves the background at about 3% opacity, a faint
        // tint of the text colour.
        view.getBackground().setAlpha(7);
        // View alpha 0.65 fades the text and background together on top of the background's own
        // alpha.
        view.setAlpha(0.65f);
        view.setTextColor(ContextCompat.getColor(context,R.color.club_msg_text_title));
        // The single-float setTextSize takes scaled pixels, so chips use 10 sp text.
        view.setTextSize(10);
        return view;
    }

    /**
     * Only a right margin is set, so chips sit 8 dp apart and the last chip also keeps an 8 dp gap
     * after it.
     */
    private void setMargin(TextView textView) {
        int dp8 = DeviceUtil.dp2px(context, 8);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(0, 0, dp8, 0);
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Looks up each child view once per inflated row, so binding does no view searches; the ids
     * come from club_item_activity_forum_list_rv.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView headImage;
        ImageView headImageBg;
        TextView name;
        TextView title;
        TextView comments;
        TextView reading;
        LinearLayout mListTags;

        public Holder(View itemView) {
            super(itemView);
            headImageBg = itemView.findViewById(R.id.tv_club_item_activity_tips_list_rv_headImage_bg);
            imageView = itemView.findViewById(R.id.iv_club_item_activity_forum_list_rv);
            headImage = itemView.findViewById(R.id.tv_club_item_activity_forum_list_rv_headImage);
            name = itemView.findViewById(R.id.tv_club_item_activity_forum_list_rv_name);
            title = itemView.findViewById(R.id.tv_club_item_activity_forum_list_rv_title);
            reading = itemView.findViewById(R.id.tv_club_item_activity_forum_list_rv_reading);
            comments = itemView.findViewById(R.id.tv_club_item_activity_forum_list_rv_comments);
            mListTags = itemView.findViewById(R.id.ll_club_forumlist_tags);
        }
    }
}
