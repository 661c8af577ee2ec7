/*
 * Sends and receives app-local broadcasts named by CommunityActions. Senders wrap an action and
 * optional Bundle in an Intent for LocalBroadcastManager. The like and bookmark helpers fill fixed
 * keys and send through the application context from CommonData. Register turns the chosen actions
 * into an Observable of the matching Intents.
 */
package com.samsung.android.voc.community.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.config.CommonData
import io.reactivex.Observable

object LocalBroadcastHelper {
    fun broadcast(context: Context, action: CommunityActions, bundle: Bundle? = null) {
        // getInt yields 0 when postId is absent, so the log shows 0 rather than null.
        MLog.info( "action: ${action.actionName}, contentState: ${bundle?.getString("contentState")}, postId: ${bundle?.getInt("postId")}")
        val intent = Intent(action.actionName)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun register(context: Context, vararg action: CommunityActions): Observable<Intent> {
        // The application context is passed so the subscription does not hold the caller's
        // context.
        return LocalBroadcastObservable(context.applicationContext, action)
    }

    private fun broadcast(action: CommunityActions, bundle: Bundle?) {
        broadcast(CommonData.getInstance().appContext, action, bundle)
    }

    fun broadcastLikeChange(postId: Int, likeCount: Int, likeFlag: Boolean) {
        val bundle = Bundle()
        bundle.putInt("postId", postId)
        bundle.putInt("likeCount", likeCount)
        bundle.putBoolean("myLikeFlag", likeFlag)
        broadcast(CommunityActions.ACTION_LIKE_CHANGED, bundle)
    }

    fun broadcastBookmarkChange(postId: Int, bookmarkFlag : Boolean){
        val bundle = Bundle()
        bundle.putInt("postId",postId)
        bundle.putBoolean("bookmarkFlag",bookmarkFlag)
        broadcast(CommunityActions.ACTION_BOOKMARK_CHANGED,bundle)
    }
}
