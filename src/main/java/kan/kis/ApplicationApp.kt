package kan.kis

import android.app.Application
import android.app.ForegroundServiceStartNotAllowedException
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.threetenabp.AndroidThreeTen
import kan.kis.lockapp.service.BackgroudListenerApp

class ApplicationApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Log.d("TAGApplication", "some " + getTopPackageName(this))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        val params = Bundle()
        params.putString("key_test1", "value_test_2")
        FirebaseAnalytics.getInstance(this).logEvent("TES1231", params)

        AndroidThreeTen.init(this)
        val intent = BackgroudListenerApp.newIntent(this)
        // From API 26, a service started from the background must go through
        // startForegroundService, and the service must then call startForeground promptly.
        // From API 31 that start is refused while the process is in the background (started for a
        // broadcast, say); the app then runs without the guard rather than crash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                startForegroundService(intent)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                Log.d("TAGApplication", "guard not started: $e")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }

        FirebaseApp.initializeApp(this)
    }
}

/**
 * Returns the app's display label, not its package name, for the entry with the latest
 * lastTimeUsed in the past minute. Returns null when the query yields no entries.
 */
fun getTopPackageName(context: Context): String? {
    val usageStatsManager =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    val currentTime = System.currentTimeMillis()
    val usageStatsList = usageStatsManager.queryUsageStats(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) UsageStatsManager.INTERVAL_WEEKLY else UsageStatsManager.INTERVAL_DAILY,
        currentTime - 1000 * 60, // 1 minute ago
        currentTime
    )

    if (usageStatsList.isNotEmpty()) {
        // Sorting newest first makes index 0 the most recently used app.
        val sortedUsageStats = usageStatsList.sortedByDescending { it.lastTimeUsed }
        val topPackageName = sortedUsageStats[0].packageName

        // Get the app name from the package name
        val packageManager = context.packageManager
        // This throws NameNotFoundException if the package is not installed.
        val appInfo = packageManager.getApplicationInfo(topPackageName, 0)
        return packageManager.getApplicationLabel(appInfo).toString()
    }
    return null
}
