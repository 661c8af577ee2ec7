/*
 * Backs one forum list row through data-binding commands, holding the post entity, the presenter
 * that handles actions, and the row position. Click commands forward the entity, and for like and
 * collect also the position, to the presenter. Like and collect first check login and open
 * LoginActivity when the user is logged out. Consumer commands fill in text and image views from
 * the entity's counts, flags, image count and tags, and plain getters supply visibility and the
 * formatted post time.
 */
package com.samsung.android.voc.club.ui.main.forum;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ImageSizeUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.common.util.ActivityUtils;

import java.util.List;

public class ForumListItemViewModel extends BaseViewModel {

    /**
     * Public so binding expressions can read the post fields directly.
     */
    public ForumListBean.ListBean entity;
    /**
     * Despite its name, this holds the presenter; every action command calls into it.
     */
    public ForumListContract.ICommonForumPresenter mView;
    /**
     * Handed to the presenter along with each like or collect request.
     */
    private int position;
    /**
     * 帖子 用户 点击command
     */
    public BindingCommand onItemUserClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mView != null)
                mView.clickCommonForumListItemUser(entity);
        }
    });

    /**
     * 帖子 （整个）点击command
     */
    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mView != null)
                mView.clickCommonForumListItem(entity);
        }
    });

    /**
     * 帖子 喜欢 点击command
     */
    public BindingCommand onItemLikeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The null check covers the whole block, so when mView is missing neither the loading
            // dialog nor the login screen appears.
            if (mView != null) {
                if (LoginUtils.isLogin()) {
                    ProgressDialogUtils.showLoading(context, context.getString(R.string.club_forumlist_Under_processing), false);
                    // Acts as a toggle: an already-praised post is unpraised, and any other post
                    // is praised. The loading dialog is shown before either request is sent.
                    if (entity.isIsPraise()) {
                        mView.onCancelPraisePost(entity, position);
                    } else {
                        mView.onPraisePost(entity, position);
                    }
                } else {
                    ActivityUtils.callupActivity(context, LoginActivity.class);
                }
            }
        }
    });

    /**
     * 帖子 收藏 点击command
     */
    public BindingCommand onItemCollectionClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (LoginUtils.isLogin()) {
                // An already-collected post goes to a confirmation dialog with no loading shown.
                // Only a new collect shows the loading dialog and sends the request immediately.
                if (entity.isCollected()) {
                    mView.showCancelCollectedPostDialog(entity, position);
                } else {
                    ProgressDialogUtils.showLoading(context, context.getString(R.string.club_forumlist_Under_processing), false);
                    mView.onCollectedPost(entity, position);
                }
            } else {
                ActivityUtils.callupActivity(context, LoginActivity.class);
            }
        }
    });

    /**
     * 设置图片的大小
     */
    public BindingCommand<ImageView> onSetImageViewSizeCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView mImageView) {
            // The image view size is chosen from the post's image count through ImageSizeUtil.
            ImageSizeUtil.setForumListImageSize(context, mImageView, entity.getImgNum());
        }
    });

    /**
     * 设置点赞数量
     */
    public BindingCommand<TextView> onSetLikeNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            // Raw counts are passed through StringUtils.parseNum2Str before being displayed.
            mTextView.setText(StringUtils.parseNum2Str(entity.getPraiseTimes()));
        }
    });

    /**
     * 设置回复数量
     */
    public BindingCommand<TextView> onSetReplyNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            mTextView.setText(StringUtils.parseNum2Str(entity.getIReplyTimes()));
        }
    });

    /**
     * 设置收藏数量
     */
    public BindingCommand<TextView> onSetCollectionNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            mTextView.setText(StringUtils.parseNum2Str(entity.getCollections()));
        }
    });

    /**
     * 设置浏览数量
     */
    public BindingCommand<TextView> onSetScanNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            mTextView.setText(StringUtils.parseNum2Str(entity.getIScanTimes()));
        }
    });

    /**
     * 设置点赞图标（已点赞 / 未点赞）
     */
    public BindingCommand<ImageView> onSetLikeViewCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView mImageView) {
            // The praise flag picks between a mipmap icon and a drawable icon.
            mImageView.setImageResource(entity.isIsPraise() ? R.mipmap.club_ic_zme_detail_like_on : R.drawable.iv_star_follows_like_off);
        }
    });

    /**
     * 设置收藏图标（已收藏 / 未收藏）
     */
    public BindingCommand<ImageView> onSetCollectedViewCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView mImageView) {
            mImageView.setImageResource(entity.isCollected() ? R.mipmap.club_ic_zme_detail_star_on : R.drawable.iv_star_follows_collect_off);
        }
    });

    /**
     * 图片 显示 还是 Gone
     */
    public int isImgVisible() {
        // Rows whose image count is 0 or negative hide the image area completely.
        return entity.getImgNum() > 0 ? View.VISIBLE : View.GONE;
    }

    /**
     * 显示发帖时间
     */
    public String getAddTimeStr() {
        // addTime is in seconds. Multiplying by the long 1000L keeps the product in long
        // arithmetic: 3,000,000 seconds gives 3,000,000,000 ms, which is above the int maximum of
        // 2,147,483,647.
        return DateUtil.getFormatDateStr(entity.getAddTime() * 1000L, "yyyy-MM-dd HH:mm");
    }

    /**
     * 设置 tag 方法
     */
    public BindingCommand<TextView> onAddTagsView = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            // Only the first tag is shown. A null or empty list leaves the TextView's current text
            // unchanged.
            List<String> tags = entity.getTags();
            if (tags != null) {
                if (!tags.isEmpty()) {
                    mTextView.setText(tags.get(0));
                }
            }
        }
    });


    public ForumListItemViewModel(Context context, ForumListBean.ListBean mEntity, ForumListContract.ICommonForumPresenter mPresenter, int mPosition) {
        super(context);
        this.entity = mEntity;
        this.mView = mPresenter;
        this.position = mPosition;
    }
}
