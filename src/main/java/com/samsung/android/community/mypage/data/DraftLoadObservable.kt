/*
 * Reads every saved draft row from the local members database, newest first, and emits each one as
 * a BoardListVO before completing. The LoaderDisposable created on subscription runs the whole
 * query on the subscribing thread. It turns each row's columns and attachment JSON into list
 * fields and a thumbnail. A disposed flag, checked between rows, stops further emissions.
 * Completion or error is reported only while that flag is still clear.
 */
package com.samsung.android.community.mypage.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.community.network.model.community.BoardListVO
import com.samsung.android.community.network.model.community.ThumbnailInfoVO
import com.samsung.android.voc.common.database.MembersDatabase
import com.samsung.android.voc.common.database.model.AttachmentFile
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class DraftLoadObservable(private val context: Context) : Observable<BoardListVO>() {
    override fun subscribeActual(observer: Observer<in BoardListVO>) {
        // The LoaderDisposable constructor performs the entire load, so by the time onSubscribe
        // receives it, the items and the terminal event have already been sent.
        observer.onSubscribe(LoaderDisposable(context, observer))
    }

    internal class LoaderDisposable(context: Context, private val observer: Observer<in BoardListVO>) : Disposable {
        private val disposed: AtomicBoolean = AtomicBoolean(false)
        private val mContext: Context = context.applicationContext

        init {
            load()
        }

        override fun isDisposed(): Boolean = disposed.get()

        /**
         * compareAndSet makes repeated dispose calls harmless; the flag only ever goes from false
         * to true.
         */
        override fun dispose() {
            disposed.compareAndSet(false, true)
        }

        private fun load() {
            val memdb = MembersDatabase(mContext)
            try {
                // Queries all columns of all rows, sorted by the time column in descending order,
                // so the most recent draft is emitted first.
                val cursor = memdb.readableDatabase.query("t_community_board", null, null, null, null, null, "time desc")
                if (cursor != null) cursor.use {
                    while (cursor.moveToNext()) {
                        val tempBoardListVO = BoardListVO()
                        val attachedFileList: ArrayList<AttachmentFile>
                        tempBoardListVO.subject = cursor.getString(cursor.getColumnIndex("subject"))
                        tempBoardListVO.dbId = cursor.getLong(cursor.getColumnIndex("id"))
                        tempBoardListVO.body = cursor.getString(cursor.getColumnIndex("body"))
                        tempBoardListVO.id = cursor.getInt(cursor.getColumnIndex("topic_id"))
                        val timeUnit = TimeUnit.MILLISECONDS
                        // The time column holds milliseconds as text, which is parsed and
                        // converted to seconds; for example "1500" becomes 1. A non-numeric value
                        // throws and ends the load with onError.
                        tempBoardListVO.created = timeUnit.toSeconds(cursor.getString(cursor.getColumnIndex("time")).toLong())
                        tempBoardListVO.categoryId = cursor.getString(cursor.getColumnIndex("category_id"))
                        val attachedFileJson = cursor.getString(cursor.getColumnIndex("attached_files"))
                        val gson = Gson()
                        // Attachments are stored as a JSON array of AttachmentFile; malformed JSON
                        // throws and ends the load with onError.
                        attachedFileList = gson.fromJson(attachedFileJson, object : TypeToken<ArrayList<AttachmentFile>>() {
                        }.type)
                        // Only the first attachment supplies the thumbnail path and type, while
                        // the count records how many files there are; for example, three files
                        // give attachedFileCount 3 and the first file's path.
                        if (attachedFileList.size > 0) {
                            tempBoardListVO.attachFlag = 1
                            val thumbnailInfoVO = ThumbnailInfoVO()
                            thumbnailInfoVO.attachedFileCount = attachedFileList.size
                            val attObj = attachedFileList[0]
                            thumbnailInfoVO.attachmentUrl = attObj.path
                            val mimeType: String
                            // attachment type codes: 0 image, 10 video, 20 audio
                            when (attObj.type) {
                                0 -> mimeType = "image"
                                10 -> mimeType = "video"
                                20 -> mimeType = "audio"
                                else -> mimeType = ""
                            }
                            thumbnailInfoVO.mimeType = mimeType
                            tempBoardListVO.thumbnailInfoVO = thumbnailInfoVO
                        } else {
                            tempBoardListVO.attachFlag = 0
                        }
                        // Disposal is checked after a row is built and before it is emitted, so a
                        // disposed subscriber receives no further rows.
                        if (isDisposed) {
                            break
                        }
                        observer.onNext(tempBoardListVO)
                    }
                }
                // An empty table still completes, with no items emitted.
                if (!isDisposed) {
                    observer.onComplete()
                }
            } catch (e: Exception) {
                // Any exception thrown while reading, parsing or emitting ends the load with a
                // single error, unless the subscriber has already disposed.
                if (!isDisposed) {
                    observer.onError(e)
                }
            } finally {
                // The database helper is closed on every path, after use has closed the cursor.
                memdb.close()
            }
        }
    }
}
