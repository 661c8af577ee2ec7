/*
 * Adapts LocalBroadcastManager to an RxJava Observable: each subscription registers its own
 * receiver for the given actions and forwards every matching Intent through onNext. Disposing
 * unregisters that receiver, and the stream never completes or errors by itself.
 */
package com.samsung.android.voc.community.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class LocalBroadcastObservable(private val context: Context, private val action: Array<out CommunityActions>) : Observable<Intent>() {
    class Listener(private val context: Context, private val observer: Observer<in Intent>) : BroadcastReceiver(), Disposable {
        private val disposed = AtomicBoolean(false)

        override fun onReceive(context: Context, intent: Intent) {
            if (isDisposed) return
            observer.onNext(intent)
        }

        override fun isDisposed(): Boolean {
            return disposed.get()
        }

        override fun dispose() {
            // compareAndSet makes unregistering happen at most once, even if dispose is called
            // repeatedly or from several threads.
            if (disposed.compareAndSet(false, true)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            }
        }
    }

    override fun subscribeActual(observer: Observer<in Intent>) {
        val listener = Listener(context, observer)
        // onSubscribe comes first so the observer can dispose before registration; the checks
        // around registerReceiver undo a registration if disposal happened meanwhile.
        observer.onSubscribe(listener)
        if (listener.isDisposed) return
        val filter = IntentFilter()
        for (action in action) {
            filter.addAction(action.actionName)
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(listener, filter)
        if (listener.isDisposed) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(listener)
        }
    }

}
