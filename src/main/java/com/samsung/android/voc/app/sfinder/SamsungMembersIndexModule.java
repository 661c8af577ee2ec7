/*
 * Answers device-search queries with FAQ entries fetched from the care server. IndexModule
 * receives an inert indexable part and a searchable part. The searchable part blocks the caller
 * while two server requests run in order: first a configuration request decides whether search is
 * allowed, then a search request returns FAQ data. Each FAQ then becomes its own result category.
 * Each stage waits on a CountDownLatch for at most 10 seconds, so one query can block for about 20
 * seconds. The static fields are shared by all instances and reset at the start of each call.
 */
package com.samsung.android.voc.app.sfinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.modules.IndexModule;
import com.samsung.android.app.galaxyfinder.index.api.modules.IndexModuleIndexable;
import com.samsung.android.app.galaxyfinder.index.api.modules.IndexModuleSearchable;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.SearchResult;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.category.SearchResultCategory;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultMembersItem;
import com.samsung.android.voc.app.LauncherActivity;
import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class SamsungMembersIndexModule extends IndexModule {

  /**
   * Written by the configuration callback and read by checkSearchable after its wait; it stays
   * false unless a response passes every check.
   */
  private static Boolean sIsSearchable;
  /**
   * Reset to null on each query and returned as-is on the early exits.
   */
  private static SearchResult sResult = null;

  public SamsungMembersIndexModule(Context context, String providerAuthority) {
    super(context, providerAuthority, new SamsungMembersIndexModuleIndexable(), new SamsungMembersIndexModuleSearchable(context));
  }

  public static class SamsungMembersIndexModuleIndexable implements IndexModuleIndexable {
    /**
     * Index requests are ignored; this module only answers live searches.
     */
    @Override
    public void onReceiveIndexRequested(boolean requested) {
    }
  }

  public static class SamsungMembersIndexModuleSearchable implements IndexModuleSearchable {
    private final static String TAG = SamsungMembersIndexModuleSearchable.class.getCanonicalName();
    private final Context mContext;

    public SamsungMembersIndexModuleSearchable(Context context) {
      mContext = context;
    }

    @Override
    public Intent makeInAppSearchIntent() {
      Intent intent = new Intent();
      intent.setClassName(mContext, LauncherActivity.class.getName());
      intent.setAction("com.samsung.android.intent.action.DEVICE_SEARCH");
      intent.putExtra("executed_by_s_finder", true);

      return intent;
    }

    public Intent makeAppLaunchIntent() {
      return Intent.makeMainActivity(new ComponentName(mContext, OneHomeActivity.class));
    }

    private boolean checkSearchable() {
      // Until the intro has been accepted, no server call is made and search is refused.
      if(!CommonData.getInstance().isIntroChecked()) {
        return false;
      }
      // Starts as false so that a timeout, an error or any rejected response leaves the answer
      // negative.
      sIsSearchable = false;
      CountDownLatch latch = new CountDownLatch(1);
      Map par = new HashMap();
      par.put("revision", "2");
      ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> list) {
          SCareLog.d(TAG, "onServerResponse, statusCode=" + statusCode);
          if(statusCode != 200) {
            latch.countDown();
            return;
          }
          if(list == null || list.size() == 0) {
            latch.countDown();
            return;
          }

          Map<String, Object> item = list.get(0);

          if(!item.containsKey("precheck")) {
            latch.countDown();
            return;
          }
          int precheck = (int)item.get("precheck");
          // Search is refused for these precheck codes.
          if(precheck == 1 || precheck == 4 || precheck == 9) {
            latch.countDown();
            return;
          }
          if(item.containsKey("terms")) {
            Map terms = (Map)item.get("terms");
            // Search is also refused when the response carries a terms URL, which means terms
            // still need to be shown.
            if(terms != null && (terms.containsKey("eulaURL") || terms.containsKey("locationURL"))) {
              latch.countDown();
              return;
            }
          }
          sIsSearchable = true;
          latch.countDown();
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int recvState, int agentCode, String msg) {
          latch.countDown();
        }

        @Override
        public void onUploadProgress(int transactionId, long bytesWritten, long totalSize) {
          latch.countDown();
        }
      }, VocEngine.RequestType.NEW_CONFIGURATION, par);
      try {
        // Blocks the calling thread; if the wait times out, the current value of sIsSearchable is
        // returned, which is false unless the callback already set it.
        latch.await(10, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      return sIsSearchable;
    }

    @Override
    public SearchResult getSearchResult(final String query, int limit) {
      // Returning sResult here gives null for both the offline case and the not-searchable case.
      sResult = null;
      if(!NetworkUtil.isNetworkAvailable())
        return sResult;

      if(!checkSearchable())
        return sResult;
      CountDownLatch latch = new CountDownLatch(1);
      AtomicReference<SearchResult> callResult = new AtomicReference<>();
      // The first source just echoes the query, so the zip finishes when the care server request
      // does. Any error there skips apply and leaves the result null.
      Single.zip(getSearchLithiumObservable(query), getSearchCareServerObservable(query), new BiFunction<String, Map<String, Object>, Integer>() {
        @Override
        public Integer apply(String postIds, Map<String, Object> faqItemMap) throws Exception {
          int faqCnt = 0;
          ArrayList faqList = null;
          if(faqItemMap.containsKey("faqCnt") && faqItemMap.containsKey("faqList")) {
            faqList = (ArrayList)faqItemMap.get("faqList");
            // Capped at the list's real size; for example, a server faqCnt of 5 with 3 list
            // entries gives 3.
            faqCnt = Math.min((int)faqItemMap.get("faqCnt"), faqList == null ? 0 : faqList.size());
          }
          int itemCnt = 0 + 0 + faqCnt;
          if(itemCnt == 0) {
            SCareLog.d(TAG, "There is no result");
            return 0;
          }
          boolean searchOnlyCommunityItem = faqCnt == 0;

          SCareLog.i(TAG, "searchOnlyCommunityItem:" + searchOnlyCommunityItem);
          // Only the first 100 FAQs are used; with faqCnt 150, itemCnt becomes 100.
          if(itemCnt > 100) {
            itemCnt = 100;
          }
          int makedIndex = 0;
          InsertedType insertedType = InsertedType.NONE;
          SearchResult result = new SearchResult(itemCnt);
          int faqIndex = 0;
          // Cycles NONE/FAQ -> COMMUNITY -> ARTICLE -> FAQ; only the ARTICLE step adds an FAQ item
          for(int i=0;i<itemCnt;i++) {
            if(insertedType == InsertedType.COMMUNITY) {
              insertedType = InsertedType.ARTICLE;
              i--;
              continue;
            }
            if(insertedType == InsertedType.ARTICLE) {
              // faqIndex cannot reach faqCnt before i reaches itemCnt, because itemCnt <= faqCnt.
              // faqCnt is capped at the size of faqList, so get() stays in range.
              if(faqIndex < faqCnt) {
                // Each FAQ gets its own category under the localized FAQ title.
                SearchResultCategory category = new SearchResultCategory(mContext.getString(R.string.faqs), -1);
                addFaqItem(category, query, (Map)faqList.get(faqIndex));
                result.addCategory(category);
                // Counts the categories added, including one left empty when the entry has no
                // faqId.
                ++makedIndex;
                ++faqIndex;
              } else {
                i--;
              }
              insertedType = InsertedType.FAQ;
              continue;
            }
            insertedType = InsertedType.COMMUNITY;
            i--;
          }

          int totalCount = 0 + makedIndex;
          if (itemCnt != totalCount) {
            result.setTotalCount(totalCount);
          }

          // Publishing into a local AtomicReference keeps one call's result separate from any
          // other call.
          callResult.set(result);
          return totalCount;
        }
      }).subscribeOn(Schedulers.io())
              .subscribe(new SingleObserver<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Integer integer) {
                  SCareLog.d(TAG, "onNext item size : " + integer);
                  latch.countDown();
                }

                @Override
                public void onError(Throwable e) {
                  // Any failure from the care server request ends up here, so getSearchResult
                  // returns null.
                  SCareLog.e(TAG, "onError : " + e.getMessage());
                  latch.countDown();
                }
              });
      try {
        // On timeout, null is returned unless apply has already published a complete result for
        // this call.
        latch.await(10, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      return callResult.get();
    }

    private Single<String> getSearchLithiumObservable(String search_key) {
      // Emits the query immediately, so it only pairs with the server result in the zip.
      return Single.just(search_key);
    }

    private Single<Map<String, Object>> getSearchCareServerObservable(final String search_key) {
      return Single.create(new SingleOnSubscribe<Map<String, Object>>() {
        @Override
        public void subscribe(SingleEmitter<Map<String, Object>> singleOnSubscribe) throws Exception {
          Map par = new HashMap();
          par.put("types", "all");
          par.put("n", 3);
          // The user's query is sent as key, with types set to all and n set to 3.
          par.put("key", search_key);
          par.put("is_sfinder", true);
          ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> list) {
              if(statusCode != 200) {
                singleOnSubscribe.onError(new Throwable("statusCode is not 200"));
                return;
              }
              if(list == null || list.size() == 0) {
                singleOnSubscribe.onError(new Throwable("parameterMapList is null or size is 0"));
                return;
              }

              Map<String, Object> map = list.get(0);
              // Only the first map in the response is used; any others are ignored.
              singleOnSubscribe.onSuccess(map);
            }

            @Override
            public void onUploadProgress(int transactionId, long bytesWritten, long totalSize) {

            }

            @Override
            public void onException(int transactionId, VocEngine.RequestType requestType, int recvState, int agentCode, String msg) {
              singleOnSubscribe.onError(new Throwable("errorCode : " + agentCode + ", errorMessage : " + msg));
            }
          }, VocEngine.RequestType.SEARCH_RESULT, par);
        }
      });
    }

    /**
     * Entries without a faqId are skipped silently, so the category stays empty.
     */
    private void addFaqItem(SearchResultCategory category, String query, Map articleJson) throws IndexResultException {
      SearchResultMembersItem item = makeFaqItem(query, articleJson);
      if(item == null) {
        return;
      }

      category.addResultItem(item);

    }

    /**
     * Builds an item that opens the FAQ detail through the device-search detail action. The intent
     * carries the URL, the query, the id and InsertedType.FAQ, the last as a serializable extra.
     * Returns null when faqId is absent.
     */
    private SearchResultMembersItem makeFaqItem(String query, Map item) throws IndexResultException {
      if(!item.containsKey("faqId")) {
        return null;
      }
      int faqId = (int)item.get("faqId");
      Intent intent = new Intent("com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL");
      intent.putExtra("types", InsertedType.FAQ);
      intent.putExtra("url", (String)item.get("url"));
      intent.putExtra("query", query);
      intent.putExtra("id", faqId);
      intent.putExtra("executed_by_s_finder", true);

      SearchResultMembersItem.SearchResultMembersItemBuilder builder = new SearchResultMembersItem.SearchResultMembersItemBuilder(faqId, intent);
      // A missing title becomes an empty string instead of null.
      builder.setTitle(item.containsKey("title") ? (String)item.get("title") : "");

      return builder.build();
    }

    @Override
    public ComponentName getLegacySearchActivity() {
      // Returning null means no legacy search activity is offered.
      return null;
    }
  }


  /**
   * States of the result-building loop in getSearchResult; FAQ is also sent as the detail intent's
   * type extra.
   */
  public enum InsertedType {
    COMMUNITY,
    ARTICLE,
    FAQ,
    NONE
  }
}
