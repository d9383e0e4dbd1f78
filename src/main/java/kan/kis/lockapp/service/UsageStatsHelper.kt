/*
 * On each call, reads the last hour of usage events to find the most recently resumed package. It
 * then compares that package with the locked-apps list from Room on a background coroutine and
 * opens BlockActivity when they match. activePackages keeps resumed packages with their timestamps
 * and drops paused ones; it lives as long as the helper, so one instance must be reused across
 * ticks. The KEY_LISTENER_APP flag in BLOCK_ACT_PREF decides whether the block screen is launched,
 * and both the match path and checkForClosedApps set it back to true.
 */
package kan.kis.lockapp.service

import android.app.ActivityManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import kan.kis.lockapp.data.roomDb.AppLockDao
import kan.kis.lockapp.presentation.BlockActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**UsageStatsHelper
 * Helper class for app usage monitoring via UsageStatsManager.
 * Every second (via CountDownTimer) checks:
 * - App open event type (onResume or onPause)
 * - Whether the app is in the locked list from Room
 *
 * Functions:
 * - Handle ACTIVITY_RESUMED and ACTIVITY_PAUSED events
 * - Launch coroutine for database query and SharedPreferences check
 * - Determine whether to open BlockActivity
 *
 * Used in: BackgroudListenerApp as foreground task
 *
 * @param context Context
 * @param appLockDao DAO for blocked apps list
 * @param lastOpenApp Last opened application
 */
class UsageStatsHelper(
    private val context: Context,
    private val appLockDao: AppLockDao,
    private var lastOpenApp: String
) {

    /**
     * Reassigned at the start of every checkEventType, before the coroutine or checkForClosedApps
     * use it.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Locked on itself because the timer thread writes it while a coroutine copies it.
     */
    private val activePackages = mutableMapOf<String, Long>() // key - packageName, value - time

    fun checkEventType() {

        sharedPreferences = context
            .getSharedPreferences("BLOCK_ACT_PREF", Context.MODE_PRIVATE)

        val usageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

        // The window is 1000*60*60 = 3,600,000 ms, which fits in an Int. For example, at
        // currentTime 10,000,000 it covers events from 6,400,000 onward.
        val currentTime = System.currentTimeMillis()
        val usageEvents =
            usageStatsManager.queryEvents(currentTime - 1000 * 60 * 60, currentTime)

        val event = UsageEvents.Event()
        // Events arrive oldest first, so after the loop this holds the package of the last resume
        // in the hour. For example, resume A, pause A, resume B leaves B. If the window has no
        // resume event, it stays empty.
        var currentForegroundApp = ""
        var backgroundApp = ""

        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                currentForegroundApp = event.packageName
                Log.d("AppStatus", "Foreground app: $currentForegroundApp")
                // A later resume of the same package overwrites its timestamp and a pause removes
                // it. After the loop the map holds the packages that were resumed after their last
                // pause.
                synchronized(activePackages) { activePackages[event.packageName] = event.timeStamp }
            }
            if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                backgroundApp = event.packageName
                Log.d("AppStatus", "Background app: ${event.packageName}")
                synchronized(activePackages) { activePackages.remove(event.packageName) }
            }
        }
        Log.d("AppStatus", "Currently open app: $currentForegroundApp")
        // The query starts on a background dispatcher right away. Its result is awaited inside the
        // later coroutine, so the timer thread never blocks on Room.
        val listBlockedApp = GlobalScope.async {
            appLockDao.getAllListValues()
        }

        // Read now on the calling thread, so the coroutine uses this tick's value even if the flag
        // changes meanwhile. The default of true means blocking is on when nothing is stored.
        val keyListenerApplication: Boolean
        keyListenerApplication =
            sharedPreferences.getBoolean(
                BackgroudListenerApp.KEY_LISTENER_APP,
                true
            )

        GlobalScope.launch {
            // Failures here are printed and ignored, so the locked-list check below still runs.
            try { checkForClosedApps(currentForegroundApp) } catch (e: Exception) { e.printStackTrace() }
            (listBlockedApp.await()).forEach {
                // Matches by exact package name. Each matching entry in the list runs this body
                // once.
                if (it.name == currentForegroundApp) {

                    Log.d("jsdfioeij", "Close $backgroundApp")

                    if (keyListenerApplication) {
                        startOverWindows(currentForegroundApp)
                    }
                    Log.d("findApp", currentForegroundApp)
                    // Only a package different from the remembered one resets the flag to true.
                    // lastOpenApp is not updated while it holds this app's own package.
                    if (currentForegroundApp != lastOpenApp) {
                        if (lastOpenApp != "kan.kis.lockapp") {
                            lastOpenApp = currentForegroundApp
                        }

                        Log.d("lksjfiejw", "Not $currentForegroundApp")
                        val sharedPreferencesBlock = sharedPreferences.edit()
                        sharedPreferencesBlock
                            .putBoolean(BackgroudListenerApp.KEY_LISTENER_APP, true)
                            .apply()
                        sharedPreferencesBlock.commit()
                    }
                }
            }
        }

    }

    /**
     * Treats a package as closed when its last recorded resume is more than 2000 ms old. For
     * example, a resume at 8,000 checked at 10,500 gives 2,500 > 2000. The map keeps insertion
     * order, so first() is the earliest-inserted closed package. If that package is not the
     * current foreground app, the flag is set to true.
     */
    private fun checkForClosedApps(currentFApp: String) {
        val currentTime = System.currentTimeMillis()
        val closedApps = mutableListOf<String>()

        // A copy is walked: the next tick changes the map on the main thread meanwhile.
        for ((packageName, lastEventTime) in synchronized(activePackages) { activePackages.toList() }) {
            if (currentTime - lastEventTime > 2000) {
                closedApps.add(packageName)
            }
        }

        if (closedApps.isNotEmpty()) {
            Log.d("CloseApps", "Закрытые приложения: $closedApps")
            Log.d("CloseApps", "Current foreground: $currentFApp")
            if (currentFApp != closedApps.first()) {
                val sharedPreferencesBlock = sharedPreferences.edit()
                sharedPreferencesBlock
                    .putBoolean(BackgroudListenerApp.KEY_LISTENER_APP, true)
                    .apply()
                sharedPreferencesBlock.commit()
                Log.d("Enojosjf", currentFApp)
            }
        }
    }

    /**
     * Launches BlockActivity unless it is already on top and the current app is this app itself.
     * NEW_TASK lets the activity start from a non-activity context such as the service, and
     * CLEAR_TOP removes any activities above an existing BlockActivity in its task.
     */
    private fun startOverWindows(currentApp: String) {
        if (!isActivityRunning(context, BlockActivity::class.java) || currentApp != context.packageName) {
            val intent = Intent(context, BlockActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("testExtra", true)
            context.startActivity(intent)
        }
    }

    /**
     * Looks only at the single top task, and an empty list counts as not running. From API 21 the
     * system returns only the caller's own tasks, so the only top activity compared is this app's.
     */
    private fun isActivityRunning(context: Context, activityClass: Class<*>): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.getRunningTasks(1)

        if (tasks.isNotEmpty()) {
            val topActivity = tasks[0].topActivity
            return topActivity?.className == activityClass.name
        }
        return false
    }

}
