/*
 * Binds the shop promotion card in the home list. It fills two text lines and a link from a
 * ShopCardItem, loads the card image, and keeps the whole row hidden until that image has loaded.
 * Big screens size the image and shift the text through HomeCardImageBindingAdapter; other screens
 * load the image directly with Glide. Taps on the image or on the club_home_item_more view,
 * throttled to one per second, both route the stored link as a TipsBean with link type "2" through
 * the fragment's router.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.bean.home.ShopCardItem;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.concurrent.TimeUnit;

public class ItemShopHolder extends RecyclerView.ViewHolder {
    private AppCompatTextView mShopCardText1;
    private AppCompatTextView mShopCardText2;
    private TextView mClubHomeItemMore;
    private Context mContext;
    /**
     * Both click handlers read this link at tap time, so it reflects the most recent bind that had
     * a non-null item.
     */
    private String mUrl = "https://shop.example/mobile/?cid=shop_card";

    public ItemShopHolder(View view) {
        super(view);
        mShopCardText1 = view.findViewById(R.id.shop_card_text1);
        mShopCardText2 = view.findViewById(R.id.shop_card_text2);
        mClubHomeItemMore = view.findViewById(R.id.club_home_item_more);
    }

    /**
     * imgViewId names the image view inside itemView. The fragment must be attached, because
     * requireContext throws an IllegalStateException otherwise.
     */
    public void bindShopCardData(int imgViewId, ItemShopHolder holder, ShopCardItem shopCardItem, final HomeFrament homeFrament) {
        mContext = homeFrament.requireContext();
        // The row is hidden first so that a row without data or without a loaded image takes no
        // space; onResourceReady is the only place that shows it again.
        itemView.setVisibility(View.GONE);
        ImageView shopCard = itemView.findViewById(imgViewId);
        // With no item the row stays hidden, and no click handlers are set for this bind.
        if (shopCardItem == null) {
            return;
        }
        //设置卡片链接
        mUrl = shopCardItem.getLinkUrl();
        holder.mShopCardText1.setText(shopCardItem.getMainTxt());
        holder.mShopCardText2.setText(shopCardItem.getSubTxt());
        RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's default path, and the row
                // stays hidden.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide still deliver the bitmap to the image view after the
                // row is revealed.
                itemView.setVisibility(View.VISIBLE);
                return false;
            }
        };
        if (ScreenUtil.isBigScreen(mContext)) {
            HomeCardImageBindingAdapter mainCardAd = HomeCardImageBindingAdapter.INSTANCE;
            int margin = mainCardAd.getTextOffsetX();
            holder.mShopCardText1.setTranslationX(margin);
            holder.mShopCardText2.setTranslationX(margin);
            ViewGroup.LayoutParams layoutParams = shopCard.getLayoutParams();
            // The width is the screen width minus 32 dp. The height is a fixed value from the
            // binding adapter, not a ratio, and both are written into the existing layout params
            // in place.
            int width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 32f);
            int height = mainCardAd.getCardFixedHeight();
            layoutParams.width = width;
            layoutParams.height = height;
            // The same request listener is passed through, so on big screens the row is also
            // revealed once the image is ready.
            mainCardAd.setHomeCardImage(
                    shopCard,
                    shopCardItem.getImgUrl(),
                    requestListener,
                    null,
                    null,
                    null,
                    false, false);
        } else {
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(shopCardItem.getImgUrl())
                    .listener(requestListener)
                    .into(shopCard);
        }

        RxView.clicks(shopCard).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    HomeCenterBean1.TipsBean tipsBean = new HomeCenterBean1.TipsBean();
                    tipsBean.setLinkType("2");
                    tipsBean.setUrl(mUrl);
                    RouterManager.get(mContext).routeBy(homeFrament, tipsBean);
                });
        RxView.clicks(mClubHomeItemMore).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    HomeCenterBean1.TipsBean tipsBean = new HomeCenterBean1.TipsBean();
                    tipsBean.setLinkType("2");
                    tipsBean.setUrl(mUrl);
                    RouterManager.get(mContext).routeBy(homeFrament, tipsBean);
                });
    }
}
