/*
 * Holds one listed photo; checkBox is mutable because the adapters write selection state straight
 * into it.
 */
package kan.kis.lockapp.presentation.hideFile

import android.net.Uri
import java.io.File

class HidePhotoItem(
    val id: String,
    val name: String,
    val uri: Uri,
    val size: String,
    val data: String,
    var checkBox: Boolean,
    val file: File = File(""),
    val directoryName: String = "",
)
