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
        firebaseAnalytics.logEvent("browser_enter", Bundle())


        openFragment(SearchLinkFragment(), addToBackStack = false)
    }

    /**
     * add keeps earlier fragments in the container, unlike the replace in SearchLinkFragment. A
     * back-stack entry lets Back remove it; the first screen has none, so Back there leaves.
     */
    fun openFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.add(R.id.hide_browser_container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

}
