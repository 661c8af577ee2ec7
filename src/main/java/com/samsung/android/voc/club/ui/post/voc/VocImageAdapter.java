/*
 * Shows the picked image paths for a post as a grid of thumbnails with delete buttons, plus one
 * "add" tile that opens the image picker. The add tile is a placeholder entry stored in the same
 * list as the paths, marked by a localized string, and addDefaultImage keeps it last while there
 * is room. Every change to the list (setData, delete, picker result) ends by calling
 * addDefaultImage and then notifyDataSetChanged, so the placeholder is restored before the views
 * are redrawn. The list holds at most nine real images.
 */
package com.samsung.android.voc.club.ui.post.voc;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VocImageAdapter extends RecyclerView.Adapter<VocImageAdapter.Holder> {
    /**
     * Holds image paths in display order, possibly followed by the placeholder entry; it is a
     * private copy, so changes to the caller's list do not reach it.
     */
    ArrayList<String> mListInfo;
    private Context mContext;

    /**
     * Text from the string resource that marks the add tile; any path equal to it would be drawn
     * as the add tile too.
     */
    private final String DEFAULT_IMAGE_TEXT;
    private final int MAX_IMAGE_COUNT = 9;

    public VocImageAdapter(List<String> mList, Context context) {
        this.mListInfo = new ArrayList<>();
        this.mContext = context;
        this.DEFAULT_IMAGE_TEXT = context.getString(R.string.club_zme_post_default_image);

        // Copies the caller's entries instead of keeping that list.
        mListInfo.addAll(mList);
        addDefaultImage();
    }

    public void setData(List<String> mList) {
        mListInfo.clear();
        mListInfo.addAll(mList);
        addDefaultImage();
        notifyDataSetChanged();
    }

    /**
     * Adds the placeholder when the list is empty, or when it has fewer than nine entries and the
     * last one is not already the placeholder. For example, eight paths gain a ninth entry as the
     * add tile, while nine paths get no tile, so no more images can be added.
     */
    private void addDefaultImage() {
        int size = mListInfo.size();
        if (size < 1) {
            mListInfo.add(DEFAULT_IMAGE_TEXT);
        } else if (size < MAX_IMAGE_COUNT && !(mListInfo.get(size - 1).equals(DEFAULT_IMAGE_TEXT))) {
            mListInfo.add(DEFAULT_IMAGE_TEXT);
        }
    }
		
		/**
		 * Restores the placeholder after entries were changed directly, then redraws every row.
		 */
		public void update() {
		    addDefaultImage();
				notifyDataSetChanged();
		}
		
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_item_voc_post_rv, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // A row is either the add tile, with the thumbnail and delete icon hidden, or a thumbnail
        // with its delete icon and the add layout hidden.
        if (mListInfo.get(position).equals(DEFAULT_IMAGE_TEXT)) {
            holder.delectView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.rl_layout.setVisibility(View.VISIBLE);
            holder.rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getImage();
                }
            });
        } else {
            holder.delectView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.rl_layout.setVisibility(View.GONE);
            // Loads the path with rounded corners of radius 5, using the same fallback drawable
            // for loading and for errors.
            ImageUtils.loadCornersPic(mContext, mListInfo.get(position), R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, holder.imageView, 5);
            holder.imageView.setClickable(false);

            holder.delectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position this row was bound with, then puts the add
                    // tile back if it was dropped at the nine-image limit.
                    mListInfo.remove(position);
		    addDefaultImage();
		    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListInfo.size();
    }

    /**
     * Opens the picker with the number of slots still free. The list holds the placeholder
     * whenever the tile is tapped, so size - 1 is the count of real images: with 3 images the list
     * has 4 entries and the picker allows 9 - 3 = 6.
     */
    private void getImage() {
        ImagePicker.with(mContext).setTotalCount(MAX_IMAGE_COUNT - (mListInfo.size() - 1), mContext.getString(R.string.club_zme_post_up_to_1_pictures, MAX_IMAGE_COUNT)).setCallback(new ImagePickerCallback() {
            @Override
            public void onImgPickFinish(int source, @Nullable Bitmap cameraImg, @Nullable String cameraImgPath, @Nullable List<String> albumImgs) {
                // Source 2 returns one path from the camera and source 1 returns a list from the
                // album; any other source is ignored.
                switch (source) {
                    case 2:
                        // Handle the image captured by camera here
                        if (StringUtils.isEmpty(cameraImgPath)) {
                            return;
                        }
                        // Drops the trailing placeholder before appending, so the new path comes
                        // after the other images and update adds the tile back at the end.
                        int size = mListInfo.size();
                        if (size > 0) {
                		if (mListInfo.get(size - 1).equals(mContext.getString(R.string.club_zme_post_default_image))) {
                			mListInfo.remove(size - 1);
                		}
                	}
                        mListInfo.add(cameraImgPath);
                        VocImageAdapter.this.update();
                        break;
                    case 1:
                        // Handle the images selected from album here
                		if (StringUtils.isNullOrZero(albumImgs)) {
                			return;
                		}
                		int size2 = mListInfo.size();
                		if (size2 > 0) {
                			if (mListInfo.get(size2 - 1).equals(mContext.getString(R.string.club_zme_post_default_image))) {
                				mListInfo.remove(size2 - 1);
                			}
                		}
                    // Appends the album paths in the order the picker returns them, and update
                    // re-adds the tile only if there are still fewer than nine entries.
                    mListInfo.addAll(albumImgs);

                    VocImageAdapter.this.update();
                    break;
                    default:
                        break;
                }
            }
        }).start();
    }

    /**
     * Caches the thumbnail, its delete icon and the add layout found in the row layout.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView, delectView;
        private LinearLayout rl_layout;

        public Holder(@NonNull View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.iv_club_item_voc_post_show_image);
            delectView = (ImageView) v.findViewById(R.id.iv_club_item_voc_post_show_image_delete);
            rl_layout = (LinearLayout) v.findViewById(R.id.rl_club_item_voc_post_choose_image);
        }
    }


    /**
     * Returns the adapter's own list, not a copy, and it may end with the placeholder text, so
     * callers that want only image paths need to drop that entry.
     */
    public List<String> getmListInfo() {
        if (mListInfo != null) {
            return mListInfo;
        }
        return null;
    }

}
