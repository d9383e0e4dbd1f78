/*
 * Lists the apps stored as blocked, lets the user search them by display name and unblock them.
 * Data comes from MainActViewModel: each listAllBlockApps emission goes to the adapter and also
 * replaces the cached list that the search filters. The list is only visible when usage access and
 * overlay permission are both granted. Search mode swaps the title header for the search field,
 * and touching the list leaves search mode and hides the keyboard.
 */
package kan.kis.lockapp.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import kan.kis.lockapp.R
import kan.kis.lockapp.data.roomDb.AppLockEntity
import kan.kis.lockapp.databinding.ActivityBlockListBinding
import kan.kis.lockapp.presentation.adapters.BlockListAdapter
import kan.kis.lockapp.presentation.viewModels.MainActViewModel

class BlockListActivity : AppCompatActivity() {
    lateinit var binding: ActivityBlockListBinding
    private lateinit var blockListAdapter: BlockListAdapter
    lateinit var viewModel: MainActViewModel
    private val TAG = "BlockListActivityTAG"
    /**
     * Holds the last full list from the view model; filterSearch always filters this list, never
     * whatever the adapter currently shows.
     */
    private var appListForSearch: List<AppLockEntity> = mutableListOf<AppLockEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[MainActViewModel::class.java]
        checkPermission()

        // LiveData delivers values only once the activity is started, so initTools, which runs
        // later in onCreate, has already created blockListAdapter before this lambda first uses
        // it.
        viewModel.listAllBlockApps.observe(this) {
            Log.d(TAG, "History BlockList: $it")
            blockListAdapter.submitList(it)
            // Each full list, also after an unlock, is the source for searching
            appListForSearch = it.toMutableList()
            // Runs on every emission and rebinds the search button and focus listener each time.
            searchFunction()
        }
        initTools()
        // Closes this screen and asks the view model to reload all applications.
        binding.llAllApp.setOnClickListener {
            finish()
            viewModel.getAllApplication()
        }
    }

    /**
     * The button turns on search mode, focuses the field and attaches a watcher that filters on
     * every edit, passing "0" when the field is cleared; focus changes on the field also toggle
     * the header.
     */
    private fun searchFunction() {
        binding.searchBtn.setOnClickListener {
            modeSearch(true)
            setFocusToSearch()
            binding.searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrEmpty()) {
                        filterSearch(s.toString())
                        Log.d("searchAnswer", "Search answer " + s)
                    } else {
                        filterSearch("0")
                    }
                }

            })
        }
        binding.searchEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus == true) {
                modeSearch(true)
            } else {
                modeSearch(false)
            }
        }
    }

    private fun setFocusToSearch() {
        val et = findViewById<EditText>(R.id.searchEditText)
        et.visibility = View.VISIBLE
        // Deferred with post so focus and the keyboard request run after the newly visible field
        // has been laid out.
        et.post {
            et.requestFocus()
            // Puts the cursor after any text already in the field.
            et.setSelection(et.text.length)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
            Log.d("FocustSEtss", "Focus work")
        }
    }

    /**
     * true shows the search layout and hides the title, false does the reverse, so exactly one of
     * the two is visible.
     */
    fun modeSearch(status: Boolean) {
        if (status == true) {
            binding.searchLayout.visibility = View.VISIBLE
            binding.titleDefLayout.visibility = View.GONE
        } else {
            binding.searchLayout.visibility = View.GONE
            binding.titleDefLayout.visibility = View.VISIBLE
        }
    }

    // "0" stands for an empty query and restores the full list
    fun filterSearch(query: String) {
        // Matching is a case-insensitive substring test on showName in the default locale; e.g.
        // "cal" keeps "Calendar" and "Calculator". The last submitList call decides what is shown:
        // no matches give an empty list, and "0" ends with the full list.
        val filtered = mutableListOf<AppLockEntity>()

        for (a in appListForSearch) {
            if (a.showName.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                filtered.add(a)
            }
        }
        if (query == "0") {
            blockListAdapter.submitList(appListForSearch)
        }
        if (filtered.isEmpty()) {
            blockListAdapter.submitList(ArrayList<AppLockEntity>())
        } else {
            blockListAdapter.submitList(filtered)
        }
        if (query == "0") {
            blockListAdapter.submitList(appListForSearch)
        }
    }

    private fun checkPermission() {
        // Both usage access and the overlay permission must be granted, otherwise the list is
        // hidden; this is checked only once, in onCreate.
        if (MainActivity().isUsageAccessPermissionGranted(this) == true
            && Settings.canDrawOverlays(this)
        ) {
            binding.recycleBlockList.visibility = View.VISIBLE
        } else {
            binding.recycleBlockList.visibility = View.GONE
        }
    }

    private fun initTools() {
        blockListAdapter = BlockListAdapter()
        binding.recycleBlockList.adapter = blockListAdapter
        // Deletion goes through the view model by the entry's name, and the observer then receives
        // the reduced list.
        blockListAdapter.clickUnblock = {
            viewModel.deleteWithName(it.name)
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls.
        binding.recycleBlockList.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                modeSearch(false)
                hideKeyboard()
                return false
            }

        })
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding.searchEditText.windowToken, 0
        )
    }

    private fun isKeyboardOpen(): Boolean {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // softInputMode is compared for equality, so any other flags combined into it make this
        // false even while text input is active.
        return imm.isAcceptingText && window.attributes.softInputMode ==
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    }

    fun newIntent(context: Context): Intent {
        return Intent(context, BlockListActivity::class.java)
    }

    companion object {
        const val KEY_FROM_LIST = "keyFromList"
    }
}
