/*
 * Shows the hidden browser's start screen, with a search field, shortcut tabs and a counter of
 * open windows. A search or tab tap passes typed text or a fixed address to
 * SearchResult.newInstance, swaps it into the activity's container on the back stack, then sets a
 * boolean flag in shared preferences. The counter tap opens WindowsFragment the same way, without
 * the flag. onViewCreated must assign firebaseAnalytics and viewModel before wiring the listeners
 * that use them.
 */
package kan.kis.lockapp.presentation.hideBrowser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.HideBrowserFragmentBinding

class SearchLinkFragment : Fragment() {

    lateinit var binding: HideBrowserFragmentBinding
    lateinit var viewModel: WindowViewModels
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HideBrowserFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = Firebase.analytics

        // Passing the activity scopes the model to it, so the model outlives this fragment and is
        // shared with any fragment that asks for it the same way.
        viewModel = ViewModelProvider(requireActivity()).get(WindowViewModels::class.java)

        initSearchInKeyboard()
        setCountWindows()
        setClickListeners()
        setArgs()

    }

    private fun initSearchInKeyboard() {
        // Only the keyboard's search action is consumed. Returning false for other actions leaves
        // their default handling in place.
        binding.editSearchText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                firebaseAnalytics.logEvent("br_search_event", Bundle())

                openFragment(
                    SearchResult.newInstance(
                        binding.editSearchText.text.toString()
                    )
                )
                flagAddWind()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun setArgs() {
        // newInstance always stores this key, so focus and the keyboard appear only for instances
        // made through it, not for the plain constructor that HideBrowserActivity uses for its
        // first screen.
        if (arguments?.getString(KEY_INSTANCE) != null) {
            binding.editSearchText.requestFocus()
            showKeyboard(binding.editSearchText)
        }
    }

    fun showKeyboard(view: View) {
        @Suppress("DEPRECATION")

        ViewCompat
            .getWindowInsetsController(requireView())
            ?.show(
                WindowInsetsCompat.Type.ime()
            )
    }


    /**
     * The observer is bound to viewLifecycleOwner, so it stops when this view is destroyed. The
     * counter shows the size of the list just read from the database.
     */
    private fun setCountWindows() {
        viewModel.initList()
        viewModel.listWindows.observe(viewLifecycleOwner) {
            binding.countWindInStart.text = it.size.toString()
        }
    }

    private fun setClickListeners() {
        binding.searchImView.setOnClickListener {
            openFragment(
                SearchResult.newInstance(
                    binding.editSearchText.text.toString()
                )
            )
            flagAddWind()
        }
        // Finishing the activity closes the whole browser, not just this screen.
        binding.backForMain.setOnClickListener {
            if (activity != null)
                requireActivity().finish()
        }

        // The counter text also acts as the button that opens the window list.
        binding.countWindInStart.setOnClickListener {
            openFragment(WindowsFragment())
        }

        binding.youTubeTab.setOnClickListener {
            openFragment(SearchResult.newInstance(youtubeLink))
            flagAddWind()
        }

        binding.googleTab.setOnClickListener {
            openFragment(SearchResult.newInstance(googleLink))
            flagAddWind()
        }

        binding.behanceTab.setOnClickListener {
            openFragment(SearchResult.newInstance(behanceLink))
            flagAddWind()
        }
    }

    /**
     * Within this file the flag is only ever set to true, never cleared. MODE_PRIVATE limits the
     * preferences file to this app.
     */
    private fun flagAddWind() {
        if (requireActivity() != null) {
            val sharedPref = requireActivity()
                .getSharedPreferences("createNewWindows", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putBoolean("createNewW", true)
            editor.apply()
            editor.commit()
        }
    }

    private fun openFragment(fragment: Fragment) {
        if (requireActivity() != null) {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            // replace removes fragments already in the container, unlike the add in
            // HideBrowserActivity.openFragment. The back-stack entry lets Back bring this screen
            // back.
            transaction.replace(
                R.id.hide_browser_container,
                fragment
            )
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    companion object {
        /**
         * Only the presence of param matters to setArgs, which uses it to focus the search field on
         * open.
         */
        fun newInstance(param: String): SearchLinkFragment {
            val fragment = SearchLinkFragment()
            val args = Bundle()
            args.putString(KEY_INSTANCE, param)
            fragment.arguments = args
            return fragment
        }

        /**
         * The tabs pass these fixed addresses to SearchResult in the same way a typed query is
         * passed.
         */
        const val youtubeLink = "http://www.youtube.com"
        const val googleLink = "https://www.google.com/"
        const val behanceLink = "https://www.behance.net/"
        const val KEY_INSTANCE = "keyInstance"
    }

    /**
     * Loads every non-null URL in the same WebView and returns true, so the WebView's own default
     * handling of the link is skipped.
     */
    private class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) view?.loadUrl(url)
            return true
        }
    }
}
