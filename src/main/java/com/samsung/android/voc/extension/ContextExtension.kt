/*
 * Context helpers that show the call-center dialog for a product, read the current locale, end the
 * app and pick the app name. The dialog helper needs a host that yields both a fragment manager
 * and an activity before it shows anything.
 */
package com.samsung.android.voc.extension

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.home.gethelp.CallCenterDialogFragment
import java.util.Locale

/*
    startCallCenter
*/
fun Context?.startCallCenter(productId:Long) {
    val dialog = CallCenterDialogFragment()
    val args = Bundle().apply {
        putLong("productId", productId)
    }
    dialog.arguments = args

    val fragmentManager = when {
        this is Fragment -> this.fragmentManager
        this is AppCompatActivity -> this.supportFragmentManager
        else -> null
    }

    val activity = when {
        this is Fragment -> this.activity
        this is AppCompatActivity -> this as Activity
        else -> null
    }

    // The dialog is shown only when both lookups produce a value; for a null receiver or any other
    // Context the function returns silently.
    fragmentManager?:return
    activity?:return

    dialog.show(activity, fragmentManager, "startCallCenter" )
}

/*
    currentLocale
*/
fun Context.currentLocale(): Locale {
    // From Android N the primary locale is the first entry of the configuration's locale list;
    // older versions expose a single locale field.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        getResources().getConfiguration().locales.get(0);
    } else {
        getResources().getConfiguration().locale;
    }
}

fun Context.exitApp() {
    if( this is Activity) {
        ActivityCompat.finishAffinity(this)
    }
    // Runs for every receiver, so even a non-Activity Context ends the whole process.
    android.os.Process.killProcess(android.os.Process.myPid())
}

fun Context.appName():String {
    return getString(if(DeviceInfo.isJapanDevice() )R.string.app_name_jpn else R.string.app_name)
}
