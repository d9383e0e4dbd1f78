package kan.kis.lockapp.service

import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**ListenerAppClass
 * Tracks foreground and background apps from last hour activity.
 *
 * Functions:
 * - Get UsageStatsManager
 * - Retrieve events for last hour
 * - Record packages moved to foreground and drop those moved to background
 *
 * @param application Application context for system service access
 */
class ListenerAppClass(application: Application) {

    private val applicationThis = application
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Holds packages resumed within the queried hour with no later pause; it is not cleared
     * between calls.
     */
    private val activePackages = mutableMapOf<String, Long>() // key - packageName, value - time

    init {
        sharedPreferences = application.
        getSharedPreferences("BLOCK_ACT_PREF", Context.MODE_PRIVATE)
    }

    fun listenerApps() {
        val usageStatsManager =
            applicationThis.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

        val currentTime = System.currentTimeMillis()
        // 1000 * 60 * 60 = 3,600,000 ms, one hour, well inside Int range.
        val usageEvents =
            usageStatsManager.queryEvents(currentTime - 1000 * 60 * 60, currentTime)

        // One Event is reused; each getNextEvent call overwrites its fields.
        val event = UsageEvents.Event()

        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                Log.d("AppStatus", "Foreground app: ${event.packageName}")
                activePackages[event.packageName] = event.timeStamp
            }
            if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                Log.d("AppStatus", "Background app: ${event.packageName}")
                activePackages.remove(event.packageName)
            }
        }
    }


}
