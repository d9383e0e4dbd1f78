/*
 * Shows a full-screen interstitial ad as soon as the activity is created. onCreate first checks
 * the TYPE_ADS extra through intentReader, then loads the ad and shows it the moment it arrives,
 * attaching the full-screen callbacks. When the launching intent's FROM_ACT extra is
 * "MainActivity", a load failure, a show failure or a dismissal each start MainActivity with the
 * extra PERMISSION set to "1". With any other FROM_ACT value, none of these outcomes starts
 * another activity from here. newIntent builds the launching intent with both extras.
 */
package kan.kis.lockapp.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import kan.kis.lockapp.R

class AdsActivity : AppCompatActivity() {
    /**
     * Holds the loaded ad only between onAdLoaded and dismissal or failure; every failure path
     * sets it back to null.
     */
    var  mInterstitialAd: InterstitialAd? = null
    val TAG = "AdsActivityTAG"
    /**
     * Only ever set to TYPE_OPEN or TYPE_INNER and then logged; nothing else in this class reads
     * it.
     */
    private var whatOpenAds = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads)

        // Runs before any ad request, so an intent with a missing or unknown type throws before
        // loading starts.
        intentReader()

        val adRequest = AdRequest.Builder().build()


        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000", adRequest,
            object : InterstitialAdLoadCallback() {
                // With no ad to show, a launch from MainActivity goes back there at once, as after
                // a dismissal.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.toString())
                    mInterstitialAd = null
                    // A missing FROM_ACT extra yields null, which never equals "MainActivity", so
                    // no navigation happens.
                    if (intent.getStringExtra(FROM_ACT) == "MainActivity") {
                        startActivity(MainActivity().newIntent(this@AdsActivity).putExtra("PERMISSION", "1"))
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd

                    // Shown immediately on load, with no user action in between.
                    mInterstitialAd?.show(this@AdsActivity)
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            // Called when a click is recorded for an ad.
                            Log.d(TAG, "Ad was clicked.")
                        }

                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d(TAG, "Ad dismissed fullscreen content.")

                            // Here intent still refers to the activity's launching intent; the
                            // local declared on the next line shadows it only from then on.
                            if (intent.getStringExtra(FROM_ACT) == "MainActivity"){
                                val intent = MainActivity().newIntent(this@AdsActivity)
                                intent.putExtra("PERMISSION","1")
                                startActivity(intent)
                            }

                            // Drops the reference to the ad that was just shown.
                            mInterstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                            // Called when ad fails to show.
                            Log.e(TAG, "Ad failed to show fullscreen content.")
                            mInterstitialAd = null
                            if (intent.getStringExtra(FROM_ACT) == "MainActivity") {
                                startActivity(MainActivity().newIntent(this@AdsActivity).putExtra("PERMISSION", "1"))
                            }
                        }

                        override fun onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            Log.d(TAG, "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad showed fullscreen content.")
                        }
                    }
                }
            }
        )

    }

    /**
     * Maps the TYPE_ADS extra onto whatOpenAds. For example, "openAds" stores TYPE_OPEN. A null or
     * any other value, such as "bannerAds", reaches the else branch and throws RuntimeException,
     * which ends onCreate.
     */
    private fun intentReader(){
        val type = intent.getStringExtra(TYPE_ADS)

        when (type) {
            TYPE_OPEN -> {
                whatOpenAds = TYPE_OPEN
            }
            TYPE_INNER -> {
                whatOpenAds = TYPE_INNER
            }

            else -> {
                throw RuntimeException("not Correct Invoke class")
            }
        }

        Log.d(TAG, "Type Ads = $whatOpenAds")

    }

    /**
     * fromActivity is stored under FROM_ACT and compared with "MainActivity" when the ad is
     * dismissed.
     */
    fun newIntent(context: Context,typeAds:String,fromActivity:String): Intent {
        // Being a member function, this needs an AdsActivity instance to call; the stored typeAds
        // must be TYPE_OPEN or TYPE_INNER, or intentReader throws.
        val intent = Intent(context, AdsActivity::class.java)
        intent.putExtra(TYPE_ADS, typeAds)
        intent.putExtra(FROM_ACT, fromActivity)
        return intent
    }

    /**
     * TYPE_ADS and FROM_ACT are extra keys; TYPE_OPEN and TYPE_INNER are the only values
     * intentReader accepts under TYPE_ADS.
     */
    companion object {
        const val TYPE_ADS  = "keyTypeAds"
        const val FROM_ACT  = "showPermIf"
        const val TYPE_OPEN = "openAds"
        const val TYPE_INNER = "innerAds"
    }
}
