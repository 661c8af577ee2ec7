/*
 * Declares the Retrofit endpoints for a community forum backend, where each method maps to one
 * relative HTTP path. Most paths sit under a custom plugin prefix with the community id
 * substituted in, and a few sit under a REST API prefix. Callers pass ids, paging values and
 * filters as path, query or form parameters, and many calls also take a header map. Retrofit
 * builds the request, and the return type decides how the result arrives: Single emits the parsed
 * body, Completable only signals success or failure, Call waits until the caller runs it, and
 * suspend methods return the body or throw. Several operations come in both Rx and suspend form
 * against the same path.
 */
package com.samsung.android.voc.libnetwork.network.lithium

import com.samsung.android.voc.data.lithium.category.CategoryListResp
import com.samsung.android.voc.data.lithium.userinfo.UserInfoResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.AvatarsResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.BadgeResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.ContestDetailResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.ContestListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateCommentResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateMessageResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.EditMessageResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.FavoriteForumListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.FeedResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.FollowersListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.FollowingListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.IgnoredUserListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.LikedListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.LoadCommentListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadsResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.NotesResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostingMessageResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.SendReplyResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UnreadNotesCountResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UpdateProfileResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadImageResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadVideoResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserCommentListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserPostListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserSearchResp
import com.samsung.android.voc.libnetwork.network.lithium.data.sso.SsoLoginResponse

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL of the instance
 * that creates this service. The Single and Completable return types need an RxJava call adapter
 * registered on that instance.
 */
interface LithiumService {

    /**
     * boardId, body, subject and tags go in a form-encoded body, while the query map goes on the
     * URL and the header map onto the request. Retrofit leaves any null field out of the form
     * rather than sending it empty.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.create-message-v5")
    @FormUrlEncoded
    fun createMessageWithEmbeddedImage(@Path("CommunityID") communityID: String,
                                       @QueryMap query: Map<String, String>,
                                       @HeaderMap header: Map<String, String>,
                                       @Field("boardId") boardId: String?,
                                       @Field("body") body: String?,
                                       @Field("msgSubject") subject: String?,
                                       @Field("msgTags") tags: String?): Single<CreateMessageResp>

    /**
     * Uses the same path and form fields as the Rx variant, but every field is non-null, so all
     * four are always sent. The body is parsed as PostingMessageResp instead of CreateMessageResp,
     * and a non-2xx status surfaces as an exception thrown in the calling coroutine.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.create-message-v5")
    @FormUrlEncoded
    suspend fun createMessageWithEmbeddedImageSuspend(@Path("CommunityID") communityID: String,
                                       @QueryMap query: Map<String, String>,
                                       @HeaderMap header: Map<String, String>,
                                       @Field("boardId") boardId: String,
                                       @Field("body") body: String,
                                       @Field("msgSubject") subject: String,
                                       @Field("msgTags") tags: String): PostingMessageResp

    /**
     * This PUT declares no body, so the new values can only travel in the query map or the
     * headers. For example, a map with one entry yields exactly one query parameter appended to
     * the path.
     */
    @PUT("plugins/custom/samsung/{CommunityID}/custom.update-nickname-v5")
    fun editProfile(@Path("CommunityID") communityID: String,
                    @QueryMap query: Map<String, String>,
                    @HeaderMap header: Map<String, String>): Single<UpdateProfileResp>

