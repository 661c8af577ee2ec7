/*
 * Binds one zircle home list item made of an optional banner carousel and up to two images, sizing
 * each view from the screen width and opening ZpremierInsideBrowserActivity on tap. bindData is
 * the entry point: it configures the banner through initBanner when banners exist, then shows or
 * hides each image and passes it to initImage. Computed pixel sizes are written back into the
 * beans, and the caller's map keyed by image URL records beans whose size is known, so later binds
 * of the same data skip the recalculation. setImageDrawable sizes the view while the placeholder
 * shows.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.util.ActivityUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TypeBannerHolder extends RecyclerView.ViewHolder {
    private MyBGABanner banner;
    private ImageView ivTop;
    private ImageView ivBottem;
    /**
     * These pairs serve only as aspect ratios, 315:390 for the banner and 315:191 for the images.
     * IMAGE_TOTAL_PADDING is subtracted from the screen width before that width is halved on big
     * screens.
     */
    public final int BANNER_WIDTH_FOLD_GUI = 315;
    public final int BANNER_HEIGHT_FOLD_GUI = 390;
    public final int IMAGE_WIDTH_FOLD_GUI = 315;
    public final int IMAGE_HEIGHT_FOLD_GUI = 191;
    public final int IMAGE_TOTAL_PADDING = 33;
    public TypeBannerHolder(@NonNull View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner_zircle1);
        ivTop = itemView.findViewById(R.id.club_graphic_view_top);
        ivBottem = itemView.findViewById(R.id.club_graphic_view_bottom );
    }

    /**
     * A null or empty banner list leaves the banner untouched. Each image view is hidden with GONE
     * when its bean is null, so a recycled holder never shows a stale image.
     */
    public void bindData(ZircleCategoryBean bean, Context mContext, Map<String, ZircleHomeBean1.PgclistBean.DatalistBean> mImgeMap) {

        if (bean.getBanners() != null && bean.getBanners().size() > 0) {
            initBanner(bean, mContext);
        }
        if (bean.getDataListBean1() != null) {
            ivTop.setVisibility(View.VISIBLE);
            initImage(ivTop, mContext, bean.getDataListBean1(), mImgeMap);
        } else {
            ivTop.setVisibility(View.GONE);
        }
        if (bean.getDataListBean2() != null) {
            ivBottem.setVisibility(View.VISIBLE);
            initImage(ivBottem, mContext, bean.getDataListBean2(), mImgeMap);
        } else {
            ivBottem.setVisibility(View.GONE);
        }
    }

    /**
     * The banner is sized and populated only when ScreenUtil.isBigScreen is true; otherwise the
     * method returns before touching it.
     */
    private void initBanner(ZircleCategoryBean bean, Context mContext) {
        if (!ScreenUtil.isBigScreen(mContext)) return;

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Both stored values at zero means the size has never been computed. Example with a 1080
        // px screen: width = (1080 - 33) / 2 = 523, height = 523 * 390 / 315 = 647 after integer
        // division.
        if (bean.getWidth() == 0 && bean.getBannerHeight() == 0) {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - IMAGE_TOTAL_PADDING) / 2;
            layoutParams.height = layoutParams.width * BANNER_HEIGHT_FOLD_GUI / BANNER_WIDTH_FOLD_GUI;
        } else {
            layoutParams.width = bean.getWidth();
            layoutParams.height = bean.getBannerHeight();
        }
        banner.setLayoutParams(layoutParams);
        // Writing the size back makes later binds of this bean take the else branch and reuse it.
        bean.setWidth(layoutParams.width);
        bean.setBannerHeight(layoutParams.height);
        // On tap, the banner's fields are copied into a Bundle. The URL goes through
        // RouterUtil.splicingUrl before ZpremierInsideBrowserActivity is started.
        banner.setDelegate((banner1, itemView, model, position) -> {
            ZircleHomeBean1.BannerBean bannerBean = (ZircleHomeBean1.BannerBean) model;
            if (bannerBean != null) {
                Bundle bd = new Bundle();
                bd.putBoolean("isAllowComments", bannerBean.isAllowComments());
                bd.putString("title", bannerBean.getTitle());
                bd.putString("key_url", RouterUtil.splicingUrl(bannerBean.getUrl()));
                bd.putString("imgUrl", bannerBean.getOrdinaryModelImg());
                bd.putInt("id", bannerBean.getID());
                ActivityUtils.callupActivity(mContext, ZpremierInsideBrowserActivity.class, bd);
            }
        });
        // Each page loads the fold image on big screens and the ordinary image otherwise.
        // club_z_layer_bg serves as both placeholder and error image.
        banner.setAdapter((banner1, itemView, model, position) -> {
            ZircleHomeBean1.BannerBean bannerBean = (ZircleHomeBean1.BannerBean) model;
            String url = ScreenUtil.isBigScreen(mContext) ? bannerBean.getFoldModelImg() : bannerBean.getOrdinaryModelImg();
            ImageUtils.load(mContext, url, R.drawable.club_z_layer_bg, R.drawable.club_z_layer_bg, (ImageView) itemView);
        });
        // With zero or one banner, auto play is turned off so a single page does not cycle.
        if (bean.getBanners().size() <= 1) {
            banner.setAutoPlayAble(false);
        }
        banner.setData(bean.getBanners(), null);
    }

    private void initImage(ImageView iv, Context mContext, ZircleHomeBean1.PgclistBean.DatalistBean dataListBean, Map<String, ZircleHomeBean1.PgclistBean.DatalistBean> iMap) {
        String url_load1 = ScreenUtil.isBigScreen(mContext) ? dataListBean.getFoldModelImg() : dataListBean.getOrdinaryModelImg();
        // A nonzero stored size comes from an earlier completed load and is applied at once, so
        // the view does not jump while the bitmap arrives.
        if (dataListBean.getIvWidth() != 0 && dataListBean.getIvHeight() != 0) {
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            layoutParams.height = dataListBean.getIvHeight();
            layoutParams.width = dataListBean.getIvWidth();
            iv.setLayoutParams(layoutParams);
        }
        // target refers to the same ImageView as iv, and both names are used in the callbacks
        // below.
        ImageView target = new WeakReference<>(iv).get();
        // These dp sizes are used only for the placeholder aspect ratio in setImageDrawable.
        int coverWidth = ScreenUtil.dip2px(mContext, 340);
        int coverMaxHeight = ScreenUtil.dip2px(mContext, 240);
        if (!TextUtils.isEmpty(url_load1)) {
            // The URL is stored as the view's tag so that callbacks can tell whether the view has
            // since been rebound to another image.
            target.setTag(url_load1);
            Glide.get(mContext).clearMemory();
            // A URL absent from the map has no known size yet, so the size is derived from the
            // loaded bitmap. Otherwise the stored size is reused.
            if (!iMap.containsKey(url_load1)) {
                Glide.with(mContext).asBitmap().load(url_load1)
                        .placeholder(com.samsung.android.voc.club.R.drawable.club_z_layer_bg)
                        .error(com.samsung.android.voc.club.R.drawable.club_z_layer_bg)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The tag check drops results that arrive after the holder was
                                // recycled for a different URL.
                                if (url_load1.equals(target.getTag())) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                                    // On big screens the image follows the 315:191 ratio; for
                                    // example 523 px wide gives 523 * 191 / 315 = 317. Otherwise
                                    // it spans the screen and keeps the bitmap's ratio; for
                                    // example, an 800x400 bitmap on a 1080 px screen gives 1080 *
                                    // 400 / 800 = 540.
                                    if (ScreenUtil.isBigScreen(mContext)) {
                                        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - IMAGE_TOTAL_PADDING) / 2;
                                        layoutParams.height = layoutParams.width * IMAGE_HEIGHT_FOLD_GUI / IMAGE_WIDTH_FOLD_GUI;
                                    } else {
                                        layoutParams.width =  ScreenUtil.getScreenWidth(mContext) ;
                                        layoutParams.height =  (ScreenUtil.getScreenWidth(mContext)) * height / width;
                                    }
                                    // The derived size is saved on the bean and the bean is put
                                    // into the map, which sends the next load of this URL down the
                                    // override branch.
                                    dataListBean.setIvWidth(layoutParams.width);
                                    dataListBean.setIvHeight(layoutParams.height);
                                    iv.setLayoutParams(layoutParams);
                                    target.setScaleType(ImageView.ScaleType.FIT_XY);
                                    target.setImageBitmap(resource);
                                    if (!iMap.containsKey(url_load1)) {
                                        iMap.put(url_load1, dataListBean);
                                    }
                                }
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // While loading, the placeholder is shown center-cropped and the
                                // view is given its expected size so the slot does not collapse.
                                if (placeholder != null) {
                                    target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    target.setImageDrawable(placeholder);
                                    setImageDrawable(target, coverWidth, coverMaxHeight, mContext);
                                }
                            }
                        });
            } else {
                // override requests the bitmap at the stored size. Only the height is reapplied
                // here, because the width was already set from the bean above.
                Glide.with(mContext).asBitmap().load(url_load1)
                        .override(iMap.get(url_load1).getIvWidth(), iMap.get(url_load1).getIvHeight())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (url_load1.equals(target.getTag())) {
                                    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                                    layoutParams.height = iMap.get(url_load1).getIvHeight();
                                    iv.setLayoutParams(layoutParams);
                                    target.setScaleType(ImageView.ScaleType.FIT_XY);
                                    target.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                if (placeholder != null) {
                                    target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    target.setImageDrawable(placeholder);
                                    setImageDrawable(target, coverWidth, coverMaxHeight, mContext);
                                }
                            }
                        });
            }
        }
        // Taps are throttled so that clicks within one second of the first are dropped. Unlike the
        // banner, the Bundle also carries the fold image URL.
        if (dataListBean.getUrl() != null) {
            RxView.clicks(iv)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Bundle bd = new Bundle();
                            bd.putBoolean("isAllowComments", dataListBean.isAllowComments());
                            bd.putString("title", dataListBean.getTitle());
                            bd.putString("key_url", RouterUtil.splicingUrl(dataListBean.getUrl()));
                            bd.putString("imgUrl", dataListBean.getOrdinaryModelImg());
                            bd.putString("imgFoldUrl", dataListBean.getFoldModelImg());
                            bd.putInt("id", dataListBean.getID());
                            ActivityUtils.callupActivity(mContext, ZpremierInsideBrowserActivity.class, bd);
                        }
                    });
        } else {
            // Clearing the listener stops a recycled view from still opening the previous item's
            // page.
            iv.setOnClickListener(null);
        }
    }

    /**
     * On big screens the placeholder uses the same 315:191 size as loaded images. Otherwise it
     * spans the screen with the coverMaxHeight:coverWidth ratio; for example, if those come to 720
     * and 1020, a 1080 px screen gives 1080 * 720 / 1020 = 762.
     */
    private void setImageDrawable(ImageView ivCover, int coverWidth, int coverMaxHeight, Context mContext) {
        if (ivCover == null) return;
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        if (ScreenUtil.isBigScreen(mContext)) {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - IMAGE_TOTAL_PADDING) / 2;
            layoutParams.height = layoutParams.width * IMAGE_HEIGHT_FOLD_GUI / IMAGE_WIDTH_FOLD_GUI;
        } else {
            layoutParams.width = ScreenUtil.getScreenWidth(mContext);
            layoutParams.height = ScreenUtil.getScreenWidth(mContext) * coverMaxHeight / coverWidth;
        }
        ivCover.setLayoutParams(layoutParams);
    }
}
