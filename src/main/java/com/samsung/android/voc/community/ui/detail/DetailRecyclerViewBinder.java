/*
 * Binds each row of the post detail list from one PostResp, choosing the bind routine by the
 * holder's view type, which is the row's layout resource id. The constructor stores the fragment,
 * Glide manager, post id, type and response; the inflater and contest status come later through
 * setters and are read only when a row is bound. The header, tag, related-post and contest rows
 * fill views from the shared Post. Thumb-up taps go through updateIsPostLike, which uses
 * updateChecker's flag to allow one like or unlike request at a time. It then changes the same
 * Post object in place and broadcasts the new like state.
 */
package com.samsung.android.voc.community.ui.detail;

import static com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_IMAGE_FULL_SCREEN;
import static com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_THUMB_UP;
import static com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_RECOMMEND;
import static com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_RELATED_CONTENT;
import static com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID.COMMUNITY_SELECT_TAG;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.voc.community.ui.detail.viewholder.ContestPostViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.HeaderViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.PostViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.RelatedPostViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.TagViewHolder;
import com.samsung.android.voc.community.ui.detail.viewholder.ViewHolderUtil;
import com.samsung.android.voc.community.ui.util.ButtonAccessibilityDelegate;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.contest.ContestStatus;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.RelatedPost;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Tag;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no adapter state of its own; every row is rebuilt from the fields below, so rebinding a
 * row repeats the same work.
 */
public class DetailRecyclerViewBinder {

    private DetailFragment detailFragment;
    private LayoutInflater layoutInflater;
    private RequestManager glideRequestManager;
    /**
     * Used as the id for the like and unlike requests and for the no-post error handler, while the
     * broadcast uses post.id from the response.
     */
    private int postId;
    private PostType postType;
    private PostResp postResp;
    /**
     * Shared in-flight flag: set before a like request starts and cleared by the result callbacks,
     * so taps made while a request is pending are ignored.
     */
    DetailViewUpdateChecker updateChecker;
    /**
     * Compared with ContestStatus.ACTIVE's string form; null or any other value binds the thumb-up
     * as inactive.
     */
    private String contestStatus;

    public DetailRecyclerViewBinder(DetailFragment detailFragment,
                                    final RequestManager glideRequestManager,
                                    final int postId,
                                    final PostType postType,
                                    final PostResp postResp,
                                    final DetailViewUpdateChecker updateChecker) {
        this.detailFragment = detailFragment;
        this.glideRequestManager = glideRequestManager;
        this.postId = postId;
        this.postType = postType;
        this.postResp = postResp;
        this.updateChecker = updateChecker;

    }

    /**
     * Read only by the related-post rows, so it must be set before those rows bind.
     */
    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    /**
     * Read only at bind time, so rows that are already bound keep their old active state until
     * they are bound again.
     */
    public void setContestStatus(String contestStatus) {
        this.contestStatus = contestStatus;
    }

    /**
     * Each cast below depends on the adapter having created the matching holder class for that
     * layout id; an unknown type is logged and the holder is left as it was.
     */
    public void bind(RecyclerView.ViewHolder holder) {

        int viewType = holder.getItemViewType();
        if (viewType == R.layout.detail_header_layout) {
            onBindHeaderViewHolder((HeaderViewHolder) holder);
        } else if (viewType == R.layout.detail_post_layout) {
            onBindPostViewHolder((PostViewHolder) holder);
        } else if (viewType == R.layout.detail_contest_post_layout) {
            onBindContestPostViewHolder((ContestPostViewHolder) holder);
        } else if (viewType == R.layout.detail_tag_layout) {
            onBindTagViewHolder((TagViewHolder) holder);
        } else if (viewType == R.layout.community_related_post_layout) {
            onBindRelatedPostViewHolder((RelatedPostViewHolder) holder);
        } else {
            MLog.error("unknown viewType - " + viewType);
        }
    }

