/*
 * Asks an external service whether a Bluetooth S Pen is connected and forwards each answer to an
 * RxJava emitter. `observeConnectionState` first binds to the service and waits for its Messenger.
 * It then collects a channel flow that sends a shared request Message and turns each reply Bundle
 * into an `SPenConnectivityResult`. A "connecting" answer sends the request again, and any other
 * answer completes the emitter. The service is unbound when binding is cancelled or when the flow
 * closes, so `serviceConnection` must be set before either path runs.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger

import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.extension.resumeIfActive
import com.samsung.android.voc.common.log.SCareLog

import io.reactivex.ObservableEmitter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SPenConnectivityCheckerImpl : SPenConnectivityChecker {
    companion object {
        /**
         * Any exception is caught and logged. This includes unbinding a connection that is not
         * registered and reading `serviceConnection` before it has been assigned.
         */
        private fun unbindService(impl: SPenConnectivityCheckerImpl) {
            try {
                ContextProvider.getApplicationContext().unbindService(impl.serviceConnection)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A single Message is reused for the first request and every re-request. The flow sets its
     * `replyTo`, so that field always points at the handler of the most recent flow.
     */
    private val stateMessage = Message.obtain().apply {
        data = Bundle().apply {
            putString("cmd", "getBleSpenConnectionState")
            putInt("requestId", 111)
        }
    }

    private lateinit var serviceConnection: ServiceConnection

    /**
     * Suspends until the service connects, then returns its Messenger. It returns null if the
     * service disconnects first. If `onServiceConnected` receives a null binder, nothing resumes
     * the coroutine, so it stays suspended until disconnection or cancellation.
     */
    private suspend fun bindConnectionStateService(): Messenger? {
        return suspendCancellableCoroutine { continuation ->
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder?) {
                    service?.let {
                        val messenger = Messenger(service)
                        continuation.resumeIfActive(messenger)
                    }
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    continuation.resumeIfActive(null)
                }
            }
            val context = ContextProvider.getApplicationContext()
            Intent().apply {
                setClassName(
                    "com.samsung.android.service.aircommand",
                    "com.samsung.android.service.aircommand.remotespen.external.RemoteSpenBindingService"
                )
            }.let { intent ->
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
            // If the caller is cancelled while waiting, the service is unbound so the binding does
            // not outlive the request.
            continuation.invokeOnCancellation { unbindService(this@SPenConnectivityCheckerImpl) }
        }
    }

    private fun getConnectionStateFlow(messenger: Messenger): Flow<SPenConnectivityResult> =
        channelFlow {
            // Replies are handled on this dedicated thread's looper instead of the caller's
            // thread, and the thread is stopped when the flow closes.
            val thread = HandlerThread("SPenConnectivityHandlerThread").apply { start() }
            stateMessage.replyTo = Messenger(object : Handler(thread.looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    val bundle = msg.data
                    // `getString` with a default returns "" when a key is missing, so the `!!`
                    // below holds for absent keys. `trySend` is used because a Handler callback
                    // cannot suspend.
                    val isSuccess = bundle.getBoolean("isSuccess")
                    val requestId = bundle.get("requestId")
                    val resultValue = bundle.getString("resultValue", "")
                    val errorMsg = bundle.getString("errorMsg", "")
                    SCareLog.log("handleMessage in Flow: isSuccess=$isSuccess reqId=$requestId value=$resultValue errorMsg=$errorMsg")
                    trySend(
                        SPenConnectivityResult(
                            isSuccess = isSuccess,
                            resultValue = resultValue!!,
                            errorMsg = errorMsg!!
                        )
                    )
                }
            })
            // The first request goes out only after `replyTo` is set, so no reply is lost. If
            // sending fails, the error is only logged and the flow stays open without emitting.
            try {
                messenger.send(stateMessage)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Keeps the flow alive until its collector is cancelled. Only then are the service
            // unbound and the thread quit.
            awaitClose {
                unbindService(this@SPenConnectivityCheckerImpl)
                thread.quit()
            }
        }

    private suspend fun observeConnectionState(
        scope: CoroutineScope,
        emitter: ObservableEmitter<SPenConnectivityResult>,
    ) {
        // If binding yields null, the method returns without emitting or completing anything.
        // Otherwise it launches the collection and returns at once.
        val messenger = bindConnectionStateService() ?: return
        scope.launch {
            getConnectionStateFlow(messenger).collectLatest {
                emitter.onNext(it)
                // For example, the replies "connecting", "connecting", "connected" give three
                // `onNext` calls, two re-sends, then `onComplete`. A failed reply also completes.
                // Completing the emitter does not cancel this collection; the flow stays open
                // until `scope` is cancelled.
                if (it.isSuccess && it.resultValue == "connecting") {
                    try {
                        messenger.send(stateMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    emitter.onComplete()
                }
            }
        }
    }
}
