/*
 * Backs the post-detail list: row 0 shows the post (body, attachments, tags, poll, like and
 * interest controls), the next rows show the loaded comments, and the last row is a footer whose
 * binding asks for the next comment page. Comments live in a TreeMap keyed by page and index.
 * initCommentData fills it on setup, and loadCommentList adds to it when the footer binds or the
 * sort spinner changes. Like, interest, delete, report and poll actions call CommunityClient,
 * update the shared GetPostWithCommentListResponseVO on success, and write it back through
 * updateBoardWithCommentListCache under the saved sort order. The hosting DetailFragment supplies
 * the activity and handles reply and edit input, logging and deletion notices.
 */
package com.samsung.android.community.ui.detail;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.constant.ErrorReportExtra;
import com.samsung.android.community.network.http.BaseUrl;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.AnswerVO;
import com.samsung.android.community.network.model.community.CommentListResponseVO;
import com.samsung.android.community.network.model.community.CommentVO;
import com.samsung.android.community.network.model.community.GetPostResponseVO;
import com.samsung.android.community.network.model.community.GetPostWithCommentListResponseVO;
import com.samsung.android.community.network.model.community.PollQuestionsVO;
import com.samsung.android.community.network.model.community.PollsVO;
import com.samsung.android.community.network.model.community.PollsVoteVO;
import com.samsung.android.community.network.model.community.ReportVO;
import com.samsung.android.community.network.model.community.TagVO;
import com.samsung.android.community.network.model.community.WebFileVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.ui.CategoryManager;
import com.samsung.android.community.ui.MainActivity;
import com.samsung.android.community.ui.WebFacebookLaunchActivity;
import com.samsung.android.community.ui.detail.poll.PollDataChangedListener;
import com.samsung.android.community.ui.detail.poll.PollItemLayout;
import com.samsung.android.community.ui.detail.poll.PollProgressbarLayout;
import com.samsung.android.community.ui.detail.report.ReportDialog;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog.InteractionObjectID;
import com.samsung.android.voc.common.util.WarningLinkify;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends the raw RecyclerView.Adapter, so each bind casts the holder according to the view type
 * returned by getItemViewType.
 */
