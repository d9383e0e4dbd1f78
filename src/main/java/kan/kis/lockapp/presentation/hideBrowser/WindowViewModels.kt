/*
 * Exposes the saved window list as LiveData and passes inserts, lookups by id and updates to a
 * repository built on the DatabaseClient DAO. listWindows stays empty until initList runs. The
 * suspend functions do not refresh it, so callers call initList again to see their changes.
 */
package kan.kis.lockapp.presentation.hideBrowser

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kan.kis.lockapp.presentation.hideBrowser.repostitory.WindDataBaseRepositoryImpl
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.DatabaseClient
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowItem

class WindowViewModels(application: Application) : AndroidViewModel(application) {
    private val repository : WindDataBaseRepositoryImpl
    private val _listWindows  = MutableLiveData<List<WindowItem>>()
    val listWindows : LiveData<List<WindowItem>> = _listWindows
    init {
        val dao = DatabaseClient.getInstance(application).windowItemDao()
        repository = WindDataBaseRepositoryImpl(dao)
    }
    fun initList(){
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            _listWindows.value = repository.getAll()
        }
    }
    /**
     * Returns the Long that repository.insert produces for the new item.
     */
    suspend fun insertInDb(item : WindowItem)  : Long{
       return repository.insert(item)
    }
    suspend fun getWithId(id : Long) : WindowItem {
        return repository.getWithId(id)
    }

    suspend fun updateItem(item : WindowItem){
        repository.update(item)
    }
}
