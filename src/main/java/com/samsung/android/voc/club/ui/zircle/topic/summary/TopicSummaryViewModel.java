/*
 * Keeps the sorted tag list across activity recreation, so the screen can show it again without
 * another request.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin.CNPinyin;

import java.util.ArrayList;

public class TopicSummaryViewModel extends ViewModel {

    private ArrayList<CNPinyin<ZmePostTagsBean>> mList = new ArrayList<>();

    public ArrayList<CNPinyin<ZmePostTagsBean>> getDataList() {
        return mList;
    }

    public void setDataList(ArrayList<CNPinyin<ZmePostTagsBean>> mList) {
        this.mList = mList;
    }

    /**
     * Empties the held list in place rather than replacing it, so any other holder of the same
     * object also sees it empty.
     */
    public void clearSaveData() {
        mList.clear();
    }
}
