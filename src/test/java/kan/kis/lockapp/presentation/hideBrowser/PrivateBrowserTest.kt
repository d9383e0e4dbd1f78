/*
 * Drives the private browser end to end. Text entered in SearchLinkFragment becomes a URL loaded
 * into SearchResult's WebView. Each opened page is stored through Room as a WindowItem row with a
 * Base64 preview, and WindowsFragment lists those rows in a grid. The current screen is read from
 * hide_browser_container, and loads are read from the WebView shadow, so nothing is fetched. Room
 * writes and ListAdapter diffs finish on other threads and are awaited with waitUntil, while the
 * delayed store is reached by advancing the looper clock in tabStored.
 */
package kan.kis.lockapp.presentation.hideBrowser

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import kan.kis.lockapp.R
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.DatabaseClient
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowItem
import kan.kis.lockapp.resetDatabases
import kan.kis.lockapp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivateBrowserTest {

    private lateinit var activity: HideBrowserActivity
    /**
     * The URL expected whenever "cats" is searched; several tests compare against it.
     */
    private val searchCats = "https://www.google.com/search?q=cats"

    @Before
    fun start() {
        // Resetting before the activity is built makes row counts start from zero.
        resetDatabases()
        // MainActivity's browser tile starts this activity with a plain intent.
        activity = Robolectric.buildActivity(HideBrowserActivity::class.java).setup().get()
        // Drains startup work, including the first fragment commit.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.hide_browser_container)!!

    private fun click(view: View) {
        // performClick returns false when the view has no click listener, so a dead control fails
        // here.
        assertTrue(view.performClick())
        idle()
    }

    private fun search(text: String, icon: Boolean = false) {
        // Valid only while the search screen is on top; the cast throws on any other screen.
        val b = (shown() as SearchLinkFragment).binding
        b.editSearchText.setText(text)
        // Covers both submit paths, the search icon and the keyboard's search action on the text
        // field.
        if (icon) click(b.searchImView) else b.editSearchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    private fun page() = shown() as SearchResult
    /**
     * The shadow records the last URL passed to loadUrl.
     */
    private fun loaded() = shadowOf(page().binding.webView2).lastLoadedUrl

    /** Room refuses the main (test) thread, so rows are read on another one. */
    private fun rows(): List<WindowItem> {
        var all = emptyList<WindowItem>()
        // join() waits for the thread, so all is assigned before it is returned.
        thread { all = DatabaseClient.getInstance(activity).windowItemDao().getAll() }.join()
        return all
    }

    /** The tab row is written 3 s after the page opens. */
    private fun tabStored(count: Int = 1) {
        // Advances the clock 3 s to fire the delayed store, then waits for the background write
        // and the counter label. For example, count 1 expects one row and the label "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitUntil { rows().size == count && page().binding.countWind.text == "$count" }
    }

    private fun openTabs(): WindowsFragment {
        // Tapping the page's tab counter opens the tabs screen.
        click(page().binding.countWind)
        waitUntil { shown() is WindowsFragment }
        val tabs = shown() as WindowsFragment
        // The placeholder row is replaced by the stored rows.
        waitUntil { tabs.windowsAdapter.currentList == rows() }
        return tabs
    }

    private fun linkFollowed(url: String) {
        val web = page().binding.webView2
        // Calls the client directly, as the WebView would when a link in the page is followed,
        // with a main-frame GET that has a user gesture.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        idle()
    }

    // A typed word is searched on Google; back, forward, refresh and home work.
    @Test
    fun typedWordOpensGoogleSearchAndToolbarWorks() {
        search("cats")
        assertEquals(searchCats, loaded())
        assertEquals(searchCats, page().binding.searchLinks.text.toString())

        // The shadow keeps no history of its own, so two entries are pushed by hand for back and
        // forward to move between.
        val web = shadowOf(page().binding.webView2)
        web.pushEntryToHistory(searchCats)
        web.pushEntryToHistory("https://example.com/next")
        click(page().binding.backArrow)
        assertEquals(searchCats, page().binding.webView2.url)
        click(page().binding.forwardArrow)
        assertEquals("https://example.com/next", page().binding.webView2.url)
        click(page().binding.refreshBtn)
        // reloadInvocations counts calls to reload() on the WebView.
        assertEquals(1, web.reloadInvocations)

        // The tab count tapped just before home: the tabs screen doesn't open once the page is gone.
        page().binding.countWind.performClick()
        page().binding.homeIcon.performClick()
        // Runs pending fragment transactions now instead of waiting for the looper.
        activity.supportFragmentManager.executePendingTransactions()
        // Gives any background step started by the counter tap time to finish before the final
        // drain.
        Thread.sleep(100)
        idle()
        assertTrue(shown() is SearchLinkFragment)

        // Back walks back through the page to the first search screen, and Back there leaves.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); idle() }
        // Two presses go back through the page to the first search screen, which is still on top.
        assertTrue(shown() is SearchLinkFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    // Text holding http:// or https:// is loaded as is, other text is searched encoded; the
    // tiles open their sites.
    @Test
    fun urlsAndTilesLoadAsIs() {
        // A URL is handed to the WebView as typed, space included, with no encoding.
        search("https://example.com/a b", icon = true)
        assertEquals("https://example.com/a b", loaded())
        click(page().binding.homeIcon)
        search("see http://example.org")
        assertEquals("see http://example.org", loaded())
        click(page().binding.homeIcon)

        val tiles = (shown() as SearchLinkFragment).binding
        mapOf(
            tiles.youTubeTab to "http://www.youtube.com",
            tiles.googleTab to "https://www.google.com/",
            tiles.behanceTab to "https://www.behance.net/"
        ).forEach { (tile, site) ->
            click(tile)
            assertEquals(site, loaded())
            click(page().binding.homeIcon)
        }
        search("fish & chips #1+2")
        // Other text is percent-encoded with spaces as %20 rather than +, & as %26, # as %23 and +
        // as %2B.
        assertEquals("https://www.google.com/search?q=fish%20%26%20chips%20%231%2B2", loaded())
    }

    // The page is stored with its preview, counted on both screens, kept up to date and
    // listed in the 2-column tabs grid; back returns to the page.
    @Test
    fun openedPageIsStoredCountedAndListed() {
        search("cats")
        tabStored()
        val row = rows().single()
        assertEquals(searchCats, row.url)
        // The row's image column holds a Base64-encoded bitmap, which must decode and match the
        // page container's width.
        val preview = Base64.decode(row.image, Base64.DEFAULT)
        val shot = BitmapFactory.decodeByteArray(preview, 0, preview.size)
        assertEquals(page().binding.llInsideWeb.width, shot.width)
        assertTrue(shot.width > 0 && shot.height > 0)

        // Following a link updates the stored row's URL in place; single() would fail if a second
        // row had been added.
        linkFollowed("https://example.com/next")
        assertEquals("https://example.com/next", loaded())
        waitUntil { rows().single().url == "https://example.com/next" }

        val tabs = openTabs()
        assertEquals(2, (tabs.binding.recycleId.layoutManager as GridLayoutManager).spanCount)
        // The empty-state layout is hidden while stored rows exist.
        assertEquals(View.GONE, tabs.binding.nonWindLl.visibility)
        // Waits until the one grid cell has bound its preview image, which arrives after the list
        // updates.
        waitUntil {
            tabs.binding.recycleId.childCount == 1 &&
                tabs.binding.recycleId.getChildAt(0).findViewById<ImageView>(R.id.imagePage).drawable != null
        }

        click(tabs.binding.backWindFrag)
        assertTrue(shown() is SearchResult)
        click(page().binding.homeIcon)
        // The start screen's counter shows the same stored count.
        waitUntil { (shown() as SearchLinkFragment).binding.countWindInStart.text == "1" }
    }

    // Neither the page returned to from the tabs screen nor a tab tapped in the grid is
    // stored again.
    @Test
    fun returnedAndReopenedTabsAreNotStoredAgain() {
        search("cats")
        tabStored()
        click(openTabs().binding.backWindFrag)
        val tabs = openTabs()
        waitUntil { tabs.binding.recycleId.childCount == 1 }
        // Tapping a cell's image reopens that tab's URL in the page.
        click(tabs.binding.recycleId.getChildAt(0).findViewById(R.id.imagePage))
        assertEquals(searchCats, loaded())
        // After the 3 s store delay there is still only one row.
        tabStored(1)
        // An insert would come 3 s after a page opens; give its IO step time to land.
        Thread.sleep(300)
        assertEquals(1, rows().size)
    }

    // The close mark deletes the tab and shows the empty state; "+" opens a new search.
    @Test
    fun closeMarkDeletesTabAndPlusOpensSearch() {
        search("cats")
        tabStored()
        val tabs = openTabs()
        waitUntil { tabs.binding.recycleId.childCount == 1 }
        // The cell's close mark deletes both the row and the list item.
        click(tabs.binding.recycleId.getChildAt(0).findViewById(R.id.closeView))
        // ListAdapter swaps its list after a diff on another thread.
        waitUntil { tabs.binding.nonWindLl.visibility == View.VISIBLE && tabs.windowsAdapter.itemCount == 0 }
        // The Room table is empty as well, not only the list.
        assertEquals(emptyList<WindowItem>(), rows())

        click(tabs.binding.addWindBtn)
        // The plus button opens the search screen with the text field focused.
        assertTrue((shown() as SearchLinkFragment).binding.editSearchText.isFocused)
        waitUntil { (shown() as SearchLinkFragment).binding.countWindInStart.text == "0" }
        search("dogs")
        assertEquals("https://www.google.com/search?q=dogs", loaded())
        // The new search is stored as the only tab.
        tabStored(1)
    }
}