    /**
     * postId and body travel in the form body, but imageIds is a URL query parameter, so one edit
     * request uses both places. The Completable completes on a 2xx status and discards the
     * response body.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.edit-comment-v5")
    @FormUrlEncoded
    fun editComment(@Path("CommunityID") communityID: String,
                    @QueryMap query: Map<String, String>,
                    @HeaderMap header: Map<String, String>,
                    @Field("postId") postId: String,
                    @Field("body") body: String,
                    @Query("imageIds") imageIds: String): Completable

    /**
     * postId is an Int here, unlike the String postId of editComment. Each of the four nullable
     * fields is dropped from the form when null, so a call with only body set sends just postId
     * and body.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.edit-message-v5")
    @FormUrlEncoded
    fun editMessage(@Path("CommunityID") communityID: String,
                    @QueryMap query: Map<String, String>,
                    @HeaderMap header: Map<String, String>,
                    @Field("postId") postId: Int,
                    @Field("body") body: String?,
                    @Field("msgSubject") subject: String?,
                    @Field("msgTags") tags: String?,
                    @Field("boardId") boardId: String?): Single<EditMessageResp>

    /**
     * The non-null counterpart of editMessage: all five form fields are always present. The result
     * has the same PostingMessageResp shape that the suspend create call returns.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.edit-message-v5")
    @FormUrlEncoded
    suspend fun editMessageSuspend(@Path("CommunityID") communityID: String,
                    @QueryMap query: Map<String, String>,
                    @HeaderMap header: Map<String, String>,
                    @Field("postId") postId: Int,
                    @Field("body") body: String,
                    @Field("msgSubject") subject: String,
                    @Field("msgTags") tags: String,
                    @Field("boardId") boardId: String): PostingMessageResp

    /**
     * A bodiless POST whose only argument besides the community and headers is the userId query.
     * The reverse operation, unfollowUser, uses a REST path with the user in the path instead.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.follow-user-v5")
    fun followUser(@Path("CommunityID") communityID: String,
                   @Query("userId") UID: Int,
                   @HeaderMap header: Map<String, String>): Completable

    /**
     * The target message is sent under the msgId form key even though the Kotlin parameter is
     * named postId. imageIds goes on the URL, as it does in editComment.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.create-comment-v5")
    @FormUrlEncoded
    fun createComment(@Path("CommunityID") communityID: String,
                      @QueryMap query: Map<String, String>,
                      @HeaderMap header: Map<String, String>,
                      @Field("msgId") postId: String,
                      @Field("body") body: String,
                      @Query("imageIds") imageIds: String): Single<CreateCommentResp>

    /**
     * Takes no header map, so the request carries no per-call headers. The recipient goes in the
     * userId form field, and subject and body are always sent.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.create-notes-thread-v5")
    @FormUrlEncoded
    fun createMessageThread(@Path("CommunityID") communityID: String,
                            @Field("userId") userId: Int,
                            @Field("subject") subject: String,
                            @Field("body") body: String): Single<CreateMessageResp>

    /**
     * All three values are query parameters on a bodiless POST. Retrofit percent-encodes the
     * reason, so spaces or ampersands in it stay inside that one parameter instead of splitting
     * the query.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.report-message-v5")
    fun reportMessage(@Path("CommunityID") communityID: String,
                      @Query("postId") UID: Int,
                      @Query("reportCode") code: Int,
                      @Query("reason") reason: String): Completable

    /**
     * The message id becomes a path segment and is percent-encoded. like and unlike differ only in
     * the final segment, give versus revoke, and both parse the reply as StatusResp.
     */
    @POST("restapi/vc/messages/id/{MessageID}/kudos/give")
    fun like(@Path("MessageID") id: String,
             @HeaderMap header: Map<String, String>): Single<StatusResp>

    @POST("restapi/vc/messages/id/{MessageID}/kudos/revoke")
    fun unlike(@Path("MessageID") id: String,
               @HeaderMap header: Map<String, String>): Single<StatusResp>

    /**
     * The caller supplies the subscription type as subscription.type, while both remove calls
     * below hard-code the bookmark type in their paths.
     */
    @POST("restapi/vc/messages/id/{MessageID}/subscriptions/users/self/add")
    fun addBookmarkMessage(@Path("MessageID") id: String,
                    @Query("subscription.type") type: String,
                    @HeaderMap header: Map<String, String>): Single<StatusResp>

    /**
     * Removes the bookmark from a single message, addressed under the messages collection.
     */
    @POST("restapi/vc/messages/id/{MessageID}/subscriptions/users/self/type/bookmark/remove")
    fun removeBookmarkMessage(@Path("MessageID") id: String,
                              @HeaderMap header: Map<String, String>): Single<StatusResp>

    /**
     * The same remove operation under the threads collection. The id passed in is bound to a
     * placeholder named MessageID but lands in the threads segment of the path.
     */
    @POST("restapi/vc/threads/id/{MessageID}/subscriptions/users/self/type/bookmark/remove")
    fun removeBookmarkThread(@Path("MessageID") id: String,
                             @HeaderMap header:  Map<String, String>): Single<StatusResp>


