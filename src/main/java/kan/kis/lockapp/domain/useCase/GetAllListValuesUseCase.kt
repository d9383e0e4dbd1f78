/*
 * Suspends while fetching the repository's getAllListValues list and returns it as one snapshot.
 */
package kan.kis.lockapp.domain.useCase

import kan.kis.lockapp.data.AppLockRepositoryImp
import kan.kis.lockapp.data.roomDb.AppLockEntity

class GetAllListValuesUseCase(private val repositoryImp: AppLockRepositoryImp) {

    suspend fun getAllListValuesUseCase(): List<AppLockEntity> = repositoryImp.getAllListValues()
}
