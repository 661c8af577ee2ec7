/*
 * Extension functions that subscribe and dispose on the io scheduler and deliver results on the
 * Android main thread.
 */
package com.samsung.android.voc.common.extension

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.bindSchedulers(): Observable<T> = subscribeOn(Schedulers.io())
    .unsubscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

/**
 * Same scheduler chain as the Observable version, for Completable.
 */
fun Completable.bindSchedulers(): Completable {
    return subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
