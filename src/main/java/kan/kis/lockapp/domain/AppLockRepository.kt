/*
 * Lists the data operations the app needs for locked-app entries and installed apps. The suspend
 * methods must be called from a coroutine, while the LiveData and installed-app methods return
 * directly.
 */
package kan.kis.lockapp.domain

import android.app.Application

import androidx.lifecycle.LiveData

import kan.kis.lockapp.data.roomDb.AppLockEntity

interface AppLockRepository {

    suspend fun addToBlock(app: AppLockEntity)
    fun getAllBlockApps(): LiveData<List<AppLockEntity>>
    suspend fun deleteAllBlock()
    suspend fun deleteWithName(name:String)
    suspend fun getAllListValues(): List<AppLockEntity>
    suspend fun existsDataBase(appId: Int):Int
    fun getAllApplication(application: Application): List<AppLockEntity>

}
