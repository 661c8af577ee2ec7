/*
 * Backs one item built from a MyPostPhotoBean list entry and its UserinfoEntity. The entry's post
 * URL becomes the item id, and a bound click passes that id to the view's onItemClick. setCover
 * loads a cover image with Glide into an ImageView. Each time the placeholder or the final image
 * arrives, it first resizes the view to screen width at the image's aspect ratio, with a capped
 * height, and then sets the drawable.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.ui.mine.HisPhotoFragmentContract;
import com.samsung.android.voc.club.utils.ClubGlideUrl;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.lang.ref.WeakReference;

public class HisPhotoItemModel extends BaseViewModel {

    /**
     * Post URL of the entry, copied in the constructor, and the only value handed to the view on
     * click. If getPostUrl returns null, id becomes null rather than keeping the empty default.
     */
    private String id = "";

    public Context context;

    public MyPostPhotoBean.UserinfoEntity userinfoBean;

    public MyPostPhotoBean.ListEntity listBean;

    /**
     * listBean must be non-null because getPostUrl is called on it straight away. userinfoBean is
     * stored in its public field without being read here.
     */
    public HisPhotoItemModel(Context context, MyPostPhotoBean.ListEntity listBean,
                             MyPostPhotoBean.UserinfoEntity userinfoBean, HisPhotoFragmentContract.IView myView) {
        super(context);
        this.listBean = listBean;
        this.userinfoBean = userinfoBean;
        this.id = listBean.getPostUrl();
        this.myView = myView;
        this.context = context;
    }

    HisPhotoFragmentContract.IView myView;

    //控件父布局的宽高
    private int coverWidth; // px
    private int coverMaxHeight; // px
    /**
     * Bound click command. It logs at error level and then calls myView.onItemClick with the post
     * URL id, so myView must already be set, which the constructor does.
     */
    public BindingCommand onItemViewClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Log.e("onItemClickCommand", "onItemClickCommand--------------------->");

            myView.onItemClick(id);

        }
    });


    /**
     * Returns early without loading if the view or context is null. Otherwise it starts an
     * asynchronous Glide load, and both the placeholder and the loaded image go through
     * setImageDrawable for sizing before they are shown.
     */
    public void setCover(View parent, final ImageView iv_cover, String img_url) {
        ImageView target = new WeakReference<>(iv_cover).get();

        if (target == null || context == null) {
            return;
        }

        //设置加载 占位图
        int placeholder = R.mipmap.club_ic_home_noimg02;
        // The same drawable serves as placeholder and error image, so a failed load, or an empty
        // or null URL, also ends on the placeholder image.
        RequestOptions requestOptions = RequestOptions.placeholderOf(placeholder)
                .error(placeholder);

        //加载图片 异步加载
        Glide.get(context).clearMemory(); //清理内存
        // The clearMemory call above empties Glide's memory cache for every view, not only this
        // one, before each cover load, and Glide requires it on the main thread. Only a non-empty
        // URL is wrapped in ClubGlideUrl; an empty or null string is passed to Glide as is.
        Glide.with(context)
                .load(!TextUtils.isEmpty(img_url) ? new ClubGlideUrl(img_url) : img_url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    // Shows the placeholder from requestOptions while loading and sizes the view
                    // to it first.
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        if (placeholder != null) {
                            setImageDrawable(placeholder, target, coverWidth, coverMaxHeight);
                            target.setImageDrawable(placeholder);
                        }
                    }

                    // The null check guards the sizing call, which reads intrinsic sizes. Layout
                    // params are updated before the drawable is set, so the view takes its new
                    // size along with the image.
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (drawable != null) {
                            setImageDrawable(drawable, target, coverWidth, coverMaxHeight);
                            target.setImageDrawable(drawable);
                        }
                    }

                });

    }

    //根据 控件尺寸 和 真实图片尺寸 设置显示图片
    private void setImageDrawable(Drawable drawable, ImageView iv_cover, int coverWidth, int coverMaxHeight) {
        // Sizes by screen width: the width becomes the screen width and the height follows the
        // image ratio, capped at the pixel value dip2px gives for 450. Example: on a 1080 px
        // screen an 800x600 image gives 1080*600/800 = 810 px, while a 600x1200 image gives 2160
        // px, which is cut to the cap (1350 px if 450 dp maps to 1350 px).
        if (iv_cover == null) {
            return;
        }

        //真实图片尺寸
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Drawables without an intrinsic size (a plain color reports -1) are skipped and the
        // view's size is left unchanged. This also keeps the ratio below finite.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return;
        }

        //按屏幕宽度等比缩放图片
        int fullWidth = ScreenUtil.getScreenWidth(context); // 屏幕宽
        int fullMaxHeight = ScreenUtil.dip2px(context, 450); // 图片最大高度
        ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
        params.width = fullWidth;
        // Float division keeps the fraction, whereas integer division would turn 600/800 into 0.
        // The product is then truncated to int.
        params.height = (int) (params.width * ((float) intrinsicHeight / (float) intrinsicWidth));
        if (params.height > fullMaxHeight) {
            params.height = fullMaxHeight;
        }
        // Writing the params back makes the view lay out again at the new size.
        iv_cover.setLayoutParams(params);

    }
}
