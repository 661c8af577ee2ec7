/*
 * Auto-advances the pager one page every five seconds using a fixed-duration slide. It pauses
 * while a finger is down, while the view is detached, and while the enclosing layout reports it
 * collapsed. A single CompositeDisposable holds the auto-advance subscription. Each place that
 * starts the subscription first checks that the container is empty, so only one timer runs, and
 * each pause works by clearing it. The constructor builds the scroller, and onFinishInflate swaps
 * it into the superclass by reflection.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeWhatsNewViewPagerAdapter;
import com.samsung.android.rewards.ui.home.behavior.RewardsHomeOffsetListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * class to handle the whats new viewpager scrolling
 */
public class RewardsHomeWhatsNewViewPager extends ViewPager implements RewardsHomeOffsetListener.OffsetStateListener {

    private static final String TAG = RewardsHomeWhatsNewViewPager.class.getSimpleName();
    FixedSpeedScroller mFixedSpeedScroller;
    private boolean mExpanded = true;
    private RewardsHomeWhatsNewViewPagerAdapter mAdapter;
    /**
     * An empty container means auto-advance is stopped; the start paths rely on this to avoid
     * stacking timers.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Emits on the main thread, first after five seconds and then every five. Ticks are dropped
     * while this view or an ancestor is not shown, but the timer itself keeps running.
     */
    private Observable<Long> mScrollObservable = Observable.interval(5, 5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter(l -> isShown());
    private Consumer<Long> mScrollConsumer = (time) -> {
        // A tick is skipped when there is no adapter or the header is collapsed; otherwise the
        // next page is requested with animation.
        if (getAdapter() != null && this.mExpanded) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    };

    public RewardsHomeWhatsNewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        Interpolator interpolator = new DecelerateInterpolator();
        mFixedSpeedScroller = new FixedSpeedScroller(context, interpolator);
        // Gives every page animation 400 ms, the same as the scroller's own default.
        mFixedSpeedScroller.setFixedDuration(400);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The cast reference is kept for the clickability toggle in onOffsetStateChanged. It is
        // only assigned when the adapter is of this type.
        if (adapter instanceof RewardsHomeWhatsNewViewPagerAdapter) {
            this.mAdapter = (RewardsHomeWhatsNewViewPagerAdapter) adapter;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Replaces the superclass's private Scroller field so that its page animations go
            // through FixedSpeedScroller. If the field cannot be found or set, the error is logged
            // and the stock scroller stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, mFixedSpeedScroller);
        } catch (Exception e) {
            LogUtil.e(TAG, "scrollerField " + e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-advance when the view is reattached; the size check prevents a second
        // subscription from being added.
        if (this.mCompositeDisposable.size() == 0) {
            this.mCompositeDisposable.add(this.mScrollObservable.subscribe(this.mScrollConsumer, e -> LogUtil.w(TAG, "Scroll fail " + e)));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing disposes the timer so no ticks arrive after detachment, and the container stays
        // usable for the next attach.
        this.mCompositeDisposable.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any action but ACTION_UP or ACTION_CANCEL stops auto-advance, so the pager never moves
        // under a finger. ACTION_UP and ACTION_CANCEL restart it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.mCompositeDisposable.size() == 0) {
                    this.mCompositeDisposable.add(
                            this.mScrollObservable.subscribe(this.mScrollConsumer, e -> LogUtil.w(TAG, "Scroll fail " + e))
                    );
                }
                break;
            default:
                this.mCompositeDisposable.clear();
                break;
        }

        // When collapsed, the event is consumed without reaching ViewPager, so the pager cannot be
        // swiped.
        if (this.mExpanded) {
            return super.onTouchEvent(ev);
        } else {
            return true;
        }
    }

    @Override
    public void onOffsetStateChanged(boolean isExpanded) {
        // Adapter items are clickable only while the header is expanded.
        this.mExpanded = isExpanded;
        if (this.mAdapter != null) {
            this.mAdapter.setClickable(isExpanded);
        }

        if (this.mExpanded) {
            if (this.mCompositeDisposable.size() == 0) {
                this.mCompositeDisposable.add(this.mScrollObservable.subscribe(this.mScrollConsumer, e -> LogUtil.w(TAG, "Scroll fail " + e)));
            }
        } else {
            this.mCompositeDisposable.clear();
        }
    }

    /**
     * Ignores any duration the caller passes, so every scroll started through either startScroll
     * overload takes mFixedDuration milliseconds.
     */
    private static class FixedSpeedScroller extends Scroller {

        private int mFixedDuration = 400;

        FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setFixedDuration(int mFixedDuration) {
            this.mFixedDuration = mFixedDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mFixedDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mFixedDuration);
        }
    }
}
