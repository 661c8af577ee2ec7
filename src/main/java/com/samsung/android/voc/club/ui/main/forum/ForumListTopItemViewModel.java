/*
 * Backs one pinned-post row of the forum list through data binding: the layout calls the
 * BindingCommand fields with the views they act on. Each instance holds its post, the number of
 * pinned posts, its own zero-based index among them, and a collapse flag that starts true. While
 * the group is collapsed, only indices 0 to 2 keep a size. The expand arrow appears only when more
 * than three posts are pinned. Row clicks and the toggle both go to the presenter, and the flag
 * itself changes only through setHiddenMorePost.
 */
package com.samsung.android.voc.club.ui.main.forum;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.List;

public class ForumListTopItemViewModel extends BaseViewModel
{

    public ForumListContract.ICommonForumPresenter mView;
    public ForumListBean.ListBean entity;
    /**
     * Total number of pinned posts in the group; it is compared with 3 to decide whether
     * collapsing hides anything.
     */
    private int mTopPostCount;
    /**
     * Zero-based index of this row among the pinned posts.
     */
    private int mCurrentPosition;
    /**
     * True while the pinned group is collapsed.
     */
    private boolean isHiddenMorePost = true;

    /**
     * Full span makes the row cross every column of the staggered grid. When collapsed, rows past
     * index 2 get zero width and height, so they take no space but stay in the adapter; otherwise
     * they fill the width and wrap their content. For example, with five pinned posts collapsed,
     * indices 3 and 4 shrink to nothing.
     */
    public BindingCommand<View> onSetFullSpanCommand = new BindingCommand<>(new BindingConsumer<View>()
    {
        @Override
        public void call(View view)
        {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);

            if (isHiddenMorePost && mCurrentPosition > 2)
            {
                layoutParams.width = ScreenUtil.dip2px(context, 0);
                layoutParams.height = ScreenUtil.dip2px(context, 0);
            } else
            {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            view.setLayoutParams(layoutParams);
        }
    });

    /**
     * Hands this row's post to the presenter; nothing happens if no presenter was given.
     */
    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction()
    {
        @Override
        public void call()
        {
            // 点击事件
            ForumListContract.ICommonForumPresenter forumPresenter = mView;

            if (forumPresenter != null)
            {
                forumPresenter.clickCommonForumListItem(entity);
            }
        }
    });

    /**
     * Requests the opposite of the current state, so a collapsed group (true) asks for false,
     * meaning expand. The presenter must be a ForumListPresenter, because it is cast to that
     * class.
     */
    public BindingCommand onShowMorePostClickCommand = new BindingCommand(new BindingAction()
    {
        @Override
        public void call()
        {
            ForumListContract.ICommonForumPresenter forumPresenter = mView;

            if (forumPresenter != null)
            {
                ((ForumListPresenter) forumPresenter).showMoreTopPost(!isHiddenMorePost);
            }
        }
    });

    public BindingCommand<TextView> onReplyCurrentViewCommand = new BindingCommand<>(new BindingConsumer<TextView>()
    {

        @Override
        public void call(TextView textView)
        {
            if (null != textView)
            {
                // Recommended or pinned posts get a bold title and others get a normal one. Both
                // cases set the typeface explicitly, so a view that was bold does not stay bold.
                if (entity.isIsRemmend() || entity.isISPlacedTop())
                {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else
                {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    });

    public BindingCommand<TextView> onAddTagsView = new BindingCommand<>(new BindingConsumer<TextView>()
    {

        @Override
        public void call(TextView mTextView)
        {
            List<String> tagsList = entity.getTags();

            // Only the first tag is shown; with no tags the text is left unchanged.
            if (tagsList != null && !tagsList.isEmpty())
            {
                mTextView.setText(tagsList.get(0));
            }
        }
    });

    public BindingCommand<ImageView> onRotateExpandIconView = new BindingCommand<>(new BindingConsumer<ImageView>()
    {

        @Override
        public void call(ImageView mImageView)
        {
            // The arrow sits at 0° while collapsed and is turned 180° once expanded.
            mImageView.setRotation(isHiddenMorePost ? 0 : 180);
        }
    });

    public ForumListTopItemViewModel(Context context, ForumListBean.ListBean entity, int topPostCount, int currentPosition, ForumListContract.ICommonForumPresenter mView)
    {
        super(context);
        this.entity = entity;
        this.mView = mView;
        this.mTopPostCount = topPostCount;
        this.mCurrentPosition = currentPosition;
    }

    /**
     * Only stores the flag; the commands and visibility methods read it the next time binding
     * calls them.
     */
    public void setHiddenMorePost(boolean hiddenMorePost)
    {
        isHiddenMorePost = hiddenMorePost;
    }

    /**
     * Picks the single row that shows the bottom divider, which is the last visible row. When
     * collapsed with more than three posts, that is index 2; otherwise it is the real last index.
     * For example, with a count of 5 the divider is at index 2 collapsed and at index 4 expanded;
     * with a count of 2 it is at index 1 either way.
     */
    public int isLineViewVisible()
    {
        if (isHiddenMorePost)
        {
            if (mTopPostCount <= 3)
            {
                return (mCurrentPosition + 1) == mTopPostCount ? View.VISIBLE : View.GONE;
            } else
            {
                return mCurrentPosition == 2 ? View.VISIBLE : View.GONE;
            }
        } else
        {
            return (mCurrentPosition + 1) == mTopPostCount ? View.VISIBLE : View.GONE;
        }
    }

    /**
     * The arrow is only needed when collapsing can hide something, which means four or more pinned
     * posts.
     */
    public int isArrowViewVisible()
    {
        return mTopPostCount > 3 ? View.VISIBLE : View.GONE;
    }
}
