/*
 * Declares the community REST endpoints as a Retrofit interface. Retrofit generates the
 * implementation and resolves each relative path against the base URL it was built with. Each
 * method returns an unexecuted Call whose body is wrapped in BaseResponseVO, so callers choose
 * execute or enqueue and then unwrap the payload. Ids go into {post_id} or {comment_id} path
 * segments, while filters and paging go into query parameters. Retrofit leaves null String query
 * and header values out of the request, but int parameters are always sent, so 0 is a real value
 * on the wire.
 */
package com.samsung.android.community.network.http.community;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.samsung.android.community.network.model.community.BoardListResVO;
import com.samsung.android.community.network.model.community.CategoryResVO;
import com.samsung.android.community.network.model.community.CommentListResponseVO;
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
import com.samsung.android.community.network.model.community.v3.AvatarImageInfo;
import com.samsung.android.community.network.model.community.v3.AvatarNicknameInfoVO;
import com.samsung.android.community.network.model.community.v3.ProfileInfoVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommunityAPI {


	// category
	@GET("v2.5/category")
	Call<BaseResponseVO<CategoryResVO>> getCategoryList();

	/**
	 * Home screen categories, served from a separate path from the full list returned by
	 * getCategoryList.
	 */
	@GET("v2.5/category/home")
	Call<BaseResponseVO<HomeCatListGetResponseVO>> getHomeCatList();

	/**
	 * categoryId is an int here, while getMyInfo and getPostList take it as a String.
	 */
	@GET("v3.0/category/favorite")
	Call<BaseResponseVO<FavoriteCategoryResVO>> getFavoriteCategoryList(@Query("categoryId") int categoryId);

	@PUT("v3.0/category/favorite")
	Call<BaseResponseVO<Boolean>> updateFavoriteCategoryList(@Body FavoriteCategoryRequestVO body);

	// mypage
	@GET("v3.0/mypage/follower")
	Call<BaseResponseVO<FollowMemberResVO>> getFollowers(@Query("memberId") String memberId, @Query("searchNickname") String searchNickname, @Query("countPerPage") int countPerPage, @Query("page") int page);

	/**
	 * Uses the same paging as getFollowers, plus favoriteFollowFlag, which is always sent because
	 * it is an int.
	 */
	@GET("v3.0/mypage/following")
	Call<BaseResponseVO<FollowMemberResVO>> getFollowings(@Query("memberId") String memberId, @Query("favoriteFollowFlag") int favoriteFollowFlag, @Query("searchNickname") String searchNickname, @Query("countPerPage") int countPerPage, @Query("page") int page);

	/**
	 * Follow and unfollow are both POSTs on separate paths, and each names the target member in
	 * the memberId query.
	 */
	@POST("v3.0/mypage/following")
	Call<BaseResponseVO<StatusVO>> follow(@Query("memberId") String memberId);

	/**
	 * Marking a favorite puts the member in the query and a FavoriteVO in the body, while removal
	 * below sends only a FavoriteUserRequestVO body.
	 */
	@POST("v3.0/mypage/following/favorite")
	Call<BaseResponseVO<Object>> setFavoriteFollow(@Query("memberId") @NonNull String memberId, @Body FavoriteVO favoriteVo);

	@HTTP(method = "DELETE", path = "v3.0/mypage/following/favorite", hasBody = true)
	Call<BaseResponseVO<Object>>deleteFavoriteFollow(@Body FavoriteUserRequestVO favoriteVo);

	@POST("v3.0/mypage/unfollowing")
	Call<BaseResponseVO<StatusVO>> unfollow(@Query("memberId") String memberId);

	/**
	 * Reads my page info from the v2.5 path, while updateAvatar writes to the v3.0 path.
	 */
	@GET("v2.5/mypage/info")
	Call<BaseResponseVO<MyPageInfoGetResponseVO>> getMyInfo(@Query("categoryId") String categoryId);

	@PUT("v3.0/mypage/info")
	Call<BaseResponseVO<Object>> updateAvatar(@Body @NonNull AvatarNicknameInfoVO body);

	// post
	@GET("v2.5/post/best")
	Call<BaseResponseVO<BoardListResVO>> getBestPostList(@Query("countPerPage") int countPerPage, @Query("page") int page);

	/**
	 * The int filters lastPostId, previewFlag, tagId and noticeFlag are sent even at 0, so callers
	 * cannot omit them; only the String filters (categoryId, sort, searchType, tagName) are
	 * dropped when null.
	 */
	@GET("v2.5/post")
	Call<BaseResponseVO<BoardListResVO>> getPostList(@Query("categoryId") String categoryId, @Query("countPerPage") int countPerPage, @Query("page") int page, @Query("sort") String sort, @Query("searchType") String searchType, @Query("lastPostId") int lastPostId, @Query("previewFlag") int previewFlag, @Query("tagId") int tagId, @Query("tagName") String tagName, @Query("noticeFlag") int noticeFlag);

	/**
	 * Loads a post together with one page of its comments; isThreadOrder is passed as an int flag
	 * next to the sort string.
	 */
	@GET("v3.0/post/{post_id}")
	Call<BaseResponseVO<GetPostWithCommentListResponseVO>> getPostWithCommentList(@Path("post_id") int postId, @Query("countPerPage") int countPerPage, @Query("sort") String sort, @Query("page") int page, @Query("isThreadOrder") int flag);

	/**
	 * Retrofit omits null headers. In setComment the body comes first and dvcUid precedes
	 * callerPackageName, so positional arguments must follow each signature separately.
	 */
	@POST("v2.5/post")
	Call<BaseResponseVO<PostingBoardResponseVO>> setPost(
			@Header("dvcBuildNo") String dvcBuildNo,
			@Header("dvcName") String dvcName,
			@Header("dvcModelNo") String dvcModelNo,
			@Header("dvcNetwork") String dvcNetwork,
			@Header("devRelNo") String devRelNo,
			@Header("callerPackageName") String callerPackageName,
			@Header("dvcUid") String dvcUid,
			@Body PostingBoardVO boardVO);

	/**
	 * The response uses a raw BaseResponseVO, so its payload comes back untyped.
	 */
	@PUT("v2.5/post/{post_id}")
	Call<BaseResponseVO> updatePost(@Path("post_id") int postId, @Body PostingBoardVO boardVO);

	@DELETE("v2.5/post/{post_id}")
	Call<BaseResponseVO<Boolean>> deletePost(@Path("post_id") int postId);

	/**
	 * page precedes countPerPage here, the reverse of getBestPostList, so arguments must be passed
	 * in this order.
	 */
	@GET("v2.5/user/post")
	Call<BaseResponseVO<BoardListResVO>> getUserPostList(@Query("mId") @NonNull String mId, @Query("page") int page, @Query("countPerPage") int countPerPage);

	/**
	 * A null userId drops the query parameter entirely.
	 */
	@GET("v3.0/user/main")
	Call<BaseResponseVO<ProfileInfoVO>> getUserInfo(@Query("userId") @Nullable String userId);

	// comment
	@GET("v2.5/mypage/comment")
	Call<BaseResponseVO<MyMessageListResponseVO>> getMyCommentList(@Query("categoryId") String categoryId, @Query("countPerPage") int countPerPage, @Query("page") int page);
	/**
	 * As in getUserPostList, page comes before countPerPage.
	 */
	@GET("v2.5/user/comment")
	Call<BaseResponseVO<MyCommentListResVO>> getUserCommentList(@Query("mId") @NonNull String mId, @Query("page") int page, @Query("countPerPage") int countPerPage);
	/**
	 * Returns only the comment page, without the post and without the thread-order flag that
	 * getPostWithCommentList takes.
	 */
	@GET("v2.5/post/{post_id}/comment")
	Call<BaseResponseVO<CommentListResponseVO>> getCommentList(@Path("post_id") int postId, @Query("countPerPage") int countPerPage, @Query("sort") String sort, @Query("page") int page);

	/**
	 * Parameter order differs from setPost; see the note there.
	 */
	@POST("v2.5/post/{post_id}/comment")
	Call<BaseResponseVO<SetCommentResponseVO>> setComment(
			@Path("post_id") int postId, @Body SetCommentBodyVO commentBodyVO,
			@Header("dvcBuildNo") String dvcBuildNo,
			@Header("dvcName") String dvcName,
			@Header("dvcModelNo") String dvcModelNo,
			@Header("dvcNetwork") String dvcNetwork,
			@Header("devRelNo") String devRelNo,
			@Header("dvcUid") String dvcUid,
			@Header("callerPackageName") String callerPackageName);

	/**
	 * Both ids go into the path, and the edited content travels in the same SetCommentBodyVO type
	 * used to create comments.
	 */
	@PUT("v2.5/post/{post_id}/comment/{comment_id}")
	Call<BaseResponseVO<Boolean>> updateComment(@Path("post_id") int postId, @Path("comment_id") int commentId, @Body SetCommentBodyVO commentBodyVO);

	@DELETE("v2.5/post/{post_id}/comment/{comment_id}")
	Call<BaseResponseVO<Boolean>> deleteComment(@Path("post_id") int postId, @Path("comment_id") int commentId);

	// tag
	@GET("v2.5/post/tag")
	Call<BaseResponseVO<TagListGetResponseVO>> getTagList(@Query("countPerPage") int countPerPage, @Query("page") int page);

	// like
	@GET("v3.0/post/{post_id}/like")
	Call<BaseResponseVO<LikeMemberResVO>> getLikeList(@Path("post_id") int postId, @Query("countPerPage") int countPerPage, @Query("page") int page);

	/**
	 * Post likes and comment likes use different path roots (post/{post_id} and
	 * comment/{comment_id}) but send the same LikeVO body.
	 */
	@POST("v2.5/post/{post_id}/like")
	Call<BaseResponseVO<Boolean>> setPostLike(@Path("post_id") int postId, @Body LikeVO likeVo);

	@POST("v2.5/comment/{comment_id}/like")
	Call<BaseResponseVO<Boolean>> setCommentLike(@Path("comment_id") int commId, @Body LikeVO likeVo);

	//report
	@POST("v2.5/post/{post_id}/report")
	Call<BaseResponseVO<Boolean>> setPostReport(@Path("post_id") int postId, @Body ReportVO reportVO);

	/**
	 * Reports mirror likes: comment reports use the comment id alone in the path, with no post id.
	 */
	@POST("v2.5/comment/{comment_id}/report")
	Call<BaseResponseVO<Boolean>> setCommentReport(@Path("comment_id") int commId, @Body ReportVO reportVO);

	@GET("v3.0/main")
	Call<BaseResponseVO<MainInfoGetResponseVO>> getMainInfo();

	@POST("v2.5/post/{post_id}/favorite")
	Call<BaseResponseVO<Boolean>> setFavorite(@Path("post_id") int postId, @Body FavoriteVO bodyVo);

	@GET("v3.0/avatar/images")
	Call<BaseResponseVO<List<AvatarImageInfo>>> getAvatarImageList();

	@GET("v3.0/credentials/s3")
	Call<BaseResponseVO<S3CredentialVO>> getS3Credential();

	@POST("v2.5/post/{post_id}/poll/vote")
	Call<BaseResponseVO<Boolean>> setPollVote(@Path("post_id") int postId, @Body PollsVoteVO vote);

	/**
	 * Retrofit URL-encodes the nickname as a query value, and a null nickname omits the parameter.
	 */
	@GET("v2.5/mypage/nickname/check")
	Call<BaseResponseVO<Boolean>> checkNickname(@Query("nickname") String nickname);

	/**
	 * Setting and deleting the nickname use one path and differ only by HTTP method; deleting
	 * sends no body.
	 */
	@PUT("v2.5/mypage/nickname")
	Call<BaseResponseVO<Boolean>> updateNickname(@Body NicknameRequestVO body);

	@DELETE("v2.5/mypage/nickname")
	Call<BaseResponseVO<Boolean>> deleteNickname();
}
