/*
 * Drives the home screen: each request method calls HomeFramentModel (or, for the login user, a
 * ZircleFragmentModel) and forwards results to the view interface, checking mView for null first
 * so a response arriving after the view is gone is dropped. Failures whose message equals the
 * data-conversion error string are also reported through ErrorPostUtil under an endpoint name.
 * createHomeIndexList turns the fetched banners, icons and index data into the ordered list of
 * HomeIndex rows, each tagged with a show type, and updateHomeIndexList later swaps shop-cart data
 * into that list. setDataForDefult fills the screen from two responses stored in
 * DiskLruCacheHelper, rebuilding an OkHttp Response from each cached string before parsing it.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.util.StringUtils;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.home.ShopCardItem;
import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.bean.home.SignStats;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.DiskLruCacheHelper;
import com.samsung.android.voc.club.common.GsonUtils;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.utils.ModelManager;
import com.samsung.android.voc.club.ui.zircle.home.ZircleFragmentModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.data.http.CommonResponseData;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.widget.SMToast;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HomeFramentPresenter extends BasePresenter<HomeFramentContact.IView> {

    public int mPage = 1;
    private HomeFramentModel mModel;

    //缓存创建输入流数据的长度
    private final int CACHE_LENGTH = 10;
    /**
     * Indexes into the fields of a cached entry once it is split on its separator: URL, method,
     * request content type, protocol, code, message, body, media type, sent time and received
     * time, in that order from 0 to 9.
     */
    private final int RECEIVE_REPONSE_AT_MILLIS = 9;
    private final int SETN_REQUEST_AT_MILLIS = 8;
    private final int MEDIA_TYPE = 7;
    private final int REPONSE_BODY = 6;
    private final int MESSAGE = 5;
    private final int CODE = 4;
    private final int PROTOCAL = 3;
    private final int REQUESTCONTENTTYPE = 2;
    private final int REQUEST_METHOD = 1;
    private final int REQUEST_URL = 0;

    /**
     * Lookup keys for the cached banner response and the cached first page of index data, both
     * read by setDataForDefult.
     */
    private final String key = "https://api.samsungmembers.cn/v1/home/getrecommendlist&code=NewVersion_KV";
    private final String key2 = "https://api.samsungmembers.cn/v1/home/getindexdatanew&page=1&rows=20";

    /**
     * Can be null, in which case setDataForDefult finds no cached entries.
     */
    final DiskLruCacheHelper mCache;

    public HomeFramentPresenter(DiskLruCacheHelper mCache) {
        this.mCache = mCache;
        mModel = getModel(HomeFramentModel.class);
    }

    /**
     * A failure is only reported through ErrorPostUtil; the view is not told, so the banner keeps
     * whatever it showed before.
     */
    public void getAdvertisements(String code) {
        mModel.getAdvertisements(code, new HttpEntity<ResponseData<List<HeaderBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<HeaderBean>> result) {
                if (mView != null) {
                    mView.setHeaderData(result);
                }
            }

            @Override
            public void onError(String msg) {
                ErrorPostUtil.PostErrorForUM("home/getrecommendlist");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getindexdata(int page, int rows, String model, String version, String buyerCode) {
        mModel.getindexdata(page, rows, model, version,buyerCode,new HttpEntity<ResponseData<HomeCenterBean1>>() {
            @Override
            public void onSuccess(ResponseData<HomeCenterBean1> result) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.setHomeData(result.getData());
                }
                // This check runs after the data is shown, so a successful response can still be
                // followed by the no-network toast.
                if (!NetworkUtil.isNetworkAvailable()) {
                    SMToast.showText(R.string.network_unreachable_title);
                }
            }

            @Override
            public void onError(String msg) {
                // Every failure is logged and shown to the user; only the data-conversion message
                // is also posted as an endpoint error.
                Log.e("HomeFramentPresenter", "getindexdata-----" + msg);
                if (mView != null) {
                    mView.showMsg(msg);
                }

                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("home/getindexdatanew");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getSign() {
        // The loading indicator is shown before the request, and both onSuccess and onError hide
        // it again.
        mView.showLoading("正在签到...");
        mModel.getSign(new HttpEntity<ResponseData<SignBean>>() {
            @Override
            public void onSuccess(ResponseData<SignBean> result) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.setSignData(result.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(msg);
                }

                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("home/sign");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getIssign(int uid) {
        mModel.getIssign(uid, new HttpEntity<ResponseData<SignStats>>() {
            @Override
            public void onSuccess(ResponseData<SignStats> result) {
                if (mView != null) {
                    mView.setSignStat(result.getData());
                }
            }

            @Override
            public void onError(String msg) {
                // Any other failure is dropped silently, and the view keeps its previous sign
                // status.
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("home/issign");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getMainicondata(String version, int datatype, String brand) {
        mModel.getMainicondata(version, datatype, brand,new HttpEntity<ResponseData<List<MainIconDataResultBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<MainIconDataResultBean>> result) {
                if (mView != null) {
                    mView.setMainicondata(result.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("home/getmainicondata");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getLoginUserInfo() {
        // Uses ZircleFragmentModel's login-info request, obtained through ModelManager, rather
        // than this presenter's own model.
        ModelManager.getInstance().create(ZircleFragmentModel.class).getLoginUserInfo(new HttpEntity<ResponseData<UserLoginBean>>() {
            @Override
            public void onSuccess(ResponseData<UserLoginBean> result) {
                if (mView != null) {
                    mView.setLoginUserInfo(result.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("login/getloginuserinfo");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void praisePost(String pId, final int position) {
        mModel.praisePost(this, pId, new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> result) {
                // A null response or a detached view ends here without touching the view.
                if (mView == null || result == null) {
                    return;
                }
                // A response with status false is handled like a failed request: its error text
                // goes through onError, so the view gets showMsg and praisePostError. The true
                // argument marks the post as praised, while cancelPraisePost passes false.
                if (result.getStatus()) {
                    mView.praisePostSuccess(result.getData(), position, true);
                } else {
                    onError(result.getError());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/praise");
                }
                mView.praisePostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void cancelPraisePost(Integer pId, final int position) {
        mModel.cancelPraisePost(this, pId, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> result) {
                if (mView == null || result == null) {
                    return;
                }
                if (result.getStatus()) {
                    mView.cancelPraisePostSuccess(result.getData(), position, false);
                } else {
                    onError(result.getError());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/canclepraise");
                }
                mView.cancelPraisePostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fills the given list in place and returns that same list. On refresh it clears the list and
     * adds, in order: banner (show type 0), icon grid (1), notice (2), tips (3), categories (4),
     * one row per item of list group 0 (5 or 6), shop cart (7), a title (8), one row per item of
     * group 1 (9), and one row per photo of group 2's first item (10). The refresh path therefore
     * needs list groups 0 to 2 and a first item in group 2.
     */
    public List<HomeIndex> createHomeIndexList(List<HomeIndex> mHomeIndexList, boolean isRefresh, HomeCenterBean1 mhomecenterbean1,
                                               List<HeaderBean> mheaderbeans, List<MainIconDataResultBean> mHomeGories, HomeDataViewModel mChannelViewModel) {
        if (isRefresh) {
            mHomeIndexList.clear();
            //轮播广告布局
            HomeIndex<List<HeaderBean>> mHomeIndex = new HomeIndex<>();
            mHomeIndex.setPosition(0);
            mHomeIndex.setShowType(0);
            mHomeIndex.setData(mheaderbeans);
            mHomeIndexList.add(mHomeIndex);

            //首页图标布局
            HomeIndex<String> mHomeIndex1 = new HomeIndex<>();
            mHomeIndex1.setPosition(1);
            mHomeIndex1.setShowType(1);
            // The icon row's data is "1" only on an OS beta build; otherwise it is left unset.
            if (LoginUtils.isOSBeta()) {
                mHomeIndex1.setData("1");
            }
            mHomeIndexList.add(mHomeIndex1);

            //首页公告
            HomeIndex<HomeCenterBean1.NotieBean> mHomeIndex2 = new HomeIndex<>();
            mHomeIndex2.setShowType(2);
            mHomeIndex2.setPosition(2);
            mHomeIndex2.setData(mhomecenterbean1.getNotie());
            mHomeIndexList.add(mHomeIndex2);

            //首页徽章贴士
            HomeIndex<HomeCenterBean1.TipsBean> mHomeIndex6 = new HomeIndex<>();
            mHomeIndex6.setShowType(3);
            mHomeIndex6.setPosition(3);
            mHomeIndex6.setData(mhomecenterbean1.getTips());
            mHomeIndexList.add(mHomeIndex6);

            //首页gories
            HomeIndex<List<MainIconDataResultBean>> mHomeIndex3 = new HomeIndex<>();
            mHomeIndex3.setShowType(4);
            mHomeIndex3.setPosition(4);
            mHomeIndex3.setData(mHomeGories);
            mHomeIndexList.add(mHomeIndex3);

            // Example: if group 0 has 3 items, they become rows at positions 5, 6 and 7. An item
            // whose type is neither 1 nor 2 gets no show type set.
            int mDefaultsize = mhomecenterbean1.getList().get(0).getItems().size();
            for (int i = 0; i < mDefaultsize; i++) {
                HomeIndex<List<HomeCenterBean1.ListBean.ItemsBean.DatasBean>> mHomeIndex4 = new HomeIndex<>();
                if (mhomecenterbean1.getList().get(0).getItems().get(i).getType() == 1) {
                    mHomeIndex4.setShowType(5);
                } else if (mhomecenterbean1.getList().get(0).getItems().get(i).getType() == 2) {
                    mHomeIndex4.setShowType(6);
                }
                mHomeIndex4.setPosition(5 + i);
                mHomeIndex4.setData(mhomecenterbean1.getList().get(0).getItems().get(i).getDatas());
                mHomeIndexList.add(mHomeIndex4);
            }

            /*
             * 商城购物车
             **/
            HomeIndex<Object> mHomeIndex7 = new HomeIndex<>();
            mHomeIndex7.setShowType(7);
            // With 3 items in group 0 this gives position 9, and the title row below gets 10.
            mHomeIndex7.setPosition(5 + mDefaultsize + 1);
            if (mChannelViewModel.getShopCardItem() != null) {
                mHomeIndex7.setData(mChannelViewModel.getShopCardItem());
            } else {
                // The row is still added, holding an empty string, when the channel model has no
                // shop item, so it exists for updateHomeIndexList to fill later.
                mHomeIndex7.setData("");
            }
            mHomeIndexList.add(mHomeIndex7);

            HomeIndex<String> mHomeIndex8 = new HomeIndex<>();
            mHomeIndex8.setShowType(8);
            mHomeIndex8.setPosition(5 + mDefaultsize + 2);
            // The title comes from group 2, the same group whose photos are appended after the
            // favourites rows.
            mHomeIndex8.setData(mhomecenterbean1.getList().get(2).getTitle());
            mHomeIndexList.add(mHomeIndex8);

            int mFavouritesize = mhomecenterbean1.getList().get(1).getItems().size();
            for (int i = 0; i < mFavouritesize; i++) {
                HomeIndex<List<HomeCenterBean1.ListBean.ItemsBean.DatasBean>> mHomeIndex9 = new HomeIndex<>();
                if (mhomecenterbean1.getList().get(1).getItems().get(i).getType() == 1) {
                    mHomeIndex9.setShowType(9);
                }
                mHomeIndex9.setPosition(5 + mFavouritesize + 3 + i);
                mHomeIndex9.setData(mhomecenterbean1.getList().get(1).getItems().get(i).getDatas());
                mHomeIndexList.add(mHomeIndex9);
            }

            // Only the first item of group 2 is read; each of its data entries becomes its own
            // type-10 row.
            int mPhotosize = mhomecenterbean1.getList().get(2).getItems().get(0).getDatas().size();
            for (int i = 0; i < mPhotosize; i++) {
                HomeIndex<HomeCenterBean1.ListBean.ItemsBean.DatasBean> mHomeIndex5 = new HomeIndex<>();
                mHomeIndex5.setShowType(10);
                mHomeIndex5.setPosition(5 + mPhotosize + 4 + i);
                mHomeIndex5.setData(mhomecenterbean1.getList().get(2).getItems().get(0).getDatas().get(i));
                mHomeIndexList.add(mHomeIndex5);
            }
        } else {
            // In a load-more response the photos are in list[0]. They are appended without
            // clearing, and positions restart at 8.
            // A page past the end holds one group with no items (HomeFrament.setHomeData then
            // closes load-more): it adds no photos.
            List<HomeCenterBean1.ListBean.ItemsBean> mItems = mhomecenterbean1.getList().get(0).getItems();
            int mPhotosize = mItems.isEmpty() ? 0 : mItems.get(0).getDatas().size();
            for (int i = 0; i < mPhotosize; i++) {
                HomeIndex<HomeCenterBean1.ListBean.ItemsBean.DatasBean> mHomeIndex5 = new HomeIndex<>();
                mHomeIndex5.setShowType(10);
                mHomeIndex5.setPosition(8 + i);
                mHomeIndex5.setData(mhomecenterbean1.getList().get(0).getItems().get(0).getDatas().get(i));
                mHomeIndexList.add(mHomeIndex5);
            }
        }

        return mHomeIndexList;
    }


    /**
     * Both cache entries are read up front; an empty or missing entry leaves its Response null.
     */
    public void setDataForDefult() {
        String mResponseCache = null;
        Response cacheResponse = null;
        if (mCache != null) {
            mResponseCache = mCache.getAsString(key);
        }
        String mResponseCache1 = null;
        if (mCache != null) {
            mResponseCache1 = mCache.getAsString(key2);
        }


        if (!TextUtils.isEmpty(mResponseCache)) {
            KLog.d("cacheRes: " + mResponseCache);
            cacheResponse = combineCacheToResponse(mResponseCache);
        }

        Response cacheResponse1 = null;

        if (!TextUtils.isEmpty(mResponseCache1)) {
            KLog.d("cacheRes: " + mResponseCache1);
            cacheResponse1 = combineCacheToResponse(mResponseCache1);
        }

        // Parsing sits in one try block: if either entry is missing or unreadable,
        // getStringfromResponse or Gson throws, the trace is printed, and neither view update
        // runs.
        try {
            ResponseData<List<HeaderBean>> data = GsonUtils.fromJsonArray(new StringReader(getStringfromResponse(cacheResponse))
                    , HeaderBean.class);

            CommonResponseData<HomeCenterBean1> homeData = GsonUtils.fromJsonObject(new StringReader(getStringfromResponse(cacheResponse1))
                    , HomeCenterBean1.class);

            // Banners are pushed only when the cached list is non-empty, and home data only when
            // it is present.
            if (data.getData().size() > 0 && mView != null) {
                mView.setHeaderData(data);
            }

            if (homeData.getData() != null && mView != null) {
                mView.setHomeData(homeData.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通过String转Reponse对象
     */
    private Response combineCacheToResponse(String cacheRes) {
        // A cached entry is one string whose fields are joined by the &#&# separator, in the order
        // the index constants give.
        String[] mCacheString = cacheRes.split("&#&#");
        // Input that does not split into at least two fields yields null.
        if (mCacheString != null && mCacheString.length > 1 && mCacheString[0] != null && mCacheString[1] != null) {
            Request mRequest = new Request.Builder()
                    .url(mCacheString[REQUEST_URL])
                    .method(mCacheString[REQUEST_METHOD], null)
                    .build();
            Response.Builder mBuilder = new Response.Builder();
            try {
                // Protocol.get parses the stored protocol name and throws IOException for one it
                // does not know; the trace is printed and building continues.
                mBuilder.protocol(Protocol.get(mCacheString[PROTOCAL]));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return mBuilder.message(mCacheString[MESSAGE])
                    .code(Integer.valueOf(mCacheString[CODE]))
                    .request(mRequest)
                    .receivedResponseAtMillis(Long.valueOf(mCacheString[RECEIVE_REPONSE_AT_MILLIS]))
                    .sentRequestAtMillis(Long.valueOf(mCacheString[SETN_REQUEST_AT_MILLIS]))
                    .body(ResponseBody.create(MediaType.parse(mCacheString[MEDIA_TYPE]), mCacheString[REPONSE_BODY]))
                    .build();
        } else {
            return null;
        }
    }

    private String getStringfromResponse(Response cacheResponse) {
        ResponseBody responseBody = cacheResponse.body();

        BufferedSource source = responseBody.source();

        try {
            // Buffers the whole body, so the buffer taken below holds all of it.
            source.request(Long.MAX_VALUE); // request the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }

        Buffer buffer = source.buffer();

        // Clone buffer before reading from it.
        Charset charset = StringUtils.UTF8;
        // A charset named in the content type is used; UTF-8 is used when there is none.
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        return buffer.clone().readString(charset);
    }

    /*
     * 更新商城购物车条目的数据
     */
    public List<HomeIndex> updateHomeIndexList(List<HomeIndex> mHomeIndexList, ShopCardItem mShopCardItem) {
        // Every row with show type 7 gets the new item, replacing the empty string or an earlier
        // item. The list keeps its order and is returned as the same object.
        for (HomeIndex homeIndex : mHomeIndexList) {
            if (homeIndex.getShowType() == 7) {
                homeIndex.setData(mShopCardItem);
            }
        }
        return mHomeIndexList;
    }
}
