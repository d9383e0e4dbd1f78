/*
 * Tests the photo vault against TestMediaStore, a content provider that serves rows over real
 * files on a shadowed external volume. Hiding copies a photo into vaultDir under the app's files,
 * deletes the original, and saves the original path in the hidden_files preferences under the file
 * name. Unhiding reads that entry to move the file back. setUp grants all-files access, creates
 * three photos in two folders and gives them increasing date-taken values. Screens are reached
 * through HideFileMainActivity's fragment container and driven by clicks, long presses and the
 * latest ShadowDialog.
 */
package kan.kis.lockapp.presentation.hideFile

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import kan.kis.lockapp.R
import kan.kis.lockapp.presentation.hideFile.adapters.ShowDirectoryAdapter
import kan.kis.lockapp.resetDatabases
import kan.kis.lockapp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** Test-side MediaStore: image rows over real files, newest first when asked by date taken. */
class TestMediaStore : ContentProvider() {
    /**
     * id is both the row's _ID and the last path segment of its item URI; taken is the DATE_TAKEN
     * value.
     */
    class Row(val id: Long, val file: File, val taken: Long)

    companion object {
        /**
         * Volatile, so a query running on another thread sees the list assigned in setUp.
         */
        @Volatile
        var rows: List<Row> = emptyList()
    }

    /**
     * Answers only external image URIs. A numeric last segment selects that one row, otherwise all
     * rows are returned. Columns the store doesn't know come back null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? {
        if (!uri.toString().startsWith(Media.EXTERNAL_CONTENT_URI.toString())) return null
        // For example, an item URI ending in 3 yields only the row with id 3.
        val id = uri.lastPathSegment?.toLongOrNull()
        var list = rows.filter { id == null || it.id == id }
        // Only this exact sort string sorts the rows; any other order leaves them in assignment
        // order.
        if (sort == "${Media.DATE_TAKEN} DESC") list = list.sortedByDescending { it.taken }
        // A null projection throws here; the cursor has exactly the requested columns, in the
        // requested order.
        val columns = projection!!
        return MatrixCursor(columns).apply {
            list.forEach { r ->
                addRow(columns.map {
                    when (it) {
                        Media._ID -> r.id
                        Media.DISPLAY_NAME -> r.file.name
                        Media.SIZE -> r.file.length()
                        Media.DATE_TAKEN -> r.taken
                        // The bucket is the parent folder's name, such as Trips.
                        Media.BUCKET_DISPLAY_NAME -> r.file.parentFile!!.name
                        Media.DATA -> r.file.path
                        else -> null
                    }
                })
            }
        }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Writes change nothing; rows change only when the list is assigned.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class PhotoVaultTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds a fresh File for the vault folder under filesDir.
     */
    private val vaultDir get() = File(app.filesDir, KeyName.nameSaveDir)
    private lateinit var tripA: File   // Pictures/Trips, oldest
    private lateinit var camC: File    // DCIM/Camera
    private lateinit var tripB: File   // Pictures/Trips, newest

    @Before
    fun setUp() {
        resetDatabases()
        ShadowEnvironment.addExternalDir("sdcard")   // a device's primary volume; isExternalStorageManager reads it
        // Access is on by default; the permission tests switch it off.
        allFilesAccess(true)
        val trips = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trips")
        val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        tripA = photo(File(trips, "a.jpg"))
        camC = photo(File(camera, "c.jpg"))
        // mapIndexed below gives ids in this order: a.jpg 1, c.jpg 2, b.jpg 3. The cover check in
        // hideOnePhotoFromAFolder reads these ids.
        tripB = photo(File(trips, "b.jpg"))
        // Rows go in oldest first; the store sorts them as the app asks.
        TestMediaStore.rows = listOf(tripA to 1000L, camC to 2000L, tripB to 3000L)
            .mapIndexed { i, (f, taken) -> TestMediaStore.Row(i + 1L, f, taken) }
        // Registers under the media authority, so the app's queries on the external image URIs
        // reach TestMediaStore.
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
    }

