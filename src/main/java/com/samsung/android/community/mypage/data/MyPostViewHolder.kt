/*
 * Renders one post as a row in a list of the user's own posts: the post's category chip, text,
 * counters, author level, relative time, avatar and an optional image or video thumbnail. `onBind`
 * draws the row through `setView`, attaches click listeners that send `BoardViewEvent`s to
 * `eventOb`, and subscribes to `postUpdateObservable` so that later copies of the same post id
 * redraw the row in place. The update subscription and any pending video thumbnail load are kept
 * in fields and in the shared `createDisposables`. Each new bind or redraw cancels the previous
 * one, so work for an earlier post cannot land in a recycled row.
 */
package com.samsung.android.community.mypage.data

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.samsung.android.community.R
import com.samsung.android.community.databinding.MyCommunityPostItemBinding
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.network.model.community.BoardListVO
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.util.CachedVideoThumbnailSingle
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.common.util.GlideUtil
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.util.SemUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Takes its image loader, its event sink, its cache folder and its update stream from outside. It
 * adds every subscription it creates to `createDisposables`, so clearing that composite cancels
 * them all.
 */
class MyPostViewHolder(
    private val glide: RequestManager,
    private val eventOb: Observer<BoardViewEvent>,
    val binding: MyCommunityPostItemBinding,
    private val cacheFolder: File,
    private val postUpdateObservable: Observable<BoardListVO>,
    private val createDisposables: CompositeDisposable
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the post most recently passed to `onBind`. The update filter reads this field each
     * time an item arrives, so it always matches the current post rather than the one bound when
     * the subscription was made.
     */
    private lateinit var board: BoardListVO
    /**
     * Holds the subscription to per-post updates; it is replaced on every bind.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the pending video thumbnail load; it is non-null only while a video row is waiting for
     * its frame.
     */
    private var thumbnailDisposable: Disposable? = null


    init {
        // Lets the avatar view be clipped to its outline, so the loaded image takes the view's
        // background shape.
        binding.avatarImage.clipToOutline = true
    }


    fun onBind(board: BoardListVO) {
        this.board = board

        setView(board)
        setClickListener(board)

        // Disposes the previous post's update subscription and removes it from the shared
        // composite, so rebinding a recycled row does not leave stale subscriptions behind.
        disposable?.run { dispose(); createDisposables.remove(this) }

        disposable = postUpdateObservable
            .filter { it.id == this.board.id }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Redraws with the updated copy on the main thread. The click listeners still
                // carry the board passed to `onBind`, not this copy.
                setView(it)
            }
            .also {
                createDisposables.add(it)
            }
    }


    fun onDetach() {
        // Stops updates while the row is off screen. The disposed subscription stays in the field
        // and the composite until the next `onBind` removes it.
        disposable?.run { dispose() }
    }


    @Suppress("DEPRECATION", "DuplicateBranchesInSwitch")
    private fun setView(board: BoardListVO) {
        // Cancels a video thumbnail still loading for the previously drawn post, so its frame
        // cannot be drawn into this row after the row is reused.
        thumbnailDisposable?.run { dispose(); createDisposables.remove(this) }
        thumbnailDisposable = null

        // A `deleteCode` of 2 swaps in the deleted layout. `deleted` is multiplied by 1000 before
        // display, so it is read as seconds.
        if (board.deleteCode == 2) {
            binding.normalLayout.visibility = View.GONE
            binding.deletedLayout.visibility = View.VISIBLE
            binding.deletedDate.text = DateUtil.getFullDisplayTime(board.deleted * 1000)
        } else {
            binding.normalLayout.visibility = View.VISIBLE
            binding.deletedLayout.visibility = View.GONE

            val category = CategoryManager.getInstance().getCategory(board.categoryId)
            // When no category matches `categoryId`, the name text and chip are left unchanged.
            category?.run {
                binding.boardName.text = getCategoryName()

                val iconColor = Category.getCategoryColor(this, binding.root.context)
                binding.boardName.setTextColor(iconColor.getInt("iconColor"))
                var drawable = binding.boardName.background
                // The first time, the code builds a rectangle with a 1 px stroke and 2 dp corners.
                // After that it reuses the existing drawable and updates only its stroke and fill
                // colours, so the corner radius is set once.
                if (drawable !is GradientDrawable) {
                    drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.setStroke(1, iconColor.getInt("strokeColor"))
                    drawable.setColor(iconColor.getInt("bgColor"))
                    drawable.cornerRadius = DeviceUtil.pxFromDp(2.0f)
                    binding.boardName.background = drawable
                } else {
                    drawable.setStroke(1, iconColor.getInt("strokeColor"))
                    drawable.setColor(iconColor.getInt("bgColor"))
                    binding.boardName.background = drawable
                }
            }

            binding.title.text = board.subject
            if (board.body != null) {
                binding.contents.text = Html.fromHtml(board.body)
            }
            binding.now.visibility = if (board.isNewPost) View.VISIBLE else View.GONE

            binding.views.text = "${board.readCount}"
            // Each flag counts as set when it is non-zero: a moderator reply, the user's own like
            // and a bookmark each switch to the `_select` icon.
            if (board.moderatorReplyFlag != 0) {
                binding.commentIcon.setImageResource(R.drawable.comm_home_ic_message_select)
            } else {
                binding.commentIcon.setImageResource(R.drawable.comm_home_ic_message)
            }
            binding.comments.text = "${board.commentCount}"
            if (board.myLikeFlag != 0) {
                binding.favoriteIcon.setImageResource(R.drawable.comm_home_ic_like_select)
            } else {
                binding.favoriteIcon.setImageResource(R.drawable.comm_home_ic_like)
            }
            binding.favorites.text = "${board.likeCount}"
            binding.nickname.text = board.name
            if (board.favoriteFlag != 0) {
                binding.wishlist.setImageResource(R.drawable.comm_home_ic_wishlist_select)
            } else {
                binding.wishlist.setImageResource(R.drawable.comm_home_ic_wishlist)
            }

            for (v in arrayOf(
                binding.viewerIcon,
                binding.commentIcon,
                binding.favoriteIcon,
                binding.wishlist
            )) {
                SemUtil.setToolTip(v)

            }

            val userInfo = board.userInfoVO
            // Without level info, or with an empty level name, both the level text and its divider
            // are hidden.
            if (userInfo.levelInfo == null || userInfo.levelInfo.levelName.isNullOrEmpty()) {
                binding.userDivider.visibility = View.GONE
                binding.level.visibility = View.GONE
            } else {
                binding.level.text = String.format(
                    binding.root.context.getString(R.string.level_name),
                    userInfo!!.levelInfo.levelName
                )
                if (!TextUtils.isEmpty(board.userInfoVO.levelInfo.displayColor)) {
                    // `Color.parseColor` throws on a colour string it cannot read. The code
                    // catches that, logs it, and the level keeps whatever text colour it had
                    // before.
                    try {
                        binding.level.setTextColor(Color.parseColor(board.userInfoVO.levelInfo.displayColor))
                    } catch (e: IllegalArgumentException) {
                        Log.error("level color code is unknown color. levelColor = ${board.userInfoVO.levelInfo.displayColor}")
                    }
                } else {
                    binding.level.setTextColor(binding.root.context.resources.getColor(R.color.tbl))
                }

                if (board.userInfoVO.levelInfo.isLevelBold == 1) {
                    binding.level.setTypeface(null, Typeface.BOLD)
                } else {
                    binding.level.setTypeface(null, Typeface.NORMAL)
                }
            }

            // `created` holds seconds; for example, 1,700,000,000 becomes 1,700,000,000,000 ms.
            // The minute resolution keeps spans under a minute from being shown in seconds.
            val millisecond = TimeUnit.SECONDS.toMillis(board.created.toLong())
            val timeAgo = DateUtils.getRelativeTimeSpanString(
                millisecond,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS
            )

            binding.timeAgo.text = timeAgo
            binding.nickname.setTextColor(
                binding.root.context.resources.getColor(
                    if (board.isAdmin()) R.color.communityNickNameAdmin else R.color.communityNickNameLight
                )
            )


            // Admin avatars keep their natural width. Other users' avatars take a width equal to
            // their height, which makes them square.
            binding.avatarImage.layoutParams.width = if (board.isAdmin()) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                binding.avatarImage.layoutParams.height
            }
            GlideUtil.loadAvatarImage(
                userInfo.avatarUrl,
                binding.avatarImage,
                board.isAdmin()
            )
            binding.avatarImage.visibility = View.VISIBLE

            // The thumbnail area is hidden when there is no thumbnail info, when the attachment
            // count is zero or less, or when the attachment is audio.
            if (board.thumbnailInfoVO == null || board.thumbnailInfoVO.attachedFileCount <= 0 || board.thumbnailInfoVO.isAudioFile()) {
                binding.thumbnail.visibility = View.GONE
                binding.thumbnailTypeImage.visibility = View.GONE
                binding.thumbnailTypeVideo.visibility = View.GONE
                binding.thumbnailGallery.visibility = View.GONE
                binding.thumbnailGalleryTypeImage.visibility = View.GONE
                binding.thumbnailGalleryTypeVideo.visibility = View.GONE
            } else {
                // Gallery categories use a separate set of thumbnail views. Only the chosen set is
                // made visible, and both sets of type badges start hidden before one may be shown
                // below.
                val isGalleryType = CategoryManager.isGalleryCategory(board.categoryId)
                binding.thumbnail.visibility = if (isGalleryType) View.GONE else View.VISIBLE
                binding.thumbnailGallery.visibility =
                    if (isGalleryType) View.VISIBLE else View.GONE
                binding.thumbnailTypeImage.visibility = View.GONE
                binding.thumbnailTypeVideo.visibility = View.GONE
                binding.thumbnailGalleryTypeImage.visibility = View.GONE
                binding.thumbnailGalleryTypeVideo.visibility = View.GONE
                binding.thumbnail.clipToOutline = true

                val mThumbnail = if (isGalleryType) binding.thumbnailGallery else binding.thumbnail
                val mThumbnailTypeImage =
                    if (isGalleryType) binding.thumbnailGalleryTypeImage else binding.thumbnailTypeImage
                val mThumbnailTypeVideo =
                    if (isGalleryType) binding.thumbnailGalleryTypeVideo else binding.thumbnailTypeVideo

                val context = mThumbnail.context

                // Fills the view with a flat colour first, so a recycled row does not show the
                // previous post's picture while the new one loads.
                mThumbnail.setImageResource(R.color.bp)
                if (board.thumbnailInfoVO.isImageFile) {
                    // A GIF is detected by a case-insensitive ".gif" suffix or by the mime type.
                    // The nested request decodes a still first frame, so it can act as the
                    // thumbnail for the animated load. It uses the same transformation, so both
                    // match.
                    if (board.thumbnailInfoVO.attachmentUrl.endsWith(".gif", true)
                        || board.thumbnailInfoVO.mimeType == "image/gif"
                    ) {
                        // GIF
                        glide.load(board.thumbnailInfoVO.attachmentUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .thumbnail(
                                glide.load(board.thumbnailInfoVO.attachmentUrl)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .transform(
                                        GlideUtil.GalleryTransformation(
                                            context,
                                            isGalleryType
                                        )
                                    )
                            )
                            .transform(GlideUtil.GalleryTransformation(context, isGalleryType))
                            .into(mThumbnail)
                    } else {
                        // Image
                        glide.load(board.thumbnailInfoVO.attachmentUrl)
                            .placeholder(R.color.bp)
                            .thumbnail(0.1f)
                            .transform(
                                GlideUtil.GalleryTransformation(
                                    context,
                                    isGalleryType
                                )
                            )
                            .into(mThumbnail)
                    }
                } else if (board.thumbnailInfoVO.isVideoFile) {
                    // Video
                    val thumbnailUrl = board.thumbnailInfoVO.attachmentUrl

                    // Runs `CachedVideoThumbnailSingle` on the IO scheduler, then hands its result
                    // to Glide on the main thread. Failures are only logged, so the placeholder
                    // colour stays.
                    createDisposables.add(
                        CachedVideoThumbnailSingle(thumbnailUrl, cacheFolder)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Glide receives whatever value the single emits, with the same
                                // transformation used for images, so video and image thumbnails
                                // look alike.
                                glide.load(it)
                                    .placeholder(R.color.bp)
                                    .transform(
                                        GlideUtil.GalleryTransformation(
                                            context,
                                            isGalleryType
                                        )
                                    )
                                    .into(mThumbnail)
                            }, {
                                Log.error(it)
                            }).also { thumbnailDisposable = it }
                    )
                }

                // With more than one attachment, the image badge is shown even when the first
                // attachment is a video. The video badge appears only for a single video
                // attachment.
                if (board.thumbnailInfoVO.attachedFileCount > 1) {
                    mThumbnailTypeImage.visibility = View.VISIBLE
                } else if (board.thumbnailInfoVO.isVideoFile) {
                    mThumbnailTypeVideo.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Each tap sends one event carrying the bound board. Listeners are replaced on every bind, so
     * a reused row never reports an earlier post.
     */
    private fun setClickListener(board: BoardListVO) {
        itemView.setOnClickListener {
            eventOb.onNext(BoardViewEvent.PostClick(board))
        }

        binding.commentIcon.setOnClickListener {
            eventOb.onNext(
                BoardViewEvent.CommentClick(board)
            )
        }

        binding.favoriteIcon.setOnClickListener {
            eventOb.onNext(BoardViewEvent.LikeClick(board))
        }

        binding.wishlist.setOnClickListener {
            eventOb.onNext(BoardViewEvent.BookmarkClick(board))
        }
    }
}
