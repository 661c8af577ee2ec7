/*
 * Shows the call-center dialog for a product, passing the id as the "productId" argument. The
 * fragment manager and host activity are picked by the receiver's runtime type. The dialog is
 * shown only when both are found.
 */
package com.samsung.android.voc.myproduct.extension

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.samsung.android.voc.myproduct.CallCenterDialogFragment

/**
 * Start to display dialog for Call Center
 */
fun Context.startCallCenter(productId: Long) {
    val fragment = CallCenterDialogFragment()
            .apply {
                val bundle = Bundle()
                bundle.putLong("productId", productId)
                arguments = bundle
            }
    val target: Any = this
    val fragmentManager: FragmentManager? = when (target) {
        is Fragment -> target.fragmentManager
        is AppCompatActivity -> target.supportFragmentManager
        else -> null
    }
    val activity: FragmentActivity? = when (target) {
        is Fragment -> target.activity
        is AppCompatActivity -> target
        else -> null
    }
    // Any other receiver type leaves both values null, so the call does nothing.
    if (fragmentManager != null && activity != null) {
        fragment.show(activity, fragmentManager, "startCallCenter")
    }
}
