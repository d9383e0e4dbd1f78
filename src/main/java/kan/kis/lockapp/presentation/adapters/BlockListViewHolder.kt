/*
 * Holds the views of one inflated row, found by id once when the holder is built so
 * BlockListAdapter can bind them without searching again.
 */
package kan.kis.lockapp.presentation.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kan.kis.lockapp.R

class BlockListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.appName)
    val image: ImageView = view.findViewById(R.id.appIcon)
    val checkBoxBlock: CheckBox = view.findViewById(R.id.checkBoxBlock)
    val blockIcon: View = view.findViewById(R.id.lock_ic)
}
