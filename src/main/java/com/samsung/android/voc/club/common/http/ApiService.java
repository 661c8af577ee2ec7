/*
 * Declares the Retrofit contract for the club community backend, where every method is a POST to a
 * path relative to the base URL. Each method sends its arguments as form fields, as a caller-built
 * field map, or as a body bean, and the reply is parsed into a ResponseData wrapper around the
 * bean type the method declares. Every method except the token refresh returns an RxJava
 * Observable, so no request goes out until something subscribes. Many methods add a urlname header
 * of V2, V3 or V4, and the same path can appear several times with different headers, fields or
 * result types. The interface holds no state, so calls can be made in any order and each one is
 * independent of the others.
 */
package com.samsung.android.voc.club.common.http;

import com.samsung.android.voc.club.bean.clan.ClanAllResultBean;
import com.samsung.android.voc.club.bean.clan.ClanIndexResultBean;
import com.samsung.android.voc.club.bean.clan.ClanInfoResultBean;
import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.bean.clan.ClanMemberResultBean;
import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;
import com.samsung.android.voc.club.bean.fanszone.result.GetOrderCodeResultBean;
import com.samsung.android.voc.club.bean.fanszone.result.PayOrderResultBean;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.home.OpenGuideBean;
import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.bean.home.SignStats;
import com.samsung.android.voc.club.bean.home.UndermaintenanceBean;
import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.bean.login.AccountVerifyBean;
import com.samsung.android.voc.club.bean.login.SendSmsResultBean;
import com.samsung.android.voc.club.bean.login.TokenrefreshBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.bean.login.VerifyCodeTokenBean;
import com.samsung.android.voc.club.bean.menu.MenuBean;
import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.bean.msg.MsgMineBean;
import com.samsung.android.voc.club.bean.msg.NotificationBean;
import com.samsung.android.voc.club.bean.msg.NotificationDetailBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityFansBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyInvitedCodeBean;
import com.samsung.android.voc.club.bean.photo.PhotoCheckIsPriseListBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.bean.photo.PostCollectedResultBean;
import com.samsung.android.voc.club.bean.post.PostDraftDetailBean;
import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.bean.splash.AdverBean;
import com.samsung.android.voc.club.common.bean.ImageCodeBodyBean;
import com.samsung.android.voc.club.common.bean.ImageCodeResultBean;
import com.samsung.android.voc.club.common.bean.ImageCodeValidateBean;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.bean.ShareResultBean;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureBean;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.bean.MyBetaTestBean;
import com.samsung.android.voc.club.ui.campaign.MyCampaignBean;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.ui.clan.navigation.bean.CleanNearByUserBean;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.ForumPageBean;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.PhoneProductSeriesBean;
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsBean;
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsResultBean;
import com.samsung.android.voc.club.ui.childmodel.home.ChildModeInfoBean;
import com.samsung.android.voc.club.ui.main.star.recommend.StarSpaceBean;
import com.samsung.android.voc.club.ui.mine.bean.DraftList;
import com.samsung.android.voc.club.ui.mine.bean.MyPostBean;
import com.samsung.android.voc.club.ui.mine.bean.MyPostPhotoBean;
import com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean;
import com.samsung.android.voc.club.ui.mine.bean.VersionUpdateResultBean;
import com.samsung.android.voc.club.ui.osbeta.forum.OSForumListBean;
import com.samsung.android.voc.club.ui.osbeta.friendcommunity.OSFriendUserInfoBean;
import com.samsung.android.voc.club.ui.osbeta.mine.search.OSSearchResultBean;
import com.samsung.android.voc.club.ui.osbeta.mine.theme.OSPostBean;
import com.samsung.android.voc.club.ui.osbeta.mine.theme.OSReplyBean;
import com.samsung.android.voc.club.ui.osbeta.mycommunity.OSMyCommunityUserInfoBean;
import com.samsung.android.voc.club.ui.osbeta.post.selecttopic.OSTopicBean;
import com.samsung.android.voc.club.ui.post.mybean.livebean.LiveBean;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PostPhotoBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoDraftRequestBean;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoRequestBean;
import com.samsung.android.voc.club.ui.post.mybean.votebean.VoteBean;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean;
import com.samsung.android.voc.club.ui.post.voc.bean.VocOptionBean;
import com.samsung.android.voc.club.ui.star.bean.StarExchageBean;
import com.samsung.android.voc.club.ui.star.bean.StarStatusBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierGroupTitlePopupBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierPopupBean;
import com.samsung.android.voc.club.ui.zircle.home.zervice.ZerviceBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.BaseCenterPage;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZerviceList;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseIndexBean;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity.ZCircleMyActivityBean;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection.ZCircleMyCollectionBean;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent.ZCircleMyPostBean;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply.ZCircleMyReplyBean;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.ZCircleMyTicketBean;
import com.samsung.android.voc.club.ui.zircle.post.StarSpacePostCategoryBean;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostBean;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;
import com.samsung.android.voc.club.ui.zircle.zmes.bean.BaseWrapListBean;
import com.samsung.android.voc.club.ui.zircle.zmes.bean.ZmeCommentBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit.create builds a proxy for this interface, and each method call builds a new request
 * description. The Observable return types only work if the Retrofit instance has an RxJava2 call
 * adapter registered. The paths have no leading slash, so Retrofit appends them to the base URL's
 * path rather than replacing it.
 */
public interface ApiService {

    @POST("gatekeeper/withdraw")
    @Headers({"urlname:V2"})
    Observable<ResponseData<String>> leaveServer();

    //获取验证码
    @POST("sms/send")
    @FormUrlEncoded
    @Headers({"urlname:V2"})
    Observable<ResponseData<SendSmsResultBean>> getVerifyCode(@Field("mobile") String mobile);

    //获取验证码token
    @POST("sms/checksmscode")
    @FormUrlEncoded
    @Headers({"urlname:V2"})
    Observable<ResponseData<String>> checkVerifyCode(@Field("smscode") String verifyCode);

    // 获取 Samsung 手机的当前型号
    @POST("forum/getproductmodels")
    Observable<ResponseData<List<PhoneProductSeriesBean>>> getPhoneProducts();

    //获取广告页信息
    @POST("home/getappads")
    @FormUrlEncoded
    Observable<ResponseData<List<AdverBean>>> getAppAds(@Field("brand") String brand, @Field("model") String model);

    //获取登录用户信息
    @POST("login/getloginuserinfo")
    Observable<ResponseData<UserLoginBean>> getLoginUserInfo();

    /**
     * 退出登录
     */
    @POST("login/logout")
    Observable<ResponseData> logOut();

    //错误界面http请求
    @POST("undermaintenance/index")
    Observable<ResponseData<UndermaintenanceBean>> getAppError();

    //首页数据跟新
    @POST("mygalaxy/GetUserBasicInfo")
    Observable<ResponseData<UserBasicInfoBean>> getUserBasicInfo();

