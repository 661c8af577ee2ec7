/*
 * Looks up the redeem screen's views from the root. When a view model is set, it observes that
 * model's section order and point balance. The order goes to the list's adapter and decides
 * whether the no-item text shows, and the balance is formatted into its text view. Observing needs
 * a lifecycle owner set before the view model; without one, the view model is only stored.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.redeem.RedeemAdapter
import com.samsung.android.rewards.redeem.RewardsRedeemViewModel
import com.samsung.android.rewards.common.utils.RewardsUiUtils

/**
 * The redeem screen's binding of rewards_redeem_layout: its views by their ids, and its view model,
 * whose section order it hands to the list's adapter and whose point balance it shows (observed
 * for the lifecycle owner set first); with no section, the no-item text shows.
 */
open class RewardsRedeemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    class ProgressAndTimeWrapper(val root: View) {
        val noItemTextView: TextView = root.findViewById(R.id.no_item_text_view)
    }

    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val rv: RecyclerView = root.findViewById(R.id.rv)
    val pointBalance: TextView = root.findViewById(R.id.redeem_point_balance)
    val progressAndTimeWrapper = ProgressAndTimeWrapper(root.findViewById(R.id.progress_and_time_wrapper))

    private var observed: List<LiveData<*>> = emptyList()

    var viewModel: RewardsRedeemViewModel? = null
        set(value) {
            field = value
            val owner = lifecycleOwner ?: return
            // The earlier view model's LiveData lose their observers for this owner before new
            // ones are added, so the views follow one view model at a time.
            observed.forEach { it.removeObservers(owner) }
            // A null view model stops here: the old observers are removed and nothing new is
            // observed.
            value ?: return
            val order = value.orderState
            val points = value.pointBalance
            order.observe(owner) { sections ->
                (rv.adapter as? RedeemAdapter)?.setOrder(sections)
                // An empty section list shows the wrapper holding the no-item text, and any
                // section hides it.
                progressAndTimeWrapper.root.visibility = if (sections.isEmpty()) View.VISIBLE else View.GONE
            }
            points.observe(owner) { pointBalance.text = RewardsUiUtils.getFormattedPoint(it) }
            // Kept so that the next view model set can remove these observers.
            observed = listOf(order, points)
        }

    init {
        setRootTag(root)
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}