    /** All-files access as Environment.isExternalStorageManager() reads it: the app op of the app's uid. */
    private fun allFilesAccess(on: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
        if (on) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
    )

    /**
     * Each file's text names the file, so later checks can show which photo's content ended up
     * where.
     */
    private fun photo(file: File) = file.apply { parentFile!!.mkdirs(); writeText("pixels of $name") }

    /** A photo already in the vault, its original path saved as the hide step saves it. */
    private fun hidden(original: File): File {
        vaultDir.mkdirs()
        val f = File(vaultDir, original.name).apply { writeText("pixels of $name") }
        // Keyed by file name, so two originals with the same name would share one entry.
        prefs().edit().putString(original.name, original.path).commit()
        original.delete()
        return f
    }

    private fun prefs() = app.getSharedPreferences("hidden_files", Context.MODE_PRIVATE)

    /**
     * The key picks the first screen; the tests use keyOpenMenufile and keyOpenPermissionFragment.
     */
    private fun vault(key: String): HideFileMainActivity =
        Robolectric.buildActivity(HideFileMainActivity::class.java, HideFileMainActivity().newIntent(app, key)).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun top(a: HideFileMainActivity): Fragment = a.supportFragmentManager.findFragmentById(R.id.hide_file_fragment_container)!!
    /**
     * Searches only the top fragment's view, so an id on a covered screen isn't found.
     */
    private fun <T : View> HideFileMainActivity.v(id: Int): T = top(this).requireView().findViewById(id)
    private fun HideFileMainActivity.text(id: Int) = v<TextView>(id).text.toString()
    private fun click(v: View) { v.performClick(); idle() }
    /**
     * Clicks a view in whichever dialog opened most recently.
     */
    private fun dialogClick(id: Int) = click(ShadowDialog.getLatestDialog().findViewById(id))

