/*
 * Shows the result of a vault operation. newInstance packs a show-load flag and a Movement name
 * into the arguments, and onViewCreated reads both back. The Movement picks the heading and detail
 * text, and the flag decides whether showReady runs at once or after a one-second post on the
 * view. Continue replaces the content of hide_file_fragment_container with a fresh
 * ShowHideFileFragment3 and adds that swap to the back stack.
 */
package kan.kis.lockapp.presentation.hideFile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.FragmentLoadBinding

/**
 * Shown after photos were hidden, unhidden or deleted: the progress first when showLoad is set,
 * then the panel that says what was done. Continue opens a new list of the hidden photos.
 */
class LoadFragment : Fragment() {

    lateinit var binding: FragmentLoadBinding

    companion object {
        const val KEY_SHOW_LOAD = "keyShowLoad"
        const val KEY_MOVEMENT = "keyMovement"

        /**
         * Passed as its name string and read back with valueOf, so the constant names must keep
         * matching any arguments already packed.
         */
        enum class Movement { HIDE_FILE, RETURN_FILE, DELETE_FILE }

        fun newInstance(showLoad: Boolean, movement: Movement): Fragment = LoadFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_SHOW_LOAD, showLoad)
                putString(KEY_MOVEMENT, movement.name)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws unless the fragment has arguments, and the !! and valueOf throw
        // unless KEY_MOVEMENT holds a Movement name, so this fragment must be built through
        // newInstance.
        when (Movement.valueOf(requireArguments().getString(KEY_MOVEMENT)!!)) {
            Movement.HIDE_FILE -> {
                binding.mainText.text = "Photos hidden"
                binding.secondText.text = "The checked photos were moved into the vault."
            }
            Movement.RETURN_FILE -> {
                binding.mainText.text = "Photos unhidden"
                binding.secondText.text = "The photos were moved back to the folders they came from."
            }
            Movement.DELETE_FILE -> {
                binding.mainText.text = "Photos deleted"
                binding.secondText.text = "The checked photos were deleted from the vault."
            }
        }
        binding.continueBtn.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.hide_file_fragment_container, ShowHideFileFragment3())
                .addToBackStack(null)
                .commit()
        }
        // The progress stays up for one second before the result shows.
        if (requireArguments().getBoolean(KEY_SHOW_LOAD)) {
            view.postDelayed({ showReady() }, 1000L)
        } else {
            showReady()
        }
    }

    /**
     * Hides the view bound as rootView and reveals readyLlayout; it runs once per onViewCreated,
     * either directly or from the delayed post.
     */
    private fun showReady() {
        binding.rootView.visibility = View.GONE
        binding.readyLlayout.visibility = View.VISIBLE
    }
}
