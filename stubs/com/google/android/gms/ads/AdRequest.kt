// Stand-in for Google Mobile Ads: an ad request that carries nothing; no network, no real ads.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
