/*
 * Keeps a list of activities that starts empty. The nested Holder class builds one shared INSTANCE
 * when it is first loaded, but the constructor is still public.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class HybirdWebActivityManager {
    private List<Activity> mHybirdWebActivityList;

    public static class Holder {
        private static final HybirdWebActivityManager INSTANCE = new HybirdWebActivityManager();
    }

    public HybirdWebActivityManager() {
        mHybirdWebActivityList = new ArrayList<>();
    }


}
