/*
 * Keeps the current photo list in LiveData for observers; putHideList replaces it by assigning
 * value, so it must be called on the main thread.
 */
package kan.kis.lockapp.presentation.hideFile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HidePhotoViewModel : ViewModel(){
    private val _listPhotoItem: MutableLiveData<List<HidePhotoItem>> = MutableLiveData()
    val listPhotoItem: LiveData<List<HidePhotoItem>>
        get() = _listPhotoItem
    fun putHideList(list: List<HidePhotoItem>){
        _listPhotoItem.value = list
    }
}
