/*
 * Backs the reply-picture grid. The list holds picked image paths followed by a marker string, the
 * club_forumlist_default_image resource, which stands for the "add" cell while fewer than nine
 * pictures are held. Binding chooses an "add" cell or a picture cell from the list size and the
 * position. The "add" cell opens ImagePicker; its callback removes the marker, appends the new
 * paths, and update() adds the marker back when room remains. Delete buttons remove a path and
 * bring the marker back when a full set of nine drops to eight. The activity reads and saves the
 * live list through getmListInfo.
 */
package com.samsung.android.voc.club.ui.osbeta.reply;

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

public class OSReplyActivityAdapter extends RecyclerView.Adapter<OSReplyActivityAdapter.Holder> {

    /**
     * Holds the paths for the grid, in display order, ending with the marker whenever fewer than
     * nine pictures are held.
     */
    private ArrayList<String> mList = new ArrayList<String>();
    private Context mContext;

    /**
     * Copies the given paths and appends the marker, so n paths give n + 1 entries.
     */
    public OSReplyActivityAdapter(List<String> listInfo, Context context) {
        mContext = context;
        mList.addAll(listInfo);
        mList.add(context.getString(R.string.club_forumlist_default_image));
    }

    /**
     * Replaces the list as given, without adding a marker; callers pass a list that already ends
     * with one if the "add" cell should show.
     */
    public void setData(List<String> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Called after pictures are added to a list with its marker removed. Three pictures become
     * four entries, with the marker last. Nine pictures gain no marker, so the "add" cell
     * disappears.
     */
    public void update() {
        if(mList.size() < 9){
            mList.add(mContext.getString(R.string.club_forumlist_default_image));
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        Holder mHolder;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_replies_activity_rv, parent, false);
        mHolder = new Holder(v);
        return mHolder;
    }

    @Override
    public int getItemCount() {
            return mList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
                // The size alone decides the layout: one entry is just the marker, nine entries
                // are a full grid, and two to eight entries end with the marker.
                int count = mList.size();
                if(count == 1){
                    holder.mDelectView.setVisibility(View.GONE);
                    holder.mImageView.setVisibility(View.GONE);
                    holder.mRlLayout.setVisibility(View.VISIBLE);
                    holder.mDefaultImage.setVisibility(View.VISIBLE);
                    ImageUtils.loadCornersPicReplies(mContext, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, holder.mDefaultImage);
                    holder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImage();
                        }
                    });
                }else if(count == 9){
                    // With nine entries, positions 0 to 7 are always pictures; only position 8 can
                    // be the marker.
                    if(position < 8){
                        holder.mDefaultImage.setVisibility(View.GONE);
                        holder.mRlLayout.setVisibility(View.GONE);
                        holder.mDelectView.setVisibility(View.VISIBLE);
                        holder.mImageView.setVisibility(View.VISIBLE);
                        ImageUtils.loadCornersPicReplies(mContext, mList.get(position), holder.mImageView);
                        holder.mImageView.setClickable(false);
                        holder.mDefaultImage.setClickable(true);
                        // The click handler captures the position at bind time;
                        // notifyDataSetChanged rebinds every cell, so handlers get current
                        // positions after each change.
                        holder.mDelectView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View Img) {
                                // After the removal there are eight entries, and index 7 is the
                                // last. Nine pictures drop to eight, so the marker is appended.
                                // Eight pictures plus the marker drop to seven plus the marker,
                                // which is left as it is.
                                mList.remove(position);
                                String item = mList.get(7);
                                if(!item.equals(mContext.getString(R.string.club_forumlist_default_image))){
                                    mList.add(mContext.getString(R.string.club_forumlist_default_image));
                                }
                                notifyDataSetChanged();
                            }
                        });
                    }else{
                        // Position 8 holds either the marker, with eight pictures before it, or a
                        // ninth picture.
                        String item = mList.get(position);
                        if(item.equals(mContext.getString(R.string.club_forumlist_default_image))){
                            holder.mImageView.setVisibility(View.GONE);
                            holder.mDelectView.setVisibility(View.GONE);
                            holder.mRlLayout.setVisibility(View.VISIBLE);
                            holder.mDefaultImage.setVisibility(View.VISIBLE);
                            ImageUtils.loadCornersPicReplies(mContext, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, holder.mDefaultImage);
                            holder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getImage();
                                }
                            });
                        }else{
                            holder.mDelectView.setVisibility(View.VISIBLE);
                            holder.mImageView.setVisibility(View.VISIBLE);
                            holder.mRlLayout.setVisibility(View.GONE);
                            // Here position is 8, so this loads the ninth picture.
                            ImageUtils.loadCornersPicReplies(mContext, mList.get(8), holder.mImageView);
                            holder.mImageView.setClickable(false);
                            holder.mDelectView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String ninthImage = mList.get(8);
                                    if(ninthImage.equals(mContext.getString(R.string.club_forumlist_default_image))){
                                        mList.remove(position);
                                        notifyDataSetChanged();
                                    } else {
                                        // Deleting the ninth of nine pictures leaves eight, and
                                        // the marker is appended so the size stays nine and the
                                        // "add" cell returns.
                                        mList.remove(position);
                                        mList.add(mContext.getString(R.string.club_forumlist_default_image));
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                }else if(1 < count && count < 9){
                        // The last position is the marker. With four entries, positions 0 to 2
                        // show pictures and position 3 shows the "add" cell.
                        if(position + 1 == count){
                            holder.mDelectView.setVisibility(View.GONE);
                            holder.mImageView.setVisibility(View.GONE);
                            holder.mRlLayout.setVisibility(View.VISIBLE);
                            holder.mDefaultImage.setVisibility(View.VISIBLE);
                            ImageUtils.loadCornersPicReplies(mContext, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, R.mipmap.club_ic_selection_add, holder.mDefaultImage);
                            holder.mRlLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getImage();
                                }
                            });
                        }else{
                            holder.mDelectView.setVisibility(View.VISIBLE);
                            holder.mImageView.setVisibility(View.VISIBLE);
                            holder.mRlLayout.setVisibility(View.GONE);
                            ImageUtils.loadCornersPicReplies(mContext, mList.get(position), holder.mImageView);
                            holder.mImageView.setClickable(false);
                            holder.mDelectView.setClickable(true);
                            holder.mDelectView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The marker stays last, so the list shrinks by one and the
                                    // "add" cell remains.
                                    mList.remove(position);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                }
    }

    private void getImage() {
        // The context must be an OSReplyActivity, because the picker is bound to it. The remaining
        // allowance is 9 minus the number of pictures: three pictures plus the marker give size 4,
        // so six more are allowed.
        ImagePicker.with((OSReplyActivity)mContext)
                .setTotalCount(9 - (mList.size() - 1), mContext.getString(R.string.club_forumlist_up_to_9_pictures))
                .setCallback(new ImagePickerCallback() {
                    @Override
                    public void onImgPickFinish(int requestCode, Bitmap bitmap, String imagePath, List<String> albumPaths) {
                        // The request code tells which source returned: 1 for the album and 2 for
                        // the camera.
                        switch (requestCode) {
                            case 1:
                                //从相册中选择
                                if (StringUtils.isNullOrZero(albumPaths)) {
                                    return;
                                }
                                // The marker is removed before appending, so update() can put it
                                // back after the new paths and it stays last.
                                int count = mList.size();
                                if(count > 0){
                                    if(mList.get(count -1).equals(mContext.getString(R.string.club_forumlist_default_image))){
                                        mList.remove(count -1);
                                    }
                                }

                                // The album paths are appended in the order the picker returned
                                // them.
                                mList.addAll(albumPaths);
                                update();
                                break;
                            case 2:
                                //从相机中选择
                                if (StringUtils.isEmpty(imagePath)) {
                                    return;
                                }

                                int size = mList.size();
                                if(size > 0){
                                    if(mList.get(size -1).equals(mContext.getString(R.string.club_forumlist_default_image))){
                                        mList.remove(size - 1);
                                    }
                                }
                                // A camera shot adds exactly one path.
                                mList.add(imagePath);
                                update();
                                break;

                            default:
                                break;
                        }

                    }
                })
                .start();
    }

    /**
     * Returns the adapter's own list, not a copy, so callers that change it change what the grid
     * shows.
     */
    public List<String> getmListInfo(){
        if(mList != null) {
            return mList;
        }else{
            return null;
        }
    }

    /**
     * 图片列表项的 ViewHolder
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private ImageView mImageView;//图片
        private ImageView mDelectView;//删除按钮
        private ImageView mDefaultImage;//默认图片
        private LinearLayout mRlLayout;

        /**
         * The add icon sits inside mRlLayout, which is the click target for picking pictures.
         */
        public Holder(View v) {
            super(v);
            mImageView = (ImageView) v.findViewById(R.id.iv_club_item_activity_replies_rv_image);
            mDelectView = (ImageView) v.findViewById(R.id.iv_club_item_activity_replies_rv_delete);
            mDefaultImage = (ImageView) v.findViewById(R.id.default_Im_club_item_activity_replies_rv);
            mRlLayout = (LinearLayout) v.findViewById(R.id.rl_club_item_activity_replies_rv);
        }
    }
}
