/*
 * Connects the domain repository contract to two sources: a Room DAO for the stored lock entries,
 * and the package manager for the list of installed apps. Each DAO-backed method forwards directly
 * to the DAO, which is fetched once from the shared database instance. getAllApplication does not
 * touch the database.
 */
package kan.kis.lockapp.data

import android.app.Application

import androidx.lifecycle.LiveData

import kan.kis.lockapp.data.roomDb.AppLockDao
import kan.kis.lockapp.data.roomDb.AppLockEntity
import kan.kis.lockapp.data.roomDb.LockAppsDb
import kan.kis.lockapp.domain.AppLockRepository
import kan.kis.lockapp.domain.converters.DrawableConverter

class AppLockRepositoryImp(application: Application) : AppLockRepository {
    /**
     * Taken from the process-wide singleton, so every repository instance shares one database.
     */
    private val appLockDao: AppLockDao = LockAppsDb.getInstance(application).generateDao()


    override suspend fun addToBlock(app: AppLockEntity) {
        appLockDao.insert(app)
    }

    override fun getAllBlockApps(): LiveData<List<AppLockEntity>> {
        return appLockDao.getAllEntities()
    }

    override suspend fun deleteAllBlock(){
        appLockDao.deleteAll()
    }

    override suspend fun deleteWithName(name: String) {
        appLockDao.deleteWithName(name)
    }

    override suspend fun getAllListValues(): List<AppLockEntity>{
        return appLockDao.getAllListValues()
    }

    override suspend fun existsDataBase(appId: Int):Int {
        return appLockDao.userExists(appId)
    }

    override fun getAllApplication(application: Application): List<AppLockEntity> {
        // Runs synchronously on the caller's thread and PNG-encodes every installed app's icon.
        // Each entry starts unblocked with id 0, so Room assigns a real id when it is inserted.
        return application.packageManager.getInstalledApplications(0).map {
            AppLockEntity(name = it.packageName,
                icon = DrawableConverter().fromDrawable(it.loadIcon(application.packageManager)),
                block = false,
                iconBock = false
            )
        }
    }


}
