/*
 * Counts down from 10 to 0 once per second and runs a callback when the count ends. The interval
 * tick number is turned into the remaining seconds and stored in a shared field. The stream stops
 * after it emits 0, and its completion hook sets the `finished` flag and invokes `onFinished`. The
 * flag is never reset, so each instance runs its countdown only once.
 */
package com.samsung.android.voc.diagnosis.hardware.common

import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach

import java.util.concurrent.TimeUnit

class DiagnosisCountDownTicker(
    private val lifecycleOwner: LifecycleOwner,
    private val onFinished: (() -> Unit)?,
) {
    /**
     * The starting value of the count; with 10 the stream emits 11 values, from 10 down to 0.
     */
    private val totalSeconds = 10 //sec

    private var remainingSeconds = 0
    /**
     * Set on completion; any later subscription to a stream from this instance has all its ticks
     * filtered out.
     */
    private var finished = false

    fun createCountDown(): ObservableDoOnEach<Int> {
        // The first tick arrives at once with value 0. Remaining seconds is 10 minus the tick
        // number, so tick 3 gives 7 and tick 10 gives 0. `takeUntil` passes the value 0 through
        // before it completes.
        val ticks = Observable.interval(0, 1, TimeUnit.SECONDS)
            .filter { !finished }
            .flatMap { tick ->
                remainingSeconds = totalSeconds - tick.toInt()
                Observable.just(remainingSeconds)
            }
            .takeUntil(Predicate { remaining -> remaining <= 0 })
        // Only the completion hook does work; the other hooks are no-ops
        return ObservableDoOnEach(
            ticks,
            Functions.emptyConsumer(),
            Functions.emptyConsumer(),
            Action {
                // This runs only on normal completion, not on error or disposal, so cancelling the
                // subscription skips `onFinished`.
                finished = true
                onFinished?.invoke()
            },
            Functions.EMPTY_ACTION
        )
    }
}
