/*
 * Shows one hidden image full screen and lets the user rename, share, delete or unhide it.
 * newInstance puts a URI string and a file path into the arguments; onViewCreated loads the URI
 * with Glide and wires the click handlers to that path. The three confirm dialogs each end by
 * calling openShowHideFile, which pops back to the list. Rename and unhide share a
 * SharedPreferences file named "hidden_files" that maps a bare file name to the image's original
 * path: rename copies the entry to the new name, and unhide reads it, copies the file back,
 * deletes the hidden copy and asks the media scanner to index it.
 */
package kan.kis.lockapp.presentation.hideFile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

import kan.kis.lockapp.R

class FullOpenImageFragment : Fragment() {

    companion object {
        const val KEY_URI = "uriKeys"
        const val KEY_FILE = "fileKeys"
        const val FULL_IMAGE = "fullImage"
        /**
         * onViewCreated reads these arguments back with the literal strings "uriKeys" and
         * "fileKeys", not the constants, so changing KEY_URI or KEY_FILE alone would break that
         * lookup.
         */
        fun newInstance(uriArgs: String, pathFile: String): Fragment = FullOpenImageFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_URI, uriArgs)
                putString(KEY_FILE, pathFile)
            }
        }
    }

    /**
     * onCreateView assigns all of these views, so using them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var changeName: ConstraintLayout
    lateinit var sharedFunc: ConstraintLayout
    lateinit var fullImage: ImageView
    lateinit var unlockImage: LinearLayout
    lateinit var deleteLl: LinearLayout
    lateinit var moreLl: LinearLayout
    lateinit var arrowBack: View
    lateinit var more_ll_id: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(R.layout.full_open_image_fragment, container, false)
        fullImage = view.findViewById(R.id.fullView)
        unlockImage = view.findViewById(R.id.unblockBtn)
        deleteLl = view.findViewById(R.id.deleteLl)
        moreLl = view.findViewById(R.id.moreLl)
        arrowBack = view.findViewById(R.id.arrowBack)
        sharedFunc = view.findViewById(R.id.sharedFunc)
        more_ll_id = view.findViewById(R.id.more_ll_id)
        changeName = view.findViewById(R.id.changeName)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracks whether the more panel is open. It is a local, so it starts as false each time
        // the view is created, and the first tap on moreLl shows the panel.
        var show = false
        super.onViewCreated(view, savedInstanceState)
        // Without a URI argument, only the back arrow gets a listener.
        if (arguments?.getString("uriKeys") != null) {
            Log.d("FullOpenImageFragmentTAg", "args: ${arguments?.getString("uriKeys")}")
            val uri = arguments?.getString("uriKeys")
            val path = arguments?.getString("fileKeys")
            Glide.with(this).load(uri?.toUri()).into(fullImage)
            // On a null path, toString() gives the string "null", so file is never null but may
            // point at nothing. The let below then skips the delete and unhide listeners.
            val file = File(path.toString())
            path?.let { listenerElements(path) }
            Log.d("skdfjoijoeiw", "this is file ${file.path}")
            moreLl.setOnClickListener {
                show = !show
                moreVisibility(show)
            }
            changeName.setOnClickListener {
                changeNameAlert(file)
            }
            sharedFunc.setOnClickListener {
                shareImage(requireActivity(), file)
            }
        }
        arrowBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * Pops every entry down to and including the most recent one named FULL_IMAGE, then adds a new
     * ShowHideFileFragment3 with an unnamed back stack entry. Because it uses add rather than
     * replace, any fragment still in the container stays under the new one.
     */
    private fun openShowHideFile() {
        requireActivity().supportFragmentManager.popBackStack(
            FULL_IMAGE,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        requireActivity().supportFragmentManager.beginTransaction()
            .add(
                R.id.hide_file_fragment_container,
                ShowHideFileFragment3.newInstance()
            )
            .addToBackStack(null).commit()

    }

    /**
     * GONE rather than INVISIBLE, so the closed panel takes up no layout space.
     */
    private fun moreVisibility(value: Boolean) {
        if (value) {
            more_ll_id.visibility = View.VISIBLE
        } else {
            more_ll_id.visibility = View.GONE
        }
    }

    /**
     * The authority is packageName plus ".provider". It must match a FileProvider declared in the
     * manifest whose paths include imageFile, or getUriForFile throws IllegalArgumentException.
     * The read-grant flag lets the chosen app open the content URI.
     */
    fun shareImage(context: Context, imageFile: File) {
        val imageUri: Uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            imageFile
        )
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }

    /**
     * Both listeners capture the raw path string. They are installed only when the path argument
     * is non-null.
     */
    private fun listenerElements(fileDel: String) {
        deleteLl.setOnClickListener {
            deleteAlertDialog(fileDel)
        }
        unlockImage.setOnClickListener {
            showUnhideDialog(fileDel)
        }

    }

    /**
     * The typed text is passed as the new name exactly as entered. Touching outside does not close
     * the dialog, and confirming always returns to the list, whatever renameFile returned.
     */
    private fun changeNameAlert(file: File) {
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).create()
        val view = layoutInflater.inflate(R.layout.aleart_dialg_cutom_rename, null)

        val cancelBtn = view.findViewById<AppCompatButton>(R.id.cancelBtn)
        val allow = view.findViewById<Button>(R.id.safeBtn)
        val nameEdit = view.findViewById<EditText>(R.id.editTName)
        dialog.setView(view)

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        allow.setOnClickListener {
            renameFile(file, nameEdit.text.toString())
            dialog.dismiss()
            Log.d("jsafkjsaof", file.name)
            openShowHideFile()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The new name is joined to the old file's folder, so the file stays where it is. Example:
     * renaming /h/a.jpg to "b.jpg" gives /h/b.jpg, and an entry a.jpg -> /DCIM/Cam/a.jpg gains a
     * twin b.jpg -> /DCIM/Cam/b.jpg; the a.jpg key is left in place.
     */
    fun renameFile(oldFile: File, newFileName: String): Boolean {
        val newFile = File(oldFile.parent, newFileName)
        val success = oldFile.renameTo(newFile)
        val newName = newFile.name
        // The saved original path is saved again under the new name, same folder with the new file
        // name, so unhide returns the photo to where it came from. Written whatever renameTo returned.
        readOriginalPath(oldFile.name)?.let { saveOriginalPath(newName, File(File(it).parent, newName).path) }
        Log.d("jsafkjsaof", "renamed $success")
        return success
    }

    /**
     * File.delete reports failure by returning false rather than throwing, and that result is not
     * read. The catch only sees runtime exceptions, and the list is reopened either way.
     */
    private fun deleteAlertDialog(fileDel: String) {
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).create()
        val view = layoutInflater.inflate(R.layout.aleart_dialog_delete_item, null)
        val cancelBtn = view.findViewById<AppCompatButton>(R.id.cancelBtn)
        val allow = view.findViewById<Button>(R.id.delete_btn)
        dialog.setView(view)

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        allow.setOnClickListener {
            dialog.dismiss()
            Log.d("jsdfjowjer", fileDel)
            try {
                val file = File(fileDel)
                file.delete()
            } catch (e: Exception) {
                Log.d("sjlkrji", "error $e")
            }
            openShowHideFile()

        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The list reopens whether or not unHideF managed to move the file back.
     */
    private fun showUnhideDialog(origPath: String) {
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).create()
        val view = layoutInflater.inflate(R.layout.aleart_dialg_custom_unhide, null)

        val cancelBtn = view.findViewById<AppCompatButton>(R.id.cancelBtn)
        val allow = view.findViewById<Button>(R.id.backBtn)
        dialog.setView(view)

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        allow.setOnClickListener {
            unHideF(origPath)
            dialog.dismiss()
            openShowHideFile()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
    /**
     * Keys are bare file names, so hidden files with the same name in different folders share one
     * entry and the last write wins. apply() commits to memory at once and writes to disk in the
     * background.
     */
    private fun saveOriginalPath(fileName: String, originalPath: String) {
        // We'll use SharedPreferences to save the mapping.
        val sharedPref = requireActivity().getSharedPreferences("hidden_files", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            Log.d("HideAndUnhidePtoho", "hide: $originalPath")
            putString(fileName, originalPath)
            apply()
        }
    }
    private fun unHideF(path: String) {
        val hiddenFile = File(path)
        val hiddenFileName = hiddenFile.name
        // The lookup uses only the file name. With no saved entry the file stays hidden.
        val originalPath = readOriginalPath(hiddenFileName) ?: return
        unhideFile(path, originalPath)
    }

    /**
     * Returns null when no original path was saved under that name, and unHideF then stops.
     */
    private fun readOriginalPath(fileName: String): String? {
        val sharedPref = requireActivity().getSharedPreferences("hidden_files", Context.MODE_PRIVATE)
        return sharedPref.getString(fileName, null)
    }
    /**
     * Returns true only if the hidden file existed and the copy finished. A missing file is turned
     * into an IOException, so both failures go through the same catch and return false.
     */
    fun unhideFile(hiddenFilePath: String, originalPath: String): Boolean {
        val hiddenFile = File(hiddenFilePath)
        val originalFile = File(originalPath)
        Log.d(
            "HideAndUnhidePtoho",
            "hidden File: $hiddenFile "
        )
        Log.d(
            "HideAndUnhidePtoho",
            "originalFile: $originalFile "
        )

        try {
            if (hiddenFile.exists()) {
                // Ensure the original directory exists
                originalFile.parentFile?.mkdirs()
                // Move (copy and delete) the file
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // java.nio.file is available from API 26. REPLACE_EXISTING overwrites any file
                    // already at the original path.
                    Files.copy(
                        hiddenFile.toPath(),
                        originalFile.toPath(),
                        StandardCopyOption.REPLACE_EXISTING
                    )
                    Log.d(
                        "HideAndUnhidePtoho",
                        "In 26 lvl work"
                    )
                } else {
                    // Before API 26 the copy is done with streams. FileOutputStream truncates an
                    // existing destination, so the result also overwrites.
                    copyFileUsingStream(hiddenFile, originalFile)
                    Log.d(
                        "HideAndUnhidePtoho",
                        "In 33 lvl work"
                    )
                }
                // The hidden copy is deleted only after the copy has finished, so an IOException
                // during the copy leaves it in place.
                hiddenFile.delete()

                // Inform the media store to index the new file
                MediaScannerConnection.scanFile(
                    requireContext(),
                    arrayOf(originalFile.absolutePath),
                    null,
                    null
                )
                // The result does not wait for the media scan, which runs asynchronously.
                return true
            } else {
                throw IOException("Hidden file does not exist: $hiddenFilePath")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    // Utility function to copy file using streams
    @Throws(IOException::class)
    private fun copyFileUsingStream(source: File, dest: File) {
        // use closes both streams even if an exception is thrown. read returns -1 at end of
        // stream, which ends the loop. Example: a 2500-byte file is written in chunks of 1024,
        // 1024 and 452 bytes.
        FileInputStream(source).use { input ->
            FileOutputStream(dest).use { output ->
                val buffer = ByteArray(1024)
                var length: Int
                while (input.read(buffer).also { length = it } > 0) {
                    output.write(buffer, 0, length)
                }
            }
        }
    }
}
