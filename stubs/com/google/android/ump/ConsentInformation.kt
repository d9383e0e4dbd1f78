// Stand-in for the User Messaging Platform (consent): no consent form is required here,
// so every update succeeds at once and ads may always be requested.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError?)
    }

    /**
     * Calls success synchronously and never failure, while the real call queries consent status
     * asynchronously.
     */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        successListener: OnConsentInfoUpdateSuccessListener,
        failureListener: OnConsentInfoUpdateFailureListener
    ) {
        successListener.onConsentInfoUpdateSuccess()
    }

    fun canRequestAds(): Boolean = true
}