    //获取用户信息
    @POST("mygalaxy/getuserinfo")
    Observable<ResponseData<MyCommunityUserInfoBean>> getUserInfo();

    //获取用户信息（OS Beta）
    @Headers({"urlname:V3"})
    @POST("mygalaxy/getuserinfo")
    Observable<ResponseData<OSMyCommunityUserInfoBean>> getOSUserInfo();

    //获取好友/关注列表
    @FormUrlEncoded
    @POST("mygalaxy/myfollows")
    Observable<ResponseData<List<MyCommunityFansBean>>> getMyFollows(@Field("page") int page, @Field("rows") int rows);

    //获取粉丝列表
    @FormUrlEncoded
    @POST("mygalaxy/myfans")
    Observable<ResponseData<List<MyCommunityFansBean>>> getMyFans(@Field("page") int page, @Field("rows") int rows);

    //添加好友/关注列表
    @FormUrlEncoded
    @POST("friendgalaxy/addfollows")
    Observable<ResponseData<MyCommunityCommonBean>> addFollow(@Field("FollowUserId") int id);

    //取消关注/好友
    @FormUrlEncoded
    @POST("friendgalaxy/cancelfollows")
    Observable<ResponseData<MyCommunityCommonBean>> cancelFollow(@Field("FollowUserId") int id);

    //查找好友用户信息
    @FormUrlEncoded
    @POST("friendgalaxy/getuserinfo")
    Observable<ResponseData<FriendUserInfoBean>> getFriendUserInfo(@Field("uid") int id);

    //查找好友用户信息（OS Beta）
    @FormUrlEncoded
    @Headers({"urlname:V3"})
    @POST("friendgalaxy/getuserinfo")
    Observable<ResponseData<OSFriendUserInfoBean>> getOSFriendUserInfo(@Field("uid") int id);

    //更新头像
    @FormUrlEncoded
    @POST("mygalaxy/updateavatar")
    Observable<ResponseData<MyCommunityCommonBean>> updateAvatar(@Field("avatar") String urlStr);

    //编辑签名
    @FormUrlEncoded
    @POST("mygalaxy/updatesignature")
    Observable<ResponseData<MyCommunityCommonBean>> editSign(@Field("text") String text);

    //忘记密码账号验证
    @FormUrlEncoded
    @POST("login/findpwd")
    Observable<ResponseData<AccountVerifyBean>> getAccountVerify(@Field("name") String name);

    //修改密码获取邮件验证码
    @POST("login/findpwdsendemail")
    Observable<ResponseData<String>> getEmailVerifyCode();

    //获取邮箱验证token
    @FormUrlEncoded
    @POST("login/findpwdcheckemailcode")
    Observable<ResponseData<VerifyCodeTokenBean>> getEmailVerifyCodeToken(@Field("emailcode") String emailcode);

    //重置登录密码
    @FormUrlEncoded
    @POST("login/findpwdreset")
    Observable<ResponseData<String>> resetPassword(@Field("pwd") String pwd, @Field("pwdtoken") String pwdtoken);

    //忘记密码获取手机验证码
    @POST("login/findpwdsendsms")
    Observable<ResponseData<SendSmsResultBean>> getPhoneVerifyCode();

    //检验短信验证码
    @FormUrlEncoded
    @POST("login/findpwdchecksmscode")
    Observable<ResponseData<VerifyCodeTokenBean>> getPhoneVerifyCodeToken(@Field("smscode") String smscode);

    // 获取短信发送状态
    @FormUrlEncoded
    @POST("login/smsqueryresult")
    Observable<ResponseData<SendSmsResultBean>> getPhoneVerifyCodeStat(@Field("phone") String mobile, @Field("smsid") String sendSmsId);

    //首页帖子列表
    @FormUrlEncoded
    @POST("forum/list")
    Observable<ResponseData<ForumListBean>> getTipsInfo(@FieldMap Map<String, Object> options);

    //论坛接口
    @POST("forum/list")
    @FormUrlEncoded
    Observable<ResponseData<ForumListBean>> getForumList(@FieldMap Map<String, Object> options);

    //活动信息
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("home/myactivities")
    Observable<ResponseData<MyCampaignBean>> getMyActivities(@Field("page") int page, @Field("rows") int rows, @Field("domain") String domain);

    //首页帖子图集
    @POST("forum/list")
    @FormUrlEncoded
    Observable<ResponseData<PhotoForumResultBean>> getPhotoList(@Field("domain") String domain, @Field("ForumTopic") String forumTopic, @Field("OrderType") String orderTyper,
                                                                @Field("posttype") String posttype, @Field("page") String page, @Field("rows") String rows, @Field("PostTagDataType") String PostTagDataType);

    //获取论坛板块菜单
    @POST("home/getnavlist")
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    Observable<ResponseData<MenuBean>> getMenuData(@FieldMap Map<String, Object> options);

    //获取内测专区
    @POST("home/BetaTest")
    @Headers({"urlname:V2"})
    Observable<ResponseData<BetaPrefectureBean>> getBetaTest();

    //我的内测
    @Headers({"urlname:V2"})
    @POST("mygalaxy/mybetatest")
    @FormUrlEncoded
    Observable<ResponseData<MyBetaTestBean>> getMyBetaTest(@FieldMap Map<String, Object> options);

    //我的主页_我的活动_我的邀请码
    @POST("mygalaxy/getinvitecode")
    Observable<ResponseData<MyInvitedCodeBean>> getInviteCode();

    //获取最新一条帖子信息
    @POST("forum/RecentList")
    @FormUrlEncoded
    Observable<ResponseData<ForumListBean>> getLastestPostInfo(@FieldMap Map<String, Object> options);

    /**
     * Any keys the caller puts in the map are form-encoded as-is. Retrofit rejects a null map, a
     * null key or a null value with IllegalArgumentException while building the request, so
     * callers must drop or replace nulls first.
     */
    @FormUrlEncoded
    @POST("post/publishpost")
    Observable<ResponseData<PostBean>> getPost(@FieldMap Map<String, Object> action);

    //发布直播帖
    @FormUrlEncoded
    @POST("post/publishlive")
    Observable<ResponseData<LiveBean>> getLive(@FieldMap Map<String, Object> action);

    /**
     * The path, encoding and result type match getPost exactly; the only difference on the wire is
     * the added urlname:V3 header.
     */
    @FormUrlEncoded
    @Headers({"urlname:V3"})
    @POST("post/publishpost")
    Observable<ResponseData<PostBean>> getOSPost(@FieldMap Map<String, Object> action);

    /**
     * This reaches the same post/getoptions path as getOption, but it sends no form body, is
     * tagged V3, and reads the reply as a single OSTopicBean instead of a list of OptionBean.
     */
    @Headers({"urlname:V3"})
    @POST("post/getoptions")
    Observable<ResponseData<OSTopicBean>> getOSbetaOptions();

