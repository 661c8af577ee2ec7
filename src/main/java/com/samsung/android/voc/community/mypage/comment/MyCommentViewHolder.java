/*
 * Binds one row of the user's community activity list, for either a Post or a Comment, into a
 * data-bound item layout. Both onBind overloads store the item in the binding and then share bind
 * for the relative time and the attachment list. Each also installs a click listener that forwards
 * a CommentClick event to an optional observer. Attachments are shown through a nested
 * RecyclerView that gets a new ListAdapter on every bind, and Glide loads each image into its own
 * holder.
 */
package com.samsung.android.voc.community.mypage.comment;

import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.community.mypage.common.MyPageViewEvent;
import com.samsung.android.voc.databinding.MyCommunityCommentItemBinding;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.FileInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ThumbnailInfo;

import io.reactivex.Observer;

import java.util.ArrayList;

public class MyCommentViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = MyCommentViewHolder.class.getSimpleName();
    /**
     * The static onBind methods take a binding as a parameter instead of reading this field, so
     * callers pass the one returned by getItemBinding.
     */
    MyCommunityCommentItemBinding binding;

    public MyCommentViewHolder(View itemView, MyCommunityCommentItemBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    MyCommunityCommentItemBinding getItemBinding() {
        return binding;
    }

    /**
     * The time is a relative string with minute resolution, so a comment created 3 minutes ago
     * reads like "3 minutes ago". The Lithium date string is first turned into epoch milliseconds.
     */
    private static void bind(MyCommunityCommentItemBinding binding, String created, ThumbnailInfo thumbnailInfo) {
        binding.time.setText(DateUtils.getRelativeTimeSpanString(
                DateUtil.getMilliSecFromLithiumDate(created),
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS));
        // A null at any level or an empty file list hides the nested list, so a recycled row never
        // keeps the images of the item it showed before.
        if(thumbnailInfo == null || thumbnailInfo.files == null || thumbnailInfo.files.isEmpty()) {
            binding.attachedImageList.setVisibility(View.GONE);
        } else {
            binding.attachedImageList.setVisibility(View.VISIBLE);
            // Each bind gives the nested list its own new view pool, so its image holders are not
            // shared with other rows.
            binding.attachedImageList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            setupAttachment(binding, thumbnailInfo.files);
        }
    }

    public static void onBind(MyCommunityCommentItemBinding binding, Post post, Observer<MyPageViewEvent<Post>> eventObserver) {
        // A null post returns without logging and leaves the binding as it was, unlike the Comment
        // overload.
        if(post == null) return;

        binding.setPost(post);
        bind(binding, post.created, post.thumbnailInfo);
        // The listener is replaced on every bind and captures this post, so a click reports the
        // item currently shown. With a null observer, clicks do nothing.
        binding.rootLayout.setOnClickListener(v -> {
            if(eventObserver != null) {
                eventObserver.onNext(new MyPageViewEvent.CommentClick<>(post));
            }
        });
    }

    public static void onBind(MyCommunityCommentItemBinding binding, Comment comment, Observer<MyPageViewEvent<Comment>> eventObserver) {
        // Returns before touching the binding, so the row keeps whatever content it was last bound
        // with.
        if(comment == null) {
            Log.e(TAG, "comment is null");
            return;
        }

        binding.setComment(comment);
        bind(binding, comment.created, comment.thumbnailInfo);
        // This mirrors the Post overload, but the observer is typed for Comment events.
        binding.rootLayout.setOnClickListener(v -> {
            if(eventObserver != null) {
                eventObserver.onNext(new MyPageViewEvent.CommentClick<>(comment));
            }
        });

    }

    /**
     * Called only from bind after its own emptiness check, so the early return here is a second
     * guard.
     */
    private static void setupAttachment(MyCommunityCommentItemBinding binding, ArrayList<FileInfo> fileInfo) {
        if(fileInfo == null || fileInfo.isEmpty()) return;

        // A fresh adapter is created on every bind, so submitList always diffs against an empty
        // list and adds every file.
        AttachmentListAdapter adapter = new AttachmentListAdapter(new DiffUtil.ItemCallback<FileInfo>() {
            @Override
            public boolean areItemsTheSame(@NonNull FileInfo oldItem, @NonNull FileInfo newItem) {
                // Identity and contents both use FileInfo.equals, so a changed file counts as a
                // different item rather than an updated one.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull FileInfo oldItem, @NonNull FileInfo newItem) {
                return oldItem.equals(newItem);
            }
        });
        binding.attachedImageList.setAdapter(adapter);

        adapter.submitList(fileInfo);
    }

    static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        AttachmentViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }

        public void onBind(FileInfo fileInfo) {
            // Clipping to the outline makes the image follow the shape of the view's background
            // outline. It is set only once per view.
            if(!imageView.getClipToOutline()) {
                imageView.setClipToOutline(true);
            }
            // Glide first shows a half-size thumbnail, then the full image, center-cropped to fill
            // the view.
            Glide.with(imageView.getContext())
                    .load(fileInfo.fileUrl)
                    .thumbnail(0.5f)
                    .centerCrop()
                    .into(imageView);
        }
    }

    static class AttachmentListAdapter extends ListAdapter<FileInfo, AttachmentViewHolder> {
        protected AttachmentListAdapter(@NonNull DiffUtil.ItemCallback<FileInfo> diffCallback) {
            super(diffCallback);
        }

        @NonNull
        @Override
        public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // The root of the inflated layout must be an ImageView, or this cast throws
            // ClassCastException.
            ImageView imageView = (ImageView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_community_post_attached_image, viewGroup, false);
            return new AttachmentViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull AttachmentViewHolder attachmentViewHolder, int position) {
            attachmentViewHolder.onBind(getItem(position));
        }
    }
}
