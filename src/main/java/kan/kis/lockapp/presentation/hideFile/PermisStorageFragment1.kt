/*
 * Shows a screen that asks for storage access and moves on to HideFileMainActivity once access
 * exists. The button asks for READ_EXTERNAL_STORAGE below Android R, or opens the system all-files
 * access settings page on R and above. This fragment does not read the answer itself. Instead a
 * repeating CountDownTimer, started when the view is created, calls checkStart every second.
 * checkStart checks the same access for the running version, logs an analytics event, starts the
 * activity and cancels the timer. onDestroy cancels the timer so polling stops with the fragment.
 */
package kan.kis.lockapp.presentation.hideFile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kan.kis.lockapp.R

class PermisStorageFragment1 : Fragment() {

    companion object {
        // crate key send open permission fragment
        const val KEY_OPEN_PER = "keyOpenPermissionFragment"
    }

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var getPermissionBtn: Button
    private lateinit var timerOpenNextAct: CountDownTimer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view  = inflater.inflate(R.layout.activity_check_per_storage, container, false)
        getPermissionBtn = view.findViewById(R.id.getPermBtn)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // checkStart reads firebaseAnalytics, which is assigned just below; timer ticks are
        // delivered later through the main-thread looper, so that assignment must stay in this
        // method before it returns.
        startNextActivityTimer() // start timer that opens the next activity once permission is granted

        firebaseAnalytics = Firebase.analytics

        getPermissionBtn.setOnClickListener {
            if (activity != null) {
                // Only one kind of access is requested per version: below R the runtime read
                // permission, from R the all-files access that
                // Environment.isExternalStorageManager reports. Nothing is requested when access
                // already exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!hasReadStoragePermission()) {
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            ChoseHideFragment4.READ_EXTERNAL_STORAGE_REQUEST_CODE
                        )
                    }
                } else {
                    if (!Environment.isExternalStorageManager()) {
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data = Uri.parse("package:${requireActivity().packageName}")
                        // Request code 12 is passed with the intent; the grant itself is picked up
                        // by the polling timer.
                        startActivityForResult(intent, 12)
                    }
                }
            }
        }

    }

    private fun checkStart(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (hasReadStoragePermission()) {
                val bundle = Bundle()
                firebaseAnalytics.logEvent("per_hide_extern_v_30", bundle)
                // If startActivity throws, cancel is skipped, so the timer keeps trying on the
                // next tick.
                try {
                    startActivity(HideFileMainActivity().newIntent(requireActivity(), "keyOpenMenufile"))
                    timerOpenNextAct.cancel()
                } catch (e: Exception) {

                }
            }

        } else {
            if (Environment.isExternalStorageManager()) {
                val bundle = Bundle()
                firebaseAnalytics.logEvent("per_hide_extern", bundle)
                try {
                    startActivity(HideFileMainActivity().newIntent(requireActivity(), "keyOpenMenufile"))
                    timerOpenNextAct.cancel()
                } catch (e: Exception) {

                }
            }

        }
    }

    private fun startNextActivityTimer(){
        // 30000 ms with 1000 ms ticks gives about 30 checks; then the timer starts over, until
        // access is present or the fragment is destroyed.
        timerOpenNextAct = object : CountDownTimer(30000L,
            1000L
        ) {
            override fun onTick(millisUntilFinished: Long) {
                checkStart()
            }

            override fun onFinish() {
                start()
            }
        }.start()
    }

    // function check have Permission read storage
    private fun hasReadStoragePermission(): Boolean {
        return requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDestroy() {
        super.onDestroy()
        // timerOpenNextAct is lateinit and only set in onViewCreated; if that never ran, cancel
        // throws and the catch absorbs it.
        try {
            timerOpenNextAct.cancel()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}
