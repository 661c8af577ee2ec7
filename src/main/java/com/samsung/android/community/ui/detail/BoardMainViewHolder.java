/*
 * Binds the header section of a post detail screen. The constructor looks up each child view once,
 * the getters hand them to callers, and addPollView builds the poll section from a list of
 * questions. For each question it may add an image, a title, and a radio group or checkboxes for
 * voting; it always adds a result block of progress bars with percentages. Each addPollView call
 * for a board type other than 1 creates a PollVoteManager, which reports back through a listener.
 * That listener enables the send button when every question is answered and unchecks a checkbox
 * once a question's maximum is hit.
 */
package com.samsung.android.community.ui.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.samsung.android.community.R;
import com.samsung.android.community.network.model.community.AnswerVO;
import com.samsung.android.community.network.model.community.PollQuestionsVO;
import com.samsung.android.community.ui.detail.poll.PollItemLayout;
import com.samsung.android.community.ui.detail.poll.PollProgressbarLayout;
import com.samsung.android.community.ui.detail.poll.PollStateListener;
import com.samsung.android.community.ui.detail.poll.PollVoteManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;

public class BoardMainViewHolder extends RecyclerView.ViewHolder {
    protected TextView mPostCategoryView;
    private TextView mTitleView;
    private TextView mContentTextView;
    private DetailWebView mContentWebView;
    private TextView mViewsCountTextView;
    protected View mViewsCountDivider;
    private ImageView mAdminMark;
    private TextView mOwnerNickname;
    private ImageView mInterestBtn;
    private RelativeLayout mInterestBtnContainer;
    private TextView mForumCategoryTagView;
    private View mForumCategoryTagViewDivider;
    private TextView mDateTextView;
    private DetailThumbnailListLayout mThumbnailsListView;
    protected TextView mTagsTextView;
    protected ViewGroup mTagsListLayout;

    private TextView mThumbUpTextView;
    private ImageView mThumbUpIconView;
    private ViewGroup mThumbUpButton;

    private TextView mCommentCountTextView;
    private Spinner mSortSpinner;

    private Context mContext;

    // common fields for the board type exception (deleted post)
    private RelativeLayout mCommentInfoLayout;
    private RelativeLayout mDeletedPostLayoutContainer;
    private LinearLayout mNormalPostLayoutContainer;
    private TextView mDeletedPostTextView;

    // poll
    protected PollVoteManager mPollVoteManager;
    private ViewGroup mPollLayout;
    private ViewGroup mPollItemLayout;
    private Button mPollSendButton;
    private ViewGroup mPollResultLayout;
    private TextView mBoardNumberTextView;

