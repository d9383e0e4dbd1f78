package kan.kis.lockapp.presentation

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kan.kis.lockapp.R
import kan.kis.lockapp.databinding.ActivityFirstStartBinding
import org.threeten.bp.Year

class FirstStartActivity : AppCompatActivity() {


    lateinit var binding: ActivityFirstStartBinding

    lateinit var sharedPreferences: SharedPreferences

    private var mInterstitialAd: InterstitialAd? = null
    private val TAG = "FirstStartActivityTAG"


    lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var consentInformation: ConsentInformation
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirstStartBinding.inflate(layoutInflater)
        setContentView(binding.root)


        firebaseAnalytics = Firebase.analytics
        Log.d("TAGODfj", "FirstActivity")
        // Uses threetenbp's Year to fill the all_rights_reserved string.
        initYear()
        binding.continueBtn.setOnClickListener {
            ecPolicyRequest()

            val params = Bundle()
            firebaseAnalytics.logEvent("start_contin_btn", params)
        }
        sharedPreferences = getSharedPreferences("BLOCK_ACT_PREF", MODE_PRIVATE)
        // A stored code means the first start was already completed
        if (getFromSharedPref() != "") {
            // finish is not called, so this activity stays on the back stack below the next one.
            startNextActivity()
        }
        clickableLinkPrivacy()
    }

    private fun initYear() {
        val currentYear = Year.now()
        val year = currentYear.value

        val rights = getString(R.string.all_rights_reserved, year.toString())
        binding.allRightResTv.text = rights

        Log.d("lksjdfijo", "answer "+rights)
    }


    /**
     * After a successful info update the form is shown only if required; once it closes or fails,
     * the next screen opens only when canRequestAds is true, otherwise the user stays here. If the
     * update request itself fails, the next screen opens anyway.
     */
    private fun ecPolicyRequest() {
        val params = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                Log.w(TAG, "${formError?.errorCode} ${formError?.message}")
                if (consentInformation.canRequestAds()) {
                    val bundle= Bundle()
                    firebaseAnalytics.logEvent("start_yes_in_ec", bundle)
                    startNextActivity()
                }
            }
        }, {
            startNextActivity()
            Log.w(TAG, "${it?.errorCode} ${it?.message}")
        })
    }

    private fun startNextActivity() {

        // A StartActivityCode instance is created only to build the intent.
        startActivity(StartActivityCode().newIntent(this))
    }



    private fun clickableLinkPrivacy() {
        binding.privacyPermText.setOnClickListener {
            val params=Bundle()
            firebaseAnalytics.logEvent("start_click_privacy", params)
            val privacyIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://privacy-policy.example/")
            )
            startActivity(privacyIntent)
        }
    }

    private fun getFromSharedPref(): String {
        // A missing key and a stored null both yield "", which onCreate treats as the first start
        // not yet completed.
        val s = sharedPreferences.getString("KEY_code", "")
        return s ?: ""
    }

    companion object {
        val KEY_FPER = "keyFromPer1"
    }

}
