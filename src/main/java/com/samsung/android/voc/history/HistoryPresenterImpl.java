/*
 * Passes each presenter call on to a HistoryDataProvider that onCreate builds and onDestroy
 * releases. Building the provider also requests the first page, so the listener gets results
 * without any further call. Before onCreate or after onDestroy, the type, title and page log
 * getters return null and both request methods do nothing.
 */
package com.samsung.android.voc.history;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.history.constant.FeedbackHistoryType;
import com.samsung.android.voc.myproduct.data.ProductCategory;

class HistoryPresenterImpl extends HistoryPresenter {
    private HistoryView mView;
    private HistoryDataProvider mDataProvider;

    HistoryPresenterImpl(HistoryView view) {
        mView = view;
    }

    @Override
    void onCreate(Bundle savedInstanceState, HistoryDataProvider.IHistoryListener listener, FeedbackHistoryType type, ProductCategory productCategory) {
        // Without a beta project, -1 is passed on as the project id.
        onCreate(savedInstanceState, listener, type, productCategory, -1);
    }

    @Override
    void onCreate(Bundle savedInstanceState, HistoryDataProvider.IHistoryListener listener, FeedbackHistoryType type, ProductCategory productCategory, int betaProjectId) {
        mDataProvider = new HistoryDataProvider(listener, type, productCategory, betaProjectId);
        requestNextPage();
    }

    @Override
    public void onDestroy() {
        // Deinitializes the provider before dropping it, so later page requests are ignored by the
        // null checks below.
        mView = null;
        if (mDataProvider != null) {
            mDataProvider.deinit();
            mDataProvider = null;
        }
    }

    @Override
    public HistoryDataProvider getDataProvider() {
        return mDataProvider;
    }

    @Override
    public FeedbackHistoryType getType() {
        return mDataProvider != null ? mDataProvider.getType() : null;
    }

    @Override
    public Bundle getAskArgument(Context context) {
        return mDataProvider.getAskArgument();
    }

    @Override
    public String getTitle() {
        return mDataProvider != null ? mDataProvider.getTitle() : null;
    }

    @Override
    public void requestNextPage() {
        if (mDataProvider != null) {
            mDataProvider.requestNextPage();
        }
    }

    @Override
    public void requestPageUntilNow() {
        if (mDataProvider != null) {
            mDataProvider.requestPageUntilNow();
        }
    }

    @Override
    public String getPageLog() {
        return mDataProvider != null ? mDataProvider.getPageLog() : null;
    }
}
