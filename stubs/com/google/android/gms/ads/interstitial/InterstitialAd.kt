// Stand-in for Google Mobile Ads: a blank interstitial; no network, no real ads.
// load() succeeds unless a test set failLoads; show() acts as if the user closed the ad at once.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    // The callback is read when each event runs, since the app sets it right after show().
    fun show(activity: Activity) {
        val handler = Handler(Looper.getMainLooper())
        handler.post { fullScreenContentCallback?.onAdShowedFullScreenContent() }
        handler.post { fullScreenContentCallback?.onAdImpression() }
        handler.post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        /** Only a test sets this: loads then fail, as they do offline. */
        @JvmStatic
        var failLoads = false

        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback
        ) {
            Handler(Looper.getMainLooper()).post {
                if (failLoads) loadCallback.onAdFailedToLoad(LoadAdError()) else loadCallback.onAdLoaded(InterstitialAd())
            }
        }
    }
}
