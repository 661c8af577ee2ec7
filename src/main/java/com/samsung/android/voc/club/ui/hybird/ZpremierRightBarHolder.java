/*
 * Binds one list item that shows a cover image: it sizes the image view from the screen width,
 * loads the item's fold-model image with Glide, and sends taps on the cover to the click listener
 * the adapter passed in. The holder keeps no per-item state beyond the click lambda set on each
 * bind.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.utils.ScreenUtil;

public class ZpremierRightBarHolder extends RecyclerView.ViewHolder{

    private ImageView mCover;
    private ZpremierRightBarAdapter.OnItemClickListener mListener;
    /**
     * Together these give the cover's height-to-width ratio of 73:121. IMG_MARGIN is in dp and is
     * subtracted on both sides.
     */
    private final int IMG_HEIGHT = 73, IMG_WIDTH = 121;
    private final float IMG_MARGIN = 10.5f;


    public ZpremierRightBarHolder(@NonNull View itemView, ZpremierRightBarAdapter.OnItemClickListener mListener) {
        super(itemView);
        mCover = itemView.findViewById(R.id.club_item_cover);
        this.mListener = mListener;

    }

    public void bindData(final ZircleHomeBean1.PgclistBean.DatalistBean detailBean) {
        // Worked example: with a 1080 px screen and density 3, height = 0.44 × 1080 = 475.2.
        // Dividing by 1.44 gives 330. Subtracting 2 × 31.5 px of margin gives 267. Then img_height
        // = 267 × 73 / 121 ≈ 161.08, which is stored as 161.
        double height = 0.44d * ScreenUtil.getScreenWidth(ClubController.getContext());
        height = height/1.44 - ScreenUtil.dip2pxF(ClubController.getContext(), IMG_MARGIN) * 2;
        double img_height = height * IMG_HEIGHT / IMG_WIDTH;
        ViewGroup.LayoutParams layoutParams = mCover.getLayoutParams();
        // Only the height is changed, so the width keeps whatever the item layout gives it. The
        // cast truncates toward zero.
        layoutParams.height = (int) img_height;
        Glide.with(ClubController.getContext())
                .load(detailBean.getFoldModelImg())
                .apply(new RequestOptions().placeholder(R.drawable.club_z_layer_bg).error(R.drawable.club_z_layer_bg))
                .centerCrop()
                .into(mCover);
        // The listener is called with the bean bound here, so every rebind replaces the click
        // target. A null listener would throw on tap.
        mCover.setOnClickListener((v) ->{mListener.onItemClick(v, detailBean);});
    }
}
