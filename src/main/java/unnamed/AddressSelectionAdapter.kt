package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.address.DeliveryAddress

/**
 * The delivery addresses with a check box each (the delete screen's list): a tap toggles a row, and
 * the listener hears how many rows are selected after each change. With [multiSelect] off, selecting
 * a row clears the others.
 */
class AddressSelectionAdapter(private val multiSelect: Boolean) : RecyclerView.Adapter<AddressSelectionAdapter.ViewHolder>() {
    var currentList: List<DeliveryAddress> = emptyList()
        private set

    /** Whether each row, by its index in [currentList], is selected. */
    var selection = BooleanArray(0)
        private set

    private var onSelectionChanged: ((Int) -> Unit)? = null

    fun setOnSelectionChanged(listener: (count: Int) -> Unit) {
        onSelectionChanged = listener
    }

    /** New rows start unselected. */
    fun setItems(items: List<DeliveryAddress>) {
        currentList = ArrayList(items)
        selection = BooleanArray(items.size)
        notifySelectionChanged()
    }

    fun setAllSelected(selected: Boolean) {
        selection.fill(selected)
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    private fun toggle(position: Int) {
        val selected = !selection[position]
        if (!multiSelect) {
            selection.fill(false)
        }
        selection[position] = selected
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    private fun notifySelectionChanged() {
        onSelectionChanged?.invoke(selection.count { it })
    }

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rewards_address_selection_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = currentList[position]
        holder.name.text = address.name
        holder.address.text = address.toString()
        holder.check.isChecked = selection[position]
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                toggle(index)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.address_selection_check)
        val name: TextView = view.findViewById(R.id.address_selection_name)
        val address: TextView = view.findViewById(R.id.address_selection_address)
    }
}
