/*
 * Displays a list of AppLockEntity rows as locked items, each with its name, its converted icon
 * and a lock icon that reports the tapped row to clickUnblock. ListAdapter diffs every submitted
 * list against the previous one with BlockListDiff. Rows are matched by id and rebound when their
 * data differs. removeItem takes out a row by submitting a copy of the current list without it.
 */
package kan.kis.lockapp.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kan.kis.lockapp.R
import kan.kis.lockapp.data.roomDb.AppLockEntity
import kan.kis.lockapp.domain.converters.DrawableConverter

class BlockListAdapter :
    ListAdapter<AppLockEntity, BlockListViewHolder>(
        BlockListDiff()
    ) {

    /**
     * Stays null until a caller sets it. While it is null, taps on the lock icon do nothing.
     */
    var clickUnblock: ((item: AppLockEntity) -> Unit)? = null

    /**
     * position must lie in 0 until currentList.size, or removeAt throws. currentList cannot be
     * edited, so a mutable copy is changed and resubmitted, and the diff then removes just that
     * one row.
     */
    fun removeItem(position: Int) {
        val currentListData = currentList.toMutableList()
        currentListData.removeAt(position)
        submitList(currentListData)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BlockListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.app_item_lock, parent, false)
        return BlockListViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlockListViewHolder, position: Int) {
        val value = getItem(position)
        holder.name.text = value.showName
        holder.image.setImageDrawable(DrawableConverter().toDrawable(value.icon))
        // The row layout holds both a checkbox and a lock icon, and this list shows only the icon.
        holder.checkBoxBlock.visibility = View.GONE
        holder.blockIcon.visibility = View.VISIBLE
        holder.blockIcon.setOnClickListener {
            clickUnblock?.invoke(value)
        }
    }

    private class BlockListDiff : DiffUtil.ItemCallback<AppLockEntity>() {
        override fun areItemsTheSame(oldItem: AppLockEntity, newItem: AppLockEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: AppLockEntity, newItem: AppLockEntity): Boolean {
            // This uses equals, so which field changes cause a rebind depends on how AppLockEntity
            // defines equality.
            return oldItem == newItem
        }
    }
}