    @POST("post/publishPhoto")
    Observable<ResponseData<PostPhotoBean>> getPostPhoto(@Body PublishPhotoRequestBean bean);

    /**
     * The int fields are always sent, zero included, while a null String field is left out of the
     * form. Each OptionList entry becomes its own pair in list order, so ["A","B"] yields
     * OptionList=A&OptionList=B; an empty list sends no OptionList key at all.
     */
    @POST("post/publishvote")
    @FormUrlEncoded
    Observable<ResponseData<VoteBean>> getVote(@Field("PId") int pid, @Field("FId") int fid, @Field("ParentFId") int parentfid,
                                               @Field("PTId") int ptid, @Field("TId") int tid, @Field("Title") String title,
                                               @Field("Content") String content, @Field("Img") String img, @Field("ImgCode") String imgcode,
                                               @Field("PostToken") String postToken, @Field("Type") int type, @Field("EndTime") String endtime,
                                               @Field("OptionList") List<String> optionlist, @Field("PlatformMarker") String platFormMarker);

    /**
     * This is the draft counterpart of getPostPhoto and also sends its bean as the body. The
     * result is a raw ResponseData, so callers get no typed payload back.
     */
    @Headers({"urlname:V2"})
    @POST("post/updatephotodraft")
    Observable<ResponseData> submitPhotoPostdraft(@Body PublishPhotoDraftRequestBean bean);

    /**
     * The caller-built map goes to the post draft endpoint under V2. Null keys or values in it
     * fail request building, just as they do in getPost.
     */
    @Headers({"urlname:V2"})
    @POST("post/updatepostdraft")
    @FormUrlEncoded
    Observable<ResponseData> submitPostdraft(@FieldMap Map<String, Object> options);

    /**
     * It has the same shape as getVote, minus Img, ImgCode and PlatformMarker and plus ForumType.
     * OptionList and null Strings are encoded in the same way, and the raw ResponseData carries no
     * typed payload.
     */
    @Headers({"urlname:V2"})
    @POST("post/updatevotedraft")
    @FormUrlEncoded
    Observable<ResponseData> submitVotePostdraft(@Field("PId") int pid, @Field("FId") int fid, @Field("ParentFId") int parentfid,
                                                 @Field("PTId") int ptid, @Field("TId") int tid, @Field("Title") String title,
                                                 @Field("Content") String content, @Field("PostToken") String postToken,
                                                 @Field("Type") int type, @Field("EndTime") String endtime,
                                                 @Field("OptionList") List<String> optionlist, @Field("ForumType") String forumType);

    /**
     * All four values are Strings, so a null one is simply left out of the form. The endpoint is
     * untagged, and the result is a raw ResponseData.
     */
    @POST("login/clientidrefresh")
    @FormUrlEncoded
    Observable<ResponseData> clientIdRefresh(@Field("cid") String id, @Field("model") String model, @Field("version") String version, @Field("BuyerCode") String buyerCode);

    /**
     * This empty-body V2 request reads the reply as OpenGuideBean, the same type that
     * getIsshowsamsungpointsguide uses for a different path.
     */
    @POST("home/isopenguide")
    @Headers({"urlname:V2"})
    Observable<ResponseData<OpenGuideBean>> getIsopenguide();

    /**
     * This empty-body V2 POST carries no arguments; the server's reply is parsed as
     * StarStatusBean, the same type getStarStatusData returns.
     */
    @POST("home/UpdateCloseSamsungPointsGuideTime")
    @Headers({"urlname:V2"})
    Observable<ResponseData<StarStatusBean>> getUpdateCloseSamsungPointsGuideTime();

    /**
     * This empty-body V2 request reads the same OpenGuideBean shape as getIsopenguide, but from
     * the points-guide path.
     */
    @POST("home/isshowsamsungpointsguide")
    @Headers({"urlname:V2"})
    Observable<ResponseData<OpenGuideBean>> getIsshowsamsungpointsguide();


    // 获取 图集点赞列表
    @POST("post/checkispraised")
    @FormUrlEncoded
    Observable<ResponseData<List<PhotoCheckIsPriseListBean>>> checkPhotoPostIsPraised(@Field("pids") String pid);

    // 图集点赞
    @POST("post/praise")
    @FormUrlEncoded
    Observable<ResponseData<PhotoPriseResultBean>> praisePhotoPost(@Field("pid") String pid);

    // 检查 帖子是否被收藏
    @POST("post/checkiscollected")
    @FormUrlEncoded
    Observable<ResponseData<PostCollectedResultBean>> checkPostIsCollected(@Field("ForumType") int forumType, @Field("Oid") int pid);

    //单独帖子收藏
    @POST("post/collection")
    @FormUrlEncoded
    Observable<ResponseData<Object>> collection(@FieldMap Map<String, Object> ids);

    //取消帖子收藏
    @POST("post/cancelcollection")
    @FormUrlEncoded
    Observable<ResponseData<Object>> cancleCollection(@FieldMap Map<String, Object> ids);

    //取消点赞
    @POST("post/canclepraise")
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    Observable<ResponseData<Object>> cancelPraise(@Field("Pid") int pid);

    //审核帖子
    @POST("post/AuditPost")
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    Observable<ResponseData<Object>> auditPost(@Field("Pid") int pid, @Field("State") int state, @Field("Remark") String remark);

    /**
     * 回复
     */
    @POST("post/subreply")
    @FormUrlEncoded
    Observable<ResponseData<RepliesActivityBean>> postReplies(@Field("PId") int pid, @Field("CommentId") int commentid,
                                                              @Field("ImgCode") String code, @Field("Content") String content,
                                                              @Field("Pictures") List<String> pictures, @Field("PlatformMarker") String platFormMarker);

    /**
     * This overload adds AtUidList to the six-field postReplies, and Java picks between them by
     * argument count. Passing an empty or null atUidList produces the same form as the shorter
     * overload, because neither case adds an AtUidList pair.
     */
    @POST("post/subreply")
    @FormUrlEncoded
    Observable<ResponseData<RepliesActivityBean>> postReplies(@Field("PId") int pid, @Field("CommentId") int commentid,
                                                              @Field("ImgCode") String code, @Field("Content") String content,
                                                              @Field("Pictures") List<String> pictures, @Field("PlatformMarker") String platFormMarker,
                                                              @Field("AtUidList") List<String> atUidList);

    /**
     * This reply goes to the same path as postReplies but is tagged V3 and has no PlatformMarker
     * or AtUidList field. Its Pictures list is encoded one pair per element.
     */
    @Headers({"urlname:V3"})
    @POST("post/subreply")
    @FormUrlEncoded
    Observable<ResponseData<RepliesActivityBean>> doOSReply(@Field("PId") int pid, @Field("CommentId") int commentid, @Field("ImgCode") String code,
                                                            @Field("Content") String content, @Field("Pictures") List<String> pictures);

