/*
 * Shows a four-digit PIN keypad. On first launch it records a code and then asks for it again; on
 * later launches it checks what is typed against the saved code. Digit taps go through
 * BlockActViewModel.inputCode. The activity observes keyNumbers, keeps the typed digits in
 * codeInputSave and the pressed buttons in listViews, and redraws the four dots and the button
 * backgrounds from them. The code is stored in the "BLOCK_ACT_PREF" preferences under "KEY_code",
 * and an empty read means none is saved. A match shows the pressed buttons in a success
 * background, waits two seconds behind a loading view and opens MainActivity; a mismatch shows an
 * error background and resets. CountDownTimers pace the colour changes and key locking, and
 * onDestroy cancels them.
 */
package kan.kis.lockapp.presentation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.ActivityStartCodeBinding
import kan.kis.lockapp.presentation.viewModels.BlockActViewModel
import kan.kis.lockapp.presentation.viewModels.CodeClass
import org.threeten.bp.Year

/**
 * Click listeners, the LiveData observer and the CountDownTimer callbacks all run on the main
 * thread, so the fields below are shared between them without locking.
 */
class StartActivityCode : AppCompatActivity() {
    lateinit var binding: ActivityStartCodeBinding
    lateinit var viewModel: BlockActViewModel
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the newest timer from allNumbersUnactiveAfter1sec; each call overwrites it, so
     * onDestroy can cancel only the latest one.
     */
    lateinit var timerChangeBg: CountDownTimer
    /**
     * Holds the newest timer from changeStateIcon, with the same overwrite rule.
     */
    lateinit var timerChangeNumColor: CountDownTimer
    /**
     * Set by startAdsTimer; cancelling it stops the pending launch of MainActivity.
     */
    private lateinit var timerShowAds: CountDownTimer
    /**
     * Set by blockAllAds.
     */
    private lateinit var timerBlockAds: CountDownTimer

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Digits typed so far, as characters in entry order; when it reaches size 4 the save or
     * compare step runs, and it is then cleared.
     */
    private val codeInputSave: ArrayList<Char> = arrayListOf()
    val TAG = "StartActivityCodeTAG"
    /**
     * Buttons pressed, in press order. It can outlive codeInputSave by the one-second colour
     * delay, because changeStateIcon reads and clears it only inside its timer.
     */
    private var listViews: MutableList<View> = mutableListOf()

    /**
     * Filled by the load callback in initOpenAdsAndClose; set back to null on load failure and on
     * every tick of blockAllAds.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private val listLocalNumb: MutableList<Int> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebaseAnalytics = Firebase.analytics
        updateCurrentYear()
        // Runs before the ViewModel and keypad are set up and may start MainActivity at once; the
        // rest of onCreate still completes.
        checkIntent()
        /*initialize viewModel*/
        viewModel = ViewModelProvider(this)[BlockActViewModel::class.java]

        /*listen number default*/
        setNumberListeners()

        /*SharedPreferences*/
        sharedPreferences = getSharedPreferences("BLOCK_ACT_PREF", Context.MODE_PRIVATE)
        /*listen keyNumber and keyNumber in ViewModel*/
        observersAndListeners()

        // Continue starts greyed out and unclickable until four digits are in.
        setContinueClickable(false)

        // Reads the saved code through getFromSharedPref, so it has to follow the
        // getSharedPreferences assignment above; reading the lateinit earlier would throw.
        doInvisibleSecond()

