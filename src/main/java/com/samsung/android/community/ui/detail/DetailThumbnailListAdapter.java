/*
 * Feeds attachment rows to a list by turning each WebFileVO into an AttachmentFile and inflating a
 * layout for its type. Type 20 gets an audio row with a numbered title and an optional size, type
 * 10 gets a video row with a play icon and a cached or freshly loaded thumbnail, and type 0 gets
 * an image loaded through Picasso. The data comes from the caller's list held in mWebFileVOList;
 * getCount and getItem bypass ArrayAdapter's own storage. Taps go to the numbered listener
 * classes, and all but the audio one call launchPreviewFragment, which opens a preview that leaves
 * audio files out.
 */
package com.samsung.android.community.ui.detail;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.network.model.community.WebFileVO;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.image.cache.ImageCache;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.attach.AttachmentFile;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.ui.viewer.PreviewFragment;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.VideoThumbnailLoadTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class DetailThumbnailListAdapter extends ArrayAdapter<WebFileVO> {
    // Lazily decoded strings, cached after first use
    public static final String[] decodedStrings = new String[4];
    CommunityBaseFragment mBaseFragment;
    ArrayList<WebFileVO> mWebFileVOList;

    /**
     * The layout id i is only passed to ArrayAdapter, and base must be a CommunityBaseFragment or
     * the cast throws ClassCastException. The list reference is stored as given, so later changes
     * the caller makes to it show up in getCount and getItem.
     */
    public DetailThumbnailListAdapter(BaseFragment base, int i, ArrayList<WebFileVO> arrayList) {
        super(base.getContext(), i);
        this.mBaseFragment = (CommunityBaseFragment) base;
        this.mWebFileVOList = arrayList;
    }

    @Override
    public int getCount() {
        return this.mWebFileVOList.size();
    }

    @Override
    public WebFileVO getItem(int i) {
        return this.mWebFileVOList.get(i);
    }

    /**
     * Inflates a fresh row on every call and never reuses the recycled view argument. A type other
     * than 0, 10 or 20 gets the image layout with only the main image listener.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        RelativeLayout container;
        String serviceName = decodedStrings[0];
        if (serviceName == null) {
            serviceName = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[0] = serviceName;
        }
        LayoutInflater layoutInflater = (LayoutInflater) this.mBaseFragment.getContext().getSystemService(serviceName);
        WebFileVO item = getItem(i);
        final AttachmentFile attachedFile = item.toAttachedFile();
        if (attachedFile.type == 20) {
            itemView = layoutInflater.inflate(R.layout.detail_attached_audio_view, viewGroup, false);
            container = (RelativeLayout) itemView.findViewById(R.id.main_detail_attached_audio_view_container);
            // Tapping the audio container hands the file to another app instead of opening the
            // in-app preview.
            container.setOnClickListener(new DetailThumbnailListAdapter$1(this, i));
            TextView titleView = (TextView) itemView.findViewById(R.id.detail_audio_play_title);
            CommunityBaseFragment communityBaseFragment = this.mBaseFragment;
            int titleResId = R.string.community_detail_attached_audio_title;
            Object[] titleArgs = new Object[2];
            // The number counts only audio items, so with items image, audio, image, audio the row
            // at position 3 is titled with 2.
            titleArgs[0] = Integer.valueOf(getAudioFileNumbering(i));
            titleArgs[1] = item.extension;
            titleView.setText(communityBaseFragment.getString(titleResId, titleArgs));
            TextView sizeView = (TextView) itemView.findViewById(R.id.detail_audio_play_size);
            // 0 is View.VISIBLE and 8 is View.GONE, so the size line is hidden entirely when the
            // size is 0 or negative.
            sizeView.setVisibility(item.size > 0 ? 0 : 8);
            if (item.size > 0) {
                // Values below 1024 are printed as whole numbers with the KB unit. Larger ones are
                // divided by 1024, so 2048 becomes 2.0 before it is formatted with the MB unit.
                if (item.size < 1024) {
                    sizeView.setText(item.size + this.mBaseFragment.getString(R.string.unit_kb));
                } else {
                    String sizeFormat = decodedStrings[1];
                    if (sizeFormat == null) {
                        sizeFormat = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                        decodedStrings[1] = sizeFormat;
                    }
                    sizeView.setText(String.format(sizeFormat,
                                                   new Object[]{
                                                       Float.valueOf(((float) item.size) / 1024.0f)
                                                   })
                                     + this.mBaseFragment.getString(R.string.unit_mb));
                }
            }
        } else {
            itemView = layoutInflater.inflate(R.layout.detail_attached_image_view, viewGroup, false);
            ImageView mainImage = (ImageView) itemView.findViewById(R.id.main_image);
            mainImage.setOnClickListener(new DetailThumbnailListAdapter$2(this, i));
            String path = attachedFile.path;
            String logPrefix = decodedStrings[2];
            if (logPrefix == null) {
                logPrefix = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                decodedStrings[2] = logPrefix;
            }
            Log.debug(this, new StringBuilder().append(logPrefix).append(path).toString());
            container = (RelativeLayout) itemView.findViewById(R.id.main_detail_attached_image_view_container);
            ImageView playIcon = (ImageView) itemView.findViewById(R.id.main_detail_attached_play_icon);
            if (attachedFile.type == 10) {
                playIcon.setImageResource(R.drawable.ic_comm_attach_video);
                playIcon.setVisibility(0);
                playIcon.setOnClickListener(new DetailThumbnailListAdapter$3(this, i));
                String cacheKeySuffix = decodedStrings[3];
                if (cacheKeySuffix == null) {
                    cacheKeySuffix = new String(xorDecode("".toCharArray(), new char[]{})).intern();
                    decodedStrings[3] = cacheKeySuffix;
                }
                // The cache key is the path plus a fixed suffix. On a miss, VideoThumbnailLoadTask
                // loads the thumbnail into mainImage in the background; on a hit, the cached
                // bitmap is set right away.
                Bitmap imageFromCache = ImageCache.getInstance(this.mBaseFragment.getActivity()).getImageFromCache(new StringBuilder().append(path).append(cacheKeySuffix).toString());
                if (imageFromCache == null) {
                    new VideoThumbnailLoadTask(path, mainImage).execute(new Void[0]);
                } else {
                    mainImage.setImageBitmap(imageFromCache);
                }
            } else if (attachedFile.type == 0) {
                RelativeLayout customArea = (RelativeLayout) itemView.findViewById(R.id.customArea);
                // Plain images use a DetailThumbnailImageView, built with the row container and
                // added to customArea, instead of the layout's main image.
                DetailThumbnailImageView detailThumbnailImageView = new DetailThumbnailImageView(this.mBaseFragment.getContext(), container);
                detailThumbnailImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                detailThumbnailImageView.setAdjustViewBounds(true);
                detailThumbnailImageView.setOnClickListener(new DetailThumbnailListAdapter$4(this, i));
                customArea.addView(detailThumbnailImageView);
                // resize(512, 0) fixes the width at 512 pixels and lets Picasso keep the aspect
                // ratio for the height, and rotate applies item.orientation in degrees. The cast
                // requires the view to be a Picasso Target.
                Picasso.with(this.mBaseFragment.getContext()).load(path).resize(512, 0).rotate(item.orientation)
                        .into((Target) detailThumbnailImageView);
            }
        }
        // Every item except the last gets a bottom margin
        if (i != getCount() - 1) {
            // container is assigned in both branches above, and 16dp is converted to pixels for
            // the current display.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.bottomMargin = (int) DeviceUtil.pxFromDp(16.0f);
            container.setLayoutParams(layoutParams);
        }
        return itemView;
    }

    // Number of audio files up to and including the given position
    private int getAudioFileNumbering(int currentPos) {
        int audioCount = 0;
        // Rescans from position 0 on each call, so the cost grows with position. Null items and
        // non-audio items are not counted.
        for (int index = 0; index <= currentPos; index++) {
            WebFileVO item = getItem(index);
            if (item != null && item.isAudioFile()) {
                audioCount++;
            }
        }
        return audioCount;
    }

    /**
     * Builds the preview list from every non-audio item in order and shifts i down by the number
     * of audio items before it. With items image, audio, video, image and i = 3, one audio item
     * precedes it, so the preview opens at index 2, which is the same image.
     */
    final void launchPreviewFragment(int i) {
        int index = 0;
        int audioCount = 0;
        AttachmentFileList attachmentFileList = new AttachmentFileList();
        for (WebFileVO webFileVO : this.mWebFileVOList) {
            AttachmentFile attachedFile = webFileVO.toAttachedFile();
            // Only audio items before i are counted, because audio items after it do not change
            // its index in the filtered list.
            if (attachedFile.type != 20) {
                attachmentFileList.add(attachedFile);
            } else if (index < i) {
                // Audio files are left out of the preview, so shift the start position
                audioCount++;
            }
            index++;
        }
        BaseActivityManager baseActivityManager = this.mBaseFragment.getBaseActivityManager();
        if (baseActivityManager == null) {
            // Without an activity manager nothing changes, not even the options menu.
            return;
        }
        // The fragment's options menu is turned off before the preview replaces the content of
        // community_container.
        this.mBaseFragment.setHasOptionsMenu(false);
        baseActivityManager.replaceFragment(R.id.community_container, PreviewFragment.newInstance(attachmentFileList, i - audioCount, false));
    }

    // XORs the characters in place with a repeating key
    static char[] xorDecode(char[] cs, char[] key) {
        int keyIndex = 0;
        for (int index = 0; index < cs.length; index++) {
            // Each char is XORed with the key char at keyIndex, and the key starts over after its
            // last char.
            cs[index] = (char) (key[keyIndex] ^ cs[index]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return cs;
    }
}
