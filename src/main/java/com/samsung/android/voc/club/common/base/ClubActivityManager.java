/*
 * Keeps one process-wide registry of open activities, split into hybrid web activities and all
 * others, and caps each list by finishing its oldest entry. addActivity runs the cap check before
 * appending, so the lists hold at most 3 web and 30 other activities. removeActivity drops an
 * entry from whichever list its type selects.
 */
package com.samsung.android.voc.club.common.base;

import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ClubActivityManager {
    private List<BaseActivity> mActivityList = new ArrayList<>();
    private List<HybirdWebBaseActivity> mWebActivityList = new ArrayList<>();
    private ClubActivityManager(){}

    /**
     * Holder idiom: the instance is created on the first call to getInstance, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final ClubActivityManager INSTANCE = new ClubActivityManager();
    }

    public static ClubActivityManager getInstance(){
        return Holder.INSTANCE;
    }

    public void addActivity(BaseActivity activity){
        if (activity != null){
            if (activity instanceof HybirdWebBaseActivity){
                onHybirdWebActivityLimited();
                if (mWebActivityList != null && !mWebActivityList.contains(activity)){
                    mWebActivityList.add((HybirdWebBaseActivity) activity);
                }
            } else {
                onClubActivityLimited();
                if (mActivityList != null && !mActivityList.contains(activity)){
                    mActivityList.add(activity);
                }
            }
        }
    }

    public void removeActivity(BaseActivity activity){
        if (activity != null){
            if (activity instanceof HybirdWebBaseActivity){
                if (mWebActivityList != null && mWebActivityList.contains(activity)){
                    mWebActivityList.remove(activity);
                }
            } else {
                if (mActivityList != null && mActivityList.contains(activity)){
                    mActivityList.remove(activity);
                }
            }
        }
    }

    /**
     * Index 0 is the earliest added activity. Example: with 30 tracked, adding a 31st removes and
     * finishes the first, then the new one is appended, so the size stays 30. Exceptions from
     * finish are printed, not thrown.
     */
    private void onClubActivityLimited(){
        try {
            if (mActivityList != null && !mActivityList.isEmpty()){
                if (mActivityList.size() >= 30){
                    BaseActivity oldest = mActivityList.get(0);
                    mActivityList.remove(oldest);
                    oldest.finish();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same eviction as for other activities, but the limit here is 3 web pages.
     */
    private void onHybirdWebActivityLimited(){
        try {
            if (mWebActivityList != null && !mWebActivityList.isEmpty()){
                if (mWebActivityList.size() >= 3){
                    HybirdWebBaseActivity oldest = mWebActivityList.get(0);
                    mWebActivityList.remove(oldest);
                    oldest.finish();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
