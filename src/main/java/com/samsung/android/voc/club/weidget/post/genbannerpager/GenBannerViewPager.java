/*
 * A banner widget that wraps a ViewPager inflated from a layout, sizes itself from a
 * width-to-height ratio, and fills pages through a GenBannerPagerAdapter built in showPager.
 * Callers chain setters to fill the data list and the PagerConfig, set a ViewConverter that builds
 * each page, then call showPager. notifyPager swaps the data and rebuilds. changeFlag is shared
 * state: touches (when touch-to-pause is on) and drag state (when auto-change is on) turn it off
 * and on, and MyHandler advances a page only while it is true.
 */
package com.samsung.android.voc.club.weidget.post.genbannerpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GenBannerViewPager<T> extends RelativeLayout
        implements ViewPager.OnPageChangeListener {

    private ViewPager vp_banner;

    private LayoutInflater inflater;
    private PagerConfig config;
    private MyHandler handler;

    private List<T> dataList;
    /**
     * True while automatic advancing may move the page. It starts out true.
     */
    private boolean changeFlag = true;
    private boolean autoLoop;
    private GenBannerPagerAdapter<T> adapter;

    private ViewConverter<T> viewConverter;
    private OnPageClickListener<T> pageClickListener;

    private List<OnPageChangeListener> pageChangeListeners;
    private Context context;

    /**
     * Pixels subtracted from the measured height in onMeasure.
     */
    private int mF9000EmjHeight;

    public GenBannerViewPager(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public GenBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int screenHeight = ScreenUtil.getScreenHeight(context);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Only a screen reporting exactly 1536 wide and 1818 tall gets the 200 px cut. Every other
        // size gets 0.
        if (screenHeight == 1818 && screenWidth == 1536) {     //F9000的屏幕实体尺寸是1536 * 1818
            mF9000EmjHeight = 200;
        } else {
            mF9000EmjHeight = 0;
        }

        config = PagerConfig.createDefault();
        handler = new MyHandler(this);

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.club_gen_banner_pager, this, true);
        if (attrs != null) {
            @SuppressLint("CustomViewStyleable")
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.club_gbvp_uilib);
            typedArray.recycle();
        }
        this.vp_banner = findViewById(R.id.vp_gen_banner_uilib);
        // Keeps one page on each side of the current page attached.
        vp_banner.setOffscreenPageLimit(1);  //默认预加载一条

        this.dataList = new ArrayList<>();

        // The banner listens for scroll state here so it can drive changeFlag. Outside listeners
        // go through the pageChangeListener relay instead.
        vp_banner.addOnPageChangeListener(this);
    }


    /**
     * Forwards every pager event to each listener added through addPageChangeListener. Nothing is
     * forwarded before the first listener is added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            if (pageChangeListeners != null)
                for (OnPageChangeListener pageChangeListener : pageChangeListeners)
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(final int position) {
            if (pageChangeListeners != null)
                for (OnPageChangeListener pageChangeListener : pageChangeListeners)
                    pageChangeListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            if (pageChangeListeners != null)
                for (OnPageChangeListener pageChangeListener : pageChangeListeners)
                    pageChangeListener.onPageScrollStateChanged(state);
        }
    };


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height;
        // An exact height from the parent is used as given. Otherwise height follows the ratio:
        // width 1080 at the default 16:9 gives 1080 * 9 / 16 = 607.5, which is cast down to 607,
        // minus mF9000EmjHeight.
        if (mode == MeasureSpec.EXACTLY)
            height = MeasureSpec.getSize(heightMeasureSpec);
        else {
            PointF pointF = this.config.getWidHeiProportion();
            height = width * pointF.y / pointF.x;
        }
        // Both sizes are passed on as exact, so the inner pager fills the computed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (height -  mF9000EmjHeight), MeasureSpec.EXACTLY));
    }

    public GenBannerViewPager<T> setDataList(List<T> dataList) {
        // Copies into the widget's own list, which the adapter holds. Later changes to the
        // caller's list have no effect here.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        return this;
    }

    public GenBannerViewPager<T> setWidHeiPor(float width, float height) {
        // Changes the shared PointF in place; the new ratio applies on the next measure.
        this.config.getWidHeiProportion().set(width, height);
        return this;
    }

    public GenBannerViewPager<T> setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        this.config.setAutoLoop(autoLoop);
        return this;
    }

    public GenBannerViewPager<T> setAutoLoopEvenSingle(boolean autoLoop) {
        this.config.setAutoLoopEvenSingle(autoLoop);
        return this;
    }

    public GenBannerViewPager<T> setAutoChange(boolean isAutoChange, int changeTime) {
        this.config.setAutoChange(isAutoChange);
        this.config.setChangeTime(changeTime);
        return this;
    }

    public GenBannerViewPager<T> setTouchToPause(boolean touchToPause) {
        this.config.setTouchToPause(touchToPause);
        return this;
    }

    public GenBannerViewPager<T> setShowIndicator(boolean showIndicator) {
        this.config.setShowIndicator(showIndicator);
        return this;
    }

    public GenBannerViewPager<T> setViewConverter(ViewConverter<T> viewConverter) {
        this.viewConverter = viewConverter;
        return this;
    }

    /**
     * Null and already-registered listeners are ignored. The list is created on first use.
     */
    public void addPageChangeListener(OnPageChangeListener listener) {
        if (listener == null) return;
        if (pageChangeListeners == null)
            pageChangeListeners = new ArrayList<>();
        if (!pageChangeListeners.contains(listener))
            pageChangeListeners.add(listener);
    }

    public GenBannerViewPager<T> setOnPageClickListener(OnPageClickListener<T> listener) {
        this.pageClickListener = listener;
        return this;
    }

    public void showPager() {
        // Without data or a converter nothing changes, and any earlier adapter stays in place.
        if (StringUtil.isNullOrZero(dataList)) return;
        if (viewConverter == null) return;
        //只有一个轮播图时，由autoLoopEvenSingle决定是否循环
        if (dataList.size() == 1)
            autoLoop = config.isAutoLoopEvenSingle();
        // With exactly one item, the autoLoop field is overwritten by autoLoopEvenSingle before
        // the adapter reads it.
        adapter = new GenBannerPagerAdapter<T>(getContext(), dataList, autoLoop) {
            @Override
            public void onItemClick(View itemView, T t, int position, List<T> dataList) {
                if (pageClickListener != null) {
                    pageClickListener.onBannerClick(itemView, t, position);
                }
            }

            @Override
            public void onItemTouch(View itemView, T t, int position, boolean isTouch) {
                if (config.isTouchToPause()) {
                    // A press clears changeFlag and a release sets it again, so advancing pauses
                    // while a finger is down.
                    changeFlag = !isTouch;
                }
            }

            @Override
            public View onBindData(T t, int position, List<T> dataList) {
                return viewConverter.dataConvertView(inflater, t, position, dataList);
            }
        };
        // Removing before adding keeps the relay registered once, however many times showPager
        // runs.
        vp_banner.removeOnPageChangeListener(pageChangeListener);
        vp_banner.addOnPageChangeListener(pageChangeListener);
        vp_banner.setAdapter(adapter);
        // Starting at size * 100 leaves room to scroll backwards. For example, 3 items start at
        // page 300, and 300 % 3 = 0 shows the first item.
        if (autoLoop)
            vp_banner.setCurrentItem(dataList.size() * 100);    //默认设置到中间的某个位置
    }

    /**
     * Acts only after showPager has built an adapter. Before that, the new list is not stored
     * either.
     */
    public GenBannerViewPager<T> notifyPager(List<T> dataList) {
        if (adapter != null) {
            setDataList(dataList);
            showPager();
        }
        return this;
    }

    public void setCurrentItme(int currentItme) {
        vp_banner.setCurrentItem(currentItme);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0, 1 and 2 are the pager's idle, dragging and settling states. With auto-change on,
        // dragging pauses advancing and idle resumes it.
        switch (state) {
            case 0:
                // 滚动暂停状态
                if (config.isAutoChange()) {
                    changeFlag = true;
                }
                break;
            case 1:
                // 正在拖动状态
                if (config.isAutoChange()) {
                    changeFlag = false;
                }
                break;
            case 2:
                // 自动滑向目标页状态
                break;
        }
    }


    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep the banner alive.
         */
        private WeakReference<GenBannerViewPager> weakReference;

        MyHandler(GenBannerViewPager genBanner) {
            weakReference = new WeakReference<>(genBanner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GenBannerViewPager genBanner = weakReference.get();
            if (genBanner == null) return;
            // Each message moves at most one page. Nothing moves while paused, with no data, or
            // with a single item.
            if (!genBanner.changeFlag) return;
            if (StringUtil.isNullOrZero(genBanner.dataList)) return;
            if (genBanner.dataList.size() == 1) return;
            // Looping steps forward through the large page range. Otherwise the last index wraps
            // to 0; for example, with 3 items page 2 goes to 0.
            if (genBanner.autoLoop) {
                genBanner.setCurrentItme(genBanner.vp_banner.getCurrentItem() + 1);
            } else {
                if (genBanner.vp_banner.getCurrentItem() == genBanner.dataList.size() - 1) {
                    genBanner.setCurrentItme(0);
                } else {
                    genBanner.setCurrentItme(genBanner.vp_banner.getCurrentItem() + 1);
                }
            }
        }
    }

    /**
     * The adapter calls this once per page view it builds, passing the banner's inflater.
     */
    public interface ViewConverter<T> {
        /**
         * 数据转换成对应的view
         */
        View dataConvertView(LayoutInflater inflater, T t, int position, List<T> dataList);
    }

    public interface OnPageClickListener<T> {
        /**
         * position is the item's index in the data list, already folded when looping.
         */
        void onBannerClick(View itemView, T t, int position);
    }

}
