/*
 * Shows attached images full screen in a PreviewFragment. It reads the list of file paths and the
 * current path from the launching intent, and opens the preview at that path's position.
 */
package com.samsung.android.voc.feedback.askandreport.screenshot

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.viewer.PreviewFragment
import unnamed.WindowInsetsHelper

/*
    uses PreviewFragment to display the attached images
 */
class ScreenShotActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_toolbar_container)

        intent.apply {
            val paths = getStringArrayListExtra("attachedFilePathArrayList")
            // The index falls back to 0 when currentPath is missing, when the path list is null,
            // or when the path is not in the list. For example, paths [a, b, c] with currentPath b
            // gives 1.
            val index = getStringExtra("currentPath")?.let { path ->
                paths?.indexOf(path)?.takeIf { it >= 0 } ?: 0
            } ?: 0
            val fragment = PreviewFragment.newInstance(index, 0, paths)
            replaceFragment(fragment)
        }
    }

    override fun onStart() {
        super.onStart()

        val container = findViewById<View>(R.id.container)
        // Insets are applied on every start, and only when the container view exists.
        container?.let { v -> WindowInsetsHelper.applyInsets(this, v) }
    }
}
