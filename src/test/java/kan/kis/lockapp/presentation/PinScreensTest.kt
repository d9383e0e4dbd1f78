/*
 * Drives the PIN creation screen, the block screen and the ad screen under Robolectric the way a
 * user would. Every tap goes through tap(), which fails on an unclickable view and then drains the
 * main looper. Results are read back from drawable resource ids, view visibility, the
 * BLOCK_ACT_PREF preferences and the next started activity. startCode and block write KEY_code
 * before building the activity, so the screen finds the PIN already stored when it sets up. Timed
 * behaviour is checked by advancing the paused looper clock with idle(ms) and asserting on both
 * sides of each delay.
 */
package kan.kis.lockapp.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.interstitial.InterstitialAd
import kan.kis.lockapp.R
import kan.kis.lockapp.presentation.ads.AdsClass
import kan.kis.lockapp.resetDatabases
import kan.kis.lockapp.service.BackgroudListenerApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PinScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The screens keep the PIN under KEY_code and the guard flag in this same file, so tests seed
     * and check it directly; commit() makes each write land before the activity reads it.
     */
    private val prefs = app.getSharedPreferences("BLOCK_ACT_PREF", Context.MODE_PRIVATE)
    /**
     * Indexed by digit, so keys[d] is the key for digit d; enter and keysBg depend on this order.
     */
    private val keys = listOf(
        R.id.item_pin_0, R.id.item_pin_1, R.id.item_pin_2, R.id.item_pin_3, R.id.item_pin_4,
        R.id.item_pin_5, R.id.item_pin_6, R.id.item_pin_7, R.id.item_pin_8, R.id.item_pin_9
    )

    @Before
    fun setUp() = resetDatabases()

    /**
     * Runs the main-looper tasks that are due. With ms > 0 it first moves the paused clock that
     * far, so postDelayed work due by then fires. Two calls of idle(1000) step through a 2 s delay
     * one half at a time.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A user's tap: only a clickable view takes it. */
    private fun tap(a: Activity, id: Int) {
        val view = a.findViewById<View>(id)
        // Asserting clickability means a tap on a disabled key, such as during a lockout, fails
        // the test instead of passing silently.
        assertTrue("${a.resources.getResourceEntryName(id)} is clickable", view.isClickable)
        view.performClick()
        // Drains posted work so the effects of this tap are visible before the next tap.
        idle()
    }

    /**
     * Each character goes through digitToInt to its key; a non-digit character throws.
     */
    private fun enter(a: Activity, pin: String) = pin.forEach { tap(a, keys[it.digitToInt()]) }

    /**
     * Returns the resource id the view's background was inflated from, so key and point states are
     * compared by drawable id.
     */
    private fun bg(a: Activity, id: Int) = shadowOf(a.findViewById<View>(id).background).createdFromResId

    /**
     * distinct() collapses equal backgrounds, so a one-element result means every given key shows
     * that drawable. For example, keysBg(a, "12") == [number_active_bg] means both keys are
     * highlighted.
     */
    private fun keysBg(a: Activity, digits: String) = digits.map { bg(a, keys[it.digitToInt()]) }.distinct()

    /** Filled points for the digits entered, empty ones for the rest. */
    private fun assertPoints(a: Activity, filled: Int) = listOf(R.id.point1, R.id.point2, R.id.point3, R.id.point4)
        .forEachIndexed { i, id ->
            assertEquals(if (i < filled) R.drawable.poin_num_no_activ_ic else R.drawable.poin_num_activ_ic, bg(a, id))
        }

    /**
     * Given a PIN, stores it first so the screen opens asking for it. Given null, nothing is
     * written, and the tests that pass null expect the create-PIN flow.
     */
    private fun startCode(pin: String? = null): Activity {
        pin?.let { prefs.edit().putString("KEY_code", it).commit() }
        // setup() runs create, start and resume, so the layout is ready for taps.
        return Robolectric.buildActivity(StartActivityCode::class.java).setup().get()
    }

    /** Four digits fill the points and enable Continue, which stores the PIN and asks to confirm it. */
    @Test
    fun createPin() {
        val a = startCode()
        enter(a, "123")
        assertPoints(a, 3)
        // Three digits are not enough; Continue becomes clickable only with the fourth.
        assertFalse(a.findViewById<View>(R.id.continueBtn).isClickable)
        enter(a, "4")
        assertPoints(a, 4)
        assertEquals(R.drawable.continue_btn_bg, bg(a, R.id.continueBtn))
        // tap() asserts clickability, so this also proves that four digits enabled Continue.
        tap(a, R.id.continueBtn)
        assertEquals("1234", prefs.getString("KEY_code", null))
        // After storing, the header switches to the confirm prompt and the points empty for the
        // second entry.
        assertEquals(a.getString(R.string.confirm_code_text), a.findViewById<TextView>(R.id.createPasswordTv).text.toString())
        assertPoints(a, 0)
    }

    /** Delete drops the last digit, clear drops them all; only the digits left are stored. */
    @Test
    fun deleteAndClearWhileCreating() {
        val a = startCode()
        enter(a, "123")
        tap(a, R.id.item_pin_delete)
        assertPoints(a, 2)
        // The deleted digit's key returns to the idle background while the kept keys stay
        // highlighted.
        assertEquals(listOf(R.drawable.number_no_active_bg), keysBg(a, "3"))
        assertEquals(listOf(R.drawable.number_active_bg), keysBg(a, "12"))
        enter(a, "56")
        // item_pin_net clears all four entered digits (1, 2, 5, 6) together with their highlights.
        tap(a, R.id.item_pin_net)
        assertPoints(a, 0)
        assertEquals(listOf(R.drawable.number_no_active_bg), keysBg(a, "1256"))
        assertFalse(a.findViewById<View>(R.id.continueBtn).isClickable)
        enter(a, "9870")
        tap(a, R.id.continueBtn)
        // Only the entry made after the clear is stored; no earlier digit carries over.
        assertEquals("9870", prefs.getString("KEY_code", null))
    }

    /** The stored PIN colours the keys, shows the loading overlay and opens MainActivity after 2 s. */
    @Test
    fun rightPinOpensMain() {
        val a = startCode("1234")
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.ll_level_up).visibility)
        enter(a, "1234")
        // Immediately after the fourth digit, before any delay, the overlay shows and Continue is
        // hidden.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.loadBackground).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.continueBtn).visibility)
        // At 1 s the keys already show the success colour, but no activity has started yet.
        idle(1000)
        assertEquals(listOf(R.drawable.number_agreee_active_bg), keysBg(a, "1234"))
        assertNull(shadowOf(a).nextStartedActivity)
        idle(1000)
        // MainActivity starts only once the full 2 s have passed.
        val main = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("openAds", false))
    }

    /** A wrong PIN shows the error colour, then the keys come back and the entry starts over. */
    @Test
    fun wrongPinResetsEntry() {
        val a = startCode("1234")
        enter(a, "5678")
        // The points empty immediately when the PIN is wrong, before the error colour appears.
        assertPoints(a, 0)
        idle(1000)
        assertEquals(listOf(R.drawable.number_error_active_bg), keysBg(a, "5678"))
        idle(1000)
        assertEquals(listOf(R.drawable.number_no_active_bg), keysBg(a, "5678"))
        assertNull(shadowOf(a).nextStartedActivity)
        // After the reset, entry works again, and the right PIN now reaches the loading overlay.
        enter(a, "1234")
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.loadBackground).visibility)
    }

    /**
     * Always stores 1234 before building the block screen from the given intent.
     */
    private fun block(intent: Intent): Activity {
        prefs.edit().putString("KEY_code", "1234").commit()
        return Robolectric.buildActivity(BlockActivity::class.java, intent).setup().get()
    }

    /** Over a guarded app the right PIN turns the guard flag off and sends MainActivity CLOSE_APP, which finishes. */
    @Test
    fun blockScreenRightPinUnlocks() {
        val a = block(Intent(app, BlockActivity::class.java).putExtra("testExtra", true))
        enter(a, "1234")
        // The default is true, so this passes only if false was actually written under the key.
        assertFalse(prefs.getBoolean(BackgroudListenerApp.KEY_LISTENER_APP, true))
        val main = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("1", main.getStringExtra("CLOSE_APP"))
        // create() alone is enough for MainActivity to finish when CLOSE_APP is "1".
        assertTrue(Robolectric.buildActivity(MainActivity::class.java, main).create().get().isFinishing)
    }

    /** Opened from the app list to confirm a lock: the right PIN returns to MainActivity to show the ad; the flag stays. */
    @Test
    fun blockScreenFromAppList() {
        // The BlockActivity instance serves only to build the launch intent through newIntent.
        val a = block(BlockActivity().newIntent(app, true))
        enter(a, "1234")
        val main = shadowOf(a).nextStartedActivity
        assertTrue(main.getBooleanExtra("startAdsInMain", false))
        assertEquals("1", main.getStringExtra("PERMISSION"))
        // With the default true, this passes when the flag is untouched or still true.
        assertTrue(prefs.getBoolean(BackgroudListenerApp.KEY_LISTENER_APP, true))
    }

    /** A wrong PIN on the block screen shows the error colour; the keys come back after 3 s. */
    @Test
    fun blockScreenWrongPin() {
        val a = block(Intent(app, BlockActivity::class.java).putExtra("testExtra", true))
        enter(a, "5678")
        assertEquals(listOf(R.drawable.number_error_active_bg), keysBg(a, "5678"))
        // The keys lock at once, are still locked at 2.5 s, and unlock at 3 s.
        assertFalse(a.findViewById<View>(R.id.item_pin_1).isClickable)
        idle(2500)
        assertFalse(a.findViewById<View>(R.id.item_pin_1).isClickable)
        idle(500)
        assertEquals(listOf(R.drawable.number_no_active_bg), keysBg(a, "5678"))
        assertTrue(keys.all { a.findViewById<View>(it).isClickable })
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(prefs.getBoolean(BackgroudListenerApp.KEY_LISTENER_APP, true))
    }

    /** The ad screen opened from MainActivity shows the interstitial and returns there with PERMISSION. */
    @Test
    fun adScreenReturnsToMain() {
        val a = Robolectric.buildActivity(
            AdsActivity::class.java, AdsActivity().newIntent(app, AdsActivity.TYPE_OPEN, "MainActivity")
        ).setup().get()
        // Lets the ad load and show callbacks run before the started activity is read.
        idle()
        val main = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("1", main.getStringExtra("PERMISSION"))
    }

    /** Offline no ad loads: the ad screen still returns to MainActivity with PERMISSION. */
    @Test
    fun adScreenReturnsToMainWhenNoAdLoads() {
        // failLoads is a static flag, so the finally block restores it and later tests still get
        // ads that load.
        InterstitialAd.failLoads = true
        try {
            adScreenReturnsToMain()
        } finally {
            InterstitialAd.failLoads = false
        }
    }

    /** From elsewhere the ad screen shows the ad and stays; an unknown ad type throws, as written. */
    @Test
    fun adScreenOtherCallers() {
        val a = Robolectric.buildActivity(
            AdsActivity::class.java, AdsActivity().newIntent(app, AdsActivity.TYPE_INNER, "BlockListActivity")
        ).setup().get()
        idle()
        // The ad screen starts no activity here, so its log lines are the only sign that the ad
        // was shown.
        assertTrue(ShadowLog.getLogsForTag("AdsActivityTAG").any { it.msg == "Ad showed fullscreen content." })
        assertNull(shadowOf(a).nextStartedActivity)
        assertThrows(RuntimeException::class.java) {
            Robolectric.buildActivity(AdsActivity::class.java, AdsActivity().newIntent(app, "banner", "MainActivity")).create()
        }
    }

    /** AdsClass loads an interstitial and shows it on the activity (the stand-in closes it at once). */
    @Test
    fun adsClassShowsInterstitial() {
        val a = Robolectric.buildActivity(FirstStartActivity::class.java).setup().get()
        // initAds gives back null. Loading and showing run on the looper, so the log is complete
        // only after idle().
        assertNull(AdsClass(a).initAds())
        idle()
        // The exact sequence is load, show, impression, dismiss; any extra line under this tag
        // fails the assertion.
        assertEquals(
            listOf("Ad was loaded.", "onAdShowedFullScreenContent.", "onAdImpression.", "onAdDismissedFullScreenContent."),
            ShadowLog.getLogsForTag("AdsActivityTAG").map { it.msg }
        )
    }
}
