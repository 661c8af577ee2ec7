/*
 * Renders a paged list of comment records as rows showing the comment body, the parent post's
 * title and category, a relative timestamp and any attached images. Each row gets a comment holder
 * or an empty-state holder depending on its view type. When a record has files, the comment holder
 * gives its nested image list a new AttachmentListAdapter and feeds the files in through
 * submitList. All nested image lists share one RecycledViewPool owned by the outer adapter, so
 * image holders from one row can be reused by another. Row clicks reach the supplied observer as
 * CommentClick events that carry the comment's post.
 */
package com.samsung.android.community.mypage.data

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.samsung.android.community.R
import com.samsung.android.community.databinding.EmptyViewHolderBinding
import com.samsung.android.community.databinding.MyCommunityCommentItemBinding
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.mypage.MyPageListAdapter
import com.samsung.android.community.network.model.community.FileVO
import com.samsung.android.community.network.model.community.MyCommentListVO
import com.samsung.android.community.category.CategoryManager

import io.reactivex.Observer

import java.util.concurrent.TimeUnit

class MyCommentListAdapter(observer: Observer<BoardViewEvent>) :
        MyPageListAdapter<MyCommentListVO, RecyclerView.ViewHolder>(observer, Differ()){
    /**
     * Lives in the adapter rather than in a holder because it must outlast single rows; every
     * bound comment row attaches its image list to this same pool.
     */
    private val imageViewHolderPool = RecyclerView.RecycledViewPool()

    /**
     * Any view type other than the two known ones also gets an empty-state holder, so an
     * unexpected type still inflates a row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                ITEM_VIEWTYPE -> {
                    val binding = MyCommunityCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    MyCommentViewHolder(binding, viewEventObserver)
                }
                EMPTY_VIEWTYPE -> {
                    val binding = EmptyViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    EmptyViewHolder(binding)
                }
                else -> {
                    val binding = EmptyViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    EmptyViewHolder(binding)
                }
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        when (holder) {
            is MyCommentViewHolder -> {
                // A null item leaves the holder untouched, so the row keeps whatever it showed
                // before.
                getItem(index)?.let {
                    holder.bind(it, imageViewHolderPool)
                }
            }
            is EmptyViewHolder -> {
                holder.binding.noContents.setText(R.string.community_no_comments)
            }
        }
    }


    /**
     * Both checks use whole-object equality, so a comment whose text or files change is reported
     * as one item removed and another inserted, not as an in-place update.
     */
    class Differ : DiffUtil.ItemCallback<MyCommentListVO>() {
        override fun areItemsTheSame(oldItem: MyCommentListVO, newItem: MyCommentListVO) =
                oldItem == newItem

        override fun areContentsTheSame(oldItem: MyCommentListVO, newItem: MyCommentListVO) =
                oldItem == newItem
    }

    class MyCommentViewHolder(
            private val binding: MyCommunityCommentItemBinding,
            val observer: Observer<BoardViewEvent>) : RecyclerView.ViewHolder(binding.root) {

        fun bind(myCommentListVO: MyCommentListVO, attachedImagePool: RecyclerView.RecycledViewPool) {
            binding.commentBody.text = myCommentListVO.body
            binding.postTitle.text = myCommentListVO.post.subject
            // Cleared first because holders are recycled; if the category id finds no match, the
            // row would otherwise keep the previous row's category name.
            binding.categoryName.text = ""
            CategoryManager.getInstance().getCategory(myCommentListVO.post.categoryId)?.let {
                binding.categoryName.text = it.getCategoryName()
            }
            // created is in seconds, so 120 becomes 120000 ms; that is then shown relative to now
            // at minute resolution, such as "2 minutes ago".
            val time =  TimeUnit.SECONDS.toMillis(myCommentListVO.created)
            binding.time.text = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)


            val files = myCommentListVO.files
            // Null and empty file lists both hide the image list, and both branches set visibility
            // because a recycled row may arrive with the other state.
            if (files != null && files.isNotEmpty()) {
                binding.attachedImageList.visibility = View.VISIBLE
                binding.attachedImageList.setRecycledViewPool(attachedImagePool)
                setupAttachment(files)
            } else {
                binding.attachedImageList.visibility = View.GONE
            }

            // The listener is replaced on every bind so that a click reports the post of the
            // record shown now, not one bound earlier.
            binding.rootLayout.setOnClickListener {
                observer.onNext(BoardViewEvent.CommentClick(myCommentListVO.post))
            }

        }

        /**
         * A fresh adapter is built on every bind, so the image list never starts out holding the
         * files of a previously bound record.
         */
        private fun setupAttachment(attachList: List<FileVO>) {
            val attachmentListAdapter = AttachmentListAdapter()
            binding.attachedImageList.adapter = attachmentListAdapter
            attachmentListAdapter.submitList(attachList)
        }

        class AttachmentViewHolder(private val view: ImageView) : RecyclerView.ViewHolder(view) {

            fun onBind(attachment: FileVO) {
                // The guard makes clipping to the view's outline a one-time setup per recycled
                // image view.
                if (!view.clipToOutline) {
                    view.clipToOutline = true
                }
                // Parts are joined with only "/" and "." added, so fileUrl "base", directory
                // "dir", hash "abc" and ext "jpg" give "basedir/abc.jpg"; any separator between
                // fileUrl and fileDirectory must already be in the data.
                val url: String = attachment.fileUrl + attachment.fileDirectory + '/' +
                        attachment.fileHash + '.' + attachment.fileExt
                // Each % is escaped to %25 so that a literal percent in a path part is not read as
                // the start of an escape; a half-size thumbnail shows while the full image loads
                // center-cropped.
                Glide.with(view.context).load(url.replace("%", "%25")).thumbnail(0.5f).centerCrop().into(view)
            }
        }

        class Differ : DiffUtil.ItemCallback<FileVO>() {
            override fun areItemsTheSame(oldItem: FileVO, newItem: FileVO) =
                    oldItem == newItem

            override fun areContentsTheSame(oldItem: FileVO, newItem: FileVO) =
                    oldItem == newItem
        }

        /**
         * The cast in onCreateViewHolder needs the inflated layout's root to be an ImageView, or
         * it throws ClassCastException.
         */
        class AttachmentListAdapter : ListAdapter<FileVO, AttachmentViewHolder>(Differ()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.my_community_post_attached_image, parent, false) as ImageView
                return AttachmentViewHolder(view)
            }

            override fun onBindViewHolder(viewHolder: AttachmentViewHolder, index: Int) {
                getItem(index)?.let {
                    viewHolder.onBind(it)
                }
            }
        }
    }
}