    //获取投票选项
    @POST("post/getoptions")
    @FormUrlEncoded
    Observable<ResponseData<List<OptionBean>>> getOption(@Field("type") String type);

    /**
     * This empty-body V2 request returns a list of VocOptionBean. It is separate from getOption,
     * which form-posts a type to a different path.
     */
    @POST("post/getvocoptions")
    @Headers({"urlname:V2"})
    Observable<ResponseData<List<VocOptionBean>>> getVocOptions();

    /**
     * Unlike the other field-map methods, this one takes a HashMap specifically, so callers cannot
     * pass other Map implementations. Null keys or values still fail request building.
     */
    @POST("forum/MixtureList")
    @FormUrlEncoded
    Observable<ResponseData<ForumPageBean>> getEvaluationOrDiscussionData(@FieldMap HashMap<String, Object> options);

    //个人消息列表
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("mygalaxy/personalmessage")
    Observable<ResponseData<List<MsgBean>>> getPrivateMsg(@Field("page") int page, @Field("rows") int rows);

    // 单一留言板聊天记录
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("mygalaxy/personalmessagetalk")
    Observable<ResponseData<List<MsgBean>>> getPrivateChatHistory(@Field("friendId") int userId);

    // 发送单一留言板消息
    @POST("mygalaxy/sendmessage")
    @FormUrlEncoded
    Observable<ResponseData<Object>> sendMsg(@Field("MsgToId") int msgToId, @Field("message") String content);

    // 删除个人消息
    @POST("mygalaxy/delpersonalmessages")
    @FormUrlEncoded
    Observable<ResponseData<Object>> deletePrivateMsg(@Field("idList") int[] idList);

    // 删除公共消息
    @POST("mygalaxy/delsystemmessages")
    @FormUrlEncoded
    Observable<ResponseData<Object>> deletePublicMsg(@Field("idList") int[] idList);

    //个人中心消息列表
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("mygalaxy/publicmessage")
    Observable<ResponseData<List<MsgMineBean>>> getMineMsg(@Field("page") int page, @Field("rows") int rows);

    //首页banner
    @POST("home/getrecommendlist")
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    Observable<ResponseData<List<HeaderBean>>> getHomeBanners(@Field("code") String code);


    /**
     * The code is sent as one form field. The answer comes back as a plain String in ResponseData,
     * so callers must interpret that text themselves.
     */
    @POST("post/gethaspermission")
    @FormUrlEncoded
    Observable<ResponseData<String>> getHasPermission(@Field("code") String code);


    /**
     * The argument named sow is what fills the rows field. The page and rows ints are always sent,
     * while a null OrderType is left out.
     */
    @POST("mygalaxy/mypost")
    @FormUrlEncoded
    Observable<ResponseData<MyPostBean>> getMyPost(@Field("OrderType") String type, @Field("page") int page, @Field("rows") int sow);

    /**
     * Unlike getFriendFans, which takes an int, this method passes the other user's id as a String
     * in UId. A null id therefore drops the field instead of failing.
     */
    @POST("friendgalaxy/mypost")
    @FormUrlEncoded
    Observable<ResponseData<MyPostBean>> getHisPost(@Field("OrderType") String orderType, @Field("UId") String userId, @Field("page") int page, @Field("rows") int rows);

    /**
     * This V3 variant of getMyPost on the same path has no OrderType field and reads the reply as
     * OSPostBean instead of MyPostBean.
     */
    @Headers({"urlname:V3"})
    @POST("mygalaxy/mypost")
    @FormUrlEncoded
    Observable<ResponseData<OSPostBean>> getOSMyPost(@Field("page") int page, @Field("rows") int sow);

    /**
     * All three ids are Strings, so each one can be left out by passing null. The server's answer
     * is a String payload.
     */
    @POST("post/delpost")
    @FormUrlEncoded
    Observable<ResponseData<String>> deletePost(@Field("PId") String pid, @Field("Tid") String tid, @Field("Fid") String fid);

    /**
     * This V3 variant of getHisPost has no OrderType field and reads the reply as OSPostBean. The
     * page argument is named pageIndex, but it fills the page field.
     */
    @Headers({"urlname:V3"})
    @POST("friendgalaxy/mypost")
    @FormUrlEncoded
    Observable<ResponseData<OSPostBean>> getOSHisPost(@Field("UId") String userId, @Field("page") int pageIndex, @Field("rows") int rows);

    /**
     * Retrofit's default string conversion sends the IsGood boolean as the text true or false.
     */
    @POST("mygalaxy/myphoto")
    @FormUrlEncoded
    Observable<ResponseData<MyPostPhotoBean>> getMyPhoto(@Field("OrderType") String orderType, @Field("IsGood") boolean isgood, @Field("page") int pageIndex, @Field("rows") int rows);

    /**
     * Here the user id is an int in a lowercase uid field, while getHisPost uses a String in UId.
     * IsGood is sent as true or false.
     */
    @POST("friendgalaxy/friendphoto")
    @FormUrlEncoded
    Observable<ResponseData<MyPostPhotoBean>> getHisPhoto(@Field("uid") int userId, @Field("OrderType") String orderType, @Field("IsGood") boolean isgood,
                                                          @Field("page") int pageIndex, @Field("rows") int rows);


    /**
     * The argument named fid is what fills the PId field, and cid fills CommentId. Both are always
     * sent.
     */
    @POST("post/delpostcomment")
    @FormUrlEncoded
    Observable<ResponseData<Object>> deletePostComment(@Field("PId") int fid, @Field("CommentId") int cid);

    /**
     * The meaning of the Type int is decided by the server; this method only forwards it along
     * with the forum and comment ids.
     */
    @POST("post/hideorshowcomment")
    @FormUrlEncoded
    Observable<ResponseData<Object>> hideOrShowComment(@Field("Fid") int fid, @Field("CommentId") int commentId, @Field("Type") int type);

    /**
     * This reports any object type through the ObjectType and ObjId ints. The free-text reason,
     * the URL and the object text are left out whenever they are null.
     */
    @POST("post/report")
    @FormUrlEncoded
    Observable<ResponseData<Object>> reportComment(@Field("ObjectType") int objType, @Field("ObjId") int objId,
                                                   @Field("Url") String url, @Field("Text") String reason, @Field("Val") int reasonId, @Field("ObjectText") String objectText);

    /**
     * This untagged request reads the user's own replies into MyRepleyBean. It is paged by
     * pageIndex and rows and ordered by the OrderType string.
     */
    @POST("mygalaxy/myreply")
    @FormUrlEncoded
    Observable<ResponseData<MyRepleyBean>> getMyreply(@Field("OrderType") String orderType, @Field("page") int pageIndex, @Field("rows") int rows);

