/*
 * Hosts the hide-file screens and prepares their image data. On creation it reads the hidden
 * files, opens the fragment named by the launch intent, and, if storage access is granted, scans
 * the device image store on a background thread. The scan builds one HidePhotoItem per image and
 * switches to the main thread. There it gives the flat list to hidePhotoViewModel and a
 * per-directory grouping to showDirViewModel. All three view models are scoped to this activity,
 * so they outlive configuration changes.
 */
package kan.kis.lockapp.presentation.hideFile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.ActivityHideFileMainBinding
import kan.kis.lockapp.presentation.hideFile.adapters.DirectoryItem
import kan.kis.lockapp.presentation.viewModels.HideFileShow3ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HideFileMainActivity : AppCompatActivity() {

    lateinit var binding: ActivityHideFileMainBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private val viewModel: HideFileShow3ViewModel by viewModels()
    /**
     * Receives the flat image list built by queryImageStorage.
     */
    internal val hidePhotoViewModel: HidePhotoViewModel by viewModels()

    /**
     * Receives the grouped DirectoryItem list built by putInDirFiles.
     */
    private val showDirViewModel: ShowDirectoryViewModel by viewModels()

    //Intents in this activity
    companion object {
        // Intent extra key that newIntent writes and checkIntents reads; its value picks the first
        // fragment.
        const val KEY_OPEN = "keyOpenFragments"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHideFileMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseAnalytics = Firebase.analytics


        // Hidden files are read from the app's internal filesDir before any fragment opens. A
        // recreated activity gets its fragments and back stack back from the saved state.
        viewModel.readHiddenFiles(filesDir)
        if (savedInstanceState == null) checkIntents()

        // On API 30 and above the scan needs all-files access. Below that it needs the runtime
        // READ_EXTERNAL_STORAGE grant. Without either, no scan runs and neither view model gets
        // image data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                queryImageStorage(this)
                val bundle = Bundle()
                //Log Analytics
                firebaseAnalytics.logEvent("get_permission_hfm", bundle)
            }
        } else {
            if (hasReadStoragePermission()) {
                queryImageStorage(this)
            }

        }
    }

    private fun hasReadStoragePermission(): Boolean {
        return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
    }


    private fun checkIntents() {
        val keyOpen = intent.getStringExtra(KEY_OPEN)
        // A missing extra gives null, and null or any unmatched value opens no fragment, leaving
        // the container empty.
        when (keyOpen) {
            "keyOpenMenufile" -> {
                openFragment(MenuHideFileFragment2())
            }

            "keyOpenPermissionFragment" -> {
                openFragment(PermisStorageFragment1())
            }

            "showHideFile" -> {
                openFragment(ShowHideFileFragment3())
            }
        }
    }


    /**
     * The query runs in a new scope on the IO dispatcher. The finally block cancels that scope
     * after its single launch ends, whether it finished or threw, so each call uses its own scope.
     */
    fun queryImageStorage(context: Context) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val itemList: MutableList<HidePhotoItem> = ArrayList()
                itemList.clear()
                val projection = arrayOf(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )
                // Newest first, so when putInDirFiles groups the list, the first item of each
                // directory is its newest image.
                val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

                val cursor: Cursor? = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    sortOrder
                )

                cursor?.use {
                    // getColumnIndexOrThrow throws if a column is missing. Nothing in this
                    // coroutine catches it; only the finally block runs before it propagates.
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val nameColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    val sizeColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                    val directoryNameColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        val name = cursor.getString(nameColumn)
                        // SIZE is read as text; a null value is replaced with "0.0" when the item
                        // is built.
                        val size = cursor.getString(sizeColumn)
                        val directoryName = cursor.getString(directoryNameColumn)
                        // Builds the item's content URI by appending the row id, so id 42 becomes
                        // the images URI followed by /42.
                        val contentUri = Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id.toString()
                        )
                        val item = HidePhotoItem(
                            id = id.toString(), // Chuyển đổi ID thành chuỗi
                            name = name,
                            uri = contentUri,
                            size = size ?: "0.0",
                            "12",
                            checkBox = false,
                            directoryName = directoryName
                        )
                        itemList.add(item)
                    }

                    // Sau khi dữ liệu đã được xử lý, thực hiện lệnh đến luồng chính để cập nhật giao diện
                    withContext(Dispatchers.Main) {
                        // Runs on the main thread. An empty scan skips putHideList, and
                        // putInDirFiles then returns early on the same empty list.
                        if (itemList.isNotEmpty()) {
                            try {
                                hidePhotoViewModel.putHideList(itemList)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        try {
                            putInDirFiles(itemList)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } ?: run {
                    // Xử lý trường hợp không thể truy vấn dữ liệu từ cursor
                    Log.e("TAG", "Cursor is null!")
                }
            } finally {
                // Hủy bỏ coroutineScope sau khi tác vụ hoàn thành
                scope.cancel()
            }
        }
    }

    /**
     * Groups the images by directoryName. For example, items in Camera, Camera and Screenshots
     * give two DirectoryItems: Camera with 2 items and count "2", and Screenshots with count "1".
     * Each uses its first item's uri as the cover.
     */
    fun putInDirFiles(hidePhotoItem: List<HidePhotoItem>) {
        if (hidePhotoItem.isEmpty()) {
            Log.d("putInDirFiles", "hidePhotoItem is empty")
            return
        }
        val dirNames = mutableListOf<String>()
        val listDir = mutableListOf<DirectoryItem>()

        hidePhotoItem.forEach { items ->
            dirNames.add(items.directoryName)
        }
        // toSet keeps first-appearance order, so directories appear in the order their newest
        // image appears in the sorted list.
        val listDirWithoutDuplicates = dirNames.toSet()

        // One DirectoryItem per unique directory name
        listDirWithoutDuplicates.forEach { dirName ->
            val itemsWithSameDir = hidePhotoItem.filter { it.directoryName == dirName }
            val newItem = DirectoryItem(
                dirName,
                itemsWithSameDir.toMutableList(),
                itemsWithSameDir[0].uri,
                itemsWithSameDir.size.toString()
            )
            listDir.add(newItem)
        }
        Log.d("LIstUpdate", "This list update $listDir")

        if (listDir.isNotEmpty()) {
            showDirViewModel.putInDirFiles(listDir)
        } else {
            Log.d("putInDirFiles", "listDir is empty")
        }

    }

    /**
     * replace swaps out whatever is in the container. addToBackStack lets Back restore the
     * previous fragment, or return to an empty container after the first one. commit is scheduled,
     * not run immediately.
     */
    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.hide_file_fragment_container, fragment)

        //add to backstack
        transaction.addToBackStack(null)
        transaction.commit()
    }


    /**
     * Builds an explicit intent for this activity carrying keyOpen under KEY_OPEN. checkIntents
     * acts on it only for "keyOpenMenufile", "keyOpenPermissionFragment" or "showHideFile".
     */
    fun newIntent(context: Context, keyOpen: String): Intent {
        val intent = Intent(context, HideFileMainActivity::class.java)
        intent.putExtra(KEY_OPEN, keyOpen)
        return intent
    }

}
