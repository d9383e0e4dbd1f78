// Stand-in for the User Messaging Platform (consent): an error of the consent flow; the stand-in never reports one.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
