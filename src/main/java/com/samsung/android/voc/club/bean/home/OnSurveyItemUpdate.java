/*
 * A callback that receives a list of survey models, declared non-null for callers.
 */
package com.samsung.android.voc.club.bean.home;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnSurveyItemUpdate {
    void insertSurveyItem(@NonNull List<HomeSurveyModel> itemModel);
}
