/*
 * Pairs one payload with an Integer type code so that a single list can carry different kinds of
 * row; ZurpriseAdapter uses the code as the view type and casts the payload to match.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import java.io.Serializable;

public class ZurpriseIndex<T> implements Serializable {

    /**
     * mType : 0: list of ZurpriseIndexBean.Hotactivity
     * 1: list of ZurpriseIndexBean.Zfoldactivitylist.State
     * 2: a single ZurpriseIndexBean.Zfoldactivitylist.Data
     */

    private T mData;
    private Integer mType;


    public T getmData() {
        return mData;
    }

    public void setmData(T mData) {
        this.mData = mData;
    }

    public Integer getmType() {
        return mType;
    }

    public void setmType(Integer mType) {
        this.mType = mType;
    }
}
