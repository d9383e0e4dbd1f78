/*
 * Suspends while passing appId to the repository's existsDataBase and returns its Int result
 * unchanged.
 */
package kan.kis.lockapp.domain.useCase

import kan.kis.lockapp.data.AppLockRepositoryImp

class ExistsDataBaseUseCase(private val repositoryImp: AppLockRepositoryImp) {

    suspend fun existsDataBase(appId: Int): Int {
        return repositoryImp.existsDataBase(appId)
    }
}
