/*
 * Connects four community change broadcasts (like, bookmark, comment, follow) to the
 * notifyPostChanged callback for as long as the lifecycle owner lives. onCreate subscribes and
 * adds the subscription to disposables, each received intent is passed on as its action and
 * extras, and onDestroy disposes them.
 */
package com.samsung.android.voc.community.ui.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.community.util.CommunityActions
import io.reactivex.disposables.CompositeDisposable
import unnamed.BroadcastObservable

class DetailBroadcastReceiver(
    private val context: Context,
    private val notifyPostChanged: (String?, Bundle?) -> Unit,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        BroadcastObservable.create(
            context,
            CommunityActions.ACTION_LIKE_CHANGED,
            CommunityActions.ACTION_BOOKMARK_CHANGED,
            CommunityActions.ACTION_COMMENT_CHANGED,
            CommunityActions.ACTION_FOLLOW_CHANGED,
        ).subscribe { intent ->
            val action = intent?.action ?: ""
            // A null intent or missing action becomes an empty string, and missing extras become a
            // new empty Bundle, so the callback never receives null.
            val extras = intent?.extras ?: Bundle()
            notifyPostChanged(action, extras)
        }.let {
            disposables.add(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A disposed CompositeDisposable at once disposes anything added to it later, so a second
        // onCreate on this instance would get no broadcasts.
        disposables.dispose()
    }
}
