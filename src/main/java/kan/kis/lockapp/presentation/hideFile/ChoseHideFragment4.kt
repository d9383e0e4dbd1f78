/*
 * Shows a three-column grid of photos from the shared view model, lets the user pick some or all
 * of them, and on confirmation hides the picked photos. Selection is tracked in listCheckItem: the
 * adapter's check box callback adds or removes single items, and the select-all button rebuilds it
 * from the adapter's flags. Hiding copies each file into a HiddenPhotos folder in the app's
 * private files, records the original path in the "hidden_files" preferences under the file name,
 * deletes the source, removes the item from the view model, then opens the progress fragment. When
 * the view is created, storage access is requested: all-files access on Android 11 and later,
 * READ_EXTERNAL_STORAGE below that.
 */
package kan.kis.lockapp.presentation.hideFile

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.io.IOException
import kan.kis.lockapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChoseHideFragment4 : Fragment() {
    private val TAG = "ChoseHideFragment4TAG"
    /**
     * Photos currently selected for hiding; addToHide works through this list and clears it when
     * it ends.
     */
    private val listCheckItem = mutableListOf<HidePhotoItem>()
    /**
     * addToHide removes each processed item from this public list before trying to hide it.
     */
    var itemList: MutableList<HidePhotoItem> = mutableListOf()
    private val viewModel: ShowDirectoryViewModel by activityViewModels()
    /**
     * Preferences file and key that hold the select-all toggle state; the value persists between
     * launches.
     */
    private val PREF_NAME = "example_prefs"
    private val KEY_BOOLEAN_VALUE = "boolean_value"

    lateinit var backBtn: ImageView
    lateinit var showPhotoRv: RecyclerView
    lateinit var checkInLl: LinearLayout
    lateinit var countCheck: TextView
    lateinit var blockBtn: LinearLayout
    lateinit var titleText: TextView
    lateinit var recycleAdapter: HidePhotoAdapter
    lateinit var firebaseAnalytics : FirebaseAnalytics

    companion object {
        /**
         * Key for the title string that newInstance stores and getTitle reads.
         */
        const val KEY_ARGUMENT = "choseHideFragment"
        /**
         * Request code sent with the runtime permission request on versions before Android 11.
         */
        const val READ_EXTERNAL_STORAGE_REQUEST_CODE = 123

        /**
         * The title is stored in the arguments under KEY_ARGUMENT, and getTitle reads it once the
         * view exists.
         */
        fun newInstance(argumentValue: String): Fragment {
            val fragment = ChoseHideFragment4()
            val args = Bundle()
            args.putString(KEY_ARGUMENT, argumentValue)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every lateinit view field is set here; onViewCreated and the listeners it installs
        // depend on them, so they must not run before this.
        val view = inflater.inflate(R.layout.activity_hide_file_choice, container, false)
        showPhotoRv = view.findViewById(R.id.showPhotoRv)
        checkInLl = view.findViewById(R.id.checkInLl)
        blockBtn = view.findViewById(R.id.blockBtn)
        titleText = view.findViewById(R.id.titleTv)
        backBtn = view.findViewById(R.id.backImView)
        countCheck = view.findViewById(R.id.countCheckDir)
        return view
    }

    /**
     * The permission check runs right after the request has started, before the user answers, so
     * these log lines show the state at that moment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        getTitle()
        listenerBtn()
        initRecycleView()
        requestReadStoragePermission()
        if (hasReadStoragePermission()) {
            Log.d("TAdkfj", "Permission have")
        } else {
            Log.d("TAdkfj", "Permission have not request")
        }
    }

    private fun getTitle() {
        // Without arguments the title is null and the text view shows nothing.
        val title = arguments?.getString(KEY_ARGUMENT, "")
        titleText.text = title
    }

    private fun listenerBtn() {
        backBtn.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun loadFragment() {
        // The progress fragment is added on top of this one with a back stack entry, so Back
        // removes it and returns here.
        val fragment = LoadFragment.newInstance(true, LoadFragment.Companion.Movement.HIDE_FILE)
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.hide_file_fragment_container, fragment).addToBackStack("backStackKey")
            .commit()
    }

    private fun askForHide() {
        val dialog =
            AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).create()
        val view = layoutInflater.inflate(R.layout.aleart_dialg_custom_hide, null)
        val backBtn = view.findViewById<AppCompatButton>(R.id.cancelBtn)
        val moveBtn = view.findViewById<AppCompatButton>(R.id.moveBtn)

        dialog.setView(view)
        backBtn.setOnClickListener {
            dialog.dismiss()
        }

        // The progress fragment is shown even when nothing is selected, but not when a copy
        // failed. Hiding runs on the main thread before the dialog closes.
        moveBtn.setOnClickListener {
            firebaseAnalytics.logEvent("hide_photo_btn", Bundle())
            var hidden = true
            if (listCheckItem.isNotEmpty()) {
                hidden = addToHide(listCheckItem)
            }
            dialog.dismiss()
            if (hidden) loadFragment()
        }

        // Tapping outside does not dismiss the dialog; the cancel or move button closes it.
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
    }

    /**
     * Holds only the most recently launched count refresh; each tap replaces it, and onDestroy
     * cancels that last one.
     */
    private var job: Job? = null
    private fun initRecycleView() {
        recycleAdapter = HidePhotoAdapter()
        showPhotoRv.layoutManager = GridLayoutManager(requireContext(), 3)
        showPhotoRv.adapter = recycleAdapter

        // The counter shown comes from the adapter's own count of checked items, not from the size
        // of listCheckItem.
        recycleAdapter.checkBx = { item, check ->
            Log.d(TAG, "item = $item, chekc $check")
            if (check) {
                listCheckItem.add(item)
                firebaseAnalytics.logEvent("check_item_hide", Bundle())
            } else {
                firebaseAnalytics.logEvent("uncheck_item_hide", Bundle())
                listCheckItem.remove(item)
            }
            job = CoroutineScope(Dispatchers.Main).launch {
                countCheck()
            }
        }
        listeners()

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed;
        // notifyDataSetChanged redraws every cell after the new list is submitted.
        viewModel.showListDir.observe(viewLifecycleOwner) {
            Log.d("TAgUnhide", "Listeners work")
            recycleAdapter.submitList(it)
            recycleAdapter.notifyDataSetChanged()
        }
    }

    private suspend fun countCheck() {
        countCheck.text = recycleAdapter.countCheckItem().toString()
    }

    private fun listeners() {
        blockBtn.setOnClickListener {
            askForHide()
            firebaseAnalytics.logEvent("hide_p_click_block_all", Bundle())
        }

        checkInLl.setOnClickListener {
            // Select-all flips between two values across taps. With nothing stored, the first tap
            // passes false and saves true; the second tap passes true and saves false.
            val alternatingBooleanValue = getAlternatingBooleanValue(requireContext())
            recycleAdapter.checkAllCheck(alternatingBooleanValue)
            // checkAllCheck sets the flags without the check box listeners, so the photos to
            // hide are gathered again from the flags.
            listCheckItem.clear()
            listCheckItem.addAll(recycleAdapter.currentList.filter { it.checkBox })
            job = CoroutineScope(Dispatchers.Main).launch {
                countCheck()
            }
            firebaseAnalytics.logEvent("hide_p_check_ll", Bundle())
        }
    }

    // Returns the stored value and saves its negation for the next call
    fun getAlternatingBooleanValue(context: Context): Boolean {
        // Example: stored true gives a return of true and saves false for the next call.
        val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val initialValue = sharedPreferences.getBoolean(KEY_BOOLEAN_VALUE, false)
        val newValue = !initialValue
        sharedPreferences.edit().putBoolean(KEY_BOOLEAN_VALUE, newValue).apply()
        return initialValue
    }

    /**
     * For each selected item the photo is copied into private storage, its original path is
     * recorded under its name, and only then is the source file deleted. Items with no readable
     * path are neither copied nor deleted, but are still removed from the lists and the view
     * model. An item whose copy fails stays where it is and in the view model; then false is
     * returned.
     */
    private fun addToHide(listCheck: MutableList<HidePhotoItem>): Boolean {
        // Starts true and becomes false only when a copy fails, so an empty list returns true.
        var hidden = true
        listCheck.forEach {
            itemList.remove(it)
            var itemPath =
                getPathFromUri(requireActivity(), it.uri)
            itemPath?.let { path ->
                if (!hideP(path)) { hidden = false; return@forEach }
                // The original path is saved before the source is deleted so its location stays
                // known. A second photo with the same name replaces the earlier entry.
                saveOriginalPath(it.name,path)
            }
            itemPath?.let { path ->
                File(path).delete()
            }
            viewModel.deleteItem(it)
        }
        // The selection is emptied after every run, including when some copies failed.
        listCheckItem.clear()
        return hidden
    }

    /**
     * Copies into HiddenPhotos under the app's internal files directory, and returns true when
     * hidePhoto gave back a file.
     */
    fun hideP(pathFile:String): Boolean {
        Log.d(TAG, "itemPath $pathFile")
        val sourceFile = File(pathFile)
        val destinationDir =
            File(requireActivity().filesDir, "HiddenPhotos")
        val hiddenPhotoFile = hidePhoto(sourceFile, destinationDir)

        if (hiddenPhotoFile != null) {
            Log.d(TAG, "File hide!")
        } else {
            Log.d(TAG, "File not hide!")
        }
        return hiddenPhotoFile != null
    }
    /**
     * Creates the target folder when it is missing and writes a file with the source's name,
     * replacing any file of that name. Any IOException is caught and turned into null.
     */
    fun hidePhoto(sourceFile: File, destinationDir: File): File? {
        try {
            if (!destinationDir.exists()) {
                destinationDir.mkdirs()
            }

            val hiddenPhotoFile = File(destinationDir, sourceFile.name)

            sourceFile.inputStream().use { input ->
                hiddenPhotoFile.outputStream().use { output ->
                    val buffer = ByteArray(4096)
                    var read: Int
                    // Copies 4096 bytes at a time and writes only the bytes that were read. For a
                    // 10000-byte photo that is 4096, 4096 and 1808 bytes, then read returns -1 and
                    // the loop ends.
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                }
            }
            // Logged only after both streams are closed by use, so a copy that failed never counts
            // as a success.
            firebaseAnalytics.logEvent("photo_success_hide", Bundle())
            return hiddenPhotoFile
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Keyed by file name in the "hidden_files" preferences, with the absolute source path as the
     * value.
     */
    private fun saveOriginalPath(fileName: String, originalPath: String) {
        val sharedPreferences: SharedPreferences =
            requireActivity().getSharedPreferences("hidden_files", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        Log.d("HideAndUnhidePtoho","hide: $originalPath")
        editor.putString(fileName, originalPath)
        editor.apply()
    }

    fun getPathFromUri(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // A null cursor from the query skips the block and the method returns null.
        context.contentResolver.query(uri, projection, null, null, null)?.use {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // The value is read from the first row. If getString throws, the exception is printed
            // and null is returned.
            it.moveToFirst()
            return try {
                it.getString(columnIndex)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    private fun hasReadStoragePermission(): Boolean {
        // Checks READ_EXTERNAL_STORAGE only, on every API level, even though Android 11 and later
        // ask for all-files access.
        return requireActivity().checkSelfPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestReadStoragePermission() {
        // On Android 11 and later, if the app is not yet an external storage manager, the system
        // settings screen for all-files access opens for this package with request code 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent =
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data =
                    Uri.parse("package:${requireActivity().packageName}")
                startActivityForResult(intent, 12)
            }
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                READ_EXTERNAL_STORAGE_REQUEST_CODE
            )
        }
    }

    /**
     * Cancels the last count-refresh coroutine when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }
}
