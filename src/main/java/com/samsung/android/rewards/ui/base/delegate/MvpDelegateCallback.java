package com.samsung.android.rewards.ui.base.delegate;

import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.base.BaseRewardsView;

/**
 * This interface defines what needs to be done with the view and the presenter in createPresenter
 * and getPresenter method.
 */
public interface MvpDelegateCallback<V extends BaseRewardsView, P extends BaseRewardsPresenter<V>> {

    /**
     * Create a new presenter instance.
     *
     * @return A new presenter instance
     */
    P createPresenter();

    /**
     * Get the mvp presenter instance.
     *
     * @return The current mvp presenter instance.
     */
    P getPresenter();

    /**
     * Set the presenter instance or null in the activity/fragment.
     */
    void setPresenter(P presenter);

    /**
     * Get the mvp view for the presenter.
     *
     * @return View associated with the presenter
     */
    V getMvpView();
}
