/*
 * Holds two observable lists: the directories to show, and the photos of the directory chosen
 * last. putShowListDir replaces the photo list and deleteItem publishes a copy without one item.
 */
package kan.kis.lockapp.presentation.hideFile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kan.kis.lockapp.presentation.hideFile.adapters.DirectoryItem

class ShowDirectoryViewModel : ViewModel() {


    private var _listDirFiles = MutableLiveData<List<DirectoryItem>>()
    val listDirFiles: LiveData<List<DirectoryItem>> = _listDirFiles

    fun putInDirFiles(list: List<DirectoryItem>) {
        _listDirFiles.value = list
    }


    private val _showListDir = MutableLiveData<List<HidePhotoItem>>()
    val showListDir: LiveData<List<HidePhotoItem>> = _showListDir

    fun putShowListDir(directory: DirectoryItem) {
        _showListDir.value = directory.listPhotoItem
    }

    fun deleteItem(item: HidePhotoItem) {

        // With no list set yet, this starts from empty, so a delete then publishes an empty list;
        // remove drops only the first equal item.
        val list = showListDir.value?.toMutableList() ?: mutableListOf()


        list.remove(item)

        _showListDir.value = list
    }
}
