/*
 * Feeds a RecyclerView that shows one community post and its comments as a single scrolling list.
 * The list is a fixed block of header rows, then accepted-solution comments, then regular
 * comments, then a load-more footer while the server still holds more comments. The position
 * arithmetic in getItemViewType, getHeaderItemCount and getHeaderAndSolutionCount defines this
 * layout, and comment binding, item ids and notify calls all convert positions through it. Post
 * rows are created by a holder factory and bound by a separate binder, while comment rows, the
 * sort spinner, attachment thumbnails and option menus are bound here. Page loading, likes,
 * solution acceptance, reports and deletes go through Kotlin extension functions, and once
 * attached the adapter tracks user-info changes and like/bookmark broadcasts.
 */
package com.samsung.android.voc.community.ui.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Pref;
import com.samsung.android.voc.common.util.WarningLinkify;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.ui.detail.CommentInputModeManager;
import com.samsung.android.community.ui.detail.PostDetailViewModel;
import com.samsung.android.voc.community.network.model.community.ReportVO;
import com.samsung.android.voc.community.ui.Util;
import com.samsung.android.voc.community.ui.detail.report.ReportDialog;
import com.samsung.android.voc.community.ui.detail.viewholder.ViewHolderUtil;
import com.samsung.android.community.ui.editor.RichWebTextEditor;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.databinding.DetailCommentHeaderLayoutBinding;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.CommentList;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DetailRecyclerViewAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Comments loaded so far, in display order; it may be shorter than mCommentsTotalCount, and
     * that gap is what makes the footer row appear.
     */
    List<Comment> mCommentItem;
    /**
     * Server-side total for the post, used only to decide whether another page exists; it is 0
     * when the response carries no comment list.
     */
    int mCommentsTotalCount;
    DetailFragment mDetailFragment;
    public PostResp mPostResp;
    private CommentInputModeManager mCommentInputManager;
    int mPostId;
    MembersProgressBar mProgressBar;
    private RequestManager mGlideRequest;
    private Pattern mWebUrlPattern;
    private CompositeDisposable mDisposable;
    private PostType postType;
    /**
     * When true, the accept-solution entry is also considered for the user's own comments, which
     * are otherwise excluded in addCommentOption.
     */
    public boolean enableAcceptSolutionForTesting;
    private Category category;
    private PostDetailViewModel model;
    private DetailViewUpdateChecker updateChecker;
    /**
     * Accepted solutions, kept apart from mCommentItem and shown between the comment header row
     * and the regular comments.
     */
    List<Comment> mAcceptedSolutions = new ArrayList<>();

    private ReportDialog reportDialog;
    UriIdlingResource idlingResource;

    private DetailRecyclerViewHolderFactory recyclerViewHolderFactory;
    private DetailRecyclerViewBinder recyclerViewBinder;

    /**
     * postResp must be non-null with a post, since its boardId is read at once to look up the
     * category. The DetailViewUpdateChecker created here is handed to the binder, so setIsUpdating
     * and isUpdating share one flag with it.
     */
    DetailRecyclerViewAdapter(Context context, int postId, DetailFragment fragment,
                              CommentInputModeManager commentInputManager, MembersProgressBar progressBar,
                              PostResp postResp, RequestManager glideRequest, CompositeDisposable disposable,
                              PostDetailViewModel model, PostType type, UriIdlingResource idlingResource) {
        this.model = model;
        mContext = context;
        mGlideRequest = glideRequest;
        mPostId = postId;
        mDetailFragment = fragment;
        mCommentInputManager = commentInputManager;
        mProgressBar = progressBar;
        mCommentItem = new ArrayList<>();
        // Matches http or https followed by letters, combining marks, digits, connector
        // punctuation and URL symbols, and requires at least one dot after the first run of
        // characters. WarningLinkify uses it to turn URLs in comment bodies into links.
        mWebUrlPattern = Pattern
                .compile("(http|https)://[-\\p{Alpha}\\p{gc=Mn}\\p{gc=Me}\\p{gc=Mc}\\p{Digit}\\p{gc=Pc}+&@#/%?=~_|!:,.;]+[.]+[-\\p{Alpha}\\p{gc=Mn}\\p{gc=Me}\\p{gc=Mc}\\p{Digit}\\p{gc=Pc}+&@#/%?=~_|!:,.;]+");
        mDisposable = disposable;
        postType = type;
        this.idlingResource = idlingResource;
        this.category = model.getCategory(postResp.getPost().boardId);
        // Runs before the binder exists; it only fills the comment lists and notifies, so the
        // binder is not needed yet.
        setPostCommentVO(postResp);
        this.updateChecker = new DetailViewUpdateChecker(false);
        this.recyclerViewHolderFactory = new DetailRecyclerViewHolderFactory();
        this.recyclerViewBinder = new DetailRecyclerViewBinder(
                fragment, glideRequest, postId, type, postResp, updateChecker
         );
    }

    /**
     * Replaces the whole response and rebuilds both comment lists from it, resetting paging to the
     * first page.
     */
    void setPostCommentVO(PostResp postResp) {
        mPostResp = postResp;
        initCommentData(mPostResp);
    }

    /**
     * Resets paging and both lists from the response. The first page is inserted only when the
     * total is positive and the list is non-null, and mPageIndex then moves to 2 so the next
     * loadMoreComments call asks for page 2. With a null comment list the total becomes 0, no
     * footer shows, and loadMoreComments does nothing.
     */
    void initCommentData(PostResp postResp) {
        CommentList commentList = postResp.getComment();
        mPageIndex = 1;
        mCommentItem.clear();
        mCommentsTotalCount = commentList != null ? commentList.getTotalCount() : 0;
        if (commentList != null && commentList.getComments() != null && mCommentsTotalCount > 0) {
            DetailRecyclerViewAdapterExtensionKt.insertCommentItems(this, mPageIndex, commentList.getComments());
            mPageIndex = 2;
        }
        List<Comment> acceptedSolutions = postResp.getAcceptedSolutions();
        mAcceptedSolutions.clear();
        if (acceptedSolutions != null && ! acceptedSolutions.isEmpty()) {
            mAcceptedSolutions.addAll(acceptedSolutions);
        }

        // Notified before the list is written back, so the whole row layout, which depends on tag
        // presence and solution count, is recomputed.
        notifyDataSetChanged();
        mPostResp.setComment(commentList);
    }

    
    public void setIsUpdating(boolean value) {
        updateChecker.setUpdating(value);
    }

    public boolean isUpdating() {
        return updateChecker.isUpdating();
    }
    
    /**
     * Sets up the holder factory, starts observing the user's own info and subscribes to
     * like/bookmark broadcasts; the broadcast subscription lives in the shared CompositeDisposable
     * and ends when its owner disposes it.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViewHolderFactory.init(recyclerView, mDetailFragment);
        observeMyUserInfo();
        registerBR();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        MLog.debug("onCreateViewHolder: " + viewType);
        recyclerViewHolderFactory.setParentViewGroup(parent);
        recyclerViewBinder.setLayoutInflater(LayoutInflater.from(parent.getContext()));
        return recyclerViewHolderFactory.createViewHolder(viewType, mPostResp);
    }

    /**
     * Opens the community my-page screen for userId; referer is added to the bundle only when
     * non-null.
     */
    public static void openUserProfile(View view, int userId, String referer) {
        Bundle b = new Bundle();
        b.putInt("userId", userId);
        if (referer != null) {
            b.putString("referer", referer);
        }
        ActionUri.COMMUNITY_MYPAGE.perform(view.getContext(), b);
    }

    public static void openUserProfileFromSearch(View view, int userId) {
        openUserProfile(view, userId, UserEventLog.ScreenID.COMMUNITY_SEARCH_RESULT.getScreenId());
    }

    /**
     * Logs a profile tap from the post header, then opens the profile with the detail screen id as
     * referer.
     */
    public static void openUserProfileFromHeader(View view, int userId) {
        UserEventLog.getInstance().addUserEventLog(
                UserEventLog.ScreenID.COMMUNITY_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_PROFILE);
        openUserProfile(view, userId, UserEventLog.ScreenID.COMMUNITY_DETAIL.getScreenId());
    }

    /**
     * Same as the header variant but logged as a comment-profile tap.
     */
    public static void openUserProfileFromComment(View view, int userId) {
        UserEventLog.getInstance().addUserEventLog(
                UserEventLog.ScreenID.COMMUNITY_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_PROFILE);
        openUserProfile(view, userId, UserEventLog.ScreenID.COMMUNITY_DETAIL.getScreenId());
    }

    /**
     * Regular comments return their server id and accepted solutions the object hash; fixed rows
     * and the footer return their layout id, which is unique per row type. For example, with a tag
     * row and one solution, the header-and-solution count is 6, so position 6 returns
     * mCommentItem.get(0).id and position 5 returns mAcceptedSolutions.get(0).hashCode(). The size
     * checks keep a stale position from indexing past either list.
     */
    @Override
    public long getItemId(int postion) {
        int viewType = getItemViewType(postion);
        if (viewType == R.layout.detail_comment_main_item && mCommentItem.size() > postion - getHeaderAndSolutionCount()) {
            return mCommentItem.get(postion - getHeaderAndSolutionCount()).id;
        } else if (viewType == R.layout.detail_comment_accepted_solution && mAcceptedSolutions.size() > postion - getHeaderItemCount()) {
            return mAcceptedSolutions.get(postion - getHeaderItemCount()).hashCode();
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's own type. Solution rows are indexed from the end of the
        // header block and comment rows from the end of the solutions.
        int viewType = holder.getItemViewType();

        if(viewType == R.layout.detail_header_layout ||
                viewType == R.layout.detail_tag_layout ||
                viewType == R.layout.detail_post_layout ||
                viewType == R.layout.detail_contest_post_layout ||
                viewType == R.layout.community_related_post_layout) {
            recyclerViewBinder.bind(holder);
        } else if(viewType == R.layout.detail_comment_header_layout) {
            onBindCommentHeaderViewHolder((CommentHeaderViewHolder) holder);
        } else if(viewType == R.layout.detail_comment_accepted_solution) {
            onBindAcceptedSoultionViewHolder(position - getHeaderItemCount(), (AcceptedSolutionCommentViewHolder) holder);
        } else if(viewType == R.layout.detail_comment_main_item) {
            onBindCommentViewHolder(position - getHeaderAndSolutionCount(), (CommentViewHolder) holder);
        } else if(viewType == R.layout.board_item_load_more_new) {
            MLog.debug("FOOTER_LAYOUT called - " + mPageIndex);
            // Binding the footer is what triggers paging, so scrolling it into view requests the
            // next page.
            loadMoreComments();
        } else {
            MLog.error("unknown viewType - " + viewType);
        }
    }

    /**
     * Builds the oldest/latest sort spinner on each bind, restores the saved choice and shows the
     * accepted-solution caption only when solutions exist. It returns early without a post.
     */
    private void onBindCommentHeaderViewHolder(CommentHeaderViewHolder viewHolder) {
        if (mPostResp == null || mPostResp.getPost() == null) {
            return;
        }
        Post boardItem = mPostResp.getPost();

        viewHolder.binding.setPost(boardItem);
        //CommentVO Sort Spinner setting
        List<CommentSortItem> spinnerArray = new ArrayList<>();
        // The second argument is the value stored in preferences and later sent by
        // loadMoreComments; the first is only the visible label.
        spinnerArray.add(new CommentSortItem(mContext.getString(R.string.community_comment_sort_oldest), "oldest"));
        spinnerArray.add(new CommentSortItem(mContext.getString(R.string.community_comment_sort_newest), "latest"));
        ArrayAdapter<CommentSortItem> adapter = new ArrayAdapter<>(
                mContext, R.layout.comment_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(R.layout.comment_spinner_dropdown_item);

        AccessibilityUtil.setAccessibilityElementTypeToDropdown(viewHolder.binding.commentSortSpinner);

        viewHolder.binding.commentSortSpinner.setAdapter(adapter);

        viewHolder.binding.commentSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getItem(position) != null) {
                    String content = adapter.getItem(position).toString();
                    viewHolder.binding.commentSortSpinner.setContentDescription(content + " " + mContext.getString(R.string.sort_by));

                    String newHowSort = adapter.getItem(position).getHowSort();
                    Pref pref = Pref.getInstance(mContext);
                    String oldHowSort = pref.getString("com.samsung.android.voc.community.comment_how_sort", "oldest");

                    if (!oldHowSort.equals(newHowSort)) {
                        Pref.getInstance(mContext).putString("com.samsung.android.voc.community.comment_how_sort", newHowSort);
                    }
                    mDetailFragment.usabilityLog(TextUtils.equals(newHowSort, "latest")
                                                 ? UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_SORT_NEWEST :
                                                 UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_SORT_OLDEST);
                } else {
                    MLog.debug("comment Item returns null");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The saved sort defaults to "oldest"; the loop selects the matching entry, so an unknown
        // stored value leaves the spinner at its default entry.
        Pref pref = Pref.getInstance(mContext);
        String currentHowSort = pref.getString("com.samsung.android.voc.community.comment_how_sort", "oldest");

        for (int i = 0; i < adapter.getCount(); i++) {
            if (currentHowSort.equals(adapter.getItem(i).getHowSort())) {
                MLog.debug("CommentVO sort spinner, init sort spinner selection - " + i + ", " + currentHowSort);
                viewHolder.binding.commentSortSpinner.setSelection(i);
            }
        }

        if (!mAcceptedSolutions.isEmpty()) {
            viewHolder.binding.acceptedSoultionHeader.setVisibility(View.VISIBLE);
            // Single-type categories get a different caption from those that allow several
            // solutions.
            viewHolder.binding.headerText.setText(category.isSingleTypeAcceptedSolution()
                                                  ? R.string.community_board_accepted_solution_header_for_single_type
                                                  : R.string.community_board_accepted_solution_header);
        } else {
            viewHolder.binding.acceptedSoultionHeader.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the data binding for the comment header row so the bind method can reach the spinner
     * and caption views.
     */
    public static class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
        DetailCommentHeaderLayoutBinding binding;
        public CommentHeaderViewHolder(View itemView, DetailCommentHeaderLayoutBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    /**
     * Plain holder for the load-more footer; the footer's work happens in onBindViewHolder.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns a new list with the same Comment objects, so binding indexes a snapshot rather than
     * the live list.
     */
    private ArrayList<Comment> getList() {
        ArrayList<Comment> list = new ArrayList<>();
        list.addAll(mCommentItem);
        return list;
    }

    /**
     * position is the index inside mAcceptedSolutions, not the adapter position.
     */
    private void onBindAcceptedSoultionViewHolder(final int position, final AcceptedSolutionCommentViewHolder viewHolder) {
        Comment commentItem = mAcceptedSolutions.get(position);
        viewHolder.binding.setComment(commentItem);
        viewHolder.binding.setAdapter(this);
        viewHolder.binding.setHolder(viewHolder);
        viewHolder.binding.setPosition(position);

        // Only the last solution gets the extra bottom margin; the others are set to 0 explicitly
        // because recycled holders may carry the margin from an earlier bind.
        viewHolder.isLastAcceptedSolution = (position == mAcceptedSolutions.size() - 1);

        int bottomMargin = 0;
        if (viewHolder.isLastAcceptedSolution) {
            bottomMargin = viewHolder.binding.getRoot().getResources()
                    .getDimensionPixelOffset(R.dimen.community_detail_accepted_solution_list_margin_bottom);
        }
        ((ViewGroup.MarginLayoutParams)viewHolder.binding.getRoot().getLayoutParams()).bottomMargin = bottomMargin;
        viewHolder.binding.getRoot().requestLayout();

        if (commentItem.getBody() != null) {
            viewHolder.binding.commentContent.setText(commentItem.getBody());
            viewHolder.binding.commentContent.requestLayout();
        }

        // The transform filter keeps each matched URL as its own link target.
        WarningLinkify.addLinks(viewHolder.binding.commentContent, mWebUrlPattern, null, null, mTransformFilter);
        bindAttachment(commentItem, viewHolder);
    }

    /**
     * position is the index inside the loaded comments. Binds the comment, its like state, the
     * writer badge, read-only and reply flags, the reply highlight, the body text, links,
     * attachments and the option menu.
     */
    private void onBindCommentViewHolder(final int position, final CommentViewHolder viewHolder) {
        Comment commentItem = getList().get(position);
        adjustWriterVisibility(commentItem, viewHolder);

        viewHolder.binding.setComment(commentItem);
        viewHolder.binding.setLike(commentItem.myLikeFlag);
        viewHolder.binding.setLikeCount(commentItem.likeCount);
        viewHolder.binding.setAdapter(this);
        viewHolder.binding.setHolder(viewHolder);
        viewHolder.binding.setPosition(position);
        viewHolder.binding.setPostType(postType);
        viewHolder.binding.setIsReadOnly(mPostResp != null && mPostResp.getPost() != null
                && mPostResp.getPost().readOnly);
        // Replies are allowed only on posts that are not read-only and only in forum or gallery
        // categories; a null category disables them.
        viewHolder.binding.setEnableReply(!viewHolder.binding.getIsReadOnly() && category != null
                && (category.isForumType() || category.isGalleryType())
        );
        // Marks the top regular comment so its holder can style itself as first.
        viewHolder.isFirstComment = (position == 0);

        Comment focusedComment = mCommentInputManager.getFocusedCommentVO();
        // The row is highlighted only while this exact comment is the reply target in one of the
        // two reply input modes; any other mode or comment clears the highlight, which recycled
        // holders need.
        if (focusedComment != null && focusedComment.id == commentItem.id &&
                (mCommentInputManager.getCommentInputMode() == CommentInputModeManager.InputMode.ADD_REPLY_MODE ||
                        mCommentInputManager.getCommentInputMode() == CommentInputModeManager.InputMode.ADD_REPLY_AGAIN_MODE)){
            viewHolder.binding.setSelected(true);
        } else {
            viewHolder.binding.setSelected(false);
        }

        if (commentItem.isShowParentUserInfo()) {
            // A reply to another user is shown with a clickable @mention, and LinkMovementMethod
            // is what lets that span receive taps.
            viewHolder.binding.commentContent.setText(getBodyWithParent(commentItem.parentUserInfo, commentItem.getBody()));
            viewHolder.binding.commentContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            viewHolder.binding.commentContent.setText(commentItem.getBody());
        }

        viewHolder.binding.commentContent.setTextIsSelectable(false);
        viewHolder.binding.commentContent.measure(-1, -1);
        viewHolder.binding.commentContent.setTextIsSelectable(true);
        viewHolder.binding.commentContent.requestLayout();

        WarningLinkify.addLinks(viewHolder.binding.commentContent, mWebUrlPattern, null, null, mTransformFilter);
        bindAttachment(commentItem, viewHolder);
        
        addCommentOption(commentItem, viewHolder);
    }

    /**
     * Returns the matched text unchanged, so each link points to exactly the URL shown.
     */
    private WarningLinkify.TransformFilter mTransformFilter = (matchedStr, s) -> matchedStr.group();

    /**
     * Shows up to four attachment thumbnails. Each slot is cleared first so a recycled holder
     * never shows a previous comment's image, and a slot with no attachment is hidden. With no
     * attachments the whole attachment area is hidden.
     */
    private void bindAttachment(Comment commentItem, CommentCommonViewHolder commentViewHolder) {
        if (commentItem.getAttachmentCount() <= 0) {
            commentViewHolder.mCommentAttachmentLayout.setVisibility(View.GONE);
            return;
        }
        commentViewHolder.mCommentAttachmentLayout.setVisibility(View.VISIBLE);

        final ArrayList<String> previewFileList = new ArrayList<>();
        for(int i = 0; i < 4; ++i) {
            RelativeLayout imageViewContainer = commentViewHolder.getAttachedImageViewContainer(i);
            ImageView attachedImageView = commentViewHolder.getAttachedImageView(i);

            attachedImageView.setImageBitmap(null);
            FileInfo fileInfo = commentItem.getAttachment(i);
            if (fileInfo == null) {
                imageViewContainer.setVisibility(View.GONE);
                continue;
            }
            final String fileUrl = fileInfo.fileUrl;
            // Local cached copy of the attachment, used as Glide's error fallback and as the
            // preview source if the remote load fails.
            final String fallbackPath = model.getCachedAttachPathForName(commentItem.id, fileInfo.fileName);
            previewFileList.add(fileInfo.fileUrl);
            imageViewContainer.setVisibility(View.VISIBLE);
            final int previewIndex = i;
            // The click opens the shared preview list at this slot's index; because
            // previewFileList is captured by reference, fallback paths written later by the load
            // listener are seen by the preview.
            imageViewContainer.setOnClickListener(v -> {
                MLog.debug(previewFileList.size());
                ViewHolderUtil.previewImageList(mDetailFragment.requireActivity(), previewFileList, previewIndex, 1);
                mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_VIEW_ATTACH);
            });


            if(mGlideRequest != null) {
                final int index = i;
                // Loads a 150x150 centre-cropped thumbnail, caches the source data on disk, shows
                // a half-size thumbnail first, and falls back to the cached path if the URL fails.
                mGlideRequest
                        .load(fileUrl)
                        .override(150, 150)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .thumbnail(0.5f)
                        .error(mGlideRequest.load(fallbackPath))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                MLog.debug(index + ", " + fileUrl + ", " + fallbackPath);
                                // Swaps the preview entry to the local path so tapping the
                                // thumbnail previews the file that actually loaded; returning
                                // false lets Glide continue with its error request.
                                previewFileList.set(index, fallbackPath);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(attachedImageView);

                attachedImageView.setClipToOutline(true);
            } else {
                MLog.error("glideRequest is null! need to check how it can be null");
            }
        }
    }
    
    /**
     * Sets the writer badge when the comment's author has the same user id as the post's author;
     * any missing user info clears it.
     */
    private void adjustWriterVisibility(final Comment commentItem, final CommentViewHolder commentViewHolder) {
        if (commentItem.userInfo != null && mPostResp != null
            && mPostResp.getPost() != null && mPostResp.getPost().userInfo != null
            && mPostResp.getPost().userInfo.userId == commentItem.userInfo.userId)
        {
            commentViewHolder.binding.setWriter(true);
        } else {
            commentViewHolder.binding.setWriter(false);
        }
    }

    private CharSequence getBodyWithParent(UserInfo parentUserInfo, String body) {
        if (parentUserInfo == null) {
            return body;
        }

        String commentText = "@" + parentUserInfo.nickname;
        final int id = parentUserInfo.userId;
        CharacterStyle[] styleSpans = new CharacterStyle[]{
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Bundle b = new Bundle();
                        b.putInt("userId", id);
                        ActionUri.COMMUNITY_MYPAGE.perform(mContext, b);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Keeps the mention free of the default link underline.
                        ds.setUnderlineText(false);
                    }
                },
                new StyleSpan(Typeface.BOLD),
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.au))
        };

        final SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(commentText);
        for (int i = 0; i < styleSpans.length; i++) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the later appended spaces and body from picking up
            // the mention styling.
            result.setSpan(styleSpans[i], 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        result.append("  ");
        result.append(body);

        return result;
    }

    /**
     * Reads the adapter position at click time so the reply UI targets the row's current place
     * even after earlier inserts or removals.
     */
    public void onReplyClick(CommentViewHolder viewHolder, Comment commentItem) {
        mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_REPLY);
        DetailFragmentViewExtensionKt.makeReplyCommentUI(mDetailFragment, viewHolder.getAdapterPosition(), commentItem);
    }

    /**
     * Builds the menu entries as id/label pairs. Owners get edit when the post is not read-only
     * and always get delete; other users get report unless they already reported it.
     * Accept-solution may be appended, and when no entries remain the option button is hidden.
     */
    private void addCommentOption(final Comment commentItem, final CommentViewHolder viewHolder) {
        ArrayList<int[]> optionMenuItems = new ArrayList<>();
        if (commentItem.isOwnerFlag()) {
            if (mPostResp != null && mPostResp.getPost() != null && !mPostResp.getPost().readOnly) {
                optionMenuItems.add(new int[] {R.id.action_edit, R.string.community_board_detail_menu_edit});
            }

            optionMenuItems.add(new int[] {R.id.action_delete, R.string.community_board_detail_menu_delete});
        } else if (!commentItem.isReported()) {
            optionMenuItems.add(new int[] {R.id.action_report, R.string.community_board_report_button});
        }

        if (! commentItem.isOwnerFlag() || enableAcceptSolutionForTesting) {
            addAcceptSolutionOptionMenu(commentItem, optionMenuItems);
        }

        if (!optionMenuItems.isEmpty()) {
            viewHolder.binding.optionPopup.setVisibility(View.VISIBLE);
            viewHolder.binding.optionPopup.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(mContext, view);
                for (int i = 0; i < optionMenuItems.size(); i++){
                    int[] item = optionMenuItems.get(i);
                    // The loop index is the menu order, so entries appear in the order they were
                    // added above.
                    popup.getMenu().add(Menu.FIRST, item[0], i, mContext.getString(item[1]));
                }
                popup.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.action_report) {
                        updateCommentReport(viewHolder, commentItem);
                    } else if (item.getItemId() == R.id.action_accept_solution ) {
                        // Accepting goes three ways: an accepted comment asks before declining; a
                        // single-type category that already has a solution asks before replacing
                        // it; otherwise the comment is accepted directly.
                        if (commentItem.isAcceptedSolution) {
                            new android.app.AlertDialog.Builder(viewHolder.itemView.getContext())
                                    .setMessage(R.string.decline_solution_q)
                                    .setNegativeButton(R.string.dialog_cancel_button, null)
                                    .setPositiveButton(R.string.dialog_ok_button, (di, i) -> DetailRecyclerViewAdapterExtensionKt.updateCommentAccept(this, commentItem))
                                    .show();
                        } else if (category.isSingleTypeAcceptedSolution() && mAcceptedSolutions.size() > 0) {
                            new android.app.AlertDialog.Builder(viewHolder.itemView.getContext())
                                    .setMessage(R.string.accepted_solution_single_type)
                                    .setNegativeButton(R.string.dialog_cancel_button, null)
                                    .setPositiveButton(R.string.dialog_ok_button, (di, i) -> DetailRecyclerViewAdapterExtensionKt.updateCommentSingleAccept(this, commentItem))
                                    .show();
                        } else {
                            DetailRecyclerViewAdapterExtensionKt.updateCommentAccept(this, commentItem);
                        }
                    } else if (item.getItemId() == R.id.action_edit) {
                        DetailFragmentViewExtensionKt.makeEditCommentUI(mDetailFragment, viewHolder.getAdapterPosition(), commentItem);
                        mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_EDIT);
                    } else if (item.getItemId() == R.id.action_delete) {
                        showDeleteCommentDialog(commentItem);
                        mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_DELETE);
                    }
                    // Returning false reports the click as not consumed; every handled action has
                    // already been started above.
                    return false;
                });

                popup.show();
            });
        } else{
            viewHolder.binding.optionPopup.setVisibility(View.GONE);
        }
    }

    /**
     * Adds accept or decline only on the user's own non-contest post in a category with accepted
     * solutions enabled; the label depends on whether this comment is already accepted.
     */
    private void addAcceptSolutionOptionMenu(Comment commentItem, ArrayList<int[]> optionMenuItems) {
        Post post = mPostResp != null ? mPostResp.getPost() : null;

        if (post == null || postType.isContestPost() || category == null) {
            return;
        }

        boolean shouldDisplayMenu = post.isMyPost()
                && category.isAcceptedSolutionEnabled();
        if (shouldDisplayMenu) {
            optionMenuItems.add(new int[]{R.id.action_accept_solution,
                                    commentItem.isAcceptedSolution
                                    ? R.string.decline_solution : R.string.accept_solution});
        }
    }


    /**
     * While the dialog is open the view model holds a show flag and the comment id, and dismissal
     * clears the flag. Together with the int overload below, this lets the dialog be reopened for
     * the same comment.
     */
    private void showDeleteCommentDialog(final Comment commentItem) {
        new androidx.appcompat.app.AlertDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.delete_comment_message))
                .setPositiveButton(mContext.getString(R.string.community_board_detail_menu_delete),
                        (di, i) -> DetailRecyclerViewAdapterExtensionKt.deleteComment(this, commentItem.id))
                .setNegativeButton(mContext.getString(R.string.dialog_cancel_button), null)
                .setCancelable(true)
                .setOnDismissListener(di -> model.setNeedShowCommentDeletePopup(false))
                .create().show();
        model.setNeedShowCommentDeletePopup(true);
        model.setDeleteCommentId(commentItem.id);

    }

    /**
     * Finds the comment among regular comments only; an id not loaded there, including an accepted
     * solution's, opens nothing.
     */
    protected void showDeleteCommentDialog(int commentId) {
        for (Comment c : mCommentItem) {
            if (commentId == c.id) {
                showDeleteCommentDialog(c);
                break;
            }
        }
    }

    /**
     * Does nothing without an attached activity. The paste handler is switched off while the
     * report dialog is open and back on when it is dismissed.
     */
    private void updateCommentReport(final CommentViewHolder viewHolder, final Comment commentItem) {

        if (mDetailFragment.getActivity() == null) {
            return;
        }

        mDetailFragment.registerPasteHandler(false);
        mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_REPORT);

        reportDialog = new ReportDialog(mDetailFragment.requireActivity(), null, new ReportDialog.ReportDialogListener() {
                    @Override
                    public void onPositiveButtonClicked(ReportVO reportVO) {
                        // Position is read when the report is confirmed, not when the menu was
                        // opened.
                        DetailRecyclerViewAdapterExtensionKt.sendCommentReport(DetailRecyclerViewAdapter.this,
                                viewHolder.getAdapterPosition(), commentItem, reportVO);
                    }

                    @Override
                    public void onDismissed() {
                        mDetailFragment.registerPasteHandler(true);
                    }
                }
        );
        reportDialog.show();
    }

    public void updateIsCommentLike(CommentViewHolder viewHolder, Comment commentItem) {
        DetailRecyclerViewAdapterExtensionKt.updateIsCommentLike(this, viewHolder, commentItem);
    }

    /**
     * Example: with a tag the rows are header 0, post 1, tag 2, related posts 3 and comment header
     * 4, giving 5; without a tag related posts moves to 2 and the comment header to 3.
     */
    int getHeaderItemCount() {
        // Header, post, optional tag, related posts and comment header
        return (mPostResp != null && mPostResp.hasTag()) ? 5 : 4;
    }

    int getAcceptedSolutionCount() {
        return mAcceptedSolutions.size();
    }

    /**
     * Checks run in order, so position 1 is the contest layout only for image contests and
     * position 2 is settled before the general related-posts check. Past the header block come
     * accepted solutions, then regular comments, and any position after those is the footer.
     * Example with a tag, 2 solutions and 3 loaded comments: solutions at 5 and 6, comments at 7
     * to 9, footer at 10.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) { // Header
            return R.layout.detail_header_layout;
        } else if (position == 1 && postType == PostType.IMAGE_CONTEST) { //ContestPost
            return R.layout.detail_contest_post_layout;
        } else if (position == 1) { //Post
            return R.layout.detail_post_layout;
        } else if (position == 2) { // Tag or RelatedPosts
            return  (mPostResp != null && mPostResp.hasTag()) ? R.layout.detail_tag_layout : R.layout.community_related_post_layout;
        } else if (position == getHeaderItemCount() - 2) { // RelatedPosts
            return R.layout.community_related_post_layout;
        } else if (position == getHeaderItemCount() -1) { // Accepted Solution Title
            return R.layout.detail_comment_header_layout;
        } else if (position < getHeaderAndSolutionCount()) { // Accepted Solution
            return R.layout.detail_comment_accepted_solution;
        } else if (position < mCommentItem.size() + getHeaderAndSolutionCount()) {
            return R.layout.detail_comment_main_item;
        }
        return R.layout.board_item_load_more_new;
    }

    public int getHeaderAndSolutionCount() {
        return getHeaderItemCount() + getAcceptedSolutionCount();
    }

    /**
     * Adds one footer row while fewer comments are loaded than the server total. Example: tag, 2
     * solutions, 3 of 10 comments loaded gives 3 + 7 + 1 = 11.
     */
    @Override
    public int getItemCount() {
        if (mCommentItem.size() < mCommentsTotalCount) {
            return mCommentItem.size() + getHeaderAndSolutionCount() + 1; //Main Comments + Header + footer (loading comments footer)
        }
        return mCommentItem.size() + getHeaderAndSolutionCount();
    }

    /**
     * Count of loaded comments, not the server total.
     */
    public int getCommentsCount() {
        return mCommentItem.size();
    }

    /**
     * Converts a comment id to its adapter position by offsetting its list index; with 6 rows
     * before comments, the third comment is at 8. It returns -1 when the id is not among the
     * loaded comments.
     */
    int findPositionByCommentId(int commentId) {

        int index = 0;
        for (Comment comment : mCommentItem) {
            if (comment.id == commentId) {
                return index + getHeaderAndSolutionCount();
            }
            index++;
        }
        return -1;
    }

    /**
     * Handles toolbar actions: share, report of the post itself anchored to the toolbar, and
     * like/unlike, which the binder handles.
     */
    void notifyActionMenuClicked(int menuItemId) {
        if (menuItemId == R.id.action_share){
            mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_SHARE);
            Util.shareBoard(mContext, mPostResp.getPost());
        } else if (menuItemId == R.id.action_report){
            mDetailFragment.usabilityLog(postType.isContestPost()
                               ? UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_REPORT
                               : UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_REPORT);
            mDetailFragment.registerPasteHandler(false);
            reportDialog = new ReportDialog(mDetailFragment.requireActivity(),
                                            mDetailFragment.getBaseActivityManager().getToolbar(),
                                            new ReportDialog.ReportDialogListener() {
                        @Override
                        public void onPositiveButtonClicked(ReportVO reportVO) {
                            sendPostReport(mPostId, reportVO);
                        }

                        @Override
                        public void onDismissed() {
                            mDetailFragment.registerPasteHandler(true);
                        }
                    }
            );
            reportDialog.show();
        } else if (menuItemId == R.id.action_like || menuItemId == R.id.action_unlike) {
            recyclerViewBinder.updateIsPostLike();
        }
    }
    
    /**
     * Both callbacks return early once the fragment's activity is finished. Success marks the post
     * as reported and tells the fragment. Failure uses the API error code when available,
     * otherwise UNKNOWN_ERROR, and shows a toast before the fragment handles a possibly missing
     * post.
     */
    private void sendPostReport(int postId, ReportVO reportVO) {
        ReportDialog.sendPostReport(mDetailFragment.requireContext(), postId, reportVO,
                () -> {
                    if (mDetailFragment == null || mDetailFragment.isActivityFinished()) {
                        return;
                    }
                    mPostResp.getPost().myReportFlag = true;
                    mDetailFragment.notifyPostReported();

                }, e -> {
                    if (mDetailFragment == null || mDetailFragment.isActivityFinished()) {
                        return;
                    }
                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                    if (e instanceof LithiumApiException) {
                        errorCode = ((LithiumApiException)e).getErrorCode();
                    }
                    DetailFragmentErrorExtKt.showErrorToast(mDetailFragment, errorCode);
                    mDetailFragment.handleNoPostError(errorCode, postId);
                }
        );
    }
    
    /**
     * Hides and reshows the report dialog only when one is currently showing; otherwise it does
     * nothing.
     */
    public void redrawReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()){
            reportDialog.hide();
            reportDialog.show();
        }
    }
    /**
     * Next comment page to request; initCommentData resets it to 1 and sets it to 2 after
     * inserting the first page.
     */
    int mPageIndex = 1;

    /**
     * Observes the user's own info for the fragment's lifecycle and pushes updates into rows that
     * show it. The post header at 0 updates when the post is the user's, each of the user's loaded
     * comments updates at its offset position, and the user's entry among the first 20 liked users
     * is replaced with a refresh of the row at header count minus 2.
     */
    private void observeMyUserInfo() {
        if (model.getMyUserInfoLiveData() != null) {
            model.getMyUserInfoLiveData().observe(mDetailFragment, new Observer<UserInfo>() {

                @Override
                public void onChanged(UserInfo myUserInfo) {
                    if (mDetailFragment.getActivity() == null || myUserInfo == null) {
                        return;
                    }

                    if (mPostResp != null && mPostResp.getPost() != null && mPostResp.getPost().isMyPost()) {
                        mPostResp.getPost().userInfo = myUserInfo;
                        notifyItemChanged(0);
                    }
                    if (mCommentItem != null) {
                        for (int i = 0; i < mCommentItem.size(); i++) {
                            Comment commentVO = mCommentItem.get(i);
                            if (commentVO.isMyComment()) {
                                commentVO.userInfo = myUserInfo;
                                notifyItemChanged(getHeaderAndSolutionCount() + i);
                            }
                        }
                    }

                    if (mPostResp != null && mPostResp.getPost() != null && mPostResp.getPost().likedUsers != null) {
                        if (mPostResp.getPost().myLikeFlag && mPostResp.getPost().likedUsers.userInfo != null) {
                            ArrayList<UserInfo> likedUsers = mPostResp.getPost().likedUsers.userInfo;
                            for (int i = 0; i < likedUsers.size() && i < 20; i++) {
                                if (likedUsers.get(i).isMe()) {
                                    likedUsers.set(i, myUserInfo);
                                    notifyItemChanged(getHeaderItemCount() - 2);
                                    break;
                                }
                            }
                        }
                    }

                }

            });
        }
    }

    /**
     * Listens for like and bookmark change broadcasts and dispatches by action name; intents
     * without an action are ignored.
     */
    private void registerBR() {
        mDisposable.add(LocalBroadcastHelper.INSTANCE.register(CommonData.getInstance().getAppContext(),
                CommunityActions.ACTION_LIKE_CHANGED,
                CommunityActions.ACTION_BOOKMARK_CHANGED)
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        if(intent == null || intent.getAction() == null) return;

                        if(TextUtils.equals(intent.getAction(), CommunityActions.ACTION_LIKE_CHANGED.getActionName())) {
                            onLikeChanged(intent.getExtras());
                        } else if(TextUtils.equals(intent.getAction(), CommunityActions.ACTION_BOOKMARK_CHANGED.getActionName())) {
                            onBookmarkChanged(intent.getExtras());
                        }
                    }
                })
        );
    }

    /**
     * Ignores broadcasts for other posts or without a like count, whose missing key reads as -1.
     * It then updates the post's count and flag and adds or removes the user in the liked-users
     * list, copying only avatar, id, moderator flag and nickname. The row holding like state is
     * refreshed, the contest post at 1 or the header at 0, and the toolbar like menu is updated.
     */
    private void onLikeChanged(Bundle bundle) {
        if(bundle == null || bundle.isEmpty()) return;

        int postId = bundle.getInt("postId", -1);
        int likeCount = bundle.getInt("likeCount", -1);
        boolean likeFlag = bundle.getBoolean("myLikeFlag", false);

        MLog.debug("likeCount = " + likeCount
                + " likeFlag = " + likeFlag
                + " mPostId = " + mPostId
                + " postId = " + postId);

        Post post = mPostResp != null ? mPostResp.getPost() : null;
        boolean isMyPost = (post != null && post.isMyPost());

        if (postId != mPostId || likeCount < 0) {
            return;
        }
        mPostResp.getPost().likeCount = likeCount;
        mPostResp.getPost().myLikeFlag = likeFlag;

        UserInfo myInfo = model.getMyUserInfo();
        if(myInfo != null) {
            if(likeFlag) {
                UserInfo info = new UserInfo();

                info.avatarUrl = myInfo.avatarUrl;
                info.userId = myInfo.userId;
                info.moderatorFlag = myInfo.moderatorFlag;
                info.nickname = myInfo.nickname;
                mPostResp.getPost().addLikedUser(info);
            } else {
                mPostResp.getPost().removeLikedUser(myInfo.userId);
            }
        }

        if(postType.isContestPost()) {
            notifyItemChanged(1);
        } else {
            notifyItemChanged(0);
        }

        mDetailFragment.setLikeMenu(likeFlag, isMyPost);
    }

    /**
     * A missing postId reads as -1 and is ignored unless it matches mPostId; a matching broadcast
     * updates the post's favourite flag and the toolbar bookmark menu.
     */
    private void onBookmarkChanged(Bundle bundle) {
        if(bundle == null || bundle.isEmpty()) return;

        int postId = bundle.getInt("postId", -1);
        boolean favoriteFlag = bundle.getBoolean("bookmarkFlag", false);

        MLog.debug("bookmarkFlag = " + favoriteFlag
                + " mPostId = " + mPostId
                + " postId = " + postId);

        if (postId != mPostId) {
            return;
        }
        mPostResp.getPost().favoriteFlag = favoriteFlag;
        mDetailFragment.setBookmarkMenu(favoriteFlag);
    }

    /**
     * Stores the new total on the post and refreshes the header row at 0; without a post it does
     * nothing.
     */
    public void setCommentCount(int count) {
        if(mPostResp == null || mPostResp.getPost() == null) return;

        mPostResp.getPost().commentCount = count;
        notifyItemChanged(0);
    }

    public RichWebTextEditor getWebview() {
        return recyclerViewHolderFactory.getWebview();
    }

    public View getPostLayout() {
        return recyclerViewHolderFactory.getPostLayout();
    }

    public void setContestStatus(String contestStatus) {
        recyclerViewBinder.setContestStatus(contestStatus);
    }

    public void setOnWebViewResizeListener(DetailRecyclerViewHolderFactory.OnWebViewResizeListener listener) {
        recyclerViewHolderFactory.setWebViewResizeListener(listener);
    }

    /**
     * Checked by loadMoreComments so a second request is not started while this flag is true.
     */
    boolean isCommentLoading = false;

    /**
     * Skips the request when one is already loading or every comment is loaded. Otherwise it asks
     * for page mPageIndex in the saved sort order, defaulting to "oldest".
     */
    public void loadMoreComments() {
        if (isCommentLoading || (mCommentItem.size() >= mCommentsTotalCount)) {
            return;
        }

        String sort = Pref.getInstance(mContext).getString("com.samsung.android.voc.community.comment_how_sort", "oldest");
        DetailRecyclerViewAdapterExtensionKt.loadCommentList(this, sort, mPageIndex, idlingResource);
        mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_REFRESH);
    }

    /**
     * The post content, and so the web view, is always at adapter position 1, right after the
     * header.
     */
    public int getWebViewPosition() {
        return 1;
    }
}
