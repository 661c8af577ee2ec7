/*
 * View model for one pinned post row at the top of a clan forum tab. Each row spans the full width
 * of the staggered grid. When the list is collapsed, rows after the third shrink to zero size. The
 * row also works out, from its position and the total pinned count, whether to draw the divider
 * line and the expand arrow. A tap on the arrow sends the opposite of the current collapsed flag
 * to the presenter.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.bean.clan.ClanListItemBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.ui.clan.fragment.ClanTabFragmentContact;
import com.samsung.android.voc.club.utils.ScreenUtil;

public class ClanForumTopItemViewModel extends BaseViewModel {

    public ClanListItemBean entity;
    public ClanTabFragmentContact.IPresenter mView;
    private int mTopPostCount;//总共置顶帖子数量
    /**
     * True means collapsed, with only the first three pinned posts shown. It changes only through
     * the constructor or setHiddenMorePost.
     */
    private boolean isHiddenMorePost;//是否隐藏更多贴子
    /**
     * Zero-based index of this row among the pinned posts, compared against 2 and against
     * mTopPostCount - 1.
     */
    private int mCurrentPosition;

    public void setHiddenMorePost(boolean hiddenMorePost) {
        isHiddenMorePost = hiddenMorePost;
    }

    public ClanForumTopItemViewModel(Context context, ClanListItemBean item, int position, int topPostCount, boolean isHiddenMorePost, ClanTabFragmentContact.IPresenter view) {
        super(context);
        entity = item;
        mView = view;
        this.mTopPostCount = topPostCount;
        this.isHiddenMorePost = isHiddenMorePost;
        this.mCurrentPosition = position;
    }


    /**
     * 设置满行布局
     */
    public BindingCommand<View> onSetFullSpanCommand = new BindingCommand(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Casts without a check, so the view must sit in a StaggeredGridLayoutManager or this
            // throws ClassCastException.
            StaggeredGridLayoutManager.LayoutParams clpp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            clpp.setFullSpan(true);

            //隐藏操作
            if (isHiddenMorePost && mCurrentPosition > 2) { //隐藏
                // 使隐藏的布局大小为0
                clpp.width = ScreenUtil.dip2px(context, 0);
                clpp.height = ScreenUtil.dip2px(context, 0);

            } else {
                // Expanded rows get full width and their natural height back, which undoes an
                // earlier collapse on the same view.
                clpp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                clpp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            }
            // The params are set again so the new size and full-span flag take effect.
            view.setLayoutParams(clpp);
        }
    });

    /*******************点击响应事件**************/
    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mView == null) return;
            mView.clickClanForumItem(entity);
        }
    });

    /*******************更多置顶贴子响应事件**************/
    public BindingCommand onShowMorePostClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mView == null) return;
            // Sends the toggled state. This object's flag changes only when setHiddenMorePost is
            // called afterwards.
            mView.showMoreTopPost(!isHiddenMorePost);

        }
    });


    /**
     * 在置顶贴子中，推荐贴/置顶贴显示加粗字体，否则显示平常体
     **/
    public BindingCommand<TextView> onReplyCurrentViewCommand = new BindingCommand(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            if (textView == null) return;
            // Bold for recommended or pinned posts, normal otherwise. Both branches set a typeface
            // so a recycled view does not keep the wrong one.
            if (entity.isRemmend() || entity.isISPlacedTop()) {//加粗
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
        }
    });

    /**
     * 显示默认第一位tag
     **/
    public BindingCommand<TextView> onAddTagsView = new BindingCommand(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            String[] tags = entity.getTags();
            // For a null or empty array, setText is skipped and the view keeps its old text.
            if (tags != null && tags.length > 0) {
                mTextView.setText(tags[0]);
            }
        }
    });

    /**
     * 更多贴子的箭头，按展开状态旋转
     **/
    public BindingCommand<ImageView> onRotateExpandIconView = new BindingCommand(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView mImageView) {
            // 0 degrees while collapsed, 180 while expanded.
            mImageView.setRotation(isHiddenMorePost ? 0 : 180);
        }
    });

    /**
     * 是否显示当前置顶View下划线
     * */
    public int isLineViewVisible(){
        // The line marks the last visible pinned row. Collapsed with five posts, it goes under
        // position 2. Collapsed with two posts, it goes under position 1. Expanded with five, it
        // goes under position 4.
        if (isHiddenMorePost) {
            if (mTopPostCount <= 3) {
                return mCurrentPosition + 1 == mTopPostCount ? View.VISIBLE : View.GONE;
            } else {
                return mCurrentPosition == 2 ? View.VISIBLE : View.GONE;
            }
        } else {
            return mCurrentPosition + 1 == mTopPostCount ? View.VISIBLE : View.GONE;
        }
    }

    /**
     * 是否显示更多贴子箭头view，置顶帖子数量超过3条时显示
     */
    public int isArrowViewVisible(){
        // The arrow shows only when there are more than three pinned posts, since only then can
        // rows be hidden.
        return mTopPostCount > 3 ? View.VISIBLE : View.GONE ;
    }

}
