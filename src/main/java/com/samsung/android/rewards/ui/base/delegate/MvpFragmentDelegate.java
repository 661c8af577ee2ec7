package com.samsung.android.rewards.ui.base.delegate;

import android.os.Bundle;
import android.view.View;

/**
 * Classes implementing this interface describe all methods which are needed in a fragment to handle
 * the view and presenter lifecycle correctly.
 */
public interface MvpFragmentDelegate {
    /**
     * Must be called in fragment.onCreate().
     *
     * @param savedInstanceState  the saved instance state
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Must be called in fragment.onViewCreated().
     *
     * @param view the inflated view
     * @param savedInstanceState  the saved instance state
     */
    void onViewCreated(View view, Bundle savedInstanceState);

    /**
     * Must be called in fragment.onDestroyView().
     */
    void onDestroyView();


    /**
     * Must be called in fragment.onDestroy().
     */
    void onDestroy();
}
