/*
 * Looks up the home's views once, from the root passed to the constructor. The included layouts
 * (points, history header, empty history) are grouped into nested holders that search for their
 * views inside their own roots. setViewModel and setActivity only store what they are given. The
 * data binding hooks are empty, so nothing is bound from those references and setVariable accepts
 * no id.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.home.RewardsMainActivity
import com.samsung.android.voc.R

/**
 * The newest rewards home's binding of rewards_main_layout (the module mapper makes it from the
 * root view): its views by their ids, the home's view model and activity as its variables.
 */
class RewardsMainLayoutBinding(root: View, component: DataBindingComponent?) : ViewDataBinding(component, root, 0) {
    /**
     * Each nested holder takes the included layout's root, so its ids are looked up inside that
     * layout only.
     */
    class PointsLayout(val root: View) {
        val balanceText: TextView = root.findViewById(R.id.balance_text)
    }

    class HistoryHeader(val root: View) {
        val headerButton: View = root.findViewById(R.id.header_button)
    }

    class NoHistoryLayout(val root: View) {
        val noHistoryText: TextView = root.findViewById(R.id.no_history_text)
    }

    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val composeView: ComposeView = root.findViewById(R.id.compose_view)
    val pointsLayout = PointsLayout(root.findViewById(R.id.points_layout))
    val historyContainerLayout: View = root.findViewById(R.id.history_container_layout)
    val historyHeader = HistoryHeader(root.findViewById(R.id.history_header))
    val historyRecyclerView: RecyclerView = root.findViewById(R.id.history_recycler_view)
    val emptyView: View = root.findViewById(R.id.empty_view)
    val noHistoryLayout = NoHistoryLayout(root.findViewById(R.id.no_history_layout))
    val progressLayout: View = root.findViewById(R.id.progress_layout)

    private var mViewModel: RewardsMainViewModel? = null
    private var mActivity: RewardsMainActivity? = null

    /**
     * Tags the root so the binding can be found again from its view.
     */
    init {
        setRootTag(root)
    }

    fun setViewModel(viewModel: RewardsMainViewModel?) {
        mViewModel = viewModel
    }

    fun setActivity(activity: RewardsMainActivity?) {
        mActivity = activity
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * Returns false for every id, so the view model and the activity can only be set through their
     * own setters.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}
