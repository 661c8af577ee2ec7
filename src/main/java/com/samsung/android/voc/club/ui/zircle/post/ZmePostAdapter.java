/*
 * Keeps the ordered list of image paths behind a post's picture grid, plus one trailing
 * placeholder entry, equal to a resource string, that shows as an add-picture tile while fewer
 * than nine entries exist. The constructor and setData copy the caller's list and append the
 * placeholder. Tapping the placeholder opens ImagePicker; its callback drops the trailing
 * placeholder, appends the picked paths and calls update, which restores the placeholder and flags
 * the activity when an existing post is being edited. Tapping a thumbnail's delete icon removes
 * that entry and restores the placeholder.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 圈子发帖的图片item adapter
 *     @client ZmePostActivity
 * </pre>
 */

public class ZmePostAdapter extends RecyclerView.Adapter<ZmePostAdapter.Holder> {

    /**
     * Live backing list, mutated in place by the picker callback and delete clicks; callers
     * holding it through getmListInfo see every change, including the placeholder entry.
     */
    public ArrayList<String> mListInfo = new ArrayList<>();
    private Context mContext;
    private ZmePostActivity mActivity;
    /**
     * Upper bound of grid entries; the placeholder is only added while the list holds fewer than
     * this.
     */
    private final int MAX_IMAGE_COUNT = 9;
    /**
     * Sentinel compared by string equality, so any real path equal to this text would also render
     * as the add tile.
     */
    private final String DEFAULT_IMAGE_TEXT;

    public ZmePostAdapter(List<String> mList, Context context, ZmePostActivity activity) {
        mContext = context;
        mActivity = activity;
        // Must be assigned before addDefaultImage runs below, since that method compares against
        // it.
        DEFAULT_IMAGE_TEXT = context.getString(R.string.club_zme_post_default_image);
        // Copies the entries so later changes to the caller's list do not reach the adapter.
        mListInfo.addAll(mList);
        addDefaultImage();
    }

    /**
     * 设置数据
     *
     * @param mList list
     */
    public void setData(List<String> mList) {
        mListInfo.clear();
        mListInfo.addAll(mList);
        addDefaultImage();
        notifyDataSetChanged();
    }

    /**
     * 增加默认的数据值，显示底图
     */
    private void addDefaultImage() {
        // Example: 0 entries gives just the placeholder; 3 paths give 4 entries; 9 paths are left
        // alone, so a full grid has no add tile.
        int size = mListInfo.size();
        if (size < 1) {
            mListInfo.add(DEFAULT_IMAGE_TEXT);
        } else if (size < MAX_IMAGE_COUNT) {
            // 防止数据中同时出现两张底图
            if (!mListInfo.get(size - 1).equals(DEFAULT_IMAGE_TEXT)) {
                mListInfo.add(DEFAULT_IMAGE_TEXT);
            }
        }
    }

    /**
     * 当adapter有更新时，需要对其进行刷新操作
     */
    public void update() {
        // Restores the placeholder that the picker callback removed before appending new paths.
        addDefaultImage();
        if (mActivity.getIsEditContent()) { // 如果是编辑帖子，标记新增了图片
            mActivity.setIsEditContentAddNewImage(true);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.club_item_zme_post_rv, parent, false);
        return new Holder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The placeholder string selects the add-tile layout; every other entry is treated as an
        // image path.
        if (mListInfo.get(position).equals(DEFAULT_IMAGE_TEXT)) {
            holder.delectView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.rl_layout.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because holders are recycled between
            // placeholder and image rows.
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
            ImageUtils.loadCornersPic(mContext, mListInfo.get(position), R.mipmap.club_ic_home_noimg02
                    , R.mipmap.club_ic_home_noimg02, holder.imageView, 5);

            // Leaves the thumbnail itself inert; only the delete icon reacts.
            holder.imageView.setClickable(false);

            holder.delectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time; the full refresh below rebinds
                    // every row so later clicks capture current positions.
                    mListInfo.remove(position);
                    // Example: with 9 images and no placeholder, deleting one leaves 8 and the
                    // placeholder is appended, giving 9 entries again.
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

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        private ImageView delectView;
        private LinearLayout rl_layout;

        public Holder(View v) {
            super(v);
            imageView = v.findViewById(R.id.iv_club_item_zme_post_show_image);
            delectView = v.findViewById(R.id.iv_club_item_zme_post_show_image_delete);
            rl_layout = v.findViewById(R.id.rl_club_item_zme_post_choose_image);

        }
    }


    /**
     * 获取图片
     */
    private void getImage() {
        // The remaining quota assumes the last entry is the placeholder, which holds because only
        // the placeholder tile calls this method; example: 3 images plus placeholder is size 4, so
        // 9 - 3 = 6 more may be picked.
        ImagePicker.with(mContext).setTotalCount(MAX_IMAGE_COUNT - (mListInfo.size() - 1)
                , mContext.getString(R.string.club_zme_post_up_to_1_pictures, MAX_IMAGE_COUNT))
                .setCallback(new ImagePickerCallback() {
                    @Override
                    public void onImgPickFinish(int type, Bitmap cameraImg,
                                                String cameraImgPath, List<String> albumImgs) {
                        // type 1: 相册, type 2: 拍照
                        if (type == 1) {
                            if (!StringUtils.isNullOrZero(albumImgs)) {
                                // 主要完成，新增图片时，归属于默认图片的顺位应该在最后
                                // 防止原始数据中，图片数量未满9张，出现默认图片在中间
                                int size = mListInfo.size();
                                if (size > 0) {
                                    // Reads the same resource as DEFAULT_IMAGE_TEXT, so this
                                    // matches the placeholder appended by addDefaultImage.
                                    if (mListInfo.get(size - 1).equals(
                                            mContext.getString(R.string.club_zme_post_default_image))) {
                                        mListInfo.remove(size - 1);
                                    }
                                }
                                // update then re-adds the placeholder at the end and refreshes the
                                // grid.
                                mListInfo.addAll(albumImgs);
                                update();
                            }

                        } else if (type == 2) {
                            if (!StringUtils.isEmpty(cameraImgPath)) {
                                // 同上述
                                int size = mListInfo.size();
                                if (size > 0) {
                                    if (mListInfo.get(size - 1).equals(
                                            mContext.getString(R.string.club_zme_post_default_image))) {
                                        mListInfo.remove(size - 1);
                                    }
                                }
                                // A camera shot adds exactly one path, then follows the same
                                // update path as album picks.
                                mListInfo.add(cameraImgPath);
                                update();
                            }
                        }
                    }
                }).start();
    }


    /**
     * 获取修改后的图片List集合
     *
     * @return 返回集合
     */
    public List<String> getmListInfo() {
        // Both branches return the adapter's own list object, and it still contains the trailing
        // placeholder when fewer than nine entries exist, so callers must filter it out before
        // using the paths.
        return mListInfo != null ? mListInfo : null;
    }
}