    /**
     * Both Boolean flags are always sent, written as the text true or false. userId is an Int and
     * the top-level category id is a string.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-user-info-v5")
    fun getUserInfo(@Path("CommunityID") communityID: String,
                    @Query("userId") userId: Int,
                    @Query("topLevelCategoryId")tlcId: String,
                    @Query("forceLanguageUpdate") forceLanguageUpdate: Boolean,
                    @Query("allBadges") allBadges: Boolean,
                    @HeaderMap headers: Map<String, String>): Single<UserInfoResp>

    /**
     * Shares the forceLanguageUpdate and allBadges flags with getUserInfo, adds a required sort
     * string and parses the reply as BadgeResp.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.acquired-badges-v5")
    fun badges( @Path("CommunityID") communityID: String,
                @Query("topLevelCategoryId")tlcId: String,
                @Query("userId") userId: Int,
                @Query("sort") sort: String,
                @Query("forceLanguageUpdate") forceLanguageUpdate: Boolean,
                @Query("allBadges") allBadges: Boolean,
                @HeaderMap headers: Map<String, String>): Single<BadgeResp>

    /**
     * This overload has no category filter, and Kotlin picks it by argument count. Its request has
     * no categoryId parameter at all, just as the other overload's request does when categoryId is
     * null.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-user-post-list-v5")
    fun getUserPostList(@Path("CommunityID") communityID: String,
                        @Query("topLevelCategoryId") tcID: String,
                        @Query("userId") userID: Int,
                        @Query("page") page: Int,
                        @HeaderMap headers: Map<String, String>): Single<UserPostListResp>

    /** The user's posts in one category (all of them when categoryId is null). */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-user-post-list-v5")
    fun getUserPostList(@Path("CommunityID") communityID: String,
                        @Query("topLevelCategoryId") tcID: String,
                        @Query("userId") userID: Int,
                        @Query("categoryId") categoryId: String?,
                        @Query("page") page: Int,
                        @HeaderMap headers: Map<String, String>): Single<UserPostListResp>

