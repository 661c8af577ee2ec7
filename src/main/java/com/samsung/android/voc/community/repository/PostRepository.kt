/*
 * Fetches community posts and submits new or edited posts through the Lithium service, storing
 * each fetched post through PostDao. loadPostWithComments launches its own IO coroutine and
 * reports loading, success or error through a new LiveData for each call. createPost and editPost
 * are suspend functions that report into the shared postingState instead. Every network call is
 * bracketed by beginLoad and endLoad on the idling resource, with endLoad in a finally block so it
 * also runs after a failure.
 */
package com.samsung.android.voc.community.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.database.model.PostDao
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.network.model.community.DeviceInfoVO
import com.samsung.android.voc.community.ui.posting.parseTagList
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.LithiumService
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostingMessageResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PostRepository(
    private val api: LithiumService = LithiumAPIClient.getService(),
    private val dao: PostDao = AppMemoryDatabase.getInstance(appContext()).postDao
) {

    /**
     * createPost and editPost both write here, and each state is wrapped in a fresh Event, so one
     * observer sees the loading, success and error states of every submission in turn.
     */
    val postingState = MutableLiveData<Event<SingleDataResponse<PostingMessageResp>>>()

    /**
     * Returns at once with an empty LiveData; the states arrive later through postValue from the
     * IO thread. With the defaults, the first page of 10 comments is requested, oldest first, with
     * HTML bodies and threaded replies.
     */
    fun loadPostWithComments(postId:Int, countPerPage:Int = 10, page:Int = 1, sort: String = "oldest") : LiveData<SingleDataResponse<PostResp>> {
        val liveData: MutableLiveData<SingleDataResponse<PostResp>> = MutableLiveData<SingleDataResponse<PostResp>>()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                provideUriIdlingResource()?.beginLoad("")
                liveData.postValue(SingleDataResponse.loading())
                val resp = api.getPostWithComments(
                    LithiumNetworkData.getCommunityId(),
                    LithiumNetworkData.getTopLevelCategoryId(),
                    mapOf(
                        "postId" to postId.toString(),
                        "countPerPage" to countPerPage.toString(),
                        "page" to page.toString(),
                        "sort" to sort,
                        "plainTextBody" to "false",
                        "threadedReplies" to "true"
                    ),
                    LithiumHeaderHelper.getHeaders()
                )
                val post = resp.post
                // The post is stored before success is posted, so a LiveData from loadPostFromDb
                // for the same id can see the cached post by the time success reaches observers.
                dao.insert(post)
                liveData.postValue(SingleDataResponse.success(resp))
            }catch (e: Exception) {
                // Any exception, whether from the network call or from the insert, ends as an
                // error state, and no success is posted.
                liveData.postValue(SingleDataResponse.error(e))
            } finally {
                provideUriIdlingResource()?.endLoad("")
            }
        }

        return liveData
    }

    /**
     * Reads only what the DAO holds, so it has data for a post only after a loadPostWithComments
     * call for that id has stored it.
     */
    fun loadPostFromDb(postId: Int): LiveData<Post> {
        return dao.get(postId)
    }

    suspend fun clear(postId: Int) {
        dao.delete(postId)
    }

    suspend fun createPost(body: String, subject: String, categoryId: String, labels: String, tags: String, coverImage: String?, callerPackage: String) {
        val vo = DeviceInfoVO(appContext())
        val map = mutableMapOf(
            "dvcBuildNo" to vo.buildId,
            "dvcModelNo" to vo.model,
            "dvcName" to vo.name,
            "dvcNetwork" to vo.networkOperator,
            "devRelNo" to vo.androidVersion,
            "callerPackageName" to callerPackage,
            "dvcUid" to vo.dvcUid,
            "cover_image" to coverImage
        )
        // Contest categories don't take message labels
        if (labels.isNotEmpty()) {
            // Labels are dropped only for a known contest category. For example, labels "a,b" are
            // sent for a non-contest category and also when the lookup returns null. Empty labels
            // are never sent.
            CategoryManager.getInstance().getCategory(categoryId)?.let {
                if (!it.isContestType()) {
                    map["msgLabels"] = labels
                }
            } ?: run {
                map["msgLabels"] = labels
            }
        }
        MLog.info("body length: "+ body.length)
        // These writes use setValue, which LiveData allows only on the main thread, so createPost
        // and editPost must be called from a coroutine running there.
        postingState.value = Event(SingleDataResponse.loading())
        try {
            provideUriIdlingResource()?.beginLoad("")
            val resp = api.createMessageWithEmbeddedImageSuspend(
                LithiumNetworkData.getCommunityId(),
                map,
                LithiumHeaderHelper.getPostHeaders(),
                categoryId,
                body,
                subject,
                parseTagList(tags)
            )
            postingState.value = Event(SingleDataResponse.success(resp))
        } catch (e: Exception) {
            postingState.value = Event(SingleDataResponse.error(e))
        } finally {
            provideUriIdlingResource()?.endLoad("")
        }
    }

    suspend fun editPost(postId: Int, body: String, subject: String, categoryId: String, labels: String, tags: String, coverImage: String?) {
        // Unlike createPost, empty labels are not omitted here; they are sent as ",".
        val map = mapOf(
            "msgLabels" to if (labels.isNotEmpty()) labels else ",",
            "cover_image" to coverImage
        )
        val tagList = parseTagList(tags)
        MLog.info("body length: "+ body.length)
        postingState.value = Event(SingleDataResponse.loading())
        try {
            provideUriIdlingResource()?.beginLoad("")
            // An empty parsed tag list is likewise replaced by ",", so for labels "" and tags that
            // parse to nothing, both fields go out as ",".
            val resp = api.editMessageSuspend(
                LithiumNetworkData.getCommunityId(),
                map,
                LithiumHeaderHelper.getPostHeaders(),
                postId,
                body,
                subject,
                tagList.ifEmpty {","},
                categoryId
            )
            postingState.value = Event(SingleDataResponse.success(resp))
        } catch (e: Exception) {
            postingState.value = Event(SingleDataResponse.error(e))
        } finally {
            provideUriIdlingResource()?.endLoad("")
        }
    }
}