    /**
     * The context is kept for building poll views and reading resources later. Each lookup expects
     * the layout to hold that id, and a missing one leaves its field null.
     */
    public BoardMainViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mThumbUpTextView = (TextView) itemView.findViewById(R.id.thumb_up);
        mThumbUpIconView = (ImageView) itemView.findViewById(R.id.thumb_up_icon);
        mThumbUpButton = (ViewGroup) itemView.findViewById(R.id.foot_button_thumb_up);
        mPostCategoryView = (TextView) itemView.findViewById(R.id.list_title_category);
        mTitleView = (TextView) itemView.findViewById(R.id.list_title);
        mContentTextView = (TextView) itemView.findViewById(R.id.content);
        mContentWebView = (DetailWebView) itemView.findViewById(R.id.web_content);
        mViewsCountTextView = (TextView) itemView.findViewById(R.id.views_count);
        mViewsCountDivider = itemView.findViewById(R.id.community_item_divider3);
        mAdminMark = (ImageView) itemView.findViewById(R.id.admin_mark);
        mOwnerNickname = (TextView) itemView.findViewById(R.id.user_name);
        mInterestBtn = (ImageView) itemView.findViewById(R.id.interest_button);
        mInterestBtnContainer = (RelativeLayout) itemView.findViewById(R.id.interest_button_container);
        mForumCategoryTagView = (TextView) itemView.findViewById(R.id.community_item_forum_category);
        mForumCategoryTagViewDivider = itemView.findViewById(R.id.community_item_divider2_forum);
        mDateTextView = (TextView) itemView.findViewById(R.id.date);
        mThumbnailsListView = (DetailThumbnailListLayout) itemView.findViewById(R.id.thumbnail_listview);
        mTagsTextView = (TextView) itemView.findViewById(R.id.tags_textview);
        mTagsListLayout = (ViewGroup) itemView.findViewById(R.id.tagsListLayout);
        mCommentCountTextView = (TextView) itemView.findViewById(R.id.comment_count);
        mSortSpinner = (Spinner) itemView.findViewById(R.id.spinner_comment_sort);
        mCommentInfoLayout = (RelativeLayout) itemView.findViewById(R.id.comment_info_title_layout_container);
        mDeletedPostLayoutContainer = (RelativeLayout) itemView.findViewById(R.id.deleted_post_layout);
        mNormalPostLayoutContainer = (LinearLayout) itemView.findViewById(R.id.normal_post_layout);
        mDeletedPostTextView = (TextView) itemView.findViewById(R.id.deleted_post_textview);
        mBoardNumberTextView = (TextView) itemView.findViewById(R.id.detail_board_number);
        mPollLayout = (ViewGroup) itemView.findViewById(R.id.detail_board_sub_layout_poll_container);
        mPollItemLayout = (ViewGroup) itemView.findViewById(R.id.polls_layout_container);
        mPollSendButton = (Button) itemView.findViewById(R.id.poll_button);
        mPollResultLayout = (ViewGroup) itemView.findViewById(R.id.detail_board_sub_layout_result_container);
    }

    public TextView getThumbUpTextView() {
        return mThumbUpTextView;
    }

    public ViewGroup getThumbUpButton() {
        return mThumbUpButton;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getContentTextView() {
        return mContentTextView;
    }

    public DetailWebView getContentWebView() {
        return mContentWebView;
    }

    public TextView getViewsCountTextView() {
        return mViewsCountTextView;
    }

    public ImageView getAdminMark() {
        return mAdminMark;
    }

    public TextView getOwnerNickname() {
        return mOwnerNickname;
    }

    public ImageView getInterestBtn() {
        return mInterestBtn;
    }

    public RelativeLayout getInterestBtnContainer() {
        return mInterestBtnContainer;
    }

    public TextView getForumCategoryTagView() {
        return mForumCategoryTagView;
    }

    public View getForumCategoryTagViewDivider() {
        return mForumCategoryTagViewDivider;
    }

    public TextView getDateTextView() {
        return mDateTextView;
    }

    public DetailThumbnailListLayout getThumbnailsListView() {
        return mThumbnailsListView;
    }

    public TextView getCommentCountTextView() {
        return mCommentCountTextView;
    }

    public Spinner getSortSpinner() {
        return mSortSpinner;
    }

    public RelativeLayout getCommentInfoLayout() {
        return mCommentInfoLayout;
    }

    public RelativeLayout getDeletedPostLayoutContainer() {
        return mDeletedPostLayoutContainer;
    }

    public LinearLayout getNormalPostLayoutContainer() {
        return mNormalPostLayoutContainer;
    }

    public TextView getDeletedPostTextView() {
        return mDeletedPostTextView;
    }

    public TextView getBoardNumberTextView() {
        return mBoardNumberTextView;
    }

    public ViewGroup getPollLayout() {
        return mPollLayout;
    }

    public ViewGroup getPollItemLayout() {
        return mPollItemLayout;
    }

    public Button getPollSendButton() {
        return mPollSendButton;
    }

    public ViewGroup getPollResultLayout() {
        return mPollResultLayout;
    }

    /**
     * Appends to the poll item and poll result containers without clearing them, so a second call
     * on the same holder adds every question again. For types other than 1, pollList and each
     * question's answers list are read directly and must not be null.
     */
    public void addPollView(LayoutInflater inflater, int boardType, ArrayList<PollQuestionsVO> pollList, RequestManager glideRequest) {

        // board type 1 : exception board, 2 : pollable board
        if (boardType != 1) {
            // The manager is given the number of questions that must be answered; its listener
            // drives the send button and the maximum-answer check.
            mPollVoteManager = new PollVoteManager(pollList.size(), getPollStateListener());

            // Only type 2 gets voting controls, titles and images; any other type except 1 gets
            // only the result section.
            final boolean isPollable = (boardType == 2);
            boolean isFirstQuestion = true;

            for (PollQuestionsVO eachQuestion : pollList) {
                boolean isMultipleAnswerable;

                // An image block is added only on a pollable board and only when the question has
                // a non-empty image URL.
                if (isPollable && !TextUtils.isEmpty(eachQuestion.imageUrl)) {
                    View ImageLayout = inflater.inflate(R.layout.detail_poll_image_layout, getPollItemLayout(), false);
                    final RelativeLayout layoutContainer = (RelativeLayout) ImageLayout.findViewById(R.id.detail_poll_image_layout_container);

                    // The first image block drops its top margin so the poll starts flush with its
                    // container.
                    if (isFirstQuestion) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
                        params.topMargin = 0;
                        layoutContainer.setLayoutParams(params);
                    }

                    getPollItemLayout().addView(ImageLayout);

                    final DetailThumbnailImageView thumbnail = (DetailThumbnailImageView) layoutContainer.findViewById(R.id.poll_thumbnail_image);

                    // Without a request manager the image block is still added but stays empty,
                    // and an error is logged.
                    if (glideRequest != null) {
                        glideRequest
                                .load(eachQuestion.imageUrl)
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable bitmap, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        // Once the drawable arrives, the container switches to
                                        // wrap-content height so it grows to fit the loaded image.
                                        thumbnail.notifyGlideDrawableLoaded(bitmap, false);
                                        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
                                        containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        layoutContainer.setLayoutParams(containerParams);
                                    }
                                });
                    } else {
                        Log.error("glideRequest is null! need to check how it can be null");
                    }
                }

                // answerCount is how many answers a respondent may pick. For example, 3 gives
                // checkboxes, while 1 or 0 gives a single-choice radio group.
                isMultipleAnswerable = eachQuestion.answerCount > 1;

                if (isPollable) {
                    // Dividers go only between questions, never before the first, in both the
                    // voting and the result containers.
                    if (!isFirstQuestion) {
                        View divider = DetailUIUtil.getQuestionDividerView(mContext);
                        getPollItemLayout().addView(divider);
                    }
                    TextView pollTitleView = DetailUIUtil.getQuestionView(mContext);
                    // Tags built from the question id let other code find this title, the item
                    // layout and the radio group again.
                    pollTitleView.setTag(DetailUIUtil.getPollTitleViewTag(eachQuestion.questionId));
                    getPollItemLayout().addView(pollTitleView);
                }

                PollItemLayout pollItemLayout = null;

                if (isPollable) {
                    pollItemLayout = new PollItemLayout(mContext);
                    pollItemLayout.setTag(DetailUIUtil.getPollItemLayoutTag(eachQuestion.questionId));
                }

                // A result block is built for every question, whatever the board type.
                PollItemLayout resultItemLayout = new PollItemLayout(mContext);
                resultItemLayout.setTag(DetailUIUtil.getResultItemLayoutTag(eachQuestion.questionId));

                if (!isFirstQuestion) {
                    View divider = DetailUIUtil.getQuestionDividerView(mContext);
                    getPollResultLayout().addView(divider);
                }
                TextView resultTitleView = DetailUIUtil.getQuestionView(mContext);
                resultTitleView.setTag(DetailUIUtil.getResultTitleTextViewTag(eachQuestion.questionId));
                // Besides its tag, the result title takes the question id as its view id.
                resultTitleView.setId(eachQuestion.questionId);
                getPollResultLayout().addView(resultTitleView);

                RadioGroup radioGroup = null;

                // A radio group exists only for single-choice questions on a pollable board, which
                // makes those choices mutually exclusive.
                if (isPollable && !isMultipleAnswerable) {
                    radioGroup = new RadioGroup(mContext);
                    radioGroup.setTag(DetailUIUtil.getQuestionRadioGroupTag(eachQuestion.questionId));
                }

                // Counts are summed in a first pass so that the second pass can compute each
                // answer's share.
                int totalSelectCount = 0;
                ArrayList<AnswerVO> answerList = eachQuestion.answers;

                for (AnswerVO answerVO : answerList) {
                    totalSelectCount += answerVO.selectCount;
                }

                for (AnswerVO answerVO : answerList) {
                    // For counts 3 and 1 the total is 4, giving 75 and 25 percent. When there are
                    // no votes at all, every answer shows 0 instead of dividing by zero.
                    float percent = totalSelectCount == 0 ? 0f : ((float) answerVO.selectCount / (float) totalSelectCount) * 100;
                    PollProgressbarLayout pollProgressbarLayout = new PollProgressbarLayout(mContext, answerVO.text, percent, answerVO.selectCount);
                    pollProgressbarLayout.setTag(DetailUIUtil.getPollProgressLayoutTag(eachQuestion.questionId, answerVO.id));
                    // Highlights the bar for the answer this user voted for, based on that
                    // answer's vote flag.
                    pollProgressbarLayout.setMyVotedAnswer(answerVO.isMyVotedAnswer());
                    resultItemLayout.addView(pollProgressbarLayout);

                    if (radioGroup != null) {
                        final RadioButton radioButton = DetailUIUtil.getRadioButton(mContext, answerVO.text);
                        // The radio button id is the answer id, so a checked id maps straight back
                        // to an AnswerVO.
                        radioButton.setId(answerVO.id);
                        radioGroup.addView(radioButton);
                    }

                    // Checkboxes go directly into the item layout, and each is tagged with its
                    // question and answer ids. onMaximumNumberReached later reads the question id
                    // back out of that tag.
                    if (isMultipleAnswerable && pollItemLayout != null) {
                        CheckBox checkBox = DetailUIUtil.getCheckboxButton(mContext, answerVO.text, null);
                        checkBox.setTag(DetailUIUtil.getAnswerCheckboxTag(eachQuestion.questionId, answerVO.id));
                        checkBox.setId(answerVO.id);
                        pollItemLayout.addView(checkBox);
                    }
                }
                // The radio group is attached after all its buttons are in, and the item layout is
                // attached only on pollable boards.
                if (pollItemLayout != null) {
                    if (radioGroup != null) {
                        pollItemLayout.addView(radioGroup);
                    }
                    getPollItemLayout().addView(pollItemLayout);
                }
                // The result block goes in after its title, so each result section reads divider,
                // title, then bars.
                getPollResultLayout().addView(resultItemLayout);
                // Cleared only at the end of the loop, so every step above sees the right value
                // for the current question.
                isFirstQuestion = false;
            }
        }
    }

    /**
     * Returns a new listener whose callbacks act on this holder's send button and poll item
     * container.
     */
    private PollStateListener getPollStateListener() {
        PollStateListener pollStateListener = new PollStateListener() {
            @Override
            public void onVoteStateChanged(boolean isAllVoted) {
                final int enabledOpacity = mContext.getResources().getInteger(R.integer.tw_btn_default_mtrl_opacity_enable);
                final int disabledOpacity = mContext.getResources().getInteger(R.integer.tw_btn_default_mtrl_opacity_disable);

                // Enabled state and background alpha are set together, so the button refuses
                // clicks and looks dimmed until every question is answered.
                getPollSendButton().setEnabled(isAllVoted);

                Drawable drawable = getPollSendButton().getBackground();
                drawable.setAlpha(isAllVoted ? enabledOpacity : disabledOpacity);
            }

            @Override
            public void onMaximumNumberReached(int pollId, int lastTriedAnswerId, int maximumCount) {
                // Walks every PollItemLayout in the voting container, and every checkbox inside
                // each one, to find the box the user just tried to check.
                final int pollChildCount = getPollItemLayout().getChildCount();
                for (int i = 0; i < pollChildCount; i++) {
                    final View pollChildView = getPollItemLayout().getChildAt(i);
                    if (pollChildView instanceof PollItemLayout) {
                        final PollItemLayout pollItemLayout = (PollItemLayout) pollChildView;
                        final int answerItemCount = ((PollItemLayout) pollChildView).getChildCount();
                        for (int j = 0; j < answerItemCount; j++) {
                            View answerView = pollItemLayout.getChildAt(j);
                            if (answerView instanceof CheckBox) {
                                final CheckBox checkBox = (CheckBox) answerView;
                                // The question id is taken as the second comma-separated field of
                                // the tag, so this relies on the format built by
                                // getAnswerCheckboxTag. A tag without a comma or a numeric second
                                // field throws here.
                                int checkboxPollId = Integer.parseInt(((String) checkBox.getTag()).split(",")[1]);
                                if (checkboxPollId == pollId) {
                                    final int answerId = checkBox.getId();
                                    // Matching both the question id and the answer id picks only
                                    // the box for this question.
                                    if (answerId == lastTriedAnswerId) {
                                        // The rejected box is unchecked, a toast shows the maximum
                                        // count, and the scan stops at the first match.
                                        checkBox.setChecked(false);
                                        String message = mContext.getString(R.string.community_board_poll_maximum_reached_toast, maximumCount);
                                        ToastUtil.show(mContext, message, Toast.LENGTH_SHORT);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        return pollStateListener;
    }
}
