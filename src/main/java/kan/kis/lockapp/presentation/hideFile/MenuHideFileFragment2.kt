/*
 * Vault menu fragment that inflates the ActivityHideFileBinding layout and wires two clicks. The
 * photo entry swaps a new ShowHideFileFragment3 into hide_file_fragment_container through
 * openFragment. The back arrow finishes the hosting activity instead of popping a fragment.
 */
package kan.kis.lockapp.presentation.hideFile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.ActivityHideFileBinding

/**
 * The vault menu: the photo entry opens the hidden photos, the back arrow closes the vault.
 */
class MenuHideFileFragment2 : Fragment() {

    lateinit var binding: ActivityHideFileBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityHideFileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.photoId.setOnClickListener {
            openFragment(ShowHideFileFragment3())
        }
        binding.backForMenu.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Uses the activity's fragment manager because the container id lives in the activity's views;
     * addToBackStack lets Back return to this menu.
     */
    private fun openFragment(fragment: Fragment) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.hide_file_fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
