/*
 * Lays out a feed of post items in a RecyclerView, either as one full-width image per row on
 * normal screens or, on big screens, as rows of two items that may follow a banner row. The
 * constructor, setData and addList turn incoming item lists into ZHomeIndex rows in mList, and
 * each row's showType picks the holder: 301 banner, 302 pair, 303 single image, 304 or 305 footer.
 * Single images load through Glide, with each view tagged by its URL so that late results for a
 * recycled row are dropped. The computed size is cached on the item and in imgMap for later binds.
 * Tapping an image that has a link opens the in-app browser with the item's details, and routed
 * intents are started through doNext.
 */
package com.samsung.android.voc.club.ui.zircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.ui.hybird.ZpremierInsideBrowserActivity;
import com.samsung.android.voc.club.ui.zircle.bean.ZHomeIndex;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleCategoryBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.home.ImageTwoHolder;
import com.samsung.android.voc.club.ui.zircle.home.TypeBannerHolder;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.util.ActivityUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GraphicTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RouterHandleIntentListener {

    /**
     * Display rows built from the source items. Each entry's data is one item, a
     * ZircleCategoryBean holding a pair or the banners, or nothing for footer rows.
     */
    private List<ZHomeIndex> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Items given to the constructor; only initData reads them, and later updates arrive through
     * setData and addList instead.
     */
    private List<ZircleHomeBean1.PgclistBean.DatalistBean> mPgclistBeanList;
    private int mViewType;
    /**
     * Data of the first showType 4 entry in the constructor's list; when it is null or empty, big
     * screens get no banner row.
     */
    private List<ZircleHomeBean1.BannerBean> mBannerList;


    /**
     * Fold-layout image ratio and padding, applied as raw pixel values: on a 1080 px wide screen
     * each of the two images gets (1080 - 33) / 2 = 523 px of width and 523 * 191 / 315 = 317 px
     * of height.
     */
    public final int IMAGE_WIDTH_FOLD_GUI = 315;//图片宽度
    public final int IMAGE_HEIGHT_FOLD_GUI = 191;//图片高度
    public final int IMAGE_TOTAL_PADDING = 33;//两张图总的padding
    /**
     * Maps an image URL to the item whose width and height were cached after its first load. Later
     * binds of that URL reuse the size, and the banner and pair holders receive the same map.
     */
    private Map<String, ZircleHomeBean1.PgclistBean.DatalistBean> imgMap = new HashMap<>();

    /**
     * Only the first showType 4 entry is checked for banners, and the loop stops there even when
     * its data is null. The unchecked cast assumes that entry's data is a banner list.
     */
    public GraphicTextAdapter(Context context, List<ZircleHomeBean1.PgclistBean.DatalistBean> pgclistBeanList, List<ZHomeIndex> list) {
        mList = new ArrayList<>();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mPgclistBeanList = pgclistBeanList;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getShowType() == 4) {
                if (list.get(i).getData() != null) {
                    mBannerList = (List<ZircleHomeBean1.BannerBean>) list.get(i).getData();
                }
                break;
            }
        }
        initData();
    }

    /**
     * Maps showType to a layout: 304 and 305 give a footer, 301 the banner row, 302 a two-image
     * row, and anything else, including 303, a single image row. Every row spans the full width,
     * and the cast to StaggeredGridLayoutManager.LayoutParams assumes the list uses that layout
     * manager.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 305 || viewType == 304) {
            view = mInflater.inflate(R.layout.club_zircle_home_item_more, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            view.setLayoutParams(params);
            viewHolder = new TypeMoreHolder(view);
        } else if (viewType == 301) {
            view = mInflater.inflate(R.layout.layout_type_banner1, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            viewHolder = new TypeBannerHolder(view);
        } else if (viewType == 302) {
            view = mInflater.inflate(R.layout.club_zircle_home_item_img1, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            viewHolder = new ImageTwoHolder(view);
        } else {
            view = mInflater.inflate(R.layout.club_zircle_home_item_img, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            view.setLayoutParams(params);
            viewHolder = new TypeGraphicTextHolder(view);
        }
        return viewHolder;
    }

    /**
     * A single image row casts its data to an item, while banner and pair rows bind only when
     * their data is a ZircleCategoryBean. Footer rows get no binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeGraphicTextHolder) {
            initGraphicText((TypeGraphicTextHolder) holder, (ZircleHomeBean1.PgclistBean.DatalistBean) mList.get(position).getData(), position);
        }
        if (holder instanceof TypeBannerHolder) {//广告部分
            if (mList.get(position).getData() instanceof ZircleCategoryBean) {
                ((TypeBannerHolder) holder).bindData((ZircleCategoryBean) mList.get(position).getData(), mContext, imgMap);
            }
        }
        if (holder instanceof ImageTwoHolder) {
            if (mList.get(position).getData() instanceof ZircleCategoryBean) {
                ((ImageTwoHolder) holder).bindData((ZircleCategoryBean) mList.get(position).getData(), mContext, imgMap);
            }
        }
    }

    /**
     * Builds the first set of rows. On big screens items are paired, behind a banner row when
     * banners exist; elsewhere every item becomes a 303 row whatever its own showType, unlike in
     * setData and addList.
     */
    private void initData() {
        if (ScreenUtil.isBigScreen(mContext)) {
            if (mBannerList == null || mBannerList.size() <= 0) {//没有轮播图
                addToNormal(mPgclistBeanList, false);
            } else {
                addIncludeBanner(mPgclistBeanList);
            }

        } else {
            //正常布局
            for (int i = 0; i < mPgclistBeanList.size(); i++) {
                ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean> index = new ZHomeIndex<>();
                index.setShowType(303);
                index.setData(mPgclistBeanList.get(i));
                mList.add(index);
            }
        }
    }


    /**
     * The id is the row object's hashCode, so it changes whenever the rows are rebuilt as new
     * objects.
     */
    @Override
    public long getItemId(int position) {
        return mList.get(position).hashCode();
    }

    /**
     * The row's showType is the view type that onCreateViewHolder receives; it is also stored in
     * mViewType.
     */
    @Override
    public int getItemViewType(int position) {
        mViewType = mList.get(position).getShowType();
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A non-null routed intent is started through doNext and reported as handled; a null one
     * returns false.
     */
    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        if (intent != null) {
            doNext(null, intent);
            return true;
        }
        return false;
    }

    /**
     * Starts the intent on the adapter's context; cls is read only by the guard below and never
     * becomes the target.
     */
    public void doNext(Class<?> cls, Intent intent) {
        if (mContext == null) {
            return;
        }
        // Without a class, an intent that has neither a component nor an action is dropped without
        // starting anything.
        if (cls == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }
        mContext.startActivity(intent);
    }


    /**
     * Binds one single image row: picks the image URL for the screen kind, sizes the view, loads
     * the bitmap through Glide and sets the click that opens the item in the in-app browser.
     */
    private void initGraphicText(final TypeGraphicTextHolder typeGraphicTextHolder, final ZircleHomeBean1.PgclistBean.DatalistBean datalistBean, int position) {
        String finalImgUrl;

        if (ScreenUtil.isBigScreen(mContext)) {
            finalImgUrl = datalistBean.getFoldModelImg();
        } else {
            finalImgUrl = datalistBean.getOrdinaryModelImg();
        }
        //获取图片宽高
        if (datalistBean.getIvWidth() != 0 && datalistBean.getIvHeight() != 0) {
            // A size cached by an earlier load is applied right away, so a recycled row takes its
            // final height before the bitmap arrives.
            ViewGroup.LayoutParams params = typeGraphicTextHolder.mGraphic.getLayoutParams();
            params.height = datalistBean.getIvHeight();
            params.width = datalistBean.getIvWidth();
            typeGraphicTextHolder.mGraphic.setLayoutParams(params);
        }


        final ImageView target = new WeakReference<ImageView>(typeGraphicTextHolder.mGraphic).get();
        final int coverWidth = ScreenUtil.dip2px(mContext, 340f);
        final int coverMaxHeight = ScreenUtil.dip2px(mContext, 240f);

        if (!TextUtils.isEmpty(finalImgUrl)) {
            // The tag records which URL this view should show; both callbacks compare against it
            // and ignore a result for a URL the recycled view has since moved away from.
            target.setTag(finalImgUrl);
            // Glide's memory cache is emptied on every bind, so bitmaps are read again from disk
            // or network.
            Glide.get(mContext).clearMemory();
            // The first load of a URL computes and caches the size; the else branch reuses the
            // cached size of a URL already in imgMap.
            if (!imgMap.containsKey(finalImgUrl)) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(finalImgUrl)
                        .placeholder(R.drawable.club_z_layer_bg)
                        .error(R.drawable.club_z_layer_bg)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (finalImgUrl.equals(target.getTag())) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    ViewGroup.LayoutParams params = typeGraphicTextHolder.mGraphic.getLayoutParams();
                                    if (ScreenUtil.isBigScreen(mContext)) {
                                        // Big screens use the fixed fold ratio whatever the
                                        // bitmap's own shape.
                                        params.width = (ScreenUtil.getScreenWidth(mContext) - IMAGE_TOTAL_PADDING) / 2;
                                        params.height = params.width * IMAGE_HEIGHT_FOLD_GUI / IMAGE_WIDTH_FOLD_GUI;
                                    } else {
                                        params.width = ScreenUtil.getScreenWidth(mContext);
                                        // Normal screens keep the bitmap's aspect ratio at full
                                        // screen width: a 750 x 500 bitmap on a 1080 px screen
                                        // gets 1080 * 500 / 750 = 720 px of height.
                                        params.height = ScreenUtil.getScreenWidth(mContext) * height / width;
                                    }
                                    //缓存图片宽
                                    datalistBean.setIvWidth(params.width);
                                    //缓存图片高
                                    datalistBean.setIvHeight(params.height);
                                    typeGraphicTextHolder.mGraphic.setLayoutParams(params);
                                    target.setScaleType(ImageView.ScaleType.FIT_XY);
                                    target.setImageBitmap(resource);
                                    // The size is stored on the item, and the item enters imgMap
                                    // once per URL, so the first item loaded for a URL supplies
                                    // the size for every later bind of it.
                                    if (!imgMap.containsKey(finalImgUrl)) {
                                        imgMap.put(finalImgUrl, datalistBean);
                                    }
                                }
                            }

                            // While loading, the placeholder is center-cropped and the view sized
                            // as a cover through setImageDrawable, so the row has a height before
                            // any bitmap exists.
                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {

                                super.onLoadStarted(placeholder);
                                if (placeholder != null) {
                                    target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    target.setImageDrawable(placeholder);
                                    setImageDrawable(target, coverWidth, coverMaxHeight);
                                }

                            }
                        });
            } else {
                // Decodes at the cached width and height, but only the cached height is applied to
                // the view, so the width stays as set by the layout or an earlier bind.
                Glide.with(mContext)
                        .asBitmap()
                        .load(finalImgUrl)
                        .override(imgMap.get(finalImgUrl).getIvWidth(), imgMap.get(finalImgUrl).getIvHeight())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (!finalImgUrl.equals(target.getTag())) {
                                    return;
                                }
                                ViewGroup.LayoutParams params = typeGraphicTextHolder.mGraphic.getLayoutParams();
                                //加载缓存图片 高度
                                params.height = imgMap.get(finalImgUrl).getIvHeight();
                                typeGraphicTextHolder.mGraphic.setLayoutParams(params);
                                target.setScaleType(ImageView.ScaleType.FIT_XY);
                                target.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                if (placeholder != null) {
                                    target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    target.setImageDrawable(placeholder);
                                    setImageDrawable(target, coverWidth, coverMaxHeight);
                                }
                            }
                        });
            }

        }
        if (datalistBean.getUrl() != null) {
            // throttleFirst keeps the first tap and ignores further taps for one second, so a
            // double tap opens the browser once. The bundle carries both the ordinary and the fold
            // image URL, whichever one was shown.
            RxView.clicks(typeGraphicTextHolder.mGraphic).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAllowComments", datalistBean.isAllowComments());
                    bundle.putString("title", datalistBean.getTitle());
                    bundle.putString("key_url", RouterUtil.splicingUrl(datalistBean.getUrl()));
                    bundle.putString("imgUrl", datalistBean.getOrdinaryModelImg());
                    bundle.putString("imgFoldUrl", datalistBean.getFoldModelImg());
                    bundle.putInt("id", datalistBean.getID());

                    ActivityUtils.callupActivity(mContext, ZpremierInsideBrowserActivity.class, bundle);
                }
            });
        } else {
            // Holders are recycled, so clearing the listener stops a row without a link from
            // opening the item that a previous bind set.
            typeGraphicTextHolder.mGraphic.setOnClickListener(null);
        }
    }

    /**
     * Sizes a placeholder cover. Big screens use the fold ratio; others use the full screen width,
     * with the height scaled by coverMaxHeight / coverWidth, a 240 : 340 dp ratio of about 0.71.
     * Does nothing for a null view.
     */
    private void setImageDrawable(ImageView ivCover, int coverWidth, int coverMaxHeight) {
        if (ivCover == null) return;
        //根据宽高比自适应宽和高
        ViewGroup.LayoutParams params = ivCover.getLayoutParams();
        if (ScreenUtil.isBigScreen(mContext)) {
            params.width = (ScreenUtil.getScreenWidth(mContext) - IMAGE_TOTAL_PADDING) / 2;
            params.height = params.width * IMAGE_HEIGHT_FOLD_GUI / IMAGE_WIDTH_FOLD_GUI;
        } else {
            params.width = ScreenUtil.getScreenWidth(mContext);
            params.height = ScreenUtil.getScreenWidth(mContext) * coverMaxHeight / coverWidth;
        }
        ivCover.setLayoutParams(params);
    }


    /**
     * Replaces all rows from a new item list by the same rules as initData, except that on normal
     * screens items of showType 304 or 305 become footers and all others 303 rows. Nothing here
     * calls notifyDataSetChanged; only the range notifications inside the pairing helpers run.
     */
    public void setData(List<ZircleHomeBean1.PgclistBean.DatalistBean> list) {
        mList.clear();
        if (ScreenUtil.isBigScreen(mContext)) {
            if (mBannerList == null || mBannerList.size() <= 0) {//没有轮播图
                addToNormal(list, false);
            } else {
                addIncludeBanner(list);
            }

        } else {
            //正常布局
            for (int i = 0; i < list.size(); i++) {
                ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean> index = new ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean>();
                if (list.get(i).getShowType() == 304) {
                    index.setShowType(304);
                } else if (list.get(i).getShowType() == 305) {
                    index.setShowType(305);
                } else {
                    index.setShowType(303);
                }
                index.setData(list.get(i));
                mList.add(index);
            }
        }
    }


    /**
     * Refreshes the last rows after size items were shown. Big screens hold about two items per
     * row, so with 10 rows and size 6 the range starts at 10 - 3 + 1 = 8. Normal screens have one
     * row per item, so the range starts at 10 - 6 = 4 with count 6.
     */
    public void notifyItemRangeChangedForBanner(int size) {
        if (mList != null) {
            if (ScreenUtil.isBigScreen(mContext)) {
                notifyItemRangeChanged(mList.size() - size / 2 + 1, mList.size());
            } else {
                notifyItemRangeChanged(mList.size() - (size), size);
            }
        }
    }

    /**
     * Appends rows for a further page of items. Big screens pair the new list from its own index
     * 0, so pairing restarts with each page. Normal screens add one row per item and report them
     * as inserted: 10 existing rows and 5 new items give start 10, count 5.
     */
    public void addList(List<ZircleHomeBean1.PgclistBean.DatalistBean> list) {
        if (ScreenUtil.isBigScreen(mContext)) {
            addToNormal(list, false);
        } else {
            for (int i = 0; i < list.size(); i++) {
                ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean> index = new ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean>();
                if (list.get(i).getShowType() == 304) {
                    index.setShowType(304);
                } else if (list.get(i).getShowType() == 305) {
                    index.setShowType(305);
                } else {
                    index.setShowType(303);
                }
                index.setData(list.get(i));
                mList.add(index);
            }
            notifyItemRangeInserted(mList.size() - list.size(), list.size());
        }

    }

    /**
     * Builds the first big-screen row: one 301 row whose ZircleCategoryBean carries the banners
     * plus at most the first two items. The row is appended when the second item arrives, or
     * earlier and followed by a 304 footer when a footer type (304 or 305) is met. The rest of the
     * list is then paired from index 2.
     */
    private void addIncludeBanner(List<ZircleHomeBean1.PgclistBean.DatalistBean> list) {
        if (mBannerList == null || mBannerList.size() == 0) {
            return;
        }
        ZHomeIndex<ZircleCategoryBean> index = new ZHomeIndex<ZircleCategoryBean>();
        ZircleCategoryBean categoryBean = new ZircleCategoryBean();
        index.setShowType(301);
        categoryBean.setBanners(mBannerList);
        // Only indexes 0 and 1 are examined; the even one fills the first slot and the odd one the
        // second.
        for (int i = 0; i < list.size() && i < 2; i++) {
            int type = list.get(i).getShowType();
            if (i % 2 == 0) {
                if (type == 305 || type == 304) {
                    index.setData(categoryBean);
                    mList.add(index);
                    ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean> more = new ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean>();
                    more.setShowType(304);
                    mList.add(more);
                } else {
                    categoryBean.setDataListBean1(list.get(i));
                }
            } else {
                if (type == 305 || type == 304) {
                    categoryBean.setDataListBean2(null);
                    index.setData(categoryBean);
                    mList.add(index);
                    ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean> more = new ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean>();
                    more.setShowType(304);
                    mList.add(more);
                } else {
                    categoryBean.setDataListBean2(list.get(i));
                    index.setData(categoryBean);
                    mList.add(index);
                }
            }
        }
        // Refreshes position 0, the banner row.
        notifyItemRangeChanged(0, 1);
        addToNormal(list, true);
    }

    /**
     * Pairs items into 302 rows from index 0, or from index 2 when the banner row took the first
     * two. An even index opens a new row with the item in its first slot, and the next odd index
     * fills the second slot and appends the row. A footer type (304 or 305) at an even index
     * appends a 304 footer; at an odd index it appends the open row with an empty second slot,
     * then the footer. Starting from 0, items A, B, C and a footer give rows (A, B), (C, none) and
     * then a footer.
     */
    private void addToNormal(List<ZircleHomeBean1.PgclistBean.DatalistBean> list, boolean includeBanner) {
        // With the banner row holding two items, a list of two or fewer has nothing left to pair.
        if (includeBanner && list.size() <= 2) {
            return;
        }
        ZircleCategoryBean categoryBean = new ZircleCategoryBean();
        ZHomeIndex<ZircleCategoryBean> index = new ZHomeIndex<ZircleCategoryBean>();
        index.setShowType(302);
        for (int i = includeBanner ? 2 : 0; i < list.size(); i++) {
            int type = list.get(i).getShowType();
            // Parity is taken from the absolute index, so a start at 2 keeps the pairs aligned the
            // same way as a start at 0.
            if (i % 2 == 0) {
                if (type == 305 || type == 304) {
                    ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean> more = new ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean>();
                    more.setShowType(304);
                    mList.add(more);
                } else {
                    categoryBean = new ZircleCategoryBean();
                    index = new ZHomeIndex<ZircleCategoryBean>();
                    index.setShowType(302);
                    categoryBean.setDataListBean1(list.get(i));
                }
            } else {
                if (type == 305 || type == 304) {
                    categoryBean.setDataListBean2(null);
                    index.setData(categoryBean);
                    mList.add(index);
                    ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean> more = new ZHomeIndex<ZircleHomeBean1.PgclistBean.DatalistBean>();
                    more.setShowType(304);
                    mList.add(more);
                } else {
                    categoryBean.setDataListBean2(list.get(i));
                    index.setData(categoryBean);
                    mList.add(index);
                }
            }
        }
        // The range start assumes about two items per row: 8 rows after adding 6 items gives 8 - 3
        // + 1 = 6.
        notifyItemRangeChanged(mList.size() - list.size() / 2 + 1, mList.size());
    }

    /**
     * Holder for a single image row; only mGraphic is bound and given a click action.
     */
    private static class TypeGraphicTextHolder extends RecyclerView.ViewHolder {

        private ImageView mGraphic;
        private TextView mTextView;

        public TypeGraphicTextHolder(View view) {
            super(view);
            mGraphic = (ImageView) view.findViewById(R.id.club_graphic_view);
            mTextView = (TextView) view.findViewById(R.id.tv_no_more_footer);
        }
    }

    /**
     * Holder for a footer row; onBindViewHolder leaves it as inflated.
     */
    private static class TypeMoreHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public TypeMoreHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_no_more_footer);
        }
    }


}
