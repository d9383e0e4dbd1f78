/*
 * Robolectric tests of the main app list and the locked-apps list. Top-level helpers install
 * launcher apps backed by APK files of chosen sizes, read and write the lock database through its
 * DAO, set the two permissions the app checks, and lay out a RecyclerView so its rows can be read.
 * AppListTest drives MainActivity from the PIN screen through locking, unlocking, search and the
 * permission popups, and BlockListTest opens BlockListActivity from MainActivity. Both reset the
 * database singletons first, since each test runs in a new Application.
 */
package kan.kis.lockapp.presentation

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kan.kis.lockapp.R
import kan.kis.lockapp.data.roomDb.AppLockEntity
import kan.kis.lockapp.data.roomDb.LockAppsDb
import kan.kis.lockapp.resetDatabases
import kan.kis.lockapp.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.time.Duration

// Shared by AppListTest and BlockListTest below.
private val app: Application get() = RuntimeEnvironment.getApplication()

/** A launcher app whose APK is a real file of [bytes] bytes. */
private fun installApp(pkg: String, label: String, bytes: Int) {
    // A real file gives the app a size to read. setUp uses 3000, 2000 and 1000 bytes for
    // Calculator, Camera and Notes, matching the largest-first order the list test expects.
    val apk = File(app.cacheDir, "$pkg.apk").apply { writeBytes(ByteArray(bytes)) }
    val info = ApplicationInfo().apply { packageName = pkg; sourceDir = apk.path; nonLocalizedLabel = label }
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    // Without a matching launcher ResolveInfo, the package would be installed but missing from
    // queries for launcher activities.
    pm.addResolveInfoForIntent(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
        ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info }
        })
}

private fun dao() = LockAppsDb.getInstance(app).generateDao()
private fun stored(): List<AppLockEntity> = runBlocking { dao().getAllListValues() }
/**
 * icon is left null here, unlike rows the app writes itself, which the locking test checks for an
 * icon.
 */
private fun storeLocked(pkg: String, label: String) = runBlocking {
    dao().insert(AppLockEntity(name = pkg, icon = null, block = false, iconBock = true, showName = label))
}

// Robolectric reads an op never set as allowed; a device starts with MODE_DEFAULT.
private fun setUsageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
    .setMode("android:get_usage_stats", Process.myUid(), app.packageName, mode)

/**
 * Advances the main looper's clock and runs delayed posts that fall due in that span, such as the
 * timed removal of the loading overlay.
 */
