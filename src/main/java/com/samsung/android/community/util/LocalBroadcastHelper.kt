/*
 * Sends community change events as local broadcasts and exposes them as an Observable. broadcast
 * wraps an action and an optional Bundle in an Intent for LocalBroadcastManager. register returns
 * a LocalBroadcastObservable for one or more actions. The like and bookmark helpers build bundles
 * with fixed keys and send them through the application context taken from CommonData.
 */
package com.samsung.android.community.util

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.config.CommonData

import io.reactivex.Observable

object LocalBroadcastHelper {
    fun broadcast(context: Context, action: CommunityActions, bundle: Bundle? = null) {
        // With no bundle both logged values print null; a bundle without postId logs 0.
        MLog.info("action: " + action.actionName + ", contentState: " + bundle?.getString("contentState") + ", postId: " + bundle?.getInt("postId"))
        val intent = Intent(action.actionName)
        if (bundle != null) intent.putExtras(bundle)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
    fun register(context: Context, vararg action: CommunityActions): Observable<Intent> {
        // The application context is kept so the returned Observable does not hold on to the
        // caller's context.
        val applicationContext = context.applicationContext
        return LocalBroadcastObservable(applicationContext, action)
    }

    private fun broadcast(actions: CommunityActions, bundle: Bundle?) {
        val instance = CommonData.getInstance()
        broadcast(instance.appContext, actions, bundle)

    }
    /**
     * Receivers read the keys postId, likeCount and myLikeFlag.
     */
    fun broadcastLikeChange(postId: Int, likeCount: Int, myLikeFlag: Boolean) {
        val b = Bundle()
        b.putInt("postId", postId)
        b.putInt("likeCount", likeCount)
        b.putBoolean("myLikeFlag", myLikeFlag)
        broadcast(CommunityActions.ACTION_LIKE_CHANGED, b)
    }
    fun broadcastBookmarkChange(postId: Int, bookmarkFlag: Boolean) {
        val b = Bundle()
        b.putInt("postId", postId)
        b.putBoolean("bookmarkFlag", bookmarkFlag)
        broadcast(CommunityActions.ACTION_BOOKMARK_CHANGED, b)
    }
 }
