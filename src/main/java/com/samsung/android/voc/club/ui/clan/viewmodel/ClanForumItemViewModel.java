/*
 * View model for one clan forum post row in a staggered list. Data binding calls its
 * BindingCommands to fill views from the ClanListItemBean and to forward clicks. User, item, like
 * and collect actions go to the tab presenter along with the row position. Like and collect first
 * check the login state and open LoginActivity when the user is not logged in. Every command reads
 * entity when it runs, so the row always reflects the current bean.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListItemBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.ui.clan.fragment.ClanTabFragmentContact;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ImageSizeUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.common.util.ActivityUtils;

/**
 * The command fields are initialised before the constructor body assigns entity. This works only
 * because each anonymous action reads entity later, when it is invoked.
 */
public class ClanForumItemViewModel extends BaseViewModel {
    public ClanListItemBean entity;
    private int position;

    /**
     * May be null. Every click command then returns without doing anything.
     */
    private ClanTabFragmentContact.IPresenter mView;

    public ClanForumItemViewModel(Context context, ClanListItemBean item, ClanTabFragmentContact.IPresenter view, int position) {
        super(context);
        entity = item;
        mView = view;
        // Passed back to the presenter so it can update this adapter position after a praise or
        // collect.
        this.position = position;
    }

    /*******************点击用户头像响应事件**************/
    public BindingCommand onItemUserClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mView ==null) return;
            mView.clickClanForumAuthor(entity);
        }
    });
    /*******************点击响应事件**************/
    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mView ==null) return;
            mView.clickClanForumItem(entity);
        }
    });

    /*******************点赞响应事件**************/
    public BindingCommand onItemLikeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mView ==null) return;
            // Shows a loading dialog, then picks cancel or praise from the current isPraise flag.
            // The dialog is not dismissed in this class.
            if(LoginUtils.isLogin()){
                ProgressDialogUtils.showLoading(context,context.getString(R.string.club_forumlist_Under_processing),false);
                if(entity.isPraise()){
                    mView.onCancelPraisePost(entity,position);
                }else{
                    mView.onPraisePost(entity,position);
                }
            }else{
                ActivityUtils.callupActivity(context, LoginActivity.class);
            }
        }
    });

    /*******************收藏响应事件**************/
    public BindingCommand onItemCollectionClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mView ==null) return;
            if(LoginUtils.isLogin()){
                // Un-collecting first asks for confirmation through the presenter's dialog, with
                // no loading shown. Collecting shows the loading dialog and calls the presenter
                // immediately.
                if(entity.isCollected()){
                    mView.showCancelCollectedPostDialog(entity,position);
                }else{
                    ProgressDialogUtils.showLoading(context,context.getString(R.string.club_forumlist_Under_processing),false);
                    mView.onCollectedPost(entity,position);
                }

            }else{
                ActivityUtils.callupActivity(context, LoginActivity.class);
            }
        }
    });

    /**有图片显示
     */
    public int isImgVisible() {
        // Zero or a negative image count hides the image area. Any positive count shows it.
        if (entity.getImgNum() > 0) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * 设置图片大小跟
     **/
    public BindingCommand<ImageView> onSetImageViewSizeCommand = new BindingCommand(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView view) {
            // The image count is passed to ImageSizeUtil, which sizes the view from it.
            ImageSizeUtil.setForumListImageSize(context, view, entity.getImgNum());
        }
    });

    /**
     * 设置图标跟
     **/
    public BindingCommand<ImageView> onSetTopIconViewCommand = new BindingCommand(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            // The corner badge appears only for more than one image, so imgNum 1 hides it. With
            // two or more images, a video post gets the play icon and any other post gets the
            // more-images icon.
            if (entity.getImgNum() > 1) {
                imageView.setVisibility(View.VISIBLE);
                if(entity.isHaveVideo()){
                    imageView.setImageResource(R.drawable.icon_play);
                }else {
                    imageView.setImageResource(R.mipmap.club_ic_more_image);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    });

    /**
     * 发表时间
     */
    public String getAddTimeStr() {
        // addTime is multiplied by 1000 to turn seconds into milliseconds, so 1,600,000 becomes
        // 1,600,000,000 ms. The long literal makes the product long, so an int getter cannot
        // overflow here.
        return DateUtil.getFormatDateStr(entity.getAddTime()*1000L, "yyyy-MM-dd HH:mm");
    }

    /**
     * 喜欢个数
     **/
    public BindingCommand<TextView> onSetLikeNumCommand = new BindingCommand(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            // Counts are formatted by StringUtils.parseNum2Str and not shown raw.
            textView.setText(StringUtils.parseNum2Str(entity.getPraiseTimes()));
        }
    });

    /**
     * 回复个数
     * */
    public BindingCommand<TextView> onSetReplyNumCommand = new BindingCommand(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            textView.setText(StringUtils.parseNum2Str(entity.getIReplyTimes()));
        }
    });

    /**
     * 收藏个数
     * */
    public BindingCommand<TextView> onSetCollectionNumCommand = new BindingCommand(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            textView.setText(StringUtils.parseNum2Str(entity.getCollections()));
        }
    });

    /**
     * 阅读个数
     * */
    public BindingCommand<TextView> onSetScanNumCommand = new BindingCommand(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            textView.setText(StringUtils.parseNum2Str(entity.getIScanTimes()));
        }
    });

   //isPraise==true 时显示已点赞图标；否则显示未点赞图标
    public BindingCommand<ImageView> onSetLikeViewCommand = new BindingCommand(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            // Chooses between a mipmap icon for the praised state and a drawable for the unpraised
            // one.
            imageView.setImageResource( entity.isPraise() ?
                    R.mipmap.club_ic_zme_detail_like_on : R.drawable.iv_star_follows_like_off);
        }
    });
    //如果isCollected==true,显示已收藏图标；否则显示未收藏图标
    public BindingCommand<ImageView> onSetCollectedViewCommand = new BindingCommand(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            imageView.setImageResource( entity.isCollected() ?
                    R.mipmap.club_ic_zme_detail_star_on : R.drawable.iv_star_follows_collect_off);
        }
    });

    //显示默认第一位tag
    public BindingCommand<TextView> addTagsView = new BindingCommand(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            // Only the first tag is shown. For a null or empty array, setText is skipped and the
            // TextView keeps its previous text, which a recycled row may still hold.
            String[] tags = entity.getTags();
            if(tags!=null && tags.length>0){
                mTextView.setText(tags[0]);
            }
        }
    });

}