public class CommentRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * The three view-type values are layout resource ids, so onCreateViewHolder inflates the type
     * value directly. They must stay distinct for the type checks to pick the right holder.
     */
    private static final int HEADER_LAYOUT = R.layout.detail_board_layout;
    private static final int COMMENT_LAYOUT = R.layout.detail_comment_main_item;
    private static final int FOOTER_LAYOUT = R.layout.board_item_load_more;

    /**
     * Holds the post and its first comment page. Its postVO and commentListVO are changed in place
     * by the like, interest, report and delete handlers before being written back to the client
     * cache.
     */
    private GetPostWithCommentListResponseVO mBoardCommentResponseVO;

    /**
     * Loaded comments keyed by (page - 1) * 10 + index within the page, so iteration order follows
     * page order; e.g. the 5th comment of page 3 gets key 24. Removing an entry leaves a gap in
     * the keys, which getList and findPositionByCommentId ignore because they count positions, not
     * keys.
     */
    private TreeMap<Integer, CommentVO> mCommentItem;

    /**
     * Total reported by the server. The footer compares it with mCommentItem.size() to decide
     * whether to request another page, and the header shows it as the comment count. It exceeds
     * the loaded size until every page has arrived.
     */
    private int mCommentsTotalCount;
    /**
     * Next page to request. loadCommentList increments it as soon as the request is issued, not
     * when the response arrives.
     */
    private int mPageIndex = 1;

    private BoardType mBoardType;
    /**
     * Local favorite state, seeded from postVO.favoriteFlag and changed only after setFavorite
     * succeeds.
     */
    private boolean mIsInterest;

    private final Context mContext;
    /**
     * Glide request manager shared by comment attachments, header thumbnails and poll views.
     * Comment images are skipped with an error log when it is null.
     */
    private RequestManager mGlideRequest;

    private Pattern mWebUrlPattern;

    private LayoutInflater mInflater;
    /**
     * Inflater and parent are captured in onCreateViewHolder and reused by ReportDialog and
     * initHeaderLayoutUI, so they stay null until the first holder is created.
     */
    private ViewGroup mParent;

    /**
     * Text handed to the error-report screen. It is built at the end of updateHeaderLayoutUI and
     * stays null until the header has been bound once.
     */
    private StringBuilder mErrorReportBodyMsg;

    private int mPostId;

    /**
     * Fragment used for the activity, layout inflater, usability logging, reply and edit input,
     * starting activities and deletion and report notices.
     */
    private DetailFragment mDetailFragment;

    private CommentInputModeManager mCommentInputManager;
    /**
     * Shown while a delete request is in flight. deleteComment uses its visibility as a guard, so
     * a second delete is ignored until the first one finishes.
     */
    private ProgressBar mProgressBar;

    public CommentRecyclerViewAdapter(Context context, int postId,
                                      DetailFragment detailFragment, CommentInputModeManager commentInputManager,
                                      ProgressBar progressBar,
                                      GetPostWithCommentListResponseVO boardCommentResponseVO,
                                      RequestManager glideRequest) {
        mContext = context;
        mGlideRequest = glideRequest;
        mPostId = postId;
        mDetailFragment = detailFragment;
        mCommentInputManager = commentInputManager;
        mProgressBar = progressBar;

        // Must exist before setBoardCommentResponseVO, which clears and fills it through
        // initCommentData.
        mCommentItem = new TreeMap<Integer, CommentVO>();
        setBoardCommentResponseVO(boardCommentResponseVO);

        mWebUrlPattern = Pattern.compile(
                "(http|https)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]+[.]+[-a-zA-Z0-9+&@#/%?=~_|!:,.;]+");

        mBoardType = new BoardType();
    }

    /**
     * Replaces the post data and resets the comment list. postVO is dereferenced, so the response
     * must carry one.
     */
    public void setBoardCommentResponseVO(GetPostWithCommentListResponseVO boardCommentResponseVO) {
        mIsInterest = (boardCommentResponseVO.postVO.favoriteFlag == 1);
        mBoardCommentResponseVO = boardCommentResponseVO;
        initCommentData(boardCommentResponseVO.commentListVO);
    }

    /**
     * Page 1 clears the map first, so reloading in a new sort order discards rows from the old
     * order; later pages add to it. The factor 10 matches the page size passed to getCommentList,
     * so keys of consecutive pages never collide. A null list on page 1 only clears.
     */
    private void insertCommentItems(int currentPageIndex, ArrayList<CommentVO> commentArrayList) {
        if (currentPageIndex == 1) {
            mCommentItem.clear();
        }

        if (commentArrayList != null) {
            int index = 0;
            for (CommentVO comment : commentArrayList) {
                int key = ((currentPageIndex - 1) * 10) + index;
                mCommentItem.put(key, comment);
                index++;
            }
        }
    }

    /**
     * Rebuilds the comment map from the first page. mPageIndex becomes 2 only when page-1 rows
     * were present; if the total is positive but the list is null it stays 1, and the footer then
     * requests page 1. A null commentsVO gives a total of 0.
     */
    public void initCommentData(CommentListResponseVO commentsVO) {
        mPageIndex = 1;
        mCommentItem.clear();
        mCommentsTotalCount = (commentsVO != null) ? commentsVO.totalCount : 0;
        if (commentsVO != null && commentsVO.totalCount > 0) {
            ArrayList<CommentVO> commentsList = commentsVO.comments;
            if (commentsList != null) {
                insertCommentItems(mPageIndex, commentsList);
                mPageIndex = 2;
            }
        }

        // The header count, row count and footer all depend on the new data, so the whole list is
        // refreshed.
        notifyDataSetChanged();

        // The given list is stored back into the shared response and then pushed to the client
        // cache, so a null commentsVO also clears the cached comment list.
        mBoardCommentResponseVO.commentListVO = commentsVO;
        updateBoardWithCommentListCache(mContext, mBoardCommentResponseVO);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.debug("onCreateViewHolder");
        mInflater = LayoutInflater.from(parent.getContext());
        mParent = parent;

        RecyclerView.ViewHolder holder = null;

        // viewType is a layout resource id and is inflated as-is. An unknown value is still
        // inflated, then the error is logged and null is returned.
        View view = mInflater.inflate(viewType, parent, false);

        if (HEADER_LAYOUT == viewType) {
            holder = new BoardMainViewHolder(view, mContext);
            // Poll views are added here, once per header holder, rather than on every bind.
            // updateHeaderLayoutUI later only fills their text and listeners.
            initHeaderLayoutUI((BoardMainViewHolder) holder);
        } else if (COMMENT_LAYOUT == viewType) {
            holder = new CommentViewHolder(view);
        } else if (FOOTER_LAYOUT == viewType) {
            // The footer reuses CommentViewHolder, and only its load-more progress view is
            // touched.
            holder = new CommentViewHolder(view);
        } else {
            Log.error("unknown viewType - " + viewType);
        }

        return holder;
    }

    /**
     * Requests one page of 10 comments in the given sort order. A response always updates the
     * total, but its rows are inserted only if the saved sort still equals howSort, so a late
     * reply for an order the user has since left is dropped.
     */
    private void loadCommentList(String howSort, final int pageIndex) {
        CommunityClient.getInstance().getCommentList(mPostId, 10, howSort, pageIndex,
                new BaseListener<CommentListResponseVO>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, CommentListResponseVO commentListResponseVO) {
                        if (commentListResponseVO != null) {
                            mCommentsTotalCount = commentListResponseVO.totalCount;
                            ArrayList<CommentVO> commentsList = commentListResponseVO.comments;
                            if (commentsList != null) {
                                String savedHowSort = Pref.getInstance(((Context) mContext)).
                                        getString("com.samsung.android.voc.community.comment_how_sort", "oldest");
                                if (savedHowSort.equals(howSort)) {
                                    insertCommentItems(pageIndex, commentsList);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String error) {
                        Log.debug("Error Code:" + errorCode + ", error:" + error);
                        // Only UNKNOWN_ERROR shows a user toast; other errors go through
                        // ToastUtil.debug.
                        if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                            ToastUtil.show(mContext, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                        } else {
                            ToastUtil.debug(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    }
                });
        // Advanced right away, so a rebind of the footer before the response arrives asks for the
        // following page instead of repeating this one.
        mPageIndex++;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Rows are laid out as: position 0 is the header, 1..n are comments, and n + 1 is the
        // footer (see getItemViewType).
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_LAYOUT) {
            updateHeaderLayoutUI((BoardMainViewHolder) holder);

        } else if (viewType == COMMENT_LAYOUT) {
            // Shifts the position by one for the header row; e.g. adapter position 3 maps to the
            // third loaded comment, index 2.
            final int itemIndex = position - 1;
            final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            updateCommentLayoutUI(itemIndex, commentViewHolder);
        } else if (viewType == FOOTER_LAYOUT) {
            Log.debug("FOOTER_LAYOUT called - " + mPageIndex);

            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            String savedHowSort = Pref.getInstance(mContext).
                    getString("com.samsung.android.voc.community.comment_how_sort", "oldest");
            // Requests only while fewer comments are loaded than the server total; e.g. with 20 of
            // 23 loaded and mPageIndex 3, page 3 is requested.
            if (mCommentItem.size() < mCommentsTotalCount) {
                loadCommentList(savedHowSort, mPageIndex);
            }
            // Hidden once the next page is requested, or when no page remains. The rows appear when the response calls
            // notifyDataSetChanged.
            commentViewHolder.getLoadMoreProgress().setVisibility(View.GONE);

        } else {
            Log.error("unknown viewType - " + viewType);
        }
    }

    /**
     * Copies the map values in key order on each call, giving a dense list whose index equals row
     * position minus one.
     */
    private ArrayList<CommentVO> getList() {
        ArrayList<CommentVO> datas = new ArrayList<CommentVO>();
        for (int key : mCommentItem.keySet()) {
            datas.add(mCommentItem.get(key));
        }
        return datas;
    }

    /**
     * Binds one comment row from its index in key order. Every visibility, text and listener is
     * set on each bind because holders are recycled between comments.
     */
    private void updateCommentLayoutUI(final int position, final CommentViewHolder commentViewHolder) {
        final CommentVO commentItem = getList().get(position);

        // Highlights the comment that the reply or edit input currently targets, matched by id.
        CommentVO focusedCommentVO = mCommentInputManager.getFocusedCommentVO();
        if (focusedCommentVO != null && focusedCommentVO.id == commentItem.id) {
            commentViewHolder.getView().setBackgroundResource(R.drawable.comment_reply_selected_background);
        } else {
            commentViewHolder.getView().setBackground(null);
        }

        // The more-menu button, whose only item is report, is hidden once the comment has been
        // reported.
        commentViewHolder.mCommentReportButton.setVisibility(commentItem.isAleadyReported() ? View.GONE : View.VISIBLE);

        commentViewHolder.mCommentReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.debug("comment report button clicked!");

                // Builds a popup that holds a single report entry and anchors it under the row's
                // button.
                final MoreMenuPopupWindow popup = new MoreMenuPopupWindow(mContext);
                LayoutInflater inflater = (LayoutInflater) mDetailFragment.getActivity().getLayoutInflater();
                View moreMenuLayout = inflater.inflate(R.layout.detail_comment_more_menu_layout, null);
                moreMenuLayout.findViewById(R.id.comment_more_menu_item_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // precheckAccountState gates every account-dependent action, and nothing
                        // happens when it returns false. When the user is not signed in, sign-in
                        // starts instead of the dialog, and the report must be chosen again
                        // afterwards.
                        if (SamsungAccountManager.precheckAccountState(mDetailFragment.getActivity())) {
                            if (CommunitySignIn.getInstance().isSignedIn()) {
                                ReportDialog reportDialog = new ReportDialog(mContext, mInflater, mParent);
                                reportDialog.show(new ReportDialog.ReportDialogListener() {
                                    @Override
                                    public void onPositiveButtonClicked(ReportVO reportVO) {
                                        // The holder's adapter position is read when the dialog is
                                        // confirmed, so sendCommentReport refreshes the row where
                                        // the comment is at that moment.
                                        sendCommentReport(commentViewHolder.getAdapterPosition(),
                                                commentItem, reportVO);
                                    }

                                    @Override
                                    public void onCanceled() {
                                        // Nothing to do
                                    }
                                });
                                popup.dismiss();

                                mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_COMMENT_REPORT);
                            } else {
                                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                                    @Override
                                    public void onFail() {
                                        Log.debug("report comment error - signin onFail");
                                    }

                                    @Override
                                    public void onAbort() {
                                        Log.debug("report comment error - signin abort");
                                    }
                                });
                                popup.dismiss();
                            }
                        }
                    }
                });

                popup.setContentView(moreMenuLayout);

                // Measures the menu with no constraints to learn its width before it is shown.
                moreMenuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Shifts the popup left so its right edge lines up with the button's right edge;
                // e.g. a 300px menu and a 48px button give an offset of -252.
                int xOffset = -moreMenuLayout.getMeasuredWidth() + commentViewHolder.mCommentReportButton.getMeasuredWidth();
                popup.showAsDropDown(commentViewHolder.mCommentReportButton, xOffset, 0);

                mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_COMMENT_MORE);
            }
        });

        // deleteCode 1, 2 and 4 count as deleted. A GDPR-frozen comment is tracked separately but
        // hides the same controls.
        boolean isCommentOwner = commentItem.ownerFlag == 1 ? true : false;
        boolean isGdprFreezingComment = (commentItem.gdprFreezingFlag == 1) ? true : false;
        boolean isDeletedComment = (commentItem.deleteCode == 1 || commentItem.deleteCode == 2
                || commentItem.deleteCode == 4) ? true : false;

        // Edit and delete appear only on the viewer's own comments that are neither deleted nor
        // frozen.
        commentViewHolder.getCommentDeleteButton().setVisibility(
                (isCommentOwner && !isDeletedComment && !isGdprFreezingComment) ? View.VISIBLE : View.GONE);
        commentViewHolder.getCommentEditButton().setVisibility(
                (isCommentOwner && !isDeletedComment && !isGdprFreezingComment) ? View.VISIBLE : View.GONE);

        commentViewHolder.getCommentButtonsLayout().setVisibility(
                (isDeletedComment || isGdprFreezingComment) ? View.GONE : View.VISIBLE);
        commentViewHolder.getDeletedDateLayout().setVisibility(
                (isDeletedComment || isGdprFreezingComment) ? View.VISIBLE : View.GONE);
        // Date, time and the empty-case margin are reset to their defaults first, because a
        // recycled row may still show the state of a previous deleted comment.
        commentViewHolder.getDeletedDate().setVisibility(View.VISIBLE);
        commentViewHolder.getDeletedTime().setVisibility(View.VISIBLE);

        commentViewHolder.getView().findViewById(R.id.delete_time_empty_case_margin).setVisibility(View.GONE);

        // The selected state marks the body as a deleted or frozen placeholder for the row's
        // styling.
        commentViewHolder.getBodyView().setSelected((isDeletedComment || isGdprFreezingComment) ? true : false);

        // A frozen row is disabled and shows a fixed message instead of the body.
        if (isGdprFreezingComment) {
            commentViewHolder.getView().setEnabled(false);
            commentViewHolder.getBodyView().setText(R.string.can_not_access_gdpr_freezing_contents);
            // gdprFreezingDate is in seconds, hence the scaling by 1000. A zero or negative value
            // hides both date and time.
            if (commentItem.gdprFreezingDate > 0) {
                commentViewHolder.getDeletedDate().setText(DateUtil.getDisplayDate(commentItem.gdprFreezingDate * 1000l));
                commentViewHolder.getDeletedTime().setText(DateUtil.getDisplayTime(commentItem.gdprFreezingDate * 1000l));
            } else {
                commentViewHolder.getDeletedDate().setVisibility(View.GONE);
                commentViewHolder.getDeletedTime().setVisibility(View.GONE);
            }
        } else {
            commentViewHolder.getView().setEnabled(true);
            // Codes 1 and 4 read as removed by the poster. Code 2 reads as removed by an
            // administrator, with separate wording for replies. Any other code shows the body.
            switch (commentItem.deleteCode) {
                case 1:
                case 4:
                    commentViewHolder.getBodyView().setText(R.string.community_comment_deleted_by_poster);
                    break;
                case 2:
                    commentViewHolder.getBodyView().setText(commentItem.isReply() ?
                            R.string.community_reply_deleted_by_administrator :
                            R.string.community_comment_deleted_by_administrator);
                    break;
                default:
                    commentViewHolder.getBodyView().setText(commentItem.body);
                    break;
            }

            // Deletion time is shown from the server value in seconds when it is positive. For
            // code 4 with no time, the date row is hidden and a spacer is shown; otherwise the
            // current time is displayed.
            if (isDeletedComment) {
                if (commentItem.deletedTime > 0) {
                    commentViewHolder.getDeletedDate().setText(DateUtil.getDisplayDate(commentItem.deletedTime * 1000l));
                    commentViewHolder.getDeletedTime().setText(DateUtil.getDisplayTime(commentItem.deletedTime * 1000l));
                } else if (commentItem.deleteCode == 4) {
                    commentViewHolder.getDeletedDateLayout().setVisibility(View.GONE);
                    commentViewHolder.getView().findViewById(R.id.delete_time_empty_case_margin).setVisibility(View.VISIBLE);
                } else {
                    commentViewHolder.getDeletedDate().setText(DateUtil.getDisplayDate(System.currentTimeMillis()));
                    commentViewHolder.getDeletedTime().setText(DateUtil.getDisplayTime(System.currentTimeMillis()));
                }
            }
        }
        // Linkifies whatever text was just set, including the placeholder messages, using the
        // shared URL pattern and the identity transform.
        WarningLinkify.addLinks(commentViewHolder.getBodyView(), mWebUrlPattern, null, null, mTransformFilter);

        // createdTime is passed unscaled, unlike the deletion and freezing times above, which are
        // multiplied to milliseconds.
        long timestamp = commentItem.createdTime;
        String date = DateUtil.getSimpleDisplayTime(timestamp, false);
        commentViewHolder.getDateView().setText(date);
        commentViewHolder.getLikeCountView().setText(
                CountDisplayUtil.getLikeCountText(mContext, commentItem.likeCount));
        commentViewHolder.getNicknameView().setText(commentItem.name);
        // Admin authors get a selected, bold nickname and the admin mark.
        commentViewHolder.getNicknameView().setSelected(commentItem.isAdmin());
        commentViewHolder.getNicknameView().setTypeface(null, (commentItem.isAdmin() ? Typeface.BOLD : Typeface.NORMAL));
        commentViewHolder.getAdminMark().setVisibility(commentItem.isAdmin() ? View.VISIBLE : View.GONE);
        // Replies cannot be replied to: they show the reply icon instead of the reply button.
        commentViewHolder.getReplyButtonView().setVisibility(commentItem.isReply() ? View.GONE : View.VISIBLE);
        commentViewHolder.getReplyIconView().setVisibility(commentItem.isReply() ? View.VISIBLE : View.GONE);

        commentViewHolder.getReplyButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_COMMENT_REPLY);
                // The adapter position is read at click time, so the fragment gets the row's
                // current position even after rows above it have changed.
                mDetailFragment.makeReplyCommentUI(commentViewHolder.getAdapterPosition(), commentItem);
            }
        });

        commentViewHolder.getLikeButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always sends isLike true. The success callback then toggles the local state
                // based on the comment's current flag.
                updateIsLike(true, commentItem.id, true, new IsLikeUpdatedListener() {
                    @Override
                    public void onIsLikeUpdateSuccess() {
                        // Flips the count and flag locally; e.g. likeCount 5 with myLikeFlag 1
                        // becomes 4 and 0, and with flag 0 it becomes 6 and 1.
                        int likeCount = (commentItem.myLikeFlag == 1)
                                ? commentItem.likeCount - 1
                                : commentItem.likeCount + 1;
                        int myLikeFlag = (commentItem.myLikeFlag == 1) ? 0 : 1;
                        commentViewHolder.getLikeCountView().
                                setText(CountDisplayUtil.getLikeCountText(mContext, likeCount));
                        commentViewHolder.getLikeButtonView().setSelected((myLikeFlag == 1) ? true : false);
                        // Writes the new values into the CommentVO held by the map, so later
                        // rebinds show them, and refreshes the cache.
                        updateCommentVoteInfo(commentItem, likeCount, myLikeFlag, 0);

                        mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_COMMENT_LIKE,
                                new String[]{"onOff"}, new String[]{Integer.toString(myLikeFlag)});
                    }
                });
            }
        });
        // Set on every bind, so a recycled button always reflects this comment's own flag.
        commentViewHolder.getLikeButtonView().setSelected((commentItem.myLikeFlag == 1) ? true : false);

        commentViewHolder.getCommentDeleteButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through deleteComment, which ignores the click while another delete is in
                // progress.
                deleteComment(mPostId, commentItem.id);
                mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_COMMENT_DELETE);
            }
        });

        commentViewHolder.getCommentEditButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment switches the input into edit mode for this comment at the row's
                // current position.
                mDetailFragment.makeEditCommentUI(commentViewHolder.getAdapterPosition(), commentItem);
                mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_COMMENT_EDIT);
            }
        });

        // Attachments are shown only for comments that are not deleted, in four fixed slots; files
        // beyond the fourth are not shown.
        if (!isDeletedComment && commentItem.files != null && commentItem.files.size() > 0) {
            commentViewHolder.mCommentAttachmentLayout.setVisibility(View.VISIBLE);
            final AttachmentFileList attachedFileList = new AttachmentFileList();
            for (int i = 0; i < 4; i++) {
                final int index = i;
                RelativeLayout imageViewContainer = commentViewHolder.getAttachedImageViewContainer(index);
                ImageView imageView = commentViewHolder.getAttachedImageView(index);
                // Cleared first, so a recycled slot never shows an image from another comment
                // while Glide loads.
                imageView.setImageBitmap(null);

                // Slots past the file count are hidden; e.g. two files leave slots 2 and 3 gone.
                if (index >= commentItem.files.size()) {
                    imageViewContainer.setVisibility(View.GONE);
                } else {
                    // The list grows as slots are filled. Every click listener holds the same
                    // list, so by click time it contains each shown file, and
                    // preview_init_position picks the tapped one.
                    attachedFileList.add(commentItem.files.get(index).toAttachedFile());
                    imageViewContainer.setVisibility(View.VISIBLE);
                    imageViewContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the preview through MainActivity. launchType 7 and the other
                            // extras are read by that screen.
                            Intent intent = new Intent(mDetailFragment.getActivity(), MainActivity.class);
                            intent.putExtra("launchType", 7);
                            intent.putExtra("preview_init_position", index);
                            intent.putExtra("hasOptionMenu", false);
                            intent.putExtra("fileList", attachedFileList);
                            intent.putExtra("type", 1);
                            intent.putExtra("initHeader", false);

                            mDetailFragment.startActivity(intent);
                        }
                    });

                    String fileUrl = commentItem.files.get(index).getFullFileUrl();
                    if (mGlideRequest != null) {
                        // Loads a 150x150 center-cropped image cached from source, with a
                        // half-size thumbnail shown while the full request completes.
                        mGlideRequest.
                                load(fileUrl).
                                override(150, 150).
                                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                                centerCrop().
                                thumbnail(0.5f).
                                into(imageView);
                    } else {
                        Log.error("glideRequest is null! need to check how it can be null");
                    }
                }
            }
        } else {
            commentViewHolder.mCommentAttachmentLayout.setVisibility(View.GONE);
        }

        // The last loaded comment hides its divider; e.g. with 12 loaded, index 11 is last.
        boolean isLastComment = (position == (mCommentItem.size() - 1)) ? true : false;
        commentViewHolder.getCommentItemDivider().setVisibility(isLastComment ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs once when the header holder is created. For a poll post it picks the board type from
     * the vote and end-time state and lets the holder build the question views with that type.
     */
    private void initHeaderLayoutUI(final BoardMainViewHolder boardMainViewHolder) {
        if (mBoardCommentResponseVO != null && mBoardCommentResponseVO.postVO != null) {
            PollsVO pollsVO = mBoardCommentResponseVO.postVO.poll;
            if (pollsVO != null) {
                boolean isAlreadyVoted = mBoardCommentResponseVO.postVO.poll.isAlreadyVoted();
                long currentTimeInMillis = System.currentTimeMillis();
                // endTime is in seconds and is scaled to milliseconds for comparison with the
                // clock.
                long endTimeInMillis = (pollsVO.endTime * 1000l);

                Log.debug(this, "currentTimeInMillis - " + new Date(currentTimeInMillis).toString());
                Log.debug(this, "endTimeInMillis - " + new Date(endTimeInMillis).toString());

                // The poll counts as closed once its end time is in the past, whether or not the
                // user voted.
                boolean isExpired = (endTimeInMillis < currentTimeInMillis) ? true : false;

                // 2: poll board, 3: poll result board
                mBoardType.setBoardType(
                        (isAlreadyVoted || isExpired) ? 3 : 2);

                boardMainViewHolder.addPollView(mInflater,
                        mBoardType.getBoardType(),
                        pollsVO.pollQuestions,
                        mGlideRequest);
            }
        }
    }

    /**
     * Rebinds every header field from mBoardCommentResponseVO. It runs on each header bind, so
     * thumbnails, tags and listeners are reset each time. The last step builds the error-report
     * text from the views after they have been filled.
     */
    private void updateHeaderLayoutUI(final BoardMainViewHolder boardMainViewHolder) {
        if (mBoardCommentResponseVO != null && mBoardCommentResponseVO.postVO != null) {
            ArrayList<WebFileVO> files = mBoardCommentResponseVO.postVO.files;
            // Clears the bitmaps of the existing thumbnail views before they are removed. Any
            // failure here is logged and binding continues.
            try {
                for (int i = 0; i < boardMainViewHolder.getThumbnailsListView().getChildCount(); i++) {
                    ImageView view = (ImageView) boardMainViewHolder.getThumbnailsListView()
                            .getChildAt(i).findViewById(R.id.detail_thumbnail_image);
                    view.setImageBitmap(null);
                }
            } catch (Exception e) {
                Log.error(e);
            }

            // Both branches remove the old thumbnails; only a non-empty file list adds new ones
            // through setData.
            if (files == null || files.size() == 0) {
                Log.debug("make thumbnail adapter be null");
                boardMainViewHolder.getThumbnailsListView().removeAllViews();
            } else {
                Log.debug("attached images count - " + files.size());
                boardMainViewHolder.getThumbnailsListView().removeAllViews();
                boardMainViewHolder.getThumbnailsListView().setData(mDetailFragment, files, mGlideRequest);
            }

            int readCount = mBoardCommentResponseVO.postVO.readCount;
            String viewsCountText = CountDisplayUtil.getViewsCountText(mContext, readCount);
            boardMainViewHolder.getViewsCountTextView().setText(viewsCountText);
            // The divider next to the view count is hidden when the count text is empty.
            boardMainViewHolder.mViewsCountDivider.setVisibility(
                    TextUtils.isEmpty(viewsCountText) ? View.GONE : View.VISIBLE);

            boardMainViewHolder.getOwnerNickname().setText(mBoardCommentResponseVO.postVO.posterName);
            Log.info("posterName - " + mBoardCommentResponseVO.postVO.posterName);

            boolean isAdminWriter = mBoardCommentResponseVO.postVO.adminFlag == 1 ? true : false;
            boardMainViewHolder.getOwnerNickname().setSelected(isAdminWriter);
            if (isAdminWriter) {
                // Only admin names get a width cap, 200dp converted to pixels.
                boardMainViewHolder.getOwnerNickname().setMaxWidth((int) DeviceUtil.pxFromDp(200.0f));
            }
            boardMainViewHolder.getAdminMark().setVisibility(isAdminWriter ? View.VISIBLE : View.GONE);

            boardMainViewHolder.getThumbUpButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Post like: false selects setPostLike. On success the same count and flag
                    // flip as for comments is applied to postVO and cached through
                    // updateLikedUsersInfo.
                    updateIsLike(false, mPostId, true, new IsLikeUpdatedListener() {
                        @Override
                        public void onIsLikeUpdateSuccess() {
                            GetPostResponseVO previousBoardVO = mBoardCommentResponseVO.postVO;
                            int likeCount = (previousBoardVO.myLikeFlag == 1)
                                    ? previousBoardVO.likeCount - 1 : previousBoardVO.likeCount + 1;
                            int myLikeFlag = (previousBoardVO.myLikeFlag == 1) ? 0 : 1;
                            boardMainViewHolder.getThumbUpTextView().
                                    setText(CountDisplayUtil.getLikeCountText(mContext, likeCount));
                            boardMainViewHolder.getThumbUpButton().setSelected((myLikeFlag == 1) ? true : false);
                            updateLikedUsersInfo(likeCount, myLikeFlag, 0);

                            mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_VOTE,
                                    new String[]{"onOff"}, new String[]{Integer.toString(myLikeFlag)});
                        }
                    });
                }
            });

            // A null tag list leaves the tag views as they were, an empty list hides them, and
            // otherwise one chip per tag is rebuilt after the old chips are removed.
            if (mBoardCommentResponseVO.tagArrayList != null) {
                int tagCount = mBoardCommentResponseVO.tagArrayList.size();
                if (tagCount > 0) {
                    boardMainViewHolder.mTagsTextView.setVisibility(View.VISIBLE);
                    boardMainViewHolder.mTagsListLayout.setVisibility(View.VISIBLE);
                    boardMainViewHolder.mTagsListLayout.removeAllViews();

                    LayoutInflater inflater = (LayoutInflater) mDetailFragment.getActivity().getLayoutInflater();
                    for (int i = 0; i < tagCount; i++) {
                        TextView text = (TextView) inflater.inflate(R.layout.detail_tag_flexbox_item,
                                boardMainViewHolder.mTagsListLayout, false);
                        text.setText(mBoardCommentResponseVO.tagArrayList.get(i).getTag());

                        // The index is captured, and the tag is read again from the list at click
                        // time.
                        final int index = i;
                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TagVO tag = mBoardCommentResponseVO.tagArrayList.get(index);
                                mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_SELECT_TAG,
                                        new String[]{"tag"}, new String[]{tag.getTag()});

                                // The tag name is URI-encoded, so spaces or & in it cannot break
                                // the query string of the popup link.
                                CommunityPerformerFactory.action(mContext,
                                        "voc://activity/community/popup?tagId=" + tag.getId()
                                                + "&tagName=" + Uri.encode(tag.getTag()), null);
                            }
                        });
                        boardMainViewHolder.mTagsListLayout.addView(text);
                    }
                } else {
                    boardMainViewHolder.mTagsTextView.setVisibility(View.GONE);
                    boardMainViewHolder.mTagsListLayout.setVisibility(View.GONE);
                }
            }
            boardMainViewHolder.getBoardNumberTextView().setText(
                    mContext.getString(R.string.community_detail_board_number, mPostId));

            // Frozen posts show a fixed message, plus the full freezing time on a new line when
            // one is set, and the normal body is not bound.
            if (mBoardCommentResponseVO.postVO.gdprFreezingFlag == 1) {
                String message = mContext.getString(R.string.can_not_access_gdpr_freezing_contents);
                if (mBoardCommentResponseVO.postVO.gdprFreezingDate > 0) {
                    String freezingDate = DateUtil.getFullDisplayTime(mBoardCommentResponseVO.postVO.gdprFreezingDate * 1000l);
                    message += "\n" + freezingDate;
                }
                boardMainViewHolder.getDeletedPostTextView().setText(message);
            } else {
                // Deleted posts show who removed them, plus the deletion time when known. Any
                // other code binds the normal title, poll and body.
                switch (mBoardCommentResponseVO.postVO.deleteCode) {
                    case 1:
                    case 4:
                        String message = mContext.getString(R.string.post_deleted_by_poster);
                        if (mBoardCommentResponseVO.postVO.deletedTime > 0) {
                            String deletedTimeByUser = DateUtil.getFullDisplayTime(
                                    mBoardCommentResponseVO.postVO.deletedTime * 1000l);
                            message += "\n" + deletedTimeByUser;
                        }
                        boardMainViewHolder.getDeletedPostTextView().setText(message);
                        break;
                    case 2:
                        message = mContext.getString(R.string.post_deleted_by_administrator);
                        if (mBoardCommentResponseVO.postVO.deletedTime > 0) {
                            String deletedTimeByAdmin = DateUtil.getFullDisplayTime(
                                    mBoardCommentResponseVO.postVO.deletedTime * 1000l);
                            message += "\n" + deletedTimeByAdmin;
                        }
                        boardMainViewHolder.getDeletedPostTextView().setText(message);
                        break;
                    default:
                        TextView listTitleView = boardMainViewHolder.getTitleView();
                        final TextView contentTextView = boardMainViewHolder.getContentTextView();

                        // The category lookup may throw when the category is unknown; the label
                        // then stays empty.
                        String questionCategoryTag = "";
                        try {
                            questionCategoryTag = CategoryManager.getInstance().
                                    getCategory(mBoardCommentResponseVO.postVO.categoryId).getVO().name;
                        } catch (Exception e) {
                            Log.error(e);
                        }
                        int noticeTypeCode = mBoardCommentResponseVO.postVO.noticeTypeCode;

                        // Notice (1) and poll (2) posts replace the category name with a fixed
                        // label.
                        if (noticeTypeCode == 1) {
                            questionCategoryTag = mContext.getString(R.string.communityItemNotice);
                        } else if (noticeTypeCode == 2) {
                            questionCategoryTag = mContext.getString(R.string.communityItemPoll);
                        }

                        boardMainViewHolder.mPostCategoryView.setText(
                                mContext.getString(R.string.community_board_tag_item_forum_name,
                                        questionCategoryTag) + " ");
                        // The title is the category label (with a trailing space) followed by the
                        // subject. For notices and polls, a span colors the label part over its
                        // full length.
                        String title = boardMainViewHolder.mPostCategoryView.getText()
                                + mBoardCommentResponseVO.postVO.subject;
                        if (noticeTypeCode != 0) {
                            int accentColor = ContextCompat.getColor(mContext, R.color.communityItemNotice);
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(title);
                            if (boardMainViewHolder.mPostCategoryView.getText().length() != -1) {
                                stringBuilder.setSpan(new ForegroundColorSpan(accentColor),
                                        0, boardMainViewHolder.mPostCategoryView.getText().length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            listTitleView.setText(stringBuilder);
                        } else {
                            listTitleView.setText(title);
                        }

                        // Type 2 shows the voting form and type 3 the results. Type 1 shows
                        // neither and skips updatePollLayout.
                        boardMainViewHolder.getPollLayout().setVisibility(
                                (mBoardType.getBoardType() == 2) ? View.VISIBLE : View.GONE);
                        boardMainViewHolder.getPollResultLayout().setVisibility(
                                (mBoardType.getBoardType() == 3) ? View.VISIBLE : View.GONE);

                        if (mBoardType.getBoardType() != 1) {
                            updatePollLayout(boardMainViewHolder, mBoardCommentResponseVO.postVO.poll);
                        }

                        boolean isHtml = (mBoardCommentResponseVO.postVO.htmlFlag == 1) ? true : false;
                        DetailWebView contentWebView = boardMainViewHolder.getContentWebView();
                        contentWebView.setVisibility(isHtml ? View.VISIBLE : View.GONE);
                        contentTextView.setVisibility(isHtml ? View.GONE : View.VISIBLE);
                        // HTML bodies load in the WebView with a style that scales images to the
                        // width, capped at 400px. Plain bodies go to the TextView.
                        if (isHtml) {
                            String style = "<style>img {width: 100%;max-width: 400px;height: auto;}</style>";
                            contentWebView.loadDataWithBaseURL("", style + mBoardCommentResponseVO.postVO.body,
                                    "text/html; charset=UTF-8", "UTF-8", "");
                        } else {
                            contentTextView.setText(mBoardCommentResponseVO.postVO.body);
                        }

                        // Links are added to the TextView only; in the HTML case that view stays
                        // hidden.
                        WarningLinkify.addLinks(boardMainViewHolder.getContentTextView(),
                                mWebUrlPattern, null, null, mTransformFilter);
                }
            }

            // Frozen or deleted posts swap the normal layout for the deleted-post container.
            boolean isGdprFreezingPost = (mBoardCommentResponseVO.postVO.gdprFreezingFlag == 1) ? true : false;
            boolean isDeletedPost = (mBoardCommentResponseVO.postVO.deleteCode == 1
                    || mBoardCommentResponseVO.postVO.deleteCode == 2
                    || mBoardCommentResponseVO.postVO.deleteCode == 4) ? true : false;
            boardMainViewHolder.getNormalPostLayoutContainer().setVisibility(
                    (isGdprFreezingPost || isDeletedPost) ? View.GONE : View.VISIBLE);
            boardMainViewHolder.getDeletedPostLayoutContainer().setVisibility(
                    (isGdprFreezingPost || isDeletedPost) ? View.VISIBLE : View.GONE);

            boardMainViewHolder.getInterestBtn().setSelected(mIsInterest);
            boardMainViewHolder.getInterestBtnContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SamsungAccountManager.precheckAccountState(mDetailFragment.getActivity())) {
                        if (CommunitySignIn.getInstance().isSignedIn()) {
                            // Requests the opposite of the current state. mIsInterest and the
                            // button change only in the success callback.
                            setFavoriteAPICall(!mIsInterest, boardMainViewHolder.getInterestBtn());
                        } else {
                            CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                                @Override
                                public void onFail() {
                                    Log.debug("signin fail");
                                }

                                @Override
                                public void onAbort() {
                                    Log.debug("signin abort");
                                }
                            });
                        }
                        // The logged value is the requested state, computed before the request
                        // completes, and it is logged even when sign-in was started instead.
                        mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_INTEREST,
                                new String[]{"onOff"}, new String[]{mIsInterest ? "0" : "1"});
                    }
                }
            });

            boardMainViewHolder.getThumbUpTextView().
                    setText(CountDisplayUtil.getLikeCountText(mContext, mBoardCommentResponseVO.postVO.likeCount));
            boardMainViewHolder.getThumbUpButton().
                    setSelected(mBoardCommentResponseVO.postVO.myLikeFlag == 1 ? true : false);

            String forumCategoryTag = "";
            try {
                // The forum label is the name of the parent of the post's category. Any lookup
                // failure leaves it empty.
                int forumId = CategoryManager.getInstance().
                        getCategory(mBoardCommentResponseVO.postVO.categoryId).getVO().parentId;
                forumCategoryTag = CategoryManager.getInstance().getCategory(forumId).getVO().name;
            } catch (Exception e) {
                Log.error(e);
            }
            boardMainViewHolder.getForumCategoryTagView().setText(forumCategoryTag);

            // The divider shows only when the forum tag view is visible and has text.
            boolean isForumViewHidden = boardMainViewHolder.getForumCategoryTagView().getVisibility() == View.VISIBLE
                    ? false : true;
            boardMainViewHolder.getForumCategoryTagViewDivider().setVisibility(
                    isForumViewHidden || TextUtils.isEmpty(forumCategoryTag) ? View.GONE : View.VISIBLE);

            long timestamp = mBoardCommentResponseVO.postVO.createdTime;
            String dateStr = DateUtil.getSimpleDisplayTime(timestamp, false);
            boardMainViewHolder.getDateTextView().setText(dateStr);

            boardMainViewHolder.getCommentCountTextView().setText(mContext.getString(
                    R.string.community_comments_fragment_title, mCommentsTotalCount));
            // Comment info appears from one comment on, and the sort spinner only from two, where
            // order matters.
            boardMainViewHolder.getCommentInfoLayout().setVisibility(mCommentsTotalCount > 0 ? View.VISIBLE : View.GONE);
            boardMainViewHolder.getSortSpinner().setVisibility(mCommentsTotalCount > 1 ? View.VISIBLE : View.GONE);

            // Each spinner entry pairs a label with the sort key that is sent to the server and
            // saved in preferences.
            ArrayList<CommentSortItem> sortItemList = new ArrayList<>();
            sortItemList.add(new CommentSortItem(R.string.community_comment_sort_oldest, "oldest"));
            sortItemList.add(new CommentSortItem(R.string.community_comment_sort_newest, "latest"));
            final ArrayAdapter<CommentSortItem> adapter = new ArrayAdapter<CommentSortItem>(mContext,
                    R.layout.comment_sort_spinner_item_selected_title, sortItemList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);
                    int selectedPos = ((AdapterView) parent).getSelectedItemPosition();
                    textView.setText(getItem(selectedPos).getStringResId());
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // Drop-down rows use their own layout and show each item's own label.
                    LayoutInflater layoutInflater = (LayoutInflater) mDetailFragment.getActivity().getLayoutInflater();
                    View view = layoutInflater.
                            inflate(R.layout.comment_sort_spinner_item_content_layout, parent, false);
                    TextView textView = view.findViewById(android.R.id.text1);
                    textView.setText(getItem(position).getStringResId());
                    return view;
                }
            };
            boardMainViewHolder.getSortSpinner().setAdapter(adapter);

            // Read once per bind. A selection equal to this value does not reload.
            final String savedHowSort = Pref.getInstance(mContext).
                    getString("com.samsung.android.voc.community.comment_how_sort", "oldest");
            boardMainViewHolder.getSortSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedHowSort = adapter.getItem(position).getHowSort();

                    // A new order is saved before the request, so the response check in
                    // loadCommentList accepts the reply. Page 1 is requested, and the map is
                    // cleared when its rows arrive.
                    if (!savedHowSort.equals(selectedHowSort)) {
                        Log.debug("CommentVO sort spinner, selected - pos " + position
                                + ", " + adapter.getItem(position).getHowSort());
                        Pref.getInstance(mContext).
                                putString("com.samsung.android.voc.community.comment_how_sort", selectedHowSort);
                        mPageIndex = 1;
                        loadCommentList(selectedHowSort, mPageIndex);
                    }

                    // Logged for every selection, including the one made while restoring the saved
                    // order.
                    mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_COMMENT_SORT,
                            new String[]{"sortType"}, new String[]{selectedHowSort});
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // select the saved sort order in the spinner
            for (int pos = 0; pos < adapter.getCount(); pos++) {
                // The listener is already attached; if this selection fires onItemSelected, the
                // value equals the saved order, so nothing is reloaded.
                if (savedHowSort.equals(adapter.getItem(pos).getHowSort())) {
                    Log.debug("CommentVO sort spinner, init sort spinner selection - " + pos + ", " + savedHowSort);
                    boardMainViewHolder.getSortSpinner().setSelection(pos);
                }
            }

            // The report body is the post's web address, a blank line, the category label (only
            // when visible), the title and the content, all read from the views at this point.
            String categoryText = boardMainViewHolder.mPostCategoryView.getVisibility() == View.VISIBLE
                    ? boardMainViewHolder.mPostCategoryView.getText().toString() : "";
            String title = boardMainViewHolder.getTitleView().getText().toString();
            String content = boardMainViewHolder.getContentTextView().getText().toString();

            String webCommunityUrl = BaseUrl.COMMUNITY_WEB.getWebCommunityUrl(mPostId);
            mErrorReportBodyMsg = new StringBuilder();
            mErrorReportBodyMsg.append(webCommunityUrl);
            mErrorReportBodyMsg.append("\n\n");
            mErrorReportBodyMsg.append(categoryText);
            mErrorReportBodyMsg.append(title);
            mErrorReportBodyMsg.append("\n");
            mErrorReportBodyMsg.append(content);
        }
    }

    /**
     * Wires the poll views the holder built: titles, radio and checkbox listeners that feed
     * mPollVoteManager, result bars with plurality marks and live percentages, and, for an open
     * poll, the send button. Views are found through DetailUIUtil tags; titles, radio groups and
     * item layouts that are not found are skipped.
     */
    private void updatePollLayout(final BoardMainViewHolder boardMainViewHolder, final PollsVO pollsVO) {
        if (mBoardType.getBoardType() != 1 && pollsVO != null) {
            final boolean isPollable = (mBoardType.getBoardType() == 2) ? true : false;
            ArrayList<PollQuestionsVO> questions = pollsVO.pollQuestions;
            for (final PollQuestionsVO pollQuestionsVO : questions) {
                TextView pollTitleTextView = boardMainViewHolder.
                        getPollItemLayout().findViewWithTag(DetailUIUtil.getPollTitleViewTag(pollQuestionsVO.questionId));
                if (pollTitleTextView != null) {
                    pollTitleTextView.setText(pollQuestionsVO.question);
                }

                RadioGroup radioGroup = boardMainViewHolder.
                        getPollItemLayout().findViewWithTag(DetailUIUtil.getQuestionRadioGroupTag(pollQuestionsVO.questionId));
                if (radioGroup != null) {
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int answerId) {
                            String tag = (String) group.getTag();
                            // The question id is the second comma-separated field of the group's
                            // tag.
                            int pollId = Integer.parseInt(tag.split(",")[1]);

                            // single selection. clear all items
                            boardMainViewHolder.mPollVoteManager.clearVoteData(pollId);
                            // Radio questions pass 1 as the third argument, where checkbox
                            // questions pass answerCount.
                            boardMainViewHolder.mPollVoteManager.addVoteData(pollId, answerId, 1);
                        }
                    });
                }

                TextView resultTitleTextView = boardMainViewHolder.
                        getPollResultLayout().findViewWithTag(DetailUIUtil.getResultTitleTextViewTag(pollQuestionsVO.questionId));
                if (resultTitleTextView != null) {
                    resultTitleTextView.setText(pollQuestionsVO.question);
                }

                // Computes the total and maximum vote counts for each question; e.g. answers with
                // 3, 5 and 5 votes give a total of 13 and a maximum of 5, and both 5-vote answers
                // are marked as plurality. With no votes, each answer equals the maximum 0 and is
                // marked.
                int totalSelectCount = 0;
                int maxSelectCount = 0;
                for (AnswerVO answerVO : pollQuestionsVO.answers) {
                    totalSelectCount += answerVO.selectCount;

                    if (answerVO.selectCount > maxSelectCount) {
                        maxSelectCount = answerVO.selectCount;
                    }
                }

                PollItemLayout resultItemLayout = boardMainViewHolder.
                        getPollResultLayout().findViewWithTag(DetailUIUtil.getResultItemLayoutTag(pollQuestionsVO.questionId));

                PollItemLayout pollItemLayout = boardMainViewHolder.
                        getPollItemLayout().findViewWithTag(DetailUIUtil.getPollItemLayoutTag(pollQuestionsVO.questionId));

                // The base total is captured before any local vote; the listener adds the
                // manager's count to it.
                final int origTotalSelectCount = totalSelectCount;

                for (final AnswerVO answerVO : pollQuestionsVO.answers) {
                    if (resultItemLayout != null) {
                        final String tagKey = DetailUIUtil.getPollProgressLayoutTag(pollQuestionsVO.questionId, answerVO.id);
                        final PollProgressbarLayout pollProgressbarLayout = resultItemLayout.findViewWithTag(tagKey);
                        pollProgressbarLayout.setPlurality((maxSelectCount == answerVO.selectCount) ? true : false);

                        // One listener per answer bar. Each change on this question recomputes
                        // this bar's percent, and only the changed answer adjusts its own
                        // selectCount and my-vote mark. E.g. base total 13, this answer at 5 and
                        // an added vote reported with totalAnswerCount 1: the bar shows 6 of 14,
                        // about 42.9%.
                        PollDataChangedListener pollDataChangedListener = new PollDataChangedListener() {
                            @Override
                            public void onVoteDataChanged(int questionId, int answerId,
                                                          boolean isAdded, int totalAnswerCount) {
                                if (questionId == pollQuestionsVO.questionId) {
                                    int totalSelectCount = origTotalSelectCount + totalAnswerCount;
                                    int updatedSelectedCount = answerVO.selectCount;
                                    if (answerId == answerVO.id) {
                                        updatedSelectedCount =
                                                isAdded ? ++answerVO.selectCount : --answerVO.selectCount;
                                        pollProgressbarLayout.setMyVotedAnswer(isAdded);
                                    }
                                    // Avoids division by zero when nobody has voted.
                                    float percent = totalSelectCount == 0 ? 0f : (updatedSelectedCount / (float) totalSelectCount) * 100;
                                    pollProgressbarLayout.updateData(percent, updatedSelectedCount);
                                }
                            }
                        };
                        boardMainViewHolder.mPollVoteManager.addPollDataChangedListener(pollDataChangedListener);
                    }

                    if (pollItemLayout != null) {
                        String tagKey = DetailUIUtil.getAnswerCheckboxTag(pollQuestionsVO.questionId, answerVO.id);
                        CheckBox checkBox = pollItemLayout.findViewWithTag(tagKey);
                        if (checkBox != null) {
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Checkbox questions allow several answers, and the question's
                                    // answerCount is passed along with each one.
                                    if (isChecked) {
                                        boardMainViewHolder.mPollVoteManager.addVoteData(
                                                pollQuestionsVO.questionId, answerVO.id, pollQuestionsVO.answerCount);
                                    } else {
                                        boardMainViewHolder.mPollVoteManager.removeVoteData(
                                                pollQuestionsVO.questionId, answerVO.id);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            if (isPollable) {
                boardMainViewHolder.getPollSendButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SamsungAccountManager.precheckAccountState(mDetailFragment.getActivity())) {
                            if (CommunitySignIn.getInstance().isSignedIn()) {
                                mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_POLL_DONE);

                                // Sends whatever selections mPollVoteManager has collected from
                                // the radio and checkbox listeners.
                                PollsVoteVO pollsVoteVO = boardMainViewHolder.mPollVoteManager.getPollsVoteVO();
                                CommunityClient.getInstance().setPollVote(mPostId, pollsVoteVO, new BaseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(BaseResponseVO.Result result, Boolean aBoolean) {
                                        // After a vote the board becomes a result board, and the
                                        // form is swapped for the results locally without
                                        // reloading the post.
                                        mBoardType.setBoardType(3);
                                        ToastUtil.show(mContext,
                                                R.string.community_board_poll_answer_submitted_button, Toast.LENGTH_LONG);
                                        if (boardMainViewHolder != null) {
                                            boardMainViewHolder.getPollLayout().setVisibility(View.GONE);
                                            boardMainViewHolder.getPollResultLayout().setVisibility(View.VISIBLE);

                                            Context appContext = CommonData.getInstance().getAppContext();
                                            if (appContext != null) {
                                                String savedHowSort = Pref.getInstance(appContext).
                                                        getString("com.samsung.android.voc.community.comment_how_sort", "oldest");

                                                // Drops the cached post for the saved sort, so the
                                                // next load fetches counts from the server.
                                                CommunityClient.getInstance().
                                                        clearPostWithCommentListCache(mPostId,
                                                                10, savedHowSort);
                                            } else {
                                                Log.error("setPollVote onSuccess > appContext is null!");
                                            }

                                            // Recomputes plurality from selectCount values, which
                                            // the result listeners may have changed locally. Each
                                            // bar is first cleared while the maximum is found;
                                            // then each answer equal to it is marked, so ties are
                                            // all marked.
                                            if (pollsVO.pollQuestions != null) {
                                                for (PollQuestionsVO questionVO : pollsVO.pollQuestions) {
                                                    if (questionVO.answers != null) {
                                                        PollItemLayout resultItemLayout = boardMainViewHolder.
                                                                getPollResultLayout().findViewWithTag(DetailUIUtil.getResultItemLayoutTag(questionVO.questionId));

                                                        int maxNumber = 0;
                                                        for (AnswerVO answerVO : questionVO.answers) {
                                                            if (answerVO.selectCount > maxNumber) {
                                                                maxNumber = answerVO.selectCount;
                                                            }
                                                            String tagKey = DetailUIUtil.getPollProgressLayoutTag(questionVO.questionId, answerVO.id);
                                                            PollProgressbarLayout pollProgressbarLayout =
                                                                    resultItemLayout.findViewWithTag(tagKey);
                                                            pollProgressbarLayout.setPlurality(false);
                                                        }
                                                        for (AnswerVO answerVO : questionVO.answers) {
                                                            if (answerVO.selectCount == maxNumber) {
                                                                String tagKey = DetailUIUtil.getPollProgressLayoutTag(questionVO.questionId, answerVO.id);
                                                                PollProgressbarLayout pollProgressbarLayout =
                                                                        resultItemLayout.findViewWithTag(tagKey);
                                                                pollProgressbarLayout.setPlurality(true);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(ErrorCode errorCode, String error) {
                                        Log.debug("Error Code:" + errorCode + ", error:" + error);
                                        if (mContext != null) {
                                            if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                                                ToastUtil.show(mContext, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                                            } else {
                                                ToastUtil.debug(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                                            }
                                        }
                                    }
                                });
                            } else {
                                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                                    @Override
                                    public void onFail() {
                                        Log.debug("signin fail");
                                    }

                                    @Override
                                    public void onAbort() {
                                        Log.debug("signin abort");
                                    }
                                });
                            }
                        }
                    }
                });
            }
        } else {
            Log.error("Requested to update poll layouts. but this board is not poll type");
        }
    }

    /**
     * Stores the response in the client cache under the post id, page size 10 and the currently
     * saved sort. A null context writes nothing.
     */
    private void updateBoardWithCommentListCache(Context context,
                                                 GetPostWithCommentListResponseVO getPostWithoCommentListResponseVO) {
        if (context != null) {
            String savedHowSort = Pref.getInstance(context).
                    getString("com.samsung.android.voc.community.comment_how_sort", "oldest");

            CommunityClient.getInstance().updatePostWithCommentListCache(mPostId,
                    10, savedHowSort, getPostWithoCommentListResponseVO);
        }
    }

    /**
     * Success updates mIsInterest, the button, postVO.favoriteFlag and the cache. A duplicate
     * error is only logged and leaves the local state unchanged.
     */
    private void setFavoriteAPICall(boolean requestInterest, final View interestButton) {
        Log.debug("setFavoriteAPICall called. requestInterest - " + requestInterest);

        final boolean finalInterest = requestInterest;
        CommunityClient.getInstance().setFavorite(mPostId, requestInterest, new BaseListener<Boolean>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, Boolean b) {
                mIsInterest = finalInterest;
                interestButton.setSelected(mIsInterest);

                mBoardCommentResponseVO.postVO.favoriteFlag = mIsInterest ? 1 : 0;
                updateBoardWithCommentListCache(mContext, mBoardCommentResponseVO);
            }

            @Override
            public void onFail(ErrorCode errorCode, String error) {
                Log.debug("Error Code:" + errorCode + ", error:" + error);
                if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                    ToastUtil.show(mContext, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                } else if (errorCode == ErrorCode.CLIENT_ERROR_INTEREST_DUPLICATED) {
                    Log.debug("duplicated setFavoriteAPI called. requestInterest - " + finalInterest);
                } else {
                    ToastUtil.debug(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Writes the post's like state into the shared response and re-caches it. myDisLikeFlag is set
     * to whatever the caller passes.
     */
    private void updateLikedUsersInfo(int likeCount, int myLikeFlag, int myDisLikeFlag) {
        if (mBoardCommentResponseVO != null) {
            mBoardCommentResponseVO.postVO.likeCount = likeCount;
            mBoardCommentResponseVO.postVO.myLikeFlag = myLikeFlag;
            mBoardCommentResponseVO.postVO.myDisLikeFlag = myDisLikeFlag;
            updateBoardWithCommentListCache(mContext, mBoardCommentResponseVO);
        }
    }

    /**
     * Changes the comment object in place; it is the instance held in mCommentItem, so the row
     * keeps the new values. The whole response is then re-cached.
     */
    private void updateCommentVoteInfo(CommentVO comment, int likeCount, int myLikeFlag, int myDisLikeFlag) {
        if (comment != null) {
            comment.likeCount = likeCount;
            comment.myLikeFlag = myLikeFlag;
            comment.myDisLikeFlag = myDisLikeFlag;
            updateBoardWithCommentListCache(mContext, mBoardCommentResponseVO);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. with 3 loaded comments: position 0 is the header, 1 to 3 are comments and 4 is the
        // footer.
        return position == 0 ? HEADER_LAYOUT :
                position < mCommentItem.size() + 1 ? COMMENT_LAYOUT :
                        FOOTER_LAYOUT;
    }

    @Override
    public int getItemCount() {
        int CommentHeaderFooterCount = 1; // footer
        // Loaded comments plus header and footer, so the count is at least 2 even with no
        // comments.
        return mCommentItem.size() + 1 + CommentHeaderFooterCount; // "+1" is HeaderLayout
    }

    public int getCommentsCount() {
        return mCommentItem.size();
    }

    /**
     * Removes one row by map key and decrements both the adapter total and the cached response
     * total. The shared comments list loses the object only when the key was present.
     */
    private void removeItem(int commentItemKey) {
        CommentVO removedComment = mCommentItem.remove(commentItemKey);
        notifyDataSetChanged();
        // Keeps the local total from going below zero.
        if (mCommentsTotalCount > 0) {
            mCommentsTotalCount--;
        }

        if (mBoardCommentResponseVO != null) {
            if (removedComment!=null) {
                mBoardCommentResponseVO.commentListVO.comments.remove(removedComment);
            }
            mBoardCommentResponseVO.commentListVO.totalCount--;
            updateBoardWithCommentListCache(mContext, mBoardCommentResponseVO);
        }
    }

    /**
     * Linear search that returns the map key, not the position, or -1 when no loaded comment has
     * the id.
     */
    private int getCommentItemKey(int commentId) {
        for (int key : mCommentItem.keySet()) {
            if (mCommentItem.get(key).id == commentId) {
                return key;
            }
        }

        return -1;
    }

    /**
     * True when any loaded comment names this id as its parent; replies that are not loaded yet
     * are not seen.
     */
    private boolean isParentCommentWithReply(int commentId) {
        boolean findChild = false;
        ArrayList<CommentVO> commentList = new ArrayList<>(mCommentItem.values());
        for (CommentVO comment : commentList) {
            if (comment.parentId == commentId) {
                findChild = true;
                break;
            }
        }

        return findChild;
    }

    /**
     * Linear search over the loaded comments; returns null when none has the id.
     */
    private CommentVO getCommentVOFromCommentId(int commentId) {
        ArrayList<CommentVO> commentList = new ArrayList<>(mCommentItem.values());
        for (CommentVO vo : commentList) {
            if (vo.id == commentId) {
                return vo;
            }
        }

        return null;
    }

    /**
     * Shows the progress bar as a busy marker and sends the delete. A click while it is visible
     * does nothing.
     */
    private void deleteComment(int postId, final int commentId) {
        if (mProgressBar.getVisibility() != View.VISIBLE) {
            mProgressBar.setVisibility(View.VISIBLE);
            CommunityClient.getInstance().deleteComment(postId, commentId, new BaseListener<Boolean>() {
                @Override
                public void onSuccess(BaseResponseVO.Result result, Boolean b) {
                    mProgressBar.setVisibility(View.GONE);
                    // The bar is hidden before the local removal, which allows the next delete.
                    delelteCommentItem(commentId);
                }

                @Override
                public void onFail(ErrorCode errorCode, String error) {
                    Log.debug("Error Code:" + errorCode + ", error:" + error);
                    if (mContext != null) {
                        if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                            ToastUtil.show(mContext, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                        } else if (errorCode == ErrorCode.CLIENT_ERROR_POST_OR_PARENT_COMMENT_NOT_EXISTED) {
                            Log.debug("already deleted comment!");
                            delelteCommentItem(commentId);
                        } else {
                            ToastUtil.debug(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * The fragment is told first. A comment that still has loaded replies is kept and marked as
     * deleted by its poster (code 1), so the thread stays together; otherwise its row is removed.
     */
    private void delelteCommentItem(int commentId) {
        mDetailFragment.notifyCommentDeleted(commentId);

        CommentVO commentVO = getCommentVOFromCommentId(commentId);

        if (isParentCommentWithReply(commentId)) {
            if (commentVO != null) {
                commentVO.deleteCode = 1;
                notifyDataSetChanged();
                updateBoardWithCommentListCache(mContext, mBoardCommentResponseVO);
            }

            ToastUtil.show(mContext, R.string.community_comment_deleted, Toast.LENGTH_SHORT);
        } else {
            int key = getCommentItemKey(commentId);
            if (key != -1) {
                if (commentVO != null) {
                    ToastUtil.show(mContext,
                            commentVO.isReply() ? R.string.community_reply_deleted : R.string.community_comment_deleted,
                            Toast.LENGTH_SHORT);
                }
                removeItem(key);
            }
        }
    }

    /**
     * Shared like path for posts and comments. The account precheck and sign-in come first. Only a
     * success whose response code equals the expected string calls the listener; other results are
     * only logged.
     */
    private void updateIsLike(final boolean isComment, final int commentOrPostId,
                              final boolean isLike, final IsLikeUpdatedListener listener) {
        Log.info("updateIsLike, commentOrPostId -" + commentOrPostId + ", isLike - " + isLike);

        if (SamsungAccountManager.precheckAccountState(mDetailFragment.getActivity())) {
            if (CommunitySignIn.getInstance().isSignedIn()) {
                BaseListener<Boolean> baseListener = new BaseListener<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, Boolean b) {
                        if (result!=null && "COMMUNITY_0000.200".equals(result.getResponseCode())) {
                            if (isLike) {
                                // The rate prompt check runs only for like requests.
                                RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY);
                            }
                            listener.onIsLikeUpdateSuccess();
                        } else {
                            Log.error("updateIsLike failed. Result - " + (result != null ? result.toString() : "is null"));
                        }
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String error) {
                        Log.debug("Error Code:" + errorCode + ", error:" + error);
                        // A forbidden user gets a dialog, and duplicate likes are only logged.
                        if (errorCode == ErrorCode.CLIENT_ERROR_USER_FORBIDDEN) {
                            if (mContext != null) {
                                new AlertDialog.Builder(mContext).
                                        setMessage(R.string.community_posting_forbidden).
                                        setPositiveButton(R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).
                                        show();
                            }
                        } else if (errorCode == ErrorCode.CLIENT_ERROR_ISLIKE_DUPLICATED) {
                            Log.debug("duplicated updateIsLike called." +
                                    " isComment - " + isComment
                                    + ", commentOrPostId - " + commentOrPostId
                                    + ", isLike - " + isLike);
                        } else if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                            ToastUtil.show(mContext, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                        } else {
                            ToastUtil.debug(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    }
                };

                // isComment picks the comment or post endpoint for the same id parameter.
                if (isComment) {
                    CommunityClient.getInstance().setCommentLike(commentOrPostId, isLike, baseListener);
                } else {
                    CommunityClient.getInstance().setPostLike(commentOrPostId, isLike, baseListener);
                }
            } else {
                Log.info("start signin process");
                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                    @Override
                    public void onFail() {
                        Log.info("signin fail");
                    }

                    @Override
                    public void onAbort() {
                        Log.info("signin abort");
                    }
                });
            }
        }
    }

    /**
     * Shares the post's web address through a chooser.
     */
    private void shareBoard(Context context, int postId) {
        mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_SHARE);

        Log.debug(BaseUrl.COMMUNITY_WEB.getWebCommunityUrl(postId));

        if (context != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            sharingIntent.putExtra(Intent.EXTRA_TEXT, BaseUrl.COMMUNITY_WEB.getWebCommunityUrl(postId));
            Intent chooser = Intent.createChooser(sharingIntent,
                    context.getString(R.string.community_board_share_popup_title));

            // When isFacebookAppFound finds no matching activity and the country code is not cn,
            // the chooser also offers the in-app WebFacebookLaunchActivity with the post id. A
            // clone is passed because the check sets a package on the intent it receives.
            if (!isFacebookAppFound(context, (Intent) sharingIntent.clone()) &&
                    !"cn".equalsIgnoreCase(CommunityInitializer.getCode())) {
                Intent extraIntent = new Intent(Intent.ACTION_SEND);
                extraIntent.setType("application/com.samsung.android.voc");
                extraIntent.setComponent(new ComponentName(mDetailFragment.getActivity(), WebFacebookLaunchActivity.class));
                extraIntent.putExtra("postId", postId);

                chooser.putExtra(Intent.EXTRA_ALTERNATE_INTENTS, new Intent[]{extraIntent});
            }

            context.startActivity(chooser);
        }
    }

    /**
     * Scans the activities that can handle the intent and stops at the first whose lower-cased
     * package name starts with the checked prefix, setting that package on the intent.
     */
    private boolean isFacebookAppFound(Context context, Intent intent) {
        boolean appFound = false;

        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, 0);

        for (final ResolveInfo app : activityList) {
            final String packageName = app.activityInfo.packageName;
            if (packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intent.setPackage(app.activityInfo.packageName);
                appFound = true;
                break;
            }
        }

        return appFound;
    }

    /**
     * Callback run only after a like request succeeds with the expected response code.
     */
    private interface IsLikeUpdatedListener {
        void onIsLikeUpdateSuccess();
    }

    /**
     * Returns the adapter position of a loaded comment: its index in key order plus one for the
     * header, so the third comment gives 3. Returns -1 when the comment is not loaded.
     */
    public int findPositionByCommentId(int commentId) {
        ArrayList<CommentVO> commentList = new ArrayList<>(mCommentItem.values());
        int commentItemIndex = 0;
        boolean isFind = false;
        for (CommentVO comment : commentList) {
            if (comment.id == commentId) {
                isFind = true;
                break;
            }
            commentItemIndex++;
        }

        return isFind ? (commentItemIndex + 1) : -1;
    }

    /**
     * Keeps the matched text itself as the link target.
     */
    private WarningLinkify.TransformFilter mTransformFilter = new WarningLinkify.TransformFilter() {
        @Override
        public String transformUrl(Matcher match, String url) {
            return match.group();
        }
    };

    /**
     * Counts only the replies among loaded comments.
     */
    public int getReplyCountWithCommentId(int parentCommentId) {
        int replyCount = 0;
        ArrayList<CommentVO> commentList = new ArrayList<>(mCommentItem.values());
        for (CommentVO comment : commentList) {
            if (comment.parentId == parentCommentId) {
                replyCount++;
            }
        }

        return replyCount;
    }

    /**
     * Opens the report screen with the header text as the body. Bodies over 800 characters are cut
     * to 800 and get " ....", so 1000 characters become 805.
     */
    private void sendErrorReport() {
        if (mErrorReportBodyMsg == null) {
            Log.error("can not send error report, because mErrorReportBodyMsg is null!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("voc://view/report"));

        String bodyText = mErrorReportBodyMsg.toString();
        if (bodyText.length() > 800) {
            try {
                bodyText = bodyText.substring(0, 800) + " ....";
            } catch (IndexOutOfBoundsException e) {
                Log.error(e);
            }
        }
        intent.putExtra("preloadBody", bodyText);
        intent.putExtra("preloadBodyNeedsModification", false);

        // The package name defaults to the app's own but is replaced by the launching intent's
        // packageName extra. A failure while reading the extras keeps the default.
        String packageName = CommonData.getInstance().getAppContext().getPackageName();
        try {
            packageName = mDetailFragment.getActivity().getIntent().getExtras().getString("packageName", packageName);
        } catch (Exception e) {
            Log.error(e);
        }
        // The beta flags stay off and null when the extras cannot be read.
        boolean osBetaMode = false;
        String osBetaProjectId = null;
        try {
            osBetaMode = mDetailFragment.getActivity().getIntent().getExtras().getBoolean("osBetaMode", false);
            osBetaProjectId = mDetailFragment.getActivity().getIntent().getExtras().getString("osBetaProjectId", null);
        } catch (Exception e) {
            Log.error(e);
        }

        ErrorReportExtra errorReportExtra = new ErrorReportExtra(mPostId, packageName, osBetaMode, osBetaProjectId);
        errorReportExtra.setMainFinishFlag(true);
        intent.putExtra("errorReportExtra", errorReportExtra);

        mContext.startActivity(intent);

        mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_ERROR_REPORT);
    }

    /**
     * Follows the same path as the comment report: account precheck, then either the report dialog
     * or sign-in.
     */
    private void showPostReportDialog() {
        if (SamsungAccountManager.precheckAccountState(mDetailFragment.getActivity())) {
            if (CommunitySignIn.getInstance().isSignedIn()) {
                mDetailFragment.usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_REPORT);

                // Uses the inflater and parent captured in onCreateViewHolder.
                ReportDialog reportDialog = new ReportDialog(mContext, mInflater, mParent);
                reportDialog.show(new ReportDialog.ReportDialogListener() {
                    @Override
                    public void onPositiveButtonClicked(ReportVO reportVO) {
                        sendPostReport(mPostId, reportVO);
                    }

                    @Override
                    public void onCanceled() {
                        // Nothing to do
                    }
                });
            } else {
                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                    @Override
                    public void onFail() {
                        Log.debug("report post error - signin onFail");
                    }

                    @Override
                    public void onAbort() {
                        Log.debug("report post error - signin abort");
                    }
                });
            }
        }
    }

    /**
     * Routes option-menu ids; any other id is ignored.
     */
    public void notifyActionMenuClicked(int menuId) {
        if (menuId == R.id.action_share) {
            shareBoard(mContext, mPostId);
        } else if (menuId == R.id.action_error_report) {
            sendErrorReport();
        } else if (menuId == R.id.action_report) {
            showPostReportDialog();
        }
    }


    /**
     * On success, marks the post as reported in the shared response, re-caches it and tells the
     * fragment.
     */
    private void sendPostReport(int postId, final ReportVO reportVO) {
        CommunityClient.getInstance().setPostReport(postId, reportVO, new BaseListener<Boolean>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, Boolean aBoolean) {
                ToastUtil.show(mContext, R.string.community_detail_report_dialog_succeed, Toast.LENGTH_LONG);
                mBoardCommentResponseVO.postVO.myReportFlag = 1;
                updateBoardWithCommentListCache(mContext, mBoardCommentResponseVO);

                if (mDetailFragment != null) {
                    mDetailFragment.notifyPostReported();
                }
            }

            @Override
            public void onFail(ErrorCode errorCode, String error) {
                Log.debug("Error Code:" + errorCode + ", error:" + error);
                if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                    ToastUtil.show(mContext, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.debug(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * On success, sets the comment's report flag, re-caches the response and rebinds the row at
     * the position read when the dialog was confirmed, so the report button is evaluated again.
     */
    private void sendCommentReport(final int position, final CommentVO commentVO, final ReportVO reportVO) {
        Log.debug("sendCommentReport. position - " + position);
        CommunityClient.getInstance().setCommentReport(commentVO.id, reportVO, new BaseListener<Boolean>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, Boolean aBoolean) {
                ToastUtil.show(mContext, R.string.community_detail_report_dialog_succeed, Toast.LENGTH_LONG);
                commentVO.myReportFlag = 1;
                updateBoardWithCommentListCache(mContext, mBoardCommentResponseVO);
                notifyItemChanged(position);
            }

            @Override
            public void onFail(ErrorCode errorCode, String error) {
                Log.debug("Error Code:" + errorCode + ", error:" + error);
                if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                    ToastUtil.show(mContext, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.debug(mContext, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                }
            }
        });
    }
}
