// Stand-in for Google Mobile Ads: the error type of the full-screen callback; the stand-in never reports one.
package com.google.android.gms.ads

open class AdError