    /** Lays the list out and returns the row showing adapter position [pos]. */
    private fun cell(rv: RecyclerView, pos: Int): View {
        // A fixed 480×1600 layout makes the RecyclerView create holders. Without it, or for a
        // position off screen, no holder is found and the !! throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 1600)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The grid's row of the hidden file named [name]. */
    private fun gridCell(a: HideFileMainActivity, name: String): View {
        val rv = a.v<RecyclerView>(R.id.photoRc)
        // indexOfFirst returns -1 for a missing name, which makes cell fail.
        val pos = (rv.adapter as HideShowPhotoAdapter).currentList.indexOfFirst { it.name == name }
        return cell(rv, pos)
    }

    private fun checkBox(cell: View): View = cell.findViewById(R.id.checkBox)

    /** Opens the hidden photos from the menu and long-presses a cell into selection mode. */
    private fun selectionMode(a: HideFileMainActivity, name: String) {
        click(a.v(R.id.photoId))
        gridCell(a, name).performLongClick(); idle()
    }

    private fun readyText(a: HideFileMainActivity): String {
        // The result screen shows its ready layout only after 1 s, so it is checked as hidden
        // before that.
        assertTrue(top(a) is LoadFragment)
        assertEquals(View.GONE, a.v<View>(R.id.readyLlayout).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, a.v<View>(R.id.readyLlayout).visibility)
        return a.text(R.id.mainText)
    }

    @Test
    fun permissionScreenThenMenuOpensHiddenPhotos() {
        allFilesAccess(false)
        val perm = vault("keyOpenPermissionFragment")
        assertTrue(top(perm) is PermisStorageFragment1)
        click(perm.v(R.id.getPermBtn))
        // The settings request names this app through package: data.
        val settings = shadowOf(perm).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At 2 s, with access still off, nothing has started and the screen keeps polling.
        assertNull(shadowOf(perm).nextStartedActivity)
        // Granted outside the app: the next poll opens the vault menu.
        allFilesAccess(true)
        // Within a second of the grant, the poll starts the vault menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(perm).nextStartedActivity
        assertEquals(HideFileMainActivity::class.java.name, next.component!!.className)
        assertEquals("keyOpenMenufile", next.getStringExtra(HideFileMainActivity.KEY_OPEN))

        val menu = Robolectric.buildActivity(HideFileMainActivity::class.java, next).setup().get()
        assertTrue(top(menu) is MenuHideFileFragment2)
        click(menu.v(R.id.photoId))
        assertTrue(top(menu) is ShowHideFileFragment3)
        click(menu.v(R.id.back_iv_photo))
        // Back from the menu finishes the activity.
        click(menu.v(R.id.backForMenu))
        assertTrue(menu.isFinishing)
    }

    @Test
    fun gridEmptyStateAndLongPressSelection() {
        val a = vault("keyOpenMenufile")
        click(a.v(R.id.photoId))
        assertEquals(View.VISIBLE, a.v<View>(R.id.empty_cl).visibility)
        assertEquals(View.VISIBLE, a.v<View>(R.id.addPhotoBtn).visibility)

        // Hidden after the grid was opened; leaving and reopening the grid reloads the list.
        hidden(tripA); hidden(camC)
        click(a.v(R.id.back_iv_photo))
        click(a.v(R.id.photoId))
        assertEquals(View.GONE, a.v<View>(R.id.empty_cl).visibility)
        // Sorted, because only the set of names is checked here, not the grid order.
        assertEquals(listOf("a.jpg", "c.jpg"), (a.v<RecyclerView>(R.id.photoRc).adapter as HideShowPhotoAdapter).currentList.map { it.name }.sorted())
        // Check boxes stay invisible outside selection mode.
        assertEquals(View.INVISIBLE, checkBox(gridCell(a, "a.jpg")).visibility)
        assertEquals(View.GONE, a.v<View>(R.id.countTextLl).visibility)

        gridCell(a, "a.jpg").performLongClick(); idle()
        assertEquals(View.VISIBLE, a.v<View>(R.id.countTextLl).visibility)
        assertEquals(View.VISIBLE, a.v<View>(R.id.checkLl).visibility)
        assertEquals(View.GONE, a.v<View>(R.id.addPhotoBtn).visibility)
        click(checkBox(gridCell(a, "c.jpg")))
        // The long press doesn't check the pressed cell, so checking c.jpg gives a count of 1.
        assertEquals("1", a.text(R.id.checkCount))
        // Check all alternates from the stored flag: false (all off) first, then true (all on).
        click(a.v(R.id.checkInLl))
        assertEquals("0", a.text(R.id.checkCount))
        click(a.v(R.id.checkInLl))
        assertEquals("2", a.text(R.id.checkCount))

        // A second long press leaves selection mode and brings back the add button.
        gridCell(a, "a.jpg").performLongClick(); idle()
        assertEquals(View.GONE, a.v<View>(R.id.countTextLl).visibility)
        assertEquals(View.VISIBLE, a.v<View>(R.id.addPhotoBtn).visibility)
    }

    @Test
    fun hideOnePhotoFromAFolder() {
        val a = vault("keyOpenMenufile")
        click(a.v(R.id.photoId))
        click(a.v(R.id.addPhotoBtn))
        assertTrue(top(a) is ShowDirectoryFragment)
        val dirs = a.v<RecyclerView>(R.id.showDirRv)
        // The folder list fills asynchronously, with one entry for Trips and one for Camera.
        waitUntil { dirs.adapter!!.itemCount == 2 }
        // Folders grouped in the order of their newest photo, with counts and that photo as cover.
        val trips = cell(dirs, 0)
        assertEquals("Trips", trips.findViewById<TextView>(R.id.name_tv).text)
        assertEquals("2", trips.findViewById<TextView>(R.id.tv_count).text)
        assertEquals("Camera", cell(dirs, 1).findViewById<TextView>(R.id.name_tv).text)
        assertEquals("1", cell(dirs, 1).findViewById<TextView>(R.id.tv_count).text)
        val covers = (dirs.adapter as ShowDirectoryAdapter).currentList.map { it.avatart.lastPathSegment }
        // Covers are item URIs ending in the row id: Trips' newest is b.jpg (3) and Camera's is
        // c.jpg (2).
        assertEquals(listOf("3", "2"), covers)

        click(trips)
        assertTrue(top(a) is ChoseHideFragment4)
        assertEquals("Trips", a.text(R.id.titleTv))
        val photos = a.v<RecyclerView>(R.id.showPhotoRv)
        // Inside a folder, photos are newest first: b.jpg (taken 3000) before a.jpg (taken 1000).
        assertEquals(listOf("b.jpg", "a.jpg"), (photos.adapter as HidePhotoAdapter).currentList.map { it.name })
        click(checkBox(cell(photos, 0)))
        assertEquals("1", a.text(R.id.countCheckDir))
        click(a.v(R.id.blockBtn))
        // moveBtn confirms the hide dialog.
        dialogClick(R.id.moveBtn)

        assertEquals("pixels of b.jpg", File(vaultDir, "b.jpg").readText())
        assertFalse(tripB.exists())
        assertTrue(tripA.exists())
        assertEquals(tripB.path, prefs().getString("b.jpg", null))
        // After the 1 s delay, the result screen reports the hide.
        assertEquals("Photos hidden", readyText(a))
        click(a.v(R.id.continueBtn))
        assertTrue(top(a) is ShowHideFileFragment3)
        // Continue returns to the grid, which now lists the hidden photo.
        assertEquals(listOf("b.jpg"), (a.v<RecyclerView>(R.id.photoRc).adapter as HideShowPhotoAdapter).currentList.map { it.name })
    }

    @Test
    fun checkAllHidesTheFolderAndUnhideReturnsEachToItsPath() {
        val a = vault("keyOpenMenufile")
        click(a.v(R.id.photoId))
        click(a.v(R.id.addPhotoBtn))
        val dirs = a.v<RecyclerView>(R.id.showDirRv)
        waitUntil { dirs.adapter!!.itemCount == 2 }
        click(cell(dirs, 0))
        // First tap: the stored flag is false, so all stay unchecked; the second checks all.
        click(a.v(R.id.checkInLl))
        assertEquals("0", a.text(R.id.countCheckDir))
        click(a.v(R.id.checkInLl))
        assertEquals("2", a.text(R.id.countCheckDir))
        click(a.v(R.id.blockBtn))
        // Cancel closes the dialog and moves nothing.
        dialogClick(R.id.cancelBtn)
        assertTrue(tripA.exists() && tripB.exists())
        click(a.v(R.id.blockBtn))
        dialogClick(R.id.moveBtn)
        assertEquals(setOf("a.jpg", "b.jpg"), vaultDir.list()!!.toSet())
        assertFalse(tripA.exists() || tripB.exists())
        // Only the chosen folder was hidden; the Camera photo is untouched.
        assertTrue(camC.exists())

        readyText(a)
        click(a.v(R.id.continueBtn))
        // The long press enters selection mode, then both cells are checked.
        gridCell(a, "a.jpg").performLongClick(); idle()
        click(checkBox(gridCell(a, "a.jpg")))
        click(checkBox(gridCell(a, "b.jpg")))
        click(a.v(R.id.unblockBtn))
        // backBtn confirms the unhide dialog.
        dialogClick(R.id.backBtn)
        assertEquals("pixels of a.jpg", tripA.readText())
        assertEquals("pixels of b.jpg", tripB.readText())
        assertEquals(0, vaultDir.list()!!.size)
    }

    @Test
    fun unhideCheckedPhotosToSavedPaths() {
        hidden(tripA); hidden(camC)
        camC.parentFile!!.deleteRecursively()   // the folder it came from is gone
        val a = vault("keyOpenMenufile")
        selectionMode(a, "c.jpg")
        click(checkBox(gridCell(a, "c.jpg")))
        click(a.v(R.id.unblockBtn))
        dialogClick(R.id.backBtn)

        // Unhiding recreates the deleted Camera folder and writes the photo back to its saved
        // path.
        assertEquals("pixels of c.jpg", camC.readText())
        // The photo that wasn't checked stays in the vault and isn't restored.
        assertEquals(listOf("a.jpg"), vaultDir.list()!!.toList())
        assertFalse(tripA.exists())
        assertEquals("Photos unhidden", readyText(a))
    }

    @Test
    fun deleteCheckedPhotosAfterConfirm() {
        hidden(tripA); hidden(camC)
        val a = vault("keyOpenMenufile")
        selectionMode(a, "a.jpg")
        click(checkBox(gridCell(a, "a.jpg")))
        click(a.v(R.id.deleteLl))
        dialogClick(R.id.cancelBtn)
        // Cancelling the delete dialog keeps both vault files.
        assertEquals(2, vaultDir.list()!!.size)
        click(a.v(R.id.deleteLl))
        dialogClick(R.id.delete_btn)

        assertEquals(listOf("c.jpg"), vaultDir.list()!!.toList())
        // Deleting removes the vault copy only; the original stays gone.
        assertFalse(tripA.exists())
        assertEquals("Photos deleted", readyText(a))
    }

    @Test
    fun fullImageSharesDeletesAndUnhides() {
        hidden(tripA); hidden(camC)
        val a = vault("keyOpenMenufile")
        click(a.v(R.id.photoId))
        click(gridCell(a, "a.jpg"))
        assertTrue(top(a) is FullOpenImageFragment)
        // Opens the menu of extra actions on the full image.
        click(a.v(R.id.moreLl))
        assertEquals(View.VISIBLE, a.v<View>(R.id.more_ll_id).visibility)
        click(a.v(R.id.sharedFunc))
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The photo is shared through a content URI under the app's provider authority, ending in
        // the file name.
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("kan.kis.lockapp.provider", shared.authority)
        assertEquals("a.jpg", shared.lastPathSegment)

        click(a.v(R.id.deleteLl))
        dialogClick(R.id.delete_btn)
        assertFalse(File(vaultDir, "a.jpg").exists())
        // Deleting from the full image returns to the grid without that photo.
        assertTrue(top(a) is ShowHideFileFragment3)
        assertEquals(listOf("c.jpg"), (a.v<RecyclerView>(R.id.photoRc).adapter as HideShowPhotoAdapter).currentList.map { it.name })

        click(gridCell(a, "c.jpg"))
        click(a.v(R.id.unblockBtn))
        // Unhiding from the full image restores the photo and returns to the grid.
        dialogClick(R.id.backBtn)
        assertEquals("pixels of c.jpg", camC.readText())
        assertEquals(0, vaultDir.list()!!.size)
        assertTrue(top(a) is ShowHideFileFragment3)
    }

    @Test
    fun renamedPhotoUnhidesIntoItsFolderUnderTheNewName() {
        hidden(tripB)
        val a = vault("keyOpenMenufile")
        click(a.v(R.id.photoId))
        click(gridCell(a, "b.jpg"))
        click(a.v(R.id.moreLl))
        click(a.v(R.id.changeName))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTName).setText("beach.jpg")
        dialogClick(R.id.safeBtn)
        // Renaming renames the file inside the vault.
        assertEquals(listOf("beach.jpg"), vaultDir.list()!!.toList())
        assertEquals(listOf("beach.jpg"), (a.v<RecyclerView>(R.id.photoRc).adapter as HideShowPhotoAdapter).currentList.map { it.name })

        click(gridCell(a, "beach.jpg"))
        click(a.v(R.id.unblockBtn))
        dialogClick(R.id.backBtn)
        // The content is b.jpg's, but it returns to the original folder under the new name.
        assertEquals("pixels of b.jpg", File(tripB.parentFile, "beach.jpg").readText())
        assertEquals(0, vaultDir.list()!!.size)
    }