    /**
     * This V3 variant of getMyreply on the same path has no OrderType and reads the reply as
     * OSReplyBean.
     */
    @Headers({"urlname:V3"})
    @POST("mygalaxy/myreply")
    @FormUrlEncoded
    Observable<ResponseData<OSReplyBean>> getOSMyreply(@Field("page") int pageIndex, @Field("rows") int rows);

    // 获取通知
    @FormUrlEncoded
    @POST("home/getnoticelist")
    @Headers({"urlname:V2"})
    Observable<ResponseData<NotificationBean>> getNoticeMsg(@Field("key") String keyWord, @Field("page") int pageNum, @Field("rows") int pageSize);

    // 获取通知详情
    @FormUrlEncoded
    @POST("home/getnotice")
    @Headers({"urlname:V2"})
    Observable<ResponseData<NotificationDetailBean>> getNotificationDetail(@Field("nid") int id);

    /**
     * This is the other-user counterpart of getMyreply. The uid is a String in UId, so a null uid
     * drops that field.
     */
    @POST("friendgalaxy/myreply")
    @FormUrlEncoded
    Observable<ResponseData<MyRepleyBean>> getHisReply(@Field("OrderType") String orderType, @Field("UId") String uid, @Field("page") int page, @Field("rows") int rows);

    /**
     * This V3 variant of getHisReply has no OrderType and reads the reply as OSReplyBean.
     */
    @Headers({"urlname:V3"})
    @POST("friendgalaxy/myreply")
    @FormUrlEncoded
    Observable<ResponseData<OSReplyBean>> getOSHisReply(@Field("UId") String uid, @Field("page") int page, @Field("rows") int rows);


    /**
     * This returns another user's fans as a plain list, paged by page and rows. It mirrors
     * getMyFans with an added uid field.
     */
    @POST("friendgalaxy/myfans")
    @FormUrlEncoded
    Observable<ResponseData<List<MyCommunityFansBean>>> getFriendFans(@Field("uid") int id, @Field("page") int page, @Field("rows") int rows);

    /**
     * This returns another user's follows as a plain list. It mirrors getMyFollows with an added
     * uid field.
     */
    @POST("friendgalaxy/myfollows")
    @FormUrlEncoded
    Observable<ResponseData<List<MyCommunityFansBean>>> getFriendFollows(@Field("uid") int id, @Field("page") int page, @Field("rows") int rows);

    /**
     * 获取验证码
     */
    @POST("register/checkcodeandsendsms")
    @FormUrlEncoded
    Observable<ResponseData<SendSmsResultBean>> getPhoneBindingVerifyCode(@Field("mobile") String mobile);

    /**
     * 更新手机号
     */
    @POST("mygalaxy/updatemobile")
    @FormUrlEncoded
    Observable<ResponseData<String>> phoneBindingDone(@Field("mobile") String mobile, @Field("smscode") String smsCode);

    //删除帖子草稿
    @Headers({"urlname:V2"})
    @POST("mygalaxy/delpostdraft")
    @FormUrlEncoded
    Observable<ResponseData<String>> deleteDraftList(@Field("PostToken") String postToken);

    //首页tab图标数据
    @Headers({"urlname:V2"})
    @POST("home/getmainicondata")
    @FormUrlEncoded
    Observable<ResponseData<List<MainIconDataResultBean>>> getmainicondata(@Field("AppVersion") String version, @Field("datatype") int dataType, @Field("brand") String brand);

    //获取草稿箱列表
    @Headers({"urlname:V2"})
    @POST("mygalaxy/getpostdraftlist")
    Observable<ResponseData<List<DraftList>>> getMyDraftList();

    //获取草稿内容
    @POST("mygalaxy/getpostdraft")
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    Observable<ResponseData<PostDraftDetailBean>> getPostDraftData(@Field("PostToken") long postToken);

    //更新版本数据
    @POST("home/checknewappversion")
    @FormUrlEncoded
    Observable<ResponseData<VersionUpdateResultBean>> checkVersionUpdate(@Field("version") String version);

    //更新用户协议同意时间
    @Headers({"urlname:V2"})
    @POST("home/UpdatePolicyTime")
    @FormUrlEncoded
    Observable<ResponseData<Object>> updatePolicyTime(@FieldMap Map<String, Object> options);

    //千人俱乐部列表
    @Headers({"urlname:V2"})
    @POST("clan/getindexdata")
    @FormUrlEncoded
    Observable<ResponseData<List<ClanIndexResultBean>>> getClanIndexData(@Field("page") String page, @Field("rows") String rows);

    //千人俱乐部列表new
    @Headers({"urlname:V2"})
    @POST("clan/getindexdatanew")
    @FormUrlEncoded
    Observable<ResponseData<ClanIndexBean>> getClanIndexDataNew(@Field("page") int page, @Field("rows") int rows);

    //群详情
    @POST("clan/getclaninfo")
    @FormUrlEncoded
    Observable<ResponseData<ClanInfoResultBean>> getClanInfo(@Field("clanid") String clanId);

    //群热门帖子
    @Headers({"urlname:V2"})
    @POST("clan/list")
    @FormUrlEncoded
    Observable<ResponseData<ClanListResultBean>> getClanList(@Field("domain") String domain, @Field("ForumTopic") String Tid, @Field("page") String page,
                                                             @Field("rows") String rows, @Field("OrderType") String Ordertype, @Field("PostType") String postType);

    //群热门成员
    @Headers({"urlname:V2"})
    @POST("clan/members")
    @FormUrlEncoded
    Observable<ResponseData<ClanMemberResultBean>> getClanMembers(@Field("ForumId") String fid, @Field("ordertype") String ordertype,
                                                                  @Field("page") String page, @Field("rows") String rows);

    // 儿童模式: 状态、设置密码、退出
    @POST("childmode/getinfo")
    @FormUrlEncoded
    Observable<ResponseData<ChildModeInfoBean>> getChildModeInfo(@Field("token") String token);

    /**
     * Both the token and the pwd go out as form fields; a null value for either is left out rather
     * than sent empty.
     */
    @POST("childmode/setpwd")
    @FormUrlEncoded
    Observable<ResponseData<Object>> childModeSetPwd(@Field("token") String token, @Field("pwd") String pwd);

    /**
     * The exit result is parsed as StarFollowsResultBean, even though the request belongs to child
     * mode. The type string is forwarded unchanged.
     */
    @POST("childmode/exit")
    @FormUrlEncoded
    Observable<ResponseData<StarFollowsResultBean>> childModeExit(@Field("token") String token, @Field("type") String type);

    // 获取 战队导航
    @POST("clan/navigation")
    Observable<ResponseData<List<ClanNavigationBean>>> getClanNavigation();

    //千人俱乐部列表
    @Headers({"urlname:V2"})
    @POST("clan/allclan")
    @FormUrlEncoded
    Observable<ResponseData<ClanAllResultBean>> getAllClan(@Field("domain") String orderType);

