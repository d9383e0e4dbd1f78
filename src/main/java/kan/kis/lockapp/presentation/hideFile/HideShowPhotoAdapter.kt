/*
 * Shows photo items as image cells whose checkboxes can be shown or hidden as a selection mode,
 * with the checked state kept in each item's checkBox field. visibleCh decides checkbox visibility
 * at bind time. A long press asks the caller to switch mode through longClick, a tap reports the
 * item through clickListener, and a checkbox change updates the item and reports through checkBx.
 * A change to visibleCh only shows on rows bound after it.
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

class HideShowPhotoAdapter(
    visibleCheck: Boolean,
) : ListAdapter<HidePhotoItem, HideShowPhotoAdapter.HideFhotoShowViewHolder>(HideShowPhotoDiff()) {

    private val selectedItems = SparseBooleanArray() // Variable bool selections
    var visibleCh = visibleCheck
    var checkBx: ((HidePhotoItem, Boolean) -> Unit)? = null
    var clickListener: ((HidePhotoItem) -> Unit)? = null
    var longClick: ((Boolean) -> Unit)? = null

    fun checkAllCheck(values: Boolean) {
        currentList.forEach {
            it.checkBox = values
        }
        notifyDataSetChanged()
    }

    fun getCountCheck(): Int {
        var count = 0
        currentList.forEach {
            if (it.checkBox) count++
        }
        return count
    }


    class HideFhotoShowViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iconIv)
        val checkBox: CheckBox = view.findViewById(R.id.checkBox)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): HideFhotoShowViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.photo_hide_item, parent, false)
        return HideFhotoShowViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: HideFhotoShowViewHolder, position: Int) {
        val item = getItem(position)

        // INVISIBLE rather than GONE keeps the hidden checkbox's space in the layout.
        if (visibleCh) {
            holder.checkBox.visibility = View.VISIBLE

        } else {
            holder.checkBox.visibility = View.INVISIBLE
        }
        // Clearing the old listener before setting isChecked stops a recycled holder from writing
        // this item's state into the item it showed before, or firing checkBx for it.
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

        // Passes the opposite of the current mode as the requested mode; visibleCh itself is not
        // changed here. Returning true consumes the long press, so the click listener below does
        // not also fire.
        holder.view.setOnLongClickListener {
            longClick?.invoke(!visibleCh)
            return@setOnLongClickListener true
        }

        holder.view.setOnClickListener {
            clickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    private class HideShowPhotoDiff : DiffUtil.ItemCallback<HidePhotoItem>() {
        override fun areItemsTheSame(oldItem: HidePhotoItem, newItem: HidePhotoItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HidePhotoItem, newItem: HidePhotoItem): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
