/*
 * Robolectric tests that run BackgroudListenerApp against a lock list stored in Room and a
 * scripted usage-event history. They check that the service goes foreground, puts BlockActivity
 * over the locked package, stops checking once destroyed, and obeys the KEY_LISTENER_APP
 * preference. setUp runs before every test, so each test starts with the locked package as the
 * most recently resumed app. Results are read from the activities started on the shadow
 * application, and waitUntil polls for them because the block intent may arrive only after the
 * service's check has run.
 */
package kan.kis.lockapp.service

import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import kan.kis.lockapp.R
import kan.kis.lockapp.data.AppLockRepositoryImp
import kan.kis.lockapp.data.roomDb.AppLockEntity
import kan.kis.lockapp.presentation.BlockActivity
import kan.kis.lockapp.resetDatabases
import kan.kis.lockapp.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuardingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opened under the name BLOCK_ACT_PREF, so flagOffKeepsBlockAway can preset KEY_LISTENER_APP
     * and then watch it change.
     */
    private val prefs = app.getSharedPreferences("BLOCK_ACT_PREF", Context.MODE_PRIVATE)
    private val locked = "com.example.bank"

    /** A locked app (row in lock_db) was just brought to the front. */
    @Before
    fun setUp() {
        // Clears the databases first, so the lock list holds only the row added below.
        resetDatabases()
        // The row must be stored before any test starts the service, so the insert blocks until it
        // is done.
        runBlocking {
            AppLockRepositoryImp(app).addToBlock(AppLockEntity(name = locked, icon = null, block = true, iconBock = true))
        }
        val usage = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // The events run oldest first: another package resumes at -900 ms and pauses at -600 ms,
        // then the locked package resumes at -500 ms. The latest foreground event is therefore the
        // locked app's.
        shadowOf(usage).addEvent("com.example.free", System.currentTimeMillis() - 900, UsageEvents.Event.ACTIVITY_RESUMED)
        shadowOf(usage).addEvent("com.example.free", System.currentTimeMillis() - 600, UsageEvents.Event.ACTIVITY_PAUSED)
        shadowOf(usage).addEvent(locked, System.currentTimeMillis() - 500, UsageEvents.Event.ACTIVITY_RESUMED)
    }

    /** Starts the service as Android does; its timer's first check runs at once. */
    private fun startGuard() = Robolectric.buildService(BackgroudListenerApp::class.java).create().startCommand(0, 1).get()

    /**
     * Peeks without consuming the intent, so repeated calls return the same one until
     * clearNextStartedActivities runs.
     */
    private fun startedActivity() = shadowOf(app).peekNextStartedActivity()

    /** The service goes foreground with its own notification and puts the block screen over the locked app. */
    @Test
    fun guardBlocksLockedApp() {
        val service = startGuard()
        // This is null if startForeground was never called, which would make the next line fail.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(R.layout.always_notif_layout, notification.contentView.layoutId)
        // From API 26 on, a foreground notification needs a registered channel, so the channel is
        // looked up by the notification's channel id.
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId))

        // The block intent may arrive after startCommand returns, so the test polls for it.
        waitUntil { startedActivity() != null }
        val block = startedActivity()
        assertEquals(BlockActivity::class.java.name, block.component!!.className)
        assertTrue(block.getBooleanExtra("testExtra", false))
        // A service is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(block.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /** A second start keeps one timer, and a stopped service checks no more. */
    @Test
    fun restartedThenStoppedServiceChecksNoMore() {
        // Sends two start commands, with start ids 1 and 2, to one service instance; a second
        // timer would keep launching the block screen after destroy.
        val guard = Robolectric.buildService(BackgroudListenerApp::class.java).create().startCommand(0, 1).startCommand(0, 2)
        waitUntil { startedActivity() != null }
        // Lets any check already under way finish before the started list is cleared.
        Thread.sleep(300)
        shadowOf(app).clearNextStartedActivities()
        guard.destroy()
        // Advances the main looper's clock by 3 seconds, which runs any main-looper task scheduled
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Also waits for work on other threads before asserting that nothing was started.
        Thread.sleep(300)
        assertNull(startedActivity())
    }

    /** With the listener flag off no block screen opens; a locked app newly in front turns it on again for the next check. */
    @Test
    fun flagOffKeepsBlockAway() {
        // commit writes synchronously, so the flag is already off when the service starts.
        prefs.edit().putBoolean(BackgroudListenerApp.KEY_LISTENER_APP, false).commit()
        startGuard()
        // The service turns the flag back on when it sees the locked app newly in front, but with
        // the flag off at check time no block screen opens.
        waitUntil { prefs.getBoolean(BackgroudListenerApp.KEY_LISTENER_APP, false) }
        assertNull(startedActivity())

        // Advancing the main looper by 1 second lets the next check run, now with the flag on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { startedActivity() != null }
        assertEquals(BlockActivity::class.java.name, startedActivity().component!!.className)
    }
}
