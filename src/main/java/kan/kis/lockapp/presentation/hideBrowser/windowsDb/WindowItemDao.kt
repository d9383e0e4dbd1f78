/*
 * Defines the Room queries for the window_items table that the repository wraps with its IO
 * dispatcher switch.
 */
package kan.kis.lockapp.presentation.hideBrowser.windowsDb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface WindowItemDao {
    @Query("select * from window_items")
    fun getAll() : List<WindowItem>

    /**
     * REPLACE overwrites a row whose id already exists, while an item with id 0 gets a new
     * generated id, returned here as the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(windowItem: WindowItem): Long

    @Delete
    fun delete(windowItem: WindowItem)

    @Query("DELETE FROM window_items")
    fun deleteAll()

    @Update
    fun updateItem(item: WindowItem)

    @Query("select * from window_items where id = :id")
    fun getWithId(id: Long) : WindowItem
}
