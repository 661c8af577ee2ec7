/*
 * Base row model for a photo post, holding the post, an observable praise flag and a layout style
 * for binding. setCover loads the cover with Glide and resizes the ImageView to the screen width,
 * keeping the image's aspect ratio and capping the height at 450 dp. The URL is stored as the
 * view's tag, and a finished load is applied only if the tag still matches, so a recycled row
 * never shows another row's cover.
 */
package com.samsung.android.voc.club.ui.photo.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.utils.ClubGlideUrl;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.util.Log;

import java.lang.ref.WeakReference;

public class PhotoTabBaseItemViewModel extends BaseViewModel {
    //帖子数据
    public PhotoForumListBean entity;
    public ObservableBoolean isPraised = new ObservableBoolean(false);//是否点赞
    public ObservableInt style = new ObservableInt(0); //样式，0或1

    /**
     * Both are recomputed on every setCover call and read by the load callbacks.
     */
    private int coverWidth;
    private int coverMaxHeight;

    public PhotoTabBaseItemViewModel(Context context, PhotoForumListBean entity) {
        super(context);
        this.entity=entity;

        // With a null entity, isPraised stays false.
        if (entity != null)
            isPraised.set(entity.isPraise());
    }

    /**
     * 判断封面大小
     * @param iv_cover
     * @param url
     */
    public void setCover(final View parent, final ImageView iv_cover, String url) {
        // Without a context nothing is loaded and the view keeps its current image and size.
        if (context != null) {
            coverWidth = ScreenUtil.getScreenWidth(context);
            coverMaxHeight = ScreenUtil.dip2px(context, 450);//封面最大限制
            final WeakReference<ImageView> target = new WeakReference<>(iv_cover);
            ImageView iv = target.get();
            if (iv != null) {
                // The tag is compared in onResourceReady; rebinding this view to another URL
                // replaces it, so the older result is dropped.
                iv.setTag(url);
                RequestOptions options = RequestOptions.placeholderOf(R.mipmap.club_ic_home_noimg02).error(R.mipmap.club_ic_home_noimg02);
                // Glide's memory cache is cleared on every call, so no cover is taken from memory
                // at this point.
                Glide.get(context).clearMemory();

                // An empty or null URL goes to Glide as is; any other URL is wrapped in
                // ClubGlideUrl.
                Glide.with(context)
                        .load(TextUtils.isEmpty(url) ? url : new ClubGlideUrl(url))
                        .apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        Log.error("PhotoTabBaseItemViewModel------------->onLoadStarted");
                        // The placeholder also resizes the view by its own intrinsic size, so the
                        // row takes its height before the real image arrives.
                        if (placeholder != null){
                            iv.setImageDrawable(placeholder);
                            setImageDrawable(placeholder, iv, coverWidth, coverMaxHeight);
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        Log.error("PhotoTabBaseItemViewModel------------->onResourceReady");
                        if (drawable != null) {
                            // Results for an empty URL, or for a view whose tag now holds another
                            // URL, are ignored.
                            if (TextUtils.isEmpty(url) || !url.equals(iv.getTag())) {
                                return;
                            }

                            iv.setImageDrawable(drawable);

                            setImageDrawable(drawable, iv, coverWidth, coverMaxHeight);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets width to coverWidth and height by aspect ratio, then caps it. Example: coverWidth 1080
     * and an 800x600 image give 1080*600/800 = 810; a 600x1200 image gives 2160, cut to
     * coverMaxHeight.
     */
    private static void setImageDrawable(Drawable drawable, ImageView iv_cover, int coverWidth, int coverMaxHeight) {
        if (iv_cover == null)
            return;

        // Drawables with no intrinsic size (reported as -1, as colour drawables do) leave the
        // layout unchanged, which also avoids dividing by zero.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }

        ViewGroup.LayoutParams lp = iv_cover.getLayoutParams();
        lp.width = coverWidth;
        // The float cast keeps the ratio fractional; integer division would turn 600/800 into 0.
        lp.height = (int) (lp.width * ((float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth()));

        if (lp.height > coverMaxHeight) {
            lp.height = coverMaxHeight;
        }

        iv_cover.setLayoutParams(lp);
    }
}
