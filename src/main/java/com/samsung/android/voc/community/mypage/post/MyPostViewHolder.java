/*
 * Binds one post row of a community "my page" list and turns taps on it into events for an
 * Observer. onBind fills every view from the Post through setView, then attaches click listeners
 * through setClickListener. A recycled holder may still show the last post, so setView resets
 * visibility, badges and the placeholder image, and it disposes any video thumbnail load still
 * pending in the shared CompositeDisposable. The isBookmarkFragment flag controls whether the
 * author's nickname, level and avatar are shown and whether they are read out in the content
 * description. Like and bookmark taps send events only when the user is signed in; otherwise they
 * start sign-in instead.
 */
package com.samsung.android.voc.community.mypage.post;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.transcode.BitmapToGlideDrawableTranscoder;
import com.samsung.android.community.R;
import com.samsung.android.community.databinding.MyCommunityPostItemBinding;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.ui.Category;
import com.samsung.android.community.ui.CategoryManager;
import com.samsung.android.community.util.CachedVideoThumbnailSingle;
import com.samsung.android.community.util.GlideUtil;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.community.mypage.MyPageViewEvent;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MyPostViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the PostClick, CommentClick, LikeClick and BookmarkClick events; when it is null,
     * taps only log an error.
     */
    Observer<MyPageViewEvent<Post>> eventObserver;
    RequestManager glide;
    MyCommunityPostItemBinding binding;
    /**
     * The creator passes this container in and shares it. Video thumbnail subscriptions are added
     * to it, so disposing the container cancels any pending loads.
     */
    CompositeDisposable createDisposables;
    /**
     * Folder passed to CachedVideoThumbnailSingle, which produces the thumbnail file for a video
     * attachment.
     */
    File cacheFolder;
    /**
     * When true, the author block is shown and included in the accessibility text; when false it
     * stays hidden.
     */
    boolean isBookmarkFragment;
    /**
     * Subscription for this row's pending video thumbnail, or null when none is running. setView
     * removes it from createDisposables, which also disposes it, so a slow result for the previous
     * post cannot land in the reused ImageView.
     */
    private Disposable videoDisposable;

    public MyPostViewHolder(final View itemView, Observer<MyPageViewEvent<Post>> observer, RequestManager glide, MyCommunityPostItemBinding binding, File cacheFolder, CompositeDisposable createDisposables, boolean isBookmarkFragment) {
        super(itemView);
        this.eventObserver = observer;
        this.glide = glide;
        this.binding = binding;
        this.createDisposables = createDisposables;
        this.cacheFolder = cacheFolder;
        this.isBookmarkFragment = isBookmarkFragment;
    }

    /**
     * Views are filled before the listeners are attached. Each bind replaces the listeners, so
     * taps always carry the post bound most recently.
     */
    public void onBind(Post post) {
        setView(post);
        setClickListener(post);
    }

    private void setView(final Post post) {
        // The holder may be reused, so the normal layout is forced visible and the deleted layout
        // hidden before anything else.
        binding.normalLayout.setVisibility(View.VISIBLE);
        binding.deletedLayout.setVisibility(View.GONE);
        if (videoDisposable != null) {
            createDisposables.remove(videoDisposable);
            videoDisposable = null;
        }

        // The category is looked up by board id. When it is null, the board label is not touched
        // and the content description comes out empty.
        Category category = CategoryManager.getInstance().getCategory(post.boardId);
        if (category != null) {
            binding.boardName.setText(category.getVO().getName());
            Bundle categoryColor = Category.getCategoryColor(category, binding.getRoot().getContext());
            binding.boardName.setTextColor(categoryColor.getInt("iconColor"));
            Drawable bg = binding.boardName.getBackground();
            // An existing GradientDrawable background is recoloured in place. Any other background
            // is replaced by a new rectangle with a 1px stroke and 2dp corners.
            if (bg instanceof GradientDrawable) {
                ((GradientDrawable) bg).setStroke(1, categoryColor.getInt("strokeColor"));
                ((GradientDrawable) bg).setColor(categoryColor.getInt("bgColor"));
                binding.boardName.setBackground(bg);
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setStroke(1, categoryColor.getInt("strokeColor"));
                drawable.setColor(categoryColor.getInt("bgColor"));
                drawable.setCornerRadius(DeviceUtil.pxFromDp(2f));
                binding.boardName.setBackground(drawable);
            }
        }

        binding.title.setText(post.subject);
        // The body is parsed as HTML. A null body clears the text so the previous post's body does
        // not remain.
        if (post.body != null) {
            binding.contents.setText(Html.fromHtml(post.body));
        } else {
            binding.contents.setText("");
        }
        binding.views.setText(Long.toString(post.readCount));
        // getQuantityString picks the plural form from readCount and formats the same number into
        // it; for example, a count of 1 selects the singular form.
        binding.viewerLayout.setContentDescription(VocApplication.getVocApplication().getResources().getQuantityString(R.plurals.views, post.readCount, post.readCount));
        UserInfo poster = post.userInfo;
        // Moderator posts get the selected comment icon; all other posts, including those with no
        // userInfo, get the default icon.
        if (poster != null && poster.moderatorFlag) {
            binding.commentIcon.setImageResource(R.drawable.comm_home_ic_message_select);
        } else {
            binding.commentIcon.setImageResource(com.samsung.android.loyalty.R.drawable.comm_home_ic_message);
        }
        binding.comments.setText(Long.toString(post.commentCount));
        binding.commentLayout.setContentDescription(VocApplication.getVocApplication().getResources().getQuantityString(R.plurals.comments, post.commentCount, post.commentCount));

        // Tooltips are set up on the four icon views at every bind.
        SemUtil.setToolTip(binding.viewerIcon);
        SemUtil.setToolTip(binding.commentIcon);
        SemUtil.setToolTip(binding.favoriteIcon);
        SemUtil.setToolTip(binding.wishlist);

        // The Lithium date is converted to milliseconds. DateUtils then gives a minute-resolution
        // relative string; a post created 5 minutes ago reads as 5 minutes ago, while a
        // 20-second-old one reads as the 0-minute form.
        long postCreatedTime = DateUtil.getMiliSecFromLithiumDate(post.created);
        long now = System.currentTimeMillis();
        // The "now" badge shows for posts younger than the two hours set in isNowCreated.
        binding.now.setVisibility(isNowCreated(post.created) ? View.VISIBLE : View.GONE);
        CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(postCreatedTime, now, DateUtils.MINUTE_IN_MILLIS);
        binding.timeAgo.setText(timeAgo);

        int uid;
        // With no auth data, the user id falls back to USER_ID_INVALID, so the own-post check
        // below fails for authors with a real id.
        LithiumAuthData authData = (LithiumAuthData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA).getData();
        if (authData == null) {
            uid = UserInfo.USER_ID_INVALID;
        } else {
            uid = authData.getUserId();
        }

        // The user's own post always shows the plain like icon, whatever myLikeFlag says. Other
        // posts show the liked or unliked icon according to myLikeFlag.
        if (poster != null && (poster.userId == uid)) {
            binding.favoriteIcon.setImageResource(R.drawable.community_home_like);
        } else {
            if (post.myLikeFlag) {
                binding.favoriteIcon.setImageResource(R.drawable.community_home_liked);
            } else {
                binding.favoriteIcon.setImageResource(com.samsung.android.loyalty.R.drawable.comm_home_ic_like);
            }
        }

        // The author block needs both the bookmark mode and a poster. If either is missing, all
        // four author views are hidden.
        if (isBookmarkFragment && poster != null) {
            binding.nickname.setVisibility(View.VISIBLE);
            binding.nickname.setText(poster.nickname);
            if (poster.isLevelDisplaying()) {
                binding.userDivider.setVisibility(View.VISIBLE);
                binding.level.setVisibility(View.VISIBLE);
                binding.level.setText(poster.levelInfo.levelName);
                // A colour string that cannot be parsed is only logged, so the level keeps
                // whatever text colour it had from the previous bind. An empty string falls back
                // to the default colour below.
                if (!TextUtils.isEmpty(poster.levelInfo.displayColor)) {
                    try {
                        binding.level.setTextColor(Color.parseColor(poster.levelInfo.displayColor));
                    } catch (IllegalArgumentException e) {
                        Log.error("level color code is unknown color. levelColor = " + poster.levelInfo.displayColor);
                    }
                } else {
                    binding.level.setTextColor(binding.getRoot().getContext().getResources().getColor(com.samsung.android.loyalty.R.color.tbl));
                }

                // The typeface is set in both branches so a bold level from a previous bind does
                // not carry over.
                if (poster.levelInfo.isLevelBold) {
                    binding.level.setTypeface(null, Typeface.BOLD);
                } else {
                    binding.level.setTypeface(null, Typeface.NORMAL);
                }
            } else {
                binding.userDivider.setVisibility(View.GONE);
                binding.level.setVisibility(View.GONE);
            }

            if (poster.moderatorFlag) {
                binding.nickname.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.mdm_nickname));
            } else {
                binding.nickname.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.mbl));
            }

            // A new GlideUtil wraps the shared RequestManager for each bind. The moderator flag is
            // passed along with the avatar URL and view.
            new GlideUtil(glide).loadAvatarImage(poster.avatarUrl, binding.avatarImage, poster.moderatorFlag);
            binding.avatarImage.setVisibility(View.VISIBLE);
        } else {
            binding.nickname.setVisibility(View.GONE);
            binding.userDivider.setVisibility(View.GONE);
            binding.level.setVisibility(View.GONE);
            binding.avatarImage.setVisibility(View.GONE);
        }

        binding.favorites.setText(Long.toString(post.likeCount));
        binding.favoriteLayout.setContentDescription(VocApplication.getVocApplication().getResources().getQuantityString(R.plurals.likes, post.likeCount, post.likeCount));

        // Both the icon and the spoken label follow favoriteFlag, so screen readers hear either
        // bookmarked or bookmark.
        if (post.favoriteFlag) {
            binding.wishlist.setImageResource(R.drawable.comm_home_ic_wishlist_select);
            binding.wishlist.setContentDescription(VocApplication.getVocApplication().getString(R.string.bookmarked));
        } else {
            binding.wishlist.setImageResource(com.samsung.android.loyalty.R.drawable.comm_home_ic_wishlist);
            binding.wishlist.setContentDescription(VocApplication.getVocApplication().getString(R.string.bookmark));
        }

        // Only the first file in thumbnailInfo is loaded, even when several are attached.
        if (post.thumbnailInfo != null && post.thumbnailInfo.files != null && post.thumbnailInfo.files.size() > 0) {
            final FileInfo fileInfo = post.thumbnailInfo.files.get(0);
            final boolean isGallery = CategoryManager.isGalleryCategory(post.boardId);
            final ImageView view;
            final ImageView thumbTypeImage;
            final ImageView thumbTypeVideo;
            // Gallery boards use their own thumbnail view and badge views. The other set is hidden
            // so only one thumbnail is visible.
            if (isGallery) {
                binding.thumbnail.setVisibility(View.GONE);
                binding.thumbnailGallery.setVisibility(View.VISIBLE);
                view = binding.thumbnailGallery;
                thumbTypeImage = binding.thumbnailGalleryTypeImage;
                thumbTypeVideo = binding.thumbnailGalleryTypeVideo;
            } else {
                binding.thumbnail.setVisibility(View.VISIBLE);
                binding.thumbnailGallery.setVisibility(View.GONE);
                view = binding.thumbnail;
                thumbTypeImage = binding.thumbnailTypeImage;
                thumbTypeVideo = binding.thumbnailTypeVideo;
            }
            // All four badges are hidden first, and at most one of the chosen set is turned back
            // on below.
            binding.thumbnailTypeImage.setVisibility(View.GONE);
            binding.thumbnailTypeVideo.setVisibility(View.GONE);
            binding.thumbnailGalleryTypeImage.setVisibility(View.GONE);
            binding.thumbnailGalleryTypeVideo.setVisibility(View.GONE);
            binding.thumbnail.setClipToOutline(true);

            final Context context = view.getContext();
            // A placeholder colour is set at once so the previous post's image does not show while
            // the new load runs.
            view.setImageResource(com.samsung.android.loyalty.R.color.bp);

            if (fileInfo.isVideoFile()) {
                // The file is produced on the io scheduler and loaded by Glide on the main thread.
                // Errors are only logged, so the placeholder colour stays.
                videoDisposable =
                        new CachedVideoThumbnailSingle(fileInfo.fileUrl, cacheFolder)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        glide.load(file).placeholder(com.samsung.android.loyalty.R.color.bp).transform(new GlideUtil.GalleryTransformation(context, isGallery)).into(view);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Log.error(throwable);
                                    }
                                });
                // The subscription is registered in the shared container, so disposing the
                // container cancels it even if this holder is never rebound.
                createDisposables.add(videoDisposable);
            } else if (fileInfo.isGifFile()) {
                // GIF branch: a bitmap version of the same URL, transcoded to GlideDrawable, is
                // shown as the thumbnail until the full drawable is ready. Both requests apply the
                // same GalleryTransformation and cache the transformed result.
                glide.load(fileInfo.fileUrl).placeholder(com.samsung.android.loyalty.R.color.bp)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .thumbnail(
                                glide.load(fileInfo.fileUrl)
                                        .asBitmap()
                                        .transcode(
                                                new BitmapToGlideDrawableTranscoder(context),
                                                GlideDrawable.class)
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .transform(new GlideUtil.GalleryTransformation(context, isGallery)))
                        .transform(new GlideUtil.GalleryTransformation(context, isGallery))
                        .into(view);
            } else {
                // The same two-stage load as the GIF branch, but without an explicit placeholder
                // on the Glide request.
                glide.load(fileInfo.fileUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .thumbnail(
                                glide.load(fileInfo.fileUrl)
                                        .asBitmap()
                                        .transcode(
                                                new BitmapToGlideDrawableTranscoder(context),
                                                GlideDrawable.class)
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .transform(new GlideUtil.GalleryTransformation(context, isGallery)))
                        .transform(new GlideUtil.GalleryTransformation(context, isGallery))
                        .into(view);
            }
            // More than one attachment shows the image badge, even if the first file is a video. A
            // single video shows the video badge, and a single image shows none; for example,
            // attachedFileCount 3 gives the image badge.
            if (post.thumbnailInfo.attachedFileCount > 1) {
                thumbTypeImage.setVisibility(View.VISIBLE);
            } else {
                if (fileInfo.isVideoFile()) {
                    thumbTypeVideo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no thumbnail files, every thumbnail view and badge in both sets is hidden.
            binding.thumbnail.setVisibility(View.GONE);
            binding.thumbnailTypeImage.setVisibility(View.GONE);
            binding.thumbnailTypeVideo.setVisibility(View.GONE);

            binding.thumbnailGallery.setVisibility(View.GONE);
            binding.thumbnailGalleryTypeImage.setVisibility(View.GONE);
            binding.thumbnailGalleryTypeVideo.setVisibility(View.GONE);
        }

        // The description is rebuilt on every bind because it depends on the category, the
        // attachments and the post's age.
        binding.contentInfoLayout.setContentDescription(makeContentDescriptionForContentInfo(category, post));
    }

    private void setClickListener(final Post post) {
        // The post is captured when the listener is created. If no observer was given, taps only
        // log an error.
        binding.contentInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventObserver == null) {
                    Log.error("eventObserver is null");
                } else {
                    eventObserver.onNext(new MyPageViewEvent.PostClick<>(post));
                }
            }
        });
        binding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventObserver == null) {
                    Log.error("eventObserver is null");
                } else {
                    eventObserver.onNext(new MyPageViewEvent.CommentClick<>(post));
                }
            }
        });

        binding.favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When signed in, the like is sent as an event. Otherwise sign-in starts, and
                // since onSuccess does nothing, no like event follows sign-in.
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    if (eventObserver == null) {
                        Log.error("eventObserver is null");
                    } else {
                        eventObserver.onNext(new MyPageViewEvent.LikeClick<>(post));
                    }
                } else {
                    CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            Log.debug("signin fail");
                            // A failed sign-in shows a long server-error toast; an aborted one is
                            // only logged.
                            Toast.makeText(itemView.getContext(), com.samsung.android.loyalty.R.string.server_error, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAbort() {
                            Log.debug("signin abort");
                        }
                    });
                }
            }
        });

        // Same sign-in gate as the like button, but a BookmarkClick event is sent instead.
        binding.wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    if (eventObserver == null) {
                        Log.error("eventObserver is null");
                    } else {
                        eventObserver.onNext(new MyPageViewEvent.BookmarkClick<>(post));
                    }
                } else {
                    CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            Log.debug("signin fail");
                            Toast.makeText(itemView.getContext(), com.samsung.android.loyalty.R.string.server_error, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAbort() {
                            Log.debug("signin abort");
                        }
                    });
                }
            }
        });
    }

    private boolean isNowCreated(final String created) {
        // Two hours in milliseconds: 2*60*60*1000 = 7,200,000. A creation time in the future gives
        // a negative interval and also counts as now.
        final long NOW_INTERVAL = 2 * 60 * 60 * 1000L;
        long interval = System.currentTimeMillis() - DateUtil.getMiliSecFromLithiumDate(created);
        return interval < NOW_INTERVAL;
    }

    private String makeContentDescriptionForContentInfo(Category category, Post post) {
        // The spoken text runs in this order: category name, media summary, now, solution,
        // subject, body, and the author for bookmarks. Each part is followed by a space, so the
        // result ends with one. It stays empty when category or post is null.
        String contentDescription = "";
        if (category != null && post != null) {
            Context context = VocApplication.getVocApplication();
            StringBuilder builder = new StringBuilder(contentDescription);
            builder.append(category.getVO().getName())
                    .append(" ");

            if (post.thumbnailInfo != null && post.thumbnailInfo.files != null) {
                int imageCount = 0;
                int videoCount = 0;

                // Images and videos among all thumbnail files are counted; files of any other type
                // are ignored.
                for (FileInfo fileInfo : post.thumbnailInfo.files) {
                    if (fileInfo.isImageFile()) {
                        imageCount++;
                    } else if (fileInfo.isVideoFile()) {
                        videoCount++;
                    }
                }

                // Mixed media uses the combined plural with the total count; for example, 2 images
                // and 1 video give post_cd_WithPic with 3. Media of one type uses its own plural.
                if (imageCount > 0 && videoCount > 0) {
                    builder.append(context.getResources().getQuantityString(R.plurals.post_cd_WithPic, imageCount + videoCount, imageCount + videoCount))
                            .append(" ");
                } else if (imageCount > 0) {
                    builder.append(context.getResources().getQuantityString(R.plurals.post_cd_WithPictures, imageCount, imageCount))
                            .append(" ");
                } else if (videoCount > 0) {
                    builder.append(context.getResources().getQuantityString(R.plurals.post_cd_WithVideo, videoCount, videoCount))
                            .append(" ");
                }
            }

            // The same two-hour rule as the visible badge decides whether "now" is spoken.
            if (isNowCreated(post.created)) {
                builder.append(context.getString(R.string.now)).append(" ");
            }
            // The solution marker is added only when the post has an accepted solution.
            if (post.hasAcceptedSolution) {
                builder.append(context.getString(R.string.solution)).append(" ");
            }
            builder.append(post.subject).append(" ");
            if (post.body != null) {
                builder.append(Html.fromHtml(post.body)).append(" ");
            }
            // The author is read only in bookmark mode, matching the visible author block. The
            // level name is added only if levelInfo exists and its name is not empty.
            if (isBookmarkFragment && post.userInfo != null) {
                builder.append(post.userInfo.nickname).append(" ");
                if (post.userInfo.isLevelDisplaying() && post.userInfo.levelInfo != null &&
                        !TextUtils.isEmpty(post.userInfo.levelInfo.levelName)) {
                    builder.append(post.userInfo.levelInfo.levelName).append(" ");
                }
            }
            contentDescription = builder.toString();
        }
        return contentDescription;
    }
}
