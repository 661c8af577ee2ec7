/*
 * Binds one community post into a list row and handles the taps and context menu actions on it.
 * The row uses either the post list binding or the featured post binding. bindPost pushes the post
 * into whichever binding exists, then sets the cover thumbnail, wires the click listeners and
 * builds one spoken content description. Row and comment taps open the detail screen through an
 * action URI. Like and bookmark actions call the community API on an I/O scheduler and deliver
 * results on the main thread, then update the Post in place and the shared PostStateStore.
 * PageType supplies the screen and interaction IDs for usage logging, and the network callbacks
 * return early once the hosting activity is finishing or destroyed.
 */
package com.samsung.android.voc.community.ui.board;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.community.Category;
import com.samsung.android.voc.common.community.CategoryManager;
import com.samsung.android.voc.common.ui.ratepopup.PopupType;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.community.signin.CommunitySignIn;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.common.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Status;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp;

import unnamed.AccessibilityHelper;
import unnamed.AppContextHolder;
import unnamed.BackgroundSchedulers;
import unnamed.CommunityApiException;
import unnamed.CommunityApiProvider;
import unnamed.DateFormatUtil;
import unnamed.DescriptionAccessibilityDelegate;
import unnamed.FeaturedPostItemBinding;
import unnamed.GlobalDataManager;
import unnamed.ImageCleaner;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.LoadingState;
import unnamed.LoadingStateFactory;
import unnamed.NetworkChecker;
import unnamed.PostListItemBinding;
import unnamed.PostStateStore;
import unnamed.RatePopupTrigger;
import unnamed.RequestHeaders;
import unnamed.ResponseObserver;
import unnamed.SignInListener;
import unnamed.SubscriptionHandle;
import unnamed.ToastHelper;
import unnamed.UiSchedulers;

/**
 * Expects at least one of the two bindings to be non-null; when postListItem is present its root
 * becomes the item view and it is also preferred when reading the bound post back.
 */