    @Test
    fun hideKeepsThePhotoWhenItsCopyFails() {
        vaultDir.writeText("")   // a file where the vault's folder goes: no copy can be written
        val a = vault("keyOpenMenufile")
        click(a.v(R.id.photoId))
        click(a.v(R.id.addPhotoBtn))
        val dirs = a.v<RecyclerView>(R.id.showDirRv)
        waitUntil { dirs.adapter!!.itemCount == 2 }
        click(cell(dirs, 0))
        click(checkBox(cell(a.v(R.id.showPhotoRv), 0)))
        click(a.v(R.id.blockBtn))
        dialogClick(R.id.moveBtn)
        assertTrue(tripB.exists())
        // The failed copy leaves the original in place, saves no path, and keeps the chooser on
        // screen.
        assertNull(prefs().getString("b.jpg", null))
        assertTrue(top(a) is ChoseHideFragment4)
    }

    @Test
    fun unhideLeavesAPhotoWithNoSavedPathInTheVault() {
        hidden(tripA); hidden(camC)
        // Removes the saved path for c.jpg only.
        prefs().edit().remove("c.jpg").commit()
        val a = vault("keyOpenMenufile")
        selectionMode(a, "a.jpg")
        click(checkBox(gridCell(a, "a.jpg")))
        click(checkBox(gridCell(a, "c.jpg")))
        click(a.v(R.id.unblockBtn))
        dialogClick(R.id.backBtn)
        assertEquals("pixels of a.jpg", tripA.readText())
        // With no saved path, c.jpg stays in the vault while a.jpg goes home.
        assertEquals(listOf("c.jpg"), vaultDir.list()!!.toList())
        // The full image's unhide as well.
        click(a.v(R.id.continueBtn))
        click(gridCell(a, "c.jpg"))
        click(a.v(R.id.unblockBtn))
        dialogClick(R.id.backBtn)
        assertEquals(listOf("c.jpg"), vaultDir.list()!!.toList())
    }

