/*
 * Base for presenters that hold their view through a weak reference, so a presenter that outlives
 * its screen does not keep it alive. getView returns null when no view was set or the view has
 * been collected. Subclasses create mCompositeDisposable, and onDestroyView disposes it.
 */
package com.samsung.android.rewards.ui.base;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class BaseRewardsPresenter<V extends BaseRewardsView> {

    /*
     * Log Tag
     */
    protected final String TAG = getClass().getSimpleName();

    private WeakReference<V> mView;

    /**
     * Null unless a subclass creates it; onDestroyView tolerates null.
     */
    protected CompositeDisposable mCompositeDisposable;

    public BaseRewardsPresenter() {
    }

    public BaseRewardsPresenter(V v) {
        setView(v);
    }

    protected final void setView(V v) {
        mView = new WeakReference<>(v);
    }

    public final V getView() {
        if (mView == null) {
            return null;
        }
        return mView.get();
    }

    public final boolean isViewAttached() {
        return getView() != null;
    }

    /**
     * onDestroy Action
     */
    public void onDestroyView() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

}
