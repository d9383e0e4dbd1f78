/*
 * Shows DirectoryItem rows in a RecyclerView through ListAdapter, which compares each submitted
 * list against the previous one using ShowDirecDiff. Each row inflates file_dir_item, sets the
 * name and count text, and loads the thumbnail Uri with Glide. Tapping a row passes that row's
 * item to clickItemsList.
 */
package kan.kis.lockapp.presentation.hideFile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kan.kis.lockapp.R

class ShowDirectoryAdapter :
    ListAdapter<DirectoryItem, ShowDirectoryAdapter.ShowDirecViewHolder>(ShowDirecDiff()) {

    /**
     * Stays null until the host assigns it, and taps do nothing while it is null.
     */
    var clickItemsList: ((DirectoryItem) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowDirecViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.file_dir_item, parent, false)
        return ShowDirecViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShowDirecViewHolder, position: Int) {
        val item = getItem(position)
        with(holder){
            nameFile.text = item.name
            count.text = item.count
            Glide.with(view.context).load(item.avatart).into(avatar)
           view.setOnClickListener {
                clickItemsList?.invoke(item)
            }
        }

    }


    class ShowDirecViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var nameFile: TextView = view.findViewById(R.id.name_tv)
        val count: TextView = view.findViewById(R.id.tv_count)
        val avatar : ImageView = view.findViewById(R.id.image_item)
    }

    private class ShowDirecDiff : DiffUtil.ItemCallback<DirectoryItem>() {
        override fun areItemsTheSame(oldItem: DirectoryItem, newItem: DirectoryItem): Boolean {
            // Rows are matched by name alone, so two directories that share a name are treated as
            // the same row.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: DirectoryItem, newItem: DirectoryItem): Boolean {
            // Data class equality compares all four fields, including the whole photo list.
            return oldItem == newItem
        }

    }
}