    /**
     * Pages through a user's comments with topLevelCategoryId, userId and page as query
     * parameters, matching the post-list call minus the category filter.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-user-comment-list-v5")
    fun getUserCommentList(@Path("CommunityID") communityID: String,
                           @Query("topLevelCategoryId") topLevelCategoryId: String,
                           @Query("userId") userId: Int,
                           @Query("page") page: Int,
                           @HeaderMap headers: Map<String, String>): Single<UserCommentListResp>

    /**
     * countPerPage and page together pick the slice returned. The followers and following calls
     * take identical parameters and differ only in path and response type.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-followers-list-v5")
    fun getFollowersList(@Path("CommunityID") communityID: String,
                         @Query("userId") userId: Int,
                         @Query("countPerPage") countPerPage: Int,
                         @Query("page") page: Int,
                         @HeaderMap headers: Map<String, String>): Single<FollowersListResp>

    /**
     * Mirror of getFollowersList for the users this user follows, with the same paging parameters.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-following-list-v5")
    fun getFollowingList(@Path("CommunityID") communityID: String,
                         @Query("userId") userId: Int,
                         @Query("countPerPage") countPerPage: Int,
                         @Query("page") page: Int,
                         @HeaderMap headers: Map<String, String>): Single<FollowingListResp>

    /**
     * Every query argument is nullable and each null is omitted. Passing only postId therefore
     * sends a URL with postId alone and leaves paging to the server's defaults.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.users-who-liked-list-v5")
    fun getPostLikedUserList(@Path("CommunityID") communityID: String,
                             @Query("postId") postId: Int?,
                             @Query("countPerPage") countPerPage: Int?,
                             @Query("page") page: Int?,
                             @HeaderMap headers: Map<String, String>): Single<LikedListResp>

    /**
     * The top-level category id is sent under the categoryId key here, not under
     * topLevelCategoryId as in most other calls. Being a suspend call, it returns
     * FavoriteForumListResp directly.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-favorite-forum-list-v5")
    suspend fun getFavoriteForumList(@Path("CommunityID")  communityID: String,
                                     @Query("categoryId") tlcId: String,
                                     @HeaderMap headers: Map<String, String>): FavoriteForumListResp

    /**
     * Nullable filters vanish from the URL when null, and query parameters follow declaration
     * order. For example, with categoryIDs and userID null, boardIDs b1, countPerPage 20 and page
     * 1, the query starts boardIds=b1&countPerPage=20&page=1, followed by sort, searchType and the
     * rest. Paging values are strings here, not Ints as in most other list calls.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-posts-list-v5")
    fun getPostList(@Path("CommunityID") communityID: String,
                    @Query("categoryIds") categoryIDs: String?,
                    @Query("boardIds") boardIDs: String?,
                    @Query("userId") userID: Int?,
                    @Query("countPerPage") countPerPage: String,
                    @Query("page") page: String,
                    @Query("sort") sort: String,
                    @Query("searchType") searchType: String,
                    @Query("tagName") tagName: String?,
                    @Query("labelName") labelName: String?,
                    @Query("topLevelCategoryId") tlcId: String,
                    @Query("dateLimit") dateLimit: String?,
                    @HeaderMap headers: Map<String, String>): Single<PostListResp>

    /**
     * Returns the same PostListResp shape as getPostList but takes only category, paging, sort and
     * an optional date limit. Its path has no -v5 suffix.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.featured-post-list")
    fun getRecommendedPostList(@Path("CommunityID") communityID: String,
                  @Query("topLevelCategoryId") tlcId: String,
                  @Query("countPerPage") countPerPage: String,
                  @Query("page") page: String,
                  @Query("sort") sort: String,
                  @Query("dateLimit") dateLimit: String?,
                  @HeaderMap headers: Map<String, String>): Single<PostListResp>

    /**
     * The explicit userTLC parameter comes first and the options map is appended after it. A
     * userTLC key inside options adds a second parameter rather than replacing the first.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-post-with-comments-v5")
    suspend fun getPostWithComments(@Path("CommunityID") communityID: String,
                                @Query("userTLC") tlcId: String,
                                @QueryMap options: Map<String, String>,
                                @HeaderMap headers: Map<String, String>): PostResp

    /**
     * All filtering and paging for comments comes from the options map, so the caller chooses
     * every parameter name and value.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-comment-list-v5")
    fun loadCommentList(@Path("CommunityID") communityID: String,
                         @QueryMap options: Map<String, String>,
                         @HeaderMap headers: Map<String, String>): Single<LoadCommentListResp>

    /**
     * Parses into CategoryListResp, which, like UserInfoResp, comes from the data.lithium package
     * rather than the resp package most responses here use.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.get-category-list-v5")
    fun getCategoryList(@Path("CommunityID") communityID: String,
                        @Query("topLevelCategoryId") tlcId: String,
                             @HeaderMap headers: Map<String, String>): Single<CategoryListResp>


    /**
     * The path has a literal segment where other calls substitute a community, so this call takes
     * no community id and always requests the same path.
     */
    @GET("plugins/custom/samsung/samsung_avatars/avatars/default-v5")
    fun defaultAvatars(@HeaderMap headers: Map<String, String>): Single<AvatarsResp>

