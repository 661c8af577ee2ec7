/*
 * Tells DiffUtil how two FAQ result lists relate. Rows are the same item when their ids are equal
 * and have the same content when their titles are equal. Positions beyond either list answer false
 * instead of throwing. Both lists are held by reference for the length of the diff.
 */
package com.samsung.android.voc.club.ui.search.faq;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

final class SearchFaqVoDiffCallback extends DiffUtil.Callback {

    private List<SearchFaqVO> mOldList;
    private List<SearchFaqVO> mNewList;

    public SearchFaqVoDiffCallback(List<SearchFaqVO> oldDataa, List<SearchFaqVO> newDatas) {
        this.mOldList = oldDataa;
        this.mNewList = newDatas;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Out-of-range positions are reported as different items.
        if(oldItemPosition >= mOldList.size()){
            return false;
        }
        if(newItemPosition >= mNewList.size()){
            return false;
        }
        return mOldList.get(oldItemPosition).getId() == mNewList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if(oldItemPosition >= mOldList.size()){
            return false;
        }
        if(newItemPosition >= mNewList.size()){
            return false;
        }
        // Only titles are compared, so changes to other fields do not count as content changes.
        return mOldList.get(oldItemPosition).getTitle().equals(mNewList.get(newItemPosition).getTitle());
    }
}
