/*
 * Listens, as a lifecycle observer, for five community broadcasts: read count, post, comment, like
 * and bookmark changes. onCreate subscribes through BroadcastObservable, and onDestroy disposes
 * the subscription. Each intent's extras are checked and turned into one BoardBroadcastData event,
 * which goes to notifyPostChanged on the main thread. An event with a missing or negative id or
 * count is dropped without a callback.
 */
package com.samsung.android.voc.community.ui.board.data

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.community.util.CommunityActions.ACTION_BOOKMARK_CHANGED
import com.samsung.android.voc.community.util.CommunityActions.ACTION_COMMENT_CHANGED
import com.samsung.android.voc.community.util.CommunityActions.ACTION_LIKE_CHANGED
import com.samsung.android.voc.community.util.CommunityActions.ACTION_POST_CHANGED
import com.samsung.android.voc.community.util.CommunityActions.ACTION_READ_CHANGED
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.samsung.android.voc.community.ui.board.data.BoardBroadcastParam as BoardBroadcastData
import unnamed.BroadcastObservable

/**
 * notifyPostChanged runs on the Android main thread because of observeOn in onCreate.
 */
class BoardBroadcastReceiver(
  private val context: Context,
  private val notifyPostChanged: (BoardBroadcastData) -> Unit
): DefaultLifecycleObserver {

  /**
   * Holds the broadcast subscription created in onCreate until onDestroy clears it.
   */
  private val disposables = CompositeDisposable()
  override fun onCreate(owner: LifecycleOwner) {
    disposables.add(
      BroadcastObservable.observe(context,
              ACTION_READ_CHANGED,
              ACTION_POST_CHANGED,
              ACTION_COMMENT_CHANGED,
              ACTION_LIKE_CHANGED,
              ACTION_BOOKMARK_CHANGED)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        // A null intent, null action or null extras is skipped. So is an action that matches none
        // of the five names.
        it?.run {
          action?.let { action ->
            extras?.let { bundle ->
              when (action) {
                // The intent action string is compared against each action's actionName.
                ACTION_READ_CHANGED.actionName -> onReadChanged(bundle)
                ACTION_POST_CHANGED.actionName -> onPostChanged(bundle)
                ACTION_COMMENT_CHANGED.actionName -> onCommentChanged(bundle)
                ACTION_LIKE_CHANGED.actionName -> onLikeChanged(bundle)
                ACTION_BOOKMARK_CHANGED.actionName -> onBookmarkChanged(bundle)
              }
            }
          }
        }
      })
  }

  /**
   * An RxJava CompositeDisposable stays disposed once disposed. A later onCreate on this same
   * instance would have its new subscription disposed at once.
   */
  override fun onDestroy(owner: LifecycleOwner) = disposables.dispose()

  private fun onReadChanged(extras: Bundle) {
    // -1 is the marker for a missing extra. For example, a broadcast without "readCount" gives -1,
    // fails the check below and sends no event.
    val postId = extras.getInt("postId", -1)
    val readCount = extras.getInt("readCount", -1)
    Log.d(TAG, "[onReadChanged] postId = $postId")
    Log.d(TAG, "[onReadChanged] readCount = $readCount")

    if (postId >= 0 && readCount >= 0) {
      notifyPostChanged.invoke(BoardBroadcastData(BoardBroadcastEvent.UPDATE_READ_COUNT, postId, readCount))
    }
  }

  private fun onPostChanged(extras: Bundle) {
    // Only "delete", "add" and "change" are handled. A null or any other contentState does
    // nothing.
    when (extras.getString("contentState", null)) {
      "delete" -> {
        val postId = extras.getInt("postId", -1)
        Log.d(TAG, "[onPostChanged] postId = $postId")

        if (postId >= 0) {
          // A delete has no count to carry, so 0 is passed.
          notifyPostChanged.invoke(BoardBroadcastData(BoardBroadcastEvent.DELETE_POST, postId, 0))
        }
      }
      "add", "change" -> {
        // An add or change produces a refresh only when a categoryId is present. The event is
        // keyed by category, so postId is passed as -1.
        extras.getString("categoryId")?.let { categoryId ->
          Log.d(TAG, "[onPostChanged] categoryId = $categoryId")
          notifyPostChanged.invoke(BoardBroadcastData(BoardBroadcastEvent.REFRESH_POST, -1, 0, false, categoryId))
        }
      }
    }
  }

  private fun onCommentChanged(extras: Bundle) {
    val postId = extras.getInt("postId", -1)
    val commentCount = extras.getInt("commentCount", -1)
    Log.d(TAG, "[onCommentChanged] postId = $postId")
    Log.d(TAG, "[onCommentChanged] commentCount = $commentCount")

    if (postId >= 0 && commentCount >= 0) {
      notifyPostChanged.invoke(BoardBroadcastData(BoardBroadcastEvent.UPDATE_COMMENT_COUNT, postId, commentCount))
    }
  }

  private fun onLikeChanged(extras: Bundle) {
    val postId = extras.getInt("postId", -1)
    val likeCount = extras.getInt("likeCount", -1)
    // A missing "myLikeFlag" reads as false and is still forwarded.
    val likeFlag = extras.getBoolean("myLikeFlag", false)
    Log.d(TAG, "[onLikeChanged] postId = $postId")
    Log.d(TAG, "[onLikeChanged] likeCount = $likeCount")
    Log.d(TAG, "[onLikeChanged] likeFlag = $likeFlag")

    // A likeCount of 0 is valid. Only negative values, including the -1 default, are dropped.
    if (postId >= 0 && likeCount >= 0) {
      notifyPostChanged.invoke(BoardBroadcastData(BoardBroadcastEvent.UPDATE_LIKE, postId, likeCount, likeFlag))
    }
  }

  private fun onBookmarkChanged(extras: Bundle) {
    val postId = extras.getInt("postId", -1)
    val bookmarkFlag = extras.getBoolean("bookmarkFlag", false)
    Log.d(TAG, "[onBookmarkChanged] postId = $postId")
    Log.d(TAG, "[onBookmarkChanged] bookmarkFlag = $bookmarkFlag")

    // A bookmark change needs only a valid postId. The count slot is filled with 0.
    if (postId >= 0) {
      notifyPostChanged.invoke(BoardBroadcastData(BoardBroadcastEvent.UPDATE_BOOKMARK, postId, 0, bookmarkFlag))
    }
  }

  companion object {
    private const val TAG = "BoardBroadcastReceiver"
  }
}
