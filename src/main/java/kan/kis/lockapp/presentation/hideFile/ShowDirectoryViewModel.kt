package kan.kis.lockapp.presentation.hideFile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kan.kis.lockapp.presentation.hideFile.adapters.DirectoryItem

class ShowDirectoryViewModel : ViewModel() {


    private var _listDirFiles = MutableLiveData<List<DirectoryItem>>()
    val listDirFiles = _listDirFiles as LiveData<List<DirectoryItem>>

    fun putInDirFiles(hidePhotoItem: List<DirectoryItem>) {
        _listDirFiles.value = hidePhotoItem
    }


    private val _showListDir = MutableLiveData<List<HidePhotoItem>>()
    val showListDir = _showListDir as LiveData<List<HidePhotoItem>>

    fun putShowListDir(list: DirectoryItem) {
        _showListDir.value = list.listPhotoItem
    }

    fun deleteItem(item: HidePhotoItem) {

        // If no list has been set yet, deletion starts from an empty copy and publishes an empty
        // list.
        val list = showListDir.value?.toMutableList() ?: mutableListOf()


        // This removes only the first equal item; if the item is absent, the list is republished
        // unchanged.
        list.remove(item)

        _showListDir.value = list
    }
}
