/*
 * Declares an activity that adds nothing to AppCompatActivity's default behaviour.
 */
package com.samsung.android.voc.common.actionlink

import androidx.appcompat.app.AppCompatActivity

class AppShortcutHandler : AppCompatActivity() {
}
