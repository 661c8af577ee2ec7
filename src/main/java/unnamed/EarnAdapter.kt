package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse

/** The earn catalogue's rows (image, title, description); a tap hands the entry to [onClick]. */
class EarnAdapter(private val onClick: (RewardsInfoResponse.EarnInformation) -> Unit) :
    RecyclerView.Adapter<EarnAdapter.EarnViewHolder>() {
    private var items: List<RewardsInfoResponse.EarnInformation> = emptyList()

    fun setData(list: List<RewardsInfoResponse.EarnInformation>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EarnViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rewards_earn_item, parent, false))

    override fun onBindViewHolder(holder: EarnViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.description
        Glide.with(holder.itemView.context).load(item.imageUrl).into(holder.image)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size

    class EarnViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.srs_earn_item_image)
        val title: TextView = view.findViewById(R.id.srs_earn_item_title)
        val description: TextView = view.findViewById(R.id.srs_earn_item_description)
    }
}
