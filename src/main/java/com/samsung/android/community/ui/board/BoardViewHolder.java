/*
 * Shows a community Post in a RecyclerView row that uses either a list-style or a gallery-style
 * data binding, and handles taps on the row, its comment area, like area and bookmark icon. bind()
 * fills the binding, sets up the thumbnail, installs one click listener and builds the row's
 * accessibility description, in that order. clickLike and clickBookMark check the host Activity,
 * account state and sign-in, then call the Lithium service on the io scheduler and apply the
 * result on the main thread. The Post stored in the binding is the shared state: getPost reads it
 * back for the context menu, and the network observers change its like and bookmark fields in
 * place before redrawing or broadcasting them.
 */
package com.samsung.android.community.ui.board;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.databinding.BoardItemBinding;
import com.samsung.android.community.databinding.BoardItemGalleryBinding;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID;
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.PostCoverImage;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Status;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ThumbnailInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BoardViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = BoardViewHolder.class.getSimpleName();

    public View rootView;
    public View postItemView;
    public ImageView profileThumbNailIV;
    public ImageView attachedFileThumbnailIV;
    public ImageView videoIconIV;
    public ImageView moreImageIconIV;
    public View commentLayout;
    public View likeLayout;
    public ImageView bookmarkIV;
    /**
     * Picks the screen id and event ids for every usability log call and the referer passed to the
     * detail screen; only the binding constructor sets it.
     */
    private PageType mPageType;
    /**
     * Either binding may be null; the constructor takes its root from binding when present,
     * otherwise from galleryBinding, and later methods test each one for null before use.
     */
    private BoardItemBinding binding;
    private BoardItemGalleryBinding galleryBinding;

    /**
     * Recomputed on each bind from the post's board; setContentLayout reads it to keep a
     * placeholder thumbnail visible in gallery boards when a post has no files.
     */
    private boolean isGallery;
    /**
     * Guards clickLike against a second request while one is in flight; set just before
     * subscribing and cleared at the start of both observer callbacks.
     */
    private boolean isUpdating = false;

    /**
     * Last cover URL loaded into attachedFileThumbnailIV, so rebinding to the same cover skips a
     * reload; cleared when the placeholder is shown so a later real image is always loaded.
     */
    private String thumbnailUrl;

    /**
     * Per-screen set of usability log ids: a screen id plus the event ids for detail, like,
     * comment and bookmark taps.
     */
    public enum PageType {
        POST_LIST(ScreenID.COMMUNITY_LIST,
                InteractionObjectID.COMMUNITY_LIST_DETAIL,
                InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
                InteractionObjectID.COMMUNITY_LIST_POST_COMMENT,
                InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK),
        FEATURED_POST_LIST(ScreenID.COMMUNITY_FEATURED_POST,
                InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_DETAIL,
                InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_LIKE,
                InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_COMMENT,
                InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_BOOKMARK),
        GALLERY_LIST(ScreenID.COMMUNITY_GALLERY_LIST,
                InteractionObjectID.COMMUNITY_LIST_GALLERY_DETAIL,
                InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_LIKE,
                InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_COMMENT,
                InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_BOOKMARK),
        /**
         * Search results log their own detail and comment ids but reuse the post-list ids for like
         * and bookmark.
         */
        COMMUNITY_SEARCH(ScreenID.COMMUNITY_SEARCH_RESULT,
                InteractionObjectID.COMMUNITY_SEARCH_DETAIL,
                InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
                InteractionObjectID.COMMUNITY_SEARCH_COMMENT,
                InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK),
        MYPAGE(ScreenID.COMMUNITY_MY_PAGE,
                InteractionObjectID.COMMUNITY_MY_PAGE_POST_DETAIL,
                InteractionObjectID.COMMUNITY_MY_PAGE_POST_LIKE,
                InteractionObjectID.COMMUNITY_MY_PAGE_POST_COMMENT,
                InteractionObjectID.COMMUNITY_MY_PAGE_POST_BOOKMARK),
        /**
         * Shares the MYPAGE screen id and is told apart only by its event ids.
         */
        MYPAGE_BOOKMARK(ScreenID.COMMUNITY_MY_PAGE,
                InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_DETAIL,
                InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_LIKE,
                InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_COMMENT,
                InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_BOOKMARK),
        USERPAGE(ScreenID.COMMUNITY_USER_PAGE,
                InteractionObjectID.COMMUNITY_USER_PAGE_POST_DETAIL,
                InteractionObjectID.COMMUNITY_USER_PAGE_POST_LIKE,
                InteractionObjectID.COMMUNITY_USER_PAGE_POST_COMMENT,
                InteractionObjectID.COMMUNITY_USER_PAGE_POST_BOOKMARK);

        final ScreenID screenId;
        final InteractionObjectID detailEventId;
        final InteractionObjectID likeEventId;
        final InteractionObjectID commentEventId;
        final InteractionObjectID bookMarkEventId;

        PageType(ScreenID screenId, InteractionObjectID detail, InteractionObjectID like,
                    InteractionObjectID comment, InteractionObjectID bookMark) {
            this.screenId = screenId;
            this.detailEventId = detail;
            this.likeEventId = like;
            this.commentEventId = comment;
            this.bookMarkEventId = bookMark;
        }
    }

    public BoardViewHolder(BoardItemBinding binding, BoardItemGalleryBinding galleryBinding, PageType pageType) {
        // At least one binding is required: when binding is null the root comes from
        // galleryBinding, so passing two nulls fails here.
        super(binding != null ? binding.getRoot() : galleryBinding.getRoot());
        this.binding = binding;
        this.galleryBinding = galleryBinding;
        rootView = itemView;
        // Both layouts are expected to contain these ids, since setClickEvent and setContentLayout
        // use the fields without null checks; findViewById yields null for any id the root lacks.
        postItemView = rootView.findViewById(R.id.postItemView);
        profileThumbNailIV = rootView.findViewById(R.id.profileThumbNailIV);
        attachedFileThumbnailIV = rootView.findViewById(R.id.attachedFileThumbnailIV);
        videoIconIV = rootView.findViewById(R.id.videoIconIV);
        moreImageIconIV = rootView.findViewById(R.id.moreImageIconIV);
        commentLayout = rootView.findViewById(R.id.commentLayout);
        likeLayout = rootView.findViewById(R.id.likeLayout);
        bookmarkIV = rootView.findViewById(R.id.bookmarkIV);
        this.mPageType = pageType;
    }

    /**
     * Holder over the older board row (board_list_item) that the board list adapters inflate; the
     * getters below find its views by id.
     */
    public BoardViewHolder(View itemView) {
        // Only rootView is set here; the bindings, mPageType and the view fields stay null, so
        // this holder is used through the id getters below rather than bind().
        super(itemView);
        rootView = itemView;
    }

    public View getHolderView() { return itemView; }

    /**
     * Each getter repeats findViewById on every call and returns null when the row has no view
     * with that id.
     */
    public View getItemMainLayout() { return itemView.findViewById(R.id.boardItemMainLayout); }

    public View getItemNoticeLayout() { return itemView.findViewById(R.id.boardItemNoticeLayout); }

    public TextView getNoticeTextView() { return itemView.findViewById(R.id.boardItemNoticeTV); }

    public TextView getNoticeTitleTextView() { return itemView.findViewById(R.id.boardItemNoticeTitleTV); }

    public TextView getTitleTextView() { return itemView.findViewById(R.id.boardItemTitleTV); }

    public TextView getForumCategoryTextView() { return itemView.findViewById(R.id.boardItemForumCategoryTV); }

    public TextView getQuestionCategoryTextView() { return itemView.findViewById(R.id.boardItemQuestionCategoryTV); }

    public TextView getCenterModeratorReplyIconTextView() { return itemView.findViewById(R.id.boardItemModeratorReplyIconTV); }

    public TextView getUserIdTextView() { return itemView.findViewById(R.id.boardItemUserIdTV); }

    public TextView getDateTextView() { return itemView.findViewById(R.id.boardItemDateTV); }

    public TextView getReadCountTextView() { return itemView.findViewById(R.id.boardItemReadCountTV); }

    public TextView getCommentCountTextView() { return itemView.findViewById(R.id.boardItemCommentCountTV); }

    public ImageView getAttachIconImageView() { return itemView.findViewById(R.id.boardItemAttachIconIV); }

    public ImageView getMypostNewIconImageView() { return itemView.findViewById(R.id.boardItemMyPostNewIconIV); }

    public View getDivider1() { return itemView.findViewById(R.id.boardItemDivider1); }

    public View getDivider2() { return itemView.findViewById(R.id.boardItemDivider2); }

    public View getDivider3() { return itemView.findViewById(R.id.boardItemDivider3); }

    public View getEndDivider() { return itemView.findViewById(R.id.boardItemEndDivider); }

    public void bind(final Post post) {
        if (post == null) {
            return;
        }

        // Skips binding for a screen that is finishing or destroyed; when no Activity is found in
        // the context chain, binding still goes ahead.
        if (isActivityDestroyed()) {
            return;
        }

        // executePendingBindings applies the layout expressions now rather than on the next frame,
        // so view state read later in this method, such as header.acceptedIV in setDescription,
        // belongs to this post and not to the one the recycled row showed before.
        if (binding != null) {
            binding.setPost(post);
            binding.setIsMyPost(isMyPost(post));
            binding.executePendingBindings();
        }

        if (galleryBinding != null) {
            galleryBinding.setPost(post);
            galleryBinding.setIsMyPost(isMyPost(post));
            galleryBinding.executePendingBindings();

            // These pages can show gallery rows among other rows. Example: MYPAGE on a tablet in
            // portrait counts as wide, so contents gets weight 1 and the extra end margin;
            // POST_LIST in landscape is left unchanged.
            boolean isMixedList = mPageType == PageType.MYPAGE || mPageType == PageType.MYPAGE_BOOKMARK
                    || mPageType == PageType.USERPAGE || mPageType == PageType.COMMUNITY_SEARCH;
            boolean isWideScreen = galleryBinding.getRoot().getContext().getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                    || SecUtilityWrapper.isTabletDevice();
            if (isMixedList && isWideScreen) {
                ((LinearLayout.LayoutParams) galleryBinding.contents.getLayoutParams()).weight = 1.0f;
                ((LinearLayout.LayoutParams) galleryBinding.contents.getLayoutParams()).setMarginEnd(
                        galleryBinding.getRoot().getContext().getResources().getDimensionPixelOffset(R.dimen.gallery_post_padding_end_for_mixed_list));
            }
        }

        // Has to be set before setContentLayout, which reads it.
        isGallery = CategoryManager.isGalleryCategory(post.boardId);

        setContentLayout(post);

        // Reinstalls the listener on every bind so that a recycled row acts on the post it now
        // shows, not the previous one.
        setClickEvent(post);

        setDescription(post);
    }

    /**
     * Compares the signed-in Lithium user id with the author's id; without auth data
     * USER_ID_INVALID is used, so a post counts as mine only if its author id equals that value
     * too. post.userInfo must not be null.
     */
    private boolean isMyPost(Post post) {
        LithiumAuthData authData = (LithiumAuthData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).getData();

        int myUserId = authData == null ? UserInfo.USER_ID_INVALID : authData.getUserId();
        return myUserId == post.userInfo.userId;
    }

    /**
     * Builds the long-press menu from the post held in the binding. Own post: like, report and
     * edit are hidden, delete stays. Other's post: edit and delete are hidden, report shows only
     * if not already reported. Share needs a non-JP country, a non-beta category setup and a web
     * URL; exactly one of bookmark and unbookmark shows, chosen by favoriteFlag.
     */
    void onCreateContextMenu(MenuInflater inflater, ContextMenu menu) {
        final Post post = getPost();
        if (post == null) {
            return;
        }

        inflater.inflate(R.menu.dex_board_list_menu, menu);

        if (isMyPost(post)) {
            menu.findItem(R.id.action_like).setVisible(false);
            menu.findItem(R.id.action_report).setVisible(false);
            menu.findItem(R.id.action_edit).setVisible(false);
        } else {
            menu.findItem(R.id.action_edit).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(false);
            menu.findItem(R.id.action_report).setVisible(!post.myReportFlag);
        }

        boolean isShareVisible = !LithiumNetworkData.INSTANCE.isJpCountry()
                && !CategoryManager.getInstance().isBeta()
                && post.getWebUrl() != null;

        menu.findItem(R.id.action_share).setVisible(isShareVisible);
        menu.findItem(R.id.action_bookmark).setVisible(!post.favoriteFlag);
        menu.findItem(R.id.action_unbookmark).setVisible(post.favoriteFlag);
    }

    /**
     * Handles only bookmark and like; share, delete and report return false so another handler can
     * process them.
     */
    boolean onContextItemSelected(MenuItem item) {
        final Post post = getPost();
        if (post == null) {
            return false;
        }

        int itemId = item.getItemId();
        if (itemId == R.id.action_bookmark || itemId == R.id.action_unbookmark) {
            // Both bookmark items toggle from the current flag, e.g. favoriteFlag true leads to
            // clickBookMark(post, false), a removal.
            clickBookMark(post, !post.favoriteFlag);
            return true;
        } else if (itemId == R.id.action_like) {
            clickLike(post, !post.myLikeFlag);
            return true;
        }
        return false;
    }

    /**
     * The list binding wins when both exist; returns null when neither binding is set or bind has
     * not stored a post yet.
     */
    Post getPost() {
        Post post = null;
        if (binding != null) {
            post = binding.getPost();
        } else if (galleryBinding != null) {
            post = galleryBinding.getPost();
        }

        return post;
    }

    /**
     * Builds the row's content description for screen readers in this order: nickname, created
     * label and time plus the "now" label when within two hours, view count, category name, media
     * count, solved label, subject and body, each followed by a space; missing parts are skipped.
     */
    private void setDescription(Post post) {
        Context context = rootView.getContext();

        StringBuilder sb = new StringBuilder();

        String created = null;
        String userName = null;
        if (post.userInfo != null && post.userInfo.nickname != null) {
            userName = post.userInfo.nickname;
        }
        if (userName != null) {
            sb.append(userName).append(' ');
        }

        if (post.created != null) {
            String createdLabel = context.getString(R.string.date_created);
            created = DateUtil.getSimpleDisplayTime(DateUtil.getMilliSecFromLithiumDate(post.created), true);

            boolean isNew = isNew(post.created);
            String newLabel = context.getString(R.string.communityItemNow);

            sb.append(createdLabel)
                    .append(' ')
                    .append(created)
                    .append(isNew ? newLabel : "")
                    .append(' ');
        }

        // The plural form follows readCount, e.g. 1 picks the singular form and 7 the plural, with
        // the number filled into the text.
        String viewCount = context.getResources().getQuantityString(R.plurals.count_view, post.readCount, post.readCount);
        sb.append(viewCount).append(' ');

        Category category = CategoryManager.getInstance().getCategory(post.boardId);
        if (category != null) {
            sb.append(category.getVo().getName()).append(' ');
        }

        // The files list only decides which label is used; the number shown is attachedFileCount.
        // Example: two image files listed and attachedFileCount 5 give the image label with 5;
        // images plus videos give the combined label; no image or video adds nothing.
        if ((post.thumbnailInfo != null) && (post.thumbnailInfo.files != null)) {
            int imageCount = 0;
            int videoCount = 0;

            for(FileInfo file : post.thumbnailInfo.files){
                if(file != null) {
                    if(file.isImageFile()) {
                        ++imageCount;
                    } else if(file.isVideoFile()) {
                        ++videoCount;
                    }
                }
            }

            int count = (int) post.thumbnailInfo.attachedFileCount;
            if (imageCount > 0 && videoCount > 0) {
                sb.append(rootView.getContext().getResources().getQuantityString(R.plurals.count_image_or_video, count, count)).append(' ');
            } else if (imageCount > 0) {
                sb.append(rootView.getContext().getResources().getQuantityString(R.plurals.count_image, count, count)).append(' ');
            } else if (videoCount > 0) {
                sb.append(rootView.getContext().getResources().getQuantityString(R.plurals.count_video, count, count)).append(' ');
            }
        }

        // Reads the accepted icon's visibility from the view, which is why bind runs
        // executePendingBindings before this method.
        if (binding != null && binding.header.acceptedIV.getVisibility() == View.VISIBLE) {
            sb.append(context.getString(R.string.solved)).append(' ');
        } else if (galleryBinding != null && galleryBinding.header.acceptedIV.getVisibility() == View.VISIBLE) {
            sb.append(context.getString(R.string.solved)).append(' ');
        }

        if (post.subject != null) {
            sb.append(post.subject).append(' ');
        }

        if (post.body != null) {
            sb.append(post.body).append(' ');
        }

        postItemView.setContentDescription(sb.toString());
    }

    /**
     * One listener is shared by four views and dispatches on the clicked view's id; it reads
     * myLikeFlag and favoriteFlag at tap time, so each tap toggles from the state left by the last
     * successful request.
     */
    private void setClickEvent(final Post post) {
        View.OnClickListener clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int id = v.getId();
                if (id == R.id.postItemView) {
                    clickDetail(post.id, post.boardId);
                } else if (id == R.id.commentLayout) {
                    clickComment(post.id, post.boardId);
                } else if (id == R.id.likeLayout) {
                    clickLike(post, !post.myLikeFlag);

                } else if (id == R.id.bookmarkIV) {
                    clickBookMark(post, !post.favoriteFlag);
                }
            }
        };

        postItemView.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        likeLayout.setOnClickListener(clickListener);
        bookmarkIV.setOnClickListener(clickListener);

        // Marks the comment and like areas as buttons for accessibility services, since they are
        // plain layouts.
        AccessibilityUtil.setAccessibilityElementTypeToButton(commentLayout);
        AccessibilityUtil.setAccessibilityElementTypeToButton(likeLayout);
    }

    /**
     * Extras shared by detail and comment navigation: the current page's screen id as referer and
     * a flag saying the screen was opened from a post list.
     */
    private Bundle getBundleForDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("referer", mPageType.screenId.getScreenId());
        bundle.putBoolean("isFromPostList", true);
        return bundle;
    }

    private void clickDetail(int postId, String boardId) {
        Log.d(TAG, "clickDetail");

        // Opens the detail screen by action URI with the post id as topicId and its board id as
        // categoryId.
        String actionUri = "voc://activity/community/detail?topicId=" + postId + "&categoryId=" + boardId;
        ActionUri.GENERAL.perform(rootView.getContext(), actionUri, getBundleForDetail());

        UserEventLog.getInstance().addUserEventLog(mPageType.screenId, mPageType.detailEventId, "" + postId);
    }

    private void clickComment(int postId, String boardId) {
        Log.d(TAG, "clickComment");

        String actionUri = "voc://activity/community/detail?topicId=" + postId + "&categoryId=" + boardId;

        Bundle bundle = getBundleForDetail();
        // Same target and extras as clickDetail, plus a flag asking the detail screen to scroll to
        // the comments.
        bundle.putBoolean("scrollToComment", true);
        ActionUri.GENERAL.perform(rootView.getContext(), actionUri, bundle);

        UserEventLog.getInstance().addUserEventLog(mPageType.screenId, mPageType.commentEventId, "" + postId);
    }

    /**
     * Order of checks: a request already in flight, a host Activity that is gone, or the user's
     * own post end the call with nothing logged. Otherwise the account precheck runs, then either
     * sign-in starts or the like/unlike request is sent, and the tap is logged in every one of
     * these remaining cases.
     */
    private void clickLike(final Post post, boolean isLike) {
        Log.d(TAG, "clickLike, postId -" + post.id + ", isLike - " + isLike);

        final Activity activity = getActivity();
        if (isUpdating) {
            return;
        }

        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        LithiumAuthData authData = (LithiumAuthData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).getData();
        int myUserId = authData == null ? UserInfo.USER_ID_INVALID : authData.getUserId();

        if(post.userInfo.userId == myUserId) {
            return;
        }

        if (SamsungAccountHelper2.precheckAccountState(activity)) {
            if (!CommunitySignIn.getInstance().isSignedIn()) {
                Log.d(TAG, "start signin process");
                // The sign-in success callback is empty, so a like is not sent in this call; the
                // request is made only on a tap while already signed in.
                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                        Log.d(TAG, "signin fail");
                        Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAbort() {
                        Log.d(TAG, "signin abort");
                    }
                });
            } else {
                SingleObserver<StatusResp> observer = new SingleObserver<StatusResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(StatusResp result) {
                        // Cleared before the Activity check so the guard cannot stay set after the
                        // screen goes away.
                        isUpdating = false;
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                        if (result == null || result.response == null
                                || !TextUtils.equals(result.response.status, "success")) {
                            Log.e(TAG, "clickLike failed. Result");
                            return;
                        }

                        // Counts change only after the server confirms, e.g. likeCount 4 with a
                        // successful like becomes 5 with myLikeFlag true; an unlike takes it back
                        // to 4.
                        if (isLike) {
                            RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY);
                            ++post.likeCount;
                            post.myLikeFlag = true;
                        } else {
                            --post.likeCount;
                            post.myLikeFlag = false;
                        }

                        // The Post fields were changed in place, so the footer binding is
                        // invalidated to redraw the like count and state.
                        if (binding != null) {
                            binding.footer.invalidateAll();
                        } else if (galleryBinding != null) {
                            galleryBinding.footer.invalidateAll();
                        }

                        // Tells other screens showing this post about the new count and flag.
                        LocalBroadcastHelper.INSTANCE.broadcastLikeChange(post.id, post.likeCount, post.myLikeFlag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isUpdating = false;
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }

                        // Any exception that is not a LithiumApiException is treated as an
                        // internal server error and gets the generic toast.
                        ErrorCode errCode = (e instanceof LithiumApiException) ? ((LithiumApiException) e).getErrorCode() : ErrorCode.INTERNAL_SERVER_ERROR;
                        switch (errCode) {
                            case NETWORK_ERROR:
                                ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                                break;
                            case DUPLICATED_LIKE: //already you liked this message
                                // A duplicate like means the server already holds the like, so it
                                // is handled as a success: onSuccess runs with a "success" status
                                // and updates the local count and flag.
                                onSuccess(new StatusResp(new Status("success")));
                                break;
                            default:
                                ToastUtil.show(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    }
                };

                // Set before subscribing; the observer callbacks run on the main thread and clear
                // it.
                isUpdating = true;
                if (isLike) {
                    LithiumAPIClient.getService().like(Integer.toString(post.id), LithiumHeaderHelper.getHeaders())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                } else {
                    LithiumAPIClient.getService().unlike(Integer.toString(post.id), LithiumHeaderHelper.getHeaders())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
            }
        }
        UserEventLog.getInstance().addUserEventLog(mPageType.screenId, mPageType.likeEventId,
                new String[]{"id", "onOff"}, new String[]{"" + post.id, isLike ? "1" : "0"});
    }

    /**
     * Unlike clickLike there is no own-post check and no isUpdating flag; instead bookmarkIV is
     * disabled while a request runs and enabled again in the callbacks. The tap is logged under
     * the same rule as clickLike.
     */
    private void clickBookMark(final Post post, boolean isBookMark) {
        Log.d(TAG, "clickBookMark, postId -" + post.id + ", isBookMark - " + isBookMark);

        final Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (SamsungAccountHelper2.precheckAccountState(activity)) {
            if (!CommunitySignIn.getInstance().isSignedIn()) {
                Log.d(TAG, "start signin process");
                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                        Log.d(TAG, "signin fail");
                        Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAbort() {
                        Log.d(TAG, "signin abort");
                    }
                });
            } else {
                SingleObserver<StatusResp> observer = new SingleObserver<StatusResp>() {
                    // Lets a failed removal be retried once through the thread endpoint; per
                    // observer, so each tap gets its own retry.
                    private boolean mRemoveBookmarkRetry = false;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(StatusResp result) {
                        if (activity.isDestroyed() || activity.isFinishing() || bookmarkIV == null) {
                            return;
                        }

                        // Example: unbookmarking, the message removal returns status "error", so
                        // the flag is set and removeBookmarkThread is called with this same
                        // observer; if that reply is also "error", the flag stops another retry
                        // and the code below logs the failure.
                        if(!isBookMark && !mRemoveBookmarkRetry && result.response != null
                                && TextUtils.equals(result.response.status, "error")) {
                            Log.e(TAG, "failed to remove bookmark. try again.");
                            mRemoveBookmarkRetry = true;

                            LithiumAPIClient.getService().removeBookmarkThread(Integer.toString(post.id), LithiumHeaderHelper.getHeaders())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this);
                            return;
                        }

                        mRemoveBookmarkRetry = false;

                        // Enabled again before the status check, so the icon stays tappable after
                        // a failed reply too.
                        bookmarkIV.setEnabled(true);

                        if (result.response == null || !TextUtils.equals(result.response.status, "success")) {
                            Log.e(TAG, "clickBookMark failed.");
                            return;
                        }

                        // The flag, toast and selected state change only on a "success" status.
                        if (isBookMark) {
                            RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY);
                            post.favoriteFlag = true;
                            ToastUtil.show(getActivity(), R.string.community_post_list_add_bookmark_toast, Toast.LENGTH_SHORT);
                        } else {
                            post.favoriteFlag = false;
                            ToastUtil.show(getActivity(), R.string.community_post_list_remove_bookmark_toast, Toast.LENGTH_SHORT);
                        }
                        bookmarkIV.setSelected(post.favoriteFlag);
                        LocalBroadcastHelper.INSTANCE.broadcastBookmarkChange(post.id, post.favoriteFlag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }

                        // Resets the retry so the observer can start fresh on a later reply.
                        mRemoveBookmarkRetry = false;

                        ErrorCode errCode = (e instanceof LithiumApiException) ? ((LithiumApiException) e).getErrorCode() : ErrorCode.INTERNAL_SERVER_ERROR;
                        switch (errCode) {
                            case NETWORK_ERROR:
                                ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                                break;
                            case DUPLICATED_BOOKMARK: //already you bookmarked this message
                                // A duplicate bookmark means the server already has it, so it is
                                // handled as a success; onSuccess sets favoriteFlag true and
                                // re-enables the icon.
                                onSuccess(new StatusResp(new Status("success")));
                                break;
                            default:
                                ToastUtil.show(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                        }

                        bookmarkIV.setEnabled(true);
                    }
                };

                // Disabled before the request so taps on the icon cannot start overlapping
                // requests.
                bookmarkIV.setEnabled(false);
                if (isBookMark) {
                    LithiumAPIClient.getService().addBookmarkMessage(Integer.toString(post.id), "bookmark", LithiumHeaderHelper.getHeaders())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                } else {
                    LithiumAPIClient.getService().removeBookmarkMessage(Integer.toString(post.id), LithiumHeaderHelper.getHeaders())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
            }
        }
        UserEventLog.getInstance().addUserEventLog(mPageType.screenId, mPageType.bookMarkEventId,
                new String[]{"id", "onOff"}, new String[]{"" + post.id, isBookMark ? "1" : "0"});
    }

    /**
     * True when the Lithium timestamp is less than two hours old: newGap is 60*60*1000*2 =
     * 7,200,000 ms, so a post made 90 minutes ago (gap 5,400,000) is new. A timestamp in the
     * future gives a negative gap and also counts as new.
     */
    private static boolean isNew(String time) {
        long targetTime = DateUtil.getMilliSecFromLithiumDate(time);
        long currentTime = System.currentTimeMillis();

        long gap = currentTime - targetTime;
        long newGap = 60 /*minutes*/ * 60 /*seconds*/ * 1000 /*millis*/ * 2 /*hours*/;
        return gap < newGap;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden badge takes no space.
     */
    public static void setNewBadgeVisibility(TextView newBadgeTV, String time) {
        boolean isNew = isNew(time);
        int v = isNew ? View.VISIBLE : View.GONE;

        newBadgeTV.setVisibility(v);
    }

    /**
     * With at least one file, the cover image is shown, reloading only when its URL differs from
     * thumbnailUrl. The video icon shows only for exactly one attached file whose cover is a
     * video; the more icon shows for two or more, e.g. attachedFileCount 3 shows the more icon and
     * no video icon even if the cover is a video.
     */
    private void setContentLayout(Post post) {
        ThumbnailInfo thumbnail = post.thumbnailInfo;
        // set attachment image
        if (thumbnail != null && post.thumbnailInfo.files != null && post.thumbnailInfo.files.size() > 0) {
            PostCoverImage coverImage = post.getCoverImageOrDefault();
            if (coverImage.getFileUrl() != null && !coverImage.getFileUrl().equals(thumbnailUrl)) {
                thumbnailUrl = coverImage.getFileUrl();
                DataBindingUtil.setThumbnail(attachedFileThumbnailIV, coverImage.getFileUrl());
            }
            attachedFileThumbnailIV.setVisibility(View.VISIBLE);

            // set first media file type
            videoIconIV.setVisibility(post.thumbnailInfo.attachedFileCount == 1 && coverImage.isVideoFile() ? View.VISIBLE : View.GONE);
            // set multi media icon (case in having two or more)
            moreImageIconIV.setVisibility(post.thumbnailInfo.attachedFileCount > 1 ? View.VISIBLE : View.GONE);
        } else {
            // Gallery rows keep a same-shaped cell when there are no files: a background-color
            // placeholder at width:height 1:0.75.
            if (isGallery) {
                ((ConstraintLayout.LayoutParams) attachedFileThumbnailIV.getLayoutParams()).dimensionRatio = "1:0.75";
                attachedFileThumbnailIV.setImageResource(R.color.bg);
                thumbnailUrl = null;
                attachedFileThumbnailIV.setVisibility(View.VISIBLE);
            } else {
                attachedFileThumbnailIV.setVisibility(View.GONE);
            }
            videoIconIV.setVisibility(View.GONE);
            moreImageIconIV.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when no Activity can be found, so bind still goes ahead in that case.
     */
    private boolean isActivityDestroyed() {
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks the ContextWrapper chain to the Activity. Example: a ContextThemeWrapper around an
     * Activity is not itself an Activity, so its base context is taken and returned on the next
     * pass; a context that never leads to an Activity ends the loop with null.
     */
    private Activity getActivity() {
        if (rootView == null) {
            return null;
        }
        Context context = rootView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
