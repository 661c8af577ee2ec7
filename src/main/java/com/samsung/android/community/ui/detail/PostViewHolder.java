/*
 * Caches the views of one post detail row for a RecyclerView. The constructor looks each child up
 * once by id in the inflated item view, and the getters hand those same references to the code
 * that binds post data. The row holds a deleted-post layout and a normal-post layout side by side,
 * along with poll, tag, like and comment sections. Nothing here changes their visibility. Every
 * lookup is cast at once, so an id bound to another widget type throws while the holder is being
 * built. An id absent from the layout leaves its field null.
 */
package com.samsung.android.community.ui.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.editor.RichWebTextEditor;

import java.util.ArrayList;

public class PostViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private RelativeLayout mDeletedPostLayout;
    private TextView mDeletedPostTextView;

    private View mNormalPostLayout;
    /**
     * This is the only protected view field, so subclasses can read it directly as well as through
     * its getter.
     */
    protected TextView mPostCategoryView;
    private View mResolvedView;
    private TextView mPostTitleView;
    private ImageView mPostWishlistBtnView;
    private ViewGroup mPostUserInfoLayout;
    private ImageView mPostUserAvatarView;
    private TextView mPostUserNameView;
    private View mPostUserNameDivider;
    private TextView mPostUserLevelView;
    private TextView mPostCreateTimeView;
    private TextView mContentTextView;
    private RichWebTextEditor mContentWebView;

    private ViewGroup mPollInfoLayout;
    private TextView mPollPeriodView;
    private TextView mPollPartiView;
    private ViewGroup mPollLayout;
    private ViewGroup mPollItemLayout;
    private Button mPollSendButton;
    /**
     * The only field not taken from the layout; it is created empty in the constructor.
     */
    private ArrayList<View> mPollFocusViewList;

    private LinearLayout mTagLayout;
    private TextView mTagTitleView;
    private FlexboxLayout mTagContentLayout;

    private LinearLayout mLikeLayout;
    private TextView mLikeTitleView;
    private ViewGroup mLikeCountLayout;
    private TextView mLikeCountNumView;
    private ImageView mLikeIcon;
    private LinearLayout mLikeAvatarLayout;

    private TextView mCommentCntView;
    private Spinner mCommentSortSpinner;

    /**
     * Looking views up once here spares repeated findViewById searches each time the row is
     * rebound. The Context c is kept as mContext.
     */
    public PostViewHolder(View v, Context c) {
        super(v);
        mContext = c;
        // The lookups run against v, the item view, so the ids must belong to that layout and not
        // to the hosting screen.
        mDeletedPostLayout = (RelativeLayout) v.findViewById(R.id.deleted_post_layout);
        mDeletedPostTextView = (TextView) v.findViewById(R.id.deleted_post_textview);

        mNormalPostLayout = v.findViewById(R.id.normal_post_layout);
        mPostCategoryView = (TextView) v.findViewById(R.id.post_category);
        mResolvedView = v.findViewById(R.id.resolved_layout);
        mPostTitleView = (TextView) v.findViewById(R.id.post_title);
        mPostWishlistBtnView = (ImageView) v.findViewById(R.id.post_wishlist_button);
        mPostUserInfoLayout = (ViewGroup) v.findViewById(R.id.post_user_info_area);
        mPostUserAvatarView = (ImageView) v.findViewById(R.id.post_user_avatar);
        mPostUserNameView = (TextView) v.findViewById(R.id.post_user_name);
        // The divider between user name and level is found by the post_user_oval id.
        mPostUserNameDivider = v.findViewById(R.id.post_user_oval);
        mPostUserLevelView = (TextView) v.findViewById(R.id.post_user_level);
        mPostCreateTimeView = (TextView) v.findViewById(R.id.post_create_time);
        mContentTextView = (TextView) v.findViewById(R.id.content);
        // This cast needs the web_content id to point at a RichWebTextEditor in the layout,
        // otherwise construction throws ClassCastException.
        mContentWebView = (RichWebTextEditor) v.findViewById(R.id.web_content);
        mPollInfoLayout = (ViewGroup) v.findViewById(R.id.poll_info);
        mPollPeriodView = (TextView) v.findViewById(R.id.poll_info_period);
        mPollPartiView = (TextView) v.findViewById(R.id.poll_info_participation);
        mPollLayout = (ViewGroup) v.findViewById(R.id.poll_layout);
        mPollItemLayout = (ViewGroup) v.findViewById(R.id.poll_contents_layout);
        mPollSendButton = (Button) v.findViewById(R.id.poll_button);
        mPollFocusViewList = new ArrayList<>();
        mTagLayout = (LinearLayout) v.findViewById(R.id.tag_layout);
        mTagTitleView = (TextView) v.findViewById(R.id.tag_title);
        // FlexboxLayout from the Google flexbox library lets its children wrap onto further lines.
        mTagContentLayout = (FlexboxLayout) v.findViewById(R.id.tag_content_area);
        mLikeLayout = (LinearLayout) v.findViewById(R.id.like_layout);
        mLikeTitleView = (TextView) v.findViewById(R.id.like_title);
        mLikeCountLayout = (ViewGroup) v.findViewById(R.id.like_count_area);
        mLikeCountNumView = (TextView) v.findViewById(R.id.like_count_num);
        mLikeIcon = (ImageView) v.findViewById(R.id.like_count_icon);
        mLikeAvatarLayout = (LinearLayout) v.findViewById(R.id.like_avatar_area);
        mCommentCntView = (TextView) v.findViewById(R.id.comment_count_num);
        // The last lookup; the comment count and sort spinner sit in the same item view as the
        // post body.
        mCommentSortSpinner = (Spinner) v.findViewById(R.id.comment_sort_spinner);
    }

    /**
     * Each getter returns the cached reference unchanged, or null if its id was missing from the
     * item layout. Callers mutate the shared view directly.
     */
    public RelativeLayout getDeletedPostLayout() {
        return mDeletedPostLayout;
    }

    public View getNormalPostLayout() {
        return mNormalPostLayout;
    }

    public TextView getPostCategoryView() {
        return mPostCategoryView;
    }

    public View getResolvedView() { return mResolvedView; }

    public TextView getPostTitleView() {
        return mPostTitleView;
    }

    public ImageView getPostWishlistBtnView() {
        return mPostWishlistBtnView;
    }

    public ViewGroup getPostUserInfoLayout() {
        return mPostUserInfoLayout;
    }

    public ImageView getPostUserAvatarView() {
        return mPostUserAvatarView;
    }

    public TextView getPostUserNameView() {
        return mPostUserNameView;
    }

    public View getPostUserNameDivider() {
        return mPostUserNameDivider;
    }

    public TextView getPostUserLevelView() {
        return mPostUserLevelView;
    }

    public TextView getPostCreateTimeView() {
        return mPostCreateTimeView;
    }

    public TextView getContentTextView() {
        return mContentTextView;
    }

    /**
     * Returns the web editor that sits next to the plain content text view; both are held, and
     * either can be filled by the binder.
     */
    public RichWebTextEditor getContentWebView() { return mContentWebView; }

    public LinearLayout getTagLayout() { return mTagLayout; }

    public FlexboxLayout getTagContentLayout() { return mTagContentLayout; }

    public TextView getLikeTitleView() {
        return mLikeTitleView;
    }

    public TextView getLikeCountNumView() {
        return mLikeCountNumView;
    }

    public ImageView getLikeIcon() {
        return mLikeIcon;
    }

    public LinearLayout getLikeAvatarLayout() {
        return mLikeAvatarLayout;
    }

    public TextView getCommentCntView() {
        return mCommentCntView;
    }

    public Spinner getCommentSortSpinner() {
        return mCommentSortSpinner;
    }
}