    private void onBindHeaderViewHolder(HeaderViewHolder viewHolder) {
        if (postResp == null || postResp.getPost() == null) {
            return;
        }

        boolean isMyPost = false;

        // The cached profile can be null, for example when no user is signed in, and then isMyPost
        // stays false.
        UserInfo myProfileInfo = (UserInfo) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
        Post post = postResp.getPost();
        if (post.userInfo != null && myProfileInfo != null && post.userInfo.userId == myProfileInfo.userId) {
            isMyPost = true;
        }
        viewHolder.binding.setIsMyPost(isMyPost);
        viewHolder.binding.setBinder(this);
        viewHolder.binding.setPost(post);
        viewHolder.binding.setPostType(postType);
        // A single-click listener, so a rapid double tap on the comment count scrolls only once.
        viewHolder.binding.commentLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                detailFragment.scrollToComment();
            }
        });

        // Set Accessibility
        viewHolder.binding.likeLayout.setAccessibilityDelegate(
                new ButtonAccessibilityDelegate(
                        () -> DIAppKt.appContext()
                                .getResources()
                                .getQuantityString(R.plurals.count_like, post.likeCount, post.likeCount),
                        () -> {
                            if (post.myLikeFlag) {
                                return DIAppKt.appContext().getString(R.string.unlike);
                            } else {
                                return DIAppKt.appContext().getString(R.string.like);
                            }
                        }
                )
        );
    }

    private void onBindPostViewHolder(PostViewHolder viewHolder) {
        initThumbupButton(viewHolder);
    }

    /**
     * Only contest post types get a visible, wired thumb-up here; for other types this row's
     * thumb-up layout is left untouched.
     */
    private void initThumbupButton(PostViewHolder viewHolder) {
        if (postType.isContestPost()) {
            Post post = postResp.getPost();
            viewHolder.binding.setPost(post);
            // Drives the bound active state, so a contest that is not ACTIVE shows the button in
            // its inactive form.
            viewHolder.binding.setIsActive(TextUtils.equals(contestStatus, ContestStatus.ACTIVE.toString()));
            viewHolder.binding.thumbUpLayout.getRoot().setVisibility(View.VISIBLE);
            viewHolder.binding.thumbUpLayout.thumbUp.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    updateIsPostLike();
                }
            });
        }
    }

    private void onBindContestPostViewHolder(final ContestPostViewHolder viewHolder) {
        // A missing response, post or fragment skips the whole row, including hideProgress at the
        // end.
        if (postResp == null || postResp.getPost() == null || detailFragment == null) {
            MLog.debug("init Contest Post Layout Failed.");
            return;
        }

        Post post = postResp.getPost();
        // Only the first thumbnail file is loaded and previewed; an empty file list leaves the
        // image view empty but still binds the text and buttons.
        if (post.thumbnailInfo.files.size() > 0) {
            // The longer screen side bounds the decode size, e.g. a 1080x2340 display gives
            // override(2340).
            final int displayHeight = DIAppKt.appContext().getResources().getDisplayMetrics().heightPixels;
            final int displayWidth = DIAppKt.appContext().getResources().getDisplayMetrics().widthPixels;
            FileInfo fileInfo = post.thumbnailInfo.files.get(0);
            if (fileInfo != null) {
                glideRequestManager
                        .load(fileInfo.fileUrl)
                        .override(Math.max(displayHeight, displayWidth))
                        .placeholder(R.color.bp)
                        .thumbnail(0.1f)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // Guards the division below against a zero width; such a drawable
                                // is shown without changing the view's aspect ratio.
                                if (resource.getIntrinsicHeight() != 0 && resource.getIntrinsicWidth() != 0) {
                                    // Height over width, e.g. a 800x1200 image gives 1.5, and
                                    // dimensionRatio "1:1.5" makes the view 1.5 times as tall as
                                    // it is wide.
                                    float ratio = ((float) resource.getIntrinsicHeight()) / resource.getIntrinsicWidth();
                                    ((ConstraintLayout.LayoutParams)
                                     viewHolder.binding.image.getLayoutParams()).dimensionRatio = "1:" + ratio;
                                    viewHolder.binding.image.setImageDrawable(resource);
                                } else {
                                    viewHolder.binding.image.setImageDrawable(resource);
                                }
                            }

                            // Nothing is cleared here, so the image view keeps the last drawable
                            // set on it.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
        viewHolder.binding.setPost(post);
        viewHolder.binding.setBinder(this);
        viewHolder.binding.setIsActive(TextUtils.equals(contestStatus, ContestStatus.ACTIVE.toString()));

        viewHolder.binding.thumbUpLayout.thumbUp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                updateIsPostLike();
            }
        });

        viewHolder.binding.image.setOnClickListener((v -> {
            // Checked again at tap time because the list is read when the user taps, not when the
            // row was bound.
            if (post.thumbnailInfo.files.size() < 1)
                return;

            ArrayList<String> imagePreviewList = new ArrayList<>();
            imagePreviewList.add(post.thumbnailInfo.files.get(0).fileUrl);
            ViewHolderUtil.previewImageList(detailFragment.requireActivity(),
                                            imagePreviewList, 0,
                                            2);
            detailFragment.usabilityLog(COMMUNITY_CONTEST_POST_DETAIL_IMAGE_FULL_SCREEN);
        }));
        // Called once the contest row is bound, so the progress indicator goes away as soon as
        // that row is filled.
        detailFragment.hideProgress();
    }

    private void onBindTagViewHolder(TagViewHolder viewHolder) {
        Activity activity = detailFragment.getActivity();
        // Without an attached activity there is no inflater to build tag chips, so the row is left
        // as it is.
        if (activity == null) {
            return;
        }
        List<Tag> tagList = postResp.getTags();
        // Cleared first so that rebinding does not add a second set of chips.
        viewHolder.getLayout().removeAllViews();
        LayoutInflater inflater = detailFragment.getActivity().getLayoutInflater();
        for (Tag tag : tagList) {
            TextView view = (TextView) inflater.inflate(R.layout.detail_tag_flexbox_item,
                                                        viewHolder.getLayout(),
                                                        false);
            view.setText(tag.getTag());
            // Logs the tag and then opens the board filtered by it, with the name URL-encoded,
            // e.g. "Galaxy S" becomes "Galaxy+S".
            view.setOnClickListener(v -> {
                detailFragment.usabilityLog(COMMUNITY_SELECT_TAG,
                        new String[] {"tag"},
                        new String[] {tag.getTag()});
                // URLEncoder.encode with a charset name declares a checked exception, which is why
                // this call is wrapped.
                try {
                    ActionUri.GENERAL.perform(detailFragment.getContext(),
                                              "voc://activity/community/board?tagName=" + URLEncoder.encode(tag.getTag(), "utf-8"),
                                              null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            viewHolder.getLayout().addView(view);
        }
    }

    private void onBindRelatedPostViewHolder(RelatedPostViewHolder viewHolder) {
        if (postResp == null || detailFragment == null) {
            MLog.debug("init Related Post Layout Failed.");
            return;
        }
        List<RelatedPost> relatedPostList = postResp.getRelatedPosts();
        // Cleared before the visibility decision, so a hidden section holds no leftover rows from
        // an earlier bind.
        viewHolder.binding.relatedPostContainer.removeAllViews();

        String boardId = postResp.getPost().boardId;
        Category category = CategoryManager.getInstance().getCategory(boardId);

        // The section is hidden when there are no related posts, for contest posts, and for boards
        // whose category is gallery-type; a board with no known category still shows it.
        if (relatedPostList == null || relatedPostList.size() == 0 ||
            postType.isContestPost() || (category != null && category.isGalleryType())) {
            viewHolder.binding.relatedLayout.setVisibility(View.GONE);
        } else {
            viewHolder.binding.relatedLayout.setVisibility(View.VISIBLE);
            // One inflated row per related post, in list order, each showing its subject.
            for (RelatedPost entry : relatedPostList) {

                View view = layoutInflater.inflate(R.layout.listitem_community_related_post, viewHolder.binding.relatedPostContainer, false);
                ((TextView) view.findViewById(R.id.related_post_title)).setText(entry.subject);

                view.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        detailFragment.usabilityLog(COMMUNITY_DETAIL_RELATED_CONTENT,
                                new String[] {"topicId"},
                                new String[] {entry.id});
                        // Opens the detail screen for the related topic through the app's own
                        // action link.
                        ActionUri.GENERAL.perform(detailFragment.getContext(), "voc://activity/community/detail?topicId=" + entry.id, null);
                    }
                });
                viewHolder.binding.relatedPostContainer.addView(view);
            }
        }
    }

    /**
     * Checks run in order: attached activity, no request in flight, not the user's own post,
     * account precheck, then community sign-in. Any failed check returns without sending a
     * request.
     */
    public void updateIsPostLike() {
        Activity activity = detailFragment.getActivity();
        if (activity == null) {
            return;
        }

        if (updateChecker.isUpdating()) {
            return;
        }

        LithiumAuthData authData = (LithiumAuthData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).getData();
        // A missing auth record falls back to UserInfo.USER_ID_INVALID before it is compared with
        // the author's id.
        int userId = authData == null ? UserInfo.USER_ID_INVALID : authData.getUserId();
        if (postResp.getPost().userInfo != null && postResp.getPost().userInfo.userId == userId) {
            return;
        }

        if (!SamsungAccountHelper2.precheckAccountState(activity)) {
            return;
        }

        // When not signed in, sign-in is started and this call returns. onSuccess does nothing, so
        // the user has to tap again after signing in.
        if (!CommunitySignIn.getInstance().isSignedIn()) {
            CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                @Override
                public void onSuccess() {}

                @Override
                public void onFail() {
                    MLog.info("signin fail");
                    Toast.makeText(detailFragment.getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAbort() {
                    MLog.info("signin abort");
                }
            });

            return;
        }

        // The flag is set before the request starts, so a second tap that arrives before the
        // response returns at the isUpdating check.
        updateChecker.setUpdating(true);
        // The request sets the opposite of the current state: a post already liked is unliked, and
        // one not liked is liked.
        final boolean updateLikeTo = !postResp.getPost().myLikeFlag;
        MLog.info("updateIsPostLike - " + updateLikeTo);

        SingleObserver observer = new SingleObserver<StatusResp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(StatusResp statusResp) {
                // If the fragment is gone or its activity is finishing, the response is ignored
                // and the Post is not changed.
                if (detailFragment != null && !detailFragment.isActivityFinished()) {
                    // Only a response whose status string is exactly "success" counts; anything
                    // else is logged and the Post stays as it was.
                    if (statusResp != null && statusResp.response != null && TextUtils.equals(statusResp.response.status, "success")) {
                        Post post = postResp.getPost();
                        // Changes the shared Post in place, e.g. likeCount 4 becomes 5 on a like
                        // and 3 on an unlike.
                        post.likeCount = updateLikeTo ? ++post.likeCount : --post.likeCount;
                        post.myLikeFlag = updateLikeTo;
                        // Tells other screens the new count and flag for this post id so they can
                        // update their copies.
                        LocalBroadcastHelper.INSTANCE.broadcastLikeChange(post.id, post.likeCount, post.myLikeFlag);
                        if (updateLikeTo) {
                            // The rating prompt check runs only after a successful like, never
                            // after an unlike.
                            RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY);
                        }
                        // Value is logged as 1 for liked and 0 for unliked, using the state after
                        // the update.
                        detailFragment.usabilityLog(postType.isContestPost() ? COMMUNITY_CONTEST_POST_DETAIL_THUMB_UP : COMMUNITY_DETAIL_RECOMMEND,
                                new String[] {"Detail", "Value"},
                                new String[] {String.valueOf(post.id), Integer.toString(post.myLikeFlag ? 1 : 0)});
                    } else {
                        MLog.error("updateIsLike failed.");
                    }

                    updateChecker.setUpdating(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (detailFragment != null && detailFragment.getContext() != null && !detailFragment.isActivityFinished()) {
                    // Any error that is not a LithiumApiException is treated as UNKNOWN_ERROR.
                    ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                    if (e instanceof LithiumApiException) {
                        errorCode = ((LithiumApiException) e).getErrorCode();
                    }
                    DetailFragmentErrorExtKt.showErrorToast(detailFragment, errorCode);
                    // Passes the error code and this screen's post id, so the fragment can react
                    // when the post itself no longer exists.
                    detailFragment.handleNoPostError(errorCode, postId);
                    updateChecker.setUpdating(false);
                }
            }
        };

        // Runs the like or unlike call on the IO scheduler and delivers its result on the main
        // thread, so the observer can touch the Post and the views directly.
        if (updateLikeTo) {
            LithiumAPIClient.getService().like(Integer.toString(postId), LithiumHeaderHelper.getHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            observer
                    );
        } else {
            LithiumAPIClient.getService().unlike(Integer.toString(postId), LithiumHeaderHelper.getHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            observer
                    );
        }
    }
}