        // The loading overlay stays hidden until a correct code reaches startAdsTimer, which swaps
        // these two views.
        binding.loadBackground.isVisible = false
        binding.continueBtn.isVisible = true
    }

    private fun checkIntent() {

        val isFPer = intent.getBooleanExtra(FirstStartActivity.KEY_FPER, false)
        // A missing KEY_FPER extra counts as false. When it is true, MainActivity is started with
        // PERMISSION "1" and KeysecondPer, and this activity does not finish.
        if (intent.getBooleanExtra(FirstStartActivity.KEY_FPER, false)) {
            Log.d("sldjfoiejf", "FromStartsdf123 $isFPer")
            val intent = Intent(this@StartActivityCode, MainActivity::class.java)
            intent.putExtra("PERMISSION", "1")
            intent.putExtra("KeysecondPer", true)
            startActivity(intent)
        }
    }


    private fun updateCurrentYear() {
        // Fills the rights text with the current year from the device clock, via threetenbp's
        // Year.
        binding.allRightResT.text = getString(R.string.all_rights_reserved, Year.now().value.toString())
    }

    /*Make invisible in second launch*/
    private fun doInvisibleSecond() {
        // A saved code marks a later launch, so the level indicator and the create-password label
        // are hidden; isInvisible keeps their layout space.
        if (getFromSharedPref() != "") {
            binding.llLevelUp.isInvisible = true
            binding.createPasswordTv.isInvisible = true
        }
    }

    private fun observersAndListeners() {
        // The second character of each emitted key picks the action: 'd' drops the last digit, 'b'
        // clears them all, and any other value is appended as a digit.
        viewModel.keyNumbers.observe(this) { key ->
            if (key[1] == 'd') {
                if (codeInputSave.isNotEmpty()) {
                    // Assumes the stored character is 0-9, since digitToInt throws on anything
                    // else.
                    val lastDigit = codeInputSave.last().digitToInt()
                    // With 1, 2, 1 entered, the last '1' occurs twice, so removing one keeps that
                    // button highlighted.
                    if (codeInputSave.count { it == codeInputSave.last() } == 1) {
                        // The removed digit's button gets its idle background back, unless the
                        // digit is entered once more, so the keypad shows the digits still entered.
                        createNumberDefault(lastDigit)
                    } // create default number
                    // Both lists drop their last entry together, so the colour step still sees the
                    // buttons of the remaining digits.
                    codeInputSave.removeLast()
                    listViews.removeLast()
                    changeStatePoint(codeInputSave.size)
                }

            } else if (key[1] == 'b') {
                if (codeInputSave.isNotEmpty()) {
                    // Acts only when something was typed. It resets every button background at
                    // once, unlike the delayed reset after a full code.
                    codeInputSave.clear()
                    listViews.clear()

                    unActiveNumber()

                    changeStatePoint(codeInputSave.size)
                }

            } else {
                // += on the ArrayList val appends in place.
                codeInputSave += key[1]
            }

            // Every emission first re-enables all keys and greys out Continue; the four-digit case
            // below then locks the digits again.
            setKeysClickable(true, true)
            changeStatePoint(codeInputSave.size)
            setContinueClickable(false)


            if (codeInputSave.size == 4) {
                // Digits are locked, but delete and clear-all stay clickable so a full entry can
                // still be edited.
                setContinueClickable(true)
                setKeysClickable(false, true)
                firebaseAnalytics.logEvent("put_first_n", Bundle())

                setKeysClickable(false, true)
                // The Continue listener below captures answerString, so the saved code is the one
                // complete when that listener was set.
                var answerString = codeInputSave.joinToString(
                    ""
                )

                // An empty read means first run. The code is saved only when Continue is pressed,
                // and the next four digits then go to the compare branch as confirmation. Example:
                // type 1234 and press Continue, and "1234" is stored; typing 1234 again matches,
                // while 1243 shows the error background.
                if (getFromSharedPref() == "") {  // if first
                    // Registered again each time a fourth digit arrives on first run, replacing
                    // the previous listener.
                    binding.continueBtn.setOnClickListener {
                        firebaseAnalytics.logEvent("click_continue_st", Bundle())
                        // The dots clear now; button backgrounds and key locking are restored one
                        // second later by allNumbersUnactiveAfter1sec.
                        allNumbersUnactiveAfter1sec()
                        codeInputSave.clear()
                        changeStatePoint(0)
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so the next getFromSharedPref already sees the
                        // code.
                        putToSharedPref(answerString)
                        Log.d(TAG, "StartFirstTime")
                        binding.createPasswordTv.text = resources.getString(R.string.confirm_code_text)
                    }

                    setContinueClickable(true)
                } else {
                    firebaseAnalytics.logEvent("put_4_second_time", Bundle())
                    // Marks the second level indicator as reached.
                    binding.levelCodeInTwo.setBackgroundResource(R.drawable.level_act_ic)
                    Log.d(TAG, "StartSecondTime")

                    Log.d("showejrioj", "else:: true") // 2 stage
                    // Plain string equality between the four typed digits and the stored code.
                    if (getFromSharedPref() == answerString) {
                        firebaseAnalytics.logEvent("right_pas", Bundle())
                        changeStateIcon(true)
                        Log.d("showejrioj", "else:: strat mainActivity")

                        // This activity is not finished here; startAdsTimer opens MainActivity two
                        // seconds later.
                        startAdsTimer()

                    } else {
                        firebaseAnalytics.logEvent("wrong_pas", Bundle())
                        changeStateIcon(false)
                        changeStatePoint(0)
                    }
                    // The input is cleared whatever the result. The coloured buttons still come
                    // from listViews, which changeStateIcon clears only after its delay.
                    codeInputSave.clear()
                    changeStatePoint(codeInputSave.size)
                }
            }
        }
    }

    /**
     * Shows the loading overlay and hides Continue, then a two-second timer with empty ticks calls
     * startNextActivity. It is kept in timerShowAds so onDestroy can stop it.
     */
    private fun startAdsTimer() {

        binding.loadBackground.isVisible = true
        binding.continueBtn.isVisible = false

        object : CountDownTimer(1000 * 2, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                startNextActivity()
            }
        }.start().also {
            timerShowAds = it
        }
    }

    private fun blockAllAds() {

        // For nine seconds, each tick drops the reference in mInterstitialAd, so an ad that
        // finishes loading in that window is discarded at the next tick.
        object : CountDownTimer(1000 * 9, 1000) {
            override fun onTick(p0: Long) {
                mInterstitialAd = null
            }

            override fun onFinish() {
            }
        }.start().also {
            timerBlockAds = it
        }
    }

    fun startNextActivity() {
        // Both branches open MainActivity. With KEY_FPER set it passes startAdsInMain and
        // PERMISSION "1"; otherwise it passes only OPEN_ADS. This activity does not finish itself
        // here.
        if (intent.getBooleanExtra(FirstStartActivity.KEY_FPER, false)) {
            val mainIntent = Intent(this@StartActivityCode, MainActivity::class.java)
            mainIntent.putExtra("startAdsInMain", true)
            mainIntent.putExtra("PERMISSION", "1")
            startActivity(mainIntent)
        } else {
            Intent(this@StartActivityCode, MainActivity::class.java).also {
                it.putExtra(OPEN_ADS, true)
                startActivity(it)
            }
        }
    }


    private fun setContinueClickable(clickable: Boolean) {
        // Clickability and background are set together, so Continue looks disabled whenever it
        // ignores taps through this method.
        binding.continueBtn.isClickable = clickable
        if (clickable) {
            binding.continueBtn.setBackgroundResource(R.drawable.continue_btn_bg)
        } else {
            binding.continueBtn.setBackgroundResource(R.drawable.continue_btn_no_activ_bg)
        }
    }


    /*
    Points
     */
    private fun changeStatePoint(count: Int) {
        Log.d(TAG, "Do changesStatePoint")

        // The first count dots get poin_num_no_activ_ic and the rest get poin_num_activ_ic. For
        // example, count 2 changes dots 1 and 2 and leaves dots 3 and 4 on the other drawable.
        // Values outside 0..4 leave the dots unchanged.
        when (count) {
            0 -> {
                binding.point1.setBackgroundResource(R.drawable.poin_num_activ_ic)
                binding.point2.setBackgroundResource(R.drawable.poin_num_activ_ic)
                binding.point3.setBackgroundResource(R.drawable.poin_num_activ_ic)
                binding.point4.setBackgroundResource(R.drawable.poin_num_activ_ic)
            }
            1 -> {
                binding.point1.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point2.setBackgroundResource(R.drawable.poin_num_activ_ic)
                binding.point3.setBackgroundResource(R.drawable.poin_num_activ_ic)
                binding.point4.setBackgroundResource(R.drawable.poin_num_activ_ic)
            }
            2 -> {
                binding.point1.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point2.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point3.setBackgroundResource(R.drawable.poin_num_activ_ic)
                binding.point4.setBackgroundResource(R.drawable.poin_num_activ_ic)
            }
            3 -> {
                binding.point1.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point2.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point3.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point4.setBackgroundResource(R.drawable.poin_num_activ_ic)
            }
            4 -> {
                binding.point1.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point2.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point3.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
                binding.point4.setBackgroundResource(R.drawable.poin_num_no_activ_ic)
            }
        }
    }


    private fun createNumberDefault(numb: Int) {
        // Maps a digit 0..9 to its button and restores its idle background; any other value does
        // nothing.
        when (numb) {
            0 -> binding.itemPin0.setBackgroundResource(R.drawable.number_no_active_bg)
            1 -> binding.itemPin1.setBackgroundResource(R.drawable.number_no_active_bg)
            2 -> binding.itemPin2.setBackgroundResource(R.drawable.number_no_active_bg)
            3 -> binding.itemPin3.setBackgroundResource(R.drawable.number_no_active_bg)
            4 -> binding.itemPin4.setBackgroundResource(R.drawable.number_no_active_bg)
            5 -> binding.itemPin5.setBackgroundResource(R.drawable.number_no_active_bg)
            6 -> binding.itemPin6.setBackgroundResource(R.drawable.number_no_active_bg)
            7 -> binding.itemPin7.setBackgroundResource(R.drawable.number_no_active_bg)
            8 -> binding.itemPin8.setBackgroundResource(R.drawable.number_no_active_bg)
            9 -> binding.itemPin9.setBackgroundResource(R.drawable.number_no_active_bg)
        }
    }

    /*
    Back color number
     */
    private fun allNumbersUnactiveAfter1sec() {
        // Ticks lock the digit keys, and through the deleteBtn default also lock delete and
        // clear-all. onFinish restores all ten idle backgrounds but unlocks only the digits, so
        // delete and clear-all stay unclickable until the next key emission calls
        // setKeysClickable(true, true).
        object : CountDownTimer(1000, 1000) {
            override fun onTick(p0: Long) {
                setKeysClickable(false)
            }

            override fun onFinish() {
                binding.itemPin1.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin2.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin3.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin4.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin5.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin6.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin7.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin8.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin9.setBackgroundResource(R.drawable.number_no_active_bg)
                binding.itemPin0.setBackgroundResource(R.drawable.number_no_active_bg)
                setKeysClickable(true)
            }
        }.start().also {
            // Each call replaces timerChangeBg, so onDestroy cancels only the newest one.
            timerChangeBg = it
        }
    }

    /*
    Do activity always when del or back click
     */
    private fun unActiveNumber() {
        // The same reset as the timer's onFinish, but immediate and without touching clickability.
        binding.itemPin1.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin2.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin3.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin4.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin5.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin6.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin7.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin8.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin9.setBackgroundResource(R.drawable.number_no_active_bg)
        binding.itemPin0.setBackgroundResource(R.drawable.number_no_active_bg)
    }

    /*
    Color 4 number
     */
    private fun changeStateIcon(activeOrNot: Boolean) {
        // Sets the wait in both branches: 1 gives 1000 ms before colouring.
        // allNumbersUnactiveAfter1sec then adds another second, so the keypad is idle and unlocked
        // about two seconds after the fourth digit.
        val delaySeconds = 1

        if (activeOrNot) {
            val yellowColor = R.drawable.number_agreee_active_bg
            object : CountDownTimer(1000 * delaySeconds.toLong(), 1000) {
                override fun onTick(p0: Long) {
                }

                override fun onFinish() {
                    Log.d(TAG, "List in timer: ${listViews.size}")

                    if (listViews.size >= 4) {
                        // listViews gains an entry for every digit press and loses it again on
                        // delete; only the last four pressed buttons are coloured. For example,
                        // with 6 entries the slice keeps indices 2..5.
                        listViews = listViews.slice(listViews.size - 4..listViews.size - 1).toMutableList()

                        listViews.forEach {
                            it.setBackgroundResource(yellowColor)
                        }
                    } else {
                        listViews.forEach {
                            it.setBackgroundResource(yellowColor)
                        }
                    }

                    // The reset is scheduled before listViews is cleared; it works on the
                    // binding's buttons, not on the list.
                    allNumbersUnactiveAfter1sec()
                    listViews.clear()
                }
            }.start()
                .also {
                    timerChangeNumColor = it
                }
        } else {
            val redColor = R.drawable.number_error_active_bg
            object : CountDownTimer(1000 * delaySeconds.toLong(), 1000) {
                override fun onTick(p0: Long) {
                }

                override fun onFinish() {
                    Log.d(TAG, "List in timer: ${listViews.size}")

                    if (listViews.size >= 4) {
                        // Same slicing as the success branch: only the last four pressed buttons
                        // get the error background.
                        listViews = listViews.slice(listViews.size - 4..listViews.size - 1).toMutableList()

                        listViews.forEach {
                            it.setBackgroundResource(redColor)
                        }
                    } else {
                        listViews.forEach {
                            it.setBackgroundResource(redColor)
                        }
                    }
                    allNumbersUnactiveAfter1sec()

                    listViews.clear()
                }
            }.start()
                .also {
                    timerChangeNumColor = it
                }
        }
    }


    /*
        Save password || first dialog
     */
    private fun putToSharedPref(answer: String) {
        // Stores the code under "KEY_code", overwriting any earlier one.
        with(sharedPreferences.edit()) {
            putString("KEY_code", answer)
            apply()
        }
    }

    private fun getFromSharedPref(): String {
        // getString is typed nullable, so a null result is mapped to the same empty string that
        // the callers treat as no saved code.
        val savedCode = sharedPreferences.getString("KEY_code", "")
        if (savedCode != null) {
            return savedCode
        } else return ""
    }


    /*
    Listen number
     */
    private fun setNumberListeners() {
        // Each digit button sends its CodeClass value to the ViewModel, shows the active
        // background and records itself in listViews for the colour step; the observer does the
        // digit bookkeeping.
        binding.itemPin1.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.ONE)
            view.setBackgroundResource(R.drawable.number_active_bg)
            listViews.add(view)
            listLocalNumb.add(1)

        }
        binding.itemPin2.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.TWO)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(2)
        }
        binding.itemPin3.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.THREE)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(3)
        }
        binding.itemPin4.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.FOUR)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(4)
        }
        binding.itemPin5.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.FIVE)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(4)
        }
        binding.itemPin6.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.SIX)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(6)
        }
        binding.itemPin7.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.SEVEN)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(7)
        }
        binding.itemPin8.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.EIGHT)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(8)
        }
        binding.itemPin9.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.NINE)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(9)
        }

        binding.itemPin0.setOnClickListener { view ->
            viewModel.inputCode(CodeClass.ZERO)
            view.setBackgroundResource(R.drawable.number_active_bg)

            listViews.add(view)
            listLocalNumb.add(0)
        }

        // Delete and clear-all only send their CodeClass values; the observer decides what is
        // removed and which backgrounds reset.
        binding.itemPinDelete.setOnClickListener {
            viewModel.inputCode(CodeClass.DELETE)
        }
        binding.itemPinNet.setOnClickListener {
            viewModel.inputCode(CodeClass.DEL_ALL)
        }
    }


    /* Откажем кнопки на время*/
    private fun setKeysClickable(isClickible: Boolean, deleteBtn: Boolean = false) {
        // deleteBtn defaults to false, so a one-argument call also locks delete and clear-all.
        binding.itemPin1.isClickable = isClickible
        binding.itemPin2.isClickable = isClickible
        binding.itemPin3.isClickable = isClickible
        binding.itemPin4.isClickable = isClickible
        binding.itemPin5.isClickable = isClickible
        binding.itemPin6.isClickable = isClickible
        binding.itemPin7.isClickable = isClickible
        binding.itemPin8.isClickable = isClickible
        binding.itemPin9.isClickable = isClickible
        binding.itemPin0.isClickable = isClickible

        binding.itemPinDelete.isClickable = deleteBtn
        binding.itemPinNet.isClickable = deleteBtn

    }


    private fun initOpenAdsAndClose() {
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous: the result arrives later in one of the two callbacks below.
        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.toString())
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd

                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                // Called when a click is recorded for an ad.
                                super.onAdClicked()
                                Log.d(TAG, "Ad was clicked.")
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()

                                // Dismissal and show failure both go to startNextActivity, so the
                                // user reaches MainActivity either way.
                                startNextActivity()
                                Log.d(TAG, "onAdDismissedFullScreenContent.")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when ad fails to show.
                                super.onAdFailedToShowFullScreenContent(adError)

                                startNextActivity()
                                Log.d(TAG, "onAdFailedToShowFullScreenContent.")
                            }

                            override fun onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                super.onAdImpression()
                                Log.d(TAG, "onAdImpression.")
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                super.onAdShowedFullScreenContent()
                                Log.d(TAG, "onAdShowedFullScreenContent.")
                            }
                        }
                }
            }
        )
    }

    fun newIntent(context: Context): Intent {
        // Builds an explicit intent for this activity. Because it is a member rather than in the
        // companion, it needs an existing instance to call.
        return Intent(context, StartActivityCode::class.java)
    }

    companion object {
        /**
         * Extra key set to true by startNextActivity on the path without KEY_FPER.
         */
        val OPEN_ADS = "openAds"
    }

    /* Cancel running timers; any that were never started are skipped via the catch */
    override fun onDestroy() {
        // Cancelling stops pending onFinish callbacks, such as the MainActivity launch from
        // startAdsTimer, from running after destruction.
        super.onDestroy()
        try {
            timerChangeBg.cancel()
            timerChangeNumColor.cancel()
            timerShowAds.cancel()
            timerBlockAds.cancel()
        } catch (e: Exception) {
        }
    }
}
