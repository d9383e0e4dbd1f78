/*
 * Shows a list of directories and opens one of them in a new screen when it is tapped. The
 * directory list comes from the activity-scoped ShowDirectoryViewModel; each new list is handed to
 * ShowDirectoryAdapter. A tap first stores the directory's photos in that same view model. It then
 * replaces the fragment in hide_file_fragment_container with ChoseHideFragment4. The back image
 * pops the activity's back stack.
 */
package kan.kis.lockapp.presentation.hideFile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kan.kis.lockapp.R
import kan.kis.lockapp.presentation.hideFile.adapters.ShowDirectoryAdapter

class ShowDirectoryFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment of that activity reads and writes this one
     * instance, including the list and selection set here.
     */
    private val viewModel: ShowDirectoryViewModel by activityViewModels()
    lateinit var recycleView: RecyclerView
    lateinit var adapterDir: ShowDirectoryAdapter
    lateinit var backImage: ImageView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view =
            inflater.inflate(R.layout.show_directory_framgent, container, false)

        // The lateinit views are assigned here and must exist before onViewCreated uses them;
        // reading them earlier throws.
        recycleView = view.findViewById<RecyclerView>(R.id.showDirRv)
        backImage = view.findViewById<ImageView>(R.id.backImView)



        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
        backImage.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun initRecycleView() {
        adapterDir = ShowDirectoryAdapter()
        recycleView.layoutManager = LinearLayoutManager(requireContext())
        recycleView.adapter = adapterDir

        // The observer is bound to this fragment's view, so it goes when the view is destroyed.
        viewModel.listDirFiles.observe(viewLifecycleOwner) { list ->
            adapterDir.submitList(list)

            Log.d("usodejfoiejf", "ListUpdate ${list.firstOrNull()?.name}")

            // The click handler is reassigned on every list emission; each assignment behaves the
            // same, so only the latest one matters.
            adapterDir.clickItemsList = {
                viewModel.putShowListDir(it)
                openFragment(ChoseHideFragment4.newInstance(it.name))
            }

        }
    }

    private fun openFragment(fragment: Fragment) {
        val transaction = requireActivity()
            .supportFragmentManager
            .beginTransaction()

        transaction.replace(R.id.hide_file_fragment_container, fragment)
        // Keeping the transaction on the back stack lets the back image in the opened screen pop
        // back to this list.
        transaction.addToBackStack(null)
        transaction.commit()
    }


}
