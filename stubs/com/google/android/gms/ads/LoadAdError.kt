// Stand-in for Google Mobile Ads: the error type of a failed load, reported only when a test makes loads fail.
package com.google.android.gms.ads

class LoadAdError : AdError()
