// Stand-in for Firebase Analytics: events are written to the Android log (name and bundle) and go nowhere else.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    /**
     * Only logs; real Firebase Analytics uploads the event.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "event $name $params")
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = FirebaseAnalytics()
    }
}
