/*
 * Loads an interstitial ad for the given context and shows it as soon as loading succeeds, logging
 * each outcome under one tag. The context must be an Activity, because the loaded callback casts
 * it to one before showing. After the show, a full-screen callback logs clicks, impressions,
 * dismissal and show failures, and does nothing else with them.
 */
package kan.kis.lockapp.presentation.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdsClass(val context: Context) {

    private var mInterstitialAd: InterstitialAd? = null
    private var whatOpenAds = ""

    private val TAG = "AdsActivityTAG"


    fun initAds(): InterstitialAd? {
        val adRequest = AdRequest.Builder().build()

        // load returns at once, and the outcome reaches the callback object below later.
        InterstitialAd.load(context, "ca-app-pub-3940256099942544/1033173712", adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.toString())
                    // Clearing the field on failure keeps no ad from an earlier successful load.
                    mInterstitialAd = null

                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                    // Throws ClassCastException if this class was built with a context that is not
                    // an Activity, such as the application context.
                    mInterstitialAd!!.show(context as Activity)
                    // Each override below calls super and only adds a log line.
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            // Called when a click is recorded for an ad.
                            super.onAdClicked()
                            Log.d(TAG, "Ad was clicked.")
                        }

                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            super.onAdDismissedFullScreenContent()
                            Log.d(TAG, "onAdDismissedFullScreenContent.")

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            Log.d(TAG, "onAdFailedToShowFullScreenContent.")
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            Log.d(TAG, "onAdImpression.")

                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            super.onAdShowedFullScreenContent()
                            Log.d(TAG, "onAdShowedFullScreenContent.")

                        }
                    }
                }
            })

        return mInterstitialAd
    }
}
