/*
 * Shows AvatarItem entries in a RecyclerView, loading each image with Glide and reporting taps as
 * ViewEvents to the given Observer. The view holder binds one row: a NetworkAvatar can be selected
 * and emits AvatarClick, while More shows its overlay and emits AVATAR_LIST_MORE. The adapter
 * keeps its own list of row bindings by position, filled in onBindViewHolder. changeSelectedItem
 * uses that list to move the selected marker and rewrite accessibility text. selectedItemPosition
 * survives rebinds, so the marker is restored whenever its row is bound again.
 */
package com.samsung.android.community.myprofile

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.samsung.android.community.R
import com.samsung.android.community.databinding.MyProfileAvatarListItemBinding
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.data.config.CommonData
import io.reactivex.Observer

class AvatarListAdapter(
    private val glide: RequestManager,
    private val viewEvent: Observer<ViewEvent>
) : ListAdapter<AvatarItem, AvatarListAdapter.AvatarViewHolder>(Differ()) {

    class AvatarViewHolder(val binding: MyProfileAvatarListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            glide: RequestManager,
            observer: Observer<ViewEvent>,
            info: AvatarItem,
            adapter: AvatarListAdapter,
            position: Int
        ) {
            // Spread the items horizontally over five columns
            val bias = position % 5 * 0.25f
            // Column index times 0.25 gives biases 0, 0.25, 0.5, 0.75 and 1.0. For example,
            // position 7 gives 7 % 5 = 2 and a bias of 0.5, which centres the image in its cell.
            val constraintLayoutParam = binding.imageLayout.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParam.horizontalBias = bias
            if (info is AvatarItem.NetworkAvatar) {
                glide.load(info.item.imageUrl)
                    .thumbnail(0.1f)
                    .into(binding.image as ImageView)
                binding.image.setOnClickListener { v: View? ->
                    UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                        UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_SELECT_AVATAR
                    )
                    // The marker moves to this row before the click event goes to the observer.
                    adapter.changeSelectedItem(position)
                    observer.onNext(ViewEvent.AvatarClick(info.item))
                }
                // The label is the avatar string plus the 1-based position, so position 0 reads as
                // avatar 1. changeSelectedItem builds the same text, adding the selected prefix.
                val concatStr = CommonData.getInstance()
                    .appContext.getString(R.string.avatar) + " " + (position + 1)
                binding.image.contentDescription = concatStr
                // View tooltips exist only from API 26, so older devices get just the content
                // description.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.image.tooltipText = concatStr
                }
            } else if (info is AvatarItem.More) {
                glide.load(info.item.imageUrl)
                    .thumbnail(0.1f)
                    .into(binding.image as ImageView)
                binding.more.visibility = View.VISIBLE
                binding.image.setOnClickListener { v: View? ->
                    UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                        UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_AVATAR_MORE
                    )

                    observer.onNext(ViewEvent.AVATAR_LIST_MORE)
                }
                binding.image.contentDescription = binding.image.context?.getString(R.string.more_avatars)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.image.tooltipText = binding.image.context?.getString(R.string.more_avatars)
                }
            }
        }
    }

    /**
     * Both checks use data-class equality on the wrapped Avatar. A changed avatar is therefore
     * treated as a removal plus an insertion, never as an in-place change.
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
        val binding = MyProfileAvatarListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = AvatarViewHolder(binding)
        // Holders marked non-recyclable are not put in the shared pool, so a binding held in
        // bindingList is not handed from there to another row.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // Inserting at the index matches bindings to positions when rows are first bound in order
        // 0, 1, 2 and so on. Positions bound out of order are padded until their own rows are
        // bound.
        while (bindingList.size < position) bindingList.add(holder.binding)
        // For example, binding position 3 first, with an empty list, pads indexes 0 to 2 with this
        // binding and then appends it at index 3. A later bind of position 1 overwrites its padded
        // entry.
        if (position < bindingList.size) bindingList[position] = holder.binding else bindingList.add(position, holder.binding)
        holder.bind(glide, viewEvent, item, this, position)
        // bind has just reset the description to the plain label, so the selected wording and
        // marker are reapplied here.
        if (position == selectedItemPosition) {
            changeSelectedItem(position)
        }
    }

    /**
     * Row bindings by adapter position, written only in onBindViewHolder; changeSelectedItem reads
     * rows from here.
     */
    val bindingList = ArrayList<MyProfileAvatarListItemBinding>()
    /**
     * The binding that currently shows the selected marker; only changeSelectedItem assigns it.
     */
    var selectedItemBinding: MyProfileAvatarListItemBinding? = null
        private set
    /**
     * -1 means nothing is selected. The value is also settable from outside and is applied when
     * that row is next bound.
     */
    var selectedItemPosition = -1

    fun changeSelectedItem(selectedItemPosition: Int) {
        // A value of -1 or a position above bindingList's size returns without changing anything.
        if (selectedItemPosition == -1 || bindingList.size < selectedItemPosition) return
        val avatar = CommonData.getInstance().appContext.getString(R.string.avatar)
        // The previous row's number comes from its binding's index plus one: index 2 gives 3. With
        // no previous selection this is -1 + 1 = 0, but nothing is relabelled because the binding
        // is null.
        val lastItemPosition = (selectedItemBinding?.let { bindingList.indexOf(it) } ?: -1) + 1

        val lastBind = selectedItemBinding
        lastBind?.selected?.visibility = View.GONE
        selectedItemBinding?.image?.contentDescription =
            "$avatar $lastItemPosition"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            selectedItemBinding?.image?.tooltipText =
                "$avatar $lastItemPosition"
        }

        val tts_selected = CommonData.getInstance().appContext.getString(R.string.tts_selected)
        val int = selectedItemPosition + 1
        // The target row must already have been bound, because its binding is taken from
        // bindingList.
        selectedItemBinding = bindingList.get(selectedItemPosition)
        this.selectedItemPosition = selectedItemPosition
        selectedItemBinding?.image?.contentDescription = "$tts_selected $avatar $int"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            selectedItemBinding?.image?.tooltipText = "$tts_selected $avatar $int"
        }
        bindingList.get(selectedItemPosition).selected.visibility = View.VISIBLE
    }

    /**
     * The marker is hidden and the position reset, but selectedItemBinding is kept. The next
     * changeSelectedItem call therefore still restores that row's plain label.
     */
    fun clearSelectedItem() {
        val lastBind = selectedItemBinding
        lastBind?.selected?.visibility = View.GONE
        selectedItemPosition = -1
    }

    companion object
}
