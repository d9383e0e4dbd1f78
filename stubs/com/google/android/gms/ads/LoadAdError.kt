// Stand-in for Google Mobile Ads: the error type of a failed load; the stand-in never reports one.
package com.google.android.gms.ads

class LoadAdError : AdError()
