/*
 * Pages through FAQ search results for one contents tag, 20 items per page, and publishes the
 * growing list through faqListLiveData. setData must supply the tag before refresh or loadMore is
 * called. refresh requests page 1 again, and loadMore asks for the next page only while no request
 * is running and the last page has not been seen. A response on page 1 replaces the list and a
 * later page appends to it, while a failure moves the page counter back and posts the error code.
 */
package com.samsung.android.voc.app.contactus.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.contactus.vo.ContactUsFaqItem;
import com.samsung.android.voc.app.contactus.data.ContactUsFaqResponseVO;
import com.samsung.android.voc.common.util.POJOUtil;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContactUsFaqViewModel extends ViewModel {

    private String contentTag;
    private String appName;

    /**
     * The page counter starts at 1. loadMore raises it before the request and onException lowers
     * it again, so after a failure the next loadMore asks for the same page.
     */
    private int currentPage = 1;

    /**
     * Set by loadData and cleared in both callbacks. loadMore checks it so that page requests do
     * not overlap.
     */
    private AtomicBoolean isLoading = new AtomicBoolean();
    /**
     * Set from each usable response. Once it is true, loadMore does nothing until isLastPage is
     * set again.
     */
    private AtomicBoolean isLastPage = new AtomicBoolean();

    private MutableLiveData<List<ContactUsFaqItem>> faqListLiveData = new MutableLiveData();
    private MutableLiveData<Integer> apiExceptionLiveData = new MutableLiveData();

    public MutableLiveData<List<ContactUsFaqItem>> getFaqListLiveData() {
        return faqListLiveData;
    }

    public MutableLiveData<Integer> getApiExceptionLiveData() {
        return apiExceptionLiveData;
    }

    public void setData(String contentTag, String appName) {
        this.contentTag = contentTag;
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void refresh () {
        this.currentPage = 1;
        loadData(this.currentPage);
    }

    public void loadMore () {
        if(!isLoading.get() && !isLastPage.get()) {
            currentPage++;
            loadData(currentPage);
        }
    }

    /**
     * Sends one SEARCH_FAQ request for the given page using the current contentTag, and asks for
     * 20 items, which matches the last-page test in the response handler.
     */
    private void loadData(int page) {
        isLoading.set(true);

        Map map=new HashMap();
        map.put("contentsTag", contentTag);
        map.put("p", page);
        map.put("n", 20);

        if(DeviceInfo.isBetaBinary())
            map.put("isBeta", Boolean.valueOf(true));

        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int reqId , VocEngine.RequestType type , int status, List<Map<String,Object>> data){
                if(data != null && data.size() > 0) {
                    Map<String, Object> response = data.get(0);
                    if(response != null && response.size() > 0) {
                        ContactUsFaqResponseVO contactUsFaqResponseVO = POJOUtil.getPojoFromObjValue(response, ContactUsFaqResponseVO.class);
                        List<ContactUsFaqItem> tempList;
                        // For page 2 or later, the list already held by the LiveData is appended
                        // in place and posted again. For page 1, or when nothing has been posted
                        // yet, a fresh list replaces the old one.
                        if(page > 1 && faqListLiveData.getValue() != null) {
                            tempList = (List<ContactUsFaqItem>) faqListLiveData.getValue();
                        } else {
                            tempList = new ArrayList<ContactUsFaqItem>();
                        }
                        if(contactUsFaqResponseVO.faqList != null)
                            tempList.addAll(contactUsFaqResponseVO.faqList);
                        faqListLiveData.postValue(tempList);
                        // The faqCnt field of the response decides this. For example, faqCnt 20
                        // leaves more pages possible, and faqCnt 13 marks this page as the last.
                        isLastPage.set(contactUsFaqResponseVO.faqCnt < 20);
                    }
                }
                // Cleared even when the response has no data or an empty first map. In that case
                // the list and isLastPage stay as they were, and the counter keeps the page it was
                // just raised to.
                isLoading.set(false);
            }

            @Override
            public void onException(int type, VocEngine.RequestType reqTy, int status, int errCode, String msg) {
                // Undoes the increment made by loadMore, so a retry requests the page that failed.
                // After a failed refresh the counter drops to 0.
                currentPage --;
                isLoading.set(false);
                apiExceptionLiveData.postValue(errCode);
            }

            @Override
            public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
            }
        }, VocEngine.RequestType.SEARCH_FAQ,map);
    }
}
