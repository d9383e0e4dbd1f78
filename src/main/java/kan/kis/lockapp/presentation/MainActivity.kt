/*
 * Runs the main screen that lists installed apps, lets the user tick apps and save them to a block
 * list through MainActViewModel, and walks the user through granting usage access and overlay
 * permission. On each emission of the view model's app list, a background coroutine builds
 * AppLockEntity rows, marks those whose names match stored entries, and hands them to a new
 * ApplicationAdapter. That adapter's callbacks fill checkList until the permission button saves
 * the ticks. Intent extras read in onCreate decide whether an interstitial ad is requested,
 * whether the permission popup is shown and whether the loading overlay is hidden at once.
 * Permission grants are caught by two 40 s CountDownTimers that poll once a second after the user
 * is sent to Settings. A grant then leads either to StartActivityCode or to a relaunch of this
 * activity.
 */
package kan.kis.lockapp.presentation

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kan.kis.lockapp.ApplicationAdapter
import kan.kis.lockapp.R
import kan.kis.lockapp.data.roomDb.AppLockEntity
import kan.kis.lockapp.databinding.ActivityMainBinding
import kan.kis.lockapp.domain.converters.DrawableConverter
import kan.kis.lockapp.presentation.adapters.BlockListAdapter
import kan.kis.lockapp.presentation.hideBrowser.HideBrowserActivity
import kan.kis.lockapp.presentation.hideFile.HideFileMainActivity
import kan.kis.lockapp.presentation.viewModels.MainActViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.threeten.bp.Year

class MainActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainActViewModel
    /**
     * Replaced on every list emission by initRecycleListApps. filterSearch and the permission
     * button use whichever adapter was built last, so they need at least one emission to have been
     * processed.
     */
    lateinit var adapterApps: ApplicationAdapter
    lateinit var recycleView: RecyclerView
    companion object{
        /**
         * Only written by startActivityFromPermission and logged by checkShowPermission; no branch
         * here depends on its value.
         */
        const val KEY_PERMISSION = "PERMISSION"
        const val KEY_SECOND_PERMISSION = "KeysecondPer"
        /**
         * Tags passed from the popup's two switches to perInst: ACCESS_KEY comes from the usage
         * access switch and ACCESS_KEY_W from the overlay switch.
         */
        const val ACCESS_KEY = "PermissionC"
        const val ACCESS_KEY_W = "PermissionW"
        /**
         * Lives in the "FIX_RECYCLE" preferences file opened in onCreate. It is always read with
         * default true and only ever written as false.
         */
        const val FIX_RECYCLE_KEY = "FIXRECYCLEKEY"
    }
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Apps ticked since the last press of the permission button. The adapter's item listeners add
     * and remove entries, and the button handler saves each entry and then clears the list.
     * Because it is held by the activity rather than the adapter, ticks survive a new list
     * emission.
     */
    internal lateinit var checkList: MutableList<AppLockEntity>
    lateinit var adRequest: AdRequest
    /**
     * Created in backToActivity and started only from usageAccessPermission. onDestroy cancels it
     * without an isInitialized check, relying on onCreate having run backToActivity.
     */
    lateinit var accessUsageInfPermTimer: CountDownTimer
    lateinit var accessibilityPermTimer: CountDownTimer
    lateinit var systemAlertWindowTimer: CountDownTimer
    /**
     * Backstop from stopLoadAfter that hides the loading overlay after 15 s if no ad callback has
     * done so. Each ad request assigns a new one.
     */
    lateinit var timerLoad: CountDownTimer
    /**
     * Stays 0 until the first list emission has been copied into appListForSearch, then becomes 1.
     */
    var firstTime = 0
    private lateinit var  blockListAdapter: BlockListAdapter
    var count11 = 0
    internal lateinit var firebaseAnalytics: FirebaseAnalytics
    internal val TAG = "MainActivityTAG"
    /**
     * Holds the interstitial between load and dismissal, shared by openAds and innerAds. Every
     * failure and dismiss path, and onDestroy, reset it to null.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    /**
     * Both scopes belong to this activity and are cancelled in onDestroy. The per-emission list
     * building runs on the Default one.
     */
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    /**
     * Source list for filterSearch. Filtering reads from here, never from the adapter, so clearing
     * the query restores every app from the first emission.
     */
    internal var appListForSearch = listOf<AppLockEntity>()
    internal var showAdsLoadDisplay = true

    /**
     * The call order here matters. Analytics must be assigned before anything logs, and initTools
     * must create adRequest before convertIntent can request an ad. backToActivity must build both
     * permission timers before a popup switch can start them. loadDisplay(true) runs after
     * checkShowPermission, so an overlay that the popup hid is shown again until loadTimer hides
     * it 5 s later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateCurrentYear()
        firebaseAnalytics = Firebase.analytics
        // Private preferences file that only holds the first-grant flag read by
        // startActivityFromPermission.
        sharedPreferences = getSharedPreferences("FIX_RECYCLE", MODE_PRIVATE)
        binding.loadIcon.visibility = View.VISIBLE
        blockListAdapter = BlockListAdapter()
        Log.d("TAGODfj", "MainActivity")
        viewModel = ViewModelProvider(this)[MainActViewModel::class.java]
        initTools()
        checkShowPermission()
        backToActivity()
        loadDisplay(true)
        convertIntent()
        initRecycleListApps()
        showAllApps()
        getAllAppName()
        clickListeners()
        // Asks for the list that initRecycleListApps already observes. onResume asks again, so
        // each return to the screen requests a fresh list.
        viewModel.getAllApplication()
        searchFunction()
        listenerFunction()
    }

    /**
     * Year comes from the threetenbp backport and is read from the device clock. The string
     * resource takes it as its format argument.
     */
    private fun updateCurrentYear() {
        val currentYear = Year.now().value.toString()
        val allRightTitle = getString(R.string.all_rights_reserved, currentYear)
        binding.allRightResMain.text = allRightTitle
    }

    /**
     * On Android 11 (API level R) and later, the hide-file screen opens straight to its menu only
     * when Environment.isExternalStorageManager reports all-files access. Older versions check
     * READ_EXTERNAL_STORAGE instead. Without the permission, the same activity opens with the key
     * for its permission screen.
     */
    private fun listenerFunction() {
        binding.imageHideFileIc.setOnClickListener {
            firebaseAnalytics.logEvent("click_image_hide", Bundle())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    startActivity(HideFileMainActivity().newIntent(this, "keyOpenMenufile"))
                } else {
                    startActivity(HideFileMainActivity().newIntent(this, "keyOpenPermissionFragment"))
                }
            } else {
                if (hasReadStoragePermission()) {
                    startActivity(HideFileMainActivity().newIntent(this, "keyOpenMenufile"))
                } else {
                    startActivity(HideFileMainActivity().newIntent(this, "keyOpenPermissionFragment"))
                }
            }
        }
        binding.imageHideBrowser.setOnClickListener{
            val intentBrowser = Intent(this,HideBrowserActivity::class.java)
            startActivity(intentBrowser)
        }
    }
    /**
     * Used only on the pre-R branch of listenerFunction.
     */
    private fun hasReadStoragePermission(): Boolean {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkShowPermission() {
        Log.d("KeyPermission", "permmiskfj ${intent.getStringExtra(KEY_PERMISSION)}")
        val fromPermission = intent.getBooleanExtra(KEY_SECOND_PERMISSION, false)
        Log.d("chec1231", "this s $fromPermission")
        // KEY_SECOND_PERMISSION true marks a relaunch from startActivityFromPermission. The popup
        // is shown again and the overlay is hidden after 5 s.
        if (fromPermission) {
            showPopWindowPermission()
            loadTimer()
        }
    }

    /**
     * Ticks are ignored and only onFinish matters: it hides the overlay 5 s after the popup is
     * requested. The timer is not kept in a field, so nothing cancels it early.
     */
    private fun loadTimer() {
        object : CountDownTimer(5000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                loadDisplay(false)
            }
        }.start()

    }

    /**
     * Pressing the search button enters search mode, attaches a TextWatcher and focuses the field.
     * On blur, the focus listener leaves search mode only while the loading overlay is hidden, so
     * a visible overlay keeps the search bar open.
     */
    private fun searchFunction() {
        binding.searchBtn.setOnClickListener {
            modeSearch(true)
            binding.searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Clearing the field passes the sentinel "0" rather than an empty string;
                    // filterSearch treats it as show all.
                    if (editable == null || editable.isEmpty()) {
                        filterSearch("0")
                    } else {
                        val s = editable.toString()
                        filterSearch(s)
                        Log.d("searchAnswer", "Search answer ${s}")
                    }
                }
            })
            setFocusToSearch()
        }

        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            val loadDisplay = binding.loadBackground.visibility
            if (hasFocus) {
                modeSearch(true)
            } else {
                if (loadDisplay == View.VISIBLE) {
                    Log.d("TESTVisible", "visible")
                } else {
                    modeSearch(false)
                    Log.d("TESTVisible", "invisible")
                }
            }
        }
    }

    /**
     * The focus, cursor and keyboard requests are posted so they run after the field has become
     * visible and been laid out. setSelection puts the cursor after any text left from an earlier
     * search, and SHOW_IMPLICIT asks the IME for the keyboard without forcing it.
     */
    private fun setFocusToSearch() {
        val search = findViewById<EditText>(R.id.searchEditText)
        search.visibility = View.VISIBLE
        search.post {
            search.requestFocus()
            search.setSelection(search.text.length)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT)
            Log.d("FocustSEtss", "Focus work")
        }

    }

    /**
     * Search mode swaps the title bar for the search bar and hides the permission button, and
     * leaving it restores both. loadDisplay also sets permissionBtn, so whichever of the two runs
     * last decides whether the button shows.
     */
    fun modeSearch(status: Boolean) {
        if (status) {
            binding.searchLayout.visibility = View.VISIBLE
            binding.titleDefLayout.visibility = View.GONE
            binding.permissionBtn.visibility = View.GONE
        } else {
            binding.searchLayout.visibility = View.GONE
            binding.titleDefLayout.visibility = View.VISIBLE
            binding.permissionBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Matches are case-insensitive substrings of showName over appListForSearch. For the query
     * "ma" with showNames Maps, Gmail and Camera, "maps" and "gmail" contain "ma" but "camera"
     * does not, so two rows are shown. No match gives the adapter an empty list. For "0" the whole
     * list is pushed both first and last, so typing 0 also shows every app rather than names
     * containing 0.
     */
    fun filterSearch(text: String) {
        val searchFilter = mutableListOf<AppLockEntity>()
        if (text == "0") {
            adapterApps.updateList(appListForSearch)
        }
        for (item in appListForSearch) {
            val s = item.showName.lowercase()

            if (s.contains(text.lowercase())
            ) {
                searchFilter.add(item)
            }
        }
        if (searchFilter.isEmpty()) adapterApps.updateList(mutableListOf())
        else adapterApps.updateList(searchFilter)

        if (text == "0") {
            adapterApps.updateList(appListForSearch)
        }
    }


    /**
     * Must run before convertIntent, because both ad loaders pass adRequest. It must also run
     * before any list emission, because the adapter callbacks write to checkList.
     */
    private fun initTools() {
        checkList = mutableListOf()
        adRequest = AdRequest.Builder().build()
    }

    /**
     * Opens BlockActivity with its flag set to true. This is called right after the permission
     * button has saved the ticked apps.
     */
    internal fun startOpenAds() {
        startActivity(BlockActivity().newIntent(this, true))
        Log.d("laskdjfo", "Open block activity")
    }

    /**
     * Asks the view model again on every resume, so blocks changed elsewhere show when the user
     * returns. Each resulting emission rebuilds the adapter.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getAllApplication()
        Log.d(TAG, "OnResume")
    }

    /**
     * Each extra is checked on its own, so one intent can both hide the overlay and request an ad.
     * startAdsInMain runs innerAds, whose endings open the permission popup, while OPEN_ADS runs
     * openAds, which only hides the overlay. If both are set, both ads are requested and share
     * mInterstitialAd.
     */
    private fun convertIntent() {
            if (intent.getBooleanExtra("keyHide", false)) {
                loadDisplay(false)
            }
            // finish() only schedules the close, so onCreate still runs every setup call after
            // convertIntent.
            if (intent.getStringExtra("CLOSE_APP") == "1") {
                finish()
            }
            if (intent.getBooleanExtra("startAdsInMain", false))  {
                showAdsLoadDisplay = false
                innerAds()
            }
            if (intent.getBooleanExtra(StartActivityCode.OPEN_ADS, false)) {
                openAds()
            }
    }

    /**
     * Once loaded, the ad is shown at once and its callback attached. After the ad appears, a 5 s
     * timer hides the overlay. A failed load leaves the overlay to the 15 s backstop from
     * stopLoadAfter, and unlike innerAds, no path here opens the permission popup.
     */
    private fun openAds() {
        Log.d("aDStest", "ShowAds")
        stopLoadAfter()
        firebaseAnalytics.logEvent("open_ads_request", Bundle())
        InterstitialAd.load(this, "<OPEN_AD_UNIT_ID>", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
                mInterstitialAd = null
                firebaseAnalytics.logEvent("open_ads_error_load", Bundle())
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                mInterstitialAd = interstitialAd
                mInterstitialAd?.show(this@MainActivity)
                firebaseAnalytics.logEvent("open_ads_loaded", Bundle())
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Log.d(TAG, "Ad dismissed fullscreen content.")
                            firebaseAnalytics.logEvent("open_ads_dismiss", Bundle())
                            mInterstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.e(TAG, "Ad failed to show fullscreen content.")
                            firebaseAnalytics.logEvent("open_ads_fal_show", Bundle())
                            mInterstitialAd = null
                        }

                        override fun onAdImpression() {
                            Log.d(TAG, "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            firebaseAnalytics.logEvent("open_ads_showed", Bundle())
                            object : CountDownTimer(5000L, 1000) {
                                override fun onTick(millisUntilFinished: Long) {

                                }

                                override fun onFinish() {
                                    loadDisplay(false)
                                }

                            }.start()
                            Log.d(TAG, "Ad showed fullscreen content.")
                        }

                        override fun onAdClicked() {
                            Log.d(TAG, "Ad was clicked.")
                            firebaseAnalytics.logEvent("open_ads_clicked", Bundle())
                        }
                    }
            }
        })
    }

    /**
     * Every ending of this flow, whether the load fails, the ad fails to show or the user
     * dismisses it, opens the permission popup, so the popup always follows the ad attempt. Only a
     * load failure hides the overlay at once. After a successful show, a 5 s timer hides it, with
     * stopLoadAfter's 15 s timer as the backstop.
     */
    private fun innerAds() {
        stopLoadAfter()
        firebaseAnalytics.logEvent("inner_ads_request", Bundle())
        InterstitialAd.load(this, "<INNER_AD_UNIT_ID>", adRequest, object : InterstitialAdLoadCallback() {
            // Hides the overlay before opening the popup. If both permissions are already granted,
            // the popup call only hides it again.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                firebaseAnalytics.logEvent("inner_ads_er_showed", Bundle())
                Log.d(TAG, adError.toString())
                loadDisplay(false)
                showPopWindowPermission()
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                mInterstitialAd = interstitialAd
                firebaseAnalytics.logEvent("inner_ads_loaded", Bundle())
                mInterstitialAd?.show(this@MainActivity)
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        // Dismissing the ad leaves the overlay as it is; the popup call hides it
                        // only when both permissions are granted.
                        override fun onAdDismissedFullScreenContent() {
                            Log.d(TAG, "Ad dismissed fullscreen content.")
                            showPopWindowPermission()
                            firebaseAnalytics.logEvent("inner_ads_dismissed", Bundle())
                            mInterstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.e(TAG, "Ad failed to show fullscreen content.")
                            firebaseAnalytics.logEvent("inner_ads_fal_show", Bundle())
                            mInterstitialAd = null
                            showPopWindowPermission()
                        }

                        override fun onAdImpression() {
                            Log.d(TAG, "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            firebaseAnalytics.logEvent("inner_ads_showed", Bundle())
                            object : CountDownTimer(5000L, 1000) {
                                override fun onTick(millisUntilFinished: Long) {

                                }

                                override fun onFinish() {
                                    loadDisplay(false)
                                }
                            }.start()
                        }

                        override fun onAdClicked() {
                            Log.d(TAG, "Ad was clicked.")
                            firebaseAnalytics.logEvent("inner_ads_clicked", Bundle())
                        }
                    }

            }

        })

    }

    private fun startActivityFromPermission() {
        // Cancelled first, so a grant found by the usage timer also stops the overlay poll, and
        // the overlay timer cannot fire a second redirect on a later tick.
        systemAlertWindowTimer.cancel()
        // FIX_RECYCLE_KEY defaults to true, so only the first permission grant goes to
        // StartActivityCode with KEY_FPER. The flag is written as false before that launch. Every
        // later grant instead relaunches MainActivity with KEY_PERMISSION "1" and
        // KEY_SECOND_PERMISSION true, which checkShowPermission turns back into the permission popup.
        if (sharedPreferences.getBoolean(FIX_RECYCLE_KEY, true)) {
            // commit writes the flag synchronously, so the false value is stored before
            // StartActivityCode starts.
            val editor = sharedPreferences.edit()
            editor.putBoolean(FIX_RECYCLE_KEY, false)
            editor.commit()
            editor.apply()
            val intent = Intent(this, StartActivityCode::class.java)
            intent.putExtra(FirstStartActivity.KEY_FPER, true)
            startActivity(intent)
        } else {
            val relaunchIntent = Intent(this, MainActivity::class.java)
            relaunchIntent.putExtra(KEY_PERMISSION, "1")
            relaunchIntent.putExtra(KEY_SECOND_PERMISSION, true)
            startActivity(relaunchIntent)
            loadDisplay(false)
        }

    }

    /**
     * Only builds the two polling timers; usageAccessPermission and
     * accessSystemAlertWindowPermission start them just before sending the user to Settings. Each
     * checks its permission every 1 s for 40 s. A grant made 12 s after the start is noticed on
     * the next tick and redirects through startActivityFromPermission. With no grant within 40 s,
     * onFinish does nothing and polling simply stops.
     */
    private fun backToActivity() {
        accessUsageInfPermTimer = object : CountDownTimer(40000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isUsageAccessPermissionGranted(this@MainActivity)) {
                    startActivityFromPermission()
                    firebaseAnalytics.logEvent("usage_alert_1_perm", Bundle())
                    // Cancels this timer from inside its own tick so the redirect fires only once.
                    accessUsageInfPermTimer.cancel()
                }
            }

            override fun onFinish() {
            }

        }
        systemAlertWindowTimer = object : CountDownTimer(40000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (Settings.canDrawOverlays(this@MainActivity)) {
                    startActivityFromPermission()
                    firebaseAnalytics.logEvent("win_alert_2_perm", Bundle())
                    systemAlertWindowTimer.cancel()
                }
            }

            override fun onFinish() {

            }
        }

    }

    /**
     * The loading overlay and the permission button are never left visible together: true shows
     * the overlay and false reveals the button. The search focus and list touch handlers read
     * loadBackground's visibility to tell whether loading is still in progress.
     */
    internal fun loadDisplay(answer: Boolean) {
        if (answer) {
            binding.loadBackground.visibility = View.VISIBLE
            binding.permissionBtn.visibility = View.GONE
        } else {
            binding.loadBackground.visibility = View.GONE
            binding.permissionBtn.visibility = View.VISIBLE
        }
    }

    private fun clickListeners() {
        binding.llAllLockApp.setOnClickListener {
            firebaseAnalytics.logEvent("click_block_app", Bundle())
            val blockListIntent = BlockListActivity().newIntent(this)
            startActivity(blockListIntent)
        }
    }

    /**
     * Runs once per emission of the view model's list. Each run rewires the RecyclerView, converts
     * apps to AppLockEntity rows off the main thread, marks stored ones and installs a new adapter
     * on the main thread. It also reattaches the adapter callbacks and the permission button
     * handler, so those always refer to the newest adapter and row list.
     */
    private fun initRecycleListApps() {
        val listApplication = viewModel._listApplication
        listApplication.observe(this) { mListApps ->
            val listApp = mutableListOf<AppLockEntity>()
            val count = 0
            recycleView = findViewById(R.id.recycle_app)
            val rvLayout: RecyclerView.LayoutManager = LinearLayoutManager(this)
            recycleView.layoutManager = rvLayout
            // Keeps up to 15 off-screen rows bound, so scrolling back over them does not rebind.
            recycleView.setItemViewCacheSize(15)
            // Any touch on the list leaves search mode, unless the loading overlay is up, and
            // hides the keyboard. Returning false lets the RecyclerView still scroll and deliver
            // clicks.
            recycleView.setOnTouchListener { _, _ ->
                val loadDisplay = binding.loadBackground.visibility
                if (loadDisplay == View.VISIBLE) {
                    Log.d("TESTVisible", "visible")
                } else {
                    modeSearch(false)
                    Log.d("TESTVisible", "invisible")
                }
                hideKeyboard()
                Log.d("ToachREcycle", "ToachRecycle")
                false
            }
            // Icon loading and conversion run on the Default dispatcher, off the main thread. The
            // result touches views only inside the Main launch below.
            coroutineScopeDefault.launch {
                Log.d(TAG, "Answer in ${viewModel.getAllList()}")
                mListApps.forEach { app ->
                    val code = count
                    val packageName = app.packageName
                    val drawable = app.loadIcon(this@MainActivity.packageManager)
                    val icon = DrawableConverter().fromDrawable(drawable)
                    val name = app.loadLabel(packageManager).toString()
                    val blockApp = AppLockEntity(
                        code,
                        packageName,
                        icon,
                        false,
                        false,
                        name
                    )
                    listApp.add(blockApp)
                }
                // Rows are matched to stored entries by name in a nested loop, n rows times m
                // entries. A match sets block to false and iconBock to true, the same pair the
                // permission button writes when saving an app, so stored apps show the blocked
                // icon.
                val blockList = viewModel.getAllList()
                val block = blockList.toMutableList()
                for (item in listApp) {
                    for (i in block) {
                        if (item.name == i.name) {
                            item.block = false
                            item.iconBock = true
                        }
                    }
                }
                // appListForSearch is taken only from the first emission. Later emissions replace
                // the adapter but leave the search source unchanged. It is a copy, since the adapter
                // clears and refills its own list on each search.
                if (firstTime == 0) {
                    appListForSearch = listApp.toList()
                    firstTime++
                }
                // Built here on the Default thread but attached to the RecyclerView only on Main.
                adapterApps = ApplicationAdapter(this@MainActivity, listApp)
                launch(Dispatchers.Main) {
                    recycleView.adapter = adapterApps
                    Log.d("loaddajdo", "Load loaded ....")
                    showAdsLoadDisplay
                }
                // Tick changes go back to the adapter and reveal the permission button so the user
                // can save them.
                adapterApps.checkBoxInterf = { item, answer ->
                    listApp.indexOf(item)
                    adapterApps.checkChange(answer, item)
                    try {
                        binding.permissionBtn.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    firebaseAnalytics.logEvent("check_app", Bundle())
                }
                // checkList is filled and emptied by this callback and the next one. remove drops
                // only the first equal entry, so adds and removes must pair up for an app to leave
                // the list.
                adapterApps.onItemListener = { item ->
                    checkList.add(item)
                }
                adapterApps.uncheckListener = { item ->
                    Log.d(TAG, "Delete uncheck in delte $item")
                    checkList.remove(item)
                }
                // Unblocking updates the row icon and deletes the stored entry by name, the same
                // key used to match rows above.
                adapterApps.unBlockApp = { item ->
                    adapterApps.changeBlockIcon(item, false)
                    viewModel.deleteWithName(item.name)
                }
                // Replaced on every emission. Each ticked app gets the blocked icon and flags and
                // is saved with addToBlockApp. The full redraw, clearing checkList and opening
                // BlockActivity follow even when nothing was ticked.
                binding.permissionBtn.setOnClickListener {
                    firebaseAnalytics.logEvent("click_block_apps", Bundle())
                    checkList.forEach { item ->
                        Log.d("LIstCheckActivity", item.name)
                        if (checkList.contains(item)) {
                            adapterApps.changeBlockIcon(item, true)
                            item.block = false
                            item.iconBock = true
                            viewModel.addToBlockApp(item)
                            firebaseAnalytics.logEvent("add_applicaion_to_block", Bundle())
                            Log.d("LIstCheckActivity", "in check list ${item.showName}")
                        }
                    }
                    adapterApps.notifyDataSetChanged()
                    checkList.clear()
                    startOpenAds()
                    // Only logs an event when both permissions are already granted; the flow is
                    // the same either way.
                    if (isUsageAccessPermissionGranted(this@MainActivity)) {
                        if (Settings.canDrawOverlays(this@MainActivity)) {
                            firebaseAnalytics.logEvent("get_two_permission_g", Bundle())
                        }
                    }
                }
            }
        }
    }

    internal fun hideKeyboard() {
        val inputMethodManager: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
    }

    /**
     * Shows a full-screen popup with one switch per permission. Switches for granted permissions
     * are checked before their listeners are attached, so pre-checking does not open instructions.
     * Only turning a switch on opens perInst for that permission, and turning it off does nothing.
     * With both permissions granted, no popup is shown and the overlay is hidden.
     */
    internal fun showPopWindowPermission() {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.permission_pop_windown, null)
        val focusable = true // lets taps outside the popup also dismiss it
        val width = RecyclerView.LayoutParams.MATCH_PARENT
        val height = RecyclerView.LayoutParams.MATCH_PARENT
        val popupWindow = PopupWindow(view, width, height, focusable)
        val usageSwitch = view.findViewById<Switch>(R.id.usAcPerSw)
        val overlaySwitch = view.findViewById<Switch>(R.id.acesSysAlearWinPerSw)
        val usageGranted = isUsageAccessPermissionGranted(this)
        if (usageGranted) {
            usageSwitch.isChecked = true
        }
        usageSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                perInst(ACCESS_KEY)
            }
        }
        val overlayGranted = Settings.canDrawOverlays(this)
        if (overlayGranted) {
            overlaySwitch.isChecked = true
        }
        overlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                perInst(ACCESS_KEY_W)
            }
        }
        if (isUsageAccessPermissionGranted(this) && Settings.canDrawOverlays(this)) {
            loadDisplay(false)
        } else {
            // showAtLocation throws when the activity window is not ready to host a popup. In that
            // case this retries after 4 s, unless the activity is closing by then: it opens the
            // battery optimization request, calls this method again and hides the overlay.
            try {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            } catch (e: Exception) {
                object : CountDownTimer(4000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        if (isFinishing || isDestroyed) return
                        batteryOptimizationPermission()
                        showPopWindowPermission()
                        loadDisplay(false)
                    }

                }.start()
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows a second full-screen popup whose OK button sends the user to the matching Settings
     * screen.
     */
    private fun perInst(whatPerm: String) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.permission_pop_instruction_windown, null)
        val focusable = true // lets taps outside the popup also dismiss it
        val width = RecyclerView.LayoutParams.MATCH_PARENT
        val height = RecyclerView.LayoutParams.MATCH_PARENT
        val popupWindow = PopupWindow(view, width, height, focusable)
        val button = view.findViewById<Button>(R.id.btn_ok)
        button.setOnClickListener {
            // Any key other than ACCESS_KEY leads to the overlay permission screen.
            when (whatPerm) {
                ACCESS_KEY -> usageAccessPermission()
                else -> accessSystemAlertWindowPermission()
            }
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Asks the system to exempt this package from battery optimization, naming it through the
     * package: URI. It is reached only from the 4 s retry in showPopWindowPermission.
     */
    private fun batteryOptimizationPermission() {
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        intent.data = Uri.parse("package:" + packageName)
        startActivity(intent)
    }

    /**
     * The poll timer starts before the check, so even when access is already granted, its tick
     * finds the grant and runs startActivityFromPermission. Settings opens only when access is
     * missing, and perInst ignores the Boolean result.
     */
    private fun usageAccessPermission(): Boolean {
        accessUsageInfPermTimer.start()
        if (isUsageAccessPermissionGranted(this)) {
            Log.d("klsjdfoi", "true")
            return true
        } else {
            Log.d("klsjdfoi", "false")
            // This settings action carries no package URI, so the screen lists apps and the user
            // must pick this one.
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            startActivity(intent)
            return false
        }


    }

    /**
     * As in usageAccessPermission, the overlay timer starts before the check. The settings screen
     * opens only when canDrawOverlays is false, and the package: URI opens this app's entry
     * directly. A failure to start the timer or the activity is shown as a toast instead of ending
     * the activity.
     */
    private fun accessSystemAlertWindowPermission() {
        try {
            systemAlertWindowTimer.start()
            if (!Settings.canDrawOverlays(this)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:" + packageName)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this,"error $e",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only logs the label of every installed app; flag 0 asks for no extra data. It runs on the
     * main thread from onCreate and loads one label per app.
     */
    private fun getAllAppName() {
        val list: MutableList<ApplicationInfo> =
            this.packageManager.getInstalledApplications(0)
        for (item in list) {
            Log.d("klsjdfio", item.loadLabel(this.packageManager).toString())
        }
    }

    /**
     * Builds a launch intent from the given context alone, so any instance can be used to call it.
     */
    fun newIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }

    /**
     * finishAffinity then closes every activity below this one in the task with the same affinity,
     * so back leaves the app rather than returning to an earlier screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    /**
     * timerLoad is assigned only once an ad ran and accessibilityPermTimer never is, so both are
     * checked before cancelling; reading an unassigned lateinit timer would throw and skip the rest.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cancelling the scopes means a list build still pending cannot start its Main launch,
            // so no adapter is attached after destruction.
            coroutineScopeDefault.cancel()
            coroutineScopeMain.cancel()
            if (::timerLoad.isInitialized) timerLoad.cancel()
            accessUsageInfPermTimer.cancel()
            if (::accessibilityPermTimer.isInitialized) accessibilityPermTimer.cancel()
            systemAlertWindowTimer.cancel()
            mInterstitialAd = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Copies every installed package name into an array sized to the list, so count never goes
     * past the end, and logs each one. GET_META_DATA also loads each app's meta-data bundle.
     */
    fun showAllApps() {
        val allApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val apps: Array<String?> = arrayOfNulls(allApps.size)
        var count = 0
        for (applicationInfo in allApps) {
            apps[count] = applicationInfo.packageName
            Log.d("AllApplication", "Apps " + apps[count])
            count++
        }
        firebaseAnalytics.logEvent("show_all_application_list", Bundle())
    }

    /**
     * Reads the app-op behind usage stats for this app's uid and package. Only MODE_ALLOWED counts
     * as granted, so MODE_DEFAULT, MODE_IGNORED and a missing AppOpsManager, which maps to
     * MODE_ERRORED, all return false. checkOpNoThrow reports a mode instead of throwing.
     */
    fun isUsageAccessPermissionGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        val mode: Int = appOps?.checkOpNoThrow(
            "android:get_usage_stats",
            android.os.Process.myUid(),
            context.packageName
        ) ?: AppOpsManager.MODE_ERRORED
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Starts a 15 s backstop that hides the overlay if no ad callback has done so. If building or
     * starting the timer throws, the overlay is hidden at once. Each call replaces timerLoad, and
     * onDestroy cancels whichever was assigned last.
     */
    private fun stopLoadAfter() {
        try {
            timerLoad = object : CountDownTimer(15000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    loadDisplay(false)
                }

            }
            timerLoad.start()
        } catch (e: Exception) {
            loadDisplay(false)
        }
    }

}
