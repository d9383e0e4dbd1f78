/*
 * Robolectric tests of the first launch: the Application class from the manifest, the service it
 * starts, the launcher activity, and the two ways FirstStartActivity moves on. Each test runs in a
 * fresh Application, so the preference written in storedPinSkipsWelcome does not reach the other
 * tests.
 */
package kan.kis.lockapp

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import kan.kis.ApplicationApp
import kan.kis.lockapp.presentation.FirstStartActivity
import kan.kis.lockapp.presentation.StartActivityCode
import kan.kis.lockapp.service.BackgroudListenerApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Year

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Start: the manifest's Application starts the guard service and sets up ThreeTenABP; the launcher screen opens. */
    @Test
    fun appStartsOnWelcomeScreen() {
        assertTrue(app is ApplicationApp)
        // nextStartedService takes the first service start the shadow recorded; no activity has
        // been built yet, so it comes from the Application's startup.
        val service = shadowOf(app).nextStartedService
        assertEquals(BackgroudListenerApp::class.java.name, service.component!!.className)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(FirstStartActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(FirstStartActivity::class.java, launch).setup().get()
        // Year.now() of ThreeTenBP throws unless AndroidThreeTen was initialised.
        val rights = activity.findViewById<TextView>(R.id.allRightResTv).text.toString()
        // The expected text is formatted from the same string resource with the current year, so
        // the assertion holds in any year.
        assertEquals(app.getString(R.string.all_rights_reserved, Year.now().value.toString()), rights)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.continueBtn).visibility)
        // Null means the screen stays put: with no PIN stored in the fresh preferences, nothing is
        // launched on start.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** The privacy text opens a browser, Continue (consent granted) opens the PIN screen. */
    @Test
    fun firstStartPrivacyAndContinue() {
        val activity = Robolectric.buildActivity(FirstStartActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.privacyPermText).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https", browser.data!!.scheme)

        // The privacy click's intent was already taken from the queue, so the next one read
        // belongs to Continue.
        activity.findViewById<View>(R.id.continueBtn).performClick()
        assertEquals(StartActivityCode::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** With a PIN stored, the first-start screen goes straight on to the PIN screen. */
    @Test
    fun storedPinSkipsWelcome() {
        // commit rather than apply, so the PIN is on disk before the activity reads the preference
        // during setup.
        app.getSharedPreferences("BLOCK_ACT_PREF", Context.MODE_PRIVATE).edit().putString("KEY_code", "1234").commit()
        val activity = Robolectric.buildActivity(FirstStartActivity::class.java).setup().get()
        assertEquals(StartActivityCode::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
