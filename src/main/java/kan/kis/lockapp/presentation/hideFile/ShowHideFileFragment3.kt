/*
 * Shows the app's hidden files in a three-column grid and lets the user unhide or delete the ones
 * they check. Files come from the activity-scoped view model, which reads the app's private files
 * directory. Each emission becomes HidePhotoItem entries in listHidePhoto, and the adapter's
 * checkbox callback writes the checked state back onto those same items. Unhiding looks up each
 * checked file's original path in the hidden_files preferences, copies the file back there,
 * deletes the hidden copy and requests a media scan, then swaps in a fresh instance of this
 * fragment. Selection mode is a fragment argument, so switching it replaces the whole fragment
 * instead of updating views in place.
 */
package kan.kis.lockapp.presentation.hideFile

import android.app.AlertDialog
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kan.kis.lockapp.R
import kan.kis.lockapp.presentation.viewModels.HideFileShow3ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

//Here I initialize job converter for counting check , and also in class companion object I create function newInstance and 2 constants var
class ShowHideFileFragment3 : Fragment() {
    /**
     * Items shown in the grid; the checkbox callback stores the checked state on these objects,
     * and unhiding and deleting read the selection from here rather than from the adapter.
     */
    private val listHidePhoto: MutableList<HidePhotoItem> = mutableListOf()
    lateinit var unblockBtn: LinearLayout
    lateinit var photoRc: RecyclerView
    lateinit var hideShowPhotoAdapter: HideShowPhotoAdapter
    lateinit var checkLl  : ConstraintLayout
    lateinit var addPhotoBtn : ImageView
    lateinit var back_iv_photo : ImageView
    lateinit var empty_cons_layout : ConstraintLayout
    lateinit var delete_ll : LinearLayout
    lateinit var checkAllItem: LinearLayout
    lateinit var textCountCheck : TextView
    lateinit var countLl : LinearLayout
    lateinit var firebaseAnalytics : FirebaseAnalytics
    /**
     * Holds the most recently launched count update; onDestroy cancels only this one.
     */
    private var job: Job? = null
    /**
     * Copy of the last file list the view model emitted; only its emptiness is read, to choose
     * between the grid and the empty-state layout.
     */
    var listHideFile : List<File> = mutableListOf()
    /**
     * Scoped to the activity, so the same instance and its hidden-file list are shared with other
     * fragments in that activity and outlive this fragment being replaced.
     */
    private val viewModel: HideFileShow3ViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so each replacement instance gets a new one; only queryImageStorage
     * feeds it.
     */
    private val hidePhotoViewModel : HidePhotoViewModel by viewModels()
    /**
     * Preference file and key for the select-all toggle used by getAlternatingBooleanValue; the
     * value persists across fragment instances and app restarts.
     */
    private val  PREF_NAME2 = "example_prefs"
    private val  KEY_BOOLEAN_VALUE2 = "boolean_value"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds every lateinit view; the other methods use these fields, so none of them may run
        // before onCreateView.
        val view = inflater.inflate(R.layout.activity_hide_file_show, container, false)
        unblockBtn = view.findViewById(R.id.unblockBtn)
        photoRc = view.findViewById(R.id.photoRc)
        checkLl = view.findViewById(R.id.checkLl)
        addPhotoBtn = view.findViewById(R.id.addPhotoBtn)
        back_iv_photo = view.findViewById(R.id.back_iv_photo)
        empty_cons_layout = view.findViewById(R.id.empty_cl)
        delete_ll = view.findViewById(R.id.deleteLl)
        checkAllItem = view.findViewById(R.id.checkInLl)
        textCountCheck = view.findViewById(R.id.checkCount)
        countLl = view.findViewById(R.id.countTextLl)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        btnListeners()
        // Asks the shared view model to rescan the private files directory; results arrive through
        // the observer set up in listenerListHide.
        viewModel.readHiddenFiles(requireActivity().filesDir)
        // Must run before the observer and the check-all listener, because both use
        // hideShowPhotoAdapter, which is created here.
        initRecycleView()
        listenerListHide()
        unHide()
        checkAllListener()
    }

    private fun btnListeners() {
        addPhotoBtn.setOnClickListener {
            firebaseAnalytics.logEvent("click_add_photo",Bundle())

            openFragment(ShowDirectoryFragment())
        }
        back_iv_photo.setOnClickListener {
            openFragment(MenuHideFileFragment2())
            firebaseAnalytics.logEvent("back_to_hide_element",Bundle())
        }
        delete_ll.setOnClickListener {
            deleteAlertDialog()
        }
    }

    /**
     * Confirms deletion with a custom layout; touches outside are ignored, so only the two buttons
     * close it.
     */
    private fun deleteAlertDialog() {
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .create()

        val view = layoutInflater.inflate(R.layout.aleart_dialog_delete_item, null)

        val cancel = view.findViewById<AppCompatButton>(R.id.cancelBtn)
        val deleteBtn = view.findViewById<Button>(R.id.delete_btn)

        dialog.setView(view)
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        deleteBtn.setOnClickListener {
            dialog.dismiss()
            // commit only schedules the transaction, so deleteFile still runs against this
            // fragment's listHidePhoto before the loading screen replaces it.
            loadFragmentWithDelete()
            deleteFile()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Each tap passes the stored select-all state to the adapter and saves its negation. With
     * nothing stored, the first tap ever passes false and the second passes true. The counter is
     * then refreshed on the main thread.
     */
    private fun checkAllListener() {
        checkAllItem.setOnClickListener {
            hideShowPhotoAdapter.checkAllCheck(getAlternatingBooleanValue(requireContext()))
            job = CoroutineScope(Dispatchers.Main).launch {
                countCheck()
            }
        }
    }


    private fun listenerListHide(){
        // Observed with the view as owner, so this observer goes when the view is destroyed.
        viewModel.hideFile.observe(viewLifecycleOwner) { files ->
            listHideFile = files.toMutableList()
            // Builds one item per file: the name without extension becomes the id, and the length
            // in bytes, as text, becomes the size.
            files.forEach {
                val fileName = it.name
                val photoId = it.nameWithoutExtension
                val photoUri = Uri.fromFile(it)
                val path = it.path
                val size =  it.length().toString()

                val newItem = HidePhotoItem(photoId, fileName, photoUri, size, path, false,it)

                // Check if the item is not already in listHidePhoto
                if (!listHidePhoto.contains(newItem)) {
                    listHidePhoto.add(newItem)
                }
            }
            // An empty list shows the empty-state layout and forces the normal panel (add button
            // shown, selection bars hidden), since there is nothing to select.
            if(listHideFile.isEmpty()){
                empty_cons_layout.visibility = View.VISIBLE
                showAddPanel(false)
            }
            else{
                empty_cons_layout.visibility = View.GONE
            }

            // Hands the adapter the same list object that the checkbox callback updates.
            hideShowPhotoAdapter.submitList(listHidePhoto)
        }
    }

    /**
     * Replaces the container and records the step on the back stack, so Back returns to this grid.
     */
    private fun openFragment(fragment: Fragment) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.hide_file_fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun unHide(){
        unblockBtn.setOnClickListener {
            showUnhideDialog()
            firebaseAnalytics.logEvent("click_unblock",Bundle())
        }

    }

    /**
     * Shows the loading screen in return-file mode after a successful unhide; the step is recorded
     * on the back stack under backStackKey.
     */
    private fun loadFragment(){
        val myFragment = LoadFragment.newInstance(true, LoadFragment.Companion.Movement.RETURN_FILE)
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.hide_file_fragment_container, myFragment)
            .addToBackStack("backStackKey") // Add a tag to the transaction
            .commit()
    }

    /**
     * Same as loadFragment but in delete mode; called from the delete dialog just before the
     * checked files are removed.
     */
    private fun loadFragmentWithDelete(){
        val myFragment = LoadFragment.newInstance(true, LoadFragment.Companion.Movement.DELETE_FILE)
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.hide_file_fragment_container, myFragment)
            .addToBackStack("backStackKey") // Add a tag to the transaction
            .commit()
    }


    private fun unHideF(): Boolean {
        // Starts true and turns false on any failed copy; items skipped for lack of a stored path
        // do not count as failures. Example: three checked, one without a path and one whose copy
        // fails, so the result is false.
        var unhidden = true
        for (item in listHidePhoto) {
            if (item.checkBox){
                // Original paths are keyed by file name. A checked item with no stored path stays
                // in the vault.
                val originalFilePath = readOriginalPath(item.name) ?: continue
                // The copy source is the hidden file's own path inside the app's directory.
                val hiddenFilePath = item.file.path

                if (!unhideFile(hiddenFilePath, originalFilePath)) unhidden = false
                Log.d("qoeiuroique", "this is name " + item.name)
            }
        }
        // Re-reads the hidden directory and swaps in a new instance, so the grid reflects the
        // files that were moved out. Returns false when a copy failed.
        updateFragment()
        return unhidden
    }

    /**
     * Deletes the file behind each checked item; an empty list returns at once. The grid is not
     * refreshed here, because the loading screen shown just before replaces this fragment.
     */
    private fun deleteFile(){
        if (listHidePhoto.size == 0){
            return
        }
        else{
            for (item in listHidePhoto) {
                if (item.checkBox){
                    val file = File(item.file.path)
                    file.delete()
                }
            }
        }
    }


    /**
     * Confirmation for unhiding; like the delete dialog, it ignores touches outside.
     */
    private fun showUnhideDialog(){
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .create()

        val view = layoutInflater.inflate(R.layout.aleart_dialg_custom_unhide, null)

        val cancel = view.findViewById<AppCompatButton>(R.id.cancelBtn)
        val backBtn = view.findViewById<Button>(R.id.backBtn)

        dialog.setView(view)
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        backBtn.setOnClickListener {
            firebaseAnalytics.logEvent("back_photo",Bundle())
            // Files are moved before the dialog closes and the loading screen is shown, only
            // when every copy succeeded; else the refreshed grid still shows what stayed hidden.
            val unhidden = unHideF()
            dialog.dismiss()
            if (unhidden) loadFragment()


        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * The new instance gets no arguments, so it opens with selection mode off, and the swap adds
     * no back-stack entry.
     */
    private fun updateFragment(){
        viewModel.readHiddenFiles(requireActivity().filesDir)
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        val newFragment = ShowHideFileFragment3()

        fragmentTransaction.replace(R.id.hide_file_fragment_container, newFragment)
        fragmentTransaction.disallowAddToBackStack()

        // Commit the transaction
        fragmentTransaction.commit()
    }


    /**
     * Returns true only when every step up to the media rescan finished without an IOException. A
     * missing hidden file is thrown into the same catch, so it also gives false. Other exception
     * types reach the caller.
     */
    fun unhideFile(hiddenFilePath: String, originalPath: String): Boolean {
        val hiddenFile = File(hiddenFilePath)
        val originalFile = File(originalPath)
        Log.d("HideAndUnhidePtoho","hidden File: $hiddenFile ")
        Log.d("HideAndUnhidePtoho","originalFile: $originalFile ")

        try {
            if (!hiddenFile.exists()) {
                throw IOException("Hidden file does not exist: $hiddenFilePath")
            }

            // Ensure the parent directory of the original file exists
            val parentDir = originalFile.parentFile
            // The result of mkdirs is not checked; if the folder still does not exist, the copy
            // below throws and lands in the catch.
            parentDir?.mkdirs() // This will create directories if they don't exist

            // Perform the move operation based on the API level
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Use Java NIO API for devices with API level 26 or higher
                java.nio.file.Files.copy(hiddenFile.toPath(), originalFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING)
                // Reached only after the copy succeeded; REPLACE_EXISTING overwrites a file
                // already at the original path, as the stream branch does by truncating.
                Log.d("HideAndUnhidePtoho","In 26 lvl work")
            } else {
                // For devices with API level lower than 26, use the traditional File API
                copyFileUsingStream(hiddenFile, originalFile)

                Log.d("HideAndUnhidePtoho","In 33 lvl work")
            }

            // After moving the file, delete the hidden file
            hiddenFile.delete()



            // Notify the media scanner about the new file
            MediaScannerConnection.scanFile(requireContext(), arrayOf(originalFile.absolutePath), null, null)

            // scanFile returns before scanning finishes, so this re-query of the device images may
            // not yet include the restored file.
            queryImageStorage(requireActivity())

            return true
        } catch (e: IOException) {
            // Failure is only logged here; the caller learns of it through the false return.
            e.printStackTrace()
        }
        return false
    }

    /**
     * Copy used below API 26. use closes both streams even when a read or write throws, and the
     * exception then reaches unhideFile's catch.
     */
    @Throws(IOException::class)
    private fun copyFileUsingStream(source: File, dest: File) {
        FileInputStream(source).use { input ->
            FileOutputStream(dest).use { output ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of file, ending the loop. Each pass writes only the bytes
                // actually read, so a last block of 300 bytes writes 300, not 1024.
                while (input.read(buffer).also { length = it } > 0) {
                    output.write(buffer, 0, length)
                }
            }
        }
    }


    /**
     * Looks up the path stored under the hidden file's name; null means nothing was stored for
     * that name, which makes unHideF skip the item.
     */
    private fun readOriginalPath(fileName: String): String? {
        val sharedPrefs = requireActivity().getSharedPreferences("hidden_files", Context.MODE_PRIVATE)
        Log.d("HideAndUnhidePtoho","UnHide: ${sharedPrefs.getString(fileName, null)}")
        return sharedPrefs.getString(fileName, null)
    }

    companion object {
        const val OPEN_KEY_SHOW_HIDE_FILE = "showHideFile"
        const val KEY_CHECKBOX = "checkBoxVisibility"
        /**
         * Puts the selection-mode flag into the arguments, where initRecycleView reads it back.
         */
        fun newInstance(showCheckBox: Boolean = false): Fragment {
            val fragment = ShowHideFileFragment3()
            val args = Bundle().apply {
                putBoolean(KEY_CHECKBOX, showCheckBox)
            }
            fragment.arguments = args
            return fragment
        }

    }

    private fun initRecycleView(){

        // Missing arguments, as with the instance updateFragment creates, mean selection mode off.
        val showCheckBox = arguments?.getBoolean(KEY_CHECKBOX) ?: false

        showAddPanel(showCheckBox)

        hideShowPhotoAdapter = HideShowPhotoAdapter(
            visibleCheck = showCheckBox
        )
        photoRc.layoutManager = GridLayoutManager(requireContext(), 3)
        photoRc.adapter = hideShowPhotoAdapter
        // The adapter reports a toggled item. Every entry in listHidePhoto equal to it takes the
        // new value, and the counter is refreshed for each match.
        hideShowPhotoAdapter.checkBx = { changedItem, value ->
            for (item in listHidePhoto) {
                Log.d("HowCheckTAG","how many check: ${item.checkBox}")
                if (changedItem == item) {
                    item.checkBox = value
                    job = CoroutineScope(Dispatchers.Main).launch {
                        countCheck()
                    }
                }
            }

        }
        // A long press rebuilds the fragment with the requested checkbox visibility instead of
        // toggling views here.
        hideShowPhotoAdapter.longClick = { checkBoxVisible ->
            refreshFragment(checkBoxVisible)

        }
        // Opens the tapped image only while the fragment is attached to an activity; any exception
        // thrown while opening is caught and dropped.
        hideShowPhotoAdapter.clickListener = {
                item ->
            activity?.let {
                try {
                    openFullImage(item)
                }
                catch (e: Exception){

                }

            }
        }
        hideShowPhotoAdapter.submitList(listHidePhoto)
        listHidePhoto.clear()
    }

    /**
     * Added rather than replaced, so this grid stays underneath and Back removes only the
     * full-size view.
     */
    private fun openFullImage( item : HidePhotoItem){
        val openFI = FullOpenImageFragment.newInstance(item.uri.toString(), item.file.path)
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.hide_file_fragment_container, openFI)
            .addToBackStack("fullImage")
            .commit()
    }

    /**
     * Launched on the main dispatcher, so the TextView is written on the UI thread.
     */
    suspend fun countCheck() {

        textCountCheck.text = hideShowPhotoAdapter.getCountCheck().toString()
    }


    /**
     * Replaces this fragment without a back-stack entry, so Back does not return to the previous
     * selection mode.
     */
    private fun refreshFragment(value : Boolean) {
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()

        val newFragment = newInstance(value)

        fragmentTransaction.replace(R.id.hide_file_fragment_container, newFragment)
        fragmentTransaction.commit()
    }

    /**
     * true shows the count and selection bars and hides the add button; false does the reverse.
     */
    private fun showAddPanel(value: Boolean){
        if(value){
            countLl.visibility = View.VISIBLE
            checkLl.visibility = View.VISIBLE
            addPhotoBtn.visibility = View.GONE
        }
        else{
            countLl.visibility = View.GONE
            checkLl.visibility = View.GONE
            addPhotoBtn.visibility = View.VISIBLE
        }
    }


    /**
     * Returns the stored value and saves its negation, so calls alternate. Example: with nothing
     * stored it returns false and saves true; the next call returns true and saves false.
     */
    fun getAlternatingBooleanValue(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(PREF_NAME2, Context.MODE_PRIVATE)
        val currentValue = sharedPreferences.getBoolean(KEY_BOOLEAN_VALUE2, false)
        val newValue = !currentValue
        sharedPreferences.edit().putBoolean(KEY_BOOLEAN_VALUE2, newValue).apply()
        return currentValue
    }


    /**
     * Reads all device images, newest date taken first, into items with content URIs, and passes
     * the growing list to hidePhotoViewModel after each row. A null cursor is only logged.
     */
    fun queryImageStorage(context: Context) {
        val listPhotoItem = mutableListOf<HidePhotoItem>()
        listPhotoItem.clear()
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media._ID
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"
        val cursor: Cursor? = requireActivity().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )

        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)

            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                val name = it.getString(nameColumn)
                val localSize = it.getString(sizeColumn)
                val contentUri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id.toString()
                )
                // A row with no size gets "0.0".
                val size = localSize ?: "0.0"
                listPhotoItem.add(HidePhotoItem(id.toString(), name, contentUri, size,"12", false))
                hidePhotoViewModel.putHideList(listPhotoItem)
                hidePhotoViewModel.listPhotoItem.observe(viewLifecycleOwner) { photos ->
                    Log.d("justTEstslkd","this is now$photos")
                }

                Log.d("TAgUnhide","unhide function work")
                Log.d("kdjfoaiei", "$id")
            }
        } ?: run {
            Log.e("TAG", "Cursor is null!")
        }
    }

    /**
     * The count jobs run on a standalone scope that is not tied to this fragment's lifecycle, so
     * this cancels the last one here.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }
}