    @Test
    fun recreatedVaultKeepsItsScreenAndBackStack() {
        // The controller is kept so the activity can be recreated below.
        val c = Robolectric.buildActivity(HideFileMainActivity::class.java, HideFileMainActivity().newIntent(app, "keyOpenMenufile")).setup()
        click(c.get().v(R.id.photoId))
        // recreate() rebuilds the activity as a configuration change would.
        val a = c.recreate().get()
        idle()
        assertTrue(top(a) is ShowHideFileFragment3)
        // The restored activity keeps its back stack of two entries.
        assertEquals(2, a.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun permissionScreenStillPollsAfterThirtySeconds() {
        allFilesAccess(false)
        val perm = vault("keyOpenPermissionFragment")
        // Runs well past 30 s with access off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        allFilesAccess(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The safe calls turn a missing activity into a failed assertion rather than an NPE.
        assertEquals(HideFileMainActivity::class.java.name, shadowOf(perm).nextStartedActivity?.component?.className)
    }

    /** Each screen observes with its view, so closing it takes its observers off the activity. */
    @Test
    fun closedScreensLeaveNoObserversOnTheActivity() {
        hidden(camC)
        val a = vault("keyOpenMenufile")
        // Reads how many observers are registered on the activity's lifecycle.
        val observers = { (a.lifecycle as LifecycleRegistry).observerCount }
        // Once before counting: the image loader registers with the activity at its first picture.
        click(a.v(R.id.photoId))
        click(a.v(R.id.back_iv_photo))
        // Baseline taken after the loader's first registration, so it doesn't count as a leak.
        val start = observers()
        click(a.v(R.id.photoId))
        click(a.v(R.id.addPhotoBtn))
        val dirs = a.v<RecyclerView>(R.id.showDirRv)
        waitUntil { dirs.adapter!!.itemCount == 2 }
        click(cell(dirs, 0))
        click(a.v(R.id.backImView))
        // Two backs leave the folder's photos and the folder list, returning to the grid.
        click(a.v(R.id.backImView))
        gridCell(a, "c.jpg").performLongClick(); idle()
        click(checkBox(gridCell(a, "c.jpg")))
        click(a.v(R.id.unblockBtn))
        dialogClick(R.id.backBtn)
        // Every screen opened since the baseline has removed its observers.
        assertEquals(start, observers())
    }
}
