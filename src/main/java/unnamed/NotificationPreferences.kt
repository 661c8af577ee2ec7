package unnamed

import android.content.Context
import com.samsung.android.voc.common.di.extension.appContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An Int kept under key in the store of the discover notification the tag names (the preference
 * file "discover_notification_<tag>Model" of that notification's model), 0 when unset.
 */
fun intPreference(tag: NotificationTag, key: String): ReadWriteProperty<Any?, Int> = object : ReadWriteProperty<Any?, Int> {
    private val preferences by lazy {
        appContext().getSharedPreferences("discover_notification_${tag}Model", Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = preferences.getInt(key, 0)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
