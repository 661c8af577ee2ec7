/*
 * Adapts LocalBroadcastManager into an Observable of Intents. Each subscription creates a Listener
 * that is both the BroadcastReceiver and the Disposable handed to the observer. The Listener is
 * registered for every given action and forwards each matching Intent until it is disposed. The
 * stream never completes or errors, so subscribers must dispose it to unregister.
 */
package com.samsung.android.community.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

class LocalBroadcastObservable(private val context: Context, private val action: Array<out CommunityActions>) :
    Observable<Intent>() {
    override fun subscribeActual(observer: Observer<in Intent>) {
        val listener = Listener(context, observer)
        // onSubscribe runs before registration, so a subscriber that disposes inside it is caught
        // by the check below and the receiver is removed again.
        observer.onSubscribe(listener)
        val intentFilter = IntentFilter()
        for (actions in action) {
            intentFilter.addAction(actions.actionName)
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(listener, intentFilter)
        if (listener.isDisposed) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(listener)
        }
    }

    class Listener(private val context: Context, private val observer: Observer<in Intent>) :BroadcastReceiver(), Disposable {
        /**
         * compareAndSet lets unregistering happen at most once, even if dispose is called
         * repeatedly or from several threads.
         */
        private val disposed = AtomicBoolean(false)
        override fun isDisposed() : Boolean {
            return disposed.get()
        }

        override fun dispose() {
            if (disposed.compareAndSet(false, true)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            }
        }

        override fun onReceive(context: Context, intent: Intent) {
            // Intents that arrive after disposal are dropped.
            if (!isDisposed) {
                observer.onNext(intent)
            }
        }
    }
}
