/*
 * Opens the call-center dialog for a product, with productId in its arguments, using the
 * receiver's fragment manager and activity; if either cannot be found, nothing is shown.
 */
package com.samsung.android.voc.myproduct.extension

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.samsung.android.voc.gethelp.common.product.CallCenterDialogFragment

fun Context.startCallCenter(productId: Long) {
    val callCenterDialogFragment = CallCenterDialogFragment().apply {
        arguments = Bundle().apply {
           putLong("productId",productId)
        }
    }
    val fragmentManager = (this as?  Fragment)?.fragmentManager?:(this as? AppCompatActivity)?.supportFragmentManager
    val activity =  (this as?  Fragment)?.activity?:(this as? AppCompatActivity)

    if(fragmentManager==null) {
        return
    }

    if(activity==null) {
        return
    }
    // The tag "startCallCenter" identifies the shown fragment within the manager.
    callCenterDialogFragment.show(activity ,fragmentManager,"startCallCenter")
}
