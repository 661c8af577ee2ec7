/*
 * Shows a list of post summaries for MyPostFragment in a RecyclerView, filling each row from a
 * MyPostBean.ListBean with the topic, post type, title, time, image, and scan, reply and like
 * counts. The fragment supplies the data through setListData and the callbacks through
 * setListener. A tap on a row is throttled and then takes one of three paths: it routes to the
 * post's URL, it goes to the like listener, or it goes to the delete listener after a confirm
 * dialog and a network check. The delete text shows only when a delete listener is set, so
 * setListener should run before rows are bound.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.mine.bean.MyPostBean;
import com.samsung.android.voc.club.utils.ClubDialog;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ImageSizeUtil;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {

    /**
     * Taken from the fragment's activity in the constructor. If the fragment was null this stays
     * null, and onBindViewHolder then binds nothing.
     */
    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setListData runs. setListData replaces this
     * reference with the caller's list rather than copying it.
     */
    private List<MyPostBean.ListBean> mList = new ArrayList<>();
    /**
     * Adapter position of the last row whose post URL was routed, or -1 until a row is opened. It
     * is public and written only by the row click handler.
     */
    public int clickPos = -1;
    private MyPostFragment mMyPostFragment;
    private PostDeleteListener mPostDeleteListener;
    private LikeClickListener mLikeClickListener;

    /**
     * A null fragment leaves both the fragment and the context null.
     */
    public PostAdapter(MyPostFragment myPostFragment) {
        mMyPostFragment = myPostFragment;
        if (mMyPostFragment != null)
            mContext = mMyPostFragment.getActivity();
    }

    /**
     * Either listener may be null. A null delete listener hides the delete text on each row bound
     * afterwards, and a null like listener makes like taps do nothing. Rows that are already bound
     * keep their old visibility until they are bound again.
     */
    public void setListener(PostDeleteListener listener, LikeClickListener likeClickListener){
        mPostDeleteListener = listener;
        mLikeClickListener = likeClickListener;
    }

    @Override
    public PostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.club_item_theme_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mMyPostFragment == null || mContext == null)
            return;
        // Binding is skipped when the list is empty or the entry at this position is null, so such
        // a row keeps whatever the recycled view last showed.
        if (mList != null && !mList.isEmpty() && mList.get(position) != null) {
            final MyPostBean.ListBean mData = mList.get(position);
            // Each optional label is hidden when its text is null or empty, and its text is set to
            // "" in that case, so a recycled row never shows the previous post's value.
            holder.tvTopicName.setVisibility(TextUtils.isEmpty(mData.getTopicName())?View.GONE:View.VISIBLE);
            holder.tvTopicName.setText(TextUtils.isEmpty(mData.getTopicName())?"":mData.getTopicName());
            holder.linePostTypeTitle.setVisibility(TextUtils.isEmpty(mData.getPostTypeTitle())?View.GONE:View.VISIBLE);
            holder.tvPostTypeTitle.setVisibility(TextUtils.isEmpty(mData.getPostTypeTitle())?View.GONE:View.VISIBLE);
            holder.tvPostTypeTitle.setText(TextUtils.isEmpty(mData.getPostTypeTitle())?"":mData.getPostTypeTitle());
            holder.tvPostDelete.setVisibility(mPostDeleteListener == null ? View.GONE : View.VISIBLE);
            holder.ivPicture.setVisibility(mData.getImgNum() > 0 ? View.VISIBLE : View.GONE);
            // On a big screen the picture-side time is always hidden and the no-picture time is
            // shown. Otherwise exactly one of the two shows, chosen by image count: imgNum 3 shows
            // the picture and tvCreateTime, while imgNum 0 hides the picture and shows
            // tvCreateTimeNoPic.
            if (com.samsung.android.voc.club.utils.ScreenUtil.isBigScreen(mContext)) {
                holder.tvCreateTime.setVisibility(View.GONE);
                holder.tvCreateTimeNoPic.setVisibility(View.VISIBLE);
            } else {
                holder.tvCreateTime.setVisibility(mData.getImgNum() > 0 ? View.VISIBLE : View.GONE);
                holder.tvCreateTimeNoPic.setVisibility(mData.getImgNum() > 0 ? View.GONE: View.VISIBLE);
            }
            holder.tvTitle.setText(mData.getTitle());
            // Both time views get the same text; only their visibility decides which one the user
            // sees.
            holder.tvCreateTime.setText(DateUtil.checkTimeMun_(mData.getAddTime()));
            holder.tvCreateTimeNoPic.setText(DateUtil.checkTimeMun_(mData.getAddTime()));

            //图片
            ImageSizeUtil.setForumListImageSize(mContext, holder.ivPicture, mData.getImgNum());
            // A null image URL is passed as an empty string, and the same default mipmap serves as
            // both the placeholder and the error image.
            ImageUtils.loadPic(mContext, mData.getImg() != null ? mData.getImg() : "", R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, holder.ivPicture);

            holder.tvScanTimes.setText(StringUtils.parseNum2Str(mData.getScanTimes()) );
            holder.tvReply.setText(StringUtils.parseNum2Str(mData.getReplyTimes()) );
            holder.tvLike.setText(StringUtils.parseNum2Str(mData.getPraiseTimes())  );
            // The icon follows isPraise while the count comes from praiseTimes, so both fields of
            // the bean must change for a like to display consistently.
            holder.ivLike.setImageResource(mData.isPraise()  ? R.mipmap.club_ic_zme_detail_like_on : R.drawable.iv_star_follows_like_off);
            // throttleFirst passes the first tap and drops any further taps within one second, so
            // a double tap sends only one like event.
            RxView.clicks(holder.ivLike).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mLikeClickListener != null){
                        // position and mData are the values captured when this row was bound.
                        mLikeClickListener.onLikeClick(position, mData);
                    }
                }
            });

            RxView.clicks(holder.mItemLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // A row without a post URL ignores the tap and leaves clickPos unchanged.
                    if (mData.getPostUrl() != null) {
                        RouterManager.get(mContext).routeBy(mMyPostFragment, mData.getPostUrl());
                        clickPos = position;
                    }
                }
            });
            RxView.clicks(holder.tvPostDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // A new dialog is built on each tap, and cancelling it does nothing.
                    ClubDialog dialog = new ClubDialog(mMyPostFragment.getActivity(), 3);
                    dialog.setConfirmAndCancelListener(new ClubDialog.ConfirmAndCancelListener() {
                        @Override
                        public void doAterConfirm() {
                            // The network is checked only after the user confirms. With no
                            // network, a short toast is shown and the delete listener is not
                            // called.
                            if (!isNetworkConnected(mContext)) {
                                ToastUtil.toastS(mContext, "无网络连接");
                                return;
                            }
                            if(mPostDeleteListener != null) {
                                mPostDeleteListener.deletePost(position, mData);
                            }
                        }

                        @Override
                        public void doAterCencel() {

                        }
                    });
                    dialog.setTitle("温馨提示");
                    dialog.setContent("帖子被删除后将无法恢复，您确定继续删除此帖子吗？");
                    dialog.show();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the caller's list object and redraws every row. The list must not be null, because
     * getItemCount reads its size.
     */
    public void setListData(List<MyPostBean.ListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available. It is static, so it needs no adapter instance.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Looks up each row view once per inflated layout, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTopicName;
        private TextView tvPostTypeTitle;
        private View linePostTypeTitle;
        private TextView tvPostDelete;
        private LinearLayout mItemLayout;
        private TextView tvTitle;
        private TextView tvCreateTimeNoPic;
        private TextView tvCreateTime;
        private ImageView ivPicture;
        private TextView tvScanTimes;
        private TextView tvReply;
        private TextView tvLike;
        private ImageView ivLike;

        public ViewHolder(View view) {
            super(view);
            tvTopicName = view.findViewById(R.id.tv_topicName);
            tvPostTypeTitle = view.findViewById(R.id.tv_postTypeTitle);
            linePostTypeTitle = view.findViewById(R.id.line_postTypeTitle);
            tvPostDelete = itemView.findViewById(R.id.tv_post_delete);
            mItemLayout = view.findViewById(R.id.club_commonforum_item);
            tvTitle = view.findViewById(R.id.tv_title);
            tvCreateTimeNoPic = view.findViewById(R.id.tv_create_time_no_pic);
            tvCreateTime = view.findViewById(R.id.tv_create_time);
            ivPicture = view.findViewById(R.id.iv_picture);
            ivLike = view.findViewById(R.id.iv_like);
            tvLike = view.findViewById(R.id.tv_club_forum_like);
            tvScanTimes = view.findViewById(R.id.tv_scanTimes);
            tvReply = view.findViewById(R.id.tv_replyTimes);
        }
    }

    /**
     * Called only after the user confirms the dialog and a network is found. The adapter itself
     * removes nothing from mList.
     */
    interface PostDeleteListener {
        void deletePost(int position ,MyPostBean.ListBean data);
    }

    /**
     * Receives the bound position and bean on a throttled tap of the like icon. The adapter
     * changes neither the icon nor the count itself.
     */
    interface LikeClickListener {
        void onLikeClick(int position ,MyPostBean.ListBean data);
    }
}
