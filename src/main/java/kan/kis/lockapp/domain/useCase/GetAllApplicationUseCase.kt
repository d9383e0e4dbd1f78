/*
 * Returns the repository's getAllApplication result for the given Application as is, without
 * suspending, so the call runs on the caller's thread.
 */
package kan.kis.lockapp.domain.useCase

import android.app.Application

import kan.kis.lockapp.data.AppLockRepositoryImp
import kan.kis.lockapp.data.roomDb.AppLockEntity

class GetAllApplicationUseCase(private val repository: AppLockRepositoryImp) {

    fun getAllApplicationUsecase(application: Application): List<AppLockEntity> {
        return repository.getAllApplication(application)
    }
}
