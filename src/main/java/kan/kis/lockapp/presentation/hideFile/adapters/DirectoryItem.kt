/*
 * One list row's directory name, photos, thumbnail Uri and count label.
 */
package kan.kis.lockapp.presentation.hideFile.adapters

import android.net.Uri
import kan.kis.lockapp.presentation.hideFile.HidePhotoItem

data class DirectoryItem(var name: String, val listPhotoItem: List<HidePhotoItem>, var avatart: Uri, val count: String)
