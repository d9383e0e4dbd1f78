/*
 * Shows AppLockEntity rows in a RecyclerView and reports user actions through optional callback
 * fields set by the owner. The adapter keeps one mutable list that updateList refills;
 * changeBlockIcon and the row handlers write the block and iconBock flags into its entries, and
 * onBindViewHolder reads those same two flags to choose checkbox or lock marker and the
 * background.
 */
package kan.kis.lockapp

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kan.kis.lockapp.data.roomDb.AppLockEntity
import kan.kis.lockapp.domain.converters.DrawableConverter

class ApplicationAdapter(
    private val context: Context,
    private var listEnt: MutableList<AppLockEntity>,
) : RecyclerView.Adapter<AppViewHolder>() {


    private val TAG = "ApplicationAdapterTag"
    /**
     * Returns the backing list itself, not a copy, typed as read-only.
     */
    val list: List<AppLockEntity> get() = listEnt

    var onItemListener: ((AppLockEntity) -> Unit)? = null
    var uncheckListener: ((AppLockEntity) -> Unit)? = null
    var unBlockApp: ((AppLockEntity) -> Unit)? = null
    var checkBoxInterf: ((AppLockEntity, Boolean) -> Unit)? = null

    /**
     * Clears and refills the same list object instead of swapping the reference, so the list
     * getter keeps seeing the current contents.
     */
    fun updateList(newListEnt: List<AppLockEntity>) {
        listEnt.clear()
        listEnt.addAll(newListEnt)
        notifyDataSetChanged()
    }

    /**
     * Entries are found by equality through indexOf; with block false there is no catch, so an
     * item absent from the list (index -1) throws out of this method.
     */
    fun changeBlockIcon(item: AppLockEntity, block: Boolean) {
        if (block) {
            try {
                listEnt[listEnt.indexOf(item)].iconBock = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            listEnt[listEnt.indexOf(item)].block = false
            listEnt[listEnt.indexOf(item)].iconBock = false
        }
        notifyDataSetChanged()
    }
    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.app_item, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val item = listEnt[position]

        holder.appName.text = item.showName
        holder.checkBox.isChecked = item.block

        // iconBock swaps the checkbox for the lock marker; the background turns active when either
        // flag is set.
        if (item.iconBock) {
            holder.lockIc.visibility = View.VISIBLE
            holder.checkBox.visibility = View.GONE
        } else {
            holder.lockIc.visibility = View.GONE
            holder.checkBox.visibility = View.VISIBLE
        }


        if (!item.block && !item.iconBock) {
            holder.bgLayout.background = ContextCompat.getDrawable(context, R.drawable.item_app_bg)
        } else holder.bgLayout.background =
            ContextCompat.getDrawable(context, R.drawable.item_app_bg_active)


        val converter = DrawableConverter()
        holder.appIcon.setImageDrawable(converter.toDrawable(item.icon))


        // Both flags are cleared on the entry before the callback receives it; the row itself is
        // not redrawn here.
        holder.lockIc.setOnClickListener {
            item.block = false
            item.iconBock = false
            this.unBlockApp?.let { it1 -> it1(item) }
        }

        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "Check Change Listener ${isChecked}")
            holder.checkBox.isChecked = item.block
            // Writes the new state into the backing list through the position captured at bind
            // time.
            this.listEnt[position].block = isChecked
            holder.checkBox.isChecked = isChecked
            this.checkBoxInterf?.let {
                it(item, isChecked)
            }
            if (isChecked) {
                holder.bgLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.item_app_bg_active)
                // Check and uncheck callbacks both receive a new entry with block true and
                // iconBock false, so a receiver tells the direction only by which callback fired.
                this.onItemListener?.let {
                    it(
                        AppLockEntity(
                            name = item.name,
                            icon = item.icon,
                            block = true,
                            iconBock = false,
                            showName = item.showName
                        )
                    )
                }
            } else {
                holder.bgLayout.background = ContextCompat.getDrawable(context, R.drawable.item_app_bg)
                this.uncheckListener?.let {
                    it(
                        AppLockEntity(
                            name = item.name,
                            icon = item.icon,
                            block = true,
                            iconBock = false,
                            showName = item.showName
                        )
                    )
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return listEnt.size
    }



    fun checkChange(check: Boolean, item: AppLockEntity) {
    }

}
