package kan.kis.lockapp.domain.useCase

import kan.kis.lockapp.data.AppLockRepositoryImp

class DeleteItemWithNameUseCase(private val repositoryIml: AppLockRepositoryImp) {

    /**
     * The name is handed to the repository's deleteWithId as the key.
     */
    suspend fun deleteItemWithName(name: String){
        repositoryIml.deleteWithId(name)
    }
}
