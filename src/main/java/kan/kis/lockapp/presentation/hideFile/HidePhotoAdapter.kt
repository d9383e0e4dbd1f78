/*
 * Shows photo items as image cells with checkboxes, keeping each item's checked state in that
 * item's own mutable checkBox field so selection survives scrolling and view recycling. Rows are
 * bound from ListAdapter's currentList. A checkbox change writes into the item and reports it
 * through checkBx, and a tap on the image reports the item through clickListener. checkAllCheck
 * and countCheckItem work on that same per-item state.
 */
package kan.kis.lockapp.presentation.hideFile

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kan.kis.lockapp.R

class HidePhotoAdapter : ListAdapter<HidePhotoItem, HidePhotoAdapter.HideFhotoViewHolder>(HidePhotoDiff()) {

    private val selectedItems = SparseBooleanArray() // Variable bool selections
    var checkBx: ((HidePhotoItem, Boolean) -> Unit)? = null
    var clickListener: ((HidePhotoItem) -> Unit)? = null

    /**
     * Sets every item's flag in place; no new list is submitted, so notifyDataSetChanged is what
     * makes each visible row rebind and re-read item.checkBox.
     */
    fun checkAllCheck(values: Boolean) {
        currentList.forEach {
            it.checkBox = values
        }
        notifyDataSetChanged()
    }

    /**
     * Counts by scanning currentList on each call; an empty list gives 0.
     */
    fun countCheckItem(): Int {
        var count = 0
        currentList.forEach {
            if (it.checkBox) count++
        }
        return count
    }


    class HideFhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iconIv)
        val checkBox: CheckBox = view.findViewById(R.id.checkBox)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HideFhotoViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.photo_hide_item, parent, false)
        return HideFhotoViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: HideFhotoViewHolder, position: Int) {
        val item = getItem(position)

        // A recycled holder still carries the listener bound to its previous item; clearing it
        // first stops the isChecked assignment below from writing this item's state into that old
        // item or firing checkBx.
        holder.checkBox.setOnCheckedChangeListener(null) // Remove the listener
        holder.checkBox.isChecked = item.checkBox
        Glide.with(holder.view.context)
            .load(item.uri)
            .into(holder.image)

        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.checkBox = isChecked
            selectedItems.put(position, isChecked) // Update selection
            checkBx?.invoke(item, isChecked)
        }

        holder.image.setOnClickListener {
            clickListener?.invoke(item)
        }
    }

    private class HidePhotoDiff : DiffUtil.ItemCallback<HidePhotoItem>() {
        override fun areItemsTheSame(oldItem: HidePhotoItem, newItem: HidePhotoItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HidePhotoItem, newItem: HidePhotoItem): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
