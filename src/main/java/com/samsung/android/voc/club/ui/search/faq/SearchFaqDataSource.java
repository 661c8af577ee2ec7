/*
 * Runs paged FAQ keyword searches through ApiManager and pushes the combined results into the
 * caller's SearchFaqMessage. Each page's valid entries are added to a shared cache, and a footer
 * entry is appended to the list that is sent. requestResult builds the query map (type, page size
 * 20, page number, keyword) and issues one request whose transaction id is stored; a response or
 * error is acted on only if it matches that id and request type. A successful response is parsed
 * from its first map, the cache is reset when the keyword differs from the last one seen, and the
 * state is set to "_okay", "_no_data" or the error message. refreshResult clears the cache before
 * requesting, so the delivered list holds only the requested page.
 */
package com.samsung.android.voc.club.ui.search.faq;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SearchFaqDataSource implements FaqDataSource {

    private static final String TAG = "SearchFaqDataSource";
    /**
     * Page size sent as "n"; parseFaqVoList also uses it to decide whether the requested page is
     * the last one.
     */
    private static final int PAGE_COUNT = 20;
    private static final String SEARCH_FAQ_TYPE = "faq";

    private ApiManager mApiManager;
    /**
     * Keyword the cached items belong to, compared and updated in checkIsSearchWordChanged.
     */
    private String mSearchKeyWord;
    /**
     * Id of the latest request, with 0 meaning none has been issued. Each new request overwrites
     * it, so callbacks for older requests fail the check and are dropped.
     */
    private int mRequestTransactionId = 0;
    /**
     * Items from every page received for the current keyword, in arrival order; cleared on refresh
     * or when the keyword changes.
     */
    private ArrayList<SearchFaqVO> mCacheVoList = new ArrayList<>(100);

    public SearchFaqDataSource(ApiManager faqRequest, String searchKeyWord) {
        mApiManager = faqRequest;
        mSearchKeyWord = searchKeyWord;
    }

    @Override
    public void requestResult(String keyword, int page, SearchFaqMessage searchFaqMessage) {
        requestSearchResult(getWrapParameter(page, keyword), keyword, page, searchFaqMessage);
    }

    @Override
    public void refreshResult(String keyword, int page, SearchFaqMessage searchFaqMessage) {
        // Clearing first makes the response rebuild the list from this page alone instead of
        // appending it to earlier pages.
        mCacheVoList.clear();
        requestResult(keyword, page, searchFaqMessage);
    }

    @Override
    public void cancelRequest() {
        // No request has been issued yet, so there is nothing to cancel.
        if (mRequestTransactionId == 0) {
            return;
        }
        mApiManager.cancelRequest(mRequestTransactionId);
    }

    private Map<String, Object> getWrapParameter(int pageNum, String keyword) {
        Map<String, Object> wrapMap = new HashMap<>(4);
        wrapMap.put("types", SEARCH_FAQ_TYPE);
        wrapMap.put("n", PAGE_COUNT);
        wrapMap.put("p", pageNum);
        wrapMap.put("key", keyword);
        return wrapMap;
    }

    private void requestSearchResult(final Map<String, Object> parameterMap, final String keyWord, final int currentPageNum, final SearchFaqMessage searchFaqMessage) {
        // The id returned here is what isCorrectRequest compares against, so only callbacks for
        // this latest request are handled.
        mRequestTransactionId = mApiManager.request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int id, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
                if (isCorrectRequest(id, requestType)) {
                    return;
                }
                // With no message to notify, the response is discarded and the cache is left
                // unchanged.
                if (null != searchFaqMessage) {
                    handleNormalFaqResponse(parameterMapList, searchFaqMessage, keyWord, currentPageNum, mCacheVoList);
                }
            }

            @Override
            public void onException(int id, VocEngine.RequestType nRequestType, int nStatusCode, int nServerCode, String errorMessage) {
                SCareLog.e(TAG, "id:" + id + " ,statusCode:" + nStatusCode
                        + " ,errorCode:" + nServerCode + " ,errorMessage:" + errorMessage);
                if (isCorrectRequest(id, nRequestType)) {
                    return;
                }
                if (null != searchFaqMessage) {
                    // The raw error message becomes the state, alongside the "_okay" and
                    // "_no_data" values set elsewhere.
                    searchFaqMessage.setState(errorMessage);
                }
            }

            @Override
            public void onUploadProgress(int id, long sentSoFar, long toSend) {

            }
        }, VocEngine.RequestType.SEARCH_RESULT_ALL, parameterMap);
    }

    // Returns true when the response does not belong to the current search request and must be ignored.
    private boolean isCorrectRequest(int id, VocEngine.RequestType type) {
        return type != VocEngine.RequestType.SEARCH_RESULT_ALL || id != mRequestTransactionId;
    }

    void handleNormalFaqResponse(final List<Map<String, Object>> parameterMapList,
                                         final SearchFaqMessage searchFaqMessage,
                                         final String keyWord,
                                         final int currentPageNum,
                                         final ArrayList<SearchFaqVO> cacheVoList) {
        // setData is not called on this path, unlike the missing-key branch below, which sends an
        // empty list.
        if (null == parameterMapList || parameterMapList.isEmpty()) {
            searchFaqMessage.setState("_no_data");
            return;
        }
        Map<String, Object> firstMap = parameterMapList.get(0);
        if (null == firstMap) {
            searchFaqMessage.setState("_no_data");
            return;
        }

        // Only the first map of the response is read; any further maps are ignored.
        if (firstMap.containsKey("faqList")) {
            ArrayList<Map<String, Object>> faqList = (ArrayList<Map<String, Object>>) firstMap.get("faqList");
            if (null == faqList) {
                searchFaqMessage.setState("_no_data");
                return;
            }
            // This check runs only once a faqList exists, so the stored keyword changes only on a
            // usable response.
            if (checkIsSearchWordChanged(keyWord)) {
                cacheVoList.clear();
            }
            searchFaqMessage.setData(parseFaqVoList(firstMap, keyWord, currentPageNum, faqList, cacheVoList));
            searchFaqMessage.setState("_okay");
        } else {
            searchFaqMessage.setData(Collections.<SearchFaqVO>emptyList());
            searchFaqMessage.setState("_no_data");
        }
    }

    private boolean checkIsSearchWordChanged(String keyword) {
        // The keyword must be non-null here, or equals throws NullPointerException.
        if (!keyword.equals(mSearchKeyWord)) {
            mSearchKeyWord = keyword;
            return true;
        }
        return false;
    }

    ArrayList<SearchFaqVO> parseFaqVoList(Map<String, Object> firstMap, String keyword, int currentPageNum, List<Map<String, Object>> faqList, ArrayList<SearchFaqVO> cacheVoList) {
        // faqCnt must be present as an Integer; unboxing a missing value throws.
        int totalCnt = (int) firstMap.get("faqCnt");
        // With faqCnt 45, page 2 gives 40 < 45, so more pages remain; page 3 gives 60 >= 45, so it
        // is the last.
        boolean isLastPage = (currentPageNum * PAGE_COUNT >= totalCnt);
        cacheVoList.addAll(getVoListFromFaqMap(keyword, currentPageNum, faqList, totalCnt, isLastPage));
        // The copy lets the returned list carry the footer without adding it to the cache; the +1
        // reserves room for it.
        ArrayList<SearchFaqVO> result = new ArrayList<>(cacheVoList.size() + 1);
        result.addAll(cacheVoList);
        // Trailing footer item: "loading more" while pages remain, otherwise end of list
        if (!isLastPage) {
            result.add(new SearchFaqVO(-110, keyword, "", "", totalCnt, false, 1, currentPageNum));
        } else {
            result.add(new SearchFaqVO(-111, keyword, "", "", totalCnt, false,2, currentPageNum));
        }
        return result;

    }

    /**
     * Every built item carries the same totalCnt, isLastPage and page number, with type 0, which
     * separates it from the footer types 1 and 2.
     */
    ArrayList<SearchFaqVO> getVoListFromFaqMap(String keyword, int currentPageNum, List<Map<String, Object>> faqList, int totalCnt, boolean isLastPage) {
        int faqListCnt = faqList.size();
        ArrayList<SearchFaqVO> faqVoList = new ArrayList<>();
        for (int i = 0; i < faqListCnt; i++) {
            Map<String, Object> faqMap = faqList.get(i);
            if (null == faqMap) {
                continue;
            }

            // Entries without a nonzero faqId, a nonempty title and a nonempty url are skipped;
            // absent keys read as 0 or "", so those entries are skipped too.
            int id = getIntegerOrReturnDefault(faqMap);
            String title = getStringOrReturnDefault(faqMap, "title");
            String link = getStringOrReturnDefault(faqMap, "url");
            if (id == 0 || null == title || title.isEmpty() || link == null || link.isEmpty()) {
                continue;
            }
            SearchFaqVO vo = new SearchFaqVO(id, keyword, title, link, totalCnt, isLastPage, 0, currentPageNum);
            faqVoList.add(vo);
        }
        return faqVoList;
    }

    private String getStringOrReturnDefault(Map<String, Object> item, String keyFaqTitle) {
        // An absent key yields "", which getVoListFromFaqMap treats as missing; a present value
        // that is not a String fails the cast.
        return item.containsKey(keyFaqTitle) ? (String) item.get(keyFaqTitle) : "";
    }

    private int getIntegerOrReturnDefault(Map<String, Object> item) {
        // An absent faqId yields 0, which marks the entry as invalid; a present value must be an
        // Integer for the unboxing cast.
        return item.containsKey("faqId") ? (int) item.get("faqId") : 0;
    }
}
