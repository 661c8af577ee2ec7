/*
 * Keeps unsent forum post drafts in a local database, keyed by user ID, and later sends them to
 * the server. The save, update, delete and read helpers wrap the DAO, running work on IO
 * coroutines and the RxJava single-thread scheduler. submitDraftToServer reads the logged-in
 * user's drafts and routes each one by draft type to the normal, photo or vote path. Each path
 * parses the JSON draft with Gson, uploads any local images with their EXIF data through
 * UploadImgUtil, then posts with the returned URLs. A draft is deleted only after the server
 * reports success, so upload or submit failures leave it stored for a later call.
 */
package com.samsung.android.voc.club.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.samsung.android.voc.club.bean.post.PhotoPostDraftRequestBean
import com.samsung.android.voc.club.bean.post.PostDraftRequestBean
import com.samsung.android.voc.club.bean.post.VotePostDraftRequestBean
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.base.BaseActivity
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.common.utils.ModelManager
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil
import com.samsung.android.voc.club.ui.post.DraftType
import com.samsung.android.voc.club.ui.post.PostDraft
import com.samsung.android.voc.club.ui.post.PostDraftDataBase
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.EditPhotographBean2
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoDraftRequestBean
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotographDraftParam
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif
import com.samsung.android.voc.club.ui.post.photo.PhotoFragmentModel
import com.samsung.android.voc.club.ui.post.post.PostFragmentModel
import com.samsung.android.voc.club.ui.post.vote.VoteFragmentModel
import com.samsung.android.voc.common.data.CommonData
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Singleton holding no state of its own; every call fetches the database and DAO again, so callers
 * can use instance from any thread.
 */
class PostDraftUtil private constructor() {

    companion object {
        /**
         * Synchronized lazy init builds exactly one instance on first access, even when several
         * threads race for it.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PostDraftUtil() }
    }


    /**
     * Inserts a draft for the current user and emits the DAO's result for the new row.
     * Single.create is lazy: the insert runs only when the returned Single is subscribed, and
     * again on each further subscription.
     */
    fun saveDraft(draftType: Int, draftRequestBean: String): Single<Long> {
        val dao = PostDraftDataBase.getInstance().postDraftDao()
        val bean= LoginUtils.getmUserBean()
        var uId: Int =0
        // With no user info the draft is stored under user ID 0.
        if(bean?.userinfo!==null){
            uId=bean?.userinfo?.uId!!
        }
        var draft = PostDraft(
            userID = uId,
            draftType = draftType,
            draftData = draftRequestBean
        )

        // The coroutine only starts the Rx insert; the emitter completes from the inner
        // subscription's success or error callback.
        return Single.create { emitter ->
            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch {

                val save = dao.insert(draft).subscribeOn(Schedulers.single())
                save.subscribe(
                    { emitter.onSuccess(it) }, { emitter.onError(it) })
            }
        }
    }

    /**
     * Overwrites the stored data of the row with draftId. This is fire-and-forget: the caller gets
     * no result and no error.
     */
    fun updateDraft(draftId: Long, draftRequestBean: String) {
        val dao = PostDraftDataBase.getInstance().postDraftDao()

        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            dao.update(draftId, draftRequestBean )
        }
    }

