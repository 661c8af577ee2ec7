/*
 * Binds a row of up to two clickable images, left and right, and shows or hides each one depending
 * on whether its data item is present. For each image it picks a fold-screen or ordinary URL,
 * sizes the view, and loads the bitmap through Glide. The shared imgMap, keyed by URL, remembers
 * items whose view size has already been computed, so later binds reuse those dimensions.
 * Callbacks compare the view's tag with the URL, so a load that finishes after the holder was
 * rebound is dropped. A throttled click opens the item's page in an in-app browser activity.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.ui.hybird.ZpremierInsideBrowserActivity;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleCategoryBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.util.ActivityUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ImageTwoHolder extends RecyclerView.ViewHolder {

    private ImageView ivLeft;
    private ImageView ivRight;

    /**
     * Reference aspect ratio for big screens: an image's height is its width times 191 / 315.
     */
    public final int IMAGE_WIDTH_FOLD_GUI = 315;
    public final int IMAGE_HEIGHT_FOLD_GUI = 191;
    /**
     * Subtracted from the screen width before it is halved for the big-screen column width. For
     * example, width 1080 gives (1080 - 33) / 2 = 523, and height 523 * 191 / 315 = 317.
     */
    public final int IMAGE_TOTAL_PADDING = 33;

    public ImageTwoHolder(View itemView) {
        super(itemView);
        ivLeft = itemView.findViewById(R.id.club_graphic_view_left);
        ivRight = itemView.findViewById(R.id.club_graphic_view_right);
    }

    /**
     * The two sides are handled separately. A null data item hides that side with GONE, so a row
     * with only the first item shows a single image.
     */
    public void bindData(ZircleCategoryBean zircleCategoryBean, Context context, Map<String, ZircleHomeBean1.PgclistBean.DatalistBean> imgMap) {
        //左侧
        if (zircleCategoryBean.getDataListBean1() != null) {
            ivLeft.setVisibility(View.VISIBLE);
            initImage(ivLeft, context, zircleCategoryBean.getDataListBean1(), imgMap);
        } else {
            ivLeft.setVisibility(View.GONE);
        }
        //右侧
        if (zircleCategoryBean.getDataListBean2() != null) {
            ivRight.setVisibility(View.VISIBLE);
            initImage(ivRight, context, zircleCategoryBean.getDataListBean2(), imgMap);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    private void initImage(ImageView iv, Context context, ZircleHomeBean1.PgclistBean.DatalistBean dataListBean, Map<String, ZircleHomeBean1.PgclistBean.DatalistBean> imgMap) {
        // The same isBigScreen test later chooses the sizing formula in the load callback and in
        // setImageDrawable.
        String finalImgUrl = ScreenUtil.isBigScreen(context) ? dataListBean.getFoldModelImg() : dataListBean.getOrdinaryModelImg();
        // A size stored by an earlier successful load is applied before loading, so a rebound view
        // starts at that size. A zero in either dimension means no size has been computed yet.
        if (dataListBean.getIvWidth() != 0 && dataListBean.getIvHeight() != 0) {
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.height = dataListBean.getIvHeight();
            params.width = dataListBean.getIvWidth();
            iv.setLayoutParams(params);
        }
        final WeakReference<ImageView> ivCoverWeakReference = new WeakReference<>(iv);
        final ImageView target = ivCoverWeakReference.get();

        //占位图
        final int coverWidth = ScreenUtil.dip2px(context, 340);
        final int coverMaxHeight = ScreenUtil.dip2px(context, 240);

        if (!TextUtils.isEmpty(finalImgUrl)) {
            // The tag records which URL this view now expects. A recycled holder may be rebound to
            // another URL before this load completes, and the callbacks check the tag to catch
            // that.
            target.setTag(finalImgUrl);
            Glide.get(context).clearMemory();
            // First load for this URL: the size is computed from the bitmap, or from the fold
            // ratio on big screens. It is then saved on the item and in imgMap.
            if (!imgMap.containsKey(finalImgUrl)) {
                Glide.with(context).asBitmap().load(finalImgUrl).placeholder(R.drawable.club_z_layer_bg).error(R.drawable.club_z_layer_bg).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (finalImgUrl.equals(target.getTag())) {
                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();
                            ViewGroup.LayoutParams params = iv.getLayoutParams();
                            if (ScreenUtil.isBigScreen(context)) {
                                params.width = (ScreenUtil.getScreenWidth(context) - IMAGE_TOTAL_PADDING) / 2;
                                params.height = params.width * IMAGE_HEIGHT_FOLD_GUI / IMAGE_WIDTH_FOLD_GUI;
                            } else {
                                params.width = ScreenUtil.getScreenWidth(context);
                                // At full screen width the height keeps the bitmap's aspect ratio.
                                // For example, screen 1080 and an 800x600 bitmap give 1080 * 600 /
                                // 800 = 810.
                                params.height = (ScreenUtil.getScreenWidth(context) * bitmapHeight) / bitmapWidth;
                            }
                            // The check before loading reads these stored values on the next bind
                            // of this item.
                            dataListBean.setIvWidth(params.width);
                            dataListBean.setIvHeight(params.height);
                            iv.setLayoutParams(params);
                            target.setScaleType(ImageView.ScaleType.FIT_XY);
                            target.setImageBitmap(resource);
                            // Only the first item cached for a URL is kept; a later item with the
                            // same URL does not replace it.
                            if (!imgMap.containsKey(finalImgUrl)) {
                                imgMap.put(finalImgUrl, dataListBean);
                            }
                        }

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // While loading, the placeholder is shown cropped and setImageDrawable
                        // gives the view its final-style size, so the row has a height before the
                        // bitmap arrives.
                        if (placeholder != null) {
                            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            target.setImageDrawable(placeholder);
                            setImageDrawable(target, coverWidth, coverMaxHeight, context);
                        }
                    }
                });
            } else {
                // URL already cached: Glide decodes at the stored width and height. Only the
                // view's height is taken from the cached item, and the width is left as it is.
                Glide.with(context).asBitmap().load(finalImgUrl).override(imgMap.get(finalImgUrl).getIvWidth(), imgMap.get(finalImgUrl).getIvHeight()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!finalImgUrl.equals(target.getTag())) {
                            return;
                        }
                        ViewGroup.LayoutParams params = iv.getLayoutParams();
                        params.height = imgMap.get(finalImgUrl).getIvHeight();
                        iv.setLayoutParams(params);
                        target.setScaleType(ImageView.ScaleType.FIT_XY);
                        target.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (placeholder != null) {
                            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            target.setImageDrawable(placeholder);
                            setImageDrawable(target, coverWidth, coverMaxHeight, context);
                        }
                    }
                });
            }

        }
        if (dataListBean.getUrl() != null) {
            // throttleFirst passes only the first click in each one-second window, so a quick
            // double tap opens the browser once.
            RxView.clicks(iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAllowComments",dataListBean.isAllowComments());
                    bundle.putString("title", dataListBean.getTitle());
                    // The page URL is passed through RouterUtil.splicingUrl before being stored
                    // under key_url. Both image URLs are passed unchanged.
                    bundle.putString("key_url", RouterUtil.splicingUrl(dataListBean.getUrl()));
                    bundle.putString("imgUrl", dataListBean.getOrdinaryModelImg());
                    bundle.putString("imgFoldUrl", dataListBean.getFoldModelImg());
                    bundle.putInt("id", dataListBean.getID());
                    ActivityUtils.callupActivity(context, ZpremierInsideBrowserActivity.class, bundle);
                }
            });
        } else {
            // RxView.clicks works by installing the view's click listener. Clearing it here stops
            // a recycled view from opening an earlier item's page.
            iv.setOnClickListener(null);
        }
    }

    /**
     * Sizes the placeholder. Big screens use the same 315:191 two-column size as loaded images.
     * Other screens use the full width with the cover's 340:240 dp ratio: for example, width 1080
     * with those sizes at 1020 and 720 pixels gives 1080 * 720 / 1020 = 762.
     */
    private void setImageDrawable(ImageView ivCover, int coverWidth, int coverMaxHeight, Context context) {
        if (ivCover == null) {
            return;
        }
        ViewGroup.LayoutParams params = ivCover.getLayoutParams();
        if (ScreenUtil.isBigScreen(context)) {
            params.width = (ScreenUtil.getScreenWidth(context) - IMAGE_TOTAL_PADDING) / 2;
            params.height = params.width * IMAGE_HEIGHT_FOLD_GUI / IMAGE_WIDTH_FOLD_GUI;
        } else {
            params.width = ScreenUtil.getScreenWidth(context);
            params.height = (ScreenUtil.getScreenWidth(context) * coverMaxHeight) / coverWidth;
        }
        ivCover.setLayoutParams(params);
    }

}
