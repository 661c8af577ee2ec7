/*
 * Shows avatar thumbnails in a RecyclerView list and tracks one selected avatar through its view
 * binding. Each bind loads the image with Glide, offsets it horizontally, and sets a click that
 * logs a usage event and sends a ViewEvent to the observer. Clicking a network avatar also moves
 * the selection. Bindings are kept per position in bindingList, and changeSelectedItem uses that
 * list to hide the old marker, show the new one and rewrite the accessibility labels. Holders are
 * not recycled, so each stored binding stays tied to its row.
 */
package com.samsung.android.voc.community.myprofile

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.databinding.MyProfileAvatarListItemBinding
import io.reactivex.Observer

class AvatarListAdapter(
    private val glide: RequestManager,
    private val viewEvent: Observer<ViewEvent>
) : ListAdapter<AvatarItem, AvatarListAdapter.AvatarViewHolder>(Differ()) {
    /**
     * Binding whose selection marker is currently shown. clearSelectedItem hides the marker but
     * keeps this reference, so the next selection still resets this row's label.
     */
    var selectedItemBinding: MyProfileAvatarListItemBinding? = null
    /**
     * Row bindings indexed by adapter position. onBindViewHolder fills it and changeSelectedItem
     * reads it, ignoring positions that have not been bound yet.
     */
    val bindingList = ArrayList<MyProfileAvatarListItemBinding>()
    /**
     * Selected adapter position, or -1 for none. onBindViewHolder reapplies the marker when this
     * row is bound again.
     */
    var selectedItemPosition = -1

    class AvatarViewHolder(val binding: MyProfileAvatarListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(glide: RequestManager, observer: Observer<ViewEvent>, info: AvatarItem, adapter: AvatarListAdapter, position: Int) {
            // The horizontal bias cycles through 0, 0.25, 0.5, 0.75 and 1 every five positions.
            // For example, position 7 gives 7 % 5 = 2, so the bias is 0.5.
            val bias = (position % 5 * 0.25f)
            val lp = (binding.imageLayout.layoutParams as ConstraintLayout.LayoutParams)
            lp.horizontalBias = bias

            when (info) {
                is AvatarItem.NetworkAvatar -> {
                    glide.load(info.item.imageUrl).thumbnail(0.1f).into(binding.image)
                    binding.image.setOnClickListener {
                        UserEventLog.getInstance().addUserEventLog(
                            UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                            UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_SELECT_AVATAR
                        )
                        // The selection is updated before the event is emitted, so observers
                        // already see the new selectedItemPosition.
                        adapter.changeSelectedItem(position)
                        observer.onNext(ViewEvent.AvatarClick(info.item))
                    }

                    val avatar = CommonData.getInstance().appContext.getString(R.string.avatar)
                    // Shadows position with a 1-based number for the label, so position 0 is
                    // announced with the number 1.
                    val position = (position + 1)
                    binding.image.contentDescription = "$avatar $position"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        binding.image.tooltipText = "$avatar $position"
                    }
                }
                is AvatarItem.More -> {
                    glide.load(info.item.imageUrl).thumbnail(0.1f).into(binding.image)
                    binding.more.visibility = View.VISIBLE
                    binding.image.setOnClickListener {
                        UserEventLog.getInstance().addUserEventLog(
                            UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                            UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_AVATAR_MORE
                        )
                        // The More tile only emits a list-level event and leaves the current
                        // selection unchanged.
                        observer.onNext(ViewEvent.AVATAR_LIST_MORE)
                    }
                    binding.image.contentDescription = binding.image.context?.getString(R.string.more_avatars)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        binding.image.tooltipText = binding.image.context?.getString(R.string.more_avatars)
                    }
                }
            }
        }

    }

    /**
     * Both callbacks use data class equality, so an avatar whose fields change is treated as a
     * removed item plus a new one rather than an updated row.
     */
    class Differ : DiffUtil.ItemCallback<AvatarItem>() {
        override fun areItemsTheSame(oldItem: AvatarItem, newItem: AvatarItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AvatarItem, newItem: AvatarItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        // Recycling is turned off so a holder's binding never moves to another position. A moved
        // binding would leave bindingList entries and selectedItemBinding pointing at the wrong
        // row.
        return AvatarViewHolder(MyProfileAvatarListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )).apply { setIsRecyclable(false) }
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            // A rebound position replaces its binding; a new one is added. Positions bound out of
            // order are padded with this binding until their own rows are bound.
            while (bindingList.size < position) bindingList.add(holder.binding)
            if (position < bindingList.size) bindingList[position] = holder.binding else bindingList.add(position, holder.binding)
            holder.bind(glide, viewEvent, item, this, position)

            // bind never touches the selected marker, so the marker and the selected label are
            // restored here whenever the selected row is bound again.
            if (position == selectedItemPosition) {
                changeSelectedItem(position)
            }
        }
    }

    fun changeSelectedItem(position: Int) {
        // Returns without change when nothing is selected or the row has not been bound yet, since
        // bindingList then has no entry to mark.
        if (position == -1 || (bindingList.size <= position)) {
            return
        }
        val avatar = CommonData.getInstance().appContext.getString(R.string.avatar)
        // The previous label number is the first index of the old binding plus one. With no
        // previous selection this gives -1 + 1 = 0, but the null-safe calls below then do nothing.
        val oldposition = (selectedItemBinding?.let { bindingList.indexOf(it) } ?: -1) + 1
        selectedItemBinding?.selected?.visibility = View.GONE
        selectedItemBinding?.image?.contentDescription = "$avatar $oldposition"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            selectedItemBinding?.image?.tooltipText = "$avatar $oldposition"
        }
        val selectedTts = CommonData.getInstance().appContext.getString(R.string.tts_selected)
        val newPosition = (position + 1)
        // Both the binding and the position are stored, so a later rebind of that position can
        // reapply the marker.
        selectedItemBinding = bindingList.get(position)
        selectedItemPosition = position
        selectedItemBinding?.image?.contentDescription = "$selectedTts $avatar $newPosition"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            selectedItemBinding?.image?.tooltipText = "$selectedTts $avatar $newPosition"
        }
        bindingList.get(position).selected.visibility = View.VISIBLE
    }

    /**
     * Keeps selectedItemBinding, so a later changeSelectedItem still restores that row's plain
     * label.
     */
    fun clearSelectedItem() {
        selectedItemBinding?.selected?.visibility = View.GONE
        selectedItemPosition = -1
    }

    companion object
}
