/*
 * Binds one community post (`BoardListVO`) into a RecyclerView row, handles taps on the row, and
 * tracks the async work those taps start. `bind` fills the forum label, the title, body and
 * thumbnail, the author line and the counters bar, then wires a single click listener. That
 * listener either opens the post through a deep-link URI or sends like and bookmark requests
 * through `CommunityClient`. The request callbacks update the bound VO and, only while the holder
 * still shows that same VO, the icons. `PageType` picks which screen and interaction ids are
 * logged for each action, and `HOME_TAB` also broadcasts like and bookmark changes so other
 * screens can follow.
 */
package com.samsung.android.community.ui.board.renew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.network.model.community.UserInfoVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.util.CachedVideoThumbnailSingle;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.util.GlideUtil;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class BoardViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = BoardViewHolder.class.getSimpleName();

    public View rootView;
    public View postContentLayout;
    public TextView forumTV;
    public ImageView newIV;
    public TextView titleTV;
    public TextView bodyTV;
    public ViewGroup attachedFileThumbnailGalleryLayout;
    public ImageView attachedFileThumbnailGalleryIV;
    public ImageView galleryVideoIconIV;
    public ImageView galleryMoreImageIconIV;
    public ViewGroup attachedFileThumbnailLayout;
    public ImageView attachedFileThumbnailIV;
    public ImageView videoIconIV;
    public ImageView moreImageIconIV;
    public View authorInfoLayout;
    public ImageView profileThumbNailIV;
    public TextView nickNameTV;
    public TextView levelTV;
    public ImageView dotIV;
    public TextView readCountTV;
    public TextView commentCountTV;
    public ImageView commentIconIV;
    public ViewGroup likeCountLayout;
    public TextView likeCountTV;
    public ImageView likeIconIV;
    public TextView createdTimeTV;
    public ImageView bookmarkIV;

    /**
     * Glide manager passed in by the adapter; every thumbnail load goes through it and is skipped
     * when it is null.
     */
    private RequestManager mGlide;
    /**
     * Fixed for the holder's lifetime; selects the log ids and whether like and bookmark results
     * are broadcast.
     */
    private PageType mPageType;
    /**
     * The VO most recently bound; request callbacks compare against it by reference to learn
     * whether this row was recycled for another post while the request ran.
     */
    private BoardListVO mBoardVO;
    /**
     * Pending video-thumbnail subscription, disposed on each rebind so a slow result from an older
     * post never lands in a reused ImageView.
     */
    private Disposable mThumbnailDisposable;

    /**
     * Each constant pairs the screen id with four interaction ids. `POST_LIST` and `HOME_TAB`
     * differ only in screen id, while the two search types use the search detail and comment ids.
     */
    public enum PageType {
        POST_LIST(
                UserEventLog.ScreenID.COMMUNITY_LIST,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK
        ),
        HOME_TAB(
                UserEventLog.ScreenID.HOME_SCREEN,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK
        ),
        ALL_SEARCH(
                UserEventLog.ScreenID.ALL_SEARCH,
                UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK
        ),
        COMMUNITY_SEARCH(
                UserEventLog.ScreenID.COMMUNITY_SEARCH_RESULT,
                UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_LIKE,
                UserEventLog.InteractionObjectID.COMMUNITY_SEARCH_COMMENT,
                UserEventLog.InteractionObjectID.COMMUNITY_LIST_POST_BOOKMARK
        );

        /**
         * Package-private so the click handlers can read them directly when logging.
         */
        final UserEventLog.ScreenID screenId;
        final UserEventLog.InteractionObjectID detailEventId;
        final UserEventLog.InteractionObjectID likeEventId;
        final UserEventLog.InteractionObjectID commentEventId;
        final UserEventLog.InteractionObjectID bookMarkEventId;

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
     * Looks up every child view once, so rebinding never searches the hierarchy again; the layout
     * must contain all these ids or the fields stay null.
     */
    public BoardViewHolder(View itemView, RequestManager glide, @NonNull PageType pageType) {
        super(itemView);
        this.rootView = itemView;
        postContentLayout = rootView.findViewById(R.id.postContentLayout);
        forumTV = (TextView) rootView.findViewById(R.id.forumTV);
        newIV = (ImageView) rootView.findViewById(R.id.newIV);
        titleTV = (TextView) rootView.findViewById(R.id.titleTV);
        bodyTV = (TextView) rootView.findViewById(R.id.bodyTV);
        attachedFileThumbnailGalleryLayout = (ViewGroup) rootView.findViewById(R.id.attachedFileThumbnailGalleryLayout);
        attachedFileThumbnailGalleryIV = (ImageView) rootView.findViewById(R.id.attachedFileThumbnailGalleryIV);
        galleryVideoIconIV = (ImageView) rootView.findViewById(R.id.galleryVideoIconIV);
        galleryMoreImageIconIV = (ImageView) rootView.findViewById(R.id.galleryMoreImageIconIV);
        attachedFileThumbnailLayout = (ViewGroup) rootView.findViewById(R.id.attachedFileThumbnailLayout);
        attachedFileThumbnailIV = (ImageView) rootView.findViewById(R.id.attachedFileThumbnailIV);
        videoIconIV = (ImageView) rootView.findViewById(R.id.videoIconIV);
        moreImageIconIV = (ImageView) rootView.findViewById(R.id.moreImageIconIV);
        authorInfoLayout = rootView.findViewById(R.id.authorInfoLayout);
        profileThumbNailIV = (ImageView) rootView.findViewById(R.id.profileThumbNailIV);
        nickNameTV = (TextView) rootView.findViewById(R.id.nickNameTV);
        levelTV = (TextView) rootView.findViewById(R.id.levelTV);
        dotIV = (ImageView) rootView.findViewById(R.id.dotIV);
        readCountTV = (TextView) rootView.findViewById(R.id.readCountTV);
        commentCountTV = (TextView) rootView.findViewById(R.id.commentCountTV);
        commentIconIV = (ImageView) rootView.findViewById(R.id.commentIconIV);
        likeCountLayout = (ViewGroup) rootView.findViewById(R.id.likeCountLayout);
        likeCountTV = (TextView) rootView.findViewById(R.id.likeCountTV);
        likeIconIV = (ImageView) rootView.findViewById(R.id.likeIconIV);
        createdTimeTV = (TextView) rootView.findViewById(R.id.createdTimeTV);
        bookmarkIV = (ImageView) rootView.findViewById(R.id.bookmarkIV);
        mGlide = glide;
        mPageType = pageType;
    }

    /**
     * On a null VO or a finishing activity it returns at once, leaving whatever the row showed
     * before untouched.
     */
    public void bind(BoardListVO boardVO) {
        if (boardVO == null || isActivityDestroyed(rootView.getContext())) {
            return;
        }
        // Stored before anything else so later request callbacks can tell whether this is still
        // the row's current post.
        mBoardVO = boardVO;
        setForumText(boardVO.categoryId);
        setContentLayout(boardVO);
        setAuthorInfoLayout(boardVO);
        setPostingBarLayout(boardVO);
        setNewBadgeVisibility(boardVO.created);
        setClickEvent(boardVO);
    }

    /**
     * One listener serves four views and dispatches on view id. The VO is captured per bind, so a
     * recycled row's listener always acts on the post it now shows.
     */
    private void setClickEvent(final BoardListVO boardVO) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.postContentLayout) {
                    clickDetail(boardVO.id);
                } else if (id == R.id.commentIconIV) {
                    clickComment(boardVO.id);
                } else if (id == R.id.likeIconIV) {
                    // The new state is the opposite of the current flag, read at tap time. After a
                    // successful like sets `myLikeFlag` to 1, the next tap therefore sends an
                    // unlike (false).
                    clickLike(boardVO, boardVO.myLikeFlag != 1);
                } else if (id == R.id.bookmarkIV) {
                    clickBookMark(boardVO, boardVO.favoriteFlag != 1);
                }
            }
        };
        // Listeners are reassigned on every bind, replacing the ones set for the holder's previous
        // post.
        postContentLayout.setOnClickListener(clickListener);
        commentIconIV.setOnClickListener(clickListener);
        likeIconIV.setOnClickListener(clickListener);
        bookmarkIV.setOnClickListener(clickListener);
    }

    private void clickDetail(int postId) {
        Log.d(TAG, "clickDetail");
        // Deep link carrying the post id and the project id; for example, post 42 gives
        // `topicId=42&projectId=` followed by the configured project id.
        final String uri = "voc://activity/community/detail?topicId=" + postId + "&projectId=" + CommunityInitializer.getProjectId();
        CommunityPerformerFactory.action(rootView.getContext(), uri, null);
        UserEventLog.getInstance().addUserEventLog(mPageType.screenId, mPageType.detailEventId);
    }

    private void clickComment(int postId) {
        Log.d(TAG, "clickComment");
        // Opens the same detail URI as a content tap; only the logged event id differs.
        final String uri = "voc://activity/community/detail?topicId=" + postId + "&projectId=" + CommunityInitializer.getProjectId();
        CommunityPerformerFactory.action(rootView.getContext(), uri, null);
        UserEventLog.getInstance().addUserEventLog(mPageType.screenId, mPageType.commentEventId);
    }

    /**
     * Sends a like or unlike only when the activity is alive, the account precheck passes and the
     * user is signed in; otherwise it may start sign-in instead.
     */
    private void clickLike(final BoardListVO boardVO, final boolean isLike) {
        Log.d(TAG, "clickLike, postId -" + boardVO.id + ", isLike - " + isLike);
        // The callbacks below capture this activity and re-check its state, because the response
        // can arrive after the screen has closed.
        final Activity activity = (Activity) rootView.getContext();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // When the precheck fails, nothing is sent, but the like event is still logged below.
            if (SamsungAccountManager.precheckAccountState((activity))) {
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    final BaseListener<Boolean> baseListener = new BaseListener<Boolean>() {
                        @Override
                        public void onSuccess(BaseResponseVO.Result result, Boolean data) {
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }

                            // Re-enabled before the response code is checked, so the icon becomes
                            // tappable again on both success and failure responses.
                            likeIconIV.setEnabled(true);
                            // Only this exact response code counts as success; any other code, or
                            // a null result, is logged and leaves the VO unchanged.
                            if (result != null && "COMMUNITY_0000.200".equals(result.getResponseCode())) {
                                if (isLike) {
                                    RatePopup.checkStatus((RatePopup.PopupType.COMMUNITY));
                                    // The VO is updated locally rather than reloaded, so the list
                                    // keeps the new count when this item is rebound later.
                                    boardVO.likeCount++;
                                    boardVO.myLikeFlag = 1;
                                } else {
                                    boardVO.likeCount--;
                                    boardVO.myLikeFlag = 0;
                                }
                                // If the row now shows another post, only the old VO is changed
                                // and these views are left alone.
                                if (mBoardVO == boardVO) {
                                    likeCountTV.setText(NumberDisplayUtil.convertNumberAsLocale(activity.getApplicationContext(), boardVO.likeCount));
                                    likeIconIV.setImageResource(boardVO.myLikeFlag == 1 ? R.drawable.comm_home_ic_like_select : R.drawable.comm_home_ic_like);
                                }
                                // Only the home tab tells other screens about the change, passing
                                // the post id, the new count and the liked state.
                                if (mPageType == PageType.HOME_TAB) {
                                    LocalBroadcastHelper.INSTANCE.broadcastLikeChange(boardVO.id, boardVO.likeCount, boardVO.myLikeFlag != 0);
                                }
                            } else {
                                Log.e(TAG, "clickLike failed. Result - " + (result != null ? result.toString() : "is null"));
                            }
                        }

                        @Override
                        public void onFail(ErrorCode errorCode, String detail) {
                            Log.e(TAG, "Error Code:" + errorCode + ", error:" + detail);
                            // Checked after logging so the error is recorded even when the screen
                            // has gone.
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            likeIconIV.setEnabled(true);
                            // Forbidden shows nothing, a duplicated like is only logged, an
                            // unknown error shows the network message, and every other code goes
                            // to `ToastUtil.debug`.
                            if (errorCode == ErrorCode.CLIENT_ERROR_USER_FORBIDDEN) {
                                // No message is shown for this error
                            } else if (errorCode == ErrorCode.CLIENT_ERROR_ISLIKE_DUPLICATED) {
                                Log.e(TAG, "duplicated clickLike called. postId - " + boardVO.id + ", isLike - " + isLike);
                            } else if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                                ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                            } else {
                                ToastUtil.debug(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                            }
                        }
                    };
                    // Disabled until a callback runs, so a second tap cannot send an overlapping
                    // request for this row.
                    likeIconIV.setEnabled(false);
                    CommunityClient.getInstance().setPostLike(boardVO.id, isLike, baseListener);
                } else {
                    Log.d(TAG, "start signin process");
                    // `onSuccess` is empty, so signing in does not send the like; the user has to
                    // tap again.
                    CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail() {
                            Log.d(TAG, "signin fail");
                        }

                        @Override
                        public void onAbort() {
                            Log.d(TAG, "signin abort");
                        }
                    });
                }
            }
            // Logged on every tap made while the activity is alive, whether or not a request was
            // sent.
            UserEventLog.getInstance().addUserEventLog(mPageType.screenId, mPageType.likeEventId);
        }
    }

    /**
     * Same flow as `clickLike`, but it changes only `favoriteFlag` and uses the bookmark API, the
     * duplicated-interest error and the bookmark broadcast.
     */
    private void clickBookMark(final BoardListVO boardVO, final boolean isBookMark) {
        Log.d(TAG, "clickBookMark, postId -" + boardVO.id + ", isBookMark - " + isBookMark);
        final Activity activity = (Activity) rootView.getContext();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            if (SamsungAccountManager.precheckAccountState((activity))) {
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    final BaseListener<Boolean> baseListener = new BaseListener<Boolean>() {
                        @Override
                        public void onSuccess(BaseResponseVO.Result result, Boolean data) {
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            // Restored before the result is judged, just as the like icon is.
                            bookmarkIV.setEnabled(true);
                            if (result != null && "COMMUNITY_0000.200".equals(result.getResponseCode())) {
                                if (isBookMark) {
                                    RatePopup.checkStatus((RatePopup.PopupType.COMMUNITY));
                                    boardVO.favoriteFlag = 1;
                                } else {
                                    boardVO.favoriteFlag = 0;
                                }
                                // The VO flag is always updated, but the icon only when this row
                                // still shows that VO.
                                if (mBoardVO == boardVO) {
                                    bookmarkIV.setImageResource(boardVO.favoriteFlag == 1 ? R.drawable.comm_home_ic_wishlist_select : R.drawable.comm_home_ic_wishlist);
                                }
                                if (mPageType == PageType.HOME_TAB) {
                                    LocalBroadcastHelper.INSTANCE.broadcastBookmarkChange(boardVO.id, boardVO.favoriteFlag != 0);
                                }
                            } else {
                                Log.e(TAG, "clickBookMark failed. Result - " + (result != null ? result.toString() : "is null"));
                            }
                        }

                        @Override
                        public void onFail(ErrorCode errorCode, String detail) {
                            Log.e(TAG, "Error Code:" + errorCode + ", error:" + detail);
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                return;
                            }
                            bookmarkIV.setEnabled(true);
                            if (errorCode == ErrorCode.CLIENT_ERROR_USER_FORBIDDEN) {
                                // No message is shown for this error
                            } else if (errorCode == ErrorCode.CLIENT_ERROR_INTEREST_DUPLICATED) {
                                Log.e(TAG, "duplicated setFavoriteAPI called. isBookMark - " + isBookMark);
                            } else if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                                ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_LONG);
                            } else {
                                ToastUtil.debug(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                            }
                        }
                    };
                    bookmarkIV.setEnabled(false);
                    // `isBookMark` is true when the current flag is not 1, so the tap adds the
                    // bookmark; otherwise it removes it.
                    CommunityClient.getInstance().setFavorite(boardVO.id, isBookMark, baseListener);
                } else {
                    Log.d(TAG, "start signin process");
                    CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail() {
                            Log.d(TAG, "signin fail");
                        }

                        @Override
                        public void onAbort() {
                            Log.d(TAG, "signin abort");
                        }
                    });
                }
            }
            // Logged whether the request was sent or sign-in was started.
            UserEventLog.getInstance().addUserEventLog(mPageType.screenId, mPageType.bookMarkEventId);
        }
    }

    /**
     * Builds the forum label text from the category tree and colours it from the icon colour of
     * the depth-2 ancestor, with resource colours as fallback.
     */
    private void setForumText(String categoryId) {
        Category category = CategoryManager.getInstance().getCategory(categoryId);
        // Without a named category the label is hidden, so it does not show the text and colours
        // of whatever item this holder showed before.
        if (category == null || TextUtils.isEmpty(category.getVo().getName())) {
            forumTV.setVisibility(View.GONE);
            return;
        }
        forumTV.setVisibility(View.VISIBLE);

        String forumText = category.getVo().getName();
        // Categories at depth 4 or deeper show "parent/child". A depth-4 "B" under "A" shows
        // "A/B", while depth 3 or less shows its own name only.
        if (category.getVo().getDepth() >= 4) {
            Category parent = category.getParent();
            if (parent != null) {
                forumText = parent.getVo().getName() + "/" + forumText;
            }
        }
        forumTV.setText(forumText);

        // Fallback colours apply when the category sits above depth 2, when no depth-2 ancestor is
        // found, or when the colour string fails to parse.
        Category mainCategory = category;
        int textColor = forumTV.getContext().getResources().getColor(R.color.tbl);
        int backgroundColor = forumTV.getContext().getResources().getColor(R.color.g);
        int strokeColor = forumTV.getContext().getResources().getColor(R.color.c);
        // Depth 2 is used as is; deeper categories climb to their depth-2 ancestor.
        if (mainCategory.getVo().getDepth() >= 2) {
            if (mainCategory.getVo().getDepth() > 2) {
                Category temp = mainCategory;
                // Walks up until depth is 2 or less. A depth-4 category climbs to depth 3 and then
                // to depth 2. A missing parent yields null and keeps the fallback colours.
                while (temp != null && temp.getVo().getDepth() > 2) {
                    temp = temp.getParent();
                }
                mainCategory = temp;
            }
            // Requires exactly depth 2; if the walk skips past it to a lower depth, the fallbacks
            // stay.
            if (mainCategory != null && mainCategory.getVo().getDepth() == 2) {
                String iconColor = mainCategory.getVo().getIconColor();
                if (!TextUtils.isEmpty(iconColor)) {
                    // Prefixes an alpha byte to the RGB digits so `Color.parseColor` reads
                    // `#AARRGGBB`. For "#3366CC", the background becomes "#083366CC" (alpha 8/255)
                    // and the stroke "#583366CC" (alpha 88/255).
                    String bgColor = "#08" + iconColor.replace("#", "");
                    String stColor = "#58" + iconColor.replace("#", "");
                    try {
                        textColor = Color.parseColor(iconColor);
                        backgroundColor = Color.parseColor(bgColor);
                        strokeColor = Color.parseColor(stColor);
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "category color code is unknown color. categoryId = " + mainCategory.getVo().getId() + " / iconColor = " + iconColor);
                    }
                }
            }
        }
        // Always applied, so a recycled row never keeps the previous post's colour.
        forumTV.setTextColor(textColor);

        // An existing `GradientDrawable` is recoloured in place; any other background is replaced
        // once with a new rounded rectangle, so later binds take the in-place path.
        Drawable bg = forumTV.getBackground();
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setStroke(1, strokeColor);
            ((GradientDrawable) bg).setColor(backgroundColor);
        } else {
            // Stroke width is 1 px; the corner radius is 2 dp converted to pixels.
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setStroke(1, strokeColor);
            gd.setColor(backgroundColor);
            gd.setCornerRadius(DeviceUtil.pxFromDp(2));
            forumTV.setBackground(gd);
        }
    }

    /**
     * Three cases: no user info shows the plain name only; an admin gets the admin avatar and
     * colour with no level; other users get their avatar, the normal colour and an optional level.
     */
    private void setAuthorInfoLayout(BoardListVO boardVO) {
        UserInfoVO userInfoVO = boardVO.userInfoVO;
        // Without user info the avatar, level and dot are all hidden, so nothing from a previous
        // post remains.
        if (userInfoVO == null) {
            nickNameTV.setText(boardVO.name);
            nickNameTV.setTextColor(nickNameTV.getContext().getResources().getColor(R.color.communityNickNameLight));
            profileThumbNailIV.setVisibility(View.GONE);
            levelTV.setVisibility(View.GONE);
            dotIV.setVisibility(View.GONE);
        } else {
            if (boardVO.isAdmin()) {
                // Admin avatars keep their natural width and no background; non-admin binds reset
                // both below, because rows are reused.
                profileThumbNailIV.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                profileThumbNailIV.setBackground(null);
                GlideUtil.loadAvatarImage(null, profileThumbNailIV, true);
                profileThumbNailIV.setVisibility(View.VISIBLE);
                nickNameTV.setText(userInfoVO.nickname);
                nickNameTV.setTextColor(nickNameTV.getContext().getResources().getColor(R.color.communityNickNameAdmin));
                levelTV.setVisibility(View.GONE);
                dotIV.setVisibility(View.GONE);
            } else {
                // Forces a square avatar by copying the height into the width, undoing any
                // `WRAP_CONTENT` an earlier admin bind set.
                profileThumbNailIV.getLayoutParams().width = profileThumbNailIV.getLayoutParams().height;
                if (!TextUtils.isEmpty(userInfoVO.avatarUrl)) {
                    GlideUtil.loadAvatarImage(userInfoVO.avatarUrl, profileThumbNailIV, false);
                    profileThumbNailIV.setVisibility(View.VISIBLE);
                } else {
                    GlideUtil.loadAvatarImage(null, profileThumbNailIV, false);
                    profileThumbNailIV.setVisibility(View.VISIBLE);
                }
                nickNameTV.setText(userInfoVO.nickname);
                nickNameTV.setTextColor(nickNameTV.getContext().getResources().getColor(R.color.communityNickNameLight));
                // The level and its separator dot show only when a level name exists; otherwise
                // both are hidden.
                if (userInfoVO.levelInfo != null && !TextUtils.isEmpty(userInfoVO.levelInfo.getLevelName())) {
                    if (userInfoVO.levelInfo.isLevelBold() == 1) {
                        levelTV.setTypeface(null, Typeface.BOLD);
                    } else {
                        levelTV.setTypeface(null, Typeface.NORMAL);
                    }
                    // If the colour string fails to parse, the error is logged and the text colour
                    // is left as it was.
                    if (!TextUtils.isEmpty(userInfoVO.levelInfo.getDisplayColor())) {
                        try {
                            levelTV.setTextColor(Color.parseColor(userInfoVO.levelInfo.getDisplayColor()));
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, "level color code is unknown color. levelColor = " + userInfoVO.levelInfo.getDisplayColor());
                        }
                    } else {
                        levelTV.setTextColor(levelTV.getContext().getResources().getColor(R.color.tbl));
                    }
                    // Inserts the level name into the `level_name` format string from resources.
                    levelTV.setText(String.format(rootView.getContext().getString(R.string.level_name), userInfoVO.levelInfo.getLevelName()));
                    levelTV.setVisibility(View.VISIBLE);
                    dotIV.setVisibility(View.VISIBLE);
                } else {
                    levelTV.setVisibility(View.GONE);
                    dotIV.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * `createdTime` is in seconds and is scaled to milliseconds before comparing against two hours
     * (7,200,000 ms).
     */
    private void setNewBadgeVisibility(long createdTime) {
        long now = System.currentTimeMillis();
        // Example: a post created 3,600 s before now gives a difference of 3,600,000 ms, which is
        // under 7,200,000, so the badge shows; one created 3 hours ago hides it.
        newIV.setVisibility((now - createdTime * 1000 < 1000 * 60 * 60 * 2) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the title, the HTML body and at most one thumbnail area; which area is used depends on
     * whether the category is a gallery.
     */
    private void setContentLayout(BoardListVO boardVO) {
        if (!TextUtils.isEmpty(boardVO.subject)) {
            titleTV.setText(boardVO.subject);
            titleTV.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(boardVO.body)) {
            bodyTV.setText(Html.fromHtml(boardVO.body));
            bodyTV.setVisibility(View.VISIBLE);
        } else {
            bodyTV.setVisibility(View.GONE);
        }

        // Both thumbnail areas start hidden, and only the chosen one is shown at the end, so a
        // post without an attachment shows neither.
        attachedFileThumbnailLayout.setVisibility(View.GONE);
        attachedFileThumbnailGalleryLayout.setVisibility(View.GONE);
        // Cancels a video thumbnail still being prepared for this row's previous post before a new
        // load can start.
        if (mThumbnailDisposable != null) {
            mThumbnailDisposable.dispose();
            mThumbnailDisposable = null;
        }
        if (boardVO.thumbnailInfoVO != null && !TextUtils.isEmpty(boardVO.thumbnailInfoVO.attachmentUrl)) {
            // Gallery posts use the gallery set of views, and the other posts use the regular set;
            // all four views are picked together so they stay consistent.
            final boolean isGallery = CategoryManager.isGalleryCategory(boardVO.categoryId);
            final ViewGroup thumbnailLayout = isGallery ? attachedFileThumbnailGalleryLayout : attachedFileThumbnailLayout;
            final ImageView thumbnailIV = isGallery ? attachedFileThumbnailGalleryIV : attachedFileThumbnailIV;
            final ImageView videoIcon = isGallery ? galleryVideoIconIV : videoIconIV;
            final ImageView moreImageIcon = isGallery ? galleryMoreImageIconIV : moreImageIconIV;

            final Context context = thumbnailIV.getContext();
            // Clears the previous image to a solid colour at once, before any async load finishes.
            thumbnailIV.setImageResource(R.color.bp);
            if (boardVO.thumbnailInfoVO.isVideoFile()) {
                // Prepares a video thumbnail file using the app cache directory off the main
                // thread, then loads it with Glide on the main thread.
                CachedVideoThumbnailSingle single = new CachedVideoThumbnailSingle(boardVO.thumbnailInfoVO.attachmentUrl, rootView.getContext().getCacheDir());
                final ImageView view = thumbnailIV;
                mThumbnailDisposable = single.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) throws Exception {
                                // The result can arrive after the screen has closed, so it is
                                // dropped if the activity is finishing or gone.
                                if (isActivityDestroyed(rootView.getContext())) {
                                    return;
                                }
                                if (mGlide != null) {
                                    mGlide.load(file)
                                            .placeholder(R.color.bp)
                                            .thumbnail(0.1f)
                                            .transform(new GlideUtil.GalleryTransformation(context, isGallery))
                                            .into(view);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                            }
                        });
            } else if (boardVO.thumbnailInfoVO.attachmentUrl.endsWith(".gif")
                    || TextUtils.equals(boardVO.thumbnailInfoVO.mimeType, "image/gif")) {
                // Chosen when the URL ends in ".gif" or the MIME type is "image/gif". The full
                // request and the thumbnail request both cache the decoded resource on disk.
                if (mGlide != null) {
                    // The first frame of the gif is shown as a thumbnail while it loads
                    mGlide.load(boardVO.thumbnailInfoVO.attachmentUrl)
                            .placeholder(R.color.bp)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .thumbnail(mGlide.load(boardVO.thumbnailInfoVO.attachmentUrl)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .transform(new GlideUtil.GalleryTransformation(context, isGallery)))
                            .transform(new GlideUtil.GalleryTransformation(context, isGallery))
                            .into(thumbnailIV);
                }
            } else {
                // Plain images load a 10% size thumbnail first, then the full image, both with the
                // same gallery transformation.
                if (mGlide != null) {
                    mGlide.load(boardVO.thumbnailInfoVO.attachmentUrl)
                            .placeholder(R.color.bp)
                            .thumbnail(0.1f)
                            .transform(new GlideUtil.GalleryTransformation(context, isGallery))
                            .into(thumbnailIV);
                }
            }
            // Only the regular layout gets the rounded background and outline clipping; gallery
            // thumbnails are drawn as loaded.
            if (!isGallery) {
                thumbnailIV.setBackground(rootView.getContext().getDrawable(R.drawable.post_list_item_attached_thumbnail_bg));
                thumbnailIV.setClipToOutline(true);
            }
            // The video icon needs exactly one attachment that is a video; a video among several
            // files shows the more-images icon instead.
            videoIcon.setVisibility(boardVO.thumbnailInfoVO.attachedFileCount == 1 && boardVO.thumbnailInfoVO.isVideoFile()
                    ? View.VISIBLE : View.GONE);
            // Any count above 1 shows the more icon; 0 or 1 hides it.
            moreImageIcon.setVisibility((boardVO.thumbnailInfoVO.attachedFileCount > 1) ? View.VISIBLE : View.GONE);
            thumbnailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts are formatted for the current locale, and the icons reflect the VO flags, so a
     * recycled row shows this post's state.
     */
    private void setPostingBarLayout(BoardListVO boardVO) {
        Context context = rootView.getContext();
        readCountTV.setText(NumberDisplayUtil.convertNumberAsLocale(context, boardVO.readCount));
        commentCountTV.setText(NumberDisplayUtil.convertNumberAsLocale(context, boardVO.commentCount));
        // A moderator reply (flag 1) switches to the selected message icon.
        commentIconIV.setImageResource(boardVO.moderatorReplyFlag == 1 ? R.drawable.comm_home_ic_message_select : R.drawable.comm_home_ic_message);
        likeCountTV.setText(NumberDisplayUtil.convertNumberAsLocale(context, boardVO.likeCount));
        likeIconIV.setImageResource(boardVO.myLikeFlag == 1 ? R.drawable.comm_home_ic_like_select : R.drawable.comm_home_ic_like);
        bookmarkIV.setImageResource(boardVO.favoriteFlag == 1 ? R.drawable.comm_home_ic_wishlist_select : R.drawable.comm_home_ic_wishlist);
        // `created` is passed unscaled here, while the new badge multiplies it by 1000.
        String date = DateUtil.getSimpleDisplayTime(boardVO.created, false);
        createdTimeTV.setText(date);
    }

    /**
     * A null context counts as destroyed. A context that is not an Activity counts as alive, since
     * there is no lifecycle to check.
     */
    private boolean isActivityDestroyed(Context context) {
        boolean activityDestroyed = false;
        if (context == null) {
            activityDestroyed = true;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                activityDestroyed = true;
            }
        }
        return activityDestroyed;
    }
}
