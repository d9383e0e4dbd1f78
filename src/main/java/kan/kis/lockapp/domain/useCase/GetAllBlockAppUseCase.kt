/*
 * Exposes the repository's getAllBlockApps LiveData unchanged; observers receive the lists of
 * AppLockEntity that it emits.
 */
package kan.kis.lockapp.domain.useCase

import androidx.lifecycle.LiveData

import kan.kis.lockapp.data.AppLockRepositoryImp
import kan.kis.lockapp.data.roomDb.AppLockEntity

class GetAllBlockAppUseCase(private val repositoryImp: AppLockRepositoryImp) {

    fun getAllBlockApps(): LiveData<List<AppLockEntity>> = repositoryImp.getAllBlockApps()
}
