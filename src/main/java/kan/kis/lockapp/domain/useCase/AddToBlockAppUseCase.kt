/*
 * Suspends while handing the given AppLockEntity to the repository's addToBlock, returning
 * whatever that call returns.
 */
package kan.kis.lockapp.domain.useCase

import kan.kis.lockapp.data.AppLockRepositoryImp
import kan.kis.lockapp.data.roomDb.AppLockEntity

class AddToBlockAppUseCase(private val repository:AppLockRepositoryImp ) {

    suspend fun addToBlockApp(app: AppLockEntity) = repository.addToBlock(app)

}
