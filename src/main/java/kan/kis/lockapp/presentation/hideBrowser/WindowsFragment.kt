/*
 * Shows the saved browser windows from the windows database in a two-column grid, where the user
 * can open, delete or add a window. onCreateView inflates the binding, and onViewCreated then gets
 * the database and wires the adapter. The adapter first shows one placeholder item, which loadList
 * replaces with the stored rows. Loading and deleting both query on the IO dispatcher and then, on
 * the main thread, post the list and set the empty-state visibility. Adding a window stores a
 * preference flag before the link search screen opens.
 */
package kan.kis.lockapp.presentation.hideBrowser

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.WindowsFragmentLayoutBinding
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.DatabaseClient
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowDataBase
import kan.kis.lockapp.presentation.hideBrowser.windowsDb.WindowItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WindowsFragment : Fragment() {

    companion object {
        // flag for prefs
        const val KEY_PREF_FLAG = "createNewWindows"
        /**
         * Boolean key inside the KEY_PREF_FLAG preferences file, set to true when the add button
         * is tapped.
         */
        const val KEY_CREATE_NEW = "createNewW"
    }

    lateinit var binding: WindowsFragmentLayoutBinding
    lateinit var windowsAdapter: WidowsAdapter
    /**
     * Set in onViewCreated and again inside loadList; deleteItemInList reads it from a background
     * thread.
     */
    lateinit var dataBase: WindowDataBase
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WindowsFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initRecycle, because loadList and the delete handler both use dataBase.
        dataBase = DatabaseClient.getInstance(requireContext())
        initRecycle()
        binding.backWindFrag.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun initRecycle() {
        windowsAdapter = WidowsAdapter()
        binding.recycleId.apply {
            adapter = windowsAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
        // The placeholder keeps only the bitmap's toString() text in its image field, not the
        // pixel data.
        val bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.example_web_view)
        val placeholderList = listOf(
            WindowItem(url = "loll", image = bitmap.toString())
        )
        // This single item stays visible only until loadList's query returns and submits the
        // stored rows.
        windowsAdapter.submitList(placeholderList)

        // click
        windowsAdapter.openItem = {
            openFragment(SearchResult.newInstance(it.url, true))
        }
        // delete item
        windowsAdapter.deleteItem = {
            deleteItemInList(it)
        }
        // get list from db
        loadList()
        binding.addWindBtn.setOnClickListener {
            flagAddWind()
            // The flag is written before navigation, so it is already stored when the search
            // screen is created.
            openFragment(SearchLinkFragment.newInstance("fromWindows"))
        }
    }

    private fun deleteItemInList(item: WindowItem) {
        // GlobalScope is not tied to the view, so this work keeps running after the screen closes.
        // The full list is read again after the delete, so the grid shows what the database holds.
        GlobalScope.launch(Dispatchers.IO) {
            dataBase.windowItemDao().delete(item)
            val items = dataBase.windowItemDao().getAll()
            Log.d("testCocoutine", "this is item: $items")
            withContext(Dispatchers.Main) {
                windowsAdapter.submitList(items)
                // Deleting the last row gives an empty list, which shows the nonWindLl empty-state
                // layout.
                binding.nonWindLl.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun loadList() {
        // Tied to the view: a load still pending when the screen goes is dropped.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Same getInstance call as in onViewCreated, made again here on the IO thread.
            dataBase = DatabaseClient.getInstance(requireContext())
            val items = dataBase.windowItemDao().getAll()
            Log.d("testCocoutine", "this is item: $items")
            withContext(Dispatchers.Main) {
                windowsAdapter.submitList(items)
                if (items.isEmpty()) {
                    binding.nonWindLl.visibility = View.VISIBLE
                } else {
                    binding.nonWindLl.visibility = View.GONE
                }
            }
        }
    }

    private fun openFragment(fragment: Fragment) {
        if (requireActivity() != null) {
            val fm: FragmentManager = requireActivity().supportFragmentManager
            val transaction: FragmentTransaction = fm.beginTransaction()
            // The new screen replaces the content of hide_browser_container. The back-stack entry
            // lets back navigation and backWindFrag's popBackStack return here.
            transaction.replace(R.id.hide_browser_container, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    private fun flagAddWind() {
        if (requireActivity() != null) {
            val editor =
                requireActivity().getSharedPreferences(KEY_PREF_FLAG, Context.MODE_PRIVATE).edit()
            // Sets KEY_CREATE_NEW to true and saves it with apply(); the commit() below writes the
            // same editor again synchronously.
            editor.apply {
                putBoolean(KEY_CREATE_NEW, true)
            }.apply()
            editor.commit()
        }
    }
}
