/*
 * Operations one push provider needs: SMP init options, keeping the push ID, deciding and running
 * registration, handling opt-in results, releasing its receiver, and clearing stored IDs.
 */
package com.samsung.android.voc.gethelp.common.smp

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.samsung.android.sdk.smp.SmpInitOptions

interface PushStrategy {
    fun initOptions(): SmpInitOptions
    fun setPushId(pushId: String)
    fun checkPushRegister(context: Context)
    fun handleSmpOptInResult(smpResultData: Bundle)
    fun unregisterRegisterReceiver(context: Context)
    fun updatePushIdRegistrationNeeded(context: Context, sharedPreferences: SharedPreferences)
    fun remove(sharedPreferences: SharedPreferences)
}
