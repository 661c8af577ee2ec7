/*
 * Listens, as a lifecycle observer, for the follow-change broadcast and passes the user id and
 * follow flag to notifyUserChanged as UserBroadcastData. Both subscribing and observing happen on
 * the io scheduler, so the callback runs off the main thread. onDestroy disposes the subscription.
 */
package com.samsung.android.voc.community.ui.board.data

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.community.util.CommunityActions.ACTION_FOLLOW_CHANGED
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.BroadcastObservable
import unnamed.UserBroadcastData

class UserBroadcastReceiver(
  private val application: Application,
  private val notifyUserChanged: (UserBroadcastData) -> Unit
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    disposables.add(
      BroadcastObservable.observe(application, ACTION_FOLLOW_CHANGED)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe {
          it?.run {
            action?.let { action ->
              extras?.let { bundle ->
                when (action) {
                  ACTION_FOLLOW_CHANGED.actionName -> onFollowChanged(bundle)
                }
              }
            }
          }
        })
  }

  override fun onDestroy(owner: LifecycleOwner) = disposables.dispose()

  private fun onFollowChanged(extras: Bundle) {
    val userId = extras.getInt("userId", -1)
    // Bundle.getBoolean without a default returns false when "follow_flag" is absent.
    val followFlag = extras.getBoolean("follow_flag")
    // These log lines use the tag "BoardBroadcastReceiver" and the label "[onReadChanged]", so
    // filter logcat by that tag to find them.
    Log.d("BoardBroadcastReceiver", "[onReadChanged] userId = $userId")
    Log.d("BoardBroadcastReceiver", "[onReadChanged] followFlag = $followFlag")

    // A missing userId reads as -1 and sends no event.
    if (userId >= 0) {
      notifyUserChanged.invoke(UserBroadcastData(UserBroadcastEvent.UPDATE_FOLLOW, userId, followFlag))
    }
  }

  companion object
}
