/*
 * Declares an empty AppCompatActivity with no behaviour of its own.
 */
package com.samsung.android.voc.gethelp.common.web

import androidx.appcompat.app.AppCompatActivity

class ExternalWebHandlerActivity : AppCompatActivity() {
}
