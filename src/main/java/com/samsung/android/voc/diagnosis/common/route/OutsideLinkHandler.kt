/*
 * Declares an activity that inherits AppCompatActivity's behaviour and adds none of its own.
 */
package com.samsung.android.voc.diagnosis.common.route

import androidx.appcompat.app.AppCompatActivity

class OutsideLinkHandler : AppCompatActivity()
