/*
 * Looks up the earn screen's views once, when the binding is built, from the root it is given. The
 * included no-data layout gets its own holder that searches inside that layout. The data binding
 * hooks do nothing, so nothing is bound later and no variable is accepted.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R

/** The earn screen's binding of rewards_earn_layout: its views by their ids. */
open class RewardsEarnLayoutBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /** The no-data view the layout includes. */
    class NoData(val root: View) {
        /**
         * The id is searched under the included layout's root, not under the screen's root.
         */
        val noDataText: TextView = root.findViewById(R.id.no_data_text)
    }

    val rewardsToolbar: Toolbar = root.findViewById(R.id.rewards_toolbar)
    val rewardsEarnListContainer: View = root.findViewById(R.id.rewards_earn_list_container)
    val earnRecyclerView: RecyclerView = root.findViewById(R.id.earn_recycler_view)
    val rewardsEarnNodata = NoData(root.findViewById(R.id.rewards_earn_nodata))

    /**
     * setRootTag marks the root as belonging to this binding, so data binding can find the binding
     * from the view.
     */
    init {
        setRootTag(root)
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * Returns false for every variable id, because the layout takes no variables.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}