private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The rows of a list, laid out so that every row is bound. */
private fun rows(activity: Activity, listId: Int): List<View> {
    val rv = activity.findViewById<RecyclerView>(listId)
    // Exact 480 by 4000 px specs give the RecyclerView room to bind and attach a row for each
    // item, since only attached children are counted.
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 480, 4000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

private val View.appName get() = findViewById<TextView>(R.id.appName).text.toString()
private val View.lockShown get() = findViewById<View>(R.id.lock_ic).visibility == View.VISIBLE
private fun names(activity: Activity, listId: Int) = rows(activity, listId).map { it.appName }

private fun popup(): PopupWindow = shadowOf(app).latestPopupWindow

@RunWith(RobolectricTestRunner::class)
class AppListTest {
    private val calc = "com.example.calc"
    private val camera = "com.example.camera"
    private val notes = "com.example.notes"

    @Before
    fun setUp() {
        resetDatabases()
        installApp(notes, "Notes", 1000)
        installApp(calc, "Calculator", 3000)
        installApp(camera, "Camera", 2000)
    }

    /** Starts MainActivity; waits until both list emissions (onStart, onResume) have built their lists. */
    private fun startMain(intent: Intent): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The private coroutineScopeDefault is read by reflection; the children of its Job are the
        // list-building coroutines still running.
        val field = MainActivity::class.java.getDeclaredField("coroutineScopeDefault").apply { isAccessible = true }
        val work = (field.get(main) as CoroutineScope).coroutineContext[Job]!!
        // The adapter check uses identity, so it passes only once adapterApps itself is installed
        // on recycle_app.
        waitUntil { work.children.none() && main.findViewById<RecyclerView>(R.id.recycle_app).adapter === main.adapterApps }
        return main
    }

    // As StartActivityCode opens it after the right PIN.
    private fun fromPin() = Intent(app, MainActivity::class.java).putExtra(StartActivityCode.OPEN_ADS, true)

    private fun rows(main: MainActivity) = rows(main, R.id.recycle_app)
    private fun row(main: MainActivity, name: String) = rows(main).single { it.appName == name }
    /**
     * Keeps only the three installed apps, in display order, since other launcher apps of the
     * environment are listed too.
     */
    private fun mine(main: MainActivity) = rows(main).filter { it.appName in listOf("Calculator", "Camera", "Notes") }
    private fun View.checkBox() = findViewById<CheckBox>(R.id.checkBoxBlock)

    @Test
    fun listShowsLauncherAppsLargestFirstWithLockedAppsMarked() {
        storeLocked(camera, "Camera")
        val main = startMain(fromPin())
        // Right after start, the loading overlay covers the list.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.loadBackground).visibility)

        // The app itself is a launcher app of the device too.
        assertTrue(rows(main).any { it.appName == "App Lock" })
        val rows = mine(main)
        assertEquals(listOf("Calculator", "Camera", "Notes"), rows.map { it.appName })
        assertEquals(listOf(false, true, false), rows.map { it.lockShown })
        // A locked app shows the lock icon in place of the checkbox, so Camera has the icon and no
        // visible checkbox.
        assertEquals(listOf(true, false, true), rows.map { it.checkBox().visibility == View.VISIBLE })
        rows.forEach { assertNotNull((it.findViewById<ImageView>(R.id.appIcon).drawable as BitmapDrawable).bitmap) }

        idleFor(5) // the interstitial stand-in was shown; 5 s later the overlay goes
        assertEquals(View.GONE, main.findViewById<View>(R.id.loadBackground).visibility)
    }

    /** A database left by an earlier version (5, before showName) is migrated, its locked app kept. */
    @Test
    fun lockedAppsOfAnOlderDatabaseStayLocked() {
        // Builds the version 5 table by hand without the showName column. mkdirs is needed because
        // the databases directory may not exist yet, and use closes the file before Room opens it.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("appLock.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE lock_db (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, " +
                "icon BLOB, block INTEGER NOT NULL, iconBock INTEGER NOT NULL)")
            it.execSQL("INSERT INTO lock_db (name, block, iconBock) VALUES (?, 0, 1)", arrayOf(camera))
            // Setting the version last marks the file as 5, so opening it through Room takes the
            // migration path from 5.
            it.version = 5
        }
        assertEquals(listOf(false, true, false), mine(startMain(fromPin())).map { it.lockShown })
    }

    @Test
    fun lockingCheckedAppsStoresThemAndThePinLeadsToThePermissionPopup() {
        // The stored PIN is what BlockActivity later compares the four key presses against.
        app.getSharedPreferences("BLOCK_ACT_PREF", Context.MODE_PRIVATE).edit()
            .putString(BlockActivity.CODE_KEY, "1234").commit()
        val main = startMain(fromPin())
        idleFor(5)
        listOf("Calculator", "Notes").forEach { row(main, it).checkBox().performClick() }
        row(main, "Camera").checkBox().apply { performClick(); performClick() } // checked, then unchecked
        main.findViewById<Button>(R.id.permissionBtn).performClick()

        // The inserts run in viewModelScope, so the test waits until its Job has no children
        // before reading the database.
        waitUntil { main.viewModel.viewModelScope.coroutineContext[Job]!!.children.none() } // the inserts
        assertEquals(listOf(calc, notes), stored().map { it.name }.sorted())
        // Rows the app writes carry an icon, unlike those made by storeLocked.
        assertTrue(stored().all { it.iconBock && it.icon != null })
        assertEquals(listOf(true, false, true), mine(main).map { it.lockShown })

        val confirm = shadowOf(main).nextStartedActivity
        assertEquals(BlockActivity::class.java.name, confirm.component!!.className)
        val block = Robolectric.buildActivity(BlockActivity::class.java, confirm).setup().get()
        // Pressing the four keys in this order has to match the stored 1234 for BlockActivity to
        // move on.
        listOf(R.id.item_pin_1, R.id.item_pin_2, R.id.item_pin_3, R.id.item_pin_4)
            .forEach { block.findViewById<View>(it).performClick() }
        shadowOf(Looper.getMainLooper()).idle()

        val back = shadowOf(block).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // The return intent carries START_ADS, the same extra the permission test uses to open
        // MainActivity with the popup.
        assertTrue(back.getBooleanExtra(BlockActivity.START_ADS, false))
        val main2 = startMain(back)
        // The stand-in interstitial was dismissed: the permission popup is up.
        assertTrue(popup().isShowing)
        assertNotNull(popup().contentView.findViewById<Switch>(R.id.usAcPerSw))
        assertEquals(listOf(true, false, true), mine(main2).map { it.lockShown })
    }

    @Test
    fun tappingTheLockIconUnlocksTheApp() {
        storeLocked(camera, "Camera")
        val main = startMain(fromPin())
        row(main, "Camera").findViewById<View>(R.id.lock_ic).performClick()

        // The removal finishes asynchronously, so the test polls the database instead of checking
        // right after the click.
        waitUntil { stored().isEmpty() }
        val row = row(main, "Camera")
        assertFalse(row.lockShown)
        assertEquals(View.VISIBLE, row.checkBox().visibility)
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAndAnEmptyQueryRestoresTheList() {
        val main = startMain(fromPin())
        val all = names(main, R.id.recycle_app)
        main.findViewById<View>(R.id.searchBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.searchLayout).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.titleDefLayout).visibility)

        val field = main.findViewById<EditText>(R.id.searchEditText)
        // Results are read straight after setText without idling the looper; "CA" selects
        // Calculator and Camera regardless of case, and no other launcher app.
        field.setText("CA")
        assertEquals(listOf("Calculator", "Camera"), names(main, R.id.recycle_app))
        field.setText("note")
        assertEquals(listOf("Notes"), names(main, R.id.recycle_app))
        field.setText("xyz")
        assertEquals(emptyList<String>(), names(main, R.id.recycle_app))
        field.setText("")
        assertEquals(all, names(main, R.id.recycle_app))
    }

    @Test
    fun permissionSwitchesOpenSettingsAndEachGrantRelaunches() {
        // MODE_DEFAULT means usage access is not yet granted, as on a fresh device.
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        val main = startMain(Intent(app, MainActivity::class.java).putExtra(BlockActivity.START_ADS, true))
        val first = popup()
        val usage = first.contentView.findViewById<Switch>(R.id.usAcPerSw)
        assertFalse(usage.isChecked)
        usage.performClick()
        // Clicking the switch replaces the popup with a new one, and that new popup holds the OK
        // button that opens settings.
        assertNotSame(first, popup())
        popup().contentView.findViewById<Button>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).nextStartedActivity.action)

        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        // One second of looper time is enough for the app to notice the grant and launch the next
        // screen.
        idleFor(1)
        // First grant: through StartActivityCode, which reopens MainActivity with the popup.
        val viaCode = shadowOf(main).nextStartedActivity
        assertEquals(StartActivityCode::class.java.name, viaCode.component!!.className)
        // KEY_FPER marks the first grant; StartActivityCode then starts MainActivity, which is
        // read from its shadow.
        assertTrue(viaCode.getBooleanExtra(FirstStartActivity.KEY_FPER, false))
        val code = Robolectric.buildActivity(StartActivityCode::class.java, viaCode).setup().get()
        val main2 = startMain(shadowOf(code).nextStartedActivity)

        val second = popup()
        assertTrue(second.isShowing)
        // The reopened popup reflects the first grant by showing the usage switch checked.
        assertTrue(second.contentView.findViewById<Switch>(R.id.usAcPerSw).isChecked)
        second.contentView.findViewById<Switch>(R.id.acesSysAlearWinPerSw).performClick()
        popup().contentView.findViewById<Button>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val overlaySettings = shadowOf(main2).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlaySettings.action)
        // The overlay request targets this package's own URI.
        assertEquals(Uri.parse("package:kan.kis.lockapp"), overlaySettings.data)

        ShadowSettings.setCanDrawOverlays(true)
        idleFor(1)
        // Later grants relaunch MainActivity, which with both permissions held shows no popup.
        val again = shadowOf(main2).nextStartedActivity
        // Captured before main3 starts, so the assertSame below proves that main3 opened no new
        // popup.
        val lastPopup = popup()
        assertEquals(MainActivity::class.java.name, again.component!!.className)
        assertTrue(again.getBooleanExtra(MainActivity.KEY_SECOND_PERMISSION, false))
        val main3 = startMain(again)
        assertSame(lastPopup, popup())
        idleFor(5)
        // With no popup up, the loading overlay still clears after five seconds.
        assertEquals(View.GONE, main3.findViewById<View>(R.id.loadBackground).visibility)
    }
}

