package com.samsung.android.voc.setting.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

import com.samsung.android.voc.R

import unnamed.ConfigViewUtils

class ConfigSwitchPreference : SwitchPreferenceCompat {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    @SuppressLint("RestrictedApi")
    constructor(context: Context) : super(context, null)

    /**
     * Switch preference that styles its bound row like ConfigPreference: the same background
     * colour and extras, but without the one-time accessibility focus.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        ConfigViewUtils.setItemBackground(context.getColor(R.color.sep_item_background), holder.itemView)
        ConfigViewUtils.applyExtras(holder.itemView, extras)
    }
}
