// Stand-in for Firebase: there is nothing to initialise, since events only go to the Android log.
package com.google.firebase

import android.content.Context

object FirebaseApp {
    /**
     * Returns Unit; the real call returns a FirebaseApp.
     */
    @JvmStatic
    fun initializeApp(context: Context) {}
}
