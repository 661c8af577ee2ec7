package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.voc.R

/** A newest rewards screen's collapsing title: [layout] and its toolbar show [title]; the toolbar is the action bar. */
fun AppCompatActivity.initCollapsingToolbar(layout: CollapsingToolbarLayout, title: String) {
    val toolbar: Toolbar = layout.findViewById(R.id.toolbar)
    toolbar.title = title
    layout.title = title
    setSupportActionBar(toolbar)
}
