package com.samsung.android.voc.club.weidget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The club's banner: pages of pictures (one ImageView a model) that the Adapter fills, turning
 * by themselves every few seconds while there is more than one (unless auto-play is turned off),
 * with a background layer under the pages (setImgRLBackground) and a Delegate told of taps.
 */
public class MyBGABanner extends RelativeLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager mViewPager;
    private final List<View> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private boolean mAutoPlayAble = true;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public MyBGABanner(Context context) {
        this(context, null);
    }

    public MyBGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        stopAutoPlay();
        startAutoPlay();
    }

    /**
     * The layer shown under the pages, a colour or drawable resource.
     */
    public void setImgRLBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * As {@link #setData(List, List)}; every caller passes true for the flag, which changes nothing here.
     */
    public void setData(List<?> models, List<String> tips, boolean flag) {
        setData(models, tips);
    }

    /**
     * As {@link #setData(List, List)}, with the pages drawn as cards: the transformer (drawn in
     * reverse order when asked), that many pages kept alive, and the side pages peeking in by the
     * left and right paddings.
     */
    public void setData(List<?> models, List<String> tips, boolean flag, boolean reverseDrawingOrder,
            ViewPager.PageTransformer transformer, int offscreenPageLimit, int paddingLeft, int paddingRight) {
        setData(models, tips);
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        mViewPager.setOffscreenPageLimit(Math.max(1, offscreenPageLimit));
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    /**
     * One page a model; the tips (texts over the pages) are not shown.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<?> models, List<String> tips) {
        mModels = models == null ? new ArrayList<>() : models;
        mViews.clear();
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onBannerItemClick(MyBGABanner.this, v, mModels.get(position), position);
                }
            });
            mViews.add(view);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = mViews.get(position);
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(MyBGABanner.this, view, mModels.get(position), position);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        stopAutoPlay();
        startAutoPlay();
    }

    private void startAutoPlay() {
        if (mAutoPlayAble && mViews.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopAutoPlay();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(MyBGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(MyBGABanner banner, V itemView, M model, int position);
    }
}
