package com.samsung.android.voc.app.disclaimer

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import com.google.android.material.R
import org.reactivestreams.Publisher

/**
 * A null publisher is ignored. Otherwise the stream becomes LiveData tied to this owner's
 * lifecycle.
 */
fun <T> LifecycleOwner.observe(publisher: Publisher<T>?, observer: Observer<in T>) {
    if (publisher == null) return
    LiveDataReactiveStreams.fromPublisher(publisher).observe(this, observer)
}

fun AppCompatActivity.pushFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.container, fragment)
        .commitAllowingStateLoss()
    // Runs the transaction now, so the fragment is attached when this returns.
    supportFragmentManager.executePendingTransactions()
}
