/*
 * Keeps one value for a fragment property only while the fragment has a view. When the fragment is
 * created it watches each new view lifecycle owner, and the destruction of that view clears the
 * value. Reading before any write, or after a clear, throws.
 */
package com.samsung.android.voc.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue(val fragment: Fragment) : ReadWriteProperty<Fragment, Any> {
	private var _value: Any? = null

	init {
		fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onCreate(owner: LifecycleOwner) {
				// Clear the value once the fragment's view lifecycle is destroyed
				fragment.viewLifecycleOwnerLiveData.observe(fragment, {
					// A null owner means there is no view yet; each later view gets its own
					// clearing observer.
					it?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
						override fun onDestroy(owner: LifecycleOwner) {
							this@AutoClearedValue._value = null
						}
					})
				})
			}
		})
	}

	fun requireValue(thisRef: Fragment, property: KProperty<*>): Any = _value
			?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")

	fun storeValue(thisRef: Fragment, property: KProperty<*>, value: Any) {
		_value = value
	}

	override fun getValue(thisRef: Fragment, property: KProperty<*>) = requireValue(thisRef, property)

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any) = storeValue(thisRef, property, value)
}
