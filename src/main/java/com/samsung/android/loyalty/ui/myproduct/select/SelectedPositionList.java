/*
 * Keeps selected row positions as an ordered list without duplicates, and after each change
 * through add, remove or clear reports the new size to one listener; the constructor also reports
 * once with size 0.
 */
package com.samsung.android.loyalty.ui.myproduct.select;

import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;

public class SelectedPositionList{

    private ArrayList<Integer> mArrayList;
    private OnChangedListener mListener;

    public SelectedPositionList(OnChangedListener listener){
        mArrayList = new ArrayList<>();
        mListener = listener;
        notifyDataChanged();
    }

    /**
     * Adding a position that is already present returns false and fires no notification.
     */
    public boolean add(Integer selectedPosition){
        boolean result = false;
        if(!contains(selectedPosition)){
            result = mArrayList.add(selectedPosition);
            if(result) notifyDataChanged();
        }
        return result;
    }

    public int size(){
        return mArrayList.size();
    }

    /**
     * Takes an index into this list, not a position value; callers find the index with indexOf
     * first.
     */
    public Integer remove(int position){
        Integer result = mArrayList.remove(position);
        if(result != null) {
            notifyDataChanged();
        }
        return result;
    }

    public boolean contains(Integer o){
        return mArrayList.contains(o);
    }

    public int indexOf(Integer o){
        return mArrayList.indexOf(o);
    }

    /**
     * Returns the live internal list, so changes made through it are not reported to the listener.
     */
    public ArrayList<Integer> getList(){
        return mArrayList;
    }

    public void clear(){
        mArrayList.clear();
        notifyDataChanged();
    }

    private void notifyDataChanged(){
        // The listener receives only the new size and must compare it against its own data.
        if(mListener != null) mListener.onListSizeChanged(mArrayList.size());
        printLog();
    }

    private void printLog() {
        int i = 0;
        for(int data : mArrayList){
            Log.debug("mArrayList index " + i++ + " - " + data);
        }
    }

    public interface OnChangedListener {
        void onListSizeChanged(int listSize);
    }

    @Override
    public String toString() {
        return "SelectedPositionList{" +
                "mArrayList=" + mArrayList +
                ", mListener=" + mListener +
                '}';
    }
}
