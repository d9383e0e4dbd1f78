/*
 * Declares suspending operations to list, fetch by id, insert, update, delete and clear stored
 * window items; insert returns a Long id.
 */
package kan.kis.lockapp.presentation.hideBrowser.repostitory

import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowItem

interface WindDataBaseRepository {
    suspend fun getAll(): List<WindowItem>
    suspend fun insert(windowItem: WindowItem): Long
    suspend fun delete(windowItem: WindowItem)
    suspend fun deleteAll()
    suspend fun update(windowItem: WindowItem)
    suspend fun getWithId(id:Long):WindowItem
}
