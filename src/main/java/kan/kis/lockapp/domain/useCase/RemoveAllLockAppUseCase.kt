/*
 * Suspends while the repository's deleteAllBlock runs; nothing is returned.
 */
package kan.kis.lockapp.domain.useCase

import kan.kis.lockapp.data.AppLockRepositoryImp

class RemoveAllLockAppUseCase(private val repository: AppLockRepositoryImp) {

    suspend fun removeAllBlockApp() {
        repository.deleteAllBlock()
    }
}
