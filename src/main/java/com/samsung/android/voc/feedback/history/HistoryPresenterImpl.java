/*
 * Presenter that forwards each call to a HistoryDataProvider, which onCreate builds from the
 * listener, history type, product category and questionnaire id and then uses to request the first
 * page. Every getter returns null, and both request methods do nothing, before onCreate or after
 * onDestroy. onDestroy drops the view and deinitializes the provider.
 */
package com.samsung.android.voc.feedback.history;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.samsung.android.voc.common.constant.FeedbackHistoryType;
import com.samsung.android.voc.myproduct.ProductData;

class HistoryPresenterImpl extends HistoryPresenter {
    private HistoryView mView;
    private HistoryDataProvider mDataProvider;

    HistoryPresenterImpl(HistoryView view) {
        mView = view;
    }

    @Override
    void onCreate(Bundle savedInstanceState, HistoryDataProvider.IHistoryListener listener, FeedbackHistoryType type, ProductData.ProductCategory productCategory) {
        // The four-argument form uses -1 as the questionnaire id.
        onCreate(savedInstanceState, listener, type, productCategory, -1);
    }

    @Override
    void onCreate(@Nullable Bundle bundle, HistoryDataProvider.IHistoryListener listener, FeedbackHistoryType type, ProductData.ProductCategory productCategory, int questionnaireId) {
        mDataProvider = new HistoryDataProvider(listener, type, productCategory, questionnaireId);
        // The first page is requested straight away, so no separate load call is needed after
        // onCreate.
        requestNextPage();
    }

    @Override
    public void onDestroy() {
        mView = null;
        if (mDataProvider != null) {
            // deinit runs before the field is nulled, and the null check makes a second onDestroy
            // do nothing.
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
        return (mDataProvider != null ? mDataProvider.getType() : null);
    }

    @Override
    public Bundle getAskArgument(Context context) {
        // The context argument is not used; the arguments come only from the provider.
        return (mDataProvider != null ? mDataProvider.getAskArgument() : null);
    }

    @Override
    public String getTitle() {
        return (mDataProvider != null ? mDataProvider.getTitle() : null);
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
        return (mDataProvider != null ? mDataProvider.getPageLog() : null);
    }
}
