/*
 * Draws a main floating button that expands up to six sub-buttons, each held in a view stub and
 * bound from the list passed to setSubFabList. A tap on the main button or on the backdrop toggles
 * between open() and close(), and the open state is kept as a Boolean tag on the main button.
 * Opening slides the inflated sub-buttons upward, hides sibling views from accessibility and
 * chains keyboard focus through the sub-buttons; closing reverses each step. Scrolling down hides
 * the main button until scrolling pauses.
 */
package com.samsung.android.voc.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.databinding.HomeFloatingActionButtonLayoutBinding;
import com.samsung.android.voc.home.model.SubFabModel;

import java.util.ArrayList;

public class HomeFloatingActionButton extends FrameLayout {

    private HomeFloatingActionButtonLayoutBinding mBinding;
    /**
     * One slot per sub-button stub, filled in initView; the focus chain pairs slot i with item i
     * of the bound list.
     */
    private ViewStubProxy[] mSubFabView = new ViewStubProxy[6];
    // Single instance so that a pending delayed show can be cancelled
    private final Runnable mShowMainFab = () -> mBinding.mainFab.show();

    public HomeFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    private void initView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131558713,
                null, false);
        // The tag must hold a Boolean before isOpen runs, because isOpen casts it.
        mBinding.mainFab.setTag(false);
        addView(mBinding.getRoot());
        ViewCompat.setBackgroundTintList(mBinding.mainFab, ContextCompat.getColorStateList(getContext(), 2131100652));
        mSubFabView[0] = withInflateListener(mBinding.subFab1);
        mSubFabView[1] = withInflateListener(mBinding.subFab2);
        mSubFabView[2] = withInflateListener(mBinding.subFab3);
        mSubFabView[3] = withInflateListener(mBinding.subFab4);
        mSubFabView[4] = withInflateListener(mBinding.subFab5);
        mSubFabView[5] = withInflateListener(mBinding.subFab6);

        mBinding.mainFab.setOnClickListener((v) -> {
            if (isOpen()) {
                close();
            } else {
                open();
            }
        });
        // A backdrop tap runs the main button's listener, so it toggles the menu exactly like a
        // tap on the button.
        mBinding.fabBg.setOnClickListener( v -> mBinding.mainFab.callOnClick());
    }

    private ViewStubProxy withInflateListener(ViewStubProxy stub) {
        stub.setOnInflateListener(mInheritFromViewStub);
        return stub;
    }

    public boolean isOpen() {
        return (((Boolean) mBinding.mainFab.getTag()));
    }

    private void open() {
        // With no network only an error dialog appears; the menu stays closed and the tag stays
        // false.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(mBinding.mainFab.getContext());
            return;
        }
        ViewCompat.setBackgroundTintList(mBinding.mainFab, ContextCompat.getColorStateList(getContext(), 2131100033));
        UsabilityLogger.eventLog("SEP1", "EEP14");
        mBinding.mainFab.animate().setDuration(200).rotation(45);
        int itemHeight = getResources().getDimensionPixelOffset(2131166997);
        int firstViewHeight = getResources().getDimensionPixelOffset(2131166999);
        int len = mBinding.subFabLayout.getChildCount();
        for (int i = 0; i < mSubFabView.length; i++) {
            ViewStubProxy stub = mSubFabView[i];
            if (!stub.isInflated()) {
                continue;
            }
            // Each sub-button rises by its index times the item height, plus the first offset.
            // With itemHeight 60, firstViewHeight 80 and six children, index 2 moves up 2*60+80 =
            // 200 px. The modulo by the child count wraps any index at or above that count.
            int translationY = i % len * itemHeight + firstViewHeight;
            stub.getRoot().animate().setDuration(200).translationY(-translationY);
        }
        setBehindViewsAccessibilityEnabled(false);
        setUpFocusForOpen();
        mBinding.mainFab.setTag(true);
        mBinding.setIsOpen(true);
    }

    public void close() {
        ViewCompat.setBackgroundTintList(mBinding.mainFab, ContextCompat.getColorStateList(getContext(), 2131100652));
        mBinding.mainFab.animate().setDuration(200).rotation(0);
        for (ViewStubProxy stub : mSubFabView) {
            if (!stub.isInflated()) {
                continue;
            }

            stub.getRoot().animate().setDuration(200).translationY(0);
        }
        setBehindViewsAccessibilityEnabled(true);
        setUpFocusForClose();
        mBinding.mainFab.setTag(false);
        mBinding.setIsOpen(false);
    }

    private void setBehindViewsAccessibilityEnabled(boolean enabled) {
        // Assumes the parent is a ViewGroup. While the menu is open, every sibling is hidden from
        // accessibility together with its descendants.
        ViewGroup vg = (ViewGroup) getParent();
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v != HomeFloatingActionButton.this) {
                v.setImportantForAccessibility(enabled ? IMPORTANT_FOR_ACCESSIBILITY_AUTO : IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    public void setSubFabList(ArrayList<SubFabModel> list) {
        mBinding.setFabList(list);
    }

    public void scrolled(int dy) {
        // A downward scroll hides the button and restarts the one-second timer, so the button
        // reappears only after downward scrolling stops. Any other dy shows it at once and cancels
        // the timer.
        if (dy > 0) {
            mBinding.mainFab.hide();
            mBinding.mainFab.removeCallbacks(mShowMainFab);
            mBinding.mainFab.postDelayed(mShowMainFab, 1000);
        } else {
            mBinding.mainFab.show();
            mBinding.mainFab.removeCallbacks(mShowMainFab);
        }
    }

    public ConstraintLayout getFabLayout() {
        return mBinding.fabLayout;
    }

    private void setUpFocusForOpen() {
        View preFocusableView = mBinding.mainFab;
        // The main button starts with its down and right links pointing at itself.
        preFocusableView.setNextFocusDownId(preFocusableView.getId());
        preFocusableView.setNextFocusRightId(preFocusableView.getId());

        ArrayList<SubFabModel> fabList = mBinding.getFabList();
        int size = fabList == null ? 0 : fabList.size();
        View currentFocusableView = null;
        // Builds a two-way chain in which each sub-button's down and right links lead to the
        // previous view, and that view's up and left links lead to the sub-button. With two items:
        // main up to sub 0, sub 0 down to main and up to sub 1, sub 1 down to sub 0.
        for (int i = 0; i < size; i++) {
            ViewStubProxy stubProxy = mSubFabView[i];
            currentFocusableView = stubProxy.getRoot();
            currentFocusableView.setNextFocusDownId(preFocusableView.getId());
            currentFocusableView.setNextFocusRightId(preFocusableView.getId());
            preFocusableView.setNextFocusUpId(currentFocusableView.getId());
            preFocusableView.setNextFocusLeftId(currentFocusableView.getId());

            preFocusableView = currentFocusableView;
        }

        // The last sub-button's up and left links point at itself, so focus stops at the top of
        // the chain.
        if (currentFocusableView != null) {
            currentFocusableView.setNextFocusUpId(currentFocusableView.getId());
            currentFocusableView.setNextFocusLeftId(currentFocusableView.getId());
        }
    }

    private void setUpFocusForClose() {
        // Clears the down and right links that open() pointed at the main button itself.
        mBinding.mainFab.setNextFocusRightId(View.NO_ID);
        mBinding.mainFab.setNextFocusDownId(View.NO_ID);
    }

    /**
     * Copies the stub's id onto the inflated view, so the focus chain can reach sub-buttons by the
     * ids declared on their stubs.
     */
    private ViewStub.OnInflateListener mInheritFromViewStub = (stub, inflated) -> inflated.setId(stub.getId());
}
