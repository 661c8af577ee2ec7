/*
 * Two helpers for the disclaimer screens: one bridges a Reactive Streams publisher into
 * lifecycle-bound LiveData, and one replaces the activity's container fragment and runs the
 * transaction at once.
 */
package com.samsung.android.voc.app.disclaimer

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import com.google.android.material.R
import org.reactivestreams.Publisher

fun <T> observe(owner: LifecycleOwner, publisher: Publisher<T>?, observer: Observer<in T>) {
    // A null publisher is ignored, and no observer is registered.
    if (publisher == null) return
    LiveDataReactiveStreams.fromPublisher(publisher).observe(owner, observer)
}

fun pushFragment(activity: AppCompatActivity, fragment: Fragment) {
    activity.supportFragmentManager.beginTransaction()
        .replace(R.id.container, fragment)
        .commitAllowingStateLoss()
    // This runs the commit right away, so the new fragment is attached when the function returns.
    activity.supportFragmentManager.executePendingTransactions()
}
