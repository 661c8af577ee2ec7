/*
 * Drives one row of the top-post section: from the row's index, the total top-post count and a
 * collapsed flag, it decides whether the row is shown, whether it draws a divider line and whether
 * the expand arrow appears. Taps open the post or ask the view to toggle the section; the row
 * never flips its own flag, so the view must pass new values or call setHiddenMorePost and rebind.
 * The title is bold for recommended or top-placed posts, and the first tag is shown if there is
 * one.
 */
package com.samsung.android.voc.club.ui.photo.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.ui.photo.fragment.PhotoListTabFragmentContract;
import com.samsung.android.voc.club.utils.ScreenUtil;

public class PhotoTabTopItemViewModel extends BaseViewModel {
    private PhotoListTabFragmentContract.IView mView;

    /**
     * True means the section is collapsed: rows past index 2 are sized to zero and the arrow icon
     * is not rotated.
     */
    private boolean isHiddenMorePost;

    private int mTopPostCount;

    /**
     * Zero-based index of this row within the top posts.
     */
    private int mCurrentPosition;

    public PhotoForumListBean entity;

    public PhotoTabTopItemViewModel(Context context, PhotoForumListBean entity, int topPostCount, int currentPosition, boolean isHiddenMorePost, PhotoListTabFragmentContract.IView mView) {
        super(context);

        this.entity = entity;
        this.mView = mView;
        this.mTopPostCount = topPostCount;
        this.isHiddenMorePost = isHiddenMorePost;
        mCurrentPosition = currentPosition;

    }

    /**
     * Only updates the field; the size, arrow and line results change the next time their bindings
     * run.
     */
    public void setHiddenMorePost(boolean hiddenMorePost) {
        isHiddenMorePost = hiddenMorePost;
    }

    public BindingCommand<View> onShowMoreTopPostCommand = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // Rows 0 to 2 always show, and every row shows when expanded. Example: 5 top posts,
            // collapsed: rows 0-2 full width, rows 3 and 4 sized to zero.
            if (!isHiddenMorePost ||  mCurrentPosition <= 2){
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }else {
                // A zero-dp size hides the row while it stays in the list.
                layoutParams.width = ScreenUtil.dip2px(context,0f);
                layoutParams.height = ScreenUtil.dip2px(context,0f);
            }

            view.setLayoutParams(layoutParams);
        }
    });

    /**
     * Returns whether this row draws the divider below the visible block.
     */
    public int isLineViewVisible() {
        if (isHiddenMorePost) {
            // Collapsed with 3 or fewer posts, every row shows and the line goes under the last
            // one, e.g. count 2 puts it at row 1.
            if (mTopPostCount <= 3) {
                return (mCurrentPosition + 1 == mTopPostCount) ? View.VISIBLE : View.GONE;
            } else {
                // Collapsed with more than 3, only rows 0-2 show, so the line goes under row 2.
                return (mCurrentPosition == 2) ? View.VISIBLE : View.GONE;
            }
        } else {
            // Expanded, the line goes under the last row, e.g. row 4 of 5.
            return (mCurrentPosition + 1 == mTopPostCount) ? View.VISIBLE : View.GONE;
        }
    }

    public int isArrowViewVisible() {
        // The arrow appears only when there are more posts than the 3 shown while collapsed.
        return (mTopPostCount > 3) ? View.VISIBLE : View.GONE;
    }


    public BindingCommand onCommandArticleClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mView != null){
                mView.onArticleClick(entity);
            }
        }
    });

    public BindingCommand onShowMorePostClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(mView != null){
                // Sends the negated flag as the requested new state; e.g. collapsed (true) asks
                // for false, meaning expand.
                mView.showMoreTopPost(!isHiddenMorePost);
            }
        }
    });

    public BindingCommand<TextView> onReplyCurrentViewCommand = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            if(textView != null) {
                // Bold when the post is recommended or placed on top, normal otherwise; resetting
                // to normal keeps a reused TextView from staying bold.
                if(entity.isRemmend() || entity.isISPlacedTop()) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    });

    public BindingCommand<TextView> onAddTagsView = new BindingCommand<>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView mTextView) {
            String[] tags = entity.getTags();
            // A null or empty tag array leaves the TextView's text unchanged.
            if(tags != null && tags.length> 0){
                mTextView.setText(tags[0]);
            }
        }
    });

    public BindingCommand<ImageView> onRotateExpandIconView = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView mImageView) {
            // Collapsed shows the icon at 0 degrees, expanded turns it 180 degrees.
            mImageView.setRotation(isHiddenMorePost?0 : 180);
        }
    });
}
