package kan.kis.lockapp.presentation.hideBrowser

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kan.kis.lockapp.R

class HideBrowserActivity : AppCompatActivity() {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Each onCreate logs "browser_enter" with an empty bundle, including when the activity is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hide_browser)

        firebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        firebaseAnalytics.logEvent("browser_enter", bundle)


        openFragment(SearchLinkFragment())
    }

    /**
     * add keeps earlier fragments in the container, unlike the replace in SearchLinkFragment. The
     * back-stack entry lets Back remove it.
     */
    fun openFragment(fragment: Fragment) {
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.add(R.id.hide_browser_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

}
