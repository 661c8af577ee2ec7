/*
 * Loads the hot keyword list for OSSearchCommunityFragment through the shared community search
 * model and hands the outcome to the attached view: the list on success, the error message on a
 * failed status or network error.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.search.model.SearchCommunityFragmentModel;

import java.util.List;

public class OSSearchCommunityFragmentPresenter extends BasePresenter<OSSearchCommunityFragmentContract.IView> {

    private SearchCommunityFragmentModel mSearchCommunityFragmentModel;

    {
        // The instance initializer runs before the constructor body, so the model is ready for any
        // later getHotKeyData call.
        mSearchCommunityFragmentModel = getModel(SearchCommunityFragmentModel.class);
    }

    public OSSearchCommunityFragmentPresenter(){
    }

    public void getHotKeyData(){

        mSearchCommunityFragmentModel.getHotKeyData(new HttpEntity<ResponseData<List<SearchHotKeyBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<SearchHotKeyBean>> result) {
                try {
                    // A false status is routed through this callback's own onError, so the view
                    // sees the same setHotKeyError path as a network failure.
                    if (result.getStatus()){
                        List<SearchHotKeyBean> data = result.getData();
                        // Both paths check mView, so a response that arrives after the view is
                        // gone is dropped.
                        if (mView != null) {
                            mView.setHotKeyData(data);
                        }
                    }else {
                        this.onError(result.getError());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null){
                    mView.setHotKeyError(msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
