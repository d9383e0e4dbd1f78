/*
 * Holds the directory name constant, read as KeyName.nameSaveDir.
 */
package kan.kis.lockapp.presentation.hideFile

class KeyName {
    companion object {
        const val nameSaveDir = "HiddenPhotos"
    }
}
