/*
 * Empty activity with no layout or behavior of its own.
 */
package com.samsung.android.voc.gethelp.common.route

import androidx.appcompat.app.AppCompatActivity

class FallbackLinkHandler : AppCompatActivity()
