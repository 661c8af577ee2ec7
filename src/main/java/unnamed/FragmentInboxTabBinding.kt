/*
 * Exposes the inbox tab layout's views as typed fields, looked up once at construction. With no
 * bound variables, the binding callbacks do nothing.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.samsung.android.voc.R

/** The inbox tab's binding of fragment_inbox_tab: its views by their ids. */
open class FragmentInboxTabBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * If an id is missing from the root, findViewById returns null and the non-null field throws
     * at construction.
     */
    val appBar: AppBarLayout = root.findViewById(R.id.app_bar)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val seslFloatingTopLayout: View = root.findViewById(R.id.sesl_floating_top_layout)
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)

    init {
        // Tags the root with this binding, so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root)
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * False tells the caller that no variable id is accepted.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}