public class BoardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each constant bundles the screen ID with four interaction IDs, used for detail, like,
     * comment and bookmark events. COMMUNITY_SEARCH reuses the post list like and bookmark IDs,
     * and MYPAGE and MYPAGE_BOOKMARK share a screen ID but log different interaction IDs.
     */
    public enum PageType {
        POST_LIST(UserEventLog.ScreenID.COMMUNITY_LIST,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK),
        FEATURED_POST_LIST(UserEventLog.ScreenID.COMMUNITY_FEATURED_POST,
                UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_FEATURED_POST_ARTICLE_BOOKMARK),
        GALLERY_LIST(UserEventLog.ScreenID.COMMUNITY_GALLERY_LIST,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_GALLERY_POST_BOOKMARK),
        COMMUNITY_SEARCH(UserEventLog.ScreenID.COMMUNITY_SEARCH_RESULT,
                UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK),
        MYPAGE(UserEventLog.ScreenID.COMMUNITY_MY_PAGE,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_POST_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_POST_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_POST_BOOKMARK),
        MYPAGE_BOOKMARK(UserEventLog.ScreenID.COMMUNITY_MY_PAGE,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_BOOKMARK_BOOKMARK),
        USERPAGE(UserEventLog.ScreenID.COMMUNITY_USER_PAGE,
                UserEventLog.InteractionObjectID.COMMUNITY_USER_PAGE_POST_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_USER_PAGE_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_USER_PAGE_POST_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_USER_PAGE_POST_BOOKMARK);

        public final UserEventLog.ScreenID screenId;
        public final UserEventLog.InteractionObjectID detailEventId;
        public final UserEventLog.InteractionObjectID likeEventId;
        public final UserEventLog.InteractionObjectID commentEventId;
        public final UserEventLog.InteractionObjectID bookMarkEventId;

        PageType(UserEventLog.ScreenID screenId,
                 UserEventLog.InteractionObjectID detailEventId,
                 UserEventLog.InteractionObjectID likeEventId,
                 UserEventLog.InteractionObjectID commentEventId,
                 UserEventLog.InteractionObjectID bookMarkEventId) {
            this.screenId = screenId;
            this.detailEventId = detailEventId;
            this.likeEventId = likeEventId;
            this.commentEventId = commentEventId;
            this.bookMarkEventId = bookMarkEventId;
        }
    }

    /**
     * Normally only one of these two bindings is set; every method that touches a binding checks
     * each one for null.
     */
    private final PostListItemBinding postListItem;
    private final FeaturedPostItemBinding featuredItem;

    /**
     * Same object as itemView, kept so that getActivity and the click handlers can reach the row's
     * Context.
     */
    private View rootView;
    private View postItemView;

    private ImageView profileThumbnail;
    private ImageView attachedFileThumbnail;

    private ImageView videoIcon;
    private ImageView moreImageIcon;

    private View commentLayout;
    private View likeLayout;

    /**
     * Recomputed from the board ID on every bind, before bindThumbnail reads it, so it always
     * matches the post being shown.
     */
    private boolean isGalleryBoard;
    /**
     * URL last loaded into the thumbnail, so that rebinding a post with the same cover skips a
     * reload; it is cleared by resetItemView and whenever the post has no files.
     */
    private String coverImageUrl;
    private final PageType pageType;
    /**
     * One loading indicator per holder, shown when a like or bookmark request subscribes and
     * hidden on its success or error.
     */
    private LoadingState loadingState = LoadingStateFactory.create();
    /**
     * Blocks a second like or unlike request while one is in flight; it is set just before
     * subscribing and cleared in both result callbacks.
     */
    private boolean likeInProgress = false;

    /**
     * Remembered from the last bindPost call and copied into every detail bundle this holder
     * builds.
     */
    private boolean isFromContactUs = false;

    public BoardViewHolder(PostListItemBinding binding, FeaturedPostItemBinding featuredItem, BoardViewHolder.PageType pageType) {
        // The call to super must come first, so the root is chosen inline; if both bindings are
        // null this throws a NullPointerException.
        super(binding != null ? binding.getRoot() : featuredItem.getRoot());

        postListItem = binding;
        this.featuredItem = featuredItem;

        rootView = itemView;
        // These lookups search whichever root was chosen, so both item layouts need these IDs; a
        // missing ID leaves its field null.
        postItemView = rootView.findViewById(R.id.postItemView);

        profileThumbnail = rootView.findViewById(R.id.profileThumbNailIV);
        attachedFileThumbnail = rootView.findViewById(R.id.attachedFileThumbnailIV);

        videoIcon = rootView.findViewById(R.id.videoIconIV);
        moreImageIcon = rootView.findViewById(R.id.moreImageIconIV);

        commentLayout = rootView.findViewById(R.id.commentLayout);
        likeLayout = rootView.findViewById(R.id.likeLayout);

        this.pageType = pageType;
    }

    /**
     * Same as bindPost with isFromContactUs false.
     */
    public void bind(Post post) {
        bindPost(post, false);
    }

    /**
     * Picks the plural form of the like string from post.likeCount and passes the count again as
     * the format argument. A count of 1 selects the singular form. It reads the live Post, so a
     * count changed by toggleLike is reflected the next time accessibility asks.
     */
    private static CharSequence likeCountText(Post post) {
        return AppContextHolder.getContext().getResources().getQuantityString(
                R.plurals.count_like, post.likeCount, post.likeCount);
    }

    /**
     * The label names the action a tap would take, so a post already liked reads as unlike.
     */
    private static CharSequence likeLabel(Post post) {
        return post.myLikeFlag
                ? AppContextHolder.getContext().getString(R.string.unlike)
                : AppContextHolder.getContext().getString(R.string.like);
    }

    /**
     * Joins nickname, creation date with a "now" marker for new posts, view count, category name,
     * attachment count, solved state, subject and body into one description, with a space after
     * most parts. The solved state is read from the badge's current visibility, so this must run
     * after the bindings have executed, which is why bindPost calls it last.
     */
    private void updateContentDescription(Post post) {
        Context context = rootView.getContext();

        StringBuilder cdBuilder = new StringBuilder();

        if (post.userInfo != null && post.userInfo.nickname != null) {
            cdBuilder.append(post.userInfo.nickname).append(' ');
        }

        // The date is parsed from post.created and reformatted, and the "now" text, when present,
        // follows the date with no space between them.
        if (post.created != null) {
            //created
            cdBuilder.append(context.getString(R.string.date_created))
                    .append(' ')
                    .append(DateFormatUtil.formatDate(DateFormatUtil.parseDate(post.created), true)).append(
                            (post.isNew()) ? (context.getString(R.string.communityItemNow)) : "").append(' ');
        }

        //view count
        cdBuilder.append(context.getResources().getQuantityString(R.plurals.count_view,
                post.readCount, post.readCount))
                .append(' ');

        // Looks up the category by board ID; an unknown board adds no category name.
        Category category = CategoryManager.getInstance().getCategory(post.boardId);
        if (category != null) {
            cdBuilder.append(category.getInfo().getName()).append(' ');
        }

        //attach file
        if (post.thumbnailInfo != null && post.thumbnailInfo.files != null) {
            cdBuilder.append(post.getAttachedFileCountString(context));
        }

        // The list binding's badge is checked first; the featured badge is checked only when the
        // list binding is absent or its badge is not visible, so "solved" is added at most once.
        if ((postListItem != null) && postListItem.titleLayout.solvedBadge.getVisibility() == View.VISIBLE) {
            cdBuilder.append(context.getString(R.string.solved)).append(' ');
        } else {
            if ((featuredItem != null) && featuredItem.titleLayout.solvedBadge.getVisibility() == View.VISIBLE) {
                cdBuilder.append(context.getString(R.string.solved)).append(' ');
            }
        }

        if (post.subject != null) {
            cdBuilder.append(post.subject).append(' ');
        }

        if (post.body != null) {
            cdBuilder.append(post.body).append(' ');
        }

        // Set on the inner post view rather than the root, because that is the view that receives
        // the detail tap.
        postItemView.setContentDescription(cdBuilder.toString());
    }

    /**
     * Clears the binding's thumbnail image and forgets the cached cover URL, so the next bind
     * reloads the cover even when the URL is unchanged.
     */
    public void resetItemView() {
        coverImageUrl = null;
        if (postListItem != null) {
            ImageCleaner.clear(postListItem.thumbnailImage);
        } else {
            if (featuredItem != null) {
                ImageCleaner.clear(featuredItem.thumbnailImage);
            }
        }
    }

    /**
     * A null post, or an activity that is finishing or destroyed, leaves the row untouched. When
     * no Activity can be found, isActivityGone is false and binding goes ahead.
     */
    public void bindPost(Post post, boolean isFromContactUs) {
        if (null == post) {
            return;
        }

        if (isActivityGone()) {
            return;
        }

        this.isFromContactUs = isFromContactUs;

        // executePendingBindings applies the data binding at once instead of on the next frame, so
        // the badge visibility that updateContentDescription reads later is already current.
        if (postListItem != null) {
            postListItem.setPost(post);
            postListItem.setIsMyPost(isMyPost(post));
            postListItem.executePendingBindings();
        }

        if (featuredItem != null) {
           featuredItem.setPost(post);
           featuredItem.setIsMyPost(isMyPost(post));
           featuredItem.executePendingBindings();
        }

        // Must be set before bindThumbnail, which picks the image loader and the empty-state
        // layout from this flag.
        isGalleryBoard = CategoryManager.isGalleryBoard(post.boardId);
        bindThumbnail(post);
        bindClickListeners(post);
        updateContentDescription(post);
    }

    /**
     * One listener serves three views and dispatches on the clicked view's ID. It captures this
     * post, so every bind replaces the listeners and a recycled row never acts on its previous
     * post. A like tap asks for the opposite of the current like flag.
     */
    private void bindClickListeners(Post post) {
        View.OnClickListener clickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int id = v.getId();
                if (id == R.id.postItemView) {
                    openDetailPage(post.id, post.boardId);
                } else if (id == R.id.commentLayout) {
                    openComments(post.id, post.boardId);
                } else if (id == R.id.likeLayout) {
                    toggleLike(post, !post.myLikeFlag);
                }
            }
        };
        postItemView.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        likeLayout.setOnClickListener(clickListener);

        // AccessibilityDelegate
        AccessibilityHelper.applyTo(commentLayout);
        // The delegate receives suppliers rather than fixed text, so the count and label are
        // computed when accessibility queries them.
        likeLayout.setAccessibilityDelegate(new DescriptionAccessibilityDelegate(
                () -> likeCountText(post),
                () -> likeLabel(post)));
    }

    /**
     * With at least one thumbnail file, it shows the cover image, a video icon when exactly one
     * file is attached and the cover is a video, and a more-images icon when more than one is
     * attached. For example, a count of 3 shows only the more-images icon. With no files, both
     * icons are hidden.
     */
    private void bindThumbnail(Post post) {
        if ((post.thumbnailInfo != null)
                && (post.thumbnailInfo.files != null)
                && (post.thumbnailInfo.files.size() > 0)) {
            FileInfo coverImage = post.getCoverImage();

            // Reloading is skipped when the cover URL equals the one already loaded, which avoids
            // a flicker when the same post is bound again.
            if ((coverImage.fileUrl != null) && (!coverImage.fileUrl.equals(coverImageUrl))) {
                coverImageUrl = coverImage.fileUrl;
                // Gallery boards use the gallery image loader and other boards the plain loader,
                // both into the same ImageView.
                if (isGalleryBoard) {
                    ImageLoader.loadGalleryImage(attachedFileThumbnail, coverImageUrl);
                } else {
                    ImageLoader.loadImage(attachedFileThumbnail, coverImageUrl);
                }
            }

            attachedFileThumbnail.setVisibility(View.VISIBLE);
            videoIcon.setVisibility((post.thumbnailInfo.attachedFileCount == 1) && coverImage.isVideoFile()
                    ? View.VISIBLE : View.GONE);
            moreImageIcon.setVisibility(
                    (post.thumbnailInfo.attachedFileCount > 1) ? View.VISIBLE : View.GONE);
        } else {
            // Without files, gallery boards show a placeholder whose height is three quarters of
            // its width, set through the ConstraintLayout ratio, while other boards hide the
            // thumbnail.
            coverImageUrl = null;
            if (isGalleryBoard) {
                ConstraintLayout.LayoutParams attachedFileThumbnailLayoutParams =
                        (ConstraintLayout.LayoutParams) attachedFileThumbnail.getLayoutParams();

                attachedFileThumbnailLayoutParams.dimensionRatio = "1:0.75";
                attachedFileThumbnail.setImageResource(R.drawable.default_image);
                attachedFileThumbnail.setVisibility(View.VISIBLE);
            } else {
                attachedFileThumbnail.setVisibility(View.GONE);
            }

            videoIcon.setVisibility(View.GONE);
            moreImageIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The bookmarked argument is the state being requested. The request is sent only when the
     * activity is alive, the network is available and the user is signed in; when the user is
     * signed out, sign-in is started instead and no request is made here.
     */
    private void clickBookmark(final Post post, final boolean bookmarked) {

        Log.d("BoardViewHolder", "clickBookMark, postId -" + post.id + ", isBookMark - " + bookmarked);

        final Activity activity = getActivity();
        if (activity != null && (!activity.isDestroyed() && !activity.isFinishing())) {
            if (NetworkChecker.isAvailable(activity)) {
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    ResponseObserver<StatusResp> callback = new ResponseObserver<StatusResp>() {
                        // Limits the removal retry to one attempt per callback instance.
                        private boolean retried = false;

                        @Override
                        public void onSuccess(StatusResp result) {
                            if (null != loadingState) {
                                loadingState.hide("");
                            }

                            if (activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }

                            // A removal answered with an "error" status is sent once more through
                            // retryRemoveBookmark, and this same observer is subscribed again, so
                            // the second answer returns here with retried true. If the first
                            // answer is an error, a retry is made; if the second is also an error,
                            // the code reaches the failure log below.
                            if (!bookmarked && !retried) {
                                if (result.response != null && TextUtils.equals(result.response.status, "error")) {
                                    Log.e("BoardViewHolder", "failed to remove bookmark. try again.");
                                    retried = true;
                                    CommunityApiProvider.getApi().retryRemoveBookmark(Integer.toString(post.id), RequestHeaders.create())
                                            .subscribeOn(BackgroundSchedulers.io())
                                            .observeOn(UiSchedulers.mainThread())
                                            .subscribe(this);

                                    return;
                                }
                            }

                            // Cleared once an answer is accepted, so the observer starts fresh if
                            // it is reused.
                            retried = false;

                            // Only a "success" status changes the post; the new favorite flag is
                            // then recorded in PostStateStore under the post ID.
                            if (result.response != null && TextUtils.equals(result.response.status, "success")) {
                                if (bookmarked) {
                                    // only when the bookmark is added
                                    RatePopupTrigger.onPositiveAction(PopupType.COMMUNITY);
                                    post.favoriteFlag = true;
                                    ToastHelper.show(getActivity(), R.string.community_post_list_add_bookmark_toast);
                                } else {
                                    post.favoriteFlag = false;
                                    ToastHelper.show(getActivity(), R.string.community_post_list_remove_bookmark_toast);
                                }
                                PostStateStore.INSTANCE.updateBookmark(post.id, post.favoriteFlag);
                            } else {
                                Log.e("BoardViewHolder", "clickBookMark failed.");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null != loadingState) {
                                loadingState.hide("");
                            }

                            if (activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }

                            retried = false;

                            // Any exception that is not a CommunityApiException is handled as a
                            // server error.
                            ErrorCode code = ErrorCode.INTERNAL_SERVER_ERROR;

                            if (e instanceof CommunityApiException) {
                                code = ((CommunityApiException) e).getErrorCode();
                            }
                            switch (code) {
                                // A bookmark the server already holds is treated as success by
                                // feeding a synthetic "success" status back through onSuccess,
                                // which sets the flag and shows the toast as a normal add would.
                                case DUPLICATED_BOOKMARK:
                                    onSuccess(new StatusResp(new Status("success")));
                                    break;
                                case NETWORK_ERROR:
                                    ToastHelper.show(activity, R.string.community_network_error_detail);
                                    break;
                                default:
                                    ToastHelper.show(activity, R.string.community_server_error_occurred);
                                    break;

                            }
                        }

                        @Override
                        public void onSubscribe(SubscriptionHandle handle) {
                            // Shows the loading indicator as soon as the request is subscribed,
                            // before any answer arrives.
                            if (null != loadingState) {
                                loadingState.show("");
                            }
                        }
                    };
                    if (bookmarked) {
                        CommunityApiProvider.getApi().addBookmark(Integer.toString(post.id), "bookmark", RequestHeaders.create())
                                .subscribeOn(BackgroundSchedulers.io())
                                .observeOn(UiSchedulers.mainThread())
                                .subscribe(callback);
                    } else {
                        CommunityApiProvider.getApi().removeBookmark(Integer.toString(post.id), RequestHeaders.create())
                                .subscribeOn(BackgroundSchedulers.io())
                                .observeOn(UiSchedulers.mainThread())
                                .subscribe(callback);
                    }
                } else {
                    Log.d("BoardViewHolder", "start signin process");

                    CommunitySignIn.getInstance().signIn(new SignInListener() {
                        @Override
                        public void onFail() {
                            Log.d("BoardViewHolder", "signin fail");
                            ToastHelper.show(activity, R.string.server_error);
                        }

                        @Override
                        public void onAbort() {
                            Log.d("BoardViewHolder", "signin abort");
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            }
            // Logged whenever the activity is alive, including when the network is unavailable or
            // sign-in was started; onOff is "1" for add and "0" for remove.
            UserEventLog.getInstance().logWithExtras(pageType.screenId, pageType.bookMarkEventId, new String[]{"id", "onOff"}, new String[]{"" + post.id, bookmarked ? "1" : "0"});
        }
    }

    /**
     * Uses the same detail URI as openDetailPage, with topicId and categoryId taken from the post,
     * and adds scrollToComment so that the detail screen opens at the comments.
     */
    private void openComments(int id, String boardId) {
        Log.d("BoardViewHolder", "clickComment");
        String uri = "voc://activity/community/detail?topicId=" + id + "&categoryId=" + boardId;
        Bundle bundle = buildDetailBundle();
        bundle.putBoolean("scrollToComment", true);

        ActionUri.GENERAL.perform(rootView.getContext(), uri, bundle);

        UserEventLog.getInstance().log(pageType.screenId, pageType.commentEventId, "" + id);
    }

    /**
     * Opens the post's detail screen with the referer and contact-us flag from buildDetailBundle,
     * then logs the detail event with the post ID.
     */
    private void openDetailPage(int id, String boardId) {
        Log.d("BoardViewHolder", "clickDetail");
        String uri = "voc://activity/community/detail?topicId=" + id + "&categoryId=" + boardId;
        ActionUri.GENERAL.perform(rootView.getContext(), uri, buildDetailBundle());

        UserEventLog.getInstance().log(pageType.screenId, pageType.detailEventId, "" + id);
    }

    /**
     * The like argument is the requested state. The method does nothing while a like request is in
     * flight, when the activity is gone, or when the signed-in user wrote the post; without auth
     * data the invalid user ID is compared instead.
     */
    private void toggleLike(final Post post, final boolean like) {
        Log.d("BoardViewHolder", "clickLike, postId -" + post.id + ", isLike - " + like);

        final Activity activity = getActivity();
        if (!likeInProgress && activity != null && (!activity.isDestroyed() && !activity.isFinishing())) {
            LithiumAuthData data = (LithiumAuthData) GlobalDataManager.getInstance().getGlobalData(GlobalDataType.LITHIUM_AUTH_DATA).getData();
            int me = (data == null ? UserInfo.USER_ID_INVALID : data.getUserId());
            if (post.userInfo.userId == me) {
                return;
            }

            if (NetworkChecker.isAvailable(activity)) {
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    ResponseObserver<StatusResp> callback = new ResponseObserver<StatusResp>() {
                        @Override
                        public void onSuccess(StatusResp result) {
                            if (null != loadingState) {
                                loadingState.hide("");
                            }

                            // Cleared before the activity check, so a later tap is not blocked
                            // even if this answer arrives after the activity has closed.
                            likeInProgress = false;

                            if (activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }

                            // On success the local count moves by exactly one and the flag follows
                            // the request. For example, likeCount 5 with like true becomes 6 and
                            // myLikeFlag becomes true; the new values are then pushed to
                            // PostStateStore.
                            if (result != null && result.response != null && TextUtils.equals(result.response.status, "success")) {
                                if (like) {
                                    RatePopupTrigger.onPositiveAction(PopupType.COMMUNITY);
                                    post.likeCount++;
                                    post.myLikeFlag = true;
                                } else {
                                    post.likeCount--;
                                    post.myLikeFlag = false;
                                }
                                PostStateStore.INSTANCE.updateLike(post.id, post.likeCount, post.myLikeFlag);
                            } else {
                                Log.e("BoardViewHolder", "clickLike failed. Result");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null != loadingState) {
                                loadingState.hide("");
                            }

                            likeInProgress = false;

                            if (activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }

                            ErrorCode code = ErrorCode.INTERNAL_SERVER_ERROR;

                            if (e instanceof CommunityApiException) {
                                code = ((CommunityApiException) e).getErrorCode();
                            }
                            switch (code) {
                                // A like the server already holds is routed through onSuccess as a
                                // synthetic success, so the same local count and flag change is
                                // applied.
                                case DUPLICATED_LIKE:
                                    onSuccess(new StatusResp(new Status("success")));
                                    break;
                                case NETWORK_ERROR:
                                    ToastHelper.show(activity, R.string.community_network_error_detail);
                                    break;
                                default:
                                    ToastHelper.show(activity, R.string.community_server_error_occurred);
                                    break;

                            }
                        }

                        @Override
                        public void onSubscribe(SubscriptionHandle handle) {
                            if (null != loadingState) {
                                loadingState.show("");
                            }
                        }
                    };
                    // Set after the observer is built and just before subscribing; onSuccess and
                    // onError clear it.
                    likeInProgress = true;
                    if (like) {
                        CommunityApiProvider.getApi().likePost(Integer.toString(post.id), RequestHeaders.create())
                                .subscribeOn(BackgroundSchedulers.io())
                                .observeOn(UiSchedulers.mainThread())
                                .subscribe(callback);
                    } else {
                        CommunityApiProvider.getApi().unlikePost(Integer.toString(post.id), RequestHeaders.create())
                                .subscribeOn(BackgroundSchedulers.io())
                                .observeOn(UiSchedulers.mainThread())
                                .subscribe(callback);
                    }
                } else {
                    Log.d("BoardViewHolder", "start signin process");

                    CommunitySignIn.getInstance().signIn(new SignInListener() {
                        @Override
                        public void onFail() {
                            Log.d("BoardViewHolder", "signin fail");
                            ToastHelper.show(activity, R.string.server_error);
                        }

                        @Override
                        public void onAbort() {
                            Log.d("BoardViewHolder", "signin abort");
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            }
            // Logged whether or not a request was sent; onOff is "1" for like and "0" for unlike.
            UserEventLog.getInstance().logWithExtras(pageType.screenId, pageType.likeEventId, new String[]{"id", "onOff"}, new String[]{"" + post.id, like ? "1" : "0"});
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null when the chain ends in a non-Activity context, such as the application context,
     * or when the root view is missing.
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

    /**
     * Carries the referer screen ID of this page type and the contact-us flag from the last bind;
     * openComments adds its scroll flag to this bundle.
     */
    private Bundle buildDetailBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("referer", pageType.screenId.getScreenId());
        bundle.putBoolean("isFromContactUs", isFromContactUs);

        return bundle;
    }

    /**
     * Reads the post back from the binding, so it returns the post last bound, taken from the list
     * binding when one exists; it is null before any bind.
     */
    public Post getPost() {
        Post post = null;
        if (postListItem != null) {
            post = postListItem.getPost();
        } else {
            if (featuredItem != null) {
                post = featuredItem.getPost();
            }
        }

        return post;
    }

    /**
     * False when no Activity can be found, so callers treat an unknown host as still alive.
     */
    private boolean isActivityGone() {
        Activity activity = getActivity();
        return (activity != null) && (activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * Compares the post author's user ID with the signed-in user's ID; when there is no auth data,
     * the invalid user ID is used.
     */
    private boolean isMyPost(Post post) {
        LithiumAuthData authData = (LithiumAuthData) GlobalDataManager.getInstance().getGlobalData(GlobalDataType.LITHIUM_AUTH_DATA).getData();
        int me = (authData == null ? UserInfo.USER_ID_INVALID : authData.getUserId());

        return (post.userInfo.userId == me);
    }

    /**
     * Bookmark and unbookmark items both call clickBookmark with the opposite of the current
     * favorite flag, and like toggles the like flag. It returns true only for these items; every
     * other item, such as edit, delete, report or share, returns false so that normal menu
     * handling can continue.
     */
    public boolean onContextItemSelected(MenuItem item) {
        Post post = getPost();

        if (post == null) {
            return false;
        }

        int itemId = item.getItemId();
        if (itemId == R.id.action_bookmark || itemId == R.id.action_unbookmark) {
            clickBookmark(post, !post.favoriteFlag);
        } else if (itemId == R.id.action_like) {
            toggleLike(post, !post.myLikeFlag);
        } else {
            return false;
        }

        return true;
    }

    /**
     * On the user's own post, like, report and edit are hidden, which leaves delete. On other
     * posts, edit and delete are hidden and report appears only if the user has not reported the
     * post. Share needs a non-JP country, sharing enabled and a web URL. Exactly one of bookmark
     * or unbookmark is shown, depending on the favorite flag.
     */
    public void onCreateContextMenu(MenuInflater inflater, ContextMenu menu) {
        Post post = getPost();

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
        menu.findItem(R.id.action_share).setVisible(!LithiumNetworkData.INSTANCE.isJpCountry() && !CategoryManager.getInstance().isShareDisabled() && post.getWebUrl() != null);
        menu.findItem(R.id.action_bookmark).setVisible(!post.favoriteFlag);
        menu.findItem(R.id.action_unbookmark).setVisible(post.favoriteFlag);
    }
}
