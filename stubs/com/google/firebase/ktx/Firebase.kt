// Stand-in for Firebase ktx: the receiver of the `Firebase.analytics` extension.
package com.google.firebase.ktx

object Firebase
