/*
 * Runs a four-digit PIN pad and checks the typed code against one stored in the BLOCK_ACT_PREF
 * preferences. Key clicks go to BlockActViewModel, and its keyNumbers observer receives a value
 * whose second character is a digit, 'd' for delete or 'b' for clear-all. The observer keeps the
 * typed digits and the pressed key views in two lists and redraws four progress points. On the
 * fourth digit the keys lock and the pressed keys take a success or error background, then a
 * three-second timer restores them. A match also starts MainActivity, with extras chosen by the
 * KEY_OPEN_IN flag this activity was launched with.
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
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.ActivityBlockBinding
import kan.kis.lockapp.presentation.viewModels.BlockActViewModel
import kan.kis.lockapp.presentation.viewModels.CodeClass

class BlockActivity : AppCompatActivity() {

    private val TAG = "BlockActivityTAG"
    lateinit var viewModel: BlockActViewModel
    lateinit var binding: ActivityBlockBinding
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Digits typed in the current attempt, in order. It holds 0 to 4 chars and is cleared as soon
     * as the fourth one has been checked.
     */
    private var codeInputSave: MutableList<Char> = mutableListOf()
    private var listViews: MutableList<View> = mutableListOf()
    /**
     * Both timers are assigned only when an attempt reaches four digits, so until then they stay
     * uninitialized; onDestroy relies on catching that.
     */
    lateinit var timerAllDefaultColor: CountDownTimer
    lateinit var timerChangeNumColor: CountDownTimer
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The binding must exist before setNumberListeners, which attaches click handlers to its
        // views.
        binding = ActivityBlockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseAnalytics = Firebase.analytics

        // The view model and the preferences are set before observersAndListeners, because the
        // observer reads both.
        viewModel = ViewModelProvider(this)[BlockActViewModel::class.java]
        this.sharedPreferences = this.getSharedPreferences(
            "BLOCK_ACT_PREF",
            Context.MODE_PRIVATE
        )

        //Init Listnernes
        setNumberListeners()

        //Observ and listeners for clicks
        observersAndListeners()
    }

    private fun unactiveListener() {
        // Writes only when the activity was launched with testExtra true: it stores false under
        // keyListenerApplicationBlo in the same preferences. Otherwise nothing is written.
        if (intent.getBooleanExtra("testExtra", false)) {
            val sharedPref = this.sharedPreferences.edit()
            sharedPref.putBoolean("keyListenerApplicationBlo", false)
            sharedPref.apply()
            sharedPref.commit()
            Log.d("thisWorks", "Work")
        }
    }

    /**
     * Reached only from changeStateIcon on a matching code. The preference flag is updated before
     * MainActivity is started.
     */
    private fun closeBlock() {
        unactiveListener()
        closeApps()

        Log.d(TAG, "Close Block Acitviyty")
    }

    private fun closeApps() {
        // The KEY_OPEN_IN extra comes from newIntent. When it is true, MainActivity opens over the
        // current task with START_ADS and PERMISSION extras and edit_password is logged. Otherwise
        // the clear-task and new-task flags replace the whole task, and KEY_CLOSE is passed as
        // "1".
        if (intent.getBooleanExtra(KEY_OPEN_IN, false)) {
            val i = Intent(this, MainActivity::class.java)
            i.putExtra(START_ADS, true)
            i.putExtra("PERMISSION", "1")
            Log.d("closeApp1", "this true")
            firebaseAnalytics.logEvent("edit_password", Bundle())
            startActivity(i)
        } else {
            val i = Intent(this, MainActivity::class.java)
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra(KEY_CLOSE, "1")
            Log.d("closeApp1", "this false")
            startActivity(i)
        }
    }

    private fun observersAndListeners() {

        viewModel.keyNumbers.observe(this) {
            Log.d(TAG, "You click to " + it)
            // The second character picks the action. For example, after pressing 7 and then 3, a
            // 'd' resets key 3's background, drops the 3 and its view, and leaves one point
            // filled.
            if (it[1] == 'd') {
                if (!codeInputSave.isEmpty()) {
                    createNumberDefault(codeInputSave.last().digitToInt())
                    codeInputSave.removeLast()
                    listViews.removeLast()
                }
                changeStatePoint(codeInputSave.size)
            } else if (it[1] == 'b') {
                if (!codeInputSave.isEmpty()) {
                    codeInputSave.clear()
                    listViews.clear()
                    unActiveNumberColor()
                    changeStatePoint(codeInputSave.size)
                }
            } else {

                // Any other character is taken as a digit; the delete branch later relies on
                // digitToInt accepting it.
                codeInputSave.add(it[1])
            }

            // Keys, delete and clear are re-enabled on every event and locked again below only
            // when the fourth digit arrives.
            setKeysClickable(true, true)
            changeStatePoint(codeInputSave.size)
            if (codeInputSave.size == 4) {
                setKeysClickable(false, false)

                // For example, pressing 5, 0, 5, 1 gives "5051", which is compared with the string
                // stored under CODE_KEY.
                val enteredCode = codeInputSave.joinToString("")
                val savedCode = sharedPreferences.getString(CODE_KEY, "")

                firebaseAnalytics.logEvent("first_4_number", Bundle())

                if (savedCode.equals(enteredCode)) {
                    changeStateIcon(true)
                    firebaseAnalytics.logEvent("inter_in_app", Bundle())
                } else {
                    changeStateIcon(false)
                    firebaseAnalytics.logEvent("wrong_number", Bundle())
                }

                // Keys stay locked until this timer fires. Clearing codeInputSave makes the next
                // press start a new attempt, but listViews is kept, so changeStateIcon trims it to
                // its last four entries.
                createAllDefault()
                codeInputSave.clear()
            }
        }
    }

    /**
     * After 3 s this resets every key background and re-enables the digits and both erase keys;
     * its ticks do nothing. Because changeStateIcon's timer lasts only 2 s, the success or error
     * color is visible before this reset.
     */
    private fun createAllDefault() {
        timerAllDefaultColor = object : CountDownTimer(3000, 1000) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                unActiveNumberColor()
                setKeysClickable(true, true)
            }
        }.start()

    }

    /**
     * Every digit key marks itself active and records its view alongside the digit sent to the
     * view model. Delete and clear only send their code; the observer updates both lists.
     */
    private fun setNumberListeners() {
        binding.itemPin1.setOnClickListener {
            firebaseAnalytics.logEvent("itemON1", Bundle())
            viewModel.inputCode(CodeClass.ONE)
            // Pressed views are kept in press order, duplicates included. Delete and clear-all drop
            // them with their digits; a correct code clears the list, changeStateIcon trims it to
            // its last four.
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin2.setOnClickListener {
            viewModel.inputCode(CodeClass.TWO)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin3.setOnClickListener {
            viewModel.inputCode(CodeClass.THREE)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin4.setOnClickListener {
            viewModel.inputCode(CodeClass.FOUR)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin5.setOnClickListener {
            viewModel.inputCode(CodeClass.FIVE)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin6.setOnClickListener {
            viewModel.inputCode(CodeClass.SIX)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin7.setOnClickListener {
            viewModel.inputCode(CodeClass.SEVEN)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin8.setOnClickListener {
            viewModel.inputCode(CodeClass.EIGHT)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin9.setOnClickListener {
            viewModel.inputCode(CodeClass.NINE)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPin0.setOnClickListener {
            viewModel.inputCode(CodeClass.ZERO)
            listViews.add(it)
            it.setBackgroundResource(R.drawable.number_active_bg)
        }
        binding.itemPinDelete.setOnClickListener { viewModel.inputCode(CodeClass.DELETE) }
        binding.itemPinNet.setOnClickListener { viewModel.inputCode(CodeClass.DEL_ALL) }
    }

    /**
     * isClickible applies to the ten digit keys and deleteBtn to delete and clear-all. deleteBtn
     * defaults to false, so a one-argument call also locks the erase keys.
     */
    private fun setKeysClickable(isClickible: Boolean, deleteBtn: Boolean = false) {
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

    /**
     * Reverts only the key for a digit from 0 to 9; any other value changes nothing.
     */
    private fun createNumberDefault(numb: Int) {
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

    private fun unActiveNumberColor() {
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

    /**
     * Points 1 to count get poin_num_no_activ_ic and the rest get poin_num_activ_ic. For example,
     * count 2 sets points 1 and 2 to no_activ and points 3 and 4 to activ. Counts outside 0..4
     * leave the points unchanged.
     */
    private fun changeStatePoint(count: Int) {
        Log.d(TAG, "Do changesStatePoint")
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


    /**
     * On a match, closeBlock runs and listViews is cleared before the timer starts, so its ticks
     * color nothing. On a mismatch, each tick paints the error background on the pressed views.
     */
    private fun changeStateIcon(activeOrNot: Boolean) {
        val bgRes = if (activeOrNot) {
            R.drawable.number_agreee_active_bg
        } else {
            R.drawable.number_error_active_bg
        }
        if (activeOrNot) {
            closeBlock()
            listViews.clear()
        }
        timerChangeNumColor = object : CountDownTimer(2000, 1000) {
            override fun onTick(p0: Long) {
                Log.d(TAG, "List in timer: " + listViews.size)
                if (listViews.size >= 4) {
                    // Keeps only the views of the latest attempt. For example, with six stored
                    // views it keeps indices 2 to 5, and the reassignment makes later ticks see
                    // exactly four.
                    listViews = listViews.slice(listViews.size - 4 until listViews.size).toMutableList()
                    listViews.forEach { view ->
                        view.setBackgroundResource(bgRes)
                    }
                } else {
                    listViews.forEach { view ->
                        view.setBackgroundResource(bgRes)
                    }
                }
            }

            override fun onFinish() {}

        }.start()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Reading a lateinit timer that was never assigned throws. The empty catch lets onDestroy
        // finish when no attempt ever reached four digits.
        try {
            timerAllDefaultColor.cancel()
            timerChangeNumColor.cancel()
        } catch (_: Exception) {
        }
    }

    /**
     * Builds a launch intent whose KEY_OPEN_IN flag decides which branch closeApps takes after a
     * correct code.
     */
    fun newIntent(context: Context, inActivity: Boolean): Intent {
        val intent = Intent(context, BlockActivity::class.java)
        intent.putExtra(KEY_OPEN_IN, inActivity)
        return intent
    }

    companion object {
        /**
         * START_ADS and KEY_CLOSE are put on MainActivity intents, KEY_OPEN_IN is read from this
         * activity's own intent, and CODE_KEY names the stored code in BLOCK_ACT_PREF.
         */
        const val START_ADS = "startAdsInMain"
        const val KEY_OPEN_IN = "openInApplication"
        const val KEY_CLOSE = "CLOSE_APP"
        const val CODE_KEY = "KEY_code"
    }

}
