/*
 * Backs one row of the feedback forum list through data binding. The layout calls the
 * BindingCommand fields with its views, and each command reads the current entity to set an icon,
 * a count, an image size, the gravity or the full-span flag. The click commands hand the entity
 * back to the presenter interface given at construction. isImgVisible and onSetIconGravityCommand
 * use the same test, ImgNum above zero, so the image and the counters' placement change together.
 */
package com.samsung.android.voc.club.ui.main.forum;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ImageSizeUtil;
import com.samsung.android.voc.club.utils.StringUtils;

/**
 * Bound view model of one feedback (VOC) forum row: the post with its handling status, the number
 * of users with the same problem (Coincide), replies and views. The row spans every column.
 */
public class ForumListVocItemViewModel extends BaseViewModel {

    /**
     * Public and not final. Each command reads it at call time, so the row shows whatever entity
     * holds when the binding runs.
     */
    public ForumListBean.ListBean entity;
    public ForumListContract.ICommonForumPresenter mView;

    public BindingCommand onItemUserClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With no presenter the click is dropped rather than failing.
            if (mView != null)
                mView.clickCommonForumListItemUser(entity);
        }
    });

    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mView != null)
                mView.clickCommonForumListItem(entity);
        }
    });

    public BindingCommand<View> onSetFullSpanCommand = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            // Only a StaggeredGridLayoutManager item has a span to set; under any other layout
            // manager the view is left as it is.
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            }
        }
    });

    /**
     * The status icon: 1 replied, 2 resolved, any other value not resolved yet.
     */
    public BindingCommand<ImageView> onSetVocStatusIconViewCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView mImageView) {
            int status = entity.getVocStatus();
            mImageView.setImageResource(status == 1 ? R.mipmap.club_ic_voc_replied
                    : status == 2 ? R.mipmap.club_ic_voc_resolved : R.mipmap.club_ic_voc_unresolved);
        }
    });

    /**
     * The counters sit at the bottom beside an image, centred without one.
     */
    public BindingCommand<LinearLayout> onSetIconGravityCommand = new BindingCommand<>(new BindingConsumer<LinearLayout>() {
        @Override
        public void call(LinearLayout layout) {
            layout.setGravity(entity.getImgNum() > 0 ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
        }
    });

    public BindingCommand<TextView> onSetSameVocNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            mTextView.setText(StringUtils.parseNum2Str(entity.getCoincide()));
        }
    });

    public BindingCommand<ImageView> onSetImageViewSizeCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView mImageView) {
            // context comes from BaseViewModel through the constructor's super call, and the image
            // count lets ImageSizeUtil size the view.
            ImageSizeUtil.setForumListImageSize(context, mImageView, entity.getImgNum());
        }
    });

    public BindingCommand<TextView> onSetReplyNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            mTextView.setText(StringUtils.parseNum2Str(entity.getIReplyTimes()));
        }
    });

    public BindingCommand<TextView> onSetScanNumCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            mTextView.setText(StringUtils.parseNum2Str(entity.getIScanTimes()));
        }
    });

    public int isImgVisible() {
        // GONE rather than INVISIBLE, so a row without images leaves no gap where the image would
        // be.
        return entity.getImgNum() > 0 ? View.VISIBLE : View.GONE;
    }

    public String getAddTimeStr() {
        // AddTime is taken as seconds. Multiplying by 1000L gives milliseconds in a long, so a
        // value of 3,000,000 becomes 3,000,000,000 ms without passing the int limit of
        // 2,147,483,647.
        return DateUtil.getFormatDateStr(entity.getAddTime() * 1000L, "yyyy-MM-dd HH:mm");
    }

    public ForumListVocItemViewModel(Context context, ForumListBean.ListBean mEntity, ForumListContract.ICommonForumPresenter mPresenter) {
        // The command fields are created before this body runs, but they read entity and mView
        // only when called, so they see the values assigned here.
        super(context);
        this.entity = mEntity;
        this.mView = mPresenter;
    }
}
