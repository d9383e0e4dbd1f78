/*
 * A fragment that shows a page in a WebView and keeps one tab row in a database in step with it.
 * On creation it loads the given link, or a Google search for it. It also wires the toolbar and
 * shows the tab count from the activity-wide view model. When it was not opened from the tab list
 * and the "createNewW" preference is true, addTabs waits three seconds, screenshots the page,
 * inserts a row, keeps the row id in currentId and clears the flag. Later link clicks and onStop
 * call updateTab, which rewrites that row with the current URL and a Base64 screenshot.
 */
package kan.kis.lockapp.presentation.hideBrowser

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.ByteArrayOutputStream
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.OpenLinkFragmentBinding
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.DatabaseClient
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowDataBase
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchResult : Fragment() {

    lateinit var binding: OpenLinkFragmentBinding

    /**
     * Row id of this tab in the database. It stays 0 until the insert in addTabs returns, and
     * updateTab sends it as an Int.
     */
    var currentId: Long = 0
    lateinit var dataBase: WindowDataBase
    private var flagCreateScreen = false
    lateinit var viewModel: WindowViewModels
    /**
     * Backed by the "createNewWindows" preferences file. Its "createNewW" boolean decides whether
     * checkFrom inserts a new tab row.
     */
    lateinit var sharedPreference: SharedPreferences
    private var currentUrl = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OpenLinkFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        // Scoped to the activity, so the tabs screen and this screen read and update the same
        // window list.
        viewModel = ViewModelProvider(requireActivity()).get(WindowViewModels::class.java)
        initTools()
        setToolbarListeners()
        val link = arguments?.getString(KEY_LINK)
        link.let {
            if (it != null) {
                if (it.contains((("http://"))) || it.contains(("https://"))) {
                    binding.webView2.loadUrl(it)
                } else {
                    binding.webView2.loadUrl("https://www.google.com/search?q=${Uri.encode(it)}")
                }
                // This label is always built from the raw text in search-URL form, even when the
                // text itself was loaded as a URL.
                binding.searchLinks.text = "https://www.google.com/search?q=$it"
            }
        }

        setCountWind()
        binding.countWind.setOnClickListener {
            openTabsScreen()
            flagCreateScreen = true
        }

        binding.homeIcon.setOnClickListener {
            openFragment(SearchLinkFragment())
        }

        // checkCurrentUrl replaces the MyWebViewClient set in initTools, so initTools must run
        // first. The client installed here is the one in effect.
        checkFrom()
        checkCurrentUrl()
    }

    private fun checkCurrentUrl() {
        binding.webView2.webViewClient = object : WebViewClient() {


            // Every link click is loaded in this same view and logged, and the tab row is saved.
            // Returning true tells WebView not to handle the request itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                firebaseAnalytics.logEvent("loaded_url_browser",  Bundle())
                Log.d("currentUrl123", "current url: $url")
                binding.webView2.loadUrl(url)
                updateTab()
                return true
            }
        }
    }


    private fun checkFrom() {
        // A missing FROM_RECYCLE argument counts as false, so a new tab row is inserted; a tab
        // reopened from the list, or a page returned to after its row was stored (flag false),
        // skips the insert.
        val fromRecycle = arguments?.getBoolean(FROM_RECYCLE) ?: false
        if (fromRecycle || !getFlagCreateWind()) {
            Log.d("addTodataBase", "true to data: $fromRecycle")
        } else {
            Log.d("addTodataBase", "false to data: $fromRecycle")
            addTabs()
            // This reload happens before the asynchronous insert finishes. addTabs calls initList
            // again after the insert, so the count catches up.
            viewModel.initList()
            viewModel.listWindows.observe(viewLifecycleOwner) { item ->
                binding.countWind.text = item.size.toString()
            }
        }
    }


    /**
     * The observer writes the list size into the tab counter each time the LiveData changes, for
     * as long as the view lives.
     */
    private fun setCountWind() {
        viewModel.initList()
        viewModel.listWindows.observe(viewLifecycleOwner) { item ->
            binding.countWind.text = item.size.toString()
        }
    }

    private fun initTools() {
        dataBase = DatabaseClient.getInstance(requireContext())
        sharedPreference =
            requireActivity().getSharedPreferences("createNewWindows", Context.MODE_PRIVATE)
        binding.webView2.webViewClient = MyWebViewClient()
        binding.webView2.settings.javaScriptEnabled = true
    }


    private fun openTabsScreen() {
        // Tied to the view, so the tabs screen is not opened once this screen is gone.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val getFalseFlag = getFlagCreateWind()
            withContext(Dispatchers.Main) {
                openFragment(WindowsFragment())
            }

        }
    }

    /**
     * After this runs, later openings of this screen skip the insert. Nothing shown here sets the
     * flag back to true.
     */
    private fun putFalseFlag() {
        val editor = sharedPreference.edit()
        editor.putBoolean("createNewW", false)
        editor.apply()
        editor.commit()
    }

    private fun getFlagCreateWind(): Boolean {
        // The default of true applies only while the key is absent, so the first opening on a
        // fresh install inserts a tab row.
        return sharedPreference.getBoolean("createNewW", true)
    }


    private fun takeScreenshot(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache(true)
        // The drawing cache is copied into a new bitmap, so the result stays valid after the cache
        // is turned off on the next line.
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return bitmap
    }


    /**
     * Produces the screenshot text stored in WindowItem. PNG is lossless, so the quality value has
     * no effect for it. Base64.DEFAULT adds line breaks to the output.
     */
    fun bitmapToString(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        quality: Int = 100,
    ): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(format, quality, stream)
        val byteArray = stream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }


    private fun setToolbarListeners() {
        binding.backArrow.setOnClickListener {
            binding.webView2.goBack()
        }

        binding.forwardArrow.setOnClickListener {
            binding.webView2.goForward()
        }

        binding.refreshBtn.setOnClickListener {
            binding.webView2.reload()
        }
    }


    fun openFragment(fragment: Fragment) {
        Log.d("thisIsWork", "WorkLog")
        val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        // The fragment is replaced inside hide_browser_container and added to the back stack, so
        // Back returns to this screen.
        transaction.replace(R.id.hide_browser_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onStop() {
        // If the WebView has no URL, toString on null stores the text "null".
        currentUrl = binding.webView2.url.toString()
        Log.d("sjodfjoiejr", "this is current url ${currentUrl}")
        updateTab()
        super.onStop()
    }


    private fun updateTab() {
        // Only the database write moves to the IO thread. The screenshot is taken on the calling
        // thread, because it reads the view.
        if (activity != null) {
            currentUrl = binding.webView2.url.toString()
            val shot = takeScreenshot(binding.llInsideWeb)
            GlobalScope.launch(Dispatchers.IO) {
                viewModel.updateItem(
                    WindowItem(
                        currentId.toInt(),
                        currentUrl,
                        bitmapToString(shot)
                    )
                )
            }
        }
    }


    private fun addTabs() {
        // This runs on Main because it reads the WebView and takes the screenshot. The URL is read
        // before the three-second wait, so a redirect during that wait is not recorded here.
        GlobalScope.launch(Dispatchers.Main) {
            currentUrl = binding.webView2.url.toString()
            // give the page time to render before taking the tab preview
            delay(3000)
            Log.d("chechTabs", "favicon: ${binding.webView2.favicon}")
            val shot = takeScreenshot(binding.llInsideWeb)
            val insertObj = WindowItem(0, currentUrl, bitmapToString(shot))
            withContext(Dispatchers.IO) {
                // The returned row id becomes currentId, which updateTab uses to update this same
                // row on later navigations and in onStop.
                val lastId = viewModel.insertInDb(insertObj)
                currentId = lastId
                Log.d("sjodfjoiejr", "this is current element: $lastId")
            }
            // The flag is cleared only after the insert finishes, so leaving the screen within the
            // three seconds leaves it true.
            putFalseFlag()
            viewModel.initList()
        }
    }


    /**
     * Keeps navigation inside the view through the String overload. checkCurrentUrl later installs
     * a different client in its place.
     */
    private class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && view != null) {
                view.loadUrl(url)
            }
            return true
        }
    }


    companion object {
        const val KEY_LINK = "link123"
        const val FROM_RECYCLE = "key123"
        /**
         * fromWind is true when a tab is reopened from the list. That makes checkFrom skip
         * inserting a duplicate row.
         */
        fun newInstance(link: String, fromWind: Boolean = false) =
            SearchResult().apply {
                arguments = Bundle().apply {
                    putString(KEY_LINK, link)
                    putBoolean(FROM_RECYCLE, fromWind)
                }
            }
    }

}
