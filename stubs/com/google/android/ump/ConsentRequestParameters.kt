// Stand-in for the User Messaging Platform (consent): request parameters that carry nothing.
package com.google.android.ump

class ConsentRequestParameters private constructor() {

    class Builder {
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
