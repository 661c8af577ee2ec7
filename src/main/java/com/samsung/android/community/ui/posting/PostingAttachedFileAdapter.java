/*
 * Lists the files attached to a post being written, reading PostingFragment.mAttachedFileList
 * directly for the count, the types and the contents. getItemViewType maps attachment type 20, 10
 * and 0 to view types 1, 2 and 3. onCreateViewHolder inflates either an audio row or a shared
 * video-style row, and onBindViewHolder passes each row to one update method per type. Each update
 * method wires the delete button to PostingFragment.unsetAttachedFile and a tap that opens the
 * file in an external app or in an in-app preview. It also sets a title numbered within its type,
 * the size text and the bottom margin. Thumbnails for local files are built on background threads
 * and applied on the UI thread only if the holder still shows the same file.
 */
package com.samsung.android.community.ui.posting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.community.R;
import com.samsung.android.voc.common.image.cache.ImageCache;
import com.samsung.android.voc.common.ui.attach.AttachmentFile;
import com.samsung.android.voc.common.ui.viewer.PreviewFragment;
import com.samsung.android.voc.common.util.BitmapUtil;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SemUtil;
import com.samsung.android.voc.common.util.VideoThumbnailLoadTask;

import java.io.File;

public class PostingAttachedFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private PostingFragment mPostingFragment;
    private RequestManager mGlideRequest;

    /**
     * Takes the fragment's activity at construction, so the fragment should already be attached.
     * glideRequest may be null, which only affects web images.
     */
    PostingAttachedFileAdapter(PostingFragment fragment, RequestManager glideRequest) {
        mActivity = fragment.getActivity();
        mGlideRequest = glideRequest;
        mPostingFragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType values come from getItemViewType: 1 is audio, 2 is video, 3 is image.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_attached_audio_view, parent, false);
            viewHolder = new PostingAttachedAudioViewHoler(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_attached_video_view, parent, false);
            viewHolder = new PostingAttachedFileViewHoler(v);
        } else if (viewType == 3) { // image
            // Images reuse the video layout and holder; updateImageItem hides the play badge for
            // them.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_attached_video_view, parent, false);
            viewHolder = new PostingAttachedFileViewHoler(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == 1) {
            updateAudioItem((PostingAttachedAudioViewHoler) holder, position);
        } else if (type == 2) {
            updateVideoItem((PostingAttachedFileViewHoler) holder, position);
        } else if (type == 3) {
            updateImageItem((PostingAttachedFileViewHoler) holder, position);
        }
    }

    /**
     * Reads the holder's adapter position when the button is clicked rather than the position at
     * bind time, so the correct file is removed after earlier rows were deleted. NO_POSITION, for
     * a holder that is being removed or is not laid out, is ignored.
     */
    private View.OnClickListener getDeleteListener(final RecyclerView.ViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mPostingFragment.unsetAttachedFile(index);
                }
            }
        };
    }

    /**
     * Update audio view content item from posting attached file list at the given position.
     * This method updates delete button with {@link #getDeleteListener}, audio title, audio size text and margin of item view itself
     * @param holder View holder of audio item view for the updating
     * @param position Recycler view position to be updated
     */
    private void updateAudioItem(final PostingAttachedAudioViewHoler holder, final int position) {
        final AttachmentFile attachedFile = mPostingFragment.mAttachedFileList.get(position);
        if (attachedFile != null) {
            holder.mDeleteButton.setVisibility(View.VISIBLE);
            SemUtil.setToolTip(holder.mDeleteButton);
            holder.mDeleteButton.setContentDescription(mPostingFragment.getString(R.string.one_on_one_screenshot_thumbnail_remove_button_contents_description));
            holder.mDeleteButton.setOnClickListener(getDeleteListener(holder));

            // Paths starting with "http" are opened by URL; every other path is treated as a local
            // file.
            final boolean isWebFile = attachedFile.path.startsWith("http");
            final String fileExtension = FileUtil.getFileExtension(attachedFile.path);
            holder.mLayoutContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Uri audioUri = null;
                    Intent audio_intent = new Intent(Intent.ACTION_VIEW);

                    if (isWebFile) {
                        audioUri = Uri.parse(attachedFile.path);
                    } else {
                        try {
                            // Exposes the local file through this app's FileProvider authority
                            // (package name plus ".provider"), and the read-grant flag lets the
                            // external player open the content URI.
                            audioUri = FileProvider.getUriForFile(
                                    mActivity,
                                    CommonData.getInstance().getAppContext().getPackageName() + ".provider",
                                    new File(attachedFile.path));
                            audio_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                long mediaId = FileUtil.getAudioMediaId(mActivity, attachedFile.path);
                                // A result of -1 leaves audioUri null, so the tap only logs an
                                // error.
                                if(mediaId != -1L)
                                {
                                    audioUri = Uri.parse("content://media/external/audio/media/" + mediaId);
                                }
                                else
                                {
                                    Log.error("could not get mediaId.");
                                }
                            } else {
                                audioUri = Uri.parse("file://" + attachedFile.path);
                            }
                        }
                    }
                    if (audioUri != null) {
                        Log.info("audioUri - " + audioUri.toString());
                        // The MIME type is built from the extension; for example, a path ending in
                        // "mp3" gives "audio/mp3". If no app can play it, the exception is caught
                        // and only logged.
                        audio_intent.setDataAndType(audioUri, "audio/" + fileExtension);
                        try {
                            mActivity.startActivity(audio_intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.error("audioUri is null!");
                    }
                }
            });

            // The number counts only audio attachments up to this position, so the second audio
            // file shows 2 even when images sit between the two.
            holder.mAudioTitle.setText(mPostingFragment.getString(R.string.community_detail_attached_audio_title,
                    getFileNumbering(20, position),
                    fileExtension));

            updateFileSizeText(holder.mFileSize, attachedFile.size);

            setBottomMargin(position, holder.mLayoutContainer);
        }
    }

    /**
     * Update text view with size value. If size is less than 1024, size is shown in KB, otherwise in MB.
     * @param sizeText Text view to be updated.
     * @param size The file size
     */
    private void updateFileSizeText(TextView sizeText, int size) {
        // A size of zero or less hides the text. The size is read as kilobytes: 512 shows "512"
        // plus unit_kb, and 2048 shows "2.00" plus unit_mb. String.format uses the default locale,
        // so the decimal separator can be a comma.
        sizeText.setVisibility(size > 0 ? View.VISIBLE : View.GONE);

        if (size > 0) {
            if (size < 1024) {
                sizeText.setText(size + mPostingFragment.getString(R.string.unit_kb));
            } else {
                String fileSize = String.format("%.2f", (float) size / (float) 1024);
                sizeText.setText(fileSize + mPostingFragment.getString(R.string.unit_mb));
            }
        }
    }

    private void updateVideoItem(final PostingAttachedFileViewHoler holder, final int position) {
        final AttachmentFile attachedFile = mPostingFragment.mAttachedFileList.get(position);
        if (attachedFile != null) {
            holder.mDeleteButton.setVisibility(View.VISIBLE);
            SemUtil.setToolTip(holder.mDeleteButton);
            holder.mDeleteButton.setContentDescription(mPostingFragment.getString(R.string.one_on_one_screenshot_thumbnail_remove_button_contents_description));
            holder.mDeleteButton.setOnClickListener(getDeleteListener(holder));
            holder.mLayoutContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.debug("request to play video file. path - " + attachedFile.path);
                            final Intent vi = new Intent(Intent.ACTION_VIEW);
                            Uri videoUri = null;
                            if (attachedFile.path.startsWith("http")) {
                                videoUri = Uri.parse(attachedFile.path);
                            } else {
                                try {
                                    videoUri = FileProvider.getUriForFile(
                                            mActivity,
                                            CommonData.getInstance().getAppContext().getPackageName() + ".provider",
                                            new File(attachedFile.path));
                                    vi.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    // Unlike audio, video has no MediaStore fallback on N and
                                    // later, so videoUri stays null and the tap only logs an
                                    // error.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                        videoUri = Uri.parse("file://" + attachedFile.path);
                                    }
                                }
                            }
                            if (videoUri == null) {
                                Log.error("videoUri is null!");
                                return;
                            }
                            vi.setDataAndType(videoUri, "video/*");
                            try {
                                mActivity.startActivity(vi);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });

            // A web video's thumbnail is looked up in ImageCache under the path plus "_thumbnail".
            // On a cache miss, VideoThumbnailLoadTask fetches it; onSucceed writes to the holder
            // captured at bind time and asks the RecyclerView to rebind that position.
            if (attachedFile.path.startsWith("http")) {
                Bitmap bitmap = ImageCache.getInstance().getImageFromCache(attachedFile.path + "_thumbnail");
                if(bitmap == null)
                {
                    // Show thumbnail after download the thumbnail image.
                    VideoThumbnailLoadTask task = new VideoThumbnailLoadTask(attachedFile.path, new VideoThumbnailLoadTask.VideoThumbnailLoadTaskCallback() {
                        @Override
                        public void onSucceed(Bitmap bitmap) {
                            holder.mThumbnail.setImageBitmap(bitmap);
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onFailed() {
                            Log.error("VideoThumbnailLoadTask onFailed");
                        }
                    });
                    task.execute();
                }
                else
                {
                    holder.mThumbnail.setImageBitmap(bitmap);
                }
            } else {
                // Create the local video thumbnail off the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        // Runs off the UI thread because decoding a frame is slow. Local video
                        // thumbnails are not put in ImageCache, so every bind decodes again, and a
                        // null result from createVideoThumbnail clears the image.
                        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(attachedFile.path, MediaStore.Video.Thumbnails.MINI_KIND);

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While the thread ran, the holder may have been recycled for
                                // another file or the list may have shrunk. Comparing by identity
                                // with the same AttachmentFile object makes sure the bitmap lands
                                // only on the row it was made for.
                                int current = holder.getAdapterPosition();
                                if (current != RecyclerView.NO_POSITION
                                        && current < mPostingFragment.mAttachedFileList.size()
                                        && mPostingFragment.mAttachedFileList.get(current) == attachedFile) {
                                    holder.mThumbnail.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }.start();
            }

            final String fileExtension = FileUtil.getFileExtension(attachedFile.path);
            holder.mFileTitle.setText(mPostingFragment.getString(R.string.community_detail_attached_video_title,
                    getFileNumbering(10, position),
                    fileExtension));

            updateFileSizeText(holder.mFileSize, attachedFile.size);

            setBottomMargin(position, holder.mLayoutContainer);
        }
    }

    private void updateImageItem(final PostingAttachedFileViewHoler holder, final int position) {
        final AttachmentFile attachedFile = mPostingFragment.mAttachedFileList.get(position);
        if (attachedFile != null) {
            holder.mDeleteButton.setVisibility(View.VISIBLE);
            SemUtil.setToolTip(holder.mDeleteButton);
            holder.mDeleteButton.setContentDescription(mPostingFragment.getString(R.string.one_on_one_screenshot_thumbnail_remove_button_contents_description));
            holder.mDeleteButton.setOnClickListener(getDeleteListener(holder));

            holder.mLayoutContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preview receives the whole attachment list, the removed web file
                            // list and the position captured at bind time, and replaces the
                            // contents of community_container.
                            PreviewFragment fragment = PreviewFragment.newInstance(mPostingFragment.mAttachedFileList, mPostingFragment.mRemovedWebFileList, position, true, 2);
                            mPostingFragment.getBaseActivityManager().replaceFragment(R.id.community_container, fragment);
                        }
                    });

            if (attachedFile.path.startsWith("http")) {
                // Glide loads web images at 100x100, center-cropped, with the source data cached
                // on disk and a half-size thumbnail request shown first.
                if (mGlideRequest != null) {
                    mGlideRequest
                            .load(attachedFile.path)
                            .override(100, 100)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop()
                            .thumbnail(0.5f)
                            .into(holder.mThumbnail);
                } else
                {
                    Log.error("glideRequest is null! need to check how it can be null");
                }
            } else {
                // Local image thumbnails are cached under the path plus "_thumbnail", so rebinding
                // reuses the bitmap. On a miss, a background thread loads the MediaStore mini
                // thumbnail by attachedFile.id, rotates it by attachedFile.orientation, caches it,
                // and then applies it under the same still-same-file check as video.
                final String cacheImageKey = attachedFile.path + "_thumbnail";
                Bitmap bitmap = ImageCache.getInstance().getImageFromCache(cacheImageKey);
                if (bitmap == null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            if (attachedFile != null) {
                                Bitmap orig = MediaStore.Images.Thumbnails.getThumbnail(mActivity.getContentResolver(),
                                        attachedFile.id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                                final Bitmap rotated = BitmapUtil.rotate(orig, attachedFile.orientation);
                                ImageCache.getInstance().addImageToCache(cacheImageKey, rotated);

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int current = holder.getAdapterPosition();
                                        if (current != RecyclerView.NO_POSITION
                                                && current < mPostingFragment.mAttachedFileList.size()
                                                && mPostingFragment.mAttachedFileList.get(current) == attachedFile) {
                                            holder.mThumbnail.setImageBitmap(rotated);
                                        }
                                    }
                                });
                            }
                        }
                    }.start();
                } else {
                    holder.mThumbnail.setImageBitmap(bitmap);
                }
            }
            holder.mBadgeIcon.setVisibility(View.GONE);

            final String fileExtension = FileUtil.getFileExtension(attachedFile.path);
            // Images are numbered among attachments of type 0 only.
            holder.mFileTitle.setText(mPostingFragment.getString(R.string.community_detail_attached_image_title,
                    getFileNumbering(0, position),
                    fileExtension));

            updateFileSizeText(holder.mFileSize, attachedFile.size);

            setBottomMargin(position, holder.mLayoutContainer);
        }
    }


    @Override
    public int getItemCount() {
        // The count reads the fragment's list directly, so the fragment has to notify this adapter
        // after changing that list.
        return mPostingFragment.mAttachedFileList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry or any type other than 20, 10 or 0 gives -1, which matches none of the
        // create or bind branches.
        int viewType = -1;
        final AttachmentFile attachedFile = mPostingFragment.mAttachedFileList.get(position);
        if (attachedFile != null) {
            // Attachment types: 20 audio, 10 video, 0 image
            if (attachedFile.type == 20) {
                viewType = 1;
            } else if (attachedFile.type == 10) {
                viewType = 2;
            } else if (attachedFile.type == 0) {
                viewType = 3;
            }
        }
        return viewType;
    }

    /**
     * Counts the non-null entries from index 0 through position that have the given type. For the
     * list [image, audio, image, video], getFileNumbering(0, 2) returns 2. Each call walks the
     * list up to position.
     */
    private int getFileNumbering(int type, int position) {
        int fileNumber = 0;
        for (int num=0; num<=position; num++) {
            AttachmentFile attachedFile = mPostingFragment.mAttachedFileList.get(num);
            if (attachedFile != null && attachedFile.type == type) {
                fileNumber++;
            }
        }
        return fileNumber;
    }

    private void setBottomMargin(int position, RelativeLayout viewGroup) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
        // Every row gets the same 18dp bottom margin, converted to pixels for the current device.
        params.bottomMargin = (int) DeviceUtil.pxFromDp(18.0f);
        viewGroup.setLayoutParams(params);
    }
}
