/*
 * Asynchronous client for the community server: one shared instance sends requests through the
 * CommunityAPI interface from its HttpClient base class, with a header set holding the
 * authorization token, country, language, project and account identifiers. Most public methods
 * follow one path: wrap the caller's listener in a callback, build a Retrofit Call from getAPI()
 * with the arguments or a request VO, and enqueue it, so the method returns before any response
 * arrives. Read methods that take a NetworkCacheListener first wrap the listener in a cache
 * interceptor keyed by the request parameters plus country, language and project. In this class
 * the header set is rebuilt only by resetAuthorization, which the account observer calls on
 * sign-in and sign-out.
 */
package com.samsung.android.community.network.http.community;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.samsung.android.community.network.http.BaseUrl;
import com.samsung.android.community.network.model.community.BoardListResVO;
import com.samsung.android.community.network.model.community.CategoryResVO;
import com.samsung.android.community.network.model.community.CommentListResponseVO;
import com.samsung.android.community.network.model.community.DeviceInfoVO;
import com.samsung.android.community.network.model.community.FavoriteCategoryRequestVO;
import com.samsung.android.community.network.model.community.FavoriteCategoryResVO;
import com.samsung.android.community.network.model.community.FavoriteUserRequestVO;
import com.samsung.android.community.network.model.community.FavoriteVO;
import com.samsung.android.community.network.model.community.FollowMemberResVO;
import com.samsung.android.community.network.model.community.GetPostWithCommentListResponseVO;
import com.samsung.android.community.network.model.community.HomeCatListGetResponseVO;
import com.samsung.android.community.network.model.community.LikeMemberResVO;
import com.samsung.android.community.network.model.community.LikeVO;
import com.samsung.android.community.network.model.community.MainInfoGetResponseVO;
import com.samsung.android.community.network.model.community.MyCommentListResVO;
import com.samsung.android.community.network.model.community.MyMessageListResponseVO;
import com.samsung.android.community.network.model.community.MyPageInfoGetResponseVO;
import com.samsung.android.community.network.model.community.NicknameRequestVO;
import com.samsung.android.community.network.model.community.PollsVoteVO;
import com.samsung.android.community.network.model.community.PostingBoardResponseVO;
import com.samsung.android.community.network.model.community.PostingBoardVO;
import com.samsung.android.community.network.model.community.ReportVO;
import com.samsung.android.community.network.model.community.S3CredentialVO;
import com.samsung.android.community.network.model.community.SetCommentBodyVO;
import com.samsung.android.community.network.model.community.SetCommentResponseVO;
import com.samsung.android.community.network.model.community.StatusVO;
import com.samsung.android.community.network.model.community.TagListGetResponseVO;
import com.samsung.android.community.network.model.community.WebFileVO;
import com.samsung.android.community.network.model.community.v3.AvatarImageInfo;
import com.samsung.android.community.network.model.community.v3.AvatarNicknameInfoVO;
import com.samsung.android.community.network.model.community.v3.ProfileInfoVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseCallback2;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.BaseListener2;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.network.http.NetworkCache;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor2;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SamsungAccount;
import com.samsung.android.voc.common.util.account.AccountState;
import com.samsung.android.voc.engine.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class CommunityClient extends HttpClient<CommunityAPI> {
    /**
     * The single shared instance, built on the first getInstance call and returned by every later
     * call.
     */
    private static CommunityClient mCommunityClient;

    /**
     * Runs only once, through getInstance, so the account observer below is registered a single
     * time for the life of the instance.
     */
    private CommunityClient(HashMap<String, String> header) {
        super(BaseUrl.COMMUNITY.getUrl(), header);

        // Every sign-in or sign-out rebuilds the whole header set, so later requests carry the new
        // account's token or none. Deleting an account changes nothing here; a sign-in is raised
        // as an added account.
        SamsungAccount.getInstance().registerListener(new SamsungAccount.AccountUpdateObserver() {
            @Override
            public void SASignOut() {
                Log.info("");
                // Headers are rebuilt before the logout event is raised, so any request started by
                // handlers of that event goes out with the rebuilt, token-less header set.
                resetAuthorization();
                CommunitySignIn.getInstance().onEvent(CommunitySignIn.Event.SAM_LOGOUT);
            }

            @Override
            public void SAAdded() {
                Log.info("");
                resetAuthorization();
            }

            @Override
            public void SADeleted() {
                //empty
            }
        });
    }

    /**
     * Double-checked creation: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from building two
     * clients. Headers are read from account and locale state at this moment, so later locale or
     * project changes reach requests only after resetAuthorization.
     */
    public static CommunityClient getInstance() {
        if (mCommunityClient == null) {
            synchronized (CommunityClient.class) {
                if (mCommunityClient == null) {
                    mCommunityClient = new CommunityClient(getHeaders());
                }
            }
        }
        return mCommunityClient;
    }

    /**
     * Lower-cased so that the header value and every cache key built below use one spelling
     * whatever case CommunityInitializer returns.
     */
    static String getCountryCode() {
        return CommunityInitializer.getCode().toLowerCase();
    }

    /**
     * Builds a new map on each call; the caller gets the map with the real token, and only the
     * copy used for logging is masked.
     */
    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        // authorization token
        if (CommonData.isSASignedIn() && CommonData.getInstance().getSaToken() != null && (SamsungAccountUtil.getCurrentState(ContextProvider.getApplicationContext()) == AccountState.UNVERIFIED_ACCOUNT) == false) {
            // The value comes from getAuthorizationToken, not from getSaToken, which is the getter
            // the condition checks.
            headers.put("authorization", CommonData.getInstance().getAuthorizationToken());
        } else {
            Log.error("set header without authorization token");
        }

        // countryCode
        String countrycode = getCountryCode();
        // countryCode, languageCode and projectId are always put, whatever their values; only the
        // server URL and members id below are conditional.
        headers.put("countryCode", countrycode);

        // languagecode
        String languagecode = DeviceInfo.getDefaultLanguageCode();
        headers.put("languageCode", languagecode);

        // project id
        String projectId = CommunityInitializer.getProjectId();
        headers.put("projectId", projectId);

        // osp server url
        if (CommonData.getInstance().getSaApiServerUrl() != null) {
            // Added only when non-null, so the key is absent rather than present with a null
            // value.
            headers.put("x-osp-server-url", CommonData.getInstance().getSaApiServerUrl());
        }

        // members id
        String membersid = CommonData.getInstance().getMembersId();
        // TextUtils.isEmpty treats both null and "" as empty, so either leaves the membersID key
        // out.
        if (!TextUtils.isEmpty(membersid)) {
            headers.put("membersID", membersid);
        }

        Log.info("Community set. countrycode - " + countrycode
                + ", language - " + languagecode
                + ", projectId - " + projectId
        );

        // the authorization token is masked so it never reaches the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        if (loggedHeaders.containsKey("authorization")) {
            loggedHeaders.put("authorization", "***");
        }
        Log.debug(loggedHeaders.toString());
        // The unmasked map is returned; loggedHeaders is a separate copy, so masking it leaves
        // this one untouched.
        return headers;
    }

    /**
     * Passes a freshly built header map to the base class, picking up the current sign-in state,
     * token, country, language and project; public so code outside the account observer can
     * refresh headers too.
     */
    public void resetAuthorization() {
        resetAPIHeaders(getHeaders());
    }

    /**
     * CommunityBaseCallback adapts the server's BaseResponseVO envelope to the listener; enqueue
     * sends the request on a background thread and this method returns at once.
     */
    public void getS3Credential(BaseListener<S3CredentialVO> listener) {
        Log.debug("[CommunityClient] getS3Credential");
        CommunityBaseCallback<BaseResponseVO<S3CredentialVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<S3CredentialVO>> call = getAPI().getS3Credential();
        call.enqueue(callback);
    }

    /**
     * The device fields are sent as separate API arguments next to the post body, so deviceInfoVO
     * must be non-null or the method throws before any request is made.
     */
    public void setPost(PostingBoardVO postingBoardVO, DeviceInfoVO deviceInfoVO, String referrer, BaseListener<PostingBoardResponseVO> listener) {
        Log.debug("[CommunityClient] setPost");
        CommunityBaseCallback<BaseResponseVO<PostingBoardResponseVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<PostingBoardResponseVO>> call = getAPI().setPost(deviceInfoVO.buildId, deviceInfoVO.name, deviceInfoVO.model, deviceInfoVO.networkOperator,
                deviceInfoVO.androidVersion, referrer, deviceInfoVO.dvcUid, postingBoardVO);
        call.enqueue(callback);
    }

    /**
     * The callback is typed with a raw BaseResponseVO while the listener expects Boolean; the
     * conversion is left to CommunityBaseCallback.
     */
    public void updatePost(int msg_id, PostingBoardVO postingBoardVO, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] updatePost");
        CommunityBaseCallback<BaseResponseVO> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO> call = getAPI().updatePost(msg_id, postingBoardVO);
        call.enqueue(callback);
    }

    /**
     * Joins the request parameters with dots after a fixed prefix. With cnt 20, page 1,
     * categoryList [3] (hashCode 31*1+3 = 34), null keywords and searchType, tag_id 0 and null
     * tag_name, the key is "getPostList -
     * 20.1.34.null.null.<country>.<project>.<language>.0.null", since StringBuffer appends null as
     * the text "null".
     */
    private String getPostListCacheKey(ArrayList<Integer> categoryList, int cnt, int page, String keywords, String searchType, int loadMode, int tag_id, String tag_name) {
        StringBuffer sb = new StringBuffer();
        sb.append("getPostList - ").append(cnt);
        sb.append(".").append(page);
        // List.hashCode depends on order and contents, so [1,2] and [2,1] give different keys and
        // map to separate cache entries.
        sb.append(".").append(categoryList.hashCode());
        sb.append(".").append(keywords);
        sb.append(".").append(searchType);
        sb.append(".").append(getCountryCode());
        sb.append(".").append(CommunityInitializer.getProjectId());
        sb.append(".").append(DeviceInfo.getDefaultLanguageCode());
        sb.append(".").append(tag_id);
        sb.append(".").append(tag_name);
        return sb.toString();
    }

    /**
     * Builds a comma-joined id string for the API. For [3,7] the loop yields "3,7," and the
     * substring removes the trailing comma to give "3,7".
     */
    public String toStringCategoryIdList(ArrayList<Integer> categoryIdList) {
        String catId = "";
        for (Integer id : categoryIdList) {
            String temp = id + ",";
            catId = catId + temp;
        }
        try {
            // For an empty list catId is "", so substring(0, -1) throws;
            // StringIndexOutOfBoundsException is a subclass of the caught type, so the error is
            // logged and "" is returned. A null list throws from the loop above and is not caught.
            catId = catId.substring(0, catId.length() - 1);

        } catch (IndexOutOfBoundsException e) {
            Log.error(e);
        }
        return catId;
    }

    /**
     * The Call is returned so the caller can cancel the request; the overload below discards it.
     */
    public Call getPostList(ArrayList<Integer> categoryIdList, int cnt, int page, String keywords, String searchType, int loadMode,
                            int tag_id, String tag_name,
                            int noticeFlag,
                            BaseListener<BoardListResVO> listener, NetworkCacheListener<BoardListResVO> cacheListener) {
        Log.debug("[CommunityClient] getPostList");
        // Always wrapped, even when cacheListener is null, so every page result goes through the
        // interceptor under the key built from these arguments.
        listener = new NetworkCacheInterceptor<>(BoardListResVO.class, getPostListCacheKey(categoryIdList, cnt, page, keywords, searchType, loadMode, tag_id, tag_name), listener, cacheListener, false);
        CommunityBaseCallback<BaseResponseVO<BoardListResVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<BoardListResVO>> call = getAPI().getPostList(toStringCategoryIdList(categoryIdList), cnt, page, keywords,
                searchType, loadMode, CommonData.getInstance().getPreviewMode(), tag_id, tag_name, noticeFlag);
        call.enqueue(callback);
        return call;
    }

    /**
     * Shorthand that sends noticeFlag as 1.
     */
    public void getPostList(ArrayList<Integer> categoryIdList, int cnt, int page, String keywords, String searchType, int loadMode,
                            int tag_id, String tag_name,
                            BaseListener<BoardListResVO> listener, NetworkCacheListener<BoardListResVO> cacheListener) {
        getPostList(categoryIdList, cnt, page, keywords, searchType, loadMode, tag_id, tag_name, 1, listener, cacheListener);
    }

    /**
     * Comma-separated key with no language code, unlike most other keys here. Topic 42, size 10,
     * sort "new" gives "getPostWithCommentList42,10,new,<country>,<project>".
     */
    private String getPostWidthCommentListCacheKey(int topicId, int commentListSize, String howSort) {
        return "getPostWithCommentList" + topicId + "," + commentListSize
                + "," + howSort + "," + getCountryCode() + "," + CommunityInitializer.getProjectId();
    }

    /**
     * The cache interceptor is used only when cacheListener is non-null; with null the response
     * goes straight to the listener and nothing is cached for this call.
     */
    public void getPostWithCommentList(int topicId, int commentListSize, String howSort, BaseListener<GetPostWithCommentListResponseVO> listener, NetworkCacheListener<GetPostWithCommentListResponseVO> cacheListener) {
        Log.debug("[CommunityClient] getPostWithCommentList");
        Call<BaseResponseVO<GetPostWithCommentListResponseVO>> call;
        CommunityBaseCallback<BaseResponseVO<GetPostWithCommentListResponseVO>> callback;
        if (cacheListener != null) {
            listener = new NetworkCacheInterceptor<>(GetPostWithCommentListResponseVO.class, getPostWidthCommentListCacheKey(topicId, commentListSize, howSort), listener, cacheListener, false);
            callback = new CommunityBaseCallback<>(listener);
        } else {
            callback = new CommunityBaseCallback<>(listener);
        }
        call = getAPI().getPostWithCommentList(topicId, commentListSize, howSort, 1, 1);
        call.enqueue(callback);
    }

    /**
     * The interceptor is built with null listeners only to reach updateVO under the same key; the
     * three arguments must match those given to getPostWithCommentList or a different entry is
     * written.
     */
    public void updatePostWithCommentListCache(int topicId, int commentListSize, String howSort, GetPostWithCommentListResponseVO getPostWithCommentListResponseVO) {
        NetworkCacheInterceptor interceptor = new NetworkCacheInterceptor(GetPostWithCommentListResponseVO.class, getPostWidthCommentListCacheKey(topicId, commentListSize, howSort), null, null, false);
        interceptor.updateVO(getPostWithCommentListResponseVO);
    }

    /**
     * Deletes the entry directly through NetworkCache using the same key builder, so the next
     * getPostWithCommentList with these arguments has no cached copy to serve.
     */
    public void clearPostWithCommentListCache(int topicId, int commentListSize, String howSort) {
        NetworkCache.delete(getPostWidthCommentListCacheKey(topicId, commentListSize, howSort));
    }

    /**
     * Not cached: each call goes to the server and the listener gets only the network result.
     */
    public void getCommentList(int msgId, int commentListSize, String howSort, int pageIndexfinal, BaseListener<CommentListResponseVO> listener) {
        Log.debug("[CommunityClient] getCommentList");
        CommunityBaseCallback<BaseResponseVO<CommentListResponseVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<CommentListResponseVO>> call = getAPI().getCommentList(msgId, commentListSize, howSort, pageIndexfinal);
        call.enqueue(callback);
    }

    /**
     * Comment body and parent id travel in SetCommentBodyVO, while the device fields and referrer
     * are separate API arguments; deviceInfoVO must be non-null.
     */
    public void setComment(int postId, int parentId, String body, ArrayList<WebFileVO> webFileVO,
                           DeviceInfoVO deviceInfoVO, String referrer, BaseListener<SetCommentResponseVO> listener) {
        Log.debug("[CommunityClient] setComment");
        CommunityBaseCallback<BaseResponseVO<SetCommentResponseVO>> callback = new CommunityBaseCallback<>(listener);

        SetCommentBodyVO setCommentBodyVO = new SetCommentBodyVO(body, parentId);
        // Web files are attached only when a list is given; with null the body keeps whatever
        // SetCommentBodyVO holds by default.
        if (webFileVO != null) {
            setCommentBodyVO.setWebFiles(webFileVO);
        }

        Call<BaseResponseVO<SetCommentResponseVO>> call = getAPI().setComment(postId, setCommentBodyVO,
                deviceInfoVO.buildId, deviceInfoVO.name, deviceInfoVO.model, deviceInfoVO.networkOperator,
                deviceInfoVO.androidVersion, deviceInfoVO.dvcUid, referrer);
        call.enqueue(callback);
    }

    /**
     * Uses the same body shape as setComment but sends no device info or referrer.
     */
    public void updateComment(int msgId, int commentId, int parentId, String body, ArrayList<WebFileVO> webFileVO, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] updateComment");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);
        SetCommentBodyVO setCommentBodyVO = new SetCommentBodyVO(body, parentId);

        if (webFileVO != null) {
            setCommentBodyVO.setWebFiles(webFileVO);
        }

        Call<BaseResponseVO<Boolean>> call = getAPI().updateComment(msgId, commentId, setCommentBodyVO);
        call.enqueue(callback);
    }

    public void getMainInfo(BaseListener<MainInfoGetResponseVO> listener, NetworkCacheListener<MainInfoGetResponseVO> cacheListener) {
        Log.debug("[CommunityClient] getMainInfo");
        // Country, language and project are concatenated with no separator, so the cached main
        // info is held separately for each combination.
        listener = new NetworkCacheInterceptor<>(MainInfoGetResponseVO.class, "getMainInfo" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId(), listener, cacheListener, false);
        CommunityBaseCallback<BaseResponseVO<MainInfoGetResponseVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<MainInfoGetResponseVO>> call = getAPI().getMainInfo();
        call.enqueue(callback);
    }

    /**
     * The query string is passed through unchanged to getMyInfo.
     */
    public void getMypageInfo(String query, BaseListener<MyPageInfoGetResponseVO> listener) {
        Log.debug("[CommunityClient] getMypageInfo");
        CommunityBaseCallback<BaseResponseVO<MyPageInfoGetResponseVO>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<MyPageInfoGetResponseVO>> call = getAPI().getMyInfo(query);
        call.enqueue(callback);
    }

    public void checkNickname(String query, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] checkNickname");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().checkNickname(query);
        call.enqueue(callback);
    }

    public void updateNickname(NicknameRequestVO nicknameRequestVO, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] updateNickname");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().updateNickname(nicknameRequestVO);
        call.enqueue(callback);
    }

    public void deleteNickname(BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] deleteNickname");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().deleteNickname();
        call.enqueue(callback);
    }

    public void setPostReport(int topicId, ReportVO reportVO, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] setPostReport");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().setPostReport(topicId, reportVO);
        call.enqueue(callback);
    }

    public void setCommentReport(int mgId, ReportVO reportVO, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] setCommentReport");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().setCommentReport(mgId, reportVO);
        call.enqueue(callback);
    }

    /**
     * The boolean is sent as an integer flag in the body: true becomes 1, false 0.
     */
    public void setPostLike(int topicId, boolean likeFlag, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] setPostLike");

        LikeVO likeVO = new LikeVO();
        likeVO.likeFlag = likeFlag ? 1 : 0;

        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().setPostLike(topicId, likeVO);
        call.enqueue(callback);
    }

    /**
     * Same 1/0 mapping as setPostLike, addressed by comment id instead of topic id.
     */
    public void setCommentLike(int mgId, boolean likeFlag, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] setCommentLike");

        LikeVO likeVO = new LikeVO();
        likeVO.likeFlag = likeFlag ? 1 : 0;

        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().setCommentLike(mgId, likeVO);
        call.enqueue(callback);
    }

    public void deletePost(int topicId, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] deletePost");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().deletePost(topicId);
        call.enqueue(callback);
    }

    public void deleteComment(int topicId, int mgId, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] deleteComment");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().deleteComment(topicId, mgId);
        call.enqueue(callback);
    }

    /**
     * Sends favoriteFlag 1 to set or 0 to clear the favorite on the topic.
     */
    public void setFavorite(int topicId, boolean favoriteFlag, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] setFavorite");

        FavoriteVO favoriteVO = new FavoriteVO();
        favoriteVO.favoriteFlag = favoriteFlag ? 1 : 0;

        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().setFavorite(topicId, favoriteVO);
        call.enqueue(callback);
    }

    /**
     * Uses the "2" family, NetworkCacheInterceptor2 and BaseCallback2 with a BaseListener2,
     * instead of CommunityBaseCallback; the key puts a comma between language and project.
     */
    public void getCategoryList(BaseListener2<CategoryResVO> listener, NetworkCacheListener<CategoryResVO> cacheListener) {
        Log.debug("[CommunityClient] getCategoryList");
        listener = new NetworkCacheInterceptor2<>(CategoryResVO.class, "getCategoryList" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + ","
                + CommunityInitializer.getProjectId(), listener, cacheListener, false);

        BaseCallback2<BaseResponseVO<CategoryResVO>> callback = new BaseCallback2<>(listener);
        Call<BaseResponseVO<CategoryResVO>> call = getAPI().getCategoryList();
        call.enqueue(callback);
    }

    public void setPollVote(int topicId, PollsVoteVO pollsVoteVO, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] setPollVote");

        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Boolean>> call = getAPI().setPollVote(topicId, pollsVoteVO);
        call.enqueue(callback);
    }

    /**
     * cnt and page are appended with no separator, so cnt 20 and page 1 end the key with "201".
     */
    public void getTagList(int cnt, int page, BaseListener<TagListGetResponseVO> listener, NetworkCacheListener<TagListGetResponseVO> cacheListener) {
        Log.debug("[CommunityClient] getTagList");
        listener = new NetworkCacheInterceptor<>(TagListGetResponseVO.class, "getTagList" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId() + cnt + page, listener, cacheListener, false);
        CommunityBaseCallback<BaseResponseVO<TagListGetResponseVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<TagListGetResponseVO>> call = getAPI().getTagList(cnt, page);
        call.enqueue(callback);
    }

    public void getHomeCatList(BaseListener<HomeCatListGetResponseVO> listener, NetworkCacheListener<HomeCatListGetResponseVO> cacheListener) {
        Log.debug("[CommunityClient] getHomeCatList");
        listener = new NetworkCacheInterceptor<>(HomeCatListGetResponseVO.class, "getHomeCatList" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId(), listener, cacheListener, false);
        CommunityBaseCallback<BaseResponseVO<HomeCatListGetResponseVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<HomeCatListGetResponseVO>> call = getAPI().getHomeCatList();
        call.enqueue(callback);
    }

    /**
     * Static and makes no network call: the interceptor is built with a null listener and
     * discarded, so any delivery to cacheListener comes from its constructor. The key must stay
     * identical to the one in getHomeCatList to read the same entry.
     */
    public static void getHomeCatListFromCache(NetworkCacheListener<HomeCatListGetResponseVO> cacheListener) {
        new NetworkCacheInterceptor<>(HomeCatListGetResponseVO.class, "getHomeCatList" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId(), null, cacheListener, false);
    }

    /**
     * Cached per country, language, project, count and page; getBestPostListFromCache below must
     * build the same key.
     */
    public void getBestPostList(int cnt, int page, BaseListener<BoardListResVO> listener, NetworkCacheListener<BoardListResVO> cacheListener) {
        Log.debug("[CommunityClient] getBestPostList");
        listener = new NetworkCacheInterceptor<>(BoardListResVO.class, "getBestPostList" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId() + cnt + page, listener, cacheListener, false);
        CommunityBaseCallback<BaseResponseVO<BoardListResVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<BoardListResVO>> call = getAPI().getBestPostList(cnt, page);
        call.enqueue(callback);
    }

    /**
     * Cache-only read with no network call; cnt and page must match a previous getBestPostList
     * call to find its entry.
     */
    public static void getBestPostListFromCache(int cnt, int page, NetworkCacheListener<BoardListResVO> cacheListener) {
        new NetworkCacheInterceptor<>(BoardListResVO.class, "getBestPostList" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId() + cnt + page, null, cacheListener, false);
    }

    /**
     * memberId and keyword go into the key as text, so a null keyword adds "null" and each search
     * term gets its own cache entry.
     */
    public void getFollowers(String memberId, String keyword, int count, int page, BaseListener<FollowMemberResVO> listener, NetworkCacheListener<FollowMemberResVO> cacheListener) {
        Log.debug("[CommunityClient] getFollowers");
        listener = new NetworkCacheInterceptor<>(FollowMemberResVO.class, "getFollowers" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId()
                + memberId + keyword + count + page, listener, cacheListener, false);
        CommunityBaseCallback<BaseResponseVO<FollowMemberResVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<FollowMemberResVO>> call = getAPI().getFollowers(memberId, keyword, count, page);
        call.enqueue(callback);
    }

    /**
     * Keyed like getFollowers but with its own prefix, so follower and following lists for the
     * same member never share an entry; the API call also takes an extra literal 1 argument.
     */
    public void getFollowings(String memberId, String keyword, int count, int page, BaseListener<FollowMemberResVO> listener, NetworkCacheListener<FollowMemberResVO> cacheListener) {
        Log.debug("[CommunityClient] getFollowings");
        listener = new NetworkCacheInterceptor<>(FollowMemberResVO.class, "getFollowings" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId()
                + memberId + keyword + count + page, listener, cacheListener, false);
        CommunityBaseCallback<BaseResponseVO<FollowMemberResVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<FollowMemberResVO>> call = getAPI().getFollowings(memberId, 1, keyword, count, page);
        call.enqueue(callback);
    }

    /**
     * Result arrives as a StatusVO; follow and unfollow are separate endpoints rather than one
     * call with a flag.
     */
    public void follow(String memberId, BaseListener<StatusVO> listener) {
        Log.debug("[CommunityClient] follow");
        CommunityBaseCallback<BaseResponseVO<StatusVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<StatusVO>> call = getAPI().follow(memberId);
        call.enqueue(callback);
    }

    public void unfollow(String memberId, BaseListener<StatusVO> listener) {
        Log.debug("[CommunityClient] unfollow");
        CommunityBaseCallback<BaseResponseVO<StatusVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<StatusVO>> call = getAPI().unfollow(memberId);
        call.enqueue(callback);
    }

    /**
     * Not cached; each call fetches the favorite categories from the server.
     */
    public void getFavoriteCategoryList(int categoryId, BaseListener<FavoriteCategoryResVO> listener) {
        Log.debug("[CommunityClient] getFavoriteCategoryList");
        CommunityBaseCallback<BaseResponseVO<FavoriteCategoryResVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<FavoriteCategoryResVO>> call = getAPI().getFavoriteCategoryList(categoryId);
        call.enqueue(callback);
    }

    public void updateFavoriteCategoryList(FavoriteCategoryRequestVO categories, BaseListener<Boolean> listener) {
        Log.debug("[CommunityClient] updateFavoriteCategoryList");
        CommunityBaseCallback<BaseResponseVO<Boolean>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<Boolean>> call = getAPI().updateFavoriteCategoryList(categories);
        call.enqueue(callback);
    }

    /**
     * A null memberId is passed to the API unchanged.
     */
    public void getUserInfo(@Nullable String memberId, BaseListener<ProfileInfoVO> listener) {
        CommunityBaseCallback<BaseResponseVO<ProfileInfoVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<ProfileInfoVO>> call = getAPI().getUserInfo(memberId);
        call.enqueue(callback);
    }

    /**
     * The API takes page before cnt, the reverse of most list calls here; results are not cached.
     */
    public void getUserPostList(@NonNull String memberId, int page, int cnt, BaseListener<BoardListResVO> listener) {
        CommunityBaseCallback<BaseResponseVO<BoardListResVO>> callBack = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<BoardListResVO>> call =
                getAPI().getUserPostList(memberId, page, cnt);

        call.enqueue(callBack);
    }

    /**
     * The categoryId string goes into the key as text, so a null value adds "null".
     */
    public void getMyCommentList(String categoryId, int countPerPage, int page, BaseListener<MyMessageListResponseVO> listener, NetworkCacheListener<MyMessageListResponseVO> cacheListener) {
        Log.debug("[CommunityClient] getMyCommentList");
        listener = new NetworkCacheInterceptor<>(MyMessageListResponseVO.class, "getMyCommentList" + getCountryCode() + DeviceInfo.getDefaultLanguageCode() + CommunityInitializer.getProjectId() + categoryId + countPerPage + page, listener, cacheListener, false);
        CommunityBaseCallback<BaseResponseVO<MyMessageListResponseVO>> callback = new CommunityBaseCallback<>(listener);
        Call<BaseResponseVO<MyMessageListResponseVO>> call = getAPI().getMyCommentList(categoryId, countPerPage, page);
        call.enqueue(callback);
    }

    /**
     * Not cached, unlike getMyCommentList; argument order is page then cnt.
     */
    public void getUserCommentList(@NonNull String memberId, int page, int cnt, BaseListener<MyCommentListResVO> listener) {

        CommunityBaseCallback<BaseResponseVO<MyCommentListResVO>> callBack = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<MyCommentListResVO>> call =
                getAPI().getUserCommentList(memberId, page, cnt);

        call.enqueue(callBack);
    }

    /**
     * The listener receives the list carried in the response envelope.
     */
    public void getAvatarImageList(BaseListener<List<AvatarImageInfo>> listener) {

        CommunityBaseCallback<BaseResponseVO<List<AvatarImageInfo>>> callBack = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<List<AvatarImageInfo>>> call =
                getAPI().getAvatarImageList();

        call.enqueue(callBack);
    }

    /**
     * Maps the boolean to the 1/0 favoriteFlag in a FavoriteVO, the same body type setFavorite
     * uses for topics.
     */
    public void setFollowFavorite(@NonNull String memberId, boolean setFavorite,
                                  BaseListener<Object> listener) {
        CommunityBaseCallback<BaseResponseVO<Object>> callBack = new CommunityBaseCallback<>(listener);

        FavoriteVO fvo = new FavoriteVO();
        fvo.favoriteFlag = (setFavorite ? 1 : 0);
        Call<BaseResponseVO<Object>> call =
                getAPI().setFavoriteFollow(memberId, fvo);

        call.enqueue(callBack);
    }

    /**
     * The member ids are wrapped in a FavoriteUserRequestVO and sent in one request.
     */
    public void deleteFollowFavorite(ArrayList<String> list,
                                     BaseListener<Object> listener) {

        CommunityBaseCallback<BaseResponseVO<Object>> callBack = new CommunityBaseCallback<>(listener);


        Call<BaseResponseVO<Object>> call =
                getAPI().deleteFavoriteFollow(new FavoriteUserRequestVO(list));

        call.enqueue(callBack);
    }

    /**
     * Uses BaseCallback rather than CommunityBaseCallback, the only method here to do so.
     */
    public void getLikeList(int msgId, int countPerPage, int page, BaseListener<LikeMemberResVO> listener) {
        Log.debug("[CommunityClient] getLikeList");
        BaseCallback<BaseResponseVO<LikeMemberResVO>> callback = new BaseCallback<>(listener);
        Call<BaseResponseVO<LikeMemberResVO>> call = getAPI().getLikeList(msgId, countPerPage, page);
        call.enqueue(callback);
    }

    /**
     * The whole AvatarNicknameInfoVO is sent as the request body; no result data is typed for the
     * listener beyond Object.
     */
    public void updateAvatar(@NonNull AvatarNicknameInfoVO info, BaseListener<Object> listener) {
        CommunityBaseCallback<BaseResponseVO<Object>> callback = new CommunityBaseCallback<>(listener);

        Call<BaseResponseVO<Object>> call = getAPI().updateAvatar(info);

        call.enqueue(callback);
    }
}
