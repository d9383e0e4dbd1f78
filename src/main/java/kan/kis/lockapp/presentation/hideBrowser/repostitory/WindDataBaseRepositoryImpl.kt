/*
 * Implements the window item repository by passing each call to the DAO inside
 * withContext(Dispatchers.IO), so the blocking Room calls run on the IO pool rather than on the
 * caller's thread.
 */
package kan.kis.lockapp.presentation.hideBrowser.repostitory

import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowItem
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowItemDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WindDataBaseRepositoryImpl(private val dao: WindowItemDao) : WindDataBaseRepository {
    override suspend fun getAll(): List<WindowItem> {
        return withContext(Dispatchers.IO) {
            dao.getAll()
        }
    }

    /**
     * Returns the row id reported by the DAO, which a caller can pass to getWithId to read the
     * stored item back.
     */
    override suspend fun insert(windowItem: WindowItem) : Long{
        return withContext(Dispatchers.IO) {
            dao.insert(windowItem)
        }
    }

    override suspend fun delete(windowItem: WindowItem) {
        return withContext(Dispatchers.IO) {
            dao.delete(windowItem)
        }
    }

    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            dao.deleteAll()
        }
    }

    override suspend fun update(windowItem: WindowItem) {
        withContext(Dispatchers.IO){
            dao.updateItem(windowItem)
        }
    }

    override suspend fun getWithId(id: Long): WindowItem {
        return withContext(Dispatchers.IO){
            dao.getWithId(id)
        }
    }
}