    /**
     * Fire-and-forget removal, also used by the submit callbacks once the server accepts a draft.
     */
    fun deleteDraft(draftId: Long) {

        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
                PostDraftDataBase.getInstance().postDraftDao().deletePostDraft(draftId)

        }
    }

    /**
     * The argument is passed to getPostDrafsFromUserID, so it is a user ID, not a draft ID. Like
     * saveDraft, the query runs only when the returned Single is subscribed.
     */
    fun getDraft(id: Int): Single<List<PostDraft>> {
        val dao = PostDraftDataBase.getInstance().postDraftDao()
        return Single.create { emitter ->
            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch {
                val get =
                    dao.getPostDrafsFromUserID(id).subscribeOn(Schedulers.single())
                get.subscribe(
                    { emitter.onSuccess(it) }, { emitter.onError(it) })
            }


        }
    }

    /**
     * Does nothing unless a user is logged in and the user bean exists. Drafts are submitted one
     * by one without waiting on each other, so their server calls and deletions can finish in any
     * order.
     */
    fun submitDraftToServer(context: Context) {

        if (!LoginUtils.isLogin()) {
            return
        }
        if (LoginUtils.getmUserBean() === null) {
            return
        }
        val id= LoginUtils.getmUserBean().userinfo.uId
        val single = getDraft(id)
        single.subscribe(object : SingleObserver<List<PostDraft>> {
            override fun onSuccess(list: List<PostDraft>) {
                if (list.isEmpty()) {
                    return
                }
                list.forEach {
                    // A draft whose type matches none of the three cases is skipped and stays in
                    // the database.
                    when (it.draftType) {
                        DraftType.Normal.type -> submitNormalPost(context, it)
                        DraftType.Photo.type -> submitPhtotPost(context, it)
                        DraftType.Vote.type -> submitVotePost(context, it)
                    }
                }
            }
            override fun onSubscribe(d: Disposable) {
                Log.e("PostDraftUtil", d.toString())

            }
            override fun onError(e: Throwable) {
                Log.e("PostDraftUtil", e.toString())

            }
        })
    }

    /**
     * Normal post path. With no local images the draft is posted as is; otherwise the images are
     * uploaded first and their local paths in the HTML are swapped for the returned URLs.
     */
    fun submitNormalPost(context: Context, item: PostDraft) {
        var imgUrlList: ArrayList<UploadImageBean> = ArrayList()
        var upImageList: ArrayList<String> = ArrayList()
        val gson = Gson()
        var content: PostDraftRequestBean = gson.fromJson(item.draftData, PostDraftRequestBean::class.java)
        // A draft with null content throws here before anything is sent.
        var imgList = findImage(content.content!!)

        if (imgList.isEmpty()) {
            submitPostDraftToServer(
                    0,
                    content.fid,
                    content.parentFid,
                    content.pTid,
                    content.tid,
                    content.title!!,
                    content.content,
                    content.postToken!!,
                    item.draftID,
                    "${content.forumType}"
            )
            return
        }

        // upImageList keeps the img tags in document order, because replacePath pairs it index by
        // index with the uploaded URLs.
        for (path in imgList) {
            if (content.content.contains(path)) {
                upImageList.add(path)
            }
        }
        // This Gson serializes only the @Expose-annotated fields of UploadImgExif.
        var exifGson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        for (i in upImageList.indices) {
            var uploadImageBean = UploadImageBean(upImageList[i], "", true, content.fid, content.postToken)
            var uploadImgExif = UploadImgExif(uploadImageBean.pathname)
            // EXIF is attached only when it could be read; otherwise the image is uploaded without
            // it.
            if (uploadImgExif.inflateExifInfo()) {
                uploadImageBean.exif = exifGson.toJson(uploadImgExif)
            }
            imgUrlList.add(uploadImageBean)
        }
        // Throws ClassCastException if the caller passes a Context that is not a BaseActivity.
        val currentActivity = context as BaseActivity
        UploadImgUtil.uploadImageList2(currentActivity, imgUrlList, 1, object : UploadImgUtil.OnUpLoadOrderListener {
            override fun uploadSuccess(urlList: ArrayList<UploadImageBean>?) {
                // The upload finishes asynchronously. If the activity has gone away meanwhile,
                // nothing is posted and the draft is kept.
                if (currentActivity !== null && !currentActivity.isFinishing && !currentActivity!!.isDestroyed) {
                    // A null or empty URL list posts nothing, so the draft stays stored.
                    if (urlList != null && urlList.size != 0) {
                        var contentStr = replacePath(content.content, upImageList, urlList)
                        submitPostDraftToServer(0,
                                content.fid,
                                content.parentFid,
                                content.pTid,
                                content.tid,
                                content.title.toString() + "",
                                contentStr,
                                content.postToken.toString() + "",
                                item.draftID,
                                "${content.forumType}"
                        )
                    }
                } else {
                    Log.d(
                            "VIEW_EMPTY", "VIEW_EMPTY"
                    )
                }
            }

            // An upload failure is ignored; the draft remains and is retried on the next
            // submitDraftToServer call.
            override fun uploadFaile(msg: String) {
            }
        })
    }

    /**
     * Vote post path, following the same upload-then-post flow as submitNormalPost and also
     * carrying the selection type, end time and options.
     */
    fun submitVotePost(context: Context, item: PostDraft) {
        var imgUrlList: ArrayList<UploadImageBean> = ArrayList()
        var upImageList: ArrayList<String> = ArrayList()
        val gson = Gson()
        val content: VotePostDraftRequestBean = gson.fromJson(item.draftData, VotePostDraftRequestBean::class.java)
        // In Kotlin, "" + null gives the text "null". A null content therefore becomes "null",
        // which holds no img tags and is posted literally.
        var imgList = findImage("" + content.content)

        // findImage never returns null, so this behaves like isEmpty.
        if (imgList.isNullOrEmpty()) {
            submitVotePostDraftToServer(
                    0,
                    content.fid,
                    content.parentFid,
                    content.pTid,
                    content.tid,
                    "" + content.title,
                    "" + content.content,
                    "" + content.postToken,
                    content.type,
                    content.endTime,
                    content.optionList,
                    item.draftID,
                    "${content.forumType}"
            )
            return;
        }
        for (path in imgList) {
            if (("" + content.content).contains(path)) {
                upImageList.add(path)
            }
        }
        imgUrlList = ArrayList()
        var exifGson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        for (i in upImageList.indices) {
            var uploadImageBean = UploadImageBean(upImageList[i], "", true, content.fid, "" + content.postToken)
            var uploadImgExif = UploadImgExif(uploadImageBean.pathname)
            if (uploadImgExif.inflateExifInfo()) {
                uploadImageBean.exif = exifGson.toJson(uploadImgExif)
            }
            imgUrlList.add(uploadImageBean)
        }
        val currentActivity = context as BaseActivity
        UploadImgUtil.uploadImageList2(currentActivity, imgUrlList, 1, object : UploadImgUtil.OnUpLoadOrderListener {
            // Unlike the normal path, the URL list is not checked for size here. replacePath walks
            // its indices, pairing each URL with the local path at the same position.
            override fun uploadSuccess(urlList: ArrayList<UploadImageBean>) {
                if (currentActivity !== null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    var contentStr = replacePath("" + content.content, upImageList, urlList)
                    submitVotePostDraftToServer(0,
                            content.fid,
                            content.parentFid,
                            content.pTid,
                            content.tid,
                            content.title.toString() + "",
                            contentStr,
                            content.postToken.toString() + "",
                            content.type,
                            content.endTime, content.optionList,
                            item.draftID,
                            "${content.forumType}"
                    )
                } else {
                    Log.d(
                            "VIEW_EMPTY", "VIEW_EMPTY"
                    )
                }
            }

            override fun uploadFaile(msg: String) {
            }
        })

    }

    /**
     * Photo post path. The draft's items, minus the first entry, become request items that are
     * either text or an image with description, local path and cover flag. Images are uploaded,
     * and their URLs are set on the image items instead of being put into the content HTML.
     */
    fun submitPhtotPost(context: Context, item: PostDraft) {

        var imgUrlList: ArrayList<UploadImageBean> = ArrayList()
        var upImageList: ArrayList<String> = ArrayList()
        var itemList = ArrayList<PublishPhotoDraftRequestBean.PhotoRequestItem>()
        val gson = com.google.gson.Gson()
        var content: PhotoPostDraftRequestBean = gson.fromJson(item.draftData, PhotoPostDraftRequestBean::class.java)
        var items = ArrayList<EditPhotographBean2>()
        items.addAll(content.items)
        // The first stored item is dropped. A draft with an empty items list throws
        // IndexOutOfBoundsException here.
        items.removeAt(0)
        items.forEach {
            var item = PublishPhotoDraftRequestBean.PhotoRequestItem()
            // Text items carry only text. Image items leave imagePath set, which later marks them
            // as needing an uploaded URL.
            if (it.hasTextData()) {

                item.text = it.textData
            } else {
                item.text = it.imgData.desc
                item.imagePath = it.imgData.iv_img.absPath
                item.isCover = it.imgData.isSetCover

            }
            itemList.add(item)
        }
        // The list is empty only when content.items held exactly one entry, and the post then goes
        // out without uploading anything.
        if (itemList.isEmpty()) {
            submitPhotoDraftToServer(0,
                    content.fid,
                    content.parentFid,
                    content.pTid,
                    content.tid,
                    content.title.toString() + "",
                    content.content.toString() + "",
                    content.postToken.toString() + "",
                    itemList,
                    item.draftID
            )
            return
        }

        // Image paths are gathered in item order, and text items add none. This order must match
        // the order of the upload results used below.
        var imgList = ArrayList<String>()
        for (path in itemList) {
            if (path.imagePath != null) {
                imgList.add(path.imagePath)
            }
        }
        for (path in imgList) {
            upImageList.add(path)
        }


        imgUrlList = ArrayList()
        var exifGson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        for (i in upImageList.indices) {
            var uploadImageBean = UploadImageBean(upImageList[i], "", true, 31, content.postToken)
            var uploadImgExif = UploadImgExif(uploadImageBean.pathname)
            if (uploadImgExif.inflateExifInfo()) {
                uploadImageBean.exif = exifGson.toJson(uploadImgExif)
            }
            imgUrlList.add(uploadImageBean)
        }
        val currentActivity = context as BaseActivity
        UploadImgUtil.uploadImageList2(currentActivity, imgUrlList, 1, object : UploadImgUtil.OnUpLoadOrderListener {
            override fun uploadSuccess(urlList: ArrayList<UploadImageBean>?) {
                if (currentActivity !== null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    if (urlList != null && urlList.size != 0) {
                        // Hand the uploaded URLs to the image items in their original order
                        var index = 0
                        // The URLs are taken to come back in the same order as the paths. For
                        // example, with items [text, imgA, text, imgB] and URLs [uA, uB], uA goes
                        // to item 1 and index becomes 2, then uB goes to item 3 and index becomes
                        // 4.
                        for (i in 0 until urlList.size) {
                            val url = urlList[i].urlPath
                            for (n in index until itemList.size) {
                                if (itemList[n].imagePath != null) {
                                    itemList[n].imageUrl = url
                                    index = n + 1
                                    break
                                }
                            }
                        }
                        // For photo posts the content text is sent unchanged; image URLs travel
                        // only in the items.
                        var contentStr = content.content
                        submitPhotoDraftToServer(0,
                                content.fid,
                                content.parentFid,
                                content.pTid,
                                content.tid,
                                content.title.toString() + "",
                                contentStr.toString() + "",
                                content.postToken.toString() + "",
                                itemList,
                                item.draftID
                        )
                    }
                } else {
                    Log.d(
                            "VIEW_EMPTY", "VIEW_EMPTY"
                    )
                }
            }

            override fun uploadFaile(msg: String) {
            }
        })
    }

    fun findImage(content: String): List<String> {
        val imgList = mutableListOf<String>()
        val patten = Pattern.compile("<img src=\".*?\" class=\"ueditor_img\" alt=\"\" id=\".*?\">")
        val matcher = patten.matcher(content)
        while (matcher.find()) {
            val group = matcher.group()
            if (!group.contains("\"http://") && !group.contains("\"https://")) {
                imgList.add(findPath(group))
            }
        }
        return imgList

    }

    fun findPath(img: String): String {
        val patten = Pattern.compile("src=\".*?\"")
        val matcher = patten.matcher(img)
        var path = ""
        while (matcher.find()) {
            val group = matcher.group()
            // Drops the five characters of src=" and the closing quote. If several src attributes
            // match, the last one wins; if none match, the empty string is returned.
            path = group.substring(5, group.length - 1);
        }
        return path
    }

    /**
     * Sends a normal draft as a map with these keys. The type argument is not put in the map. The
     * local draft is removed only in onSuccess.
     */
    fun submitPostDraftToServer(type: Int, fid: Int, parentFid: Int, pTId: Int, tId: Int, title: String, content: String, postToken: String,draftID:Long,forumType:String) {

        var map = HashMap<String, Any>()
        map.put("FId", fid)
        map.put("ParentFId", parentFid)
        map.put("PTId", pTId)
        map.put("TId", tId)
        map.put("Title", title)
        map.put("Content", content)
        map.put("PostToken", postToken)
        map.put("ForumType", forumType)

        ModelManager.getInstance().create(PostFragmentModel::class.java).submitNormalPostDraft(map, object : HttpEntity<ResponseData<*>> {
            override fun onSuccess(data: ResponseData<*>?) {

                    // The draft is deleted without inspecting the response data, which may be
                    // null.
                    deleteDraft(draftID)


            }

            override fun onError(error: String?) {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * For each index i, every occurrence of upImageList[i] is replaced with urlList[i].urlPath.
     * For example, with paths [a.jpg, b.jpg] and URLs [u1, u2], "a.jpg b.jpg a.jpg" becomes "u1 u2
     * u1". The loop is bounded by urlList, so upImageList must be at least as long as urlList.
     */
    fun replacePath(mContent: String, upImageList: List<String>, urlList: ArrayList<UploadImageBean>): String {
        var contentStr = mContent
        for (i in urlList.indices) {
            contentStr = contentStr.replace("${upImageList[i]}", urlList.get(i).urlPath)
        }
        return contentStr
    }



    fun submitPhotoDraftToServer(type: Int, fid: Int, parentFid: Int, pTId: Int, tId: Int, title: String, content: String, postToken: String, items: List<PublishPhotoDraftRequestBean.PhotoRequestItem>,draftID: Long) {
        val param = PublishPhotographDraftParam.create(fid, parentFid, pTId, tId, postToken, title, content, items)
        // The user token from the login state is set on the parameter object separately from the
        // post token.
        param.setToken(LoginUtils.getUserToken(CommonData.getGlobalContext()))
        ModelManager.getInstance().create(PhotoFragmentModel::class.java).submitPhotoDraft(param, object : HttpEntity<ResponseData<*>> {
            override fun onSuccess(data: ResponseData<*>?) {
                deleteDraft(draftID)
            }

            override fun onError(error: String?) {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Passes every field straight to VoteFragmentModel and deletes the local draft once the server
     * reports success; errors leave it stored.
     */
    fun submitVotePostDraftToServer(type: Int, fid: Int, parentFid: Int, pTId: Int, tId: Int, title: String, content: String, postToken: String, selType: Int, endTime: String, options: List<String>,draftID: Long,forumType: String) {

        ModelManager.getInstance().create(VoteFragmentModel::class.java).submitVotePostDraft(type,fid,parentFid,pTId,tId,title,content,postToken,selType,endTime,options,forumType,object : HttpEntity<ResponseData<*>> {
            override fun onSuccess(data: ResponseData<*>?) {
                deleteDraft(draftID)            }

            override fun onError(error: String?) {
            }

            override fun onFinish() {
            }
        })
    }


}
