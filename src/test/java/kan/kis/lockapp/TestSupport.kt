/*
 * Two helpers for the Robolectric tests: one pumps the paused main looper while background work
 * finishes, and the other clears static singletons between tests.
 */
package kan.kis.lockapp

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import kan.kis.lockapp.data.roomDb.LockAppsDb
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.DatabaseClient
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: Room's LiveData and suspend calls finish on other threads. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // The condition is checked after each idle and before the deadline, so it gets at least one
    // try even with a zero timeout. The 20 ms sleep lets other threads progress, and a timeout
    // throws IllegalStateException from check.
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/**
 * The app keeps its databases in process-wide singletons, and androidx its view model factory (with the
 * first test's Application); each test gets a new app, so they are dropped.
 */
fun resetDatabases() {
    listOf(
        LockAppsDb::class.java to "INSTANCE",
        DatabaseClient::class.java to "instance",
        ViewModelProvider.AndroidViewModelFactory::class.java to "sInstance"
    ).forEach { (owner, name) ->
        val field = owner.getDeclaredField(name)
        // The fields are static, hence the null receiver; a field whose name no longer matches
        // makes getDeclaredField throw NoSuchFieldException.
        field.isAccessible = true
        field.set(null, null)
    }
}