    //千人俱乐部编辑加群信息
    @POST("clan/updateclan")
    @FormUrlEncoded
    Observable<ResponseData> updateClan(@Field("clanid") String clanid, @Field("isaudit") String isaudit,
                                        @Field("isauthimei") String isauthimei, @Field("maxlevel") String maxlevel,
                                        @Field("minlevel") String minlevel, @Field("Introduction") String Introduction);

    //千人俱乐部加入群
    @Headers({"urlname:V2"})
    @POST("clan/joinclan")
    @FormUrlEncoded
    Observable<ResponseData> joinClan(@Field("clanid") String clanid);

    //千人俱乐部离开群
    @Headers({"urlname:V2"})
    @POST("clan/leaveclan")
    @FormUrlEncoded
    Observable<ResponseData> leaveClan(@Field("clanid") String clanid);

    //千人俱乐部清空地址
    @Headers({"urlname:V2"})
    @POST("clan/clearlocation")
    Observable<ResponseData<Object>> clearClanLocation();

    //千人俱乐部更新地址
    @Headers({"urlname:V2"})
    @POST("clan/updatelocation")
    @FormUrlEncoded
    Observable<ResponseData<Object>> updateClanLocation(
            @Field("city") String city,
            @Field("location") String location,
            @Field("type") int type
    );

    //千人俱乐部搜索附近用户
    @Headers({"urlname:V2"})
    @POST("clan/searchgalaxyuser")
    @FormUrlEncoded
    Observable<ResponseData<CleanNearByUserBean>> searchNearbyUser(@Field("city") String city, @Field("page") int page,
                                                                   @Field("rows") int rows);

    //粉丝专区获取订单号
    @POST("fanszone/getordercode")
    @FormUrlEncoded
    Observable<ResponseData<GetOrderCodeResultBean>> getOrderCode(@Field("fanszoneid") String fanszoneId, @Field("productstockid") String productStockId,
                                                                  @Field("quantity") String quantity);

    //粉丝专区支付订单
    @POST("fanszone/payorder")
    @FormUrlEncoded
    Observable<ResponseData<PayOrderResultBean>> payOrder(@Field("orderno") String orderNo, @Field("pwd") String pwd);

    //粉丝专区取消订单
    @POST("fanszone/cancelorder")
    @FormUrlEncoded
    Observable<ResponseData> cancelOrder(@Field("orderno") String orderNo);

    //粉丝专区查询订单状态
    @POST("fanszone/checkorder")
    @FormUrlEncoded
    Observable<ResponseData> checkOrderState(@Field("orderno") String orderNo);

    /**
     * This empty-body V2 request takes no arguments and reads the reply into StarExchageBean.
     */
    @Headers({"urlname:V2"})
    @POST("mygalaxy/earnpoints")
    Observable<ResponseData<StarExchageBean>> getExchageData();

    /**
     * This follows a user through the mygalaxy path with a capitalised Uid field, while addFollow
     * uses friendgalaxy with FollowUserId. Their result beans differ as well.
     */
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("mygalaxy/addfollows")
    Observable<ResponseData<StarFollowsResultBean>> starAddFollow(@Field("Uid") int uid);

    /**
     * This is the unfollow partner of starAddFollow. Its path is spelled canclefollows and must
     * stay exactly as written for the request to reach the same endpoint.
     */
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("mygalaxy/canclefollows")
    Observable<ResponseData<StarFollowsResultBean>> starCancelFollow(@Field("Uid") int uid);

    /**
     * The argument named id is sent as lastRowTimeStamp and is paired with page and rows. The long
     * is converted to its decimal text.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("mygalaxy/myfollowcontent")
    Observable<ResponseData<StarFollowsBean>> getStarFollowsData(@Field("lastRowTimeStamp") long id, @Field("page") int page, @Field("rows") int rows);

    /**
     * The single boolean goes out as true or false. This uses a different path from
     * getUpdateCloseSamsungPointsGuideTime, but the result type is the same.
     */
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("home/updatecloseguidetime")
    Observable<ResponseData<StarStatusBean>> getStarStatusData(@Field("IsRegisterUser") boolean IsRegisterUser);

    /**
     * TId is a String and is omitted when null. Paging uses page and rows under the V4 tag.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("star/getstarindexdata")
    Observable<ResponseData<StarSpaceBean>> getStarIndexData(@Field("TId") String TId, @Field("page") int page, @Field("rows") int rows);

    /**
     * This empty-body V4 request returns the post categories as one StarSpacePostCategoryBean.
     */
    @Headers({"urlname:V4"})
    @POST("star/getstartopiclist")
    Observable<ResponseData<StarSpacePostCategoryBean>> getStarSpacePostCategory();

    /**
     * The argument named uid is what fills the Pid field, and status is passed as an int. The
     * server's reply is read as a plain Object.
     */
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("post/updatestate")
    Observable<ResponseData<Object>> updateStarSpaceState(@Field("Pid") int uid, @Field("status") int status);

    /**
     * All three values are Strings and are each omitted when null. The reply is parsed into
     * ShareResultBean.
     */
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("share/updatesharedlog")
    Observable<ResponseData<ShareResultBean>> updateSharedLog(@Field("Oid") String oid, @Field("platform") String platform, @Field("action") String action);

    /**
     * This V3 counterpart of getForumList posts to the same forum/list path but parses the reply
     * as OSForumListBean. The map must not contain nulls.
     */
    @Headers({"urlname:V3"})
    @POST("forum/list")
    @FormUrlEncoded
    Observable<ResponseData<OSForumListBean>> getOSForumList(@FieldMap Map<String, Object> params);

    /**
     * This V3 search has no domain field, unlike getSearchKeyData, and reads the reply as
     * OSSearchResultBean.
     */
    @Headers({"urlname:V3"})
    @POST("forum/AllPostSearch")
    @FormUrlEncoded
    Observable<ResponseData<OSSearchResultBean>> getOSSearchKeyData(@Field("key") String keyWord, @Field("option") String option, @Field("page") int page, @Field("rows") int rows);

    /**
     * This untagged, empty-body request returns a list of hot search keys.
     */
    @POST("forum/gethotsearchkeys")
    Observable<ResponseData<List<SearchHotKeyBean>>> getSearchHotKeyData();

    /**
     * This V2 search is scoped by domain. The overload below sends the same form plus OrderType,
     * so passing a null ordertype to that overload produces this exact request.
     */
    @Headers({"urlname:V2"})
    @POST("forum/AllPostSearch")
    @FormUrlEncoded
    Observable<ResponseData<SearchResultBean>> getSearchKeyData(@Field("key") String keyWord, @Field("option") String option, @Field("domain") String domain, @Field("page") int page, @Field("rows") int rows);

