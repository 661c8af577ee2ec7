/*
 * Fragment property delegate that holds a value only while the fragment's current view exists. At
 * fragment creation it starts watching each new view lifecycle, and when that view is destroyed it
 * sets the stored value to null.
 */
package com.samsung.android.voc.common.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Registration waits for fragment onCreate, and viewLifecycleOwnerLiveData is observed
            // with the fragment as owner.
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(
                    fragment,
                    object : Observer<LifecycleOwner?> {
                        override fun onChanged(viewLifecycleOwner: LifecycleOwner?) {
                            // A null owner means there is no view; each non-null view lifecycle
                            // gets its own destroy hook.
                            viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    _value = null
                                }
                            })
                        }
                    }
                )
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Before any set, or after the view is destroyed, the stored value is null and the
        // unchecked cast passes it through as T.
        return _value as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}
