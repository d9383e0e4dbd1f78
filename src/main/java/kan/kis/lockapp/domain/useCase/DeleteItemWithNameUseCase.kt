package kan.kis.lockapp.domain.useCase

import kan.kis.lockapp.data.AppLockRepositoryImp

class DeleteItemWithNameUseCase(private val repositoryImp: AppLockRepositoryImp) {

    /**
     * The name is handed to the repository's deleteWithName as the key.
     */
    suspend fun deleteItemWithName(name: String){
        repositoryImp.deleteWithName(name)
    }
}
