/*
 * Row model for a photo post that serves two screens: one constructor wires a work-tab view and
 * picks style 0, the other a list-tab view with the row position and picks style 1. Each click
 * command forwards the post to whichever view was set, so each constructor leaves the other view
 * null and its commands do nothing. The TextView and ImageView consumers fill counts and like/star
 * icons from the entity. Praise and collect actions on the list tab first check login and open the
 * login screen if needed.
 */
package com.samsung.android.voc.club.ui.photo.viewmodel;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.photo.fragment.PhotoListTabFragmentContract;
import com.samsung.android.voc.club.ui.photo.fragment.PhotoWorkTabFragmentContract;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.common.util.ActivityUtils;

public class PhotoTabItemViewModel extends PhotoTabBaseItemViewModel {

    //分享
    public BindingCommand onCommandShareClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sharing only goes to the work-tab view; list-tab rows ignore it.
            if(mPhotoWorkTabView != null){
                mPhotoWorkTabView.onShareClick(entity);
            }
        }
    });

    //评论
    public BindingCommand onCommandCommentClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mPhotoWorkTabView != null){
                mPhotoWorkTabView.onCommentClick(entity);
            }
        }
    });

    //点赞
    public BindingCommand onCommandPraiseClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mPhotoWorkTabView != null){
                // The work tab can only add a praise; a second tap shows a toast instead. On
                // success both the entity and the observable are set, so the bound isPraised and
                // any later rebinding from entity.isPraise() agree.
                if (!isPraised.get()){
                    mPhotoWorkTabView.onPraiseClick(entity, new PhotoWorkTabFragmentContract.OnPraiseClickListener() {
                        @Override
                        public void onPraiseSucceed() {
                            entity.setPraise(true);
                            isPraised.set(true);
                        }
                    });
                }else {
                    mPhotoWorkTabView.showHasPriseToast();
                }
            }
        }
    });

    //帖子详情
    public BindingCommand onCommandArticleClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mPhotoWorkTabView != null){
                mPhotoWorkTabView.onArticleClick(entity);
                // The view gets this row's own isPraised observable, so any value it sets appears
                // in this row.
                mPhotoWorkTabView.getIsPraised(isPraised, entity);
            }
            // The two checks are independent; since each constructor sets one view, one branch
            // runs for rows built here.
            if (mPhotoListTabView != null){
                mPhotoListTabView.onArticleClick(entity);
            }
        }
    });

    //用户详情
    public BindingCommand onCommandUserClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mPhotoWorkTabView != null){
                mPhotoWorkTabView.onUserClick(entity);
            }
            if (mPhotoListTabView != null){
                mPhotoListTabView.onUserClick(entity);
            }

        }
    });

    public BindingCommand<TextView> onSetCollectionNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            // These consumers read entity without a null check, unlike the base constructor, so
            // they need a non-null entity; parseNum2Str formats the raw count for display.
            textView.setText(StringUtils.parseNum2Str(entity.getCollections()));
        }
    });

    public BindingCommand<TextView> onSetLikeNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            textView.setText(StringUtils.parseNum2Str(entity.getPraiseTimes()));
        }
    });

    public BindingCommand<TextView> onSetScanNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            textView.setText(StringUtils.parseNum2Str(entity.getIScanTimes()));
        }
    });

    public BindingCommand<ImageView> onSetLikeViewCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            // The icon follows entity.isPraise(), not isPraised, so it changes when the binding
            // runs again after the entity is updated.
            imageView.setImageResource(
                    entity.isPraise()?
                            R.mipmap.club_ic_zme_detail_like_on:R.mipmap.club_ic_zme_detail_like_off);
        }
    });

    public BindingCommand<ImageView> onSetCollectedViewCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            imageView.setImageResource(entity.isCollected()?R.mipmap.club_ic_zme_detail_star_on:R.mipmap.club_ic_zme_detail_star_off);
        }
    });

    public BindingCommand onItemLikeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mPhotoListTabView != null) {
                // When not logged in the login screen opens and no request is made.
                if (LoginUtils.isLogin()) {
                    // A loading dialog is shown before the request; nothing in this class hides
                    // it.
                    ProgressDialogUtils.showLoading(context, context.getString(R.string.club_forumlist_Under_processing), false);
                    // Toggles by the entity's current flag and passes the row position given at
                    // construction.
                    if (entity.isPraise()) {
                        mPhotoListTabView.onCancelPraisePost(entity, position);
                    } else {
                        mPhotoListTabView.onPraisePost(entity, position);
                    }
                } else {
                    ActivityUtils.callupActivity(context, LoginActivity.class);
                }

            }
        }
    });

    public BindingCommand onItemCollectionClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mPhotoListTabView != null) {
                if (LoginUtils.isLogin()) {
                    // Removing a collection goes through a confirmation dialog with no loading
                    // shown here; adding shows loading and sends the request at once.
                    if (entity.isCollected()) {
                        mPhotoListTabView.showCancelCollectedPostDialog(entity, position);
                    } else {
                        ProgressDialogUtils.showLoading(context, context.getString(R.string.club_forumlist_Under_processing), false);
                        mPhotoListTabView.onCollectedPost(entity, position);
                    }

                } else {
                    ActivityUtils.callupActivity(context, LoginActivity.class);
                }

            }
        }
    });

    /**
     * Package-private and set only by the matching constructor; the other view stays null.
     */
    PhotoWorkTabFragmentContract.IView mPhotoWorkTabView;
    PhotoListTabFragmentContract.IView mPhotoListTabView;
    /**
     * Fixed at construction, so if rows shift this value is not updated here.
     */
    int position;

    /**
     * Work-tab row: style 0, no position.
     */
    public PhotoTabItemViewModel(Context context, PhotoForumListBean entity, PhotoWorkTabFragmentContract.IView mView) {
        super(context,entity);
        this.mPhotoWorkTabView = mView;

        style.set(0);//使用0样式
    }

    /**
     * List-tab row: style 1 with its position, used by the praise and collect commands.
     */
    public PhotoTabItemViewModel(Context context, PhotoForumListBean entity, PhotoListTabFragmentContract.IView mView, int position) {
        super(context,entity);
        this.mPhotoListTabView = mView;
        this.position = position;

        style.set(1);//使用1样式
    }

}
