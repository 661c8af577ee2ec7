/*
 * Contract for a host activity that receives ResultFragment's checkup result list.
 */
package com.samsung.android.voc.diagnostic.auto.result;

import com.samsung.android.voc.diagnostic.auto.unit.ProgressItem;

import java.util.List;

public interface ResultResponse {
    public void setResultList(List<ProgressItem> resultItems);
}
