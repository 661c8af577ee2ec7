/*
 * Declares what the history screen needs from its presenter: setup with or without a beta project
 * id, next-page and reload requests, and release. It also covers the type, title, page log name
 * and posting arguments that the screen reads.
 */
package com.samsung.android.voc.history;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.history.constant.FeedbackHistoryType;
import com.samsung.android.voc.myproduct.data.ProductCategory;

public abstract class HistoryPresenter {

    abstract FeedbackHistoryType getType();

    abstract void onCreate(Bundle savedInstanceState, HistoryDataProvider.IHistoryListener view, FeedbackHistoryType type, ProductCategory productCategory);

    abstract void onCreate(Bundle savedInstanceState, HistoryDataProvider.IHistoryListener view, FeedbackHistoryType type, ProductCategory productCategory, int betaProjectId);

    abstract void onDestroy();

    abstract HistoryDataProvider getDataProvider();

    abstract String getTitle();

    abstract void requestNextPage();

    abstract void requestPageUntilNow();

    abstract String getPageLog();

    abstract Bundle getAskArgument(Context context);
}
