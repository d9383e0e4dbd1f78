/*
 * Shows saved browser windows as a RecyclerView list of page thumbnails, each with an optional
 * icon and a close control. ListAdapter compares submitted lists with WindowDiff, matching items
 * by id and then by equality. onBindViewHolder turns the Base64 strings stored on each WindowItem
 * into bitmaps through stringToBitmap and hands them to Glide. Taps are passed to the openItem and
 * deleteItem callbacks, which the host sets after creating the adapter.
 */
package kan.kis.lockapp.presentation.hideBrowser

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kan.kis.lockapp.R
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowItem

class WidowsAdapter : ListAdapter<WindowItem, WidowsAdapter.WindowsHolder>(WindowDiff()){
    class WindowsHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val image = itemView.findViewById<ImageView>(R.id.imagePage)
        val delView = itemView.findViewById<View>(R.id.closeView)
        val iconView = itemView.findViewById<ImageView>(R.id.iconView)
    }

    /**
     * Both callbacks are optional; while one is null, taps on its view do nothing.
     */
    var openItem : ((WindowItem) -> Unit)? = null
    var deleteItem : ((WindowItem) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindowsHolder {
        return WindowsHolder( LayoutInflater.from(parent.context).inflate(R.layout.window_item,parent,false))
    }

    override fun onBindViewHolder(holder: WindowsHolder, position: Int) {
        val item = getItem(position)
        // item.image must be non-null here, or the !! throws during binding.
        Glide.with(holder.image.context).load(stringToBitmap(item.image!!)).into( holder.image )
        // The icon is decoded and loaded only when iconInfo is a non-empty string.
        if(item.iconInfo != "" ){
            Glide.with(holder.image.context).asBitmap().load(stringToBitmap(item.iconInfo)).into(holder.iconView)
        }
        // The listeners capture the item bound at this moment, so a rebind replaces them with the
        // new item.
        holder.image.setOnClickListener {
            openItem?.invoke(item)
        }
        holder.delView.setOnClickListener {
            deleteItem?.invoke(item)
        }

    }
    /**
     * A Base64 string that fails to decode throws, which is logged and turned into null. Bytes
     * that are not a valid image also give null from decodeByteArray.
     */
    fun stringToBitmap(encodedString: String): Bitmap? {
        return try {
            val imageBytes: ByteArray = android.util.Base64.decode(encodedString, android.util.Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    private class WindowDiff : DiffUtil.ItemCallback<WindowItem>(){
        override fun areItemsTheSame(oldItem: WindowItem, newItem: WindowItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: WindowItem, newItem: WindowItem): Boolean {
            // This uses WindowItem's equals, so what counts as changed content depends on how that
            // class defines equality.
            return oldItem == newItem
        }

    }
}
