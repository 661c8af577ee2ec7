/*
 * Shows the reply's images in a grid and lets the user add and delete them, with at most nine
 * tiles. The backing list holds image paths and, while fewer than nine images are present, a
 * trailing placeholder string that is drawn as the add tile. onBindViewHolder picks each tile's
 * look from the list size. getImage opens the picker with the remaining quota and appends the
 * chosen paths, and update puts the placeholder back. The activity reads the live list through
 * getmListInfo and rebuilds the adapter from it.
 */
package com.samsung.android.voc.club.ui.post.replies;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回帖页面Adapter
 */
public class RepliesActivityAdapter extends RecyclerView.Adapter<RepliesActivityAdapter.Holder> {

    /**
     * Image paths followed, when there is room, by the placeholder string; every add-tile check
     * compares entries with that string.
     */
    private ArrayList<String> mListInfo = new ArrayList<>();
    private Context mContext;

    /**
     * Copies the given list and always appends a placeholder, so a list that already ends with one
     * gets a second; the activity calls setData afterwards to undo that.
     */
    public RepliesActivityAdapter(List<String> list, Context context) {
        this.mContext = context;
        mListInfo.addAll(list);
        mListInfo.add(mContext.getString(R.string.club_forumlist_default_image));
    }

    /**
     * Replaces the contents exactly as given and adds no placeholder.
     */
    public void setData(List<String> data) {
        mListInfo.clear();
        mListInfo.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The add tile returns only while fewer than nine entries exist, so nine images leave the grid
     * full; for example, eight images plus the placeholder make nine entries.
     */
    public void update() {
        if (mListInfo.size() < 9) {
            mListInfo.add(mContext.getString(R.string.club_forumlist_default_image));
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_replies_activity_rv,
                parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Tile look depends on list size. One entry is the add tile alone. Nine entries are eight
        // image tiles plus a last slot that is either the add tile or a ninth image. Two to eight
        // entries end with the add tile. Other sizes set nothing on the holder.
        int mListInfo_size = mListInfo.size();
        if (mListInfo_size == 1) {
            holder.defaultImage.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.rl_layout.setVisibility(View.VISIBLE);
            holder.delectView.setVisibility(View.GONE);
            ImageUtils.loadCornersPicReplies(mContext, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, holder.defaultImage);
            holder.rl_layout.setOnClickListener(view -> getImage());
        } else if (mListInfo_size == 9) {
            if (position < 8) {
                holder.defaultImage.setVisibility(View.GONE);
                holder.rl_layout.setVisibility(View.GONE);
                holder.delectView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                ImageUtils.loadCornersPicReplies(mContext, mListInfo.get(position), holder.imageView);
                holder.imageView.setClickable(false);
                holder.defaultImage.setClickable(true);
                holder.delectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After the removal eight entries remain; if index 7 is an image, nine
                        // images were present and there was no add tile, so a placeholder is
                        // appended. For example, nine images minus one gives eight images plus the
                        // placeholder.
                        mListInfo.remove(position);
                        if (!mListInfo.get(7).equals(mContext.getString(R.string.club_forumlist_default_image))) {
                            mListInfo.add(mContext.getString(R.string.club_forumlist_default_image));
                        }
                        // Rebinding every row refreshes the position captured by each delete
                        // listener.
                        notifyDataSetChanged();
                    }
                });
            } else {
                if (mListInfo.get(position).equals(mContext.getString(R.string.club_forumlist_default_image))) {
                    holder.defaultImage.setVisibility(View.VISIBLE);
                    holder.delectView.setVisibility(View.GONE);
                    holder.rl_layout.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);

                    ImageUtils.loadCornersPicReplies(mContext, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, holder.defaultImage);
                    holder.rl_layout.setOnClickListener(view -> getImage());
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.rl_layout.setVisibility(View.GONE);
                    holder.delectView.setVisibility(View.VISIBLE);
                    // Index 8 equals position here, since this branch runs only for the last slot.
                    ImageUtils.loadCornersPicReplies(mContext, mListInfo.get(8), holder.imageView);
                    holder.imageView.setClickable(false);
                    holder.delectView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checks again at click time; when the ninth entry is an image,
                            // removing it frees a slot, so the placeholder is added back.
                            if (mListInfo.get(8).equals(mContext.getString(R.string.club_forumlist_default_image))) {
                                mListInfo.remove(position);
                                notifyDataSetChanged();
                            } else {
                                mListInfo.remove(position);
                                mListInfo.add(mContext.getString(R.string.club_forumlist_default_image));
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        } else if (1 < mListInfo_size && mListInfo_size < 9) {
            // In this size range the last entry is the placeholder, so it is drawn as the add
            // tile.
            if (position + 1 == mListInfo_size) {
                holder.delectView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.rl_layout.setVisibility(View.VISIBLE);
                holder.defaultImage.setVisibility(View.VISIBLE);
                ImageUtils.loadCornersPicReplies(mContext, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, holder.defaultImage);
                holder.rl_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getImage();
                    }
                });
            } else {
                holder.delectView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.rl_layout.setVisibility(View.GONE);
                ImageUtils.loadCornersPicReplies(mContext, mListInfo.get(position), holder.imageView);
                holder.imageView.setClickable(false);
                holder.delectView.setClickable(true);
                holder.delectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListInfo.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return mListInfo.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the entry's string, so a tile keeps its id when deletions shift positions.
        return mListInfo.get(position).hashCode();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private ImageView imageView, delectView, defaultImage;
        private LinearLayout rl_layout;

        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_club_item_activity_replies_rv_image);
            delectView = (ImageView) itemView.findViewById(R.id.iv_club_item_activity_replies_rv_delete);
            defaultImage = (ImageView) itemView.findViewById(R.id.default_Im_club_item_activity_replies_rv);
            rl_layout = (LinearLayout) itemView.findViewById(R.id.rl_club_item_activity_replies_rv);
        }
    }

    private void getImage() {
        // The quota is nine minus the images already present, assuming the list ends with the
        // placeholder; three images plus the placeholder give 9 - (4 - 1) = 6. The context must be
        // a RepliesActivity for the cast.
        ImagePicker.with((RepliesActivity) mContext)
                .setTotalCount(9 - (mListInfo.size() - 1),
                        mContext.getString(R.string.club_forumlist_up_to_9_pictures))
                .setCallback(new ImagePickerCallback() {
                    @Override
                    public void onImgPickFinish(int fromType, Bitmap praiseArtImg, String avatarImgPath, List<String> artImgs) {
                        if (fromType == 2) {//从相机获取图片
                            if (!StringUtils.isEmpty(avatarImgPath)) {
                                int mAdapterBeanList_size = mListInfo.size();
                                // A trailing placeholder is removed first so new paths land before
                                // it; update then puts it back at the end if room remains.
                                if (mAdapterBeanList_size > 0 && mListInfo.get(mAdapterBeanList_size - 1).equals(mContext.getString(R.string.club_forumlist_default_image))) {
                                    mListInfo.remove(mAdapterBeanList_size - 1);
                                }
                                mListInfo.add(avatarImgPath);
                                update();
                            }
                        } else if (fromType == 1) {
                            // Type 1 delivers several paths in artImgs, handled the same way as
                            // the single camera path.
                            if (!StringUtils.isNullOrZero(artImgs)) {
                                int mAdapterBeanList_size = mListInfo.size();
                                if (mAdapterBeanList_size > 0 && mListInfo.get(mAdapterBeanList_size - 1).equals(mContext.getString(R.string.club_forumlist_default_image))) {
                                    mListInfo.remove(mAdapterBeanList_size - 1);
                                }
                                mListInfo.addAll(artImgs);//将图片路径添加到集合中
                                update();
                            }
                        }


                    }
                }).start();
    }

    /**
     * Returns the live list, placeholder included, not a copy, so changes through it alter what
     * the adapter shows.
     */
    public List<String> getmListInfo() {
        if (mListInfo != null) {
            return mListInfo;
        }
        return null;
    }
}