    /**
     * Java selects this overload by its sixth argument, and the ordertype String is added as
     * OrderType when it is not null.
     */
    @Headers({"urlname:V2"})
    @POST("forum/AllPostSearch")
    @FormUrlEncoded
    Observable<ResponseData<SearchResultBean>> getSearchKeyData(@Field("key") String keyWord, @Field("option") String option, @Field("domain") String domain, @Field("page") int page, @Field("rows") int rows, @Field("OrderType") String ordertype);

    /**
     * This reuses home/getnoticelist like getNoticeMsg, with the same fields, but reads the reply
     * as SearchResultNoticeBean instead of NotificationBean.
     */
    @Headers({"urlname:V2"})
    @POST("home/getnoticelist")
    @FormUrlEncoded
    Observable<ResponseData<SearchResultNoticeBean>> getSearchNoticeKeyData(@Field("key") String keyWord, @Field("page") int page, @Field("rows") int rows);

    //签到信息
    @POST("home/sign")
    Observable<ResponseData<SignBean>> getSign();

    /**
     * Unlike getSign, which posts an empty body, this form-posts the user id as uid and reads the
     * reply into SignStats.
     */
    @POST("home/issign")
    @FormUrlEncoded
    Observable<ResponseData<SignStats>> getIssign(@Field("uid") int uid);

    /**
     * This returns the user's own zircle content under V4, paged by page and rows.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("mygalaxy/mycontent")
    Observable<ResponseData<ZCircleMyPostBean>> getMyContent(@Field("page") int page, @Field("rows") int rows);

    /**
     * This V4 request uses the same mygalaxy/myreply path as getMyreply but has no OrderType field
     * and reads the reply into ZCircleMyReplyBean.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("mygalaxy/myreply")
    Observable<ResponseData<ZCircleMyReplyBean>> getMyZircleReply(@Field("page") int page, @Field("rows") int rows);

    /**
     * This returns the user's own collection under V4, paged by page and rows.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("mygalaxy/mycollection")
    Observable<ResponseData<ZCircleMyCollectionBean>> getMyZircleCollection(@Field("page") int page, @Field("rows") int rows);

    /**
     * This returns the user's activity list under V4, paged by page and rows.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("mygalaxy/myactivity")
    Observable<ResponseData<ZCircleMyActivityBean>> getZCircleMyActivityList(@Field("page") int page, @Field("rows") int rows);

    /**
     * This removes one collected item by its Oid. It uses the V4 mygalaxy path, not
     * post/cancelcollection with a field map.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("mygalaxy/cancelcollection")
    Observable<ResponseData<String>> delMyZircleCollection(@Field("Oid") int Oid);

    /**
     * This returns the user's card bag under V4, paged by page and rows.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("mygalaxy/mycardbag")
    Observable<ResponseData<ZCircleMyTicketBean>> getMyZircleMyCardBag(@Field("page") int page, @Field("rows") int rows);

    /**
     * The three ids are Strings and are sent under capitalised field names; each one is left out
     * when null.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("cardbag/RecordUsageTime")
    Observable<ResponseData<String>> recordUsageTime(@Field("GiftDetailId") String GiftDetailId, @Field("PostId") String PostId, @Field("RegistrationId") String RegistrationId);

    /**
     * Besides paging, it filters by ForumTopic and PTId ints, which are always sent, 0 included.
     * getZircleDeeplinkData uses the same path with Pid in place of PTId.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("zircle/getzircleindexdata")
    Observable<ResponseData<ZircleHomeBean1>> getZircleIndexData(@Field("page") int page, @Field("rows") int rows, @Field("OrderType") String orderType, @Field("ForumTopic") int ForumTopic, @Field("PTId") int PTId);

    /**
     * This empty-body V4 request returns a plain list of model name strings.
     */
    @Headers({"urlname:V4"})
    @POST("zircle/getzirclemodels")
    Observable<ResponseData<List<String>>> getZircleModels();

    /**
     * This deletes a post by Pid under V4 and returns a String.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("zme/delpost")
    Observable<ResponseData<String>> getZmeDelete(@Field("Pid") int Pid);

    /**
     * This has the same shape as getZmeDelete, but it posts to the hide path.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("zme/hidpost")
    Observable<ResponseData<String>> getZmeHide(@Field("Pid") int Pid);

    /**
     * On the wire this is the same request as getZmeDelete: the same path, header, field and
     * result type.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("zme/delpost")
    Observable<ResponseData<String>> delZirclePost(@Field("Pid") int Pid);

    /**
     * This is the same request as getZircleIndexData except that a Pid field replaces PTId, so
     * both can be read into ZircleHomeBean1.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("zircle/getzircleindexdata")
    Observable<ResponseData<ZircleHomeBean1>> getZircleDeeplinkData(@Field("page") int page, @Field("rows") int rows, @Field("OrderType") String orderType, @Field("ForumTopic") int ForumTopic, @Field("Pid") int Pid);

    /**
     * This likes a post by pid under V4, and the reply reuses the same PhotoPriseResultBean that
     * praisePhotoPost returns.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("zme/praise")
    Observable<ResponseData<PhotoPriseResultBean>> getZmePraise(@Field("pid") int pid);

    /**
     * The declared generic type ZerviceList<ZmesListBean> is passed in full to the converter, so
     * the nested list element type is known when the reply is parsed.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("zme/GetZmeIndexData")
    Observable<ResponseData<ZerviceList<ZmesListBean>>> getZmeList(@Field("Pid") int Pid, @Field("page") int page, @Field("rows") int rows, @Field("OrderType") String ordertype);


    /**
     * This is a V4 field-map request. Null keys or values fail while the request is being built,
     * before anything is sent.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("zervice/getzerviceindexdata")
    Observable<ResponseData<ZerviceBean>> getZerviceData(@FieldMap Map<String, Object> options);

    /**
     * This overload sends Tags, OrderType and paging. The overload below adds a TagType int, which
     * is always sent when that overload is chosen.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("posttag/getpostlistbytag")
    Observable<ResponseData<TopicListBean>> getPostListByTag(@Field("Tags") String Tags, @Field("OrderType") String orderType, @Field("page") int page, @Field("rows") int rows);

    /**
     * Java picks this overload because of the extra int before page. Even a tagType of 0 is sent
     * as TagType=0, so the request never equals the four-argument form.
     */
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("posttag/getpostlistbytag")
    Observable<ResponseData<TopicListBean>> getPostListByTag(@Field("Tags") String Tags, @Field("OrderType") String orderType,
                                                             @Field("TagType") int tagType, @Field("page") int page, @Field("rows") int rows);

    //获取帖子标签
    @Headers({"urlname:V4"})
    @FormUrlEncoded
    @POST("posttag/GetPostTags")
    Observable<ResponseData<List<ZmePostTagsBean>>> getPostTags(@Field("isMore") boolean isMore, @Field("tagType") int tagType);

