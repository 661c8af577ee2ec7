/*
 * Switches tabs between fixed and scrollable mode depending on whether their labels fit the
 * measured width. Each onMeasure computes a wide flag and pushes it into a BehaviorSubject. A 300
 * ms debounce then passes only the last flag of a burst of measure passes to changeTabMode on the
 * main thread, which sets label padding and tab mode. The subject is created in onFinishInflate,
 * so the view must be inflated from XML before it is measured. Detaching completes the subject and
 * disposes the subscription.
 */
package com.samsung.android.rewards.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RewardsTabLayout extends TabLayout {
    private static final String TAG = RewardsTabLayout.class.getSimpleName();

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private BehaviorSubject<Boolean> mSubject;

    public RewardsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSubject = BehaviorSubject.createDefault(false);

        mCompositeDisposable.add(
                mSubject.subscribeOn(AndroidSchedulers.mainThread())
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isWideWidth ->
                                changeTabMode(isWideWidth)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int tabCount = getTabCount();
        if (tabCount == 0) {
            return;
        }

        int padding = getResources().getDimensionPixelOffset(R.dimen.srs_tab_padding);

        boolean isWideWidth = false;
        int totalTabWidth = 0;
        int maxWidth = 0;
        for (int i = 0; i < getTabCount(); i ++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                View textView = tab.seslGetTextView();
                // Replaces the label's own horizontal padding with the tab padding on both sides,
                // e.g. padding 20 and a 140 px label padded 10+10 give 40+140-20 = 160.
                int textWidth = padding * 2 + textView.getMeasuredWidth()
                        - (textView.getPaddingLeft() + textView.getPaddingRight());
                totalTabWidth += textWidth;
                if (textWidth > maxWidth) {
                    maxWidth = textWidth;
                }
            }
        }

        int measuredWidth = getMeasuredWidth();
        LogUtil.d(TAG, "totalTabWidth " + totalTabWidth + " / getMeasuredWidth " + measuredWidth + " / maxWidth " + maxWidth);
        // Wide if the labels overflow in total or the widest one exceeds an equal share, e.g.
        // width 600 with 3 tabs: a total of 560 fits, but a maximum of 210 exceeds 200.
        if (totalTabWidth > measuredWidth || maxWidth > measuredWidth / tabCount) {
            isWideWidth = true;
        }
        mSubject.onNext(isWideWidth);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSubject.onComplete();
        mCompositeDisposable.dispose();
    }

    private void changeTabMode(boolean isWideWidth) {
        LogUtil.d(TAG, "changeTabMode " + isWideWidth);
        if (getTabCount() == 0) {
            return;
        }

        // Labels get the tab padding only in scrollable mode, and zero padding when fixed.
        int padding = isWideWidth ? getResources().getDimensionPixelOffset(R.dimen.srs_tab_padding) : 0;
        for (int i = 0; i < getTabCount(); i ++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                Objects.requireNonNull(tab.seslGetTextView())
                        .setPadding(padding, 0, padding, 0);
            }
        }

        if (isWideWidth) {
            setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            setTabMode(TabLayout.MODE_FIXED);
        }
    }

}