    /**
     * privateMessageUsers is a nullable Boolean. Null drops it, while false and true are sent as
     * text, so three distinct requests are possible from that one argument.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.user-search-v5")
    fun searchUser(@Path("CommunityID") communityID: String,
                   @Query("nickname") nickname: String,
                   @Query("countPerPage") countPerPage: Int,
                   @Query("page") page: Int,
                   @Query("topLevelCategoryId") tlcId: String,
                   @Query("privateMessageUsers") privateMessageUsers: Boolean?,
                   @HeaderMap headers: Map<String, String>): Single<UserSearchResp>

    /**
     * Suspend twin of searchUser with identical parameters, returning UserSearchResp directly and
     * throwing on failure.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.user-search-v5")
    suspend fun searchUserSuspend(@Path("CommunityID") communityID: String,
                                  @Query("nickname") nickname: String,
                                  @Query("countPerPage") countPerPage: Int,
                                  @Query("page") page: Int,
                                  @Query("topLevelCategoryId") tlcId: String,
                                  @Query("privateMessageUsers") privateMessageUsers: Boolean?,
                                  @HeaderMap headers: Map<String, String>): UserSearchResp

    /**
     * commentsOnly and promotedSearch are always sent, while boardIds, both author nicknames,
     * keyword and promotedCount disappear when null. A keyword-only search therefore still carries
     * topLevelCategoryId, both flags, countPerPage and page.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.search-v5")
    fun search(@Path("CommunityID") communityID: String,
               @Query("topLevelCategoryId") tlcId: String,
               @Query("boardIds") boardIds: String?,
               @Query("commentsOnly") commentsOnly: Boolean,
               @Query("postAuthorNickname") author: String?,
               @Query("commentAuthorNickname") commentAuthor: String?,
               @Query("keyword") keyword: String?,
               @Query("countPerPage") countPerPage: Int,
               @Query("page") page: Int,
               @Query("promotedSearch") promotedSearch: Boolean,
               @Query("promotedCount") promotedCount: Int?,
               @HeaderMap headers: Map<String, String>): Single<PostListResp>

    /**
     * Takes no header map. sourceFeed and sort are required strings, and paging uses Int page and
     * countPerPage.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-following-posts-list-v5")
    fun getFeed(@Path("CommunityID") communityID: String,
                @Query("page") page: Int,
                @Query("countPerPage") countPerPage: Int,
                @Query("sort") sort: String,
                @Query("sourceFeed") sourceFeed: String,
                @Query("topLevelCategoryId") tlcID: String): Single<FeedResp>

    /**
     * Returns a raw Call, so nothing is sent until the caller runs execute, which blocks the
     * thread, or enqueue, which reports on a callback. A Call instance can run only once, so a
     * retry needs a clone.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.unread-notes-count-v5")
    fun unreadNotesCount(@Path("CommunityID") communityID: String): Call<UnreadNotesCountResp>

    /**
     * Inbox and outbox positions are sent as two separate string offsets alongside one shared
     * countPerPage.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-notes-threads-v5")
    fun getMessageThreads(@Path("CommunityID") communityID: String,
                          @Query("countPerPage") countPerPage: Int,
                          @Query("inboxOffset") inboxOffset: String,
                          @Query("outboxOffset") outboxOffset: String): Single<MessageThreadsResp>

    /**
     * The caller sends totalCount along with threadId and the paging values, all as plain query
     * parameters.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-threaded-notes-list-v5")
    fun getThreadedNotesList(@Path("CommunityID") communityID: String,
                             @Query("threadId") threadId: Int,
                             @Query("countPerPage") countPerPage: Int,
                             @Query("page") page: Int,
                             @Query("totalCount") totalCount: Int): Single<NotesResp>

    /**
     * Several thread ids travel in one threadIds string that the caller formats. Call<Void> skips
     * body parsing and takes effect only once the caller executes or enqueues it.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.delete-notes-thread-v5")
    fun deleteMessageThreads(@Path("CommunityID") communityID: String,
                             @Query("threadIds") threadIds: String): Call<Void>

    /**
     * A bodiless POST identified only by messageId. The Completable errors on a non-2xx status and
     * otherwise completes with no value.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.delete-message-v5")
    fun deleteMessage(@Path("CommunityID") communityID: String,
                      @Query("messageId") messageId: Int): Completable

    /**
     * Reports a private note keyed by noteId, with the same reportCode and reason pair as
     * reportMessage. It returns a Call that the caller must run.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.report-private-message-v5")
    fun report(@Path("CommunityID") communityID: String,
               @Query("noteId") noteId: Int,
               @Query("reportCode") reportCode: Int,
               @Query("reason") reason: String): Call<Void>

    /**
     * Adds and removes boards and categories in one request, and all four lists are non-null, so
     * each is always sent. The method declares no return type, so the suspend call returns Unit:
     * returning means success, and failure arrives as a thrown exception.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.save-favourite-forum-v5")
    suspend fun saveFavoriteForum(@Path("CommunityID") communityID: String,
                          @Query("addBoardids") addBoardIDs: String,
                          @Query("removeBoardids") removeBoardIDs: String,
                          @Query("addCategoryids") addCategoryIDs: String,
                          @Query("removeCategoryids") removeCategoryIDs: String,
                          @HeaderMap headers: Map<String, String>)

    /**
     * A GET whose action string is paired with userId on the server side. The Completable reports
     * only success or failure.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.update-ignore-status-v5")
    fun updateIgnoreStatus(@Path("CommunityID") communityID: String,
                           @Query("userId") userId: Int,
                           @Query("action") action: String): Completable


    /**
     * Everything that selects the target and the direction of the change comes from the options
     * map, since the path is fixed.
     */
    @POST("plugins/custom/samsung/{CommunityID}/custom.mark-unmark-solutions-v5")
    fun markSolution(@Path("CommunityID") communityID: String,
                     @QueryMap options: Map<String, String>,
                     @HeaderMap headers: Map<String, String>): Completable

