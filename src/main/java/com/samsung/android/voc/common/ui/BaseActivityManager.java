package com.samsung.android.voc.common.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class BaseActivityManager {
    private AppCompatActivity mActivity;
    private FragmentManager mFragmentManager;

    /**
     * Fetches the support FragmentManager once, here, so activity must be non-null when this is
     * constructed.
     */
    public BaseActivityManager(AppCompatActivity activity){
        this.mActivity = activity;
        this.mFragmentManager  = mActivity.getSupportFragmentManager();
    }
}