@RunWith(RobolectricTestRunner::class)
class BlockListTest {
    @Before
    fun setUp() {
        // The singletons are dropped before storing, so the rows go into this test's database
        // rather than an instance held from an earlier Application.
        resetDatabases()
        // No packages are installed in these tests, so the names listed come from the stored rows'
        // showName values.
        storeLocked("com.example.calc", "Calculator")
        storeLocked("com.example.camera", "Camera")
    }

    /** Opens the locked-apps screen from the main screen's "locked" tab. */
    private fun openFromMain(): BlockListActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.ll_all_lock_app).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BlockListActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BlockListActivity::class.java, intent).setup().get()
    }

    private fun names(list: BlockListActivity) = names(list, R.id.recycleBlockList)

    @Test
    fun lockedAppsAreListedSearchedAndUnlocked() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        ShadowSettings.setCanDrawOverlays(true)
        val list = openFromMain()
        // The block list fills from the database asynchronously, so each check polls until the
        // names match.
        waitUntil { names(list) == listOf("Calculator", "Camera") }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.recycleBlockList).visibility)
        // Every stored row is locked, so every row shows the lock icon.
        assertTrue(rows(list, R.id.recycleBlockList).all { it.lockShown })

        list.findViewById<View>(R.id.searchBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.searchLayout).visibility)
        val field = list.findViewById<EditText>(R.id.searchEditText)
        field.setText("CAM")
        waitUntil { names(list) == listOf("Camera") }
        field.setText("")
        waitUntil { names(list) == listOf("Calculator", "Camera") }

        // Row 1 is Camera, the second entry in the Calculator, Camera order just checked.
        rows(list, R.id.recycleBlockList)[1].findViewById<View>(R.id.lock_ic).performClick()
        waitUntil { stored().map { it.name } == listOf("com.example.calc") && names(list) == listOf("Calculator") }
        // The unlocked app is gone from what search filters too.
        field.setText("CAM")
        waitUntil { names(list).isEmpty() }

        list.findViewById<View>(R.id.ll_all_app).performClick()
        // The all-apps tab finishes this activity rather than staying on it.
        assertTrue(list.isFinishing)
    }

    @Test
    fun listIsHiddenWithoutBothPermissions() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        ShadowSettings.setCanDrawOverlays(false)
        // Usage access alone is not enough: without overlay permission the list is GONE.
        assertEquals(View.GONE, openFromMain().findViewById<View>(R.id.recycleBlockList).visibility)
    }
}
