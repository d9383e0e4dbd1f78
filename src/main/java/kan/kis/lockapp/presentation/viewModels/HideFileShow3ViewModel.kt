/*
 * Lists the files in the HiddenPhotos folder under the given directory and publishes them as
 * LiveData. When the folder is missing or is not a directory, it publishes an empty list.
 */
package kan.kis.lockapp.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

class HideFileShow3ViewModel : ViewModel() {

    private val _hideFile = MutableLiveData<List<File>>()
    val hideFile: LiveData<List<File>> = _hideFile


    fun readHiddenFiles(filesDir: File) {
        val hiddenPhotos = File(filesDir, "HiddenPhotos")
        val listFile = mutableListOf<File>()

        if (hiddenPhotos.exists() && hiddenPhotos.isDirectory) {
            val files = hiddenPhotos.listFiles()
            // listFiles returns null on an I/O error, and that null becomes an empty list.
            val hiddenFiles = files?.toList() ?: emptyList()

            listFile.addAll(hiddenFiles)
        }

        _hideFile.value = listFile

    }
}