    /**
     * Comments are read into BaseWrapListBean<ZmeCommentBean>, and the full generic type is handed
     * to the converter. This one is tagged V2 rather than V4.
     */
    @Headers({"urlname:V2"})
    @FormUrlEncoded
    @POST("post/CommentList")
    Observable<ResponseData<BaseWrapListBean<ZmeCommentBean>>> getPostCommentList(@Field("PId") int PId, @Field("FId") int FId, @Field("page") int page, @Field("rows") int rows);

    /**
     * This is paged by state, page and rows. getZurpriseDetailData posts to the same path with an
     * extra Pid field.
     */
    @Headers({"urlname:V4"})
    @POST("zurprise/getzurpriseindexdata")
    @FormUrlEncoded
    Observable<ResponseData<ZurpriseIndexBean>> getZurpriseIndexData(@Field("state") int state, @Field("page") int page, @Field("rows") int rows);

    /**
     * This is the same request as getZurpriseIndexData plus a Pid field, and both are parsed into
     * ZurpriseIndexBean.
     */
    @Headers({"urlname:V4"})
    @POST("zurprise/getzurpriseindexdata")
    @FormUrlEncoded
    Observable<ResponseData<ZurpriseIndexBean>> getZurpriseDetailData(@Field("Pid") int PId, @Field("state") int state, @Field("page") int page, @Field("rows") int rows);

    /**
     * This posts the same path and fields as getFriendContent, but reads the reply as
     * BaseCenterPage<ZmesListBean> instead of ZCircleMyPostBean.
     */
    @FormUrlEncoded
    @Headers({"urlname:V4"})
    @POST("friendgalaxy/mycontent")
    Observable<ResponseData<BaseCenterPage<ZmesListBean>>> getZmefriendComunity(@Field("UId") int UId, @Field("page") int page, @Field("rows") int rows);

    /**
     * This request is identical on the wire to getZmefriendComunity; only the result type differs,
     * and that type decides how the same reply is parsed.
     */
    @FormUrlEncoded
    @Headers({"urlname:V4"})
    @POST("friendgalaxy/mycontent")
    Observable<ResponseData<ZCircleMyPostBean>> getFriendContent(@Field("UId") int UId, @Field("page") int page, @Field("rows") int rows);


    /**
     * This empty-body V4 request reads the popup contents into ZpremierPopupBean.
     */
    @Headers({"urlname:V4"})
    @POST("zircle/getzpremierpopup")
    Observable<ResponseData<ZpremierPopupBean>> getZpremierPopup();

    /**
     * This empty-body V4 request reads the group title popup into ZpremierGroupTitlePopupBean.
     */
    @Headers({"urlname:V4"})
    @POST("zircle/getzpremiergrouptitlepopup")
    Observable<ResponseData<ZpremierGroupTitlePopupBean>> getZpremierGroupTitlePopup();

    /**
     * This empty-body V4 POST has no arguments; its reply is read as a plain Object, so callers
     * can use it only for success or failure.
     */
    @Headers({"urlname:V4"})
    @POST("zircle/savezpremierpopuptime")
    Observable<ResponseData<Object>> saveZpremierPopupTime();

    /**
     * The device model, version and BuyerCode go alongside paging; any of these Strings is dropped
     * from the form when null.
     */
    @Headers({"urlname:V2"})
    @POST("home/getindexdatanew")
    @FormUrlEncoded
    Observable<ResponseData<HomeCenterBean1>> getindexdata(@Field("page") int page, @Field("rows") int rows, @Field("model") String model, @Field("version") String version, @Field("BuyerCode") String BuyerCode);

    /**
     * ImgList and AtUidList are each sent as one pair per element, in list order. For example,
     * ImgList ["a","b"] yields ImgList=a&ImgList=b, and an empty list sends no key. Tags and TId
     * are Strings that are omitted when null.
     */
    @POST("zme/publishpost")
    @FormUrlEncoded
    @Headers({"urlname:V4"})
    Observable<ResponseData<ZmePostBean>> zContentPost(
            @Field("Content") String content,
            @Field("ImgList") List<String> ImgList,
            @Field("AtUidList") List<String> AtUidList,
            @Field("Tags") String Tags,
            @Field("TId") String TId
    );

    /**
     * The lowercase pid field identifies the post to edit. The content and both lists are encoded
     * the same way as in zContentPost, but Tags and TId are not sent here.
     */
    @POST("zme/updatepost")
    @FormUrlEncoded
    @Headers({"urlname:V4"})
    Observable<ResponseData<ZmePostBean>> zUpDataPost(
            @Field("pid") int pid,
            @Field("Content") String content,
            @Field("ImgList") List<String> ImgList,
            @Field("AtUidList") List<String> AtUidList
    );

    /**
     * This empty-body V2 request returns the user's followed users as one ZPostAtBean.
     */
    @POST("mygalaxy/myfollowusers")
    @Headers({"urlname:V2"})
    Observable<ResponseData<ZPostAtBean>> getZPostAtUser();

    /**
     * The code is forwarded as the single ImeiCode field, and the answer is a String payload.
     */
    @POST("imei/useridentification")
    @FormUrlEncoded
    @Headers({"urlname:V4"})
    Observable<ResponseData<String>> imeiCertiification(
            @Field("ImeiCode") String imeiCode
    );

    /**
     * This sends only the type int and reads the reply as a plain Object.
     */
    @POST("mygalaxy/setgrouptitle")
    @FormUrlEncoded
    @Headers({"urlname:V4"})
    Observable<ResponseData<Object>> setGroupTitle(@Field("type") int type);

    /**
     * This fetches one post by PId and reads it into ZmesListBean, the same bean that getZmeList
     * pages through.
     */
    @POST("deeplink/getpost")
    @FormUrlEncoded
    @Headers({"urlname:V4"})
    Observable<ResponseData<ZmesListBean>> getDeeplinkPost(@Field("PId") int PId);

    /**
     * This returns a Retrofit Call, not an Observable. A Call can run only once, through execute()
     * or enqueue(), and needs clone() to be reused. Calling execute() blocks the calling thread,
     * so it must not run on the Android main thread.
     */
    @POST("login/tokenrefresh")
    @FormUrlEncoded
    Call<ResponseData<TokenrefreshBean>> Tokenrefresh(@Field("token") String token);

    /**
     * A word captcha of the given type (encrypted): its id, picture (Base64) and encrypted hint.
     */
    @POST("imagecode/getimagecode")
    @FormUrlEncoded
    @Headers({"urlname:V4"})
    Observable<ResponseData<ImageCodeResultBean>> getImageCode(@Field("imageCodeType") String imageCodeType);

    /**
     * The points the user tapped on a word captcha's picture, in its pixels.
     */
    @POST("imagecode/validateclicks")
    @Headers({"urlname:V4"})
    Observable<ResponseData<ImageCodeValidateBean>> validateClicks(@Body ImageCodeBodyBean body);

}
