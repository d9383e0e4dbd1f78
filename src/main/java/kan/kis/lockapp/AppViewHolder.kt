/*
 * Holds the views of one app row, each looked up once by id when the holder is built, so the
 * adapter's bind step can set text, icon, checkbox, background and lock marker directly.
 */
package kan.kis.lockapp

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class AppViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    val appName: TextView = itemView.findViewById(R.id.appName)
    val appIcon: ImageView = itemView.findViewById(R.id.appIcon)
    val checkBox: CheckBox = itemView.findViewById(R.id.checkBoxBlock)
    val bgLayout: ConstraintLayout = itemView.findViewById(R.id.bg_layout_cl)
    val lockIc: View = itemView.findViewById(R.id.lock_ic)
}
