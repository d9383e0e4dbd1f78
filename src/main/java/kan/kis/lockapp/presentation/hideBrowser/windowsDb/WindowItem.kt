/*
 * Stores one window row with url, image and favorite flag; id 0 lets Room assign a key on insert.
 */
package kan.kis.lockapp.presentation.hideBrowser.windowsDb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "window_items")
data class WindowItem (
    @PrimaryKey(autoGenerate = true) val id : Int = 0,
    val url : String,
    val image : String,
    val favorite : Boolean = false,
    val iconInfo : String = ""
)
