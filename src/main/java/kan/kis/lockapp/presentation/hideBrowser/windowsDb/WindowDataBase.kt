/*
 * Declares the Room database at schema version 2, holding window items and exposing their DAO.
 */
package kan.kis.lockapp.presentation.hideBrowser.windowsDb

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WindowItem::class] , version = 2)
abstract class WindowDataBase : RoomDatabase() {
    abstract fun windowItemDao() : WindowItemDao
}