    /**
     * Sends a form-encoded reply with threadId and body always present and no per-call headers,
     * parsing the result as SendReplyResp.
     */
    @FormUrlEncoded
    @POST("plugins/custom/samsung/{CommunityID}/custom.send-reply-note-v5")
    fun sendReply(@Path("CommunityID") communityID: String,
                  @Field("threadId") threadId: Int,
                  @Field("body") body: String): Single<SendReplyResp>

    /**
     * Paged with countPerPage and page, with no header map and no category filter.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.list-ignored-users-v5")
    fun getIgnoredUserList(@Path("CommunityID") communityID: String,
                      @Query("countPerPage") countPerPage: Int,
                      @Query("page") page: Int): Single<IgnoredUserListResp>

    /**
     * Unlike followUser, this puts the user id in the path as an Int and also sends a
     * contacts.user query string, on the REST prefix instead of the plugin prefix.
     */
    @POST("restapi/vc/users/id/{UserID}/addressbook/contacts/friends/remove")
    fun unfollowUser(@Path("UserID") userID: Int,
                     @Query("contacts.user") user: String,
                     @HeaderMap headers: Map<String, String>): Completable

    /**
     * Only the top-level category filters the contest list, and there is no paging parameter.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-contest-list-v5")
    fun getContestList(@Path("CommunityID") communityID: String,
                       @Query("topLevelCategoryId") tlcId: String): Single<ContestListResp>

    /**
     * Needs the category ids as one string plus a single boardId, all as required query
     * parameters.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-contest-detail-v5")
    fun getContestDetail(@Path("CommunityID") communityID: String,
                         @Query("topLevelCategoryId") tlcId: String,
                         @Query("categoryIds") cIds: String,
                         @Query("boardId") boardId: String): Single<ContestDetailResp>

    /**
     * label is the only optional filter and is omitted when null. boardIds, countPerPage, sort and
     * page are always sent.
     */
    @GET("plugins/custom/samsung/{CommunityID}/custom.load-contest-post-list-v5")
    fun getContestPostList(@Path("CommunityID") communityID: String,
                           @Query("topLevelCategoryId") tlcId: String,
                           @Query("boardIds") boardIds: String,
                           @Query("countPerPage") countPerPage: Int,
                           @Query("sort") sort: String,
                           @Query("labels") label: String?,
                           @Query("page") page: Int
    ): Single<PostListResp>

    @Multipart
    @POST("restapi/vc/users/id/{UserID}/media/albums/default/public/images/upload")
    fun uploadImageForEmbedded(@Path("UserID") userId: Int,
                               @Part file: MultipartBody.Part,
                               @Query("image.title") imageTitle: String,
                               @Query("image.description") imageDescription: String?,
                               @HeaderMap header: Map<String, String>): Single<UploadImageResp>

    /**
     * Same multipart pattern as the image upload, but with no user id in the path, no community
     * segment, and both title and description required.
     */
    @Multipart
    @POST("plugins/custom/samsung/samsung_video_upload/upload-v5")
    fun uploadVideo(@Part file: MultipartBody.Part,
                    @Query("title") name: String,
                    @Query("description") desc: String,
                    @HeaderMap header: Map<String, String>): Single<UploadVideoResp>

    /**
     * Everything the login needs travels in the options map and the headers, and the reply is
     * parsed as SsoLoginResponse.
     */
    @POST("plugins/custom/samsung/samsung_restful_sso/authenticate-v5")
    fun ssoLogin(@QueryMap options: Map<String, String>,
                 @HeaderMap headers: Map<String, String>): Single<SsoLoginResponse>

}
